package cn.wildfire.chat.kit.net;

/** Stand-in for the chat SDK's UI kit (see README), with only the members this module uses. */
public interface SimpleCallback<T> {
    void onUiSuccess(T t);

    void onUiFailure(int code, String msg);
}
