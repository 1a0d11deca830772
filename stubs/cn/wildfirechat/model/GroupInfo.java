package cn.wildfirechat.model;

/** Stand-in for the chat SDK (see README). */
public class GroupInfo {
    public String name;
    public String portrait;
}
