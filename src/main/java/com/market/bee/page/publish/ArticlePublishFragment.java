/*
 * Deprecated article editor: the user enters a title, picks a cover image and writes a rich-text
 * body with images and at most one video, then publish validates everything and passes it to the
 * presenter. Three bits in publishState track whether title, cover and body are filled; every
 * change re-sends through the "enable_publish" action whether all three are set, which a listener
 * such as the publish activity's uses to enable submit. Media goes from pickImage or pickVideo
 * through a permission request to a picker, back via onActivityResult to a presenter upload, and
 * onMediaSelected places the final path. pickType must be set before a picker opens so the image
 * lands in the right place.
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
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.domain.VideoMetadata;
import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.kit.VideoUtils;

import com.talrato.message.action.ActionRegistry;
import com.talrato.util.ToastUtils;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.market.bee.R;
import com.market.bee.base.BaseMvpFragment;
import com.market.bee.bean.constant.ArticleType;
import com.market.bee.bean.constant.RequestCodes;
import com.market.bee.common.imageloader.ImageLoader;
import com.market.bee.common.imageloader.ImageRequest;
import com.market.bee.domain.bean.ArticleItemBean;
import com.market.bee.domain.helper.ArticlePublishPresenter;
import com.market.bee.input.ClickFocusBinder;
import com.market.bee.util.PickerFactory;
import com.market.bee.util2.FileUtils2;
import com.market.bee.util2.ViewUtils;
import com.market.bee.widget.dialog.SelectPicDialog;
import com.market.bee.widget.tv.CompatTextView;
import com.sendtion.xrichtext.RichTextEditor;
import com.sendtion.xrichtext.XRichText;

import com.jakewharton.rxbinding2.widget.RxTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Deprecated
 */

@Deprecated
public class ArticlePublishFragment extends BaseMvpFragment<ArticlePublishPresenter> {

    /**
     * Keys shared by createArguments and initData.
     */
    private static final String ARGS_PARAM_CATE_ID = "arg_article_publish_cate_id";
    private static final String ARGS_PARAM_CATE_NAME = "arg_article_publish_cate_name";

    /**
     * Values of pickType: TYPE_IMAGE inserts into the editor, TYPE_COVER replaces the cover.
     */
    private static final int TYPE_COVER = 1;
    private static final int TYPE_IMAGE = 2;


    /**
     * 60 × 1000 = 60000; longer videos are rejected in onActivityResult.
     */
    private static final long MAX_VIDEO_DURATION_MS = 60 * 1000;

    /**
     * A cateId of 0 makes initData close the activity.
     */
    public static ArticlePublishFragment newInstance(int cateId, String cateName) {

        Bundle args = createArguments(cateId, cateName);

        ArticlePublishFragment fragment = new ArticlePublishFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.rtv_article_publish_content)
    RichTextEditor mRichTextEditor;

    @BindView(R.id.fl_article_publish_cover)
    FrameLayout mFlCover;

    @BindView(R.id.iv_article_publish_cover_add)
    ImageView mIVCoverAdd;

    @BindView(R.id.ctv_article_publish_video_select)
    CompatTextView mCTVVideoSelect;

    @BindView(R.id.tv_article_publish_cate_name)
    TextView mTVCateName;

    @BindView(R.id.riv_article_publish_cover)
    RoundedImageView mRIVCover;

    @BindView(R.id.iv_article_publish_cate_switch)
    ImageView mIVCateTypeSwitch;

    /**
     * Null until a cover is chosen and again after the cover delete button; publish refuses to
     * proceed while it is empty.
     */
    private String coverPath;


    private int pickType;

    /**
     * Parsed as a Uri string when a TAKE_PHOTO result returns.
     */
    String cameraPath;
    private ImageLoader imageLoader;


    /**
     * Filled by buildContent only at publish time, not kept in step with editing.
     */
    private String contentHtml;
    private String contentSummary;
    @BindView(R.id.et_article_publish_title)
    EditText mETTitle;

    private int cateId;
    private String cateName;

    /**
     * Bits of publishState: 1 title, 2 cover, 4 body; all three together give 7.
     */
    private final int FLAG_TITLE_SET = 1;
    private final int FLAG_COVER_SET = 1 << 1;
    private final int FLAG_CONTENT_SET = 1 << 2;

    private void updatePublishEnabled() {
        // Sends true only when publishState is exactly 7; for example title and body without a
        // cover give 1 | 4 = 5, so false is sent.
        ActionRegistry.getInstance().runParamAction("enable_publish", publishState == (FLAG_TITLE_SET | FLAG_COVER_SET | FLAG_CONTENT_SET));
    }

