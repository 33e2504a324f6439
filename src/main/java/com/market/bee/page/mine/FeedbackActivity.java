/*
 * Each picked image is added to both lists, shown as a thumbnail ahead of the row's last child and
 * uploaded at once as an UploadImgBean. Submit joins whatever non-empty keys those beans hold at
 * that moment. The checked radio button's label gives the type, and the three text fields are sent
 * trimmed.
 */
package com.market.bee.page.mine;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.market.bee.R;
import com.market.bee.base.BaseActivity;
import com.market.bee.common.imageloader.ImageLoader;
import com.market.bee.common.imageloader.ImageRequest;
import com.market.bee.domain.bean.UploadImgBean;
import com.market.bee.presenter.FeedbackPresenter;
import com.market.bee.util2.ActivityNavigator;
import com.market.bee.widget.dialog.SelectPicDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Feedback form: a type, the content, QQ and/or phone, and images that are uploaded as soon as
 * they are picked (camera request 1, album request 2).
 */
public class FeedbackActivity extends BaseActivity<FeedbackPresenter> {

    /**
     * Not set in this class. onActivityResult reads it as the file path for a camera result
     * (request 1).
     */
    String cameraImageUri;
    /**
     * Holds the local paths of the accepted picks, in order; submit does not read this list.
     */
    ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * Holds the same picks as the UploadImgBean objects handed to the presenter. Submit reads
     * their keys, so an image whose key is still empty is left out.
     */
    private final List<UploadImgBean> images = new ArrayList<>();

    private RadioGroup mRGType;
    private EditText mETContent;
    private EditText mETQQ;
    private EditText mETPhone;
    private LinearLayout mLyImages;

    /**
     * Puts userId into the launch extras under the key "userId".
     */
    public static void start(Context context, String userId) {
        Bundle extras = new Bundle();
        extras.putString("userId", userId);
        ActivityNavigator.start(context, FeedbackActivity.class, extras);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public FeedbackPresenter newPresenter() {
        return new FeedbackPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mRGType = findViewById(R.id.rg_type_feedback);
        mETContent = findViewById(R.id.et_content_feedback);
        mETQQ = findViewById(R.id.et_qq_feedback);
        mETPhone = findViewById(R.id.et_phone_feedback);
        mLyImages = findViewById(R.id.ly_images_feedback);
        findViewById(R.id.tv_add_image_feedback).setOnClickListener(v -> getRxPermissions()
                .request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        SelectPicDialog.show(this).setListener(new FeedbackPhotoPickerCallback(this));
                    } else {
                        showTs(getString(R.string.text_please_agree_to_authorize));
                    }
                }));
        findViewById(R.id.tv_submit_feedback).setOnClickListener(v -> submit());
    }

    private void submit() {
        // With no radio button checked, the id is -1 and findViewById returns null, so the type is
        // sent as an empty string.
        RadioButton type = findViewById(mRGType.getCheckedRadioButtonId());
        StringBuilder keys = new StringBuilder();
        for (UploadImgBean image : images) {
            if (TextUtils.isEmpty(image.getImgKey())) continue;
            // Keys "a", "" and "b" give "a,b", because a comma is added only between kept keys.
            if (keys.length() > 0) keys.append(',');
            keys.append(image.getImgKey());
        }
        getPresenter().submitFeedback(type == null ? "" : type.getText().toString(),
                mETContent.getText().toString().trim(), mETQQ.getText().toString().trim(),
                mETPhone.getText().toString().trim(), keys.toString());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick adds nothing.
        if (resultCode != Activity.RESULT_OK) return;
        String path = null;
        if (requestCode == 1) {
            path = cameraImageUri;
        } else if (requestCode == 2 && data != null && data.getStringArrayListExtra("select_result") != null) {
            // MultiImageSelector answers the picked files' paths.
            path = data.getStringArrayListExtra("select_result").get(0);
        }
        // An empty path adds nothing, for example when the request code is unknown or the camera
        // path was never set.
        if (TextUtils.isEmpty(path)) return;
        imagePaths.add(path);
        UploadImgBean image = new UploadImgBean(path);
        images.add(image);
        ImageView thumb = new ImageView(this);
        thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Each thumbnail is square, and both sides equal the row's height at that moment.
        int size = mLyImages.getHeight();
        // The thumbnail is inserted before the current last child, so that child stays last.
        mLyImages.addView(thumb, mLyImages.getChildCount() - 1, new LinearLayout.LayoutParams(size, size));
        ImageLoader.with((Activity) this).display(ImageRequest.of(Uri.fromFile(new File(path)).toString()), thumb);
        // The presenter receives the same bean object that is in images, so the key it carries is
        // what submit reads.
        getPresenter().uploadImage(image);
    }

    public void onSubmitSuccess() {
        dismissLoadingDialog();
        showTs("提交成功，感谢您的反馈");
        finish();
    }
}
