package cn.wildfire.chat.kit.common;

/** Stand-in for the chat SDK's UI kit (see README). */
public class OperateResult<T> {
    private final T data;
    private final int errorCode;

    public OperateResult(T data, int errorCode) {
        this.data = data;
        this.errorCode = errorCode;
    }

    public boolean isSuccess() {
        return errorCode == 0;
    }

    public T getData() {
        return data;
    }
}
