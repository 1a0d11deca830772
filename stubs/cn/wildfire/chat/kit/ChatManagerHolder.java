package cn.wildfire.chat.kit;

import cn.wildfirechat.remote.ChatManager;

/** Stand-in for the chat SDK's UI kit (see README). */
public class ChatManagerHolder {
    public static ChatManager gChatManager = ChatManager.Instance();
}
