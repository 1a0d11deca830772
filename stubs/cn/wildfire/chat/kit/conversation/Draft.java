package cn.wildfire.chat.kit.conversation;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

/** Stand-in for the chat SDK's UI kit (see README). */
public class Draft {
    private String content;

    public static Draft fromDraftJson(String draftJson) {
        return TextUtils.isEmpty(draftJson) ? null : JSON.parseObject(draftJson, Draft.class);
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
