package cn.wildfirechat.model;

/** Stand-in for the chat SDK (see README). */
public class UnreadCount {
    public int unread;
    public int unreadMention;
    public int unreadMentionAll;
}
