package cn.wildfire.chat.kit.third.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Stand-in for the chat SDK's UI kit (see README). */
public class TimeUtils {
    public static String getMsgFormatTime(long timestamp) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(timestamp));
    }
}
