package cn.wildfire.chat.kit.third.utils;

import android.content.Context;

/**
 * Stand-in for the chat SDK's UI kit (see README). The real one renders a grid of the members'
 * portraits to a file; this renderer stand-in draws nothing and gives no file.
 */
public class ImageUtils {
    public static String getGroupGridPortrait(Context context, String groupId, int size) {
        return null;
    }
}
