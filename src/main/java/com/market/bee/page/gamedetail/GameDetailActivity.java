/*
 * Shows one game's detail page. initData reads the game id from the launch intent, registers for
 * EventBus events and download-status messages, and asks the presenter for the game info. The
 * first showGameInfo call builds the header, the tabs (detail, comments and an optional welfare
 * page), the color theme and the download button; later calls only rebind the detail fragment. A
 * bottom popup writes top-level comments, which can carry up to 3 images, and replies, which carry
 * none; both can carry @-mentions and are sent through the presenter. Download-status messages for
 * this game drive the progress button.
 */
package com.market.bee.page.gamedetail;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.domain.VideoMetadata;
import cn.droidlover.xdroidmvp.kit.VideoUtils;
import cn.droidlover.xdroidmvp.router.Router;
import cn.jzvd.JZUtils;

import com.talrato.message.MessageDispatcher;
import com.talrato.message.MessageListener;
import com.talrato.util.ToastUtils;
import com.talrato.util.statusbar.StatusBarUtil;
import com.melvetro.downloadlibrary.DownloadClient;
import com.melvetro.downloadlibrary.DownloadInfo;
import com.google.gson.Gson;
import com.luck.picture.lib.rxbus2.Subscribe;
import com.makeramen.roundedimageview.RoundedImageView;
import com.market.bee.R;
import com.market.bee.adapter.GameDetailTagAdapter;
import com.market.bee.adapter.TabPagerAdapter;
import com.market.bee.app.UserSession;
import com.market.bee.base.BaseActivity;
import com.market.bee.base.BasePagerFragment;
import com.market.bee.bean.constant.RequestCodes;
import com.market.bee.common.imageloader.ImageLoader;
import com.market.bee.common.imageloader.ImageRequest;
import com.market.bee.components.player.RecyclerPlayerController;
import com.market.bee.download.DownloadGuard;
import com.market.bee.download.DownloadStatusHelper;
import com.market.bee.download.StatisticsDownloadHandler;
import com.market.bee.domain.bean.GameDetailClickZan;
import com.market.bee.domain.bean.GameDetailComment;
import com.market.bee.domain.bean.GameDetailViewPageIndex;
import com.market.bee.domain.bean.GameInfo;
import com.market.bee.domain.bean.InsertModel;
import com.market.bee.domain.bean.ShareDataBean;
import com.market.bee.domain.bean.UserInfoBean;
import com.market.bee.event.DebouncedClickListener;
import com.market.bee.event.MessageCodes;
import com.market.bee.page.mine.MyPromoteActivity;
import com.market.bee.presenter.GameDetailPresenter;
import com.market.bee.util2.ActivityNavigator;
import com.market.bee.util2.DisplayUtil;
import com.market.bee.util2.FileUtils2;
import com.market.bee.util2.RemindTextUtil;
import com.market.bee.util2.ViewUtils;
import com.market.bee.widget.ClassicsHeader2;
import com.market.bee.widget.DownloadProgressButton;
import com.market.bee.widget.MarqueeTextView;
import com.market.bee.widget.RichEditor;
import com.market.bee.widget.VideoPopupWindow;
import com.market.bee.widget.dialog.SelectPicDialog;
import com.market.bee.widget.dialog.ShareDialogFragment;
import com.market.bee.widget.header_viewpager.HeaderViewPager;
import com.market.bee.widget.popupwindow.GameDetailCommentPpw;
import com.market.bee.widget.tablayout.BeeTabLayout;
import de.greenrobot.event.EventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.TwoLevelHeader;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Receives DOWNLOAD_STATUS messages in onMessage once initView has registered it, and three
 * EventBus event types; onDestroy drops both registrations.
 */
