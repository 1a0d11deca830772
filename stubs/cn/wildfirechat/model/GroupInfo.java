package cn.wildfirechat.model;

/** Stand-in for the chat SDK (see README), with only the members this module uses. */
public class GroupInfo {
    public String name;
    public String portrait;
}
