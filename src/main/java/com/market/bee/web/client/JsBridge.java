package com.market.bee.web.client;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.market.bee.app.UserSession;
import com.market.bee.domain.bean.GameComment;
import com.market.bee.event.CommentCallback;
import com.market.bee.event.StringCallback;

/**
 * The object the article page reaches as window.verify: it asks for the login (after
 * loadLogin()), picks the comment to reply to, and opens a comment's reply thread. The
 * page calls come on the WebView's bridge thread; the callbacks run on the main thread.
 */
public class JsBridge {

    private final Activity activity;
    private StringCallback replyHandler;
    private CommentCallback callback;

    public JsBridge(Activity activity) {
        this.activity = activity;
    }

    public void setReplyHandler(StringCallback replyHandler) {
        this.replyHandler = replyHandler;
    }

    public void setCallback(CommentCallback callback) {
        this.callback = callback;
    }

    /** The logged-in user as JSON (token included), or "" when logged out. */
    @JavascriptInterface
    public String getUserInfo() {
        return UserSession.isLoggedIn() ? new Gson().toJson(UserSession.getUserInfo()) : "";
    }

    /** The next comment written in the comment bar replies to this comment id. */
    @JavascriptInterface
    public void replyComment(String commentId) {
        if (replyHandler != null) activity.runOnUiThread(() -> replyHandler.onResult(commentId));
    }

    /** Opens the reply thread of the comment given as JSON. */
    @JavascriptInterface
    public void showReplies(String commentJson) {
        GameComment.ListBean bean = new Gson().fromJson(commentJson, GameComment.ListBean.class);
        if (callback != null && bean != null) activity.runOnUiThread(() -> callback.onCommentSelected(bean));
    }
}
