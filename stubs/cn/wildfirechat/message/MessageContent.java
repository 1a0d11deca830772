package cn.wildfirechat.message;

/** Stand-in for the chat SDK (see README), with only the members this module uses. */
public class MessageContent {
    public String text;

    public String digest() {
        return text;
    }
}
