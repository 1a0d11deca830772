/*
 * Checks WildfireModule against the stub chat SDK and the stub app server under Robolectric. Each
 * test gets a fresh activity, bridge context and module, and drives the module as JS would. It
 * then inspects the bridge events, toasts, started chat activities, the "config" shared
 * preferences and the IM connection status. ChatManager is a process-wide singleton, so setUp
 * disconnects it and clears the module's static last-chat field to keep tests apart. Server
 * replies arrive on the main looper from another thread, so tests that reach the server wait in
 * await().
 */
package com.ralleno.meetu.wildfire;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Pair;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import appserver.AppServer;
import cn.wildfirechat.message.MeetCardMessageContent;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.remote.ChatManager;

@RunWith(RobolectricTestRunner.class)
public class WildfireModuleTest {
    /**
     * One process-wide instance whose state outlives each test unless setUp resets it.
     */
    private final ChatManager chatManager = ChatManager.Instance();
    private final List<List<Object>> callbacks = new ArrayList<>();
    /**
     * Records each call as a list of its arguments, for example [0, "success"] after a good login;
     * the list is never cleared within a test.
     */
    private final Callback callback = args -> callbacks.add(Arrays.asList(args));
    /**
     * Strings received on EventBus while this test object is registered, which happens only in the
     * card-tap test.
     */
    private final List<String> posted = new ArrayList<>();
    private ActivityController<FragmentActivity> controller;
    private FragmentActivity activity;
    private ReactApplicationContext context;
    private List<NativeModule> modules;
    private WildfireModule module;
    /**
     * Set by started() to the card extra of the last chat opened, or null.
     */
    private Object card;

    @BeforeClass
    public static void startAppServer() throws Exception {
        // Done once for the class; every module request reads this address.
        System.setProperty("appServer", AppServer.start());
    }

    @Before
    public void setUp() throws Exception {
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        activity = controller.get();
        // Done before the package builds the module, in the same order as WildfireExample.
        WildfireModule.init(activity);
        context = new ReactApplicationContext(activity.getApplication());
        modules = new WildfirePackage().createNativeModules(context);
        module = (WildfireModule) modules.get(0);
        // The module keeps the last opened chat in a static field. Left over from an earlier test,
        // it would make reOpenChatRoom open a chat before anything was opened.
        Field last = WildfireModule.class.getDeclaredField("lastChatRoomInfoBean");
        last.setAccessible(true);
        last.set(null, null);
        // Starts every test disconnected, whatever an earlier test left connected.
        chatManager.disconnect(true, true);
    }

    @After
    public void tearDown() {
        // The module is unregistered from EventBus here (onHostDestroyUnregistersFromEventBus
        // asserts it), so card posts in later tests don't reach an old module.
        module.onHostDestroy();
        controller.pause().stop().destroy();
    }

    @Subscribe
    public void onPosted(String event) {
        posted.add(event);
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Gives up after 400 rounds of 25 ms, about ten seconds, without failing; the assertion
        // that follows reports the failure.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
    }

