/*
 * Presents a bottom sheet of share targets and passes the chosen one to the Umeng ShareAction, or
 * copies the link. onCreateView binds views, builds the media list with its matching item list,
 * wires clicks and slides the content up; onStart then pins the window to the bottom and refreshes
 * the adapter. Callers supply the share data and the Task through the setters before the user taps
 * an item, since the click handler reads both directly. Every tap ends by dismissing, whatever its
 * branch did.
 */
package com.market.bee.widget.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.m7.imkfsdk.utils.ToastUtils;
import com.market.bee.R;
import com.market.bee.adapter.ShareDialogAdapter;
import com.market.bee.app.UserSession;
import com.market.bee.domain.bean.ShareDataBean;
import com.market.bee.domain.bean.ShareItemBean;
import com.market.bee.event.Task;
import com.market.bee.util2.ClipboardUtil;
import com.market.bee.util2.RecyclerClickHelper;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ShareDialogFragment extends DialogFragment {

    public enum SHARE_MEDIA {
        /**
         * SHARE_ORTHER has no case in the click switch and gets the fallback label and icon in
         * createShareItem.
         */
        SHARE_WEIXIN, SHARE_WEIXIN_CIRCLE,SHARE_QQ,SHARE_SINA,SHARE_DEFINED, SHARE_ORTHER;
    }

    @BindView(R.id.cancel_tv)
    TextView cancelTv;
    @BindView(R.id.share_rv)
    RecyclerView shareRv;

    private Unbinder unbinder;
    private ShareDialogAdapter shareAdapter;
    /**
     * Parallel to shareMedias: index i in this list is the grid cell for shareMedias.get(i).
     */
    private List<ShareItemBean> shareItems;
    /**
     * Created once per view creation with the result listener attached; each tap sets the platform
     * and media on this same instance before calling share.
     */
    private ShareAction shareAction;
    private ShareDataBean shareData;

    // media 点击事件
    private List<SHARE_MEDIA> shareMedias=new ArrayList<>();
    /**
     * Runs before every share or link copy, whatever the outcome, so it must be set before a tap
     * reaches the click switch.
     */
    public Task shareCallback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.dialog_share,container,false);
        unbinder = ButterKnife.bind(this, contentView);
        setupShare();
        setupListeners();
        setCancelable(true);
        animateIn(contentView);
        return contentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding in onDestroy keeps the bound views referenced until the fragment itself is
        // destroyed.
        unbinder.unbind();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams attr = window.getAttributes();
            // BOTTOM gravity plus MATCH_PARENT width makes the dialog a full-width sheet at the
            // foot of the screen; the transparent background removes the default dialog frame
            // behind the layout.
            attr.gravity = Gravity.BOTTOM;
            attr.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(attr);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Reloads the adapter with the current shareItems each time the fragment starts.
        refreshAdapter();
    }


    // setup
    private void setupShare() {
        // Five columns match the five media passed below, so all items sit in one row; vertical
        // scrolling is switched off so the grid never scrolls inside the sheet.
        GridLayoutManager lm=new GridLayoutManager(getActivity().getApplicationContext(),5) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        // Replaces any media list set before the view was created.
        setShareMedias(SHARE_MEDIA.SHARE_WEIXIN, SHARE_MEDIA.SHARE_WEIXIN_CIRCLE, SHARE_MEDIA.SHARE_QQ, SHARE_MEDIA.SHARE_SINA,SHARE_MEDIA.SHARE_DEFINED);
        shareRv.setLayoutManager(lm);
        shareAdapter=new ShareDialogAdapter();
        shareRv.setAdapter(shareAdapter);
        shareAdapter.replaceItems(shareItems);

        ShareListener shareListener=new ShareListener();
        // Built from the hosting activity; the listener set next receives every later share
        // result.
        shareAction = new ShareAction(getActivity());
        shareAction.setCallback(shareListener);
    }

    private void setupListeners(){
        cancelTv.setOnClickListener(v -> dismiss());
        RecyclerClickHelper.attach(shareRv).setOnItemClickListener((recyclerView, position, v) -> {
            // The tapped position indexes shareMedias directly, relying on the grid order matching
            // that list.
            switch (shareMedias.get(position)){
                case SHARE_WEIXIN:
                    // Only this branch also requires UserSession.ensureLogin to pass before
                    // sharing; the other app branches check installation alone.
                    if (isWeChatInstalled(getActivity()) && UserSession.ensureLogin(getActivity())){
                        // The callback runs before share() starts, so it fires even if the share
                        // is later cancelled or fails.
                        shareCallback.execute();
                        shareAction.setPlatform(com.umeng.socialize.bean.SHARE_MEDIA.WEIXIN).withMedia(buildWebMedia(shareData)).share();
                    }else {
                        ToastUtils.showShort("请先安装微信");
                    }
                    break;
                case SHARE_WEIXIN_CIRCLE:
                    if (isWeChatInstalled(getActivity())){
                        shareCallback.execute();
                        // Unlike SHARE_WEIXIN, this branch and the later app branches also attach
                        // the editable text from the share data.
                        shareAction.setPlatform(com.umeng.socialize.bean.SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(buildWebMedia(shareData)).withText(shareData.getEditContent()).share();
                    }else {
                        ToastUtils.showShort("请先安装微信客户端");
                    }

                    break;
                case SHARE_QQ:
                    if (isQqInstalled(getActivity())){
                        shareCallback.execute();
                        shareAction.setPlatform(com.umeng.socialize.bean.SHARE_MEDIA.QQ).withMedia(buildWebMedia(shareData)).withText(shareData.getEditContent()).share();
                    }else {
                        ToastUtils.showShort("请先安装QQ客户端");
                    }

                    break;
                case SHARE_SINA:
                    // Checked by an exact package lookup rather than the full installed-package
                    // scan used for the other apps.
                    String packageSina = "com.sina.weibo";
                    if (isAppInstalled(getActivity(),packageSina)){
                        shareCallback.execute();
                        shareAction.setPlatform(com.umeng.socialize.bean.SHARE_MEDIA.SINA).withMedia(buildWebMedia(shareData)).withText(shareData.getEditContent()).share();
                    }else {
                        ToastUtils.showShort("请先安装微博客户端");
                    }
                    break;
                case SHARE_DEFINED:
                    // Runs before the copy, so the callback fires whether or not copyText
                    // succeeds; only a true result shows the confirmation toast.
                    shareCallback.execute();
                    if (ClipboardUtil.copyText(shareData.getUrl())){
                        ToastUtils.showShort("复制链接成功");
                    }
                    break;
            }
            // Every branch, including a failed install check, ends here, so the sheet closes after
            // any tap.
            dismiss();
        });
    }

    //============操作相关================

    public void setShareData(ShareDataBean data){
        // Stored as is and read at tap time, so replacing it while the sheet is open changes the
        // next share.
        this.shareData = data;
    }

    public void animateIn(View contentV) {
        // Y goes from 1f to 0f of the view's own height: the content starts one full height below
        // its place and slides up over 300 ms, and fill-after keeps it at the end position.
        Animation trans = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f,
                Animation.RELATIVE_TO_SELF, 0f);
        trans.setDuration(300);
        trans.setFillAfter(true);
        trans.setFillEnabled(true);
        contentV.startAnimation(trans);
    }

    // ===========checks========

    /**
     * check whether the wechat app is installed.
     */
    public static boolean isWeChatInstalled(Context context){
        // Scans every installed package and compares names one by one, returning on the first
        // match; a null list counts as not installed.
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> packageInfos = pm.getInstalledPackages(0);
        if (packageInfos!=null){
            for (int i = 0; i < packageInfos.size(); i++) {
                if (packageInfos.get(i).packageName.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * check whether the qq app is installed.
     */
    public static boolean isQqInstalled(Context context){
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> packageInfos = pm.getInstalledPackages(0);
        if (packageInfos!=null){
            for (int i = 0; i < packageInfos.size(); i++) {
                if (packageInfos.get(i).packageName.equals("com.tencent.mobileqq")) {
                    return true;
                }
            }
        }
        return false;
    }

    //detect application is installed
    private boolean isAppInstalled(Context context, String packagename) {
        PackageInfo packageInfo;
        PackageManager packageManager = context.getPackageManager();
        try {
            // A missing package throws NameNotFoundException, which becomes null and therefore
            // false; the stack trace is printed but not rethrown.
            packageInfo = packageManager.getPackageInfo(packagename, 0);
        } catch (PackageManager.NameNotFoundException e) {
            packageInfo = null;
            e.printStackTrace();
        }
        if(packageInfo ==null){
            return false;
        }else{
            return true;
        }
    }


    // ===========builders==========

    public void setShareMedias(SHARE_MEDIA... media){
        // Arrays.asList returns a fixed-size list backed by the varargs array; shareItems is
        // cleared and rebuilt so both lists keep the same length and order.
        shareMedias = Arrays.asList(media);
        if (shareItems == null)
            shareItems = new ArrayList<>();
        shareItems.clear();
        for (int i = 0; i < shareMedias.size(); i++) {
            shareItems.add(createShareItem(shareMedias.get(i)));
        }
    }

    public ShareItemBean createShareItem(SHARE_MEDIA media){
        ShareItemBean b = new ShareItemBean();
        // Media with no dedicated case, such as SHARE_ORTHER, fall through to the default label
        // and icon.
        switch (media){
            case SHARE_WEIXIN:
                b.setText("微信");
                b.setDrawableRes(R.drawable.bee_socialize_wechat);
                break;
            case SHARE_WEIXIN_CIRCLE:
                b.setText("朋友圈");
                b.setDrawableRes(R.drawable.bee_socialize_wxcircle);
                break;
            case SHARE_QQ:
                b.setText("QQ");
                b.setDrawableRes(R.drawable.bee_socialize_qq);
                break;
            case SHARE_SINA:
                b.setText("新浪微博");
                b.setDrawableRes(R.drawable.bee_socialize_sina);
                break;
            case SHARE_DEFINED:
                b.setText("复制链接");
                b.setDrawableRes(R.drawable.share_link);
                break;
            default:
                b.setText("其他");
                b.setDrawableRes(R.drawable.umeng_socialize_qq);
                break;
        }
        return b;
    }

    public UMWeb buildWebMedia(ShareDataBean dataBean){
        // The thumbnail comes from the bean's image path and the page from its URL; the bean is
        // dereferenced directly, so setShareData has to run before any app branch.
        UMImage thbmImg=new UMImage(getActivity().getApplicationContext(), dataBean.getImgPath());
        UMWeb umWeb=new UMWeb(dataBean.getUrl());
        umWeb.setTitle(dataBean.getTitle());
        umWeb.setThumb(thbmImg);
        umWeb.setDescription(dataBean.getContent());
        return umWeb;
    }

    // adapter
    public void refreshAdapter(){
        // Uses shareAdapter, which exists only after setupShare, so this is to be called only once
        // the view is created.
        shareAdapter.replaceItems(shareItems);
    }

    /**
     * Receives share outcomes from shareAction and reports them only as toasts; the start callback
     * does nothing.
     */
    public class ShareListener implements UMShareListener {

        /**
         * 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(com.umeng.socialize.bean.SHARE_MEDIA platform) {

        }

        /**
         * 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(com.umeng.socialize.bean.SHARE_MEDIA platform) {
            ToastUtils.showShort("分享成功");
        }

        /**
         * 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(com.umeng.socialize.bean.SHARE_MEDIA platform, Throwable t) {
            ToastUtils.showShort("分享失败");

        }

        /**
         * 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(com.umeng.socialize.bean.SHARE_MEDIA platform) {
            ToastUtils.showShort("分享取消");
        }
    }

    public void setShareCallback(Task shareCallback) {
        this.shareCallback = shareCallback;
    }
}
