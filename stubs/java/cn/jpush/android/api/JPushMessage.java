// Stand-in for the JPush SDK's JPushMessage (not served): the result of an alias/tag operation.
package cn.jpush.android.api;

public class JPushMessage {
    private int sequence, errorCode;
    private String alias;

    public int getSequence() {
        return sequence;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getAlias() {
        return alias;
    }
}
