package cn.wildfire.chat.kit.utils;

import android.text.Html;

/** Stand-in for the chat SDK's UI kit (see README). */
public class WfcTextUtils {
    public static String htmlToText(String html) {
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY).toString();
    }
}
