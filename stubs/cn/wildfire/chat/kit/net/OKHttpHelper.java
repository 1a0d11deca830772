package cn.wildfire.chat.kit.net;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Stand-in for the chat SDK's UI kit (see README): posts JSON with OkHttp, the token in the
 * "authToken" header, and answers {code, message, result} replies on the main thread.
 */
public class OKHttpHelper {
    private static final OkHttpClient client = new OkHttpClient();
    private static String token;

    public static void setToken(String token) {
        OKHttpHelper.token = token;
    }

    public static <T> void post(String url, Map<String, ?> param, Class<T> resultClass, SimpleCallback<T> callback) {
        Request.Builder request = new Request.Builder().url(url)
            .post(RequestBody.create(JSON.toJSONString(param), MediaType.get("application/json; charset=utf-8")));
        if (token != null)
            request.header("authToken", token);
        Handler handler = new Handler(Looper.getMainLooper());
        client.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(() -> callback.onUiFailure(-1, e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                JSONObject reply = JSON.parseObject(response.body().string());
                handler.post(() -> {
                    if (reply.getIntValue("code") == 0)
                        callback.onUiSuccess(reply.getObject("result", resultClass));
                    else
                        callback.onUiFailure(reply.getIntValue("code"), reply.getString("message"));
                });
            }
        });
    }
}
