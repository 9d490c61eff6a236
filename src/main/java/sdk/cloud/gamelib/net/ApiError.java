package sdk.cloud.gamelib.net;

/**
 * 请求失败的原因：code -1 network failure or empty body, -2 nothing parsed, -3 a body that is not
 * a JSON object. The message is text or the exception that caused the failure.
 */
public class ApiError {

    private final int code;
    private final Object message;

    public ApiError(int code, Object message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public Object getMessage() {
        return message;
    }

    /**
     * The message text; for an exception its class and message, e.g.
     * "java.net.SocketTimeoutException: timeout".
     */
    @Override
    public String toString() {
        return String.valueOf(message);
    }
}
