/*
 * Single exception type for failed network calls, carrying a numeric code and mapping code and
 * cause to a user-facing text. fromThrowable classifies any Throwable by its class into one of the
 * private codes, ResponseBodyConverter throws it directly with the server's code and message, and
 * ApiSubscriber converts every onError into one before onFailure. getMessage prefers the explicit
 * message and otherwise picks a fixed Chinese text by code.
 */
package app.net.converter;

import android.text.TextUtils;

import com.google.gson.JsonParseException;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.json.JSONException;

public class ApiException extends IOException {
    public Throwable cause;
    /**
     * Starts as USER_ERROR; both constructors overwrite it.
     */
    public int code = USER_ERROR;
    private static final int UNAUTHORIZED = 401;
    private static final int LOGIN_FAILED = 999;
    private static final int ACCOUNT_CONFLICT = 8;
    /* 解析数据失败 */
    private static final int PARSE_ERROR = 0;

    /* 用户请求异常 */
    private static final int USER_ERROR = 1;

    /* 网络连接异常 */
    private static final int CONNECT_EXCEPTION = 7;
    /* 其他错误 */
    private static final int OTHER_ERROR = -99;
    /* 请求超时 */
    private static final int TIMEOUT_ERROR = 6;
    private static final int NET_ERROR = -1;

    public int getCode() {
        return code;
    }

    /**
     * Used when a text is already known, such as a server message; getMessage returns it as is
     * unless it is empty.
     */
    public ApiException(String message, int code) {
        super(message);
        this.code = code;
        this.message = message;
    }

    /**
     * Leaves message null, so getMessage derives the text from code and, for some codes, from the
     * cause.
     */
    public ApiException(Throwable cause, int code) {
        this.cause = cause;
        this.code = code;
    }

    public static ApiException fromThrowable(Throwable e) {
        ApiException ex = null;
        if (e != null) {
            // An existing ApiException is rebuilt with the same code, and its current getMessage
            // text becomes the new explicit message.
            if (!(e instanceof ApiException)) {
                // UnknownHostException maps to USER_ERROR, JSON parse failures to PARSE_ERROR,
                // socket timeouts to TIMEOUT_ERROR, refused connections to CONNECT_EXCEPTION, and
                // anything else keeps its own message under OTHER_ERROR.
                if (e instanceof UnknownHostException) {
                    ex = new ApiException(e, USER_ERROR);
                } else if (e instanceof JSONException || e instanceof JsonParseException) {
                    ex = new ApiException(e, PARSE_ERROR);
                } else if (e instanceof SocketTimeoutException) {
                    ex = new ApiException(e, TIMEOUT_ERROR);
                } else if (e instanceof ConnectException) {
                    ex = new ApiException(e, CONNECT_EXCEPTION);
                } else {
                    ex = new ApiException(e.getMessage(), OTHER_ERROR);
                }
            } else {
                return new ApiException(e.getMessage(), ((ApiException) e).getCode());
            }
        }
        // ex is null only when e was null, which gives a generic network error under OTHER_ERROR.
        if (ex != null) {
            return ex;
        } else {
            return new ApiException("网络错误", OTHER_ERROR);
        }
    }

    public String message;

    @Override
    public String getMessage() {
        // An empty or null message falls through to the code table; e.g. fromThrowable on a
        // SocketTimeoutException leaves message null, so code 6 selects the timeout text.
        if (!TextUtils.isEmpty(message)) {
            return message;
        }
        String msg = "未知错误";
        switch (code) {
            case USER_ERROR:
                msg = "请求超时";
                break;
            case NET_ERROR:
                msg = "当前无网络连接";
                break;
            case LOGIN_FAILED:
                msg = "token失效";
                break;
            case UNAUTHORIZED:
                msg = "登录失败";
                break;
            case TIMEOUT_ERROR:
            case CONNECT_EXCEPTION:
                msg = "请求超时";
                break;
            case PARSE_ERROR:
                msg = "数据解析异常";
                break;
            case OTHER_ERROR:
                try {
                    if (cause != null) {
                        msg = cause.getMessage();
                    }
                } catch (Exception e) {

                }
                break;
            // Code 8 shows a server error text, except when the cause's message is contained in
            // the literal "Not Found", e.g. exactly "Not Found", which shows a connection hint
            // instead.
            case ACCOUNT_CONFLICT:
                if (cause == null) {
                    msg = "服务器发生错误";
                } else {
                    try {
                        if ("HTTP 500 Internal Server Error".equals(cause.getMessage())) {
                            msg = "服务器发生错误";
                            break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if ("Not Found".contains(cause.getMessage())) {
                        msg = "无法连接到服务器，请检查网络连接后再试！";
                    } else {
                        msg = "服务器发生错误";
                    }
                }
                break;
            // Any other code, such as a server code from ResponseBodyConverter with an empty
            // message, uses the cause's message, or keeps the unknown-error text when there is no
            // cause.
            default:
                try {
                    if (cause != null) {
                        msg = cause.getMessage();
                    }
                } catch (Exception e) {

                }
                break;
        }
        return msg;
    }
}