    /**
     * Set by buildContent to the last complete video in the body, or null when there is none.
     */
    private String videoPath = null;

    private void pickVideo() {
        // The result is observed on the main thread so the album picker can start; a denial shows
        // a toast and opens nothing.
        getRxPermissions()
                .request(
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(granted -> {
                    if (granted) {
                        Kits.Video.getVideoFromAlbum(getActivity(), RequestCodes.PICK_VIDEO);
                    } else {
                        showTs(getString(R.string.text_please_agree_to_authorize));
                    }
                });
    }

    /**
     * Starts at 0, so publishing stays off until each part has reported in.
     */
    private int publishState = 0;

    /**
     * Walks the editor items in order, writing text as HTML-escaped paragraphs, images as img tags
     * and videos as video tags, and builds a summary from the text; returns true when the summary
     * is non-empty or any image or video was kept.
     */
    private boolean buildContent() {
        boolean valid = false;
        boolean hasImageOrVideo = false;
        StringBuilder content = new StringBuilder();
        StringBuilder subContent = new StringBuilder();
        // Reset on each build so a deleted video does not leave its old path behind.
        videoPath = null;
        try {
            List<RichTextEditor.EditData> editorList = mRichTextEditor.buildEditData();                                     // 取出List
            for (RichTextEditor.EditData itemBean : editorList) {                                                // 遍历显示数据
                if (itemBean.type == 0) {                                                     // 文本
                    if (itemBean.inputStr != null) {
                        content.append("<p>" + TextUtils.htmlEncode(itemBean.inputStr) + "</p>");                                     // 拼接内容
                        // The length is checked before appending, so the summary can overshoot:
                        // texts of 90 and 30 characters give 120, cut to 100 below.
                        if (subContent.length() <= 100) {
                            subContent.append(itemBean.inputStr);
                        }
                    }
                } else if (itemBean.type == 1) {                                                     // 图片
                    if (!TextUtils.isEmpty(itemBean.imagePath)) {
                        hasImageOrVideo = true;
                        content.append("<img src=\"").append(itemBean.imagePath).append("\"/>");
                    }
                } else if (itemBean.type == 2) {                 // 视频
                    // A video lacking either path is left out of both the HTML and videoPath.
                    if (!TextUtils.isEmpty(itemBean.imagePath)
                            && !TextUtils.isEmpty(itemBean.videoPath)) {                 // 有视频缩略图才行
                        hasImageOrVideo = true;
                        content.append(String.format("<video src=\"%s\" poster=\"%s\" controlslist=\"nodownload\" controls></video>", itemBean.videoPath, itemBean.imagePath));
                        videoPath = itemBean.videoPath;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        contentHtml = content.toString();
        contentSummary = subContent.toString().trim();
        // Trimmed first, then cut to its first 100 characters.
        if (contentSummary.length() > 100) {
            contentSummary = contentSummary.substring(0, 100);
        }

        // Text of only whitespace trims to empty, so it counts only together with an image or
        // video.
        valid = !TextUtils.isEmpty(contentSummary) || hasImageOrVideo;
        return valid;
    }

    /**
     * Offers two fixed categories; picking index 0 sets TYPE_FIRST and index 1 sets TYPE_SECOND.
     */
    private void showCategoryPicker() {
        List<String> list = new ArrayList<>();
        list.add("攻略");
        list.add("灌水");


        OptionsPickerView pvOptions = PickerFactory.createOptionPicker(getContext(), "", (o1, o2, o3, v) -> {
            cateName = list.get(o1);
            mTVCateName.setText(cateName);
            cateId = o1 == 0 ? ArticleType.TYPE_FIRST : ArticleType.TYPE_SECOND;
        }).build();
        pvOptions.setPicker(list);
        // Any cateId other than TYPE_FIRST preselects the second entry.
        pvOptions.setSelectOptions(cateId == ArticleType.TYPE_FIRST ? 0 : 1);
        pvOptions.show();
    }

    @Override
    public void bindEvent() {
        super.bindEvent();
        // Sets the shared XRichText loader so editor images load through this fragment's loader;
        // the height argument is ignored.
        XRichText.getInstance().setImageLoader((path, view, height) -> getImageLoader().display(ImageRequest.of(path).build(), view));
    }

    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);
        mRichTextEditor.setOnRtImageDeleteListener(new RichTextEditor.OnRtImageDeleteListener() {
            @Override
            public void onRtImageDelete(String path) {

            }

            @Override
            public void onRtVideoDelete(String path, String type) {
                // Deleting the video shows its button again, undoing what onMediaSelected hid, so
                // another video can be added.
                mCTVVideoSelect.setVisibility(View.VISIBLE);
            }
        });
        RxTextView.textChanges(mETTitle)
                .subscribe(charSequence -> {
                    // Any character, spaces included, sets bit 1 and an empty title clears it;
                    // publish still trims, so a title of only spaces enables the button but is
                    // refused.
                    publishState = charSequence.length() > 0 ? (publishState | FLAG_TITLE_SET)
                            : (publishState & (~FLAG_TITLE_SET));
                    updatePublishEnabled();
                });

        mRichTextEditor.setContentChangeCallback(isEmpty -> {
            // Bit 4 follows the editor's own empty state, not the stricter check in buildContent.
            publishState = isEmpty ? (publishState &~FLAG_CONTENT_SET) : (publishState | FLAG_CONTENT_SET);
            updatePublishEnabled();
        });
    }

    /**
     * Created on first use and then reused for the cover, the editor images and the XRichText
     * loader.
     */
    public ImageLoader getImageLoader() {
        if (imageLoader == null) {
            imageLoader = ImageLoader.with(this);
        }
        return imageLoader;
    }

    /**
     * Checks run in order (trimmed title, cover, body) and the first failure shows a toast and
     * stops; buildContent runs last, so the HTML, summary and videoPath sent are current.
     */
    public void publish() {
        String title = mETTitle.getText().toString().trim();

        if (TextUtils.isEmpty(title)) {
            showTs("请输入标题");
            return;
        }

        if (TextUtils.isEmpty(coverPath)) {
            showTs("请添加封面图");
            return;
        }

        if (!buildContent()) {
            showTs("请输入帖子内容");
            return;
        }


        getPresenter().publishArticle(cateId, title,
                coverPath, contentHtml, contentSummary, videoPath);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Missing keys fall back to 0 and "".
            cateId = bundle.getInt(ARGS_PARAM_CATE_ID, 0);
            cateName = bundle.getString(ARGS_PARAM_CATE_NAME, "");
            mTVCateName.setText(cateName);
        }

        // A cateId of 0, from a missing argument or an explicit 0, closes the host activity before
        // any further setup.
        if (cateId == 0) {
            showTs("数据异常退出");
            getActivity().finish();
            return;
        }

        // Only these two categories show the switch, and onImgAdd opens the picker only while it
        // is visible, so any other category is fixed.
        if (cateId == ArticleType.TYPE_FIRST || cateId == ArticleType.TYPE_SECOND) {
            mIVCateTypeSwitch.setVisibility(View.VISIBLE);
        } else {
            mIVCateTypeSwitch.setVisibility(View.GONE);
        }

        new ClickFocusBinder((ViewGroup) mRootView).bindFocusAndClick();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        String imgPath;
        if (requestCode == RequestCodes.PICK_IMAGE) {
            if (data == null) {
                return;
            }
            Uri originalUri = data.getData();

            // Both branches convert the returned content Uri to a file path the same way before it
            // is uploaded.
            imgPath = Build.VERSION.SDK_INT >= 19 ? FileUtils2.getPathFromUri(getActivity(), originalUri) : FileUtils2.getPathFromUri(getActivity(), originalUri);
            getPresenter().uploadImage(imgPath);

        } else if (requestCode == RequestCodes.TAKE_PHOTO) {// 拍照
            if (resultCode != Activity.RESULT_OK) {
                return;
            }
            // The stored camera string is parsed as a Uri and its path part uploaded; the raw
            // string is passed to scanFile.
            imgPath = Uri.parse(cameraPath).getPath();
            FileUtils2.scanFile(cameraPath, getContext());
            getPresenter().uploadImage(imgPath);

        } else if (requestCode == RequestCodes.PICK_VIDEO) {                  // 图库选择视频
            if (resultCode != Activity.RESULT_OK) {
                return;
            }
            if (data == null) {
                return;
            }
            Uri uri = data.getData();
            // This local videoPath hides the field, so publish is not affected by it.
            String videoPath = Build.VERSION.SDK_INT >= 19 ? FileUtils2.getPathFromUri(getActivity(), uri) : FileUtils2.getPathFromUri(getActivity(), uri);
            VideoMetadata metadata = VideoUtils.analyzeVideoProperties(getContext(), videoPath);
            // A duration equal to MAX_VIDEO_DURATION_MS still passes; anything above shows a
            // warning and is not uploaded.
            if (metadata.getDuration() > MAX_VIDEO_DURATION_MS) {
                ToastUtils.show(getContext(), R.string.warn_video_over_duration);
                return;
            }
            // The path from the analysed metadata is uploaded, not the converted string above.
            getPresenter().uploadVideo(metadata.getPath());
        }

    }


    /**
     * Picture button fills the editor, cover add or cover area replaces the cover, video button
     * picks a video, delete clears the cover, and the category row opens the picker.
     */
    @OnClick({
            R.id.ctv_article_publish_pic_select,
            R.id.iv_article_publish_cover_add,
            R.id.ctv_article_publish_video_select,
            R.id.iv_article_publish_cover_delete,
            R.id.fl_article_publish_cover,
            R.id.ly_article_publish_cate
    })
    void onImgAdd(View view) {
        switch (view.getId()) {
            case R.id.ctv_article_publish_pic_select:
                pickImage(TYPE_IMAGE);
                break;
            case R.id.iv_article_publish_cover_add:
            case R.id.fl_article_publish_cover:
                pickImage(TYPE_COVER);
                break;
            case R.id.ctv_article_publish_video_select:
                pickVideo();
                break;
            case R.id.iv_article_publish_cover_delete:
                // Removing the cover also clears bit 2 and re-sends the state, so a ready submit
                // button turns off again.
                mFlCover.setVisibility(View.GONE);
                mIVCoverAdd.setVisibility(View.VISIBLE);
                coverPath = null;
                publishState &= ~FLAG_COVER_SET;
                updatePublishEnabled();
                break;
            case R.id.ly_article_publish_cate:
                // The picker opens only for switchable categories, and the keyboard is hidden
                // first.
                if (mIVCateTypeSwitch.getVisibility() == View.VISIBLE) {
                    ViewUtils.hideKeyboard(view);
                    showCategoryPicker();
                }
                break;
        }
    }


    /**
     * Uses the same keys that initData reads.
     */
    public static Bundle createArguments(int cateId, String cateName) {
        Bundle bundle = new Bundle();
        bundle.putInt(ARGS_PARAM_CATE_ID, cateId);
        bundle.putString(ARGS_PARAM_CATE_NAME, cateName);
        return bundle;
    }


    @Override
    public ArticlePublishPresenter newPresenter() {
        return new ArticlePublishPresenter();
    }

    /**
     * Takes an existing bundle, such as an activity's intent extras, as the arguments unchanged.
     */
    public static ArticlePublishFragment newInstanceWithArgs(Bundle args) {
        ArticlePublishFragment fragment = new ArticlePublishFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_article_publish;
    }


    // 根据Type选择是图片编辑器上面的还是封面下面
    private void pickImage(final int type) {
        // Stored before the permission request because the chosen image only comes back later and
        // onMediaSelected reads pickType then.
        this.pickType = type;

        getRxPermissions()
                .request(
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(granted -> {
                    if (granted) {
                        SelectPicDialog.show(getActivity())
                                .setListener(new ArticlePhotoDialogListener(this));

                    } else {
                        showTs(getString(R.string.text_please_agree_to_authorize));
                    }
                });
    }

    /**
     * A type of 1 is an image, routed by pickType; any other type is treated as a video.
     */
    public void onMediaSelected(String path, int type) {
        // 选择的是图片
        if (type == 1) {
            // 编辑器
            if (pickType == TYPE_IMAGE) {
                mRichTextEditor.insertImage(path);
            } else { // 否则是封面
                coverPath = path;
                getImageLoader().display(ImageRequest.of(coverPath).build(), mRIVCover);
                mFlCover.setVisibility(View.VISIBLE);
                mIVCoverAdd.setVisibility(View.GONE);
                // Setting bit 2 and re-sending may complete the set of 7 and enable submit.
                publishState |= FLAG_COVER_SET;
                updatePublishEnabled();      // 封面的话顺带检查是否能发布了
            }
        } else {                             // 视频
            // The thumbnail is the video path with a frame query appended using "&" when a query
            // already exists: "v.mp4" becomes "v.mp4?vframe/png/offset/0", "v.mp4?t=1" becomes
            // "v.mp4?t=1&vframe/png/offset/0".
            String thumb = path.contains("?") ? path + "&vframe/png/offset/0" : (path + "?vframe/png/offset/0");
            mRichTextEditor.insertVideo(path, thumb);
            mCTVVideoSelect.setVisibility(View.GONE);     // 只允许发布一个视频
        }
    }

    /**
     * Closes the host activity; the returned article is not used.
     */
    public void onPublishSuccess(ArticleItemBean articleRsp) {
        getActivity().finish();
    }
}
