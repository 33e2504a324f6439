/*
 * Nickname edit screen launched for a result with the current nickname and a record id. The
 * title-bar Save button checks the input. Empty input shows a toast, and an unchanged name just
 * closes the screen. A changed name goes to the presenter. finishWithResult returns the field's
 * text with the request code's string form as the key.
 */
package com.market.bee.page.userInfo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.market.bee.R;
import com.market.bee.base.BaseTitleXActivity;
import com.market.bee.domain.helper.ModifyNickNamePresenter;
import com.market.bee.input.ClickFocusBinder;
import com.market.bee.util2.DisplayUtil;
import com.market.bee.util2.LayoutParamsUtils;
import com.market.bee.util2.ResourceUtils;

/**
 * 昵称修改
 */
public class ModifyNickNameActivity extends BaseTitleXActivity<ModifyNickNamePresenter> {

    @BindView(R.id.et_nickname_str)
    EditText mEtNicknameStr;

    String originalNickName;
    String recordId;

    /**
     * Static and rewritten by each start call, so it holds the latest request code.
     */
    static String resultKey;

    private Button saveButton;

    public static void start(Activity activity, String nickName, String id, int requestCode) {
        // Example: requestCode 3 yields the key "3".
        resultKey = requestCode + "";
        Router.newIntent(activity)
                .putString("nickName", nickName)
                .putString("id", id)
                .requestCode(requestCode)
                .to(ModifyNickNameActivity.class)
                .launch();
    }

    /**
     * Clears the field; setText(null) leaves it empty.
     */
    @OnClick(R.id.iv_nickname_delete)
    public void onViewClicked() {
        mEtNicknameStr.setText(null);
    }

    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);
        setContentBackgroundColor(Color.WHITE);
        // rootView is cast to a ViewGroup for ClickFocusBinder, so it must be one.
        ClickFocusBinder clickFocusBinder = new ClickFocusBinder((ViewGroup) rootView);
        clickFocusBinder.bindFocusAndClick();
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.label_modify_nickname);
    }

    @Override
    protected View createRightView() {
        // A 53 by 27 dp Save button built in code; its clicks run onSubmitClick.
        saveButton = new Button(this);
        saveButton.setBackgroundResource(R.drawable.selector_primary_button);
        saveButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        saveButton.setTextColor(Color.WHITE);
        saveButton.setText(ResourceUtils.getString(R.string.text_save));
        saveButton.setOnClickListener(v -> onSubmitClick(v));
        saveButton.setPadding(0, 0, 0, 0);
        ViewGroup.LayoutParams params = LayoutParamsUtils
                .createLayoutParams(DisplayUtil.dp2px(53), DisplayUtil.dp2px(27));
        saveButton.setLayoutParams(params);
        return saveButton;
    }

    private void onSubmitClick(View view) {
        String newName = mEtNicknameStr.getText().toString();
        // TextUtils.isEmpty treats null and "" alike; a name of only spaces passes this check.
        if (TextUtils.isEmpty(newName)) {
            Toast.makeText(this, "请输入昵称", Toast.LENGTH_SHORT).show();
        }
        else {
            // If originalNickName is null, any non-empty name counts as changed.
            if (!newName.equals(originalNickName)) {
                getPresenter().updateNickName(newName);
            }
            else {
                // Closing without setResult leaves the caller with RESULT_CANCELED.
                finish();
            }
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Reads the extras under the same keys that start wrote.
        recordId = getIntent().getStringExtra("id");
        originalNickName = getIntent().getStringExtra("nickName");
        mEtNicknameStr.setText(originalNickName);
    }

    public void finishWithResult() {
        Intent data = new Intent();
        data.putExtra(resultKey, "" + mEtNicknameStr.getText().toString());
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public ModifyNickNamePresenter newPresenter() {
        return new ModifyNickNamePresenter();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_modify_nick_name;
    }
}
