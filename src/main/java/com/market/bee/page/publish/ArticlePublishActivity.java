/*
 * Hosts the short-post publish fragment under a title bar whose right slot is a submit button. The
 * button starts disabled and is toggled by an "enable_publish" parameter action registered once in
 * onResume, and a click calls the fragment's publish. Back presses go first to the video player,
 * then release any videos, then offer to keep a draft when the fragment reports unsaved content.
 * Activity results and the fragment's photoPath are passed through this class, so fragment must
 * already be assigned by createFragment when these run.
 */
package com.market.bee.page.publish;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerManager;

import com.talrato.message.action.ActionRegistry;
import com.talrato.message.action.ParamAction;
import com.market.bee.R;
import com.market.bee.page.BaseTitleActivity;
import com.market.bee.util2.DisplayUtil;
import com.market.bee.util2.LayoutParamsUtils;
import com.market.bee.util2.ResourceUtils;
import com.market.bee.widget.dialog.DoubleButtonDialog;

public class ArticlePublishActivity extends BaseTitleActivity {


    private TextView submitButton;
    private ShortPostPublishFragment fragment;

    private ParamAction<Boolean> publishListener;

    /**
     * Both buttons end in the superclass back handling rather than this class's onBackPressed, so
     * the draft check does not run again and the dialog cannot reopen.
     */
    private void showRetainDraftDialog() {
        new DoubleButtonDialog.Builder(this)
                .setContentText(getString(R.string.tip_if_retain_draft))
                .setCancelText(getString(R.string.label_retain_draft_deny))
                .setConfirmText(getString(R.string.label_retain_draft_allow))
                .setListener(new DoubleButtonDialog.DoubleButtonListener() {
                    @Override
                    public void onCancel() {
                        ArticlePublishActivity.super.onBackPressed();
                    }

                    @Override
                    public void onConfirm() {
                        // The draft is saved before leaving, so the fragment still has its content
                        // when saveDraft runs.
                        fragment.saveDraft();
                        ArticlePublishActivity.super.onBackPressed();
                    }
                })
                .build()
                .show();
    }

    @Override
    protected View createRightView() {
        submitButton = new TextView(this);
        submitButton.setBackgroundResource(R.drawable.selector_primary_button);
        submitButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        submitButton.setTextColor(Color.WHITE);
        submitButton.setText(ResourceUtils.getString(R.string.text_submit));
        submitButton.setPadding(0, 0, 0, 0);
        // Stays disabled until the "enable_publish" action delivers true.
        submitButton.setEnabled(false);
        submitButton.setGravity(Gravity.CENTER);
        submitButton.setLayoutParams(LayoutParamsUtils.createLayoutParams(DisplayUtil.dp2px(53.0F),DisplayUtil.dp2px(27.0F)));
        return submitButton;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results are forwarded only after createFragment has stored the fragment.
        if (fragment == null) {
            return;
        }

        fragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // When JZVideoPlayer.backPress() returns true, the back press is consumed here and no draft prompt
        // appears.
        if (JZVideoPlayer.backPress()) {
            return;
        }

        // release the current video player, if any.
        if (JZVideoPlayerManager.getFirstFloor() != null) {
            JZVideoPlayer.releaseAllVideos();
        }

        // Without unsaved content the screen closes directly; with it, the dialog's buttons finish
        // the back navigation.
        if (fragment.hasUnsavedContent()) {
            showRetainDraftDialog();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * A re-created activity builds a new fragment, so the camera output a running capture waits
     * for is kept here across re-creation.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) fragment.photoPath = savedInstanceState.getString("photoPath");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key must match the one read in onCreate.
        outState.putString("photoPath", fragment.photoPath);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs on every return to the foreground; the null check registers the listener
        // only once.
        if (publishListener == null) {
            publishListener = new ParamAction<Boolean>("enable_publish") {

                @Override
                public void execute(Boolean param) {
                    submitButton.setEnabled(param);
                }
            };
            ActionRegistry.getInstance().registerParamAction(publishListener);
        }
    }

    /**
     * createFragment passes the intent extras as the fragment's arguments, so this bundle is read
     * back only when it is those extras.
     */
    public static Bundle createArguments(int cate, String cateName) {
        return ShortPostPublishFragment.buildArguments(cate, cateName);
    }

    @Override
    protected Fragment createFragment() {
        // The assignment keeps the reference that back, result, save and click handling use.
        return fragment = ShortPostPublishFragment.newInstanceWithArgs(getIntent().getExtras());
    }

    @Override
    protected void onRightClick(View view) {
        super.onRightClick(view);
        if (fragment != null) {
            fragment.publish();
        }
    }

    @Override
    protected String getTitleText() {
        return "发布帖子";
    }
}
