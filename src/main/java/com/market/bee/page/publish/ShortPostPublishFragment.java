/*
 * Lets the user write a short post with text, @-mentions and either a set of images or a single
 * video, then sends it through ShortPostPublishPresenter. initData reads the category from the
 * arguments and may offer to restore a saved draft. onClick, the permission requests and
 * onActivityResult fill selectedImagePaths or videoPath, with each new pick clearing the other
 * kind, and updateMediaViews redraws the media area from those two fields. publish checks the text
 * and files behind the publishing flag, onPublishFailed clears that flag, and the "enable_publish"
 * action tracks whether trimmed text is non-empty.
 */
package com.market.bee.page.publish;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.kit.VideoUtils;
import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerManager;

import com.talrato.message.MessageDispatcher;
import com.talrato.message.action.ActionRegistry;
import com.talrato.util.CollectionUtils;
import com.talrato.util.ToastUtils;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.market.bee.R;
import com.market.bee.adapter.PicGridAdapter;
import com.market.bee.base.BaseMvpFragment;
import com.market.bee.bean.constant.RequestCodes;
import com.market.bee.common.imageloader.GlideHelper;
import com.market.bee.common.imageloader.ImageLoader;
import com.market.bee.components.player.BeeFlowPlayer;
import com.market.bee.domain.bean.ArticleItemBean;
import com.market.bee.domain.bean.InsertModel;
import com.market.bee.domain.bean.UserInfoBean;
import com.market.bee.domain.db.ArticleDraftEntry;
import com.market.bee.domain.db.ArticleDraftManager;
import com.market.bee.domain.helper.ShortPostPublishPresenter;
import com.market.bee.event.MessageCodes;
import com.market.bee.input.ClickFocusBinder;
import com.market.bee.util.PickerFactory;
import com.market.bee.util2.DisplayUtil;
import com.market.bee.util2.FileUtils2;
import com.market.bee.util2.RemindTextUtil;
import com.market.bee.util2.ViewUtils;
import com.market.bee.page.gamedetail.GameCommentAUserActivity;
import com.market.bee.widget.RichEditor;
import com.market.bee.widget.dialog.DoubleButtonDialog;
import com.market.bee.widget.dialog.SelectPicDialog;
import com.market.bee.widget.recyclerview.ItemDecorations.GridSpacingDecoration;
import com.market.bee.widget.recyclerview.ScrollSetGridLayoutManager;

import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Fragment of editor is to provide inputting richText.
 */

public class ShortPostPublishFragment extends BaseMvpFragment<ShortPostPublishPresenter> {

    /**
     * The keys written here are the ones initData reads back. A cateId of 0 makes initData finish
     * the activity.
     */
    public static Bundle buildArguments(int cateId, String cateName) {
        Bundle data = new Bundle();
        data.putInt("arg_article_publish_cate_id", cateId);
        data.putString("arg_article_publish_cate_name", cateName);
        return data;
    }

