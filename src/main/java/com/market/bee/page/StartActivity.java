/*
 * Splash screen that shows a server-supplied image or one-shot GIF, asks for storage and
 * phone-state permissions, reports install statistics, and then opens MainActivity. Opening waits
 * for three signals: the splash delay has elapsed, the permission and channel step has finished,
 * and the statistics step has finished. Each signal is a handler message whose value is a distinct
 * bit, and the handler ORs it into launchStatus. Messages posted after launch are dropped by the
 * mainLaunched guard. The presenter runs the network calls and calls back into the activity's
 * parseSplashData, forceLaunch and onStatisticsSuccess.
 */
package com.market.bee.page;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;

import com.melvetro.downloadlibrary.DownloadClient;
import com.talrato.thread.TaskExecutor;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.market.bee.R;
import com.market.bee.app.AppContext;
import com.market.bee.app.EnvConfig;
import com.market.bee.base.BaseActivity;
import com.market.bee.base.BasePresenter;
import com.market.bee.common.imageloader.GlideHelper;
import com.market.bee.common.imageloader.GlideRequests;
import com.market.bee.domain.bean.SplashDataBean;
import com.market.bee.domain.services.ConfigLoader;
import com.market.bee.domain.services.StatisticsLoader;
import com.market.bee.util.AppInitializer;
import com.market.bee.util.VersionManager;
import com.market.bee.util.device.DeviceIdReader;

public class StartActivity extends BaseActivity<StartActivity.StartPresenter> {
    public static final String TAG = "StartActivity";

    @BindView(R.id.imageView)
    ImageView mImageView;

