package cn.wildfirechat.model;

/** Stand-in for the chat SDK (see README), with only the members this module uses. */
public class UserInfo {
    public String uid;
    public String name;
    public String displayName;
    public String portrait;
}
