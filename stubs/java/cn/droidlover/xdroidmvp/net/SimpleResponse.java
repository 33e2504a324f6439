// Stand-in for XDroidMvp's SimpleResponse (cn.droidlover.xdroidmvp, not served): the {code, message, data} envelope.
package cn.droidlover.xdroidmvp.net;

public class SimpleResponse<T> {
    public int code;
    public String message;
    public T data;
}
