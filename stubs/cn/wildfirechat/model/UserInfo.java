package cn.wildfirechat.model;

/** Stand-in for the chat SDK (see README). */
public class UserInfo {
    public String uid;
    public String name;
    public String displayName;
    public String portrait;
}
