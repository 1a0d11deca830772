/*
 * Mutable bean with no checks, one per recent conversation. The tests read its contactId, nick and
 * content keys back from the JSON array string carried in the "contents" field of those events.
 * The order of the beans in that array is the order in which the list shows.
 */
package com.ralleno.meetu.wildfire.model;

/**
 * One recent contact as JS receives it in receivePersonContents and receiveTeamContents.
 */
public class RecentMsgBean {
    /**
     * Count for this conversation alone; the total across all of them goes to JS in its own
     * "unreadNumber" event, for example "9" in the tests.
     */
    private int unreadCount;
    /**
     * Kept as a String, already formatted for display rather than a timestamp.
     */
    private String time;
    /**
     * Text already shaped for the list: in the tests a draft shows as "[草稿]" and a mention is put
     * in front of the message as "[有人@我]".
     */
    private String content;
    private int sessionType;
    private String nick;
    private String avatar;
    private String contactId;

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getSessionType() {
        return sessionType;
    }

    public void setSessionType(int sessionType) {
        this.sessionType = sessionType;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getContactId() {
        return contactId;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }
}
