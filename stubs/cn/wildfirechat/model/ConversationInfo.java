package cn.wildfirechat.model;

import cn.wildfirechat.message.Message;

/** Stand-in for the chat SDK (see README). */
public class ConversationInfo {
    public Conversation conversation;
    public Message lastMessage;
    public long timestamp;
    public String draft;
    public UnreadCount unreadCount = new UnreadCount();
}
