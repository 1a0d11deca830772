/*
 * Bean for the app server's /uid result; the JSON parser fills uid through setUid.
 */
package com.ralleno.meetu.wildfire.model;

/**
 * The app uid that the app server gives for an IM id.
 */
public class ImUidBean {
    private String uid;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
