package cn.wildfirechat.message.core;

/** Stand-in for the chat SDK (see README). */
public enum MessageDirection {
    Send, Receive
}
