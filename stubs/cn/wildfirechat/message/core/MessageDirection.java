package cn.wildfirechat.message.core;

/** Stand-in for the chat SDK (see README), with only the members this module uses. */
public enum MessageDirection {
    Send, Receive
}