public class GameDetailActivity extends BaseActivity<GameDetailPresenter> implements MessageListener {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.share_img)
    ImageView shareImg;
    @BindView(R.id.title)
    TextView titleBar_title;
    @BindView(R.id.bg)
    View titleBar_Bg;
    @BindView(R.id.img_cover_bg)
    ImageView imgCoverBg;

    @BindView(R.id.status_bar_fix)
    View statusBarFix;
    @BindView(R.id.titleBar)
    View titleBar;
    @BindView(R.id.scrollableLayout)
    HeaderViewPager scrollableLayout;

    @BindView(R.id.img_game_icon)
    RoundedImageView imgGameIcon;
    @BindView(R.id.tv_game_name)
    MarqueeTextView tvGameName;
    @BindView(R.id.tv_game_info)
    TextView tvGameInfo;
    @BindView(R.id.img_game_like)
    ImageView gameLikeImage;
    @BindView(R.id.db_download_btn_game_detail)
    DownloadProgressButton downloadProgressButton;
    @BindView(R.id.root_layout)
    FrameLayout rootLayout;
    @BindView(R.id.tab_layout_ll)
    LinearLayout mTabLayoutBg;
    @BindView(R.id.tab_layout)
    BeeTabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.ll_comment_game)
    LinearLayout commentGameLayout;
    @BindView(R.id.tv_coupon_text)
    TextView tvCoupon;
    @BindView(R.id.view_cover_bg)
    View viewCoverBg;
    @BindView(R.id.pagerHeader)
    FrameLayout pagerHeader;
    @BindView(R.id.recycle_view_game_tag)
    RecyclerView recycleViewGameTag;
    @BindView(R.id.classics)
    ClassicsHeader2 classics;
    @BindView(R.id.ll_like_game)
    LinearLayout likeGameLayout;
    @BindView(R.id.layout_coupon_text)
    LinearLayout layoutCouponText;
    @BindView(R.id.header)
    TwoLevelHeader header;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Null until the first showGameInfo; most handlers return early while it is null. Later
     * responses go only to the detail fragment, so this field keeps the first response.
     */
    private GameInfo gameInfo;
    private ImageLoader imageLoader;
    /**
     * Parsed from the "gameId" string extra in initData and passed to the presenter, to each
     * fragment and, as a string, to sendComment.
     */
    private int gameId;
    private RecyclerPlayerController playerHelper;
    /**
     * Used on a CAMERA result: it is parsed as a Uri, its path is uploaded, and it is saved across
     * re-creation.
     */
    String cameraImagePath;
    private VideoPopupWindow videoPlayer;
    /**
     * Each uploaded image URL of type 1 is appended, and the whole list is handed to the popup
     * again.
     */
    ArrayList<String> imageList = new ArrayList<>();
    /**
     * Request codes for the mention picker and the welfare screen, matched in onActivityResult.
     */
    private static final int REQUEST_SELECT_USER = 6666;
    private static final int REQUEST_WELFARE = 7777;
    /**
     * Passed to checkPermissionAndPick by the popup's add-image button.
     */
    private static final int PICK_IMAGE_TYPE = 2;
    private DebouncedClickListener downloadClickListener;
    private DownloadGuard.DownloadCallback downloadCallback = new StatisticsDownloadHandler();
    /**
     * 60 000, compared with the picked video's metadata duration; a longer video shows a toast and
     * is not uploaded.
     */
    private static final long MAX_VIDEO_DURATION = 60 * 1000L;

    /**
     * Wires every view listener and builds the comment popup once. showGameInfo checks
     * commentPopup for null before tinting its send button.
     */
    private void bindListeners() {
        scrollableLayout.setOnScrollListener((currentY, maxY) -> {

            // Scroll progress as a float; e.g. currentY 100 of maxY 200 gives 0.5, so the
            // title-bar background and the status-bar strip are half opaque.
            float fraction = currentY * 1.0f / maxY;
            titleBar_Bg.setAlpha(fraction);
            statusBarFix.setAlpha(fraction);

            // Truncated to 0..100. The title shows only from alpha 2, that is fraction 0.02; e.g.
            // currentY 3 of maxY 200 gives 0.015, alpha 1, and the title stays hidden. true is
            // passed to refreshLayout.setEnableRefresh only while alpha is 0, i.e. fraction below
            // 0.01.
            int alpha = (int) (fraction * 100);
            if (alpha > 1) {
                titleBar_title.setVisibility(View.VISIBLE);
            } else {
                titleBar_title.setVisibility(View.INVISIBLE);
            }
            if (alpha == 0) {
                refreshLayout.setEnableRefresh(true);
            } else {
                refreshLayout.setEnableRefresh(false);
            }
        });

        // A two-level pull on the header opens the video popup over rootLayout only once info has
        // loaded and it has a video token.
        header.setOnTwoLevelListener(refreshHeader -> {
            if (gameInfo != null && !TextUtils.isEmpty(gameInfo.getVideo_token())) {
                getVideoPlayer().show(rootLayout);
            }
            return false;
        });

        // Pull-to-refresh reloads the game info and, once tabs exist, the comments.
        refreshLayout.setOnRefreshListener(refreshLayout -> loadData());

        back.setOnClickListener(view -> finish());

        // Entry point for a top-level comment: the reply target is cleared, the image row is shown
        // and the editor is emptied. Replies arrive through the GameDetailComment event instead.
        commentGameLayout.setOnClickListener(v -> {
            if (getPresenter().checkLogin(context)){
                replyToId = "";
                commentPopup.imagesLayout.setVisibility(View.VISIBLE);
                commentEditor.setText("");
                showCommentInput("说点什么呗～");
            }
        });

        likeGameLayout.setOnClickListener(view -> ActivityNavigator.start(GameDetailActivity.this, MyPromoteActivity.class));
        // The popup takes three listeners, for send, pick a user to mention and add an image.
        if (commentPopup == null) {
            commentPopup = new GameDetailCommentPpw(context, view -> {
                // Throws if the editor has no text object.
                commentContent = Objects.requireNonNull(((RichEditor) view).getText()).toString();
                List<String> userIds = new ArrayList<>();
                // Mention ids are collected in insertion order; RemindTextUtil then writes tags
                // for the same list into the text.
                List<InsertModel> insertMlist = commentEditor.getRichInsertList();
                for (int i = 0; i < insertMlist.size(); i++) {
                    userIds.add(insertMlist.get(i).getUserId());
                }
                String commentContentStr = RemindTextUtil.insertRemindTags(commentContent, insertMlist);
                Gson gson = new Gson();
                String commentUserListStr = gson.toJson(userIds);

                // Only a top-level comment (empty replyToId) sends its image paths; a reply always
                // sends the empty JSON array.
                String uploadImagesStr = "[]";
                if (replyToId.equals("") && commentPopup.imageAdapter != null) {
                    uploadImagesStr = gson.toJson(commentPopup.imageAdapter.getImagePaths());
                }
                getPresenter().sendComment("" + gameId, commentContentStr, replyToId, commentUserListStr, uploadImagesStr);
                // Send stays disabled until onCommentSuccess or the next showCommentInput, so a
                // second tap cannot send the comment twice.
                commentPopup.sendButton.setClickable(false);
            }, v -> {
                if (UserSession.ensureLogin(GameDetailActivity.this)) {
                    startActivityForResult(new Intent(GameDetailActivity.this, GameCommentAUserActivity.class), REQUEST_SELECT_USER);
                }
            }, v -> {
                // With 3 paths already attached, a toast is shown and the picker does not open.
                if (null != commentPopup.imageAdapter && commentPopup.imageAdapter.getImagePaths().size() >= 3) {
                    showTs("不能超过3张图片");
                    return;
                }
                checkPermissionAndPick(PICK_IMAGE_TYPE);
            });
            commentEditor = commentPopup.commentEditor;
        }

        // Goes through the lazily built debounced listener, so rapid taps count once.
        downloadProgressButton.setOnClickListener(view -> getDownloadClickListener().onClick(view));

        shareImg.setOnClickListener(view -> {
            if (UserSession.ensureLogin(GameDetailActivity.this)) {
                showShareDialog();
            }
        });
    }

    /**
     * Built on first use with the cover and video tokens of the info loaded at that time. Returns
     * null if called before gameInfo has loaded.
     */
    public VideoPopupWindow getVideoPlayer() {
        if (videoPlayer == null && gameInfo != null) {
            videoPlayer = new VideoPopupWindow.Builder(this).withCoverUrl(gameInfo.getCover_token()).withVideoUrl(gameInfo.getVideo_token())
                    .build();
            videoPlayer.setClippingEnabled(false);
        }
        return videoPlayer;
    }

    private ShareDialogFragment shareDialog;

    private GameDetailCommentFragment commentFragment;
    private GameWelfareFragment welfareFragment;
    private TabPagerAdapter pagerAdapter;
    private GameDetailFragment detailFragment;
    private String mainColor;
    private List<BasePagerFragment> fragments = new ArrayList<>();
    private GameDetailCommentPpw commentPopup;
    private RichEditor commentEditor;
    private String commentContent;
    /**
     * Empty for a top-level comment; otherwise the id of the comment being replied to. It sets
     * whether images are sent and is reset after a successful send.
     */
    private String replyToId = "";
    /**
     * True until a response has built the page. loadData sets it again only while no comment
     * fragment exists.
     */
    private boolean firstLoad = true;
    private GameDetailClickZan clickZan;
    /**
     * Holds 1 (liked) or 0, matching the is_like value from the server.
     */
    private int likeState = LIKE_CANCEL;

    /**
     * Makes the status bar translucent and gives the statusBarFix strip the status bar's height at
     * alpha 0, so the header starts clear and the scroll listener fades it in. imageLoader is
     * created here because showGameInfo uses it.
     */
    private void initView() {
        qiu.niorgai.StatusBarCompat.translucentStatusBar(this);
        qiu.niorgai.StatusBarCompat.translucentStatusBar(this, true);
        StatusBarUtil.setTranslucentStatus(this);
        statusBarFix.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.getStatusBarHeight(this)));
        statusBarFix.setAlpha(0);
        titleBar_Bg.setAlpha(0);
        // The guard keeps a second call from registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        refreshLayout.setEnableLoadMore(false);
        imageLoader = ImageLoader.with(context);
        MessageDispatcher.getInstance().register(MessageCodes.DOWNLOAD_STATUS, GameDetailActivity.this);
    }

    /**
     * Comments are reloaded only once commentFragment exists, i.e. after the first showGameInfo
     * has run setupTabs. Clearing firstLoad turns later responses into a refresh.
     */
    private void loadData() {
        // If a pull comes before the first response, firstLoad stays true, so whichever response
        // arrives first still builds the page.
        firstLoad = commentFragment == null;
        getPresenter().loadGameInfo(gameId);
        if (commentFragment != null) commentFragment.reloadComments();
    }

    /**
     * The header tracks the selected page's scrollable content. Position indexes work because the
     * pager adapter holds this same fragments list.
     */
    private void setupPageListener() {
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                scrollableLayout.setCurrentScrollableContainer(fragments.get(position));
            }
        });
    }

    private static final int LIKE_COMMIT = 1;
    private static final int LIKE_CANCEL = 0;
    /**
     * Set from the "gift" extra. It is consumed by the first showGameInfo, which opens page 2 only
     * if the game also has gifts.
     */
    private boolean giftRequested = false;


    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);
    }

    /** The camera output a running capture waits for outlives a re-creation. */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("cameraImagePath", cameraImagePath);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Restored first, so a camera result that arrives after re-creation finds its file path.
        if (savedInstanceState != null) cameraImagePath = savedInstanceState.getString("cameraImagePath");
        // Integer.parseInt throws NumberFormatException if the extra is missing or not numeric;
        // both launch helpers store it as a string.
        gameId = Integer.parseInt(getIntent().getStringExtra("gameId"));
        giftRequested = getIntent().getBooleanExtra("gift", false);
        initView();
        // The first request; firstLoad is still true, so its response builds the page.
        getPresenter().loadGameInfo(gameId);
        bindListeners();
    }

    @Override
    public GameDetailPresenter newPresenter() {
        return new GameDetailPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_game_detail;
    }

    /**
     * Empty until a color config with a non-empty button color arrives; while empty, mentions use
     * the default red.
     */
    private String userColor = "";

    public void closeActivity() {
        finish();
    }

    /**
     * Built once and reused. The click does nothing until gameInfo exists, and then passes the
     * game's id, names, icon and download URL to DownloadGuard along with the statistics callback.
     */
    public DebouncedClickListener getDownloadClickListener() {
        if (downloadClickListener == null) {
            downloadClickListener = new DebouncedClickListener() {
                @Override
                public void onClickDebounced(View v) {
                    // Reads gameInfo, so it does nothing until showGameInfo has run.
                    if (gameInfo == null) {
                        return;
                    }
                    DownloadGuard.guardDownload(
                            downloadProgressButton,
                            gameInfo.getId(),
                            gameInfo.getPid(),
                            gameInfo.getName(),
                            gameInfo.getPackage_name(),
                            gameInfo.getIcon_token(),
                            gameInfo.getAndroid_download_url(),
                            downloadCallback
                    );
                }
            };
        }
        return downloadClickListener;
    }

    /**
     * One controller shared by the detail fragment (through setPlayer), by back handling and by
     * onPause.
     */
    public RecyclerPlayerController getPlayerHelper() {
        if (playerHelper == null) {
            playerHelper = new RecyclerPlayerController(this);
        }
        return playerHelper;
    }

    /**
     * The dialog instance is reused, but share data is rebuilt from the current gameInfo on each
     * show; nothing shows before gameInfo has loaded. Action 2 is reported only for a logged-in
     * user.
     */
    public void showShareDialog() {
        if (gameInfo == null) {
            return;
        }
        if (shareDialog == null) {
            shareDialog = new ShareDialogFragment();
        }
        ShareDataBean shareDataBean = new ShareDataBean();
        shareDataBean.setImgPath(gameInfo.getIcon_token());
        shareDataBean.setUrl(gameInfo.getShare_url());
        shareDataBean.setTitle(gameInfo.getName());
        shareDataBean.setContent(gameInfo.getShort_info());
        shareDialog.setShareData(shareDataBean);
        // The callback is set after show on each open, replacing the previous one.
        shareDialog.show(getFragmentManager(), "dialog_share");
        shareDialog.setShareCallback(() -> {
            if (UserSession.ensureLogin(GameDetailActivity.this)) {
                getPresenter().reportUserAction(2, gameInfo.getId());
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An image pick is uploaded whenever data comes back, whatever the result code.
        if (requestCode == RequestCodes.SELECT_IMAGE) {
            if (data == null) return;
            Uri uri = data.getData();
            String imagePath;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                imagePath = FileUtils2.getPathFromUri(this, uri);
            } else {
                imagePath = FileUtils2.getPathFromUri(this, uri);
            }
            getPresenter().uploadImage(imagePath);
        } else if (requestCode == RequestCodes.CAMERA) {
            // Only a successful capture is used; the file is first scanned into the media store,
            // then its path is uploaded.
            if (resultCode != RESULT_OK) {
                return;
            }
            Uri uri = Uri.parse(cameraImagePath);
            String imagePath = uri.getPath();
            FileUtils2.scanFile(cameraImagePath, this);
            getPresenter().uploadImage(imagePath);
        } else if (requestCode == RequestCodes.SELECT_VIDEO) {
            if (resultCode != RESULT_OK) {
                return;
            }
            if (data == null) return;
            Uri selectedVideo = data.getData();
            String selectedVideoPath;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                selectedVideoPath = FileUtils2.getPathFromUri(this, selectedVideo);
            } else {
                selectedVideoPath = FileUtils2.getPathFromUri(this, selectedVideo);
            }
            // The video's properties are read from its path, and the duration is checked against
            // MAX_VIDEO_DURATION before the upload.
            VideoMetadata metadata = VideoUtils.analyzeVideoProperties(GameDetailActivity.this, selectedVideoPath);
            if (metadata.getDuration() > MAX_VIDEO_DURATION) {
                ToastUtils.show(this, R.string.warn_video_over_duration);
                return;
            }
            getPresenter().uploadVideo(metadata.getPath());
        } else if (requestCode == REQUEST_SELECT_USER) {
            if (data != null) {
                UserInfoBean infoBean = (UserInfoBean) data.getSerializableExtra("data");
                if (userColor.equals("")) {
                    commentEditor.insert(new InsertModel("@", infoBean.getName(), infoBean.getId(), "#E54C42", 0, 0));
                } else {
                    commentEditor.insert(new InsertModel("@", infoBean.getName(), infoBean.getId(), userColor, 0, 0));
                }
            }
        } else if (requestCode == REQUEST_WELFARE) {
            // Refreshes the gift page after the welfare screen returns.
            welfareFragment.refreshGiftFragment();
        }
    }

    @Override
    public void onBackPressed() {
        // Back handling order: player helper first, then the popup video, then
        // JZVideoPlayer.backPress(). The activity finishes only if none of them consumed the press.
        boolean backHandled = getPlayerHelper().isPlayingIn(this);
        if (backHandled) {
            return;
        }
        if (videoPlayer != null && videoPlayer.isShowing()) {
            videoPlayer.dismiss();
            return;
        }
        if (cn.jzvd.JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Unregisters from EventBus and from every message code, ending both subscriptions made in
     * initView.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        MessageDispatcher.getInstance().unregisterFromAll(this);
    }

    @Subscribe
    public void onEventMainThread(GameDetailViewPageIndex index) {
        mViewPager.setCurrentItem(index.getPosition());
    }

    /**
     * The video is paused only while the shared media manager reports playback.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (cn.jzvd.JZMediaManager.isPlaying()) {
            getPlayerHelper().pauseOnPageStop(this);
        }
    }

    /**
     * By the time the window gains focus the title bar is laid out, so its height is real; the
     * header stops scrolling below it.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        scrollableLayout.setTopOffset(titleBar.getHeight());
    }

    /**
     * Flips the local like state and its icon without sending a request; e.g. state 1 becomes 0
     * and shows game_un_like.
     */
    public void toggleLike() {
        if (likeState == LIKE_COMMIT) {
            likeState = LIKE_CANCEL;
        } else {
            likeState = LIKE_COMMIT;
        }

        if (likeState == LIKE_COMMIT) {
            gameLikeImage.setImageResource(R.drawable.game_like);
        } else {
            gameLikeImage.setImageResource(R.drawable.game_un_like);
        }
    }

    /**
     * The event is kept in clickZan; a like request goes to the presenter only when its view page
     * index is not 2.
     */
    @Subscribe
    public void onEventMainThread(GameDetailClickZan clickZan) {
        this.clickZan = clickZan;
        if (this.clickZan.getViewPageIndex() != 2) {
            getPresenter().clickZan("" + clickZan.getComment_id(), clickZan.getIsZan());
        }
    }

    /**
     * The id is sent as a string extra, and initData parses it back to an int.
     */
    public static void launch2(Activity activity, String gameId) {
        Router.newIntent(activity)
                .to(GameDetailActivity.class)
                .putString("gameId", gameId)
                .launch();
    }

    public void dismissCommentPopup() {
        commentPopup.dismiss();
    }

    /**
     * showGiftTab opens page 2 only if the loaded game reports is_gift 1.
     */
    public static void launchWithGift(Activity activity, String gameId, boolean showGiftTab) {
        Router.newIntent(activity)
                .to(GameDetailActivity.class)
                .putString("gameId", gameId)
                .putBoolean("gift", showGiftTab)
                .launch();
    }

    /**
     * Re-enables send, sets the hint, shows the popup at the bottom of the root layout and opens
     * the keyboard.
     */
    private void showCommentInput(String hint) {
        commentPopup.sendButton.setClickable(true);
        commentEditor.setHint(hint);
        commentPopup.showAtLocation(rootLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        ViewUtils.showKeyboard(commentEditor);
    }

    /**
     * Runs once, from the first showGameInfo. The detail page gets the shared player helper
     * whether it is new or restored.
     */
    private void setupTabs(int isGift, GameInfo.ConfigColorBean colorBean) {
        // After a re-creation the fragment manager has brought back the pages, and the pager shows
        // those, so they are kept instead of new ones.
        for (androidx.fragment.app.Fragment restored : getSupportFragmentManager().getFragments()) {
            if (restored instanceof GameDetailFragment) detailFragment = (GameDetailFragment) restored;
            if (restored instanceof GameDetailCommentFragment) commentFragment = (GameDetailCommentFragment) restored;
            if (restored instanceof GameWelfareFragment) welfareFragment = (GameWelfareFragment) restored;
        }
        if (detailFragment == null) {
            detailFragment = GameDetailFragment.newInstance(gameId);
        }
        detailFragment.setPlayer(getPlayerHelper());
        if (commentFragment == null) {
            commentFragment = GameDetailCommentFragment.newInstance(gameId, colorBean);
        }
        // Order here fixes page positions: 0 detail, 1 comments, 2 welfare.
        fragments.add(detailFragment);
        fragments.add(commentFragment);

        String[] tabTitles;
        // A third tab appears when either flag is 1; e.g. is_gift 0 with is_coupon 1 still gives
        // three tabs.
        if (isGift == 1 || gameInfo.getIs_coupon() == 1) {
            tabTitles = new String[]{"详情", "评论", "福利"};
            if (welfareFragment == null) {
                welfareFragment = GameWelfareFragment.newInstance(gameId, isGift, gameInfo.getIs_coupon(), colorBean);
            }
            fragments.add(welfareFragment);
        } else {
            tabTitles = new String[]{"详情", "评论"};
        }
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), this, fragments, tabTitles);
        // A limit of 2 keeps all three pages alive from any position.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(pagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        // The header scroll starts on the detail page, before any page-change event.
        scrollableLayout.setCurrentScrollableContainer(fragments.get(0));
    }

    /**
     * A reply: the target is the event's comment id, the image row is hidden because replies send
     * no images, and the hint names the user being replied to.
     */
    @Subscribe
    public void onEventMainThread(GameDetailComment event) {
        if (getPresenter().checkLogin(this)) {
            replyToId = String.valueOf(event.getCommentId());
            commentPopup.imagesLayout.setVisibility(View.GONE);
            commentEditor.setText("");
            showCommentInput("回复：" + event.getUserName());
        }
    }

    /**
     * RxPermissions emits true only when all three permissions are granted; only then does the
     * picture dialog open, otherwise a permission dialog is shown.
     */
    private void checkPermissionAndPick(int type) {
        getRxPermissions()
                .request(
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                )
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(granted -> {
                    if (granted) {
                        SelectPicDialog.show(this).setListener(new SharePhotoCallback(this));
                    } else {
                        showPermissionDialog(getString(R.string.text_please_agree_to_authorize));
                    }
                });
    }

    /**
     * Resets the popup for the next comment, then loadData reloads the game info and the comment
     * list.
     */
    public void onCommentSuccess() {
        commentPopup.sendButton.setClickable(true);
        commentPopup.imageAdapter.clearImages();
        commentPopup.dismiss();
        replyToId = "";
        showTs("评论成功");
        loadData();
    }

    /**
     * Only type 1 results are added to the popup's images.
     */
    public void onImageUploaded(String url, int type) {
        if (type == 1) {
            imageList.add(url);
            commentPopup.setImages(imageList);
        }
    }

    /**
     * Only the first response builds tabs, colors, header and listeners. Later responses (after
     * firstLoad is set to false) only rebind the detail fragment and finish the refresh.
     */
    public void showGameInfo(GameInfo gameInfo) {
        if (firstLoad) {
            firstLoad = false;
            refreshLayout.finishRefresh();
            this.gameInfo = gameInfo;
            // 1 means the game has gifts; it controls the welfare tab and the gift redirect.
            int isGift = gameInfo.getIs_gift();
            GameInfo.ConfigColorBean colorBean = null;
            if (gameInfo.getConfig_color() != null) {
                colorBean = gameInfo.getConfig_color();
                mainColor = colorBean.getMain_color();
                // The send button is tinted, and userColor taken, only when the popup exists and
                // the button color is non-empty.
                if (commentPopup != null && !colorBean.getButton_color().equals("")) {
                    commentPopup.sendButton.setTextColor(Color.parseColor(colorBean.getButton_color()));
                    userColor = colorBean.getUrl_color();
                }
            }
            // The two-level pull is on only when there is a video to open.
            header.setEnableTwoLevel(!TextUtils.isEmpty(this.gameInfo.getVideo_token()));

            setupTabs(isGift, colorBean);
            setupPageListener();
            // Runs after setupTabs, so the tab layout and pager it colors are already set up.
            if (gameInfo.getConfig_color() != null) applyColorConfig(gameInfo.getConfig_color());

            imageLoader.display(ImageRequest.of(gameInfo.getCover_token())
                    .build(), imgCoverBg);
            imageLoader.display(ImageRequest.of(gameInfo.getIcon_token())
                    .build(), imgGameIcon);
            titleBar_title.setText(gameInfo.getName());

            tvGameName.setText(gameInfo.getName());
            tvGameInfo.setText(gameInfo.getShort_info());

            // The icon follows the server value, and toggleLike flips from it.
            likeState = gameInfo.getIs_like();
            if (likeState == LIKE_COMMIT) {
                gameLikeImage.setImageResource(R.drawable.game_like);
            } else {
                gameLikeImage.setImageResource(R.drawable.game_un_like);
            }

            // The coupon row shows only when is_coupon is 1 and its text is non-empty.
            if (gameInfo.getIs_coupon() == 1 && !gameInfo.getCoupon_text().equals("")) {
                layoutCouponText.setVisibility(View.VISIBLE);
                tvCoupon.setText(gameInfo.getCoupon_text());
            } else {
                layoutCouponText.setVisibility(View.GONE);
            }

            List<GameInfo.TabListBean> tabList = gameInfo.getTab_list();
            GameDetailTagAdapter adapter = new GameDetailTagAdapter();
            // Tags are laid out in a 3-column grid colored by the config, which may be null.
            GridLayoutManager layoutManager = new GridLayoutManager(GameDetailActivity.this, 3);
            recycleViewGameTag.setLayoutManager(layoutManager);
            recycleViewGameTag.setAdapter(adapter);
            adapter.setTabsAndColor(tabList, colorBean);

            detailFragment.bindInfo(gameInfo);

            DownloadClient.getInstance().queryStatus(gameInfo.getId());
            // Label with the reported size; e.g. size 52.3 gives "下载 (52.3MB)".
            downloadProgressButton.setNormalText(String.format("下载 (%sMB)", gameInfo.getSize()));

            // Page 2 is the welfare tab. The flag is cleared so the redirect happens only once.
            if (giftRequested && isGift == 1) {
                mViewPager.setCurrentItem(2);
                giftRequested = false;
            } else {
                mViewPager.setCurrentItem(0);
            }
        } else {
            // A refresh updates only the detail page; header, tabs and theme stay as first built.
            detailFragment.bindInfo(gameInfo);
            refreshLayout.finishRefresh();
        }
    }

    /**
     * Does nothing when the button color is empty. Color.parseColor throws
     * IllegalArgumentException on any malformed color string from the config.
     */
    private void applyColorConfig(GameInfo.ConfigColorBean colorBean) {
        if (colorBean.getButton_color().equals("")) return;
        mainColor = colorBean.getMain_color();
        // The cover overlay fades from transparent white at the top to the main color at the
        // bottom.
        viewCoverBg.setBackground(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{Color.parseColor("#00ffffff"), Color.parseColor(mainColor)}));
        mTabLayoutBg.setBackgroundColor(Color.parseColor(mainColor));
        mViewPager.setBackgroundColor(Color.parseColor(mainColor));

        // Unselected tabs are gray; the selected tab and its indicator use the button color.
        mTabLayout.setTabTextColors(Color.parseColor("#FF999999"), Color.parseColor(colorBean.getButton_color()));
        mTabLayout.setSelectedTabIndicatorColor(Color.parseColor(colorBean.getButton_color()));

        // The first pair is button and downloading color, the second white and button color; the
        // button color is also passed as the third argument.
        int[] colors = new int[2];
        colors[0] = Color.parseColor(colorBean.getButton_color());
        colors[1] = Color.parseColor(colorBean.getDownloading_color());

        int[] colors1 = new int[2];
        colors1[0] = Color.WHITE;
        colors1[1] = Color.parseColor(colorBean.getButton_color());

        downloadProgressButton.setColors(colors, colors1, Color.parseColor(colorBean.getButton_color()));
    }

    /**
     * Same as a pull refresh: reloads the info and, once tabs exist, the comments.
     */
    public void onRefresh(Object o) {
        loadData();
    }

    @Override
    public void onMessage(Message msg) {
        if (msg.what == MessageCodes.DOWNLOAD_STATUS) {
            DownloadInfo info = (DownloadInfo) msg.obj;
            // Status for other tasks, or any status before gameInfo loads, is ignored; a match
            // updates the button, which is given the game's package name.
            if (gameInfo != null && info.taskId == gameInfo.getId()) {
                DownloadStatusHelper.updateStatus(downloadProgressButton, info, gameInfo.getPackage_name());
            }
        }
    }
}
