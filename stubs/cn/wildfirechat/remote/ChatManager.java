package cn.wildfirechat.remote;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import appserver.AppServer;
import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.notification.NotificationMessageContent;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.model.ConversationInfo;
import cn.wildfirechat.model.GroupInfo;
import cn.wildfirechat.model.UserInfo;

/**
 * Stand-in for the chat SDK (see README): an in-memory IM client on the stand-ins' data file.
 * Statuses: 1 connected, 0 connecting, -1 unconnected, -2 logged out, -5 token refused.
 */
public class ChatManager {
    private static final ChatManager instance = new ChatManager();
    private final MutableLiveData<Integer> connectionStatus = new MutableLiveData<>();
    private final MutableLiveData<List<ConversationInfo>> conversationList = new MutableLiveData<>(new ArrayList<>());
    private JSONObject data = AppServer.data();
    private String userId;

    public static ChatManager Instance() {
        return instance;
    }

    public void connect(String userId, String token) {
        data = AppServer.data();
        JSONObject user = data.getJSONObject("users").getJSONObject(userId);
        if (user == null || !token.equals(user.getString("token"))) {
            setConnectionStatus(-5);
            return;
        }
        this.userId = userId;
        List<ConversationInfo> conversations = new ArrayList<>();
        for (Object item : data.getJSONObject("conversations").getJSONArray(userId)) {
            JSONObject conversation = (JSONObject) item;
            ConversationInfo info = conversation.toJavaObject(ConversationInfo.class);
            JSONObject lastMessage = conversation.getJSONObject("lastMessage");
            if (lastMessage != null && lastMessage.getBooleanValue("notification"))
                info.lastMessage.content = lastMessage.getObject("content", NotificationMessageContent.class);
            conversations.add(info);
        }
        conversationList.setValue(conversations);
        setConnectionStatus(1);
    }

    /**
     * Both flags are ignored here, while in the SDK they turn off push for this device and clear
     * the stored session.
     */
    public void disconnect(boolean disablePush, boolean clearSession) {
        userId = null;
        conversationList.setValue(new ArrayList<>());
        setConnectionStatus(-2);
    }

    // Reports a change of status; the network calls it too.
    public void setConnectionStatus(int status) {
        if (!Objects.equals(connectionStatus.getValue(), status))
            connectionStatus.setValue(status);
    }

    public LiveData<Integer> connectionStatusLiveData() {
        return connectionStatus;
    }

    public LiveData<List<ConversationInfo>> conversationListLiveData() {
        return conversationList;
    }

    /**
     * Here refresh is ignored, as in getGroupInfo below, while the SDK also asks the server for
     * fresh info when it is true.
     */
    public UserInfo getUserInfo(String userId, boolean refresh) {
        UserInfo userInfo = data.getJSONObject("users").getObject(userId, UserInfo.class);
        if (userInfo != null)
            userInfo.uid = userId;
        return userInfo;
    }

    public GroupInfo getGroupInfo(String groupId, boolean refresh) {
        return data.getJSONObject("groups").getObject(groupId, GroupInfo.class);
    }

    public String getGroupMemberDisplayName(String groupId, String memberId) {
        String alias = data.getJSONObject("groups").getJSONObject(groupId).getJSONObject("members").getString(memberId);
        return alias != null ? alias : getUserInfo(memberId, false).name;
    }

    // Gives the new group's id, or null when not connected.
    public String createGroup(List<UserInfo> members) {
        if (userId == null)
            return null;
        String groupId = UUID.randomUUID().toString();
        JSONObject group = new JSONObject();
        JSONObject memberAliases = new JSONObject();
        List<String> names = new ArrayList<>();
        for (UserInfo member : members) {
            memberAliases.put(member.uid, null);
            names.add(member.name);
        }
        group.put("name", String.join("、", names));
        group.put("members", memberAliases);
        group.put("managers", new JSONArray());
        data.getJSONObject("groups").put(groupId, group);
        ConversationInfo info = new ConversationInfo();
        info.conversation = new Conversation(Conversation.ConversationType.Group, groupId, 0);
        info.timestamp = System.currentTimeMillis();
        info.lastMessage = new Message();
        info.lastMessage.sender = userId;
        info.lastMessage.content = new NotificationMessageContent();
        info.lastMessage.content.text = getUserInfo(userId, false).name + "创建了群组";
        List<ConversationInfo> conversations = new ArrayList<>(conversationList.getValue());
        conversations.add(0, info);
        conversationList.setValue(conversations);
        return groupId;
    }

    public boolean setGroupManager(String groupId, boolean isSet, List<String> memberIds) {
        JSONObject group = data.getJSONObject("groups").getJSONObject(groupId);
        if (group == null)
            return false;
        JSONArray managers = group.getJSONArray("managers");
        if (isSet)
            managers.addAll(memberIds);
        else
            managers.removeAll(memberIds);
        return true;
    }

    public void removeConversation(Conversation conversation, boolean clearMsg) {
        List<ConversationInfo> conversations = new ArrayList<>(conversationList.getValue());
        conversations.removeIf(info -> info.conversation.type == conversation.type && info.conversation.target.equals(conversation.target) && info.conversation.line == conversation.line);
        conversationList.setValue(conversations);
    }
}
