// Stand-in for XDroidMvp's ResponseError (cn.droidlover.xdroidmvp, not served): a non-success envelope code and its message.
package cn.droidlover.xdroidmvp.net;

public class ResponseError extends RuntimeException {
    private final String code;

    public ResponseError(String code, String message) {
        super(message);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
