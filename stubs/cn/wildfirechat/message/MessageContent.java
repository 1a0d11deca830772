package cn.wildfirechat.message;

/** Stand-in for the chat SDK (see README). */
public class MessageContent {
    public String text;

    public String digest() {
        return text;
    }
}
