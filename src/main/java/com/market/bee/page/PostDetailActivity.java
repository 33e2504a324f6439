/*
 * Shows one post with its header (author, text, likes, images or video) above a paged comment
 * list, and lets the user comment, reply, mention users, attach images, like, share or delete.
 * `initData` asks the presenter for the post and the first comment page, then builds the header
 * and wires listeners. The presenter reports back through the public callbacks such as
 * `showArticleDetail`, `showCommentList`, `onZanResult`, `onCommentSuccess` and
 * `addUploadedImage`. `replyToId` and `pageNo` are the shared state that decide whether a send is
 * a reply or a top-level comment, and which comment page comes next.
 */
package com.market.bee.page;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.router.Router;
import cn.jzvd.JZVideoPlayer;

import com.airbnb.lottie.LottieAnimationView;
import com.talrato.util.NetworkUtils;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.market.bee.R;
import com.market.bee.adapter.GameDetailUploadImageAdapter;
import com.market.bee.adapter.PhotoAdapter;
import com.market.bee.adapter.PostDetailCommentAdapter;
import com.market.bee.app.UserSession;
import com.market.bee.base.BaseActivity;
import com.market.bee.bean.constant.RequestCodes;
import com.market.bee.common.imageloader.ImageLoader;
import com.market.bee.common.imageloader.ImageRequest;
import com.market.bee.components.player.BeeLazyFlowPlayer;
import com.market.bee.domain.bean.ArticleDetail;
import com.market.bee.domain.bean.GameComment;
import com.market.bee.domain.bean.InsertModel;
import com.market.bee.domain.bean.ShareDataBean;
import com.market.bee.domain.bean.UserInfoBean;
import com.market.bee.domain.helper.PostDetailPresenter;
import com.market.bee.event.DebouncedClickListener;
import com.market.bee.event.MessageCodes;
import com.market.bee.page.gamedetail.GameCommentAUserActivity;
import com.market.bee.page.photobrowse.ImageBrowseActivity;
import com.market.bee.util2.DisplayUtil;
import com.market.bee.util2.FileUtils2;
import com.market.bee.util2.KeyboardHeightObserver;
import com.market.bee.util2.RecyclerClickHelper;
import com.market.bee.util2.RemindTextUtil;
import com.market.bee.util2.ResourceUtils;
import com.market.bee.util2.ViewUtils;
import com.market.bee.widget.RichEditor;
import com.market.bee.widget.dialog.SelectPicDialog;
import com.market.bee.widget.dialog.ShareDialogFragment;
import com.market.bee.widget.popupwindow.CommentSortPpw;
import com.market.bee.widget.recyclerview.FRecyclerView;
import com.market.bee.widget.tv.CompatTextView;
import com.talrato.message.MessageDispatcher;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 帖子详情
 */

public class PostDetailActivity extends BaseActivity<PostDetailPresenter> {

    /**
     * Passes the post id as the "postId" extra; `initData` reads it back with a default of 0 when
     * the extra is absent.
     */
    public static void start(Activity activity, int postId) {
        Router.newIntent(activity)
                .to(PostDetailActivity.class)
                .putInt("postId", postId)
                .launch();
    }

