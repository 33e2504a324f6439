/*
 * Routes the two choices of a photo-picking dialog to the post detail screen. Taking a photo
 * starts the camera with the camera request code and keeps the returned value on the activity in
 * cameraImagePath. Picking from the album only starts the album picker.
 */
package com.market.bee.page;

import cn.droidlover.xdroidmvp.kit.Kits;

import com.market.bee.bean.constant.RequestCodes;
import com.market.bee.widget.dialog.SelectPicDialog;

class PostDetailPhotoListener implements SelectPicDialog.PickListener {
    final PostDetailActivity activity;

    PostDetailPhotoListener(PostDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTakePhoto() {
        activity.cameraImagePath = Kits.PHOTO.takePhoto(
                activity, "com.market.bee", RequestCodes.CAMERA_REQUEST);
    }

    @Override
    public void onPickAlbum() {
        Kits.PHOTO.getImageFromAlbum(activity, RequestCodes.ALBUM_REQUEST);
    }
}