    /**
     * When the user answers the permission request, checkPermissions receives a single combined
     * granted value for this whole array.
     */
    protected final String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE
    };

    /**
     * Upper bound in milliseconds for the delay signal. initData posts it as a fallback, and
     * handleResourceLoadFailure measures the remaining time against it.
     */
    private final int splashTimeoutMs = 5000;
    /**
     * The three message ids are separate bits (1, 2, 4), so OR-ing them into launchStatus records
     * which signals have arrived. Repeats of a signal do not change the result.
     */
    private final int MSG_DELAY_DONE = 1;
    private final int MSG_CHANNEL_DONE = 2;
    private final int MSG_LAUNCH = 4;


    /**
     * Set in initData. handleResourceLoadFailure uses it to work out how much of the splash
     * timeout is left.
     */
    private long startTime;
    private boolean mainLaunched = false;
    /**
     * Bit set of the signals received so far. For example, DELAY (1) then CHANNEL (2) gives 3, and
     * LAUNCH (4) then brings it to 7.
     */
    private int launchStatus = 0;

    /**
     * Created during activity construction, so it uses that thread's looper. Messages sent from
     * playGif's background task are therefore still handled on the main thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_DELAY_DONE || msg.what == MSG_CHANNEL_DONE || msg.what == MSG_LAUNCH) {
                Log.w(TAG, "handleMessage msg= " + msg.what);
                // OR-ing keeps earlier signals, so the three signals may arrive in any order.
                launchStatus |= msg.what;
                Log.w(TAG, "handleMessage msg= " + msg.what + ", mstatus = " + launchStatus);
                checkLaunchReady();
            }
        }
    };



    /**
     * 权限请求
     */
    private void checkPermissions() {
        Log.w(TAG, "checkPermissions");
        getRxPermissions().request(permissions)
                .subscribe(granted -> {
                            // A denial does not move the launch forward. The dialog offers a retry
                            // through checkPermissions, or exits the process.
                            if (granted) {
                                //接受权限
                                initChannelAndStats();
                            } else {
                                showPermissionDialog();
                            }
                        }
                );
    }

    private String gifUrl;
    private long gifDuration;

    private void checkLaunchReady() {
        // Only bits 1, 2 and 4 are ever OR'd in, so launchStatus tops out at 7. Reaching 7 means
        // all three signals have arrived.
        if (launchStatus >= (MSG_DELAY_DONE | MSG_CHANNEL_DONE | MSG_LAUNCH)) {
            launchMainActivity();
        }
    }


    private void launchMainActivity() {
        // Several paths can reach this point. The flag makes sure MainActivity is started only
        // once and the splash is finished once.
        if (mainLaunched) {
            return;
        }
        mainLaunched = true;
        startActivity(new Intent(context, MainActivity.class));
        finish();
    }

    private void showPermissionDialog() {
        new AlertDialog.Builder(this).
                setTitle("app不能正常使用").
                setMessage("重新设置权限").
                setCancelable(false).
                setPositiveButton("确定", (dialog, which) -> checkPermissions()).
                setNegativeButton("取消", (dialog, which) -> {
                    // Cancel exits outright: pending downloads are cancelled, the activity
                    // finishes and the process ends.
                    DownloadClient.getInstance().cancelAll();
                    finish();
                    System.exit(0);
                }).show();
    }

    private void handleResourceLoadFailure() {
        Log.w(TAG, "onResourceLoadFail");
        // Keeps the splash on screen until the timeout mark. Examples: after 1200 ms it waits 5000
        // - 1200 = 3800 ms more, and after 6000 ms it waits only 50 ms.
        long deltaTime = System.currentTimeMillis() - startTime;

        long delayTimeOut = 0;
        if (deltaTime > splashTimeoutMs) {
            delayTimeOut = 50;
        } else {
            delayTimeOut = splashTimeoutMs - deltaTime;
        }
        postDelayedMessage(MSG_DELAY_DONE, delayTimeOut);
    }

    private void forceLaunch() {
        // Sent when the statistics report fails, so a network error does not hold back the launch.
        sendLaunchMessage(MSG_LAUNCH);
    }

    private void onStatisticsSuccess() {
        // Records the successful report so later starts skip it and send the launch signal right
        // away in initChannelAndStats.
        AppContext.getInstance().markStatisticsSent();
        sendLaunchMessage(MSG_LAUNCH);
    }

    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Log.w(TAG, "initdata");
        if (EnvConfig.isTestBuild()) {
            // Test builds only: they take the environment saved in preferences, falling back to
            // the current one.
            Log.d("SettingFragment", "====env 0==== " + (AppInitializer.getString("env_value")));
            EnvConfig.setEnv(AppInitializer.getInt("env_value", EnvConfig.currentEnv));
        }
        // The fallback delay is posted before any loading starts. The delay signal therefore
        // arrives even if the splash request fails or never answers, because loadSplashData's
        // onFail posts nothing.
        postDelayedMessage(MSG_DELAY_DONE, splashTimeoutMs);
        startTime = System.currentTimeMillis();
        // Splash loading and the permission request run side by side. Their results arrive as
        // separate signals.
        getPresenter().loadSplashData();
        checkPermissions();
    }

    @Override
    public void onCreate(@androidx.annotation.Nullable Bundle savedInstanceState, @androidx.annotation.Nullable PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.w(TAG, "onResume");
    }

    @Override
    protected void onDestroy() {
        // A splash left with Back drops its pending signals, so MainActivity does not open later.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void preInjectView() {
        super.preInjectView();
        // The no-title feature must be requested before the content view is set, which is why this
        // runs in preInjectView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //全屏显示
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        qiu.niorgai.StatusBarCompat.translucentStatusBar(this);
    }

    private void initChannelAndStats() {
        Log.w(TAG, "checkChannelInfo");
        // Reads and stores the device id only once, when AppContext has none yet.
        if (TextUtils.isEmpty(AppContext.getInstance().getDeviceId())) {
            String deviceId = DeviceIdReader.read(this);
            AppContext.getInstance().setDeviceId(deviceId);
        }
        // The activation report is fire-and-forget: its result never affects the launch signals.
        if (VersionManager.getInstance().needsUpgrade()) {
            getPresenter().reportStatistics();
        }
        // The first report sends LAUNCH from the presenter callback on either success or failure.
        // Once a report has been recorded, the signal is sent immediately.
        if (!AppContext.getInstance().isStatisticsSent()) {
            getPresenter().reportStatisticsWithFallback();
        } else {
            sendLaunchMessage(MSG_LAUNCH);
        }
        // CHANNEL_DONE is sent on every call, so this signal depends only on the permissions
        // having been granted.
        sendLaunchMessage(MSG_CHANNEL_DONE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_start;
    }

    @Override
    public StartPresenter newPresenter() {
        return new StartPresenter();
    }


    private void sendLaunchMessage(int msgId) {
        if (mainLaunched) {
            return;
        }
        // Removing a pending copy first means at most one message of this id is queued.
        handler.removeMessages(msgId);
        handler.sendEmptyMessage(msgId);
    }

    private void playGif(final com.bumptech.glide.load.resource.gif.GifDrawable gif) {
        Log.w(TAG, "playGif");
        // Plays the animation once, so isRunning() eventually becomes false and the background
        // wait below can end.
        gif.setLoopCount(1);//只显示一次
        gif.start();
        final long gifStart = System.currentTimeMillis();
        // The measured play time is stored per GIF URL, keyed by the URL's hash. When no time is
        // stored yet, the 3000 ms set in parseSplashData is used.
        gifDuration = AppInitializer.getLong("key_gif_time_" + gifUrl.hashCode(), gifDuration);
        // Fallback delay set to the expected play time plus 500 ms. For example, with no stored
        // time it fires at 3500 ms, and after a measured 2400 ms it fires at 2900 ms on the next
        // start.
        postDelayedMessage(MSG_DELAY_DONE, gifDuration + 500);

        // 在后台线程等待动画播放结束，记录实际时长供下次使用
        TaskExecutor.getInstance().postBackground(() -> {
            // Waits on the background thread until the single loop ends.
            while (gif.isRunning()) {
            }
            gifDuration = System.currentTimeMillis() - gifStart;
            // The measured length replaces the stored value, so the next start's fallback follows
            // the real duration.
            AppInitializer.putLong("key_gif_time_" + gifUrl.hashCode(), gifDuration);
            gif.stop();
            // Sends the delay signal as soon as the animation finishes, replacing the pending
            // fallback.
            sendLaunchMessage(MSG_DELAY_DONE);
        });
    }

    private void postDelayedMessage(int what, long delayMillis) {
        if (mainLaunched) {
            return;
        }
        // The latest delay wins. For example, the image path's 3000 ms replaces the 5000 ms
        // fallback posted in initData.
        handler.removeMessages(what);
        handler.sendEmptyMessageDelayed(what, delayMillis);
    }

    private void parseSplashData(SplashDataBean dataBean) {
        Log.w(TAG, "parseSplashData, bMainLaunched = " + mainLaunched);
        // Splash data that arrives after MainActivity was opened is ignored.
        if (mainLaunched) {
            return;
        }
        final GlideRequests manager = GlideHelper.getRequestManager(this);
        // A null bean or an empty image URL goes to the failure path, which waits out the rest of
        // the timeout.
        if (dataBean != null && !TextUtils.isEmpty(dataBean.getImg())) {
            // Any URL containing ".gif" is loaded as an animated GIF. Every other URL is loaded as
            // a bitmap.
            if (dataBean.getImg().contains(".gif")) {
                gifUrl = dataBean.getImg();
                // Default play time used by playGif when this URL has no stored measurement.
                gifDuration = 3000;
                ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestManager) manager).asGif().skipMemoryCache(true)).

                        load(gifUrl).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.DATA)).into(new SimpleTarget<com.bumptech.glide.load.resource.gif.GifDrawable>() {
                    @Override
                    public void onResourceReady(@androidx.annotation.NonNull com.bumptech.glide.load.resource.gif.GifDrawable resource,
                            @androidx.annotation.Nullable com.bumptech.glide.request.transition.Transition<? super com.bumptech.glide.load.resource.gif.GifDrawable> transition) {
                        Log.w(TAG, "onResourceReady gif");
                        if (!mainLaunched) {
                            // Drops the fallback delay so that playGif alone decides when the
                            // delay signal is sent.
                            handler.removeMessages(MSG_DELAY_DONE);
                        }
                        // The bitmap is cleared and the GIF is shown as the view's background
                        // drawable.
                        mImageView.setImageBitmap(null);
                        mImageView.setBackground(resource);
                        playGif(resource);
                    }

                    @Override
                    public void onLoadFailed(@androidx.annotation.Nullable Drawable placeholder) {
                        super.onLoadFailed(placeholder);
                        // A failed GIF download falls back to waiting out the remaining timeout.
                        handleResourceLoadFailure();
                    }
                });


            } else {
                Log.w(TAG, "onResourceReady jpg");
                ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestManager) manager).asBitmap().load(dataBean.getImg())
                        .placeholder(R.drawable.shape_splash)).centerCrop()).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.RESOURCE)).into(mImageView);
                // A static image is shown for 3000 ms, and that delay replaces the 5000 ms
                // fallback.
                postDelayedMessage(MSG_DELAY_DONE, 3000);
            }
        } else {
            handleResourceLoadFailure();
        }


    }

    /**
     * Each request is tied to the activity lifecycle through bindToLifecycle. Callbacks cast the
     * view back to StartActivity to reach its private launch hooks.
     */
    static class StartPresenter extends BasePresenter<StartActivity> {
        public void reportStatistics() {
            // Activation report: both success and failure are ignored.
            StatisticsLoader.getInstance().reportActivation().compose(requestVoid()).compose(getV().bindToLifecycle()).subscribe(new ApiSubscriber<Object>() {
                @Override
                protected void onFail(NetError error) {
                    super.onFail(error);
                }

                @Override
                public void onSuccess(Object o) {

                }
            });
        }

        public void reportStatisticsWithFallback() {
            // Download report: success and failure both end in the LAUNCH signal, but only success
            // marks the statistics as sent.
            StatisticsLoader.getInstance().reportAppDownload().compose(requestVoid()).compose(getV().bindToLifecycle()).subscribe(new ApiSubscriber<Object>() {
                @Override
                protected void onFail(NetError error) {
                    super.onFail(error);
                    ((StartActivity) getV()).forceLaunch();

                }

                @Override
                public void onSuccess(Object o) {
                    ((StartActivity) getV()).onStatisticsSuccess();

                }
            });
        }

        public void loadSplashData() {
            // Successful splash data goes to parseSplashData. On failure only the base handling
            // runs, and the fallback delay from initData still supplies the delay signal.
            ConfigLoader.getInstance().requestSplashData().compose(requestData(SplashDataBean.class)).compose(getV().bindToLifecycle()).subscribe(new ApiSubscriber<SplashDataBean>() {
                @Override
                public void onSuccess(SplashDataBean splashDataBean) {
                    ((StartActivity) getV()).parseSplashData(splashDataBean);
                }

                @Override
                protected void onFail(NetError error) {
                    super.onFail(error);
                }
            });
        }
    }


}
