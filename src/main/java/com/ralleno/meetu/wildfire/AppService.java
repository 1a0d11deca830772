/*
 * Sends the app's three requests to its own HTTP server through OKHttpHelper.post, each with a
 * small JSON body, and hands the reply's result, parsed into the given class, to the caller's
 * callback. The base address is read from the "appServer" system property on every call, with
 * localhost port 8888 as the fallback. It can therefore be set, as the tests do, at any time
 * before the first request.
 */
package com.ralleno.meetu.wildfire;

import cn.wildfire.chat.kit.net.OKHttpHelper;
import cn.wildfire.chat.kit.net.SimpleCallback;
import cn.wildfirechat.model.MeetCardBean;

import com.ralleno.meetu.wildfire.login.model.LoginResult;
import com.ralleno.meetu.wildfire.model.ImUidBean;

import java.util.Collections;

/**
 * The app's own HTTP server. Every request carries the project token given to OKHttpHelper.
 */
public class AppService {
    /**
     * Created when the class loads; every caller shares it through Instance().
     */
    private static final AppService Instance = new AppService();

    public interface LoginCallback extends SimpleCallback<LoginResult> {
    }

    public static AppService Instance() {
        return Instance;
    }

    // The server's address is the system property "appServer".
    private static String url(String path) {
        return System.getProperty("appServer", "http://localhost:8888") + path;
    }

    /**
     * Asks the server for this user's IM account and IM token.
     */
    public void login(LoginCallback callback) {
        // The body is an empty JSON object, so the server can tell which user logs in only from
        // the project token sent with the request.
        OKHttpHelper.post(url("/login"), Collections.emptyMap(), LoginResult.class, callback);
    }

    public void getMeetCardDetailInfo(String cardId, SimpleCallback<MeetCardBean> callback) {
        OKHttpHelper.post(url("/card"), Collections.singletonMap("cardId", cardId), MeetCardBean.class, callback);
    }

    public void getUidFromImid(String imId, SimpleCallback<ImUidBean> callback) {
        OKHttpHelper.post(url("/uid"), Collections.singletonMap("imId", imId), ImUidBean.class, callback);
    }
}
