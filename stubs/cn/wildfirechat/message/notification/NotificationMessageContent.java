package cn.wildfirechat.message.notification;

import cn.wildfirechat.message.MessageContent;

/** Stand-in for the chat SDK (see README). */
public class NotificationMessageContent extends MessageContent {
}
