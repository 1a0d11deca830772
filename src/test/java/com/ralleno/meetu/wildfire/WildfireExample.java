/*
 * Drives the module the way the React Native host would, with no JS: it starts the stub app
 * server, builds an activity under Robolectric and creates the module through WildfirePackage. It
 * then replays each line of the calls file and prints what followed it. A method line is matched
 * by name against every public method of the module. Each parameter is filled from the following
 * words: a Callback prints its arguments, an int is parsed, and anything else gets the word as it
 * is. After each line, settle() lets replies arrive. New bridge events, toasts and started
 * activities are then printed, each counted on from where the last line stopped.
 */
package com.ralleno.meetu.wildfire;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.util.Pair;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import appserver.AppServer;
import cn.wildfirechat.message.MeetCardMessageContent;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.remote.ChatManager;

/**
 * The start: does the React Native host's part and plays JS calls from a text file (system property
 * "calls"), one a line: a method of the module and its arguments. "card IMID NAME" taps a card in
 * the chat screen; "status S ..." plays the network's connection statuses to the IM client.
 */
@RunWith(RobolectricTestRunner.class)
public class WildfireExample {

    // Lets the main looper and the app server's pending replies finish.
    static void settle() throws InterruptedException {
        // Ten rounds of idling and 50 ms sleeps give the app server's replies, which OKHttpHelper
        // posts back to the main looper from its own thread, about half a second to arrive. The
        // last idle runs whatever came in during the final sleep.
        for (int i = 0; i < 10; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void run() throws Exception {
        // Has to come before the first request, because AppService reads the server address from
        // this property on every call.
        System.setProperty("appServer", AppServer.start());
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WildfireModule.init(activity);
        ReactApplicationContext context = new ReactApplicationContext(activity.getApplication());
        WildfirePackage wildfirePackage = new WildfirePackage();
        // Only the first module is driven; the tests assert that the package makes exactly one.
        NativeModule module = wildfirePackage.createNativeModules(context).get(0);
        System.out.println("module " + module.getName() + ", view managers " + wildfirePackage.createViewManagers(context).size());
        int events = 0, toasts = 0;
        // Lines are split on single spaces, so no argument can itself contain a space.
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls", "src/test/java/com/ralleno/meetu/wildfire/calls.txt")))) {
            String[] words = line.split(" ");
            if (line.isEmpty() || line.startsWith("#"))
                continue;
            System.out.println("> " + line);
            if (words[0].equals("card"))
                EventBus.getDefault().post(new MeetCardMessageContent(words[1], words[2]));
            else if (words[0].equals("status"))
                for (int i = 1; i < words.length; i++)
                    ChatManager.Instance().setConnectionStatus(Integer.parseInt(words[i]));
            else
                for (Method method : module.getClass().getMethods())
                    if (method.getName().equals(words[0])) {
                        Class<?>[] types = method.getParameterTypes();
                        Object[] args = new Object[types.length];
                        for (int i = 0; i < types.length; i++)
                            args[i] = types[i] == Callback.class ? (Callback) a -> System.out.println("  callback " + Arrays.toString(a))
                                : types[i] == int.class ? (Object) Integer.parseInt(words[i + 1]) : words[i + 1];
                        method.invoke(module, args);
                    }
            settle();
            // The counter persists across lines, so each bridge event is printed once, right after
            // the line that caused it.
            for (; events < context.events.size(); events++) {
                Pair<String, Object> event = context.events.get(events);
                System.out.println("  event " + event.first + " " + event.second);
            }
            // Only the latest toast's text is readable, so if one line shows two toasts, the
            // latest text is printed twice.
            for (; toasts < ShadowToast.shownToastCount(); toasts++)
                System.out.println("  toast " + ShadowToast.getTextOfLatestToast());
            // getNextStartedActivity removes each intent from the queue, so no started chat is
            // printed twice.
            for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null; ) {
                Conversation conversation = (Conversation) intent.getSerializableExtra("conversation");
                System.out.println("  started " + intent.getComponent().getShortClassName() + " " + conversation.type + " " + conversation.target
                    + (intent.hasExtra("meetCardBean") ? " card " + JSON.toJSONString(intent.getSerializableExtra("meetCardBean")) : ""));
            }
        }
    }
}
