package cn.wildfirechat.message;

import cn.wildfirechat.message.core.MessageDirection;

/** Stand-in for the chat SDK (see README). */
public class Message {
    public MessageContent content;
    public MessageDirection direction;
    public String sender;

    public String digest() {
        return content.digest();
    }
}
