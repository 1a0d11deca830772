package cn.wildfirechat.message.notification;

import cn.wildfirechat.message.MessageContent;

/** Stand-in for the chat SDK (see README), with only the members this module uses. */
public class NotificationMessageContent extends MessageContent {
}
