package cn.wildfirechat.model;

/** Stand-in for the chat SDK (see README), with only the members this module uses. */
public class UnreadCount {
    public int unread;
    public int unreadMention;
    public int unreadMentionAll;
}
