/*
 * Handles the two choices of the picture dialog. Taking a photo stores the camera output URI in
 * the fragment's photoUri, which the fragment's result handler later parses. Picking from the
 * album only launches it. Both use the fragment's request codes.
 */
package com.market.bee.page.userInfo;

import cn.droidlover.xdroidmvp.kit.Kits;

import com.market.bee.widget.dialog.SelectPicDialog;

class AvatarPickListener implements SelectPicDialog.PickListener {
    final UserInfoFragment fragment;

    AvatarPickListener(UserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTakePhoto() {
        fragment.photoUri =
                Kits.PHOTO.takePhoto(fragment.getActivity(), "com.market.bee", UserInfoFragment.REQUEST_TAKE_PHOTO);
    }

    @Override
    public void onPickAlbum() {
        Kits.PHOTO.getImageFromAlbum(fragment.getActivity(), UserInfoFragment.REQUEST_ALBUM);
    }
}
