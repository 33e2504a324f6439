/*
 * Article detail page built on the shared web activity. It shows the article in a WebView and lets
 * page scripts call back through a JsBridge to start a reply or open a comment. It posts comments
 * with @-mentions and images through ArticleLoader. replyId links the bridge and the send button:
 * while it is empty a comment goes to the article with images; once the page sets it, the next
 * send is a reply without images. Album and camera pictures arrive through activity results and go
 * to the presenter for upload. A RELOAD_WEB_PAGE message reloads the page.
 */
package com.market.bee.page;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.OnClick;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import com.talrato.message.MessageDispatcher;
import com.talrato.message.MessageListener;
import com.talrato.thread.TaskExecutor;
import com.google.gson.Gson;
import com.market.bee.R;
import com.market.bee.adapter.GameDetailUploadImageAdapter;
import com.market.bee.app.UrlConfig;
import com.market.bee.app.UserSession;
import com.market.bee.bean.constant.RequestCodes;
import com.market.bee.domain.bean.InsertModel;
import com.market.bee.domain.bean.ShareDataBean;
import com.market.bee.domain.bean.UserInfoBean;
import com.market.bee.domain.helper.ArticleDetailPresenter;
import com.market.bee.domain.services.ArticleLoader;
import com.market.bee.domain.services.HomeLoader;
import com.market.bee.event.DebouncedClickListener;
import com.market.bee.event.MessageCodes;
import com.market.bee.page.gamedetail.GameCommentAUserActivity;
import com.market.bee.page.gamedetail.GameCommentActivity;
import com.market.bee.util2.ActivityNavigator;
import com.market.bee.util2.FileUtils2;
import com.market.bee.util2.KeyboardHeightObserver;
import com.market.bee.util2.RemindTextUtil;
import com.market.bee.util2.ViewUtils;
import com.market.bee.web.client.JsBridge;
import com.market.bee.widget.dialog.SelectPicDialog;
import com.market.bee.widget.dialog.ShareDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class ArticleDetailActivity extends CommonWebActivity implements MessageListener {
    private String articleId = "";//帖子id
    private String replyId = "";//回复id
    /**
     * Camera output location as a URI string. onSaveInstanceState and onCreate keep it across
     * re-creation, and the camera result branch parses it into a file path.
     */
    String cameraImageUri;

    private int loadState;

    /**
     * Counts finished page loads; see onPageFinished.
     */
    private int pageLoadCount;

    private JsBridge jsBridge;

    private String shareUrl;
    private String shareTitle;

    private GameDetailUploadImageAdapter imageAdapter;

    /**
     * RxPermissions emits a single true only when all three permissions are granted, so one
     * refusal leads to the settings dialog instead of the picture picker.
     */
    private void requestCameraPermission() {
        getRxPermissions().request(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        ).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(granted -> {
                    if(granted) {
                        SelectPicDialog.show(this)
                                .setListener(new ArticleDetailPhotoListener(this));
                    } else {
                        showPermissionDeniedDialog(getString(R.string.text_please_agree_to_authorize));
                    }
                });
    }

    private void watchKeyboardVisibility() {
        // While the keyboard is up, the bottom bar and image preview are hidden. When it goes down
        // the bar returns, but the preview comes back only for a top-level comment, because
        // replies carry no images.
        KeyboardHeightObserver.observe(this, new KeyboardHeightObserver.KeyboardListener() {
            @Override
            public void onKeyboardShown(int height) {
                bottomBar.setVisibility(View.GONE);
                imagePreviewLayout.setVisibility(View.GONE);
            }

            @Override
            public void onKeyboardHidden(int height) {
                bottomBar.setVisibility(View.VISIBLE);
                if(replyId.equals("")) {
                    imagePreviewLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void bindEvent() {
        super.bindEvent();
        // Paired with unregisterFromAll in onDestroy, so onMessage stops receiving reload messages
        // once the activity is destroyed.
        MessageDispatcher.getInstance().register(MessageCodes.RELOAD_WEB_PAGE, this);
    }

    public void showPermissionDeniedDialog(String content) {
        new androidx.appcompat.app.AlertDialog.Builder(this).
                setMessage(content).setPositiveButton(R.string.text_next, (dialog, button) -> {
            // The positive button opens this app's system details page, where the user can grant
            // the permissions by hand; the negative button only dismisses the dialog.
            Intent intent = new Intent();
            //跳转应用详情设置页
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", getPackageName(), null));
            startActivity(intent);
        }).setNegativeButton(R.string.text_cancel, (dialog, button) -> {

        }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RequestCodes.OPEN_ALBUM_REQUESTCODE) {
            // Without a returned intent there is no URI to resolve, so the album result is
            // dropped.
            if (data == null) {
                return;
            }
            Uri uri = data.getData();
            String path = null;
            // Both API branches resolve the URI the same way, through FileUtils2.getPathFromUri.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                path = FileUtils2.getPathFromUri(this, uri);
            } else {
                path = FileUtils2.getPathFromUri(this, uri);
            }
            getPresenter().uploadImage(path);
        } else if (requestCode == RequestCodes.OPEN_CAMERA_REQUESTCODE) {
            // Camera results other than RESULT_OK are dropped. On success the file at
            // cameraImageUri is passed to FileUtils2.scanFile and its path is uploaded.
            if (resultCode != Activity.RESULT_OK) {
                return;
            }
            String path = Uri.parse(cameraImageUri).getPath();
            FileUtils2.scanFile(cameraImageUri, this);
            getPresenter().uploadImage(path);
        } else if(requestCode == PostDetailActivity.COMMENT_REQUEST_CODE && data != null){
            //重新编辑输入框
            UserInfoBean userInfoBean = (UserInfoBean) data.getSerializableExtra("data");
            // COMMENT_REQUEST_CODE is the request code used by atUserView. The picked user goes in
            // as an "@" mention with its id, and sendView later collects that id into uids.
            InsertModel model = new InsertModel("@", userInfoBean.getName(), userInfoBean.getId(), "#E54C42",0,0);
            commentEditText.insert(model);
        }
    }

    /** The camera output a running capture waits for outlives a re-creation. */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("cameraImageUri", cameraImageUri);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored before anything else, so a camera result that arrives after the activity was
        // re-created still finds the output URI.
        if (savedInstanceState != null) cameraImageUri = savedInstanceState.getString("cameraImageUri");

        commentInputLayout.setVisibility(View.VISIBLE);

        initWebView(webView);
        watchKeyboardVisibility();

        Bundle bundle = getIntent().getExtras();
        if(bundle != null) {
            // shareUrl is built the same way as arg_url in startArticleDetail. For example,
            // article id 42 gives the BBS URL plus ?article_id=42.
            articleId = bundle.getString("articleId");
            shareUrl = UrlConfig.getBbsUrl() + "?article_id=" + articleId;
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        // Orientation 0 is LinearLayoutManager.HORIZONTAL, so picked images are previewed in a
        // single row.
        linearLayoutManager.setOrientation(0);

        imageRecyclerView.setLayoutManager(linearLayoutManager);

        imageAdapter = new GameDetailUploadImageAdapter();
        imageRecyclerView.setAdapter(imageAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MessageDispatcher.getInstance().unregisterFromAll(this);
    }

    /**
     * 点击事件
     *
     * @param view
     */
    @OnClick({R.id.ctv_article_detail_pic_select, R.id.cover_view,})
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ctv_article_detail_pic_select:
                // ensureLogin gates the picker; when it returns false no permission request is
                // made.
                if(UserSession.ensureLogin(this)) {
                    requestCameraPermission();
                }
                break;
            case R.id.cover_view:
            // Both the cover and the bottom area only hide the keyboard.
            case R.id.ly_article_detail_bottom:
                ViewUtils.hideKeyboard(commentEditText);
                break;
        }
    }

    //分享dialog
    ShareDialogFragment shareDialog;

    /**
     * One dialog fragment is reused across shares, but its data is rebuilt each time from the
     * current shareUrl and shareTitle.
     */
    public void showShareDialog(){
        if(shareDialog == null){
            shareDialog = new ShareDialogFragment();
        }
        ShareDataBean shareDataBean = new ShareDataBean();
        shareDataBean.setImgPath("drawable://2131623945");
        shareDataBean.setUrl(shareUrl);
        shareDataBean.setTitle(shareTitle);
        shareDataBean.setContent(" ");
        shareDialog.setShareData(shareDataBean);
        shareDialog.show(getFragmentManager(),"dialog_share");
        shareDialog.setShareCallback(() -> {
            // Share type 1 and the article id go to reportShare. articleId must hold digits here,
            // or parseInt throws NumberFormatException.
            reportShare(1, Integer.parseInt(articleId));
        });
    }

    /**
     * Puts both the page URL and the id into the extras. onCreate reads the id back as a string
     * and derives shareUrl from it.
     */
    public static void startArticleDetail(Activity ctx, int articleId) {
        Bundle bundle = new Bundle();
        bundle.putString("arg_url", UrlConfig.getBbsUrl()+"?article_id="+articleId);
        bundle.putString("articleId", articleId+"");
        ActivityNavigator.start(ctx, ArticleDetailActivity.class, bundle);
    }

    protected void initWebView(WebView webView) {
        jsBridge = new JsBridge(this);
        // Page scripts reach the bridge through the JavaScript name verify.
        webView.addJavascriptInterface(jsBridge, "verify");

        jsBridge.setReplyHandler(s -> {
            // Stores the reply target sent by the page, which turns the next send into a reply
            // without images. It then posts ArticleDetailRunnable to the main thread.
            replyId = s;
            Log.d("softkeyboard","showSoftInput");
            TaskExecutor.getInstance().postMain(new ArticleDetailRunnable(this));
        });

        jsBridge.setCallback(bean -> {
            GameCommentActivity.start(this, bean);
        });

        atUserView.setOnClickListener(v -> {
            // The picked user comes back through onActivityResult under COMMENT_REQUEST_CODE and
            // is inserted as a mention.
            startActivityForResult(new Intent(this, GameCommentAUserActivity.class), PostDetailActivity.COMMENT_REQUEST_CODE);
        });
        sendView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClickDebounced(View view) {
                String content = commentEditText.getText().toString();

                // Each inserted mention adds its user id, so uids follows the mentions in the
                // text. For example, two mentions give a JSON array of two ids.
                ArrayList uids = new ArrayList<>();
                List<InsertModel> modelList=commentEditText.getRichInsertList();
                for(int i=0;i<modelList.size();i++){
                    uids.add(modelList.get(i).getUserId());
                }

                // Mentions are converted into remind tags for the request, while the emptiness
                // check below still uses the raw text.
                String promptMessageString = RemindTextUtil.insertRemindTags(content, modelList);
                Gson gson = new Gson();
                String uidsJson = gson.toJson(uids);
                String imagePathsJson = "[]";
                // Images go only with a top-level comment; a reply always sends "[]".
                if(replyId.equals("") && imageAdapter != null){
                    imagePathsJson = gson.toJson(imageAdapter.getImagePaths());
                }

                // Blocked only when both the text and the image list are empty, so an image alone
                // or text alone is enough to send.
                if(TextUtils.isEmpty(content) && imagePathsJson.equals("[]")) {
                    Toast.makeText(context, R.string.text_please_input_comment, Toast.LENGTH_SHORT).show();
                } else {
                    submitComment(articleId, promptMessageString, replyId, uidsJson, imagePathsJson);

                    // The input and images are cleared as soon as the request starts, before the
                    // server answers, so a failed send does not bring them back.
                    ViewUtils.hideKeyboard(inputView);
                    commentEditText.setText("");
                    imagePreviewLayout.setVisibility(View.GONE);
                    imageAdapter.clearImages();
                }
            }
        });

        shareView.setOnClickListener(v -> {
            // The title is read from the page at click time, so it matches what is currently
            // loaded.
            shareTitle = getWebTitle();
            showShareDialog();
        });
    }

    /**
     * Nothing is sent when ensureLogin returns false.
     */
    public void submitComment(String articleId, String content, String replyId, String uidsJson, String imagePathsJson) {
        if(UserSession.ensureLogin(this)) {
            // The request runs on the presenter's schedulers and is tied to this activity's
            // lifecycle.
            ArticleLoader.getInstance().commentArticle(articleId, content, replyId, uidsJson, imagePathsJson)
                    .compose(((ArticleDetailPresenter) getPresenter()).applySchedulers())
                    .compose(((ArticleDetailActivity) getPresenter().getV()).bindToLifecycle())
                    .subscribe(new ApiSubscriber<Object>(((ArticleDetailPresenter) getPresenter()).getV(), true) {
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }

                        @Override
                        public void onSuccess(Object o) {
                            // After success the page reloads its comments through its own
                            // loadComment() script. replyId is then reset, so the next send is a
                            // top-level comment again; on error replyId keeps its value.
                            webView.loadUrl("javascript:loadComment()");
                            //清空replyId
                            ArticleDetailActivity.this.replyId="";
                        }
                    });
        }

    }

    @Override
    public void onMessage(Message msg) {
        int code = msg.what;
        // Only RELOAD_WEB_PAGE is handled, matching the one code registered in bindEvent.
        if(code == MessageCodes.RELOAD_WEB_PAGE) {
            reloadPage();
        }
    }

    @Override
    protected void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // pageLoadCount starts at 0 and is pre-incremented, so this test is true on every finished
        // load and loadLogin() runs each time.
        if(++pageLoadCount > 0) {
            webView.loadUrl("javascript:loadLogin()");
        }
    }

    /**
     * Adds the path to the shared list, hands the whole list to the adapter and shows the preview
     * row.
     */
    public void addImagePath(String path, int index) {
        imagePaths.add(path);
        imageAdapter.setImagePaths(imagePaths);

        imagePreviewLayout.setVisibility(View.VISIBLE);
    }

    public void reportShare(int shareType, int id) {
        // Only logged-in users report a share. Success is only logged, and errors go to the
        // default ApiSubscriber handling.
        if(UserSession.ensureLogin(this)) {
            HomeLoader.getInstance().shareGame(shareType, id)
                    .compose(((ArticleDetailPresenter) getPresenter()).applySchedulers())
                    .compose(((ArticleDetailActivity) getPresenter().getV()).bindToLifecycle())
                    .subscribe(new ApiSubscriber<Object>(((ArticleDetailPresenter) getPresenter()).getV(), true) {
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }
                        @Override
                        public void onSuccess(Object o) {
                            Log.d("shareStatic", "onSuccess: ");
                        }
                    });
        }
    }
}
