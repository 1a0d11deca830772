package cn.wildfirechat.model;

import java.io.Serializable;

/** Stand-in for the chat SDK (see README). */
public class Conversation implements Serializable {
    public enum ConversationType {
        /**
         * The SDK's enum also has a Channel type, which this stub leaves out.
         */
        Single(0), Group(1), ChatRoom(2);

        private final int value;

        ConversationType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public ConversationType type;
    public String target;
    public int line;

    public Conversation() {
    }

    public Conversation(ConversationType type, String target) {
        this(type, target, 0);
    }

    public Conversation(ConversationType type, String target, int line) {
        this.type = type;
        this.target = target;
        this.line = line;
    }
}