    /**
     * The preferences file in which the module caches the IM id under "id" and the IM token under
     * "token".
     */
    private SharedPreferences config() {
        return activity.getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    private String id() {
        return config().getString("id", null);
    }

    private int status() {
        return chatManager.connectionStatusLiveData().getValue();
    }

    /**
     * Returns once the first callback arrives; because callbacks is never cleared, a second login
     * in the same test would not wait.
     */
    private void login(String projectToken) throws InterruptedException {
        module.setProjectToken(projectToken);
        module.login(callback);
        await(() -> !callbacks.isEmpty());
    }

    /**
     * The recent-contact events come after one idle of the main looper; there is no server round
     * trip to wait for.
     */
    private void loginAndQuery() throws InterruptedException {
        login("tok-a");
        module.queryRecentContacts();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Gives the newest event of that name, or null if none was sent.
     */
    private Map<?, ?> lastEvent(String name) {
        Map<?, ?> found = null;
        for (Pair<String, Object> event : context.events)
            if (event.first.equals(name))
                found = (Map<?, ?>) event.second;
        return found;
    }

    /**
     * Example: the contactId column of receivePersonContents after loginAndQuery is [bob, carol,
     * dave], in list order.
     */
    private List<Object> column(String event, String key) {
        return JSON.parseArray((String) lastEvent(event).get("contents")).stream().map(item -> ((JSONObject) item).get(key)).collect(Collectors.toList());
    }

    // The conversation of the next started chat; its card, if any, goes to card.
    private Conversation started() throws InterruptedException {
        // peek leaves the intent in the queue, so the get below takes the same one.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        card = intent.getSerializableExtra("meetCardBean");
        return (Conversation) intent.getSerializableExtra("conversation");
    }

    @Test
    public void packageRegistersYunxinModuleAndNoViewManagers() {
        assertEquals(1, modules.size());
        assertEquals("YunxinModule", module.getName());
        assertTrue(new WildfirePackage().createViewManagers(context).isEmpty());
    }

    @Test
    public void loginAsksServerWithProjectTokenThenConnectsAndCaches() throws Exception {
        login("tok-a");
        assertEquals(Arrays.asList(0, "success"), callbacks.get(0));
        assertEquals("alice", id());
        assertEquals("im-alice", config().getString("token", null));
        // 1 is the status the stub client reports once connected after the server login.
        assertEquals(1, status());
    }

    @Test
    public void cachedLoginSkipsServer() {
        config().edit().putString("id", "alice").putString("token", "im-alice").apply();
        module.setProjectToken("tok-unknown");
        module.login(callback);
        assertEquals(Arrays.asList(0, "success"), callbacks.get(0));
        assertEquals(-2, status());
    }

    @Test
    public void refusedLoginToastsCallsBackAndDisconnects() throws Exception {
        // Set to 0 first, so the -2 after the failure shows that the module disconnected.
        chatManager.setConnectionStatus(0);
        login("tok-unknown");
        // The callback code is -1, and the text is "登录失败：" followed by the failure's code and
        // message; here those are AppServer's 404 and "unknown tok-unknown".
        assertEquals(Arrays.asList(-1, "登录失败：404 unknown tok-unknown"), callbacks.get(0));
        assertEquals("登录失败：404 unknown tok-unknown", ShadowToast.getTextOfLatestToast());
        assertEquals(-2, status());
        assertNull(id());
    }

    // Each -1 is followed by 0, which keeps the count.
    private void unconnected(int times) {
        for (int i = 0; i < times; i++) {
            chatManager.setConnectionStatus(-1);
            chatManager.setConnectionStatus(0);
        }
    }

    @Test
    public void watchdogReloginsFromTenthUnconnectedClearsCacheFromTwentiethAndLogsOutAtThirtieth() throws Exception {
        login("tok-a");
        unconnected(19);
        assertEquals("alice", id());
        unconnected(1);
        assertNull(id());
        unconnected(9);
        assertEquals(0, status());
        chatManager.setConnectionStatus(-1);
        assertEquals(-2, status());
        WildfireExample.settle();
    }

    @Test
    public void watchdogResetsOnOtherStatusAndLogsOutOnSessionEnd() throws Exception {
        login("tok-a");
        unconnected(19);
        chatManager.setConnectionStatus(1);
        unconnected(1);
        assertEquals("alice", id());
        chatManager.setConnectionStatus(-5);
        assertNull(id());
        assertEquals(-2, status());
    }

    @Test
    public void loginoutRemovesCacheAndDisconnects() throws Exception {
        login("tok-a");
        module.loginout();
        assertNull(id());
        assertNull(config().getString("token", null));
        assertEquals(-2, status());
        // After logout, opening a chat only shows the not-logged-in toast.
        module.createP2pRoom("carol");
        assertEquals("im登录失败，请稍后再试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void recentContactsSendUnreadTotalAndListsWithContentRules() throws Exception {
        module.queryRecentContacts();
        // Nothing is sent to JS before login.
        assertTrue(context.events.isEmpty());
        loginAndQuery();
        // The unread total is sent as a String.
        assertEquals("9", lastEvent("unreadNumber").get("unreadNumber"));
        assertEquals(Arrays.asList("bob", "carol", "dave"), column("receivePersonContents", "contactId"));
        assertEquals(Arrays.asList("Bobby", "Carol", "Dave"), column("receivePersonContents", "nick"));
        assertEquals(Arrays.asList("hi & hello", "see you", "[草稿]"), column("receivePersonContents", "content"));
        assertEquals(Arrays.asList("Team", "Club"), column("receiveTeamContents", "nick"));
        assertEquals(Arrays.asList("[有人@我]Bob in team:meeting at 3", "Bob joined the group"), column("receiveTeamContents", "content"));
        int sent = context.events.size();
        module.queryRecentContacts();
        // A repeated query sends exactly two events, with the team list last.
        assertEquals(sent + 2, context.events.size());
        assertEquals("receiveTeamContents", context.events.get(sent + 1).first);
    }

    @Test
    public void openChatRoomOpensKnownConversationAfterCheckingLoginTypeAndTarget() throws Exception {
        module.openChatRoom(0, "bob");
        assertEquals("im登录失败，请稍后再试", ShadowToast.getTextOfLatestToast());
        loginAndQuery();
        // Session type 7 is neither person nor team and only toasts.
        module.openChatRoom(7, "bob");
        assertEquals("暂不支持", ShadowToast.getTextOfLatestToast());
        // An id that is not among the recent contacts opens nothing and shows no toast.
        module.openChatRoom(0, "nobody");
        assertNull(shadowOf(activity).getNextStartedActivity());
        module.openChatRoom(1, "team");
        Conversation conversation = started();
        assertEquals(Conversation.ConversationType.Group, conversation.type);
        assertEquals("team", conversation.target);
    }

    @Test
    public void createP2pRoomOpensSingleChatOrToastsUnknownUser() throws Exception {
        login("tok-a");
        module.createP2pRoom("carol");
        assertEquals("carol", started().target);
        module.createP2pRoom("nobody");
        assertEquals("查询不到目标账户", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void createP2pRoomSendCardAttachesCardWithDefaults() throws Exception {
        login("tok-a");
        module.createP2pRoomSendCard("bob", "card-1", "im-bob");
        assertEquals("bob", started().target);
        // card-1 gives the module's defaults for nickname and sign and an empty avatar, while
        // card-2 below carries the server's values.
        assertEquals("{\"avatarUrl\":\"\",\"imId\":\"im-bob\",\"nickname\":\"匿名\",\"sign\":\"很高兴认识你，记得找我聊天...\"}", JSON.toJSONString(card));
        module.createP2pRoomSendCard("bob", "card-2", "im-bob");
        started();
        assertEquals("{\"avatarUrl\":\"bob.png\",\"imId\":\"im-bob\",\"nickname\":\"Bob\",\"sign\":\"Hi there\"}", JSON.toJSONString(card));
    }

    @Test
    public void createGroupRoomMakesGroupWithTargetAndOpensIt() throws Exception {
        login("tok-a");
        module.createGroupRoom("bob");
        assertEquals("创建群组成功", ShadowToast.getTextOfLatestToast());
        Conversation conversation = started();
        assertEquals(Conversation.ConversationType.Group, conversation.type);
        // The group is named from its members' names, joined by "、".
        assertEquals("Alice、Bob", chatManager.getGroupInfo(conversation.target, false).name);
    }

    @Test
    public void createGroupRoomFailureToasts() {
        // A cached login while the status is 0 leaves the client unconnected, and group creation
        // then fails.
        config().edit().putString("id", "alice").putString("token", "im-alice").apply();
        chatManager.setConnectionStatus(0);
        module.login(callback);
        module.createGroupRoom("bob");
        assertEquals("创建群组失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deleteRecentContactRemovesItAndResendsLists() throws Exception {
        loginAndQuery();
        int sent = context.events.size();
        module.deleteRecentContact("nobody");
        module.deleteRecentContact("carol");
        module.deleteRecentContact("team");
        // Three deletes, one of them for an unknown id, each resend both lists: 3 × 2 = 6 events.
        assertEquals(sent + 6, context.events.size());
        assertEquals(Arrays.asList("bob", "dave"), column("receivePersonContents", "contactId"));
        assertEquals(Arrays.asList("club"), column("receiveTeamContents", "contactId"));
    }

    @Test
    public void reOpenChatRoomReopensTheChatOpenedLast() throws Exception {
        // Before any chat has been opened, nothing is reopened.
        module.reOpenChatRoom();
        assertNull(shadowOf(activity).getNextStartedActivity());
        loginAndQuery();
        module.openChatRoom(1, "team");
        started();
        module.reOpenChatRoom();
        assertEquals("team", started().target);
        // A single chat opened by createP2pRoom also becomes the last chat.
        module.createP2pRoom("bob");
        started();
        module.reOpenChatRoom();
        assertEquals("bob", started().target);
    }

    @Test
    public void cardTapSendsUidToJsThenClosesChatRoom() throws Exception {
        // Registered so that onPosted sees the "closeChatRoom" String the module posts after the
        // card event.
        EventBus.getDefault().register(this);
        EventBus.getDefault().post(new MeetCardMessageContent("im-bob", "Bob"));
        await(() -> lastEvent("card") != null);
        // The uid comes from the server's /uid lookup of im-bob, and the nickname from the tapped
        // card.
        assertEquals("u-1002", lastEvent("card").get("uid"));
        assertEquals("Bob", lastEvent("card").get("nickname"));
        assertEquals(Arrays.asList("closeChatRoom"), posted);
        EventBus.getDefault().post(new MeetCardMessageContent("im-nobody", "Nobody"));
        await(() -> ShadowToast.shownToastCount() > 0);
        // An unknown IM id shows the server's failure message as a toast, with no card event.
        assertEquals("unknown im-nobody", ShadowToast.getTextOfLatestToast());
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void onHostDestroyUnregistersFromEventBus() {
        // Calls every lifecycle listener the context holds, the module among them.
        context.listeners.forEach(LifecycleEventListener::onHostDestroy);
        assertFalse(EventBus.getDefault().isRegistered(module));
    }
}
