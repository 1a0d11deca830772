package cn.wildfire.chat.kit.conversation;

import android.app.Activity;

/** Stand-in for the chat SDK's UI kit (see README): the chat screen, a plain activity here. */
public class ConversationActivity extends Activity {
}
