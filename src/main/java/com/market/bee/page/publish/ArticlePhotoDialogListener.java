/*
 * Wires the article publish screen's picture dialog to photo requests. Taking a photo stores the
 * path returned by Kits.PHOTO.takePhoto in the fragment's cameraPath. Picking from the album
 * starts an album request under RequestCodes.PICK_ALBUM.
 */
package com.market.bee.page.publish;

import cn.droidlover.xdroidmvp.kit.Kits;

import com.market.bee.bean.constant.RequestCodes;
import com.market.bee.widget.dialog.SelectPicDialog;

class ArticlePhotoDialogListener implements SelectPicDialog.PickListener {

    final ArticlePublishFragment fragment;

    ArticlePhotoDialogListener(ArticlePublishFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTakePhoto() {
        fragment.cameraPath = Kits.PHOTO.takePhoto(fragment.getActivity(), "com.market.bee", RequestCodes.TAKE_PHOTO);
    }

    @Override
    public void onPickAlbum() {
        Kits.PHOTO.getImageFromAlbum(fragment.getActivity(), RequestCodes.PICK_ALBUM);
    }
}
