/*
 * Bridges a Wildfire IM client to React Native: JS calls the @ReactMethod entries to log in, list
 * recent conversations, open or create chats and delete conversations, and gets results back as
 * device events. Login state (loginSuc, curAccount) gates the chat methods. A connection-status
 * observer, registered after a login started from JS, drives relogin or logout. The conversation
 * list observer rebuilds personMap, groupMap and the cached JSON strings, which openChatRoom,
 * deleteRecentContact and reOpenChatRoom later read. init must be called with the host activity
 * before any method that touches activity, since activity is static and is set only there.
 */
package com.ralleno.meetu.wildfire;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import cn.wildfire.chat.kit.ChatManagerHolder;
import cn.wildfire.chat.kit.IMConnectionStatusViewModel;
import cn.wildfire.chat.kit.conversation.ConversationActivity;
import cn.wildfire.chat.kit.conversation.Draft;
import cn.wildfire.chat.kit.conversationlist.ConversationListViewModel;
import cn.wildfire.chat.kit.conversationlist.ConversationListViewModelFactory;
import cn.wildfire.chat.kit.group.GroupViewModel;
import cn.wildfire.chat.kit.net.OKHttpHelper;
import cn.wildfire.chat.kit.net.SimpleCallback;
import cn.wildfire.chat.kit.third.utils.ImageUtils;
import cn.wildfire.chat.kit.third.utils.TimeUtils;
import cn.wildfire.chat.kit.user.UserViewModel;
import cn.wildfire.chat.kit.utils.WfcTextUtils;
import cn.wildfirechat.message.MeetCardMessageContent;
import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.core.MessageDirection;
import cn.wildfirechat.message.notification.NotificationMessageContent;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.model.ConversationInfo;
import cn.wildfirechat.model.GroupInfo;
import cn.wildfirechat.model.MeetCardBean;
import cn.wildfirechat.model.UserInfo;
import cn.wildfirechat.remote.ChatManager;

