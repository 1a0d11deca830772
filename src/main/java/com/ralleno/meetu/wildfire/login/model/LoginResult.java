/*
 * Bean for the app server's /login result; the JSON parser fills accid and token through the
 * setters.
 */
package com.ralleno.meetu.wildfire.login.model;

/**
 * The app server's answer to a login: the IM account and the IM token of this user.
 */
public class LoginResult {
    private String accid;
    private String token;

    public String getAccid() {
        return accid;
    }

    public void setAccid(String accid) {
        this.accid = accid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
