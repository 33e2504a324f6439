/*
 * Wires the short post publish screen's picture dialog to photo requests. Taking a photo stores
 * the returned capture path in the fragment's photoPath. Picking from the album opens a
 * multi-image selector under RequestCodes.PICK_ALBUM.
 */
package com.market.bee.page.publish;

import cn.droidlover.xdroidmvp.kit.Kits;

import com.market.bee.bean.constant.RequestCodes;
import com.market.bee.widget.dialog.SelectPicDialog;

import me.nereo.multi_image_selector.MultiImageSelector;

class ShortPostPhotoDialogListener implements SelectPicDialog.PickListener {

    final ShortPostPublishFragment fragment;

    ShortPostPhotoDialogListener(ShortPostPublishFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTakePhoto() {
        fragment.photoPath = Kits.PHOTO.takePhoto(fragment.getActivity(), "com.market.bee", RequestCodes.TAKE_PHOTO);
    }

    @Override
    public void onPickAlbum() {
        // Passing selectedImagePaths as origin opens the selector with those images already
        // ticked. The selector allows up to nine images and hides its own camera tile.
        MultiImageSelector.create().showCamera(false).
                count(9).multi().origin(fragment.selectedImagePaths).
                start(fragment.context, RequestCodes.PICK_ALBUM);
    }
}
