// Stand-in for XDroidMvp's NetError (cn.droidlover.xdroidmvp, not served): a failed request sorted by kind.
package cn.droidlover.xdroidmvp.net;

import com.google.gson.JsonParseException;

import org.json.JSONException;

import java.io.IOException;

import retrofit2.HttpException;

public class NetError extends Exception {
    public static final int ParseError = 0;
    public static final int NoConnectError = 1;
    public static final int AuthError = 2;
    public static final int BusinessError = 4;
    public static final int OtherError = 5;

    private final int type;

    public NetError(String message, int type) {
        super(message);
        this.type = type;
    }

    public NetError(Throwable cause, int type) {
        super(cause.getMessage(), cause);
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public static NetError from(Throwable e) {
        if (e instanceof NetError) return (NetError) e;
        if (e instanceof ResponseError) return new NetError(e, BusinessError);
        if (e instanceof JsonParseException || e instanceof JSONException) return new NetError(e, ParseError);
        if (e instanceof HttpException) {
            int code = ((HttpException) e).code();
            return new NetError(e, code == 401 || code == 403 ? AuthError : OtherError);
        }
        if (e instanceof IOException) return new NetError(e, NoConnectError);
        return new NetError(e, OtherError);
    }
}
