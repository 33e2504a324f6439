/*
 * Routes the two choices of a picture dialog to the feedback activity: taking a photo stores the
 * camera output Uri on the activity, and picking from the album opens a single-select picker
 * preselected with the activity's current image paths.
 */
package com.market.bee.page.mine;

import cn.droidlover.xdroidmvp.kit.Kits;

import com.market.bee.widget.dialog.SelectPicDialog;

import me.nereo.multi_image_selector.MultiImageSelector;

class FeedbackPhotoPickerCallback implements SelectPicDialog.PickListener {

    final FeedbackActivity activity;

    FeedbackPhotoPickerCallback(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTakePhoto() {
        activity.cameraImageUri
                = Kits.PHOTO.takePhoto(activity, "com.market.bee", 1);
    }

    @Override
    public void onPickAlbum() {
        MultiImageSelector.create(activity.context)
                .showCamera(false)
                .single()
                .origin(activity.imagePaths)
                .start(activity.context, 2);
    }
}
