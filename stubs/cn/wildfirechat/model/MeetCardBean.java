package cn.wildfirechat.model;

import java.io.Serializable;

/** Stand-in for the chat SDK (see README). */
public class MeetCardBean implements Serializable {
    private String sign;
    private String avatarUrl;
    private String nickname;
    private String imId;

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getImId() {
        return imId;
    }

    public void setImId(String imId) {
        this.imId = imId;
    }
}