    /**
     * Same as newInstance, but for callers that already built the Bundle, for example with
     * buildArguments.
     */
    public static ShortPostPublishFragment newInstanceWithArgs(Bundle arguments) {
        ShortPostPublishFragment fragment = new ShortPostPublishFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @BindView(R.id.ret_short_post_publish_content)
    RichEditor mRETContent;
    @BindView(R.id.tv_short_post_publish_cate_name)
    TextView mTVCateName;
    @BindView(R.id.iv_short_post_publish_cate_switch)
    ImageView mIVCateTypeSwitch;
    @BindView(R.id.fl_short_post_publish_video)
    FrameLayout mFLVideo;
    @BindView(R.id.iv_short_post_publish_pic_select)
    ImageView mIVImgSelect;
    @BindView(R.id.iv_short_post_publish_video_select)
    ImageView mIVVideoSelect;
    @BindView(R.id.jz_player)
    BeeFlowPlayer mBeeFlowPlayer;
    @BindView(R.id.rcy_iv_short_post_publish)
    RecyclerView mRecyclerView;
    /**
     * Child 0 holds the image grid and child 1 the video player, as chosen in updateMediaViews.
     */
    @BindView(R.id.vs_iv_short_post_publish)
    ViewSwitcher mViewSwitcher;

    /**
     * Stays null until initImageList first runs, so every path that touches the adapter calls
     * initImageList before it.
     */
    private PicGridAdapter imageAdapter;
    private ImageLoader imageLoader;

    /**
     * Used only as the draft type for switchable categories. The two constants below are cateId
     * values, and only those two allow switching category.
     */
    private static final int TYPE_SHORT_POST = 1;

    private static final int TYPE_CATE_GUIDE = 2;

    private static final int TYPE_CATE_WATER = 3;

    private int pendingMediaType; //暂存媒体选择请求类型

    /**
     * On grant, opens the album video picker; the chosen video comes back as REQUEST_PICK_VIDEO in
     * onActivityResult. The result is observed on the main thread because it starts an activity or
     * shows a toast.
     */
    private void requestVideoFromAlbum() {
        getRxPermissions()
                .request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribeOn(Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(accept -> {
                    if (accept) {
                        Kits.Video.getVideoFromAlbum(getActivity(), RequestCodes.REQUEST_PICK_VIDEO);
                    } else {
                        showTs(getString(R.string.text_please_agree_to_authorize));
                    }
                });
    }

    /**
     * One-time setup of a three-column grid. The early return stops repeated picks from stacking
     * item decorations or replacing the adapter.
     */
    private void initImageList() {
        if (imageAdapter != null) {
            return;
        }
        int space = DisplayUtil.dp2px(7);
        int margin = getResources().getDimensionPixelOffset(R.dimen.margin_h_page_common);
        //item size
        int size = (int) Math.floor((DisplayUtil.getScreenWidth() - 2 * margin - 2 * space) * 1.0f / 3);
        mRecyclerView.setLayoutManager(new ScrollSetGridLayoutManager(getContext(), 3));
        ((ScrollSetGridLayoutManager) mRecyclerView.getLayoutManager()).setScrollEnabled(false);
        mRecyclerView.addItemDecoration(new GridSpacingDecoration(space, space, 3));
        // The 9 passed here has the same value as maxImageCount. The add cell goes through the
        // same permission flow as the picture-select button.
        imageAdapter = new PicGridAdapter(getContext(), size, 9, new PicGridAdapter.PicClickListener() {
            @Override
            public void onAddClicked() {
                requestMediaPermission(2);
            }

            @Override
            public void onDeleteClicked(int position, String path) {
                // A delete is applied only if the position is in range and the path still matches.
                // A click against a stale position therefore removes nothing, and the list and
                // adapter are trimmed at the same index so they stay aligned.
                if (position >= 0 && position < selectedImagePaths.size() && path.equals(selectedImagePaths.get(position))) {
                    selectedImagePaths.remove(position);
                    imageAdapter.removeAt(position);
                    // Removing the last image returns the media area to the empty state, with both
                    // pick buttons shown.
                    if (selectedImagePaths.size() == 0)
                        updateMediaViews();
                }
            }
        });
        mRecyclerView.setAdapter(imageAdapter);
    }

    @OnClick({R.id.iv_short_post_publish_remind,
            R.id.iv_short_post_publish_pic_select,
            R.id.iv_short_post_publish_video_select,
            R.id.ly_short_post_publish_cate,
            R.id.ly_short_post_publish_media_entry,
            R.id.iv_short_post_publish_video_delete,})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.ly_short_post_publish_cate:
                // The picker opens only while the switch icon is visible, which initData allows
                // only for the switchable categories.
                if (mIVCateTypeSwitch.getVisibility() == View.VISIBLE) {
                    ViewUtils.hideKeyboard(view);
                    showCatePicker();
                }
                break;

            case R.id.iv_short_post_publish_pic_select:
                requestMediaPermission(2);
                break;
            case R.id.iv_short_post_publish_video_select:
                requestVideoFromAlbum();
                break;
            case R.id.iv_short_post_publish_video_delete:
                // Playback must stop before videoPath is cleared, because stopVideoIfPlaying
                // compares the player URL with videoPath and could no longer match it afterwards.
                stopVideoIfPlaying();
                videoPath = null;
                updateMediaViews();
                break;
            case R.id.iv_short_post_publish_remind:
                // The chosen user comes back as REQUEST_REMIND_USER and is inserted as an
                // @-mention in onActivityResult.
                startActivityForResult(new Intent(getContext(), GameCommentAUserActivity.class), RequestCodes.REQUEST_REMIND_USER);
                break;
        }
    }

