/*
 * Shows the signed-in user's intro, birth date, gender, nickname and avatar, reading them from
 * UserSession into userInfo. Each birth or gender edit goes to the presenter with all four
 * editable fields. An avatar change runs as a chain: a permission request opens the picture
 * dialog, the camera or album result starts a crop screen, and an OK crop result passes its path
 * to changeAvatar. Nickname and intro edits open separate activities. A USER_INFO_UPDATED message,
 * registered in bindEvent and dropped in onDestroy, rereads the session and redraws every view.
 */
package com.market.bee.page.userInfo;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.kit.Kits;

import com.talrato.message.MessageDispatcher;
import com.talrato.message.MessageListener;
import com.talrato.util.DateUtils;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.market.bee.R;
import com.market.bee.app.UserSession;
import com.market.bee.base.BaseMvpFragment;
import com.market.bee.common.imageloader.ImageLoader;
import com.market.bee.common.imageloader.ImageRequest;
import com.market.bee.domain.bean.UserInfoBean;
import com.market.bee.event.MessageCodes;
import com.market.bee.domain.helper.UserInfoPresenter;
import com.market.bee.util2.FileUtils2;
import com.market.bee.widget.dialog.SelectPicDialog;
import com.market.bee.widget.dialog.SinglePickerDialog;
import com.market.bee.widget.tv.CompatTextView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 用户信息界面
 */
