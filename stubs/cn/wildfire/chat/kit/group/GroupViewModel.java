package cn.wildfire.chat.kit.group;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import cn.wildfire.chat.kit.common.OperateResult;
import cn.wildfirechat.message.MessageContent;
import cn.wildfirechat.model.UserInfo;
import cn.wildfirechat.remote.ChatManager;

/** Stand-in for the chat SDK's UI kit (see README). */
public class GroupViewModel extends ViewModel {
    /**
     * This stub ignores notifyMsg and lines and sets each result at once, while the kit passes
     * them to the SDK asynchronously.
     */
    public LiveData<OperateResult<String>> createGroup(Context context, List<UserInfo> checkedUsers, MessageContent notifyMsg, List<Integer> lines) {
        String groupId = ChatManager.Instance().createGroup(checkedUsers);
        return new MutableLiveData<>(new OperateResult<>(groupId, groupId == null ? -1 : 0));
    }

    public LiveData<OperateResult<Boolean>> setGroupManager(String groupId, boolean isSet, List<String> memberIds, MessageContent notifyMsg, List<Integer> lines) {
        boolean done = ChatManager.Instance().setGroupManager(groupId, isSet, memberIds);
        return new MutableLiveData<>(new OperateResult<>(done, done ? 0 : -1));
    }

    public String getGroupMemberDisplayName(String groupId, String memberId) {
        return ChatManager.Instance().getGroupMemberDisplayName(groupId, memberId);
    }
}