    @OnClick(R.id.alpha_cover)
    void onAlphaCoverClick(View v) {
        ViewUtils.hideKeyboard(v);
    }

    private String cateName;

    private int cateId;

    public static ShortPostPublishFragment newInstance(int cateId, String cateName) {
        ShortPostPublishFragment f = new ShortPostPublishFragment();
        f.setArguments(buildArguments(cateId, cateName));
        return f;
    }

    private final int maxImageCount = 9;

    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);

        RxTextView.textChanges(mRETContent)
                .subscribe(
                        vc -> {
                            // The text is trimmed, so content made only of spaces or newlines
                            // keeps publishing disabled.
                            ActionRegistry.getInstance().runParamAction("enable_publish", mRETContent.getText().toString().trim().length() > 0);
                        }
                );

        // Sets the starting media state: both pick buttons shown and the switcher hidden until
        // something is chosen.
        updateMediaViews();
    }

    public ImageLoader getImageLoader() {
        if (imageLoader == null) {
            imageLoader = ImageLoader.with(this);
        }
        return imageLoader;
    }

    @Override
    public ShortPostPublishPresenter newPresenter() {
        return new ShortPostPublishPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_short_post_publish;
    }

    ArrayList<String> selectedImagePaths = new ArrayList<>();
    String photoPath;
    private String videoPath;
    /**
     * One minute in milliseconds, compared against the picked video's duration in
     * onActivityResult.
     */
    private static final long MAX_VIDEO_DURATION_MS = 1000 * 60;


    /**
     * @return 是否可以切换帖子类别
     */
    private boolean isCateSwitchable() {
        // Only cateId 2 or 3 qualifies; for example, cateId 1 returns false, so the switch icon is
        // hidden and drafts use type 2.
        return cateId == TYPE_CATE_GUIDE || cateId == TYPE_CATE_WATER;
    }

    public boolean hasUnsavedContent() {
        // Any non-blank text, a video or at least one image counts, so media alone with no text
        // still counts as unsaved.
        return mRETContent.getText().toString().trim().length() > 0 || !TextUtils.isEmpty(videoPath) || CollectionUtils.isNotEmpty(selectedImagePaths);
    }

    private void stopVideoIfPlaying() {
        if (!TextUtils.isEmpty(videoPath) && JZVideoPlayerManager.getCurrentJzvd() != null && JZVideoPlayerManager.getCurrentJzvd().getCurrentUrl().equals("file://" + videoPath)) {
            JZVideoPlayer.goOnPlayOnPause();
        }
    }

    private void updateMediaViews() {
        // There are three states: nothing chosen shows both buttons; images show grid child 0 and
        // hide the video button; a video shows child 1 and hides the image button.
        if (CollectionUtils.isEmpty(selectedImagePaths) && TextUtils.isEmpty(videoPath)) {
            mIVImgSelect.setVisibility(View.VISIBLE);
            mIVVideoSelect.setVisibility(View.VISIBLE);
            mViewSwitcher.setVisibility(View.GONE);
        } else {
            mViewSwitcher.setVisibility(View.VISIBLE);
            //仅可存在3项中的1项(图片/视频/未选择
            if (CollectionUtils.isNotEmpty(selectedImagePaths)) {
                mViewSwitcher.setDisplayedChild(0);
                mIVVideoSelect.setVisibility(View.GONE);
                mIVImgSelect.setVisibility(View.VISIBLE);
            } else {
                mViewSwitcher.setDisplayedChild(1);
                mIVVideoSelect.setVisibility(View.VISIBLE);
                mIVImgSelect.setVisibility(View.GONE);
            }
        }
    }

    private void showCatePicker() {
        List<String> itemList = new ArrayList<>();
        itemList.add("\u653b\u7565");
        itemList.add("\u704c\u6c34");
        // The picked index maps to the category: index 0 becomes TYPE_CATE_GUIDE and any other
        // index becomes TYPE_CATE_WATER, and the label shown is the list entry at that index.
        final com.bigkoo.pickerview.view.OptionsPickerView pickerView = PickerFactory.createOptionPicker(getContext(), "", (options1, options2, options3, v) -> {
            cateName = itemList.get(options1);
            mTVCateName.setText(cateName);
            cateId = options1 == 0 ? TYPE_CATE_GUIDE : TYPE_CATE_WATER;
        }).build();
        pickerView.setPicker(itemList);
        // Preselects the current category: index 0 for TYPE_CATE_GUIDE, otherwise index 1.
        pickerView.setSelectOptions(cateId == TYPE_CATE_GUIDE ? 0 : 1);
        pickerView.show();
    }

    private boolean publishing = false;

    public void publish() {
        // The flag blocks overlapping publishes. Every early return below resets it, and so does
        // onPublishFailed, so the user can try again.
        if (publishing) {
            return;
        }
        publishing = true;
        stopVideoIfPlaying();

        // The whole trimmed body serves as the title and is later passed as both title and
        // content.
        String title = mRETContent.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            // Clears text that was only whitespace before showing the toast.
            mRETContent.setText("");
            publishing = false;
            showTs("\u8bf7\u8f93\u5165\u5e16\u5b50\u5185\u5bb9");
            return;
        }
        /**
         * 暂存数据验证
         */
        if (!TextUtils.isEmpty(videoPath)) {
            // A video is checked first and, when present, the images are not checked, since only
            // one kind of media is kept at a time.
            File file = new File(videoPath);
            if (!file.exists()) {
                showTs(getString(R.string.tip_video_data_error_on_upload));
                publishing = false;
                return;
            }
        } else if (CollectionUtils.isNotEmpty(selectedImagePaths)) {
            for (int i = 0; i < selectedImagePaths.size(); i++) {
                File file = new File(selectedImagePaths.get(i));
                if (!file.exists()) {
                    showTs(getString(R.string.tip_img_data_error_on_upload));
                    publishing = false;
                    return;
                }
            }
        }

        // Mention user ids are collected from the editor's insert models before those mentions are
        // rewritten into tags in the text.
        ArrayList<String> remindList = new ArrayList<>();
        // Disables publishing while the request runs. onPublishFailed re-enables it based on the
        // current text.
        ActionRegistry.getInstance().runParamAction("enable_publish", false);

        List<InsertModel> insertModelList = mRETContent.getRichInsertList();
        for (int i = 0; i < insertModelList.size(); i++) {
            remindList.add(insertModelList.get(i).getUserId());
        }
        title = RemindTextUtil.insertRemindTags(title, insertModelList);

        // A video takes precedence; otherwise the image list is sent, and it may be empty, which
        // gives a text-only post.
        if (!TextUtils.isEmpty(videoPath)) {
            getPresenter().publishPost(cateId, title, title, videoPath, remindList);
        } else {
            getPresenter().publishPostWithImages(cateId, title, title, selectedImagePaths, remindList);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Bundle data = getArguments();
        if (data != null) {
            // A missing argument defaults to 0, which the check below treats as an error.
            cateId = data.getInt("arg_article_publish_cate_id", 0);
            cateName = data.getString("arg_article_publish_cate_name", "");
            mTVCateName.setText(cateName);
        }
        if (cateId == 0) {
            // Without a category the screen cannot publish, so it shows a toast and closes the
            // activity.
            showTs("\u6570\u636e\u5f02\u5e38\u9000\u51fa");
            getActivity().finish();
            return;
        }

        if (isCateSwitchable()) {
            mIVCateTypeSwitch.setVisibility(View.VISIBLE);
        } else {
            mIVCateTypeSwitch.setVisibility(View.GONE);
        }

        ClickFocusBinder clickFocusBinder = new ClickFocusBinder((ViewGroup) mRootView);
        clickFocusBinder.bindFocusAndClick();

        // The draft type is 1 for switchable categories and 2 otherwise, matching the type
        // saveDraft writes under.
        final ArticleDraftEntry draft = ArticleDraftManager.getInstance().getDraftByType(isCateSwitchable() ? 1 : 2);
        if (draft != null) { //如果存在帖子草稿,则提示是否加载草稿
            new DoubleButtonDialog.Builder(getContext())
                    .setDismissOnClick(true)
                    .setCancelable(true)
                    .setCancelText(getString(R.string.label_load_deny))
                    .setConfirmText(getString(R.string.label_load_allow))
                    .setContentText(getString(R.string.tip_load_draft))
                    .setTouchOutside(false)
                    .setListener(new DoubleButtonDialog.DoubleButtonListener() {
                        @Override
                        public void onConfirm() {
                            // The stored draft is deleted before it is restored, so it is not
                            // offered again unless saveDraft writes a new one.
                            ArticleDraftManager.getInstance().deleteDraft(draft.getContentType());
                            restoreDraft(draft);
                        }

                        // Nothing is deleted here, so the draft stays stored and is offered again
                        // the next time the screen opens.
                        @Override
                        public void onCancel() {
                            //点击取消后不加载草稿
                        }
                    }).build().show();
        }

    }

    public void saveDraft() {
        // Saved under the type initData looks up: 1 for switchable categories, otherwise 2. The
        // content keeps remind tags so restoreDraft can rebuild mentions with setRemindText.
        int type = isCateSwitchable() ? TYPE_SHORT_POST : 2;
        String content = mRETContent.getText().toString().trim();
        content = RemindTextUtil.insertRemindTags(content, mRETContent.getRichInsertList());
        ArticleDraftManager.getInstance().saveDraft(type, content, selectedImagePaths, videoPath);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //选择多张图片后,更新图片列表
        if (requestCode == RequestCodes.REQUEST_PICK_IMAGES) {
            if (resultCode == Activity.RESULT_OK) {
                // A picker result replaces the whole image selection instead of adding to it, and
                // it also drops any chosen video.
                List<String> result = data.getStringArrayListExtra("select_result");
                if (result == null || result.size() < 1) {
                    return;
                }
                selectedImagePaths.clear();
                selectedImagePaths.addAll(result);
                initImageList();
                imageAdapter.setPaths(selectedImagePaths);
                videoPath = null;
                updateMediaViews();
            }
        } else if (requestCode == RequestCodes.REQUEST_TAKE_PHOTO) { //拍照回调
            if (resultCode == Activity.RESULT_OK) {
                //添加拍摄的图片
                initImageList();
                // The captured photo is appended to the existing images. Its file path is taken
                // from photoPath parsed as a Uri.
                Uri uri = Uri.parse(photoPath);
                String oldPath = uri.getPath();
                FileUtils2.scanFile(photoPath, getContext());
                selectedImagePaths.add(oldPath);
                imageAdapter.addPath(oldPath);
                videoPath = null;
                updateMediaViews();
            }
        } else if (requestCode == RequestCodes.REQUEST_PICK_VIDEO) { //选择本地视频
            if (resultCode != Activity.RESULT_OK) {
                return;
            }
            if (data == null) {
                return;
            }
            Uri uri = data.getData();
            // The previous path is kept so that rejecting an over-long video leaves the earlier
            // video selected.
            String previousVideoPath = videoPath;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                videoPath = FileUtils2.getPathFromUri(getActivity(), uri);
            } else {
                videoPath = FileUtils2.getPathFromUri(getActivity(), uri);
            }
            // For example, a 75000 ms video exceeds the 60000 ms limit, so it is refused with a
            // toast.
            if (VideoUtils.analyzeVideoProperties(getContext(), videoPath).getDuration() > MAX_VIDEO_DURATION_MS) {
                ToastUtils.show(getContext(), R.string.warn_video_over_duration);
                videoPath = previousVideoPath;
                return;
            }
            // Choosing a video discards any selected images, keeping only one kind of media.
            selectedImagePaths.clear();
            uri = Uri.fromFile(new File(videoPath));
            mBeeFlowPlayer.muteWhenIdle = false;

            mBeeFlowPlayer.setUp(uri.toString(), 0, "");

            // Both caches are skipped so the thumbnail reflects the file at this path now, not an
            // earlier image loaded from the same URI.
            GlideHelper.getRequestManager(getContext())
                    .load(uri)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .error(R.drawable.bg_img_missing)
                    .into(mBeeFlowPlayer.thumbImageView);
            updateMediaViews();
        } else if (requestCode == RequestCodes.REQUEST_REMIND_USER) {
            if (data != null) {
                UserInfoBean user = (UserInfoBean) data.getSerializableExtra("data");
                // The mention is stored in the editor as an insert model, which publish and
                // saveDraft later read through getRichInsertList.
                mRETContent.insert(new InsertModel("@", user.getName(), user.getId(), "#EA7F78"));
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses this screen's video when the fragment leaves the foreground.
        stopVideoIfPlaying();
    }

    public void onPublishSuccess(ArticleItemBean result) {
        showTs("\u53d1\u5e03\u6210\u529f");
        // The lists showing posts reload to show the new one.
        MessageDispatcher.getInstance().send(MessageCodes.ARTICLE_LIST_CHANGED);
        getActivity().finish();
    }

    public void onPublishFailed() {
        showTs("\u53d1\u5e03\u5931\u8d25");
        // Clears the guard and restores the publish state so the user can retry.
        publishing = false;
        ActionRegistry.getInstance().runParamAction("enable_publish", mRETContent.getText().toString().trim().length() > 0);
    }

    private void restoreDraft(ArticleDraftEntry draft) {
        if (!TextUtils.isEmpty(draft.getContent())) {
            // The stored content carries remind tags, which setRemindText turns back into mentions
            // in the editor.
            RemindTextUtil.setRemindText(draft.getContent(), mRETContent);
        }
        // A stored video takes precedence and drops any images. If the draft has neither, the
        // media area keeps the state bindUI gave it.
        videoPath = draft.getVideoPath();
        selectedImagePaths.clear();
        if (!TextUtils.isEmpty(videoPath)) {
            Uri uri = Uri.fromFile(new File(videoPath));
            mBeeFlowPlayer.muteWhenIdle = false;

            mBeeFlowPlayer.setUp(uri.toString(), 0, "");

            GlideHelper.getRequestManager(getContext())
                    .load(uri)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .error(R.drawable.bg_img_missing)
                    .into(mBeeFlowPlayer.thumbImageView);
            updateMediaViews();
        } else if (draft.getImgsPath() != null && draft.getImgsPath().length > 0) {
            // 初始化指定图片
            for (int i = 0; i < draft.getImgsPath().length; i++) {
                selectedImagePaths.add(draft.getImgsPath()[i]);
            }
            initImageList();
            imageAdapter.setPaths(selectedImagePaths);
            updateMediaViews();
        }
    }


    /**
     * Stores the requested type, then asks for camera and storage permissions. On grant it opens
     * SelectPicDialog, whose choice is handled by ShortPostPhotoDialogListener, which is given
     * this fragment.
     */
    private void requestMediaPermission(int pendingType) {
        pendingMediaType = pendingType;
        getRxPermissions()
                .request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribeOn(Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(accept -> {
                    if (accept) {
                        SelectPicDialog.show(getActivity()).setListener(new ShortPostPhotoDialogListener(this));
                    } else {
                        showTs(getString(R.string.text_please_agree_to_authorize));
                    }
                });
    }
}
