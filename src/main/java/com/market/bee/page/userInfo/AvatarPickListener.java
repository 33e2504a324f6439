package com.market.bee.page.userInfo;

import cn.droidlover.xdroidmvp.kit.Kits;

import com.market.bee.widget.dialog.SelectPicDialog;

/**
 * The request codes 1 and 2 used here must match REQUEST_TAKE_PHOTO and REQUEST_ALBUM in
 * UserInfoFragment.
 */
class AvatarPickListener implements SelectPicDialog.PickListener {
    final UserInfoFragment fragment;

    AvatarPickListener(UserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTakePhoto() {
        // The returned URI is kept on the fragment for onActivityResult.
        fragment.photoUri =
                Kits.PHOTO.takePhoto(fragment.getActivity(), "com.market.bee", 1);
    }

    @Override
    public void onPickAlbum() {
        Kits.PHOTO.getImageFromAlbum(fragment.getActivity(), 2);
    }
}