public class UserInfoFragment extends BaseMvpFragment<UserInfoPresenter>
        implements MessageListener {
    /**
     * REQUEST_TAKE_PHOTO and REQUEST_ALBUM are also the codes AvatarPickListener starts the
     * camera and album with, so onActivityResult matches their results.
     */
    static final int REQUEST_TAKE_PHOTO = 1;
    static final int REQUEST_ALBUM = 2;
    /**
     * Request code for the crop screen started from onActivityResult; the cropped file is located
     * through cropPath, not through the result Intent.
     */
    private static final int REQUEST_CROP = 3;
    /**
     * Passed to both ModifyDescActivity and ModifyNickNameActivity; onActivityResult has no case
     * for it, so a result with this code is ignored.
     */
    private static final int REQUEST_MODIFY_TEXT = 4;
    private static final int EVENT_USER_INFO_UPDATED = 5;
    private static final int VALUE_SIX = 6;
    private static final int VALUE_SEVEN = 7;
    @BindView(R.id.ctv_brief_userinfo)
    CompatTextView mCTVIntro;
    @BindView(R.id.ctv_birth_userinfo)
    CompatTextView mCTVBirth;
    @BindView(R.id.ctv_gender_userinfo)
    CompatTextView mCTVGender;

    @BindView(R.id.ctv_nickname_userinfo)
    TextView mCTVNickname;

    @BindView(R.id.siv_avatar_userinfo)
    ImageView mIVAvatar;

    /**
     * Working copy of the session's user record, set in initData and onMessage; the pickers update
     * it before each updateUser call so the fields they don't edit are sent as they are.
     */
    private UserInfoBean userInfo;

    /**
     * Camera output URI string written by AvatarPickListener.onTakePhoto, which is why it is
     * package-visible; parsed in onActivityResult when the camera returns OK.
     */
    String photoUri;
    /**
     * Destination path returned by startPhotoZoom; kept between the crop launch and its result,
     * then handed to changeAvatar.
     */
    private String cropPath;

    /**
     * Opens a date picker limited to 1 January 1900 through the current time held by endDate,
     * preselecting the stored birth date if there is one. On confirm the date is formatted by
     * getYmd, shown, stored in userInfo and sent to the presenter.
     */
    private void showBirthPicker() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // Calendar months are zero-based, so (1900, 0, 1) is 1 January 1900.
        startDate.set(1900, 0, 1);
        TimePickerBuilder pvTime = new TimePickerBuilder(getContext(), (date, v) -> {
            String birth = Kits.Date.getYmd(date);
            mCTVBirth.setText(birth);
            userInfo.setBirth(birth);
            getPresenter().updateUser(userInfo.getAvatar(), userInfo.getSex(), birth, userInfo.getInfo());
        }).setRangDate(startDate, endDate)
                .setTitleText("")
                .setTitleColor(getResources().getColor(R.color.second_color))
                .setCancelColor(getResources().getColor(R.color.picker_cancel))
                .setSubmitColor(getResources().getColor(R.color.picker_confirm))
                .setTitleBgColor(getResources().getColor(R.color.bg_picker_title))
                .setTextColorOut(getResources().getColor(R.color.text_paragraph))
                .setTextColorCenter(getResources().getColor(R.color.text_hightlight))
                .setTitleSize(16)
                .setBgColor(Color.WHITE)
                .setContentTextSize(18);
        // With an empty birth string setDate is skipped, so selectedDate, which holds the current
        // time, is never applied.
        if (!TextUtils.isEmpty(userInfo.getBirth())) {
            Date date = DateUtils.parseDate(userInfo.getBirth());
            selectedDate.setTime(date);
            pvTime.setDate(selectedDate);
        }
        pvTime.build().show();
    }

    /**
     * Offers two entries whose positions map to sex codes: position 0 to 1 and position 1 to 2.
     * Any sex other than 1 preselects position 1, matching how initData shows any value other than
     * 1 as "女".
     */
    private void showGenderPicker() {
        List<SinglePickerDialog.PickerItem> list = new ArrayList<>();
        list.add(new SinglePickerDialog.PickerItem(getString(R.string.text_is_boy)));
        list.add(new SinglePickerDialog.PickerItem(getString(R.string.text_is_girl)));
        SinglePickerDialog.Builder builder =
                new SinglePickerDialog.Builder(getContext());
        builder.setCancelable(true)
                .setItems(list)
                .setSelectedPosition(userInfo.getSex() == 1 ? 0 : 1)//选中项的项数(从0开始)
                .setOnItemSelectedListener(new SinglePickerDialog.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(SinglePickerDialog.PickerItem pvr, int position) {
                        mCTVGender.setText(pvr.getText());
                        // Defaults to 1; the switch overrides it for the two listed positions, so
                        // position 1 sends 2.
                        int sex = 1;
                        switch (position) {
                            case 0: {
                                sex = 1;
                                break;
                            }
                            case 1: {
                                sex = 2;
                                break;
                            }
                        }
                        userInfo.setSex(sex);
                        getPresenter().updateUser(userInfo.getAvatar(), sex, userInfo.getBirth(), userInfo.getInfo());
                    }
                });
        SinglePickerDialog buildPickView = builder.build();
        buildPickView.show();
    }

    public static UserInfoFragment newInstance() {
        return new UserInfoFragment();
    }

    /**
     * Asks for the camera and both storage permissions in one request; the callback gets a single
     * granted flag, runs on the main thread because it shows UI, and opens the picture dialog only
     * when that flag is true.
     */
    private void requestAvatarPermission() {
        getRxPermissions()
                .request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(granted -> {
                    if (granted) {
                        SelectPicDialog.show(getActivity())
                                .setListener(new AvatarPickListener(this));
                    } else {
                        showTs(getString(R.string.text_please_agree_to_authorize));
                    }
                });
    }

    @Override
    public void bindEvent() {
        super.bindEvent();
        // Pairs with unregisterFromAll in onDestroy; onMessage reacts only to this code.
        MessageDispatcher.getInstance().register(MessageCodes.USER_INFO_UPDATED, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user_info;
    }

    /**
     * Reads the current user from UserSession and fills every view; sex 1 shows "男" and any other
     * value "女". The avatar loads as a circle with a placeholder drawable.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        userInfo = UserSession.getUserInfo();
        mCTVIntro.setText(userInfo.getInfo());
        mCTVBirth.setText(userInfo.getBirth());
        mCTVGender.setText(userInfo.getSex() == 1 ? "男" : "女");
        mCTVNickname.setText(userInfo.getName());
        ImageLoader.with(getContext()).display(
                ImageRequest.of(userInfo.getAvatar())
                        .circle()
                        .placeholder(R.drawable.shape_avatar_place_holder),
                mIVAvatar);
    }

    /**
     * Routes the three picture request codes: album and camera results both start the crop screen,
     * and only an OK crop result uploads. Other codes do nothing here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_ALBUM:
                // A cancelled album pick can return no Intent; returning here avoids calling
                // getData on null.
                if (data == null) {
                    return;
                }
                Uri albumPath = data.getData();
                String albumFilePath;
                if (Build.VERSION.SDK_INT >= 19) {
                    // 4.4及以上系统使用这个方法处理图片
                    albumFilePath = FileUtils2.getPathFromUri(getActivity(), albumPath);
                } else {
                    albumFilePath = FileUtils2.getPathFromUri(getActivity(), albumPath);
                }
                // An empty or null path from getPathFromUri skips cropping, leaving cropPath at
                // its previous value.
                if (!TextUtils.isEmpty(albumFilePath)) {
                    File oldFile = new File(albumFilePath);
                    cropPath = Kits.PHOTO.startPhotoZoom(getActivity(), oldFile, REQUEST_CROP);
                }
                break;
            case REQUEST_TAKE_PHOTO:
                // photoUri is read only on RESULT_OK; it was set when the camera was launched.
                if (resultCode != Activity.RESULT_OK) {
                    return;
                }
                Uri targetUri = Uri.parse(photoUri);
                String filePath = targetUri.getPath();
                FileUtils2.scanFile(photoUri, getContext());
                File file1 = new File(filePath);
                cropPath = Kits.PHOTO.startPhotoZoom(getActivity(), file1, REQUEST_CROP);
                break;
            case REQUEST_CROP:
                if (resultCode == Activity.RESULT_OK) {
                    // cropPath was set when the crop screen was started from the album or camera
                    // case.
                    getPresenter().changeAvatar(cropPath);
                }
                break;
        }
    }

    /**
     * One handler for six views; the avatar image and its tip text both lead to the permission
     * request.
     */
    @OnClick({R.id.siv_avatar_userinfo,
            R.id.ly_nickname_userinfo,
            R.id.ly_birth_userinfo,
            R.id.ly_gender_userinfo,
            R.id.ly_brief_userinfo,
            R.id.tv_tip_avatar_userinfo
    })
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.siv_avatar_userinfo:
            case R.id.tv_tip_avatar_userinfo: {
                requestAvatarPermission();
                break;
            }
            case R.id.ly_birth_userinfo: {
                showBirthPicker();
                break;
            }
            case R.id.ly_gender_userinfo: {
                showGenderPicker();
                break;
            }
            case R.id.ly_brief_userinfo: {
                // Intro and nickname edits each open their own activity with the user id and
                // current text, both using REQUEST_MODIFY_TEXT.
                ModifyDescActivity.start(context, userInfo.getId(), mCTVIntro.getText().toString(), REQUEST_MODIFY_TEXT);
                break;
            }
            case R.id.ly_nickname_userinfo:
                ModifyNickNameActivity.start(context, userInfo.getName(), userInfo.getId(), REQUEST_MODIFY_TEXT);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in bindEvent.
        MessageDispatcher.getInstance().unregisterFromAll(this);
    }

    @Override
    public UserInfoPresenter newPresenter() {
        return new UserInfoPresenter();
    }


    /**
     * On USER_INFO_UPDATED, rereads the session and redraws the views the same way initData does;
     * other message codes are ignored.
     */
    @Override
    public void onMessage(Message msg) {
        if (msg.what == MessageCodes.USER_INFO_UPDATED) {
            userInfo = UserSession.getUserInfo();
            mCTVIntro.setText(userInfo.getInfo());
            mCTVBirth.setText(userInfo.getBirth());
            mCTVGender.setText(userInfo.getSex() == 1 ? "男" : "女");
            mCTVNickname.setText(userInfo.getName());
            ImageLoader.with(getContext()).display(
                    ImageRequest.of(userInfo.getAvatar())
                            .circle()
                            .placeholder(R.drawable.shape_avatar_place_holder),
                    mIVAvatar);
        }
    }
}