import com.alibaba.fastjson.JSON;
import com.ralleno.meetu.R;
import com.ralleno.meetu.wildfire.login.model.LoginResult;
import com.ralleno.meetu.wildfire.model.ImUidBean;
import com.ralleno.meetu.wildfire.model.LastChatRoomInfoBean;
import com.ralleno.meetu.wildfire.model.RecentMsgBean;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WildfireModule extends ReactContextBaseJavaModule implements LifecycleEventListener {

    /**
     * Static so that the static sendEvent and cardClick helpers can emit events; each constructor
     * call overwrites it with the newest context.
     */
    private static ReactApplicationContext mRAC;
    /**
     * Host activity shared by all instances; set only by init and used for preferences, toasts,
     * view models and starting ConversationActivity.
     */
    private static FragmentActivity activity;
    //登录的账号
    private String curAccount;

    /**
     * Created on the UI thread by the first queryRecentContacts call made after login;
     * deleteContactOnThread relies on it.
     */
    private ConversationListViewModel conversationListViewModel;
    /**
     * Set true by either login path and cleared by logout; isLoginSuc and queryRecentContacts
     * check it before doing anything.
     */
    private boolean loginSuc;
    /**
     * Keyed by conversation target and rebuilt on each list change, so lookups only find
     * conversations that have a last message.
     */
    private Map<String, ConversationInfo> personMap, groupMap;
    /**
     * Last JSON arrays of person and group contact beans, resent unchanged by sendContents when
     * queryRecentContacts is called again.
     */
    private String personContents, teamContents;
    /**
     * Counts status -1 reports; registerLiveStatus explains the thresholds and when the count
     * resets.
     */
    private int unconnectCount;
    /**
     * Set once, so the conversation list observer is registered a single time per module instance.
     */
    private boolean initObserver;
    /**
     * Static so that reOpenChatRoom can reopen a chat recorded by either the static setters or the
     * instance methods.
     */
    private static LastChatRoomInfoBean lastChatRoomInfoBean;

    @Override
    public String getName() {
        // JS looks this module up in NativeModules under this name.
        return "YunxinModule";
    }

    public WildfireModule(ReactApplicationContext reactContext) {
        super(reactContext);
        mRAC = reactContext;
        personMap = new ConcurrentHashMap<>();
        groupMap = new ConcurrentHashMap<>();
        // Registration lets onMessageEvent receive meet-card messages; onHostDestroy unregisters
        // it.
        EventBus.getDefault().register(this);
        reactContext.addLifecycleEventListener(this);
    }

    public static void init(FragmentActivity fragmentActivity) {
        activity = fragmentActivity;
    }

    @ReactMethod
    public void setProjectToken(String projectToken) {
        // Passed straight to OKHttpHelper's static setter; no login state is checked.
        OKHttpHelper.setToken(projectToken);
    }

    @ReactMethod
    public void loginout() {
        logout();
    }

    /**
     * When the "config" preferences hold a non-empty id and token, the module marks itself logged
     * in without calling connect. Otherwise it asks AppService for credentials, connects and
     * caches them. A null callback, as passed by relogin, skips registerLiveStatus, so relogin
     * never adds a second status observer. The callback receives 0 and "success", or -1 and the
     * failure text.
     */
    @ReactMethod
    public void login(final Callback callback) {
        final SharedPreferences sp = activity.getSharedPreferences("config", Context.MODE_PRIVATE);
        String id = sp.getString("id", null);
        final String token = sp.getString("token", null);
        if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(token)) {
            curAccount = id;
            loginSuc = true;
            if (callback != null) {
                registerLiveStatus();
                callback.invoke(0, "success");
            }
        } else
            AppService.Instance().login(new AppService.LoginCallback() {
                @Override
                public void onUiSuccess(LoginResult loginResult) {
                    // Once the activity is finishing, the result is dropped: no connect, no cache
                    // write and no callback.
                    if (activity.isFinishing())
                        return;
                    ChatManagerHolder.gChatManager.connect(loginResult.getAccid(), loginResult.getToken());
                    // The cached id and token let the next login call skip AppService until logout
                    // or relogin(true) removes them.
                    sp.edit().putString("id", loginResult.getAccid()).putString("token", loginResult.getToken()).apply();
                    curAccount = loginResult.getAccid();
                    loginSuc = true;
                    if (callback != null) {
                        registerLiveStatus();
                        callback.invoke(0, "success");
                    }
                }

                @Override
                public void onUiFailure(int code, String msg) {
                    if (activity.isFinishing())
                        return;
                    Toast.makeText(activity, "登录失败：" + code + " " + msg, Toast.LENGTH_SHORT).show();
                    // After a failed login the client is disconnected and loginSuc keeps its
                    // previous value.
                    ChatManagerHolder.gChatManager.disconnect(true, true);
                    if (callback != null) {
                        callback.invoke(-1, "登录失败：" + code + " " + msg);
                    }
                }
            });
    }

    /**
     * Observes on the UI thread because LiveData observe requires the main thread. Statuses -5,
     * -6, -3 and -2 log out at once, and -1 increments unconnectCount. Any other non-zero status
     * resets the count, while 0 leaves it unchanged. Example: the 10th through 19th counted -1
     * each call relogin(false), the 20th through 29th call relogin(true), and the 30th and later
     * call logout. If the view model cannot be obtained, the module logs out.
     */
    private void registerLiveStatus() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    final IMConnectionStatusViewModel model = ViewModelProviders.of(activity).get(IMConnectionStatusViewModel.class);
                    model.connectionStatusLiveData().observe(activity, new Observer<Integer>() {
                        @Override
                        public void onChanged(Integer connectionStatus) {
                            if (connectionStatus == -5 ||
                                    connectionStatus == -6 ||
                                    connectionStatus == -3 ||
                                    connectionStatus == -2) {
                                logout();
                            }else if (connectionStatus == -1) {
                                unconnectCount++;
                                if (unconnectCount >= 10 && unconnectCount < 20) {
                                    relogin(false);
                                } else if (unconnectCount >= 20 && unconnectCount < 30) {
                                    //清除用户信息后重新登录
                                    relogin(true);
                                } else if (unconnectCount >= 30) {
                                    logout();
                                }
                            }else if (connectionStatus != 0)
                                unconnectCount = 0;
                        }
                    });
                }catch (Exception e){
                    logout();
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * With clearCache set to true, the cached id and token are removed, so login(null) asks AppService
     * again instead of reusing them.
     */
    private void relogin(boolean clearCache) {
        if (clearCache)
            activity.getSharedPreferences("config", Context.MODE_PRIVATE).edit().remove("id").remove("token").apply();
        // With the cache kept, login(null) takes the cached path and only resets the flags;
        // connect is not called again.
        login(null);
    }

    /**
     * Clears the state and the cached credentials synchronously, then disconnects on the UI
     * thread, so a later login must fetch new credentials from AppService.
     */
    private void logout() {
        loginSuc = false;
        curAccount = null;
        activity.getSharedPreferences("config", Context.MODE_PRIVATE).edit().remove("id").remove("token").apply();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ChatManagerHolder.gChatManager.disconnect(true, true);
            }
        });
    }

    /**
     * The first call after login registers the conversation list observer, whose updates run
     * refreshMessages; later calls only resend the cached JSON. Does nothing before login.
     */
    @ReactMethod
    public void queryRecentContacts() {
        if (!loginSuc)
            return;
        if (initObserver) {
            sendContents();
            return;
        }
        // Set before the runnable is posted, so a second call arriving before it runs does not
        // register another observer.
        initObserver = true;
        final List<Conversation.ConversationType> types = Arrays.asList(Conversation.ConversationType.Single, Conversation.ConversationType.Group);
        final List<Integer> lines = Arrays.asList(0);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                conversationListViewModel = ViewModelProviders
                    .of(activity, new ConversationListViewModelFactory(types, lines))
                    .get(ConversationListViewModel.class);

                conversationListViewModel.conversationListLiveData().observe(activity, conversationInfos -> {
                    refreshMessages(conversationInfos, true);
                });
            }
        });
    }

    /**
     * Shows a toast when not logged in, so JS callers of the chat-opening methods get visible
     * feedback instead of a silent return.
     */
    private boolean isLoginSuc() {
        if (!loginSuc) {
            ToastHelper.showToast(activity, "im登录失败，请稍后再试");
            return false;
        }
        return true;
    }

    /**
     * Maps sessionType to Single, Group or ChatRoom, then looks the target up in personMap for
     * Single and in groupMap for the other types. The chat opens only if refreshMessages has
     * already seen that conversation. Unknown types show a toast, and targets that are not found
     * do nothing.
     */
    @ReactMethod
    public void openChatRoom(int sessionType, String target) {
        if (!isLoginSuc())
            return;
        Intent it = new Intent(activity, ConversationActivity.class);
        Conversation.ConversationType type = sessionType == Conversation.ConversationType.Single.getValue() ? Conversation.ConversationType.Single : sessionType == Conversation.ConversationType.Group.getValue() ? Conversation.ConversationType.Group : sessionType == Conversation.ConversationType.ChatRoom.getValue() ? Conversation.ConversationType.ChatRoom : null;
        if(type != null){
            Conversation conversation = null;
            if(sessionType == Conversation.ConversationType.Single.getValue()){
                conversation = personMap.containsKey(target)?personMap.get(target).conversation:null;
            }else{
                conversation = groupMap.containsKey(target)?groupMap.get(target).conversation:null;
            }
            if(conversation != null) {
                // Recording the contact id and type lets reOpenChatRoom route back through this
                // method.
                setLastChatRoomInfoBean(sessionType, target);
                it.putExtra("conversation", conversation);
                activity.startActivity(it);
            }
        }else {
            ToastHelper.showToast(activity,"暂不支持");
        }
    }

    //默认sessionType = Conversation.ConversationType.Single.getValue()
    @ReactMethod
    public void createP2pRoom(String targetAccount) {
        // Opens a single chat with the uid of the first user returned for targetAccount;
        // getUserInfos is read synchronously, and a null or empty result aborts with a toast.
        if (!isLoginSuc())
            return;
        UserViewModel userViewModel = new ViewModelProvider(activity).get(UserViewModel.class);
        ArrayList<String> us = new ArrayList<>();
        us.add(targetAccount);
        List<UserInfo> userInfos = userViewModel.getUserInfos(us);
        if (userInfos == null || userInfos.size() <= 0) {
            ToastHelper.showToast(activity, "查询不到目标账户");
            return;
        }
        // Recording targetAccount makes reOpenChatRoom search personMap instead of calling
        // openChatRoom.
        setLastChatRoomInfoBean(targetAccount);
        Intent it = new Intent(activity, ConversationActivity.class);
        it.putExtra("conversation", new Conversation(Conversation.ConversationType.Single, userInfos.get(0).uid));
        activity.startActivity(it);
    }

    /**
     * Works like createP2pRoom but first fetches the meet card for exchangeCardInfoId. The chat
     * opens only after that request succeeds, with the card attached when it is non-null.
     */
    @ReactMethod
    public void createP2pRoomSendCard(String targetAccount, String exchangeCardInfoId, String targetImId) {
        if (!isLoginSuc())
            return;
        UserViewModel userViewModel = new ViewModelProvider(activity).get(UserViewModel.class);
        ArrayList<String> us = new ArrayList<>();
        us.add(targetAccount);
        List<UserInfo> userInfos = userViewModel.getUserInfos(us);
        if (userInfos == null || userInfos.size() <= 0) {
            ToastHelper.showToast(activity, "查询不到目标账户");
            return;
        }
        AppService.Instance().getMeetCardDetailInfo(exchangeCardInfoId, new SimpleCallback<MeetCardBean>() {
            @Override
            public void onUiSuccess(MeetCardBean meetCardBean) {
                setLastChatRoomInfoBean(targetAccount);
                Intent it = new Intent(activity, ConversationActivity.class);
                it.putExtra("conversation", new Conversation(Conversation.ConversationType.Single, userInfos.get(0).uid));
                // An empty sign or nickname gets a default text and an empty avatar becomes "".
                // imId is overwritten with targetImId before the card is passed to
                // ConversationActivity.
                if (meetCardBean != null) {
                    if (TextUtils.isEmpty(meetCardBean.getSign()))
                        meetCardBean.setSign("很高兴认识你，记得找我聊天...");
                    if (TextUtils.isEmpty(meetCardBean.getAvatarUrl()))
                        meetCardBean.setAvatarUrl("");
                    if (TextUtils.isEmpty(meetCardBean.getNickname()))
                        meetCardBean.setNickname("匿名");
                    meetCardBean.setImId(targetImId);
                    it.putExtra("meetCardBean", meetCardBean);
                }
                activity.startActivity(it);
            }

            @Override
            public void onUiFailure(int code, String msg) {

            }
        });
    }

    /**
     * Runs on the main thread for each posted MeetCardMessageContent. It resolves the message
     * target to an app uid through AppService, then emits the card event through cardClick; a
     * failure shows the server message as a toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MeetCardMessageContent meetCardMessageContent) {
        AppService.Instance().getUidFromImid(meetCardMessageContent.getTarget(), new SimpleCallback<ImUidBean>() {
            @Override
            public void onUiSuccess(ImUidBean imUidBean) {
                cardClick(imUidBean.getUid(), meetCardMessageContent.getDisplayName());
            }

            @Override
            public void onUiFailure(int i, String s) {
                ToastHelper.showToast(activity, s);
            }
        });
    }

    @ReactMethod
    public void createGroupRoom(String targetAccount) {
        if (!isLoginSuc())
            return;
        ArrayList<String> us = new ArrayList<>();
        us.add(curAccount);
        us.add(targetAccount);
        List<UserInfo> userInfos = new ViewModelProvider(activity).get(UserViewModel.class).getUserInfos(us);
        if (userInfos == null || userInfos.size() == 0) {
            Toast.makeText(activity, activity.getString(R.string.create_group_fail), Toast.LENGTH_SHORT).show();
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GroupViewModel groupViewModel = ViewModelProviders.of(activity)
                    .get(GroupViewModel.class);
                groupViewModel.createGroup(activity, userInfos, null, Arrays.asList(0)).observe(activity, result -> {
                    if (result.isSuccess()) {
                        Toast.makeText(activity, activity.getString(R.string.create_group_success), Toast.LENGTH_SHORT).show();
                        List<String> managerIds = new ArrayList<>();
                        managerIds.add(targetAccount);
                        // The manager result is not inspected, and the chat opens without waiting
                        // for it.
                        groupViewModel.setGroupManager(result.getData(), true, managerIds, null, Collections.singletonList(0)).observe(activity, managers -> {

                        });
                        Intent intent = new Intent(activity, ConversationActivity.class);
                        Conversation conversation = new Conversation(Conversation.ConversationType.Group, result.getData(), 0);
                        intent.putExtra("conversation", conversation);
                        activity.startActivity(intent);
                    } else {
                        Toast.makeText(activity, activity.getString(R.string.create_group_fail), Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    /**
     * Looks in personMap first, then in groupMap, so a target found in both is removed as a person
     * conversation. A non-null info means refreshMessages has run, and that happens only after
     * conversationListViewModel is set.
     */
    @ReactMethod
    public void deleteRecentContact(String target) {
        ConversationInfo info = personMap.containsKey(target) ? personMap.get(target) : groupMap.get(target);
        if (info != null)
            activity.runOnUiThread(() -> deleteContactOnThread(info));
    }

    private void deleteContactOnThread(ConversationInfo info){
        conversationListViewModel.removeConversation(info, true);
    }

    // setLastChatRoomInfoBean -> reOpenChatRoom
    @ReactMethod
    public void reOpenChatRoom() {
        // A bean with targetAccount reopens the first person conversation whose target matches.
        // One with only a contactId goes back through openChatRoom with the saved session type.
        // Without a bean, or without a match, nothing happens.
        if (lastChatRoomInfoBean != null) {
            if (!TextUtils.isEmpty(lastChatRoomInfoBean.getTargetAccount())) {
                for (Map.Entry<String, ConversationInfo> entry : personMap.entrySet()) {
                    ConversationInfo info = entry.getValue();
                    if (info.conversation.target.equals(lastChatRoomInfoBean.getTargetAccount())) {
                        Intent it = new Intent(activity, ConversationActivity.class);
                        it.putExtra("conversation", info.conversation);
                        activity.startActivity(it);
                        break;
                    }
                }
            } else if (!TextUtils.isEmpty(lastChatRoomInfoBean.getContactId())) {
                openChatRoom(lastChatRoomInfoBean.getSessionType(), lastChatRoomInfoBean.getContactId());
            }
        }
    }

    /**
     * Rebuilds the person and group maps and the contact JSON from the full conversation list.
     * Example: conversations with 3 and 2 unread emit unreadNumber "5". A bean's content is the
     * draft text, or "[草稿]" when the draft has no content. Without a draft it is an optional
     * "[有人@我]" prefix followed by the last message digest. For received non-notification group
     * messages, the sender's group display name comes first.
     */
    private void refreshMessages(List<ConversationInfo> conversationInfos, boolean refreshCount) {
        personMap.clear();
        groupMap.clear();
        if (refreshCount) {
            int unreadCount = 0;
            for (ConversationInfo info : conversationInfos) {
                unreadCount += info.unreadCount.unread;
            }
            sendEvent("unreadNumber", "unreadNumber", String.valueOf(unreadCount));
        }
        List<RecentMsgBean> tmpPersonContacts = new ArrayList<>();
        List<RecentMsgBean> tmpTeamContacts = new ArrayList<>();
        if (conversationInfos != null && conversationInfos.size() > 0) {
            StringBuilder stringBuilder;
            //最近联系人
            for (ConversationInfo info : conversationInfos) {
                RecentMsgBean bean = new RecentMsgBean();
                bean.setUnreadCount(info.unreadCount != null ? info.unreadCount.unread : 0);
                bean.setTime(TimeUtils.getMsgFormatTime(info.timestamp));
                Draft draft = Draft.fromDraftJson(info.draft);
                stringBuilder = new StringBuilder();
                if (draft != null) {
                    stringBuilder.append(draft.getContent() != null ? draft.getContent() : "[草稿]");
                } else {
                    if (info.unreadCount.unreadMentionAll > 0 || info.unreadCount.unreadMention > 0) {
                        stringBuilder.append("[有人@我]");
                    }
                    if (info.lastMessage != null && info.lastMessage.content != null) {
                        Message lastMessage = info.lastMessage;
                        String s = "";
                        // Errors while building the digest are caught, so one bad message leaves
                        // that bean without digest text instead of stopping the whole refresh.
                        try {
                            if (info.conversation.type == Conversation.ConversationType.Group && lastMessage.direction == MessageDirection.Receive && !(lastMessage.content instanceof NotificationMessageContent)) {
                                GroupViewModel groupViewModel = ViewModelProviders.of(activity).get(GroupViewModel.class);
                                String name = groupViewModel.getGroupMemberDisplayName(info.conversation.target, info.lastMessage.sender);
                                s = name + ":" + lastMessage.digest();
                            } else {
                                s = lastMessage.digest();
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        stringBuilder.append(WfcTextUtils.htmlToText(s));
                    }
                }
                bean.setContent(stringBuilder.toString());
                bean.setSessionType(info.conversation.type.getValue());
                //两个最近联系人列表，分开处理
                if (info.lastMessage == null)
                    continue;
                // Conversations without a last message were skipped just above, so they reach
                // neither the JSON nor the maps.
                if (info.conversation.type == Conversation.ConversationType.Single) {
                    if (info.conversation.target != null) {
                        UserInfo userInfo = ChatManager.Instance().getUserInfo(info.conversation.target, true);
                        // Single chats use displayName for the nick and fall back to name.
                        String nick = userInfo.displayName == null ? userInfo.name : userInfo.displayName;
                        bean.setNick(nick);
                        bean.setAvatar(userInfo.portrait);
                        bean.setContactId(info.conversation.target);
                        tmpPersonContacts.add(bean);
                        personMap.put(info.conversation.target, info);
                    }
                } else {
                    if (info.conversation.target != null) {
                        // When getGroupInfo returns null the nick stays "群聊", and a missing
                        // portrait is replaced by a grid portrait built for the target at size 60.
                        GroupInfo groupInfo = ChatManagerHolder.gChatManager.getGroupInfo(info.conversation.target, false);
                        String nick = "群聊";
                        String avatar = null;
                        if (groupInfo != null) {
                            nick = groupInfo.name;
                            avatar = groupInfo.portrait;
                        }
                        if (TextUtils.isEmpty(avatar))
                            avatar = ImageUtils.getGroupGridPortrait(activity, info.conversation.target, 60);
                        bean.setContactId(info.conversation.target);
                        bean.setNick(nick);
                        bean.setAvatar(avatar);
                        tmpTeamContacts.add(bean);
                        groupMap.put(info.conversation.target, info);
                    }
                }
            }
        }
        // fastjson writes "[]" for an empty list, so after any refresh both strings are non-empty
        // and both events fire.
        this.personContents = JSON.toJSONString(tmpPersonContacts);
        this.teamContents = JSON.toJSONString(tmpTeamContacts);
        sendContents();
    }

    /**
     * Before the first refresh both strings are null and nothing is emitted.
     */
    private void sendContents() {
        if (!TextUtils.isEmpty(personContents)) {
            sendEvent("receivePersonContents", "contents", personContents);
        }
        if (!TextUtils.isEmpty(teamContents)) {
            sendEvent("receiveTeamContents", "contents", teamContents);
        }
    }

    /**
     * Static so it can be called without the module instance. Emits a "card" event with uid and
     * nickname, then posts the string "closeChatRoom" on the default EventBus.
     */
    public static void cardClick(String uid, String title) {
        WritableMap writableMap = Arguments.createMap();
        writableMap.putString("uid", uid);
        writableMap.putString("nickname", title);
        sendEvent("card", writableMap);
        EventBus.getDefault().post("closeChatRoom");
    }

    /**
     * Wraps one string value under key in a new map and forwards it to the map overload.
     */
    public static void sendEvent(String eventName, String key, String params) {
        WritableMap writableMap = Arguments.createMap();
        writableMap.putString(key, params);
        sendEvent(eventName, writableMap);
    }

    /**
     * Uses the static mRAC, so a module must have been constructed first; events reach JS
     * listeners through RCTDeviceEventEmitter.
     */
    public static void sendEvent(String eventName, WritableMap writableMap) {
        mRAC.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
            .emit(eventName, writableMap);
    }

    /**
     * Each setter replaces the whole bean, so only the fields it sets are non-empty, and that
     * decides which branch reOpenChatRoom takes.
     */
    public static void setLastChatRoomInfoBean(int type, String id) {
        lastChatRoomInfoBean = new LastChatRoomInfoBean();
        lastChatRoomInfoBean.setSessionType(type);
        lastChatRoomInfoBean.setContactId(id);
    }

    /**
     * Leaves contactId and sessionType unset, so reOpenChatRoom searches personMap for this
     * account.
     */
    public static void setLastChatRoomInfoBean(String id) {
        lastChatRoomInfoBean = new LastChatRoomInfoBean();
        lastChatRoomInfoBean.setTargetAccount(id);
    }

    @Override
    public void onHostResume() {

    }

    @Override
    public void onHostPause() {

    }

    /**
     * Balances the register call in the constructor, so a destroyed host stops delivering
     * meet-card events to this module.
     */
    @Override
    public void onHostDestroy() {
        EventBus.getDefault().unregister(this);
    }
}
