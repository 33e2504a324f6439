/*
 * Collects a name and a card number from text fields, and card photos through a picker dialog.
 * Each photo result arrives in onActivityResult and is uploaded for the side tapped last.
 * onImageUploaded then stores the returned URL and shows the local file. Submit passes the trimmed
 * text and both URLs, and each URL stays null until its upload reports back. pickingFront ties
 * every result to the side that was tapped, so a later tap reassigns where the next result goes.
 */
package com.market.bee.page.auth;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;

import com.market.bee.R;
import com.market.bee.base.BaseMvpFragment;
import com.market.bee.bean.constant.RequestCodes;
import com.market.bee.common.imageloader.ImageLoader;
import com.market.bee.common.imageloader.ImageRequest;
import com.market.bee.presenter.auth.AuthInfoEditPresenter;
import com.market.bee.widget.dialog.SelectPicDialog;

import java.io.File;

/**
 * Real-name form: name, ID number and photos of both sides of the card, each uploaded when
 * picked; submit sends user/subAuthInfo and goes back to the status page.
 */
public class AuthInfoEditFragment extends BaseMvpFragment<AuthInfoEditPresenter> {

    /**
     * Not set in this class. onActivityResult reads it as the photo's path for REQUEST_TAKE_PHOTO.
     */
    String cameraImagePath;
    /**
     * Records the side the next result belongs to. It is set on tap and read in onActivityResult.
     */
    private boolean pickingFront;
    private String frontUrl;
    private String backUrl;

    private EditText mETName;
    private EditText mETCardNo;
    private ImageView mIVFront;
    private ImageView mIVBack;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_auth_info_edit;
    }

    @Override
    public AuthInfoEditPresenter newPresenter() {
        return new AuthInfoEditPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mETName = getView().findViewById(R.id.et_name_auth_edit);
        mETCardNo = getView().findViewById(R.id.et_card_auth_edit);
        mIVFront = getView().findViewById(R.id.iv_front_auth_edit);
        mIVBack = getView().findViewById(R.id.iv_back_auth_edit);
        mIVFront.setOnClickListener(v -> pickPhoto(true));
        mIVBack.setOnClickListener(v -> pickPhoto(false));
        // frontUrl and backUrl are sent as they are, and each is null until its upload has
        // reported back.
        getView().findViewById(R.id.tv_submit_auth_edit).setOnClickListener(v -> getPresenter().submit(
                mETName.getText().toString().trim(), mETCardNo.getText().toString().trim(), frontUrl, backUrl));
    }

    private void pickPhoto(boolean front) {
        pickingFront = front;
        // The three permissions are requested together. RxPermissions emits true only when all of
        // them are granted, so the dialog opens only in that case.
        getRxPermissions().request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        SelectPicDialog.show(getActivity()).setListener(new AuthPhotoPickerCallback(this));
                    } else {
                        showTs(getString(R.string.text_please_agree_to_authorize));
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick ends here and leaves the previous image and URL in place.
        if (resultCode != Activity.RESULT_OK) return;
        String path = null;
        if (requestCode == RequestCodes.REQUEST_TAKE_PHOTO) {
            path = cameraImagePath;
        } else if (requestCode == RequestCodes.REQUEST_PICK_ALBUM && data != null && data.getStringArrayListExtra("select_result") != null) {
            // MultiImageSelector answers the picked files' paths.
            path = data.getStringArrayListExtra("select_result").get(0);
        }
        // Only the first picked path is used. An empty path, for example from any other request
        // code, uploads nothing.
        if (!TextUtils.isEmpty(path)) getPresenter().uploadImage(path, pickingFront);
    }

    public void onImageUploaded(boolean front, String path, String url) {
        if (front) frontUrl = url;
        else backUrl = url;
        // Shows the local file through a file URI rather than the uploaded URL. The front flag
        // chooses which ImageView is filled.
        ImageLoader.with(this).display(ImageRequest.of(Uri.fromFile(new File(path)).toString()), front ? mIVFront : mIVBack);
    }

    public void onSubmitSuccess() {
        showTs("提交成功，请等待审核");
        // Pops back to the status fragment that the form was added over.
        getActivity().getSupportFragmentManager().popBackStack();
    }
}
