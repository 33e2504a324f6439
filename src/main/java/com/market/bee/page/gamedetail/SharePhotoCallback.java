/*
 * Forwards the two choices of SelectPicDialog to the Kits photo helper. It starts the camera or
 * the album for GameDetailActivity, each with its own request code, so the activity's result
 * handling can tell them apart.
 */
package com.market.bee.page.gamedetail;

import cn.droidlover.xdroidmvp.kit.Kits;

import com.market.bee.bean.constant.RequestCodes;
import com.market.bee.widget.dialog.SelectPicDialog;

/**
 * GameDetailActivity 选择图片（拍照或相册）时的回调
 */
class SharePhotoCallback implements SelectPicDialog.PickListener {

    final GameDetailActivity activity;

    SharePhotoCallback(GameDetailActivity instance) {
        activity = instance;
    }

    /**
     * The path returned by takePhoto is kept on the activity, where handling of the TAKE_PHOTO
     * result can read it.
     */
    @Override
    public void onTakePhoto() {
        //去拍照
        activity.cameraImagePath = Kits.PHOTO.takePhoto(activity, "com.market.bee", RequestCodes.TAKE_PHOTO);
    }

    @Override
    public void onPickAlbum() {
        //去相册
        Kits.PHOTO.getImageFromAlbum(activity, RequestCodes.PICK_ALBUM);
    }

}
