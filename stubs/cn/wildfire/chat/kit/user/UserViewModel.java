package cn.wildfire.chat.kit.user;

import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.List;

import cn.wildfirechat.model.UserInfo;
import cn.wildfirechat.remote.ChatManager;

/** Stand-in for the chat SDK's UI kit (see README). */
public class UserViewModel extends ViewModel {
    /**
     * The known users among the ids.
     */
    public List<UserInfo> getUserInfos(List<String> userIds) {
        List<UserInfo> userInfos = new ArrayList<>();
        for (String userId : userIds) {
            UserInfo userInfo = ChatManager.Instance().getUserInfo(userId, false);
            if (userInfo != null)
                userInfos.add(userInfo);
        }
        return userInfos;
    }
}