    @BindView(R.id.tv_title_msg)
    TextView tvTitleMsg;
    @BindView(R.id.ib_title_right)
    ImageButton ibTitleRight;
    @BindView(R.id.recycle_view)
    FRecyclerView recyclerView;
    @BindView(R.id.img_comment)
    ImageView imgComment;
    @BindView(R.id.et_comment)
    RichEditor richEditor;
    @BindView(R.id.send_btn)
    TextView sendBtn;
    @BindView(R.id.et_comment_layout)
    LinearLayout etCommentLayout;
    @BindView(R.id.recycle_view_images)
    FRecyclerView recycleViewImages;
    @BindView(R.id.ctv_post_detail_pic_select)
    CompatTextView postDetailPicSelect;
    @BindView(R.id.cover_view)
    View coverView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.lottie_refresh)
    LottieAnimationView lottieAnimationView;
    @BindView(R.id.lottie_load)
    LottieAnimationView lottieLoadAnimationView;

    private View headerView;
    private TextView titleView;
    private RoundedImageView avatarView;
    private TextView userNameView;
    private TextView timeView;
    private TextView contentView;
    private ImageView zanIconView;
    private TextView zanNumView;
    private LinearLayout commentNumLayout;
    private TextView commentNumView;
    private LinearLayout sortLayout;
    private TextView sortView;
    private FRecyclerView postImagesRecyclerView;
    private FrameLayout videoOrImagesLayout;
    private PostDetailCommentAdapter commentAdapter;
    private GameDetailUploadImageAdapter imageAdapter;
    private BeeLazyFlowPlayer lazyPlayer;

    private CommentSortPpw sortPopupWindow;
    /**
     * Next comment page to request. The value 1 makes `showCommentList` replace the list; any
     * larger value makes it append.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    private int postId;
    /**
     * Stays 1 in this class and is passed through unchanged on every comment request; only
     * `sortMode` changes with the user's choice.
     */
    private int sortType = 1;
    /**
     * Set by the sort popup, after which the list is reloaded from page 1.
     */
    private int sortMode = 1;

    /**
     * Saved in `onSaveInstanceState` and parsed as a Uri when a `TAKE_PHOTO` result arrives.
     */
    String cameraImagePath;
    ShareDialogFragment shareDialog;
    private ArticleDetail articleDetail;
    private UMShareListener shareListener;
    private ShareAction shareAction;
    private boolean hasVideo;
    private String videoPath;
    private String videoCoverUrl;
    /**
     * Accumulates every uploaded image path; `addUploadedImage` hands the whole list to
     * `imageAdapter` each time.
     */
    ArrayList<String> picPaths = new ArrayList<>();
    public static final int COMMENT_REQUEST_CODE = 7777;
    /**
     * Local copy of the like count and state, set from the post detail and then adjusted by
     * `onZanResult` without reloading the post.
     */
    private int zanCount;
    private String userIsZan;
    private ImageLoader imageLoader;

    @Override
    public int getLayoutId() {
        return R.layout.activity_post_detail;
    }

    @Override
    public PostDetailPresenter newPresenter() {
        return new PostDetailPresenter();
    }

    /** The camera output a running capture waits for outlives a re-creation. */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("cameraImagePath", cameraImagePath);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The capture path must be restored before `onActivityResult` can read it for a camera
        // result.
        if (savedInstanceState != null) cameraImagePath = savedInstanceState.getString("cameraImagePath");
        tvTitleMsg.setText("帖子详情");
        postId = getIntent().getIntExtra("postId", 0);
        // Both requests go out before the header views exist; `initHeaderViews` must still run
        // before `setListeners`, which uses `sortLayout` and `sortPopupWindow` created there.
        getPresenter().loadPostDetail("" + postId);
        getPresenter().loadComments(sortType, postId, pageNo, pageSize, sortMode, false);
        initHeaderViews();
        setListeners();
    }

    /**
     * Binds the player to the current `videoPath` and `videoCoverUrl`, but starts playback on its
     * own only on Wi-Fi; otherwise the user starts it.
     */
    private void refreshPlayer() {
        initPlayer();
        boolean isWifi = NetworkUtils.isWifi(this);
        if (isWifi) {
            lazyPlayer.startPlay();
        }
    }

    /**
     * Asks for camera and storage permissions together. The result is observed on the main thread
     * because a granted request opens the picture dialog, and any denial shows the authorization
     * prompt instead.
     */
    private void checkPermissionAndPickImage() {
        getRxPermissions().request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(aBoolean -> {
                            if (aBoolean) {
                                SelectPicDialog.show(this).setListener(new PostDetailPhotoListener(this));
                            } else {
                                showPermissionDialog(getString(R.string.text_please_agree_to_authorize));
                            }
                        }
                );
    }

    private void setListeners() {
        setKeyboardListener();

        sortLayout.setOnClickListener(v -> showSortPopup());

        RecyclerClickHelper.attach(recyclerView).setOnItemClickListener((rv, position, itemView) -> {
            // Position 0 is the header view added in `initHeaderViews`, so comment rows start at 1
            // and map to index `position - 1` in the adapter.
            if (position == 0) {
                return;
            }
            // 处理回复评论
            GameComment.ListBean bean = (GameComment.ListBean) commentAdapter.getComments().get(position - 1);
            // A non-empty `replyToId` turns the next send into a reply and drops attached images
            // from it, see `sendComment` and the keyboard listener.
            replyToId = "" + bean.getId();

            richEditor.setText("");
            richEditor.setHint("回复：" + bean.getName());

            ViewUtils.showKeyboard(richEditor);
        });

        // A new sort restarts paging at page 1 without the refresh flag, unlike pull-to-refresh.
        sortPopupWindow.setSortListener((mode, title) -> {
            sortMode = mode;
            sortView.setText(title);
            refreshComments();
        });

        // Debounced so a rapid double tap does not submit the same comment twice.
        sendBtn.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClickDebounced(View v) {
                sendComment();

            }
        });

        // Opens the user picker; its result is handled under `COMMENT_REQUEST_CODE` in
        // `onActivityResult`, where it becomes an "@" mention.
        imgComment.setOnClickListener(v -> startActivityForResult(new Intent(PostDetailActivity.this, GameCommentAUserActivity.class), COMMENT_REQUEST_CODE));

        // Pull-to-refresh resets to page 1, so `showCommentList` replaces the list and resets the
        // no-more-data state.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            lottieAnimationView.playAnimation();
            pageNo = 1;
            getPresenter().loadComments(sortType, postId, pageNo, pageSize, sortMode, true);
        });

        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            lottieLoadAnimationView.playAnimation();
            // Requests the current `pageNo`. That value was advanced by the last non-empty page,
            // so an empty page leaves it where it was and the next load asks for the same page.
            getPresenter().loadComments(sortType, postId, pageNo, pageSize, sortMode, true);
        });

        // Sends on the keyboard's Send action, and also on a hardware Enter key-down; returning
        // true consumes the event.
        richEditor.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN == event.getAction())) {
                sendComment();
                return true;
            }
            return false;
        });

        postDetailPicSelect.setOnClickListener(debounceView -> {
            if (UserSession.ensureLogin(PostDetailActivity.this)) {
                // Caps attachments at 3. With 3 paths already present, the toast shows and no
                // permission request is made.
                if (imageAdapter != null && imageAdapter.getImagePaths().size() >= 3) {
                    showTs("不能超过3张图片");
                    return;
                }
                checkPermissionAndPickImage();
            }
        });
    }

    private void initPlayer() {
        imageLoader = ImageLoader.with(this);
        // The cover listener loads the cover only when a URL is set; the direct load below is for
        // the cover view the player already has.
        lazyPlayer.setCoverListener(cover -> {
            if (!TextUtils.isEmpty(videoCoverUrl)) {
                imageLoader.display(ImageRequest
                                .of(videoCoverUrl)
                                .placeholderColor(0xffcbcbcb),
                        cover);
            }
        });
        imageLoader.display(ImageRequest
                        .of(videoCoverUrl)
                        .placeholderColor(0xffcbcbcb),
                lazyPlayer.getIVPlayerCover());

        // Called again on every `showArticleDetail` with a video, so the player always points at
        // the latest `videoPath`.
        lazyPlayer.setUp(videoPath, 0, "");
    }

    private void initHeaderViews() {
        commentAdapter = new PostDetailCommentAdapter(this, getPresenter());

        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLinearLayoutManager);
        recyclerView.setAdapter(commentAdapter);
        // Inflated with the list as parent but not attached, then added as header, which shifts
        // all comment positions by one.
        headerView = LayoutInflater.from(this).inflate(R.layout.header_post_detail, recyclerView, false);
        recyclerView.addHeaderView(headerView);

        titleView = headerView.findViewById(R.id.tv_title);
        avatarView = headerView.findViewById(R.id.img_user_avatar);
        userNameView = headerView.findViewById(R.id.tv_user_name);
        timeView = headerView.findViewById(R.id.tv_time);
        contentView = headerView.findViewById(R.id.tv_content);
        zanIconView = headerView.findViewById(R.id.img_zan);
        zanNumView = headerView.findViewById(R.id.tv_zan_num);
        commentNumLayout = headerView.findViewById(R.id.layout_comment_num);
        commentNumView = headerView.findViewById(R.id.tv_comment_num);
        sortLayout = headerView.findViewById(R.id.layout_sort);
        sortView = headerView.findViewById(R.id.tv_sort);
        postImagesRecyclerView = headerView.findViewById(R.id.recycle_view_post_image);
        videoOrImagesLayout = headerView.findViewById(R.id.video_or_images_layout);

        // Created here because `setListeners` attaches its sort listener right after this method.
        sortPopupWindow = new CommentSortPpw(this, null);

        //定义照片上传的的水平展示
        LinearLayoutManager ll2 = new LinearLayoutManager(context);
        ll2.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycleViewImages.setLayoutManager(ll2);
        imageAdapter = new GameDetailUploadImageAdapter();
        recycleViewImages.setAdapter(imageAdapter);
        // Looked up from the header, so it only exists after the header is inflated; `initPlayer`
        // and `showArticleDetail` depend on it.
        lazyPlayer = headerView.findViewById(R.id.bee_lazy_player);
    }

    /**
     * 监听键盘是否显示状态
     */
    private void setKeyboardListener() {
        KeyboardHeightObserver.observe(this, new KeyboardHeightObserver.KeyboardListener() {
            @Override
            public void onKeyboardShown(int keyBoardHeight) {
                // With the keyboard up, the picture button shows only for a top-level comment that
                // already has at least one image; replies never show it.
                coverView.setVisibility(View.GONE);
                if (replyToId.equals("") && imageAdapter.getImagePaths().size() > 0) {
                    postDetailPicSelect.setVisibility(View.VISIBLE);
                } else {
                    postDetailPicSelect.setVisibility(View.GONE);
                }
            }

            @Override
            public void onKeyboardHidden(int keyBoardHeight) {
                coverView.setVisibility(View.VISIBLE);
                // With the keyboard down, the picture button shows for any top-level comment and
                // stays hidden while replying.
                if (replyToId.equals("")) {
                    postDetailPicSelect.setVisibility(View.VISIBLE);
                } else {
                    postDetailPicSelect.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Uses the non-refresh flag and page 1, so the reply arrives as a first page and replaces the
     * list.
     */
    private void refreshComments() {
        pageNo = 1;
        getPresenter().loadComments(sortType, postId, pageNo, pageSize, sortMode, false);
    }

    private void showSortPopup() {
        sortPopupWindow.showAsDropDown(sortLayout, 0, 0);
    }

    /**
     * Starts as "" rather than null so the `equals("")` checks in the keyboard listener and
     * `sendComment` work before any reply is chosen.
     */
    private String replyToId = "";

    /**
     * 发表评论成功回调
     */
    public void onCommentSuccess() {
        showTs("评论成功");
        // Back to a top-level comment: a reply needs another tap on a comment.
        replyToId = "";
        richEditor.setHint("说点什么…");
        getPresenter().loadPostDetail("" + postId);
        refreshComments();
        recyclerView.scrollToPosition(1);
    }

    /**
     * 删除帖子成功
     */
    public void onDeleteSuccess() {
        showTs("删除成功");
        MessageDispatcher.getInstance().send(MessageCodes.POST_DELETED);
        finish();
    }

    /**
     * 刷新完成，设置刷新状态
     */
    public void finishRefresh() {
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
    }

    /************************************************************* 评论区 *************************************************************/

    /**
     * 请求评论列表后返回
     */
    public void showCommentList(GameComment comment) {
        // Page-1 results replace the list and advance `pageNo` to 2. Later pages append and
        // advance only when non-empty; for example, after pages 1 and 2 loaded, an empty page 3
        // keeps `pageNo` at 3.
        List<GameComment.ListBean> comments = comment.getList();
        if (pageNo == 1) {
            commentAdapter.setComments(comments);
            pageNo++;
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.resetNoMoreData();
            lottieAnimationView.pauseAnimation();
            // Rewinds the refresh animation to a fixed frame instead of leaving it where it
            // paused.
            lottieAnimationView.setProgress(0.15f);
        } else {
            if (comments.size() > 0) {
                commentAdapter.addComments(comments);
                pageNo++;
            }
            smartRefreshLayout.finishLoadMore();
            lottieLoadAnimationView.pauseAnimation();
            lottieLoadAnimationView.setProgress(0.1f);
        }
    }

    /**
     * 刷新评论列表
     */
    public void notifyCommentChanged(int position) {
        commentAdapter.notifyItemChanged(position);
    }

    /**
     * Builds the payload from the editor: the plain text with mention tags inserted, the mentioned
     * user ids as JSON, and the image paths as JSON for top-level comments only.
     */
    public void sendComment() {
        String commentText = richEditor.getText().toString();
        ArrayList<Object> remindUserIds = new ArrayList<>();

        List<InsertModel> remindList = richEditor.getRichInsertList();
        for (int i = 0; i < remindList.size(); i++) {
            remindUserIds.add(remindList.get(i).getUserId());
        }
        String remindText = RemindTextUtil.insertRemindTags(commentText, remindList);
        Gson gson = new Gson();
        String remindUserIdsGson = gson.toJson(remindUserIds);
        // Replies always send "[]", so a reply with no text is rejected even when images are
        // attached.
        String imagePathListGson = "[]";
        if (replyToId.equals("") && imageAdapter != null) {
            imagePathListGson = gson.toJson(imageAdapter.getImagePaths());
        }
        // Empty text with no images shows a prompt and sends nothing; either text or at least one
        // image is enough.
        if (TextUtils.isEmpty(commentText) && imagePathListGson.equals("[]")) {
            Toast.makeText(context, R.string.text_please_input_comment, Toast.LENGTH_SHORT).show();
            return;
        }
        // The input and images are cleared right after submitting, before the result arrives;
        // `onCommentSuccess` then reloads the post and comments.
        getPresenter().submitPost("" + postId, remindText, replyToId, remindUserIdsGson, imagePathListGson);
        // 清空输入框
        richEditor.setText("");
        postDetailPicSelect.setVisibility(View.GONE);
        imageAdapter.clearImages();
    }

    /**
     * 显示ShareDialog
     */
    public void showShareDialog() {
        // One dialog instance is kept and reused; only its share data is replaced on each call.
        if (shareDialog == null) {
            shareDialog = new ShareDialogFragment();
        }
        ShareDataBean shareDataBean = new ShareDataBean();
        // `articleDetail` must already be loaded here, since the share URL and title come from it.
        shareDataBean.setImgPath("drawable://2131623945");
        shareDataBean.setUrl(articleDetail.getShare_url());
        shareDataBean.setTitle(articleDetail.getContent());
        shareDataBean.setContent(" ");
        shareDialog.setShareData(shareDataBean);

        shareDialog.show(getFragmentManager(), "dialog_share");

        // A completed share is recorded with the presenter only when the user is logged in, or
        // after `ensureLogin` succeeds.
        shareDialog.setShareCallback(() -> {
            if (UserSession.ensureLogin(PostDetailActivity.this)) {
                getPresenter().recordShare(1, articleDetail.getId());
            }
        });
    }

    /**
     * 选择的图片，通知数据变化
     */
    public void addUploadedImage(String path, int index) {
        // Each upload is appended, and the full list is pushed to the adapter so the preview strip
        // shows every image so far.
        picPaths.add(path);
        imageAdapter.setImagePaths(picPaths);
        postDetailPicSelect.setVisibility(View.VISIBLE);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the share SDK first, whatever the request code, so share
        // callbacks still fire.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // A gallery pick carries its image as the intent data; a null intent means nothing was
        // chosen.
        if (requestCode == RequestCodes.PICK_PHOTO) {
            if (data == null) {
                return;
            }
            Uri pickedImage = data.getData();
            String selectedImagePath;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                selectedImagePath = FileUtils2.getPathFromUri(this, pickedImage);
            } else {
                selectedImagePath = FileUtils2.getPathFromUri(this, pickedImage);
            }
            getPresenter().uploadPostImage(selectedImagePath);
        } else if (requestCode == RequestCodes.TAKE_PHOTO) {

            // The camera returns no intent data; the image is read from `cameraImagePath`, so only
            // an OK result is used.
            if (resultCode != Activity.RESULT_OK) {
                return;
            }

            String outputImagePath = null;
            // The stored value is a Uri string; its path part is uploaded, while the full string
            // is passed to the media scan.
            Uri uri = Uri.parse(cameraImagePath);
            outputImagePath = uri.getPath();
            FileUtils2.scanFile(cameraImagePath, this);
            getPresenter().uploadPostImage(outputImagePath);
        } else if (requestCode == COMMENT_REQUEST_CODE) {
            if (data == null) {
                return;
            }
            // The picker returns a `UserInfoBean` under "data", which is inserted as a red "@name"
            // mention carrying the user id.
            UserInfoBean beeFriendBean = (UserInfoBean) data.getSerializableExtra("data");
            richEditor.insert(new InsertModel("@", beeFriendBean.getName(), beeFriendBean.getId(), "#E54C42", 0, 0));
        }
    }

    /**
     * Action 1 clears the like and lowers the count by one; any other action sets it and raises
     * the count. For example, 5 likes with action 2 becomes 6 and the filled icon.
     */
    public void onZanResult(int action) {
        if (action == 1) {
            userIsZan = "0";
            zanCount -= 1;
        } else {
            userIsZan = "1";
            zanCount += 1;
        }
        if (userIsZan.equals("0")) {
            zanIconView.setImageResource(R.drawable.post_un_zan_icon);
        } else {
            zanIconView.setImageResource(R.drawable.post_zan_icon);
        }

        zanNumView.setText("" + zanCount);
    }

    public void showArticleDetail(ArticleDetail articleDetail) {
        this.articleDetail = articleDetail;

        ImageLoader.with(this)
                .display(ImageRequest
                                .of(articleDetail.getAvatar())
                                .circle(),
                        avatarView);

        ibTitleRight.setVisibility(View.VISIBLE);
        // An is_del of "1" turns the title-bar button into delete; any other value makes it share.
        // The click handler below checks the same flag.
        if (articleDetail.getIs_del().equals("1")) {
            ibTitleRight.setImageResource(R.drawable.delete_post);
        } else {
            ibTitleRight.setImageResource(R.drawable.share_img);
        }

        // The title is shown only when non-empty; nothing here hides it again for an empty title.
        if (!articleDetail.getTitle().equals("")) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(articleDetail.getTitle());
        }

        // Only "0" counts as not liked; any other value shows the liked icon.
        userIsZan = articleDetail.getUser_is_zan();
        if (userIsZan.equals("0")) {
            zanIconView.setImageResource(R.drawable.post_un_zan_icon);
        } else {
            zanIconView.setImageResource(R.drawable.post_zan_icon);
        }
        zanCount = articleDetail.getZan();
        zanNumView.setText("" + zanCount);

        userNameView.setText(articleDetail.getName());
        timeView.setText(articleDetail.getCreate_time());
        contentView.setText(RemindTextUtil.highlightMentions(articleDetail.getContent()));
        commentNumView.setText("评论（" + articleDetail.getComment_times() + "）");

        // Tapping sends 2 to like when not liked and 1 to unlike, matching what `onZanResult`
        // expects.
        zanIconView.setOnClickListener(v -> {
            if (userIsZan.equals("0")) {
                getPresenter().likePost(postId, 2);
            } else {
                getPresenter().likePost(postId, 1);
            }
        });
        ibTitleRight.setOnClickListener(v -> {
            if (articleDetail.getIs_del().equals("1")) {
                getPresenter().deletePost("" + postId);
            } else {
                showShareDialog();
            }
        });
        // Chooses the media area: nothing when the post has neither video nor images, the image
        // grid when it has images only, and the player whenever a video path is set.
        videoPath = articleDetail.getVideo_path();
        List imageArr = articleDetail.getImages();
        if (TextUtils.isEmpty(videoPath) && imageArr.size() == 0) {
            videoOrImagesLayout.setVisibility(View.GONE);
        } else {
            videoOrImagesLayout.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(videoPath)) {
                lazyPlayer.setVisibility(View.GONE);
                postImagesRecyclerView.setVisibility(View.VISIBLE);

                cn.droidlover.xrecyclerview.divider.HorizontalDividerItemDecoration.Builder dividerBuilder = new cn.droidlover.xrecyclerview.divider.HorizontalDividerItemDecoration.Builder(this);
                ((cn.droidlover.xrecyclerview.divider.HorizontalDividerItemDecoration.Builder) dividerBuilder.color(Color.WHITE)).size(DisplayUtil.dp2px(4.0f));
                // showArticleDetail runs again after each comment; the divider is added only once.
                if (postImagesRecyclerView.getItemDecorationCount() == 0) {
                    postImagesRecyclerView.addItemDecoration(dividerBuilder.build());
                }

                // Each grid cell is a third of the screen minus two page margins and two gaps. For
                // example, with a 1080 px screen, 30 px margins and 10 px gaps, (1080 - 60 - 20) /
                // 3 = 333 px square.
                int width = (DisplayUtil.getScreenWidth() - ResourceUtils.getDimen(R.dimen.margin_h_page_common) * 2 - ResourceUtils.getDimen(R.dimen.gap_grid_pic) * 2) / 3;
                PhotoAdapter photoAdapter = new PhotoAdapter(this, width, width);
                GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
                postImagesRecyclerView.setLayoutManager(gridLayoutManager);
                postImagesRecyclerView.setAdapter(photoAdapter);
                photoAdapter.replaceItems(imageArr);

                // Opens the image browser on the tapped picture, with the whole image list so the
                // user can swipe between them.
                RecyclerClickHelper.attach(postImagesRecyclerView).setOnItemClickListener((rv, position, itemView) -> {
                    ImageBrowseActivity.start(this, (ArrayList) imageArr, position);
                });
            } else {
                lazyPlayer.setVisibility(View.VISIBLE);
                postImagesRecyclerView.setVisibility(View.GONE);
                // The cover URL is the video path with a fixed query appended, so no separate
                // cover field is needed.
                videoCoverUrl = videoPath + "?vframe/png/offset/0";
                refreshPlayer();
            }
        }

    }

    @Override
    public void onBackPressed() {
        // When JZVideoPlayer.backPress() returns true, the back press is consumed and the activity stays
        // open.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only posts with a video release the player, and only while it is playing, so sound does
        // not continue after leaving the screen.
        if (!TextUtils.isEmpty(videoPath)) {
            if (cn.jzvd.JZMediaManager.isPlaying()) {
                JZVideoPlayer.releaseAllVideos();
            }
        }
    }
}
