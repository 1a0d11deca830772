package cn.wildfire.chat.kit.net;

/** Stand-in for the chat SDK's UI kit (see README). */
public interface SimpleCallback<T> {
    void onUiSuccess(T t);

    void onUiFailure(int code, String msg);
}
