/*
 * Mutable bean with no checks: sessionType starts at 0 and both ids at null until set, so which of
 * the two forms it holds shows only by which id was filled.
 */
package com.ralleno.meetu.wildfire.model;

/**
 * The chat opened last, for reOpenChatRoom: either a known conversation (sessionType, contactId)
 * or a user account (targetAccount).
 */
public class LastChatRoomInfoBean {
    private int sessionType;
    private String contactId;
    private String targetAccount;

    public int getSessionType() {
        return sessionType;
    }

    public void setSessionType(int sessionType) {
        this.sessionType = sessionType;
    }

    public String getContactId() {
        return contactId;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public String getTargetAccount() {
        return targetAccount;
    }

    public void setTargetAccount(String targetAccount) {
        this.targetAccount = targetAccount;
    }
}
