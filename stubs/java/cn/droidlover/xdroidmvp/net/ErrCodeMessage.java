// Stand-in for XDroidMvp's ErrCodeMessage (cn.droidlover.xdroidmvp, not served): which envelope codes mean success.
package cn.droidlover.xdroidmvp.net;

public class ErrCodeMessage {
    public static final int SUCCESS = 200;

    public static boolean isSuccess(int code) {
        return code == SUCCESS;
    }
}
