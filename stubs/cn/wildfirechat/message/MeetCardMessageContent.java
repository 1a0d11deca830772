package cn.wildfirechat.message;

/** Stand-in for the chat SDK (see README). */
public class MeetCardMessageContent extends MessageContent {
    private final String target;
    private final String displayName;

    public MeetCardMessageContent(String target, String displayName) {
        this.target = target;
        this.displayName = displayName;
    }

    public String getTarget() {
        return target;
    }

    public String getDisplayName() {
        return displayName;
    }
}
