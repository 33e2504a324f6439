/*
 * Screen for editing a text description. start launches it for a result with the current text and
 * a record id. initData fills the editor and keeps a live character count, and the title-bar Save
 * button hands the text to the presenter. finishWithResult returns the edited text with the
 * request code's string form as the extra key.
 */
package com.market.bee.page.userInfo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.router.Router;

import com.market.bee.R;
import com.market.bee.base.BaseTitleXActivity;
import com.market.bee.domain.helper.ModifyDescPresenter;
import com.market.bee.input.ClickFocusBinder;
import com.market.bee.util2.DisplayUtil;
import com.market.bee.util2.LayoutParamsUtils;
import com.market.bee.util2.ResourceUtils;

import com.jakewharton.rxbinding2.widget.RxTextView;

/**
 * 简介修改
 */
public class ModifyDescActivity extends BaseTitleXActivity<ModifyDescPresenter> {

    @BindView(R.id.et_content_brief_modify)
    EditText etDesc;
    @BindView(R.id.tv_tip_num_brief_modify)
    TextView mTVTip;

    private String originalDesc;
    private String recordId;

    /**
     * Static, so it is shared by every instance and rewritten by each start call.
     */
    private static String resultKey;
    private Button saveButton;

    public static void start(Activity activity, String id, String originalDesc, int requestCode) {
        // Example: requestCode 7 makes the result key "7", which the caller uses to read the text
        // back.
        resultKey = requestCode + "";
        Router.newIntent(activity)
                .putString("desc", originalDesc)
                .putString("id", id)
                .requestCode(requestCode)
                .to(ModifyDescActivity.class)
                .launch();
    }

    /**
     * Sends the text as typed, whether or not it equals originalDesc or is empty.
     */
    private void onSubmitClick(View view) {
        getPresenter().updateDesc(etDesc.getText().toString());
    }

    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);
        setContentBackgroundColor(Color.WHITE);
        // rootView must be a ViewGroup, or this cast throws.
        ClickFocusBinder clickFocusBinder = new ClickFocusBinder((ViewGroup) rootView);
        clickFocusBinder.bindFocusAndClick();
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.label_brief);
    }

    @Override
    protected View createRightView() {
        // Built in code rather than inflated; it is the only save control, and its clicks go to
        // onSubmitClick.
        saveButton = new Button(this);
        saveButton.setBackgroundResource(R.drawable.selector_primary_button);
        saveButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        saveButton.setTextColor(Color.WHITE);
        saveButton.setText(ResourceUtils.getString(R.string.text_save));
        saveButton.setOnClickListener(v -> onSubmitClick(v));
        saveButton.setPadding(0, 0, 0, 0);
        // 53 by 27 dp, converted to pixels for the current screen density.
        ViewGroup.LayoutParams params = LayoutParamsUtils
                .createLayoutParams(DisplayUtil.dp2px(53), DisplayUtil.dp2px(27));
        saveButton.setLayoutParams(params);
        return saveButton;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        recordId = getIntent().getStringExtra("id");
        originalDesc = getIntent().getStringExtra("desc");
        etDesc.setText(originalDesc);
        // textChanges emits the initial text at once, so the counter is correct before any typing.
        // bindToLifecycle ends the subscription along with the activity.
        RxTextView.textChanges(etDesc)
                .compose(bindToLifecycle())
                .subscribe(c -> mTVTip.setText(c.length() + ""));
    }

    public void finishWithResult() {
        Intent data = new Intent();
        // The empty-string prefix only forces a String; the value is whatever the editor holds at
        // this moment.
        data.putExtra(resultKey, "" + etDesc.getText().toString());
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public ModifyDescPresenter newPresenter() {
        return new ModifyDescPresenter();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_modify_desc;
    }
}
