/*
 * Connects the picture-choice dialog to AuthInfoEditFragment. Taking a photo stores the camera
 * image path on the fragment. Picking from the album opens a selector that allows exactly one
 * image and shows no camera tile. Each action starts under its own request code from RequestCodes.
 */
package com.market.bee.page.auth;

import cn.droidlover.xdroidmvp.kit.Kits;

import com.market.bee.bean.constant.RequestCodes;
import com.market.bee.widget.dialog.SelectPicDialog;

import me.nereo.multi_image_selector.MultiImageSelector;

/**
 * SelectPicDialog.PickListener 实现
 *
 */

class AuthPhotoPickerCallback implements SelectPicDialog.PickListener {
    final AuthInfoEditFragment fragment;

    AuthPhotoPickerCallback(AuthInfoEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTakePhoto() {
        // The path returned by takePhoto is kept on the fragment, because the photo result is
        // handled there and needs this path.
        fragment.cameraImagePath = Kits.PHOTO.takePhoto(fragment.getActivity(),
                        "com.market.bee", RequestCodes.REQUEST_TAKE_PHOTO);
    }

    @Override
    public void onPickAlbum() {
        MultiImageSelector.create().showCamera(false)
                .count(1)
                .single().start(fragment.context, RequestCodes.REQUEST_PICK_ALBUM);
    }
}
