/*
 * Sets up process-wide services for the app. attachBaseContext installs multidex and configures
 * the download client before onCreate runs. onCreate then replaces the VM policy, publishes the
 * singleton, registers the network provider and initializes the app's utility singletons. It
 * finishes by tracking activity lifecycles and configuring the Umeng share SDK and the WeChat API.
 * getInstance returns null until onCreate reaches its assignment, so anything run from
 * attachBaseContext, such as the downloader setup, cannot rely on it.
 */
package com.market.bee;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StrictMode;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.NetProvider;
import cn.droidlover.xdroidmvp.net.RequestHandler;
import cn.droidlover.xdroidmvp.net.XApi;

import com.melvetro.downloadlibrary.DownloadClient;
import com.market.bee.app.ActivityLifecycleTracker;
import com.market.bee.app.AppContext;
import com.market.bee.download.NotificationDownloadListener;
import com.market.bee.network.GlobalParamInterceptor;
import com.market.bee.domain.db.ArticleDraftManager;
import com.market.bee.net.LoginInterceptor;
import com.market.bee.util.AppInitializer;
import com.market.bee.util.VersionManager;
import com.market.bee.util2.DisplayUtil;
import com.market.bee.util2.ResourceUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import okhttp3.CookieJar;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public class BeeApplication extends MultiDexApplication {

	private static final String TAG = "BeeApplication";
	private static BeeApplication instance;
	/**
	 * WeChat API handle created in initWeChat. It stays null until onCreate has run that step, and
	 * it is public so it can be reached through getInstance().
	 */
	public IWXAPI wxApi;

	public static BeeApplication getInstance() {
		return instance;
	}

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		MultiDex.install(this);
		// Runs before onCreate, so the download client and its notification listener exist before
		// any other initialization in this class.
		initDownloader();
	}

	@Override
	public void onCreate() {
		super.onCreate();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
			StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
			// Installs a VM policy built from a fresh builder with no detections, replacing
			// whatever VM policy the process had.
			StrictMode.setVmPolicy(builder.build());
			builder.detectFileUriExposure();
		}
		instance = BeeApplication.this;
		initNetProvider();
		AppInitializer.init(this);
		AppContext.init(this);
		DisplayUtil.init(this);
		ResourceUtils.init(this);
		VersionManager.ensureInstance();
		ArticleDraftManager.init(this);
		registerActivityLifecycleCallbacks(new ActivityLifecycleTracker());
		initUmeng();
		initWeChat();
	}

	private void initWeChat(){
		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
		wxApi.registerApp("YOUR_WECHAT_APP_ID");
	}

	private void initDownloader() {
		// Downloaded files go under the app-specific external Downloads directory returned by
		// getExternalFilesDir.
		DownloadClient.getInstance()
				.init(this, getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath())
				.setPoolSizes(4, 3);
		DownloadClient.getInstance().setListener(new NotificationDownloadListener());

	}

	private void initNetProvider() {
		// The provider registered with XApi adds the global-parameter interceptor, takes request
		// handling from the LoginInterceptor singleton and turns logging on. It leaves HTTPS setup
		// untouched, supplies no cookie jar and returns false from handleError for every error.
		XApi.registerProvider(new NetProvider() {
			@Override
			public Interceptor[] configInterceptors() {
				return new Interceptor[] { new GlobalParamInterceptor() };
			}

			@Override
			public void configHttps(OkHttpClient.Builder builder) {
				
			}

			@Override
			public CookieJar configCookie() {
				return null;
			}

			@Override
			public long configConnectTimeoutMills() {
				return 0;
			}

			@Override
			public long configReadTimeoutMills() {
				return 0;
			}

			@Override
			public boolean dispatchProgressEnable() {
				return false;
			}

			@Override
			public boolean handleError(NetError error) {
				return false;
			}

			@Override
			public RequestHandler configHandler() {
				return LoginInterceptor.getInstance();
			}

			@Override
			public boolean configLogEnable() {
				return true;
			}
		});
	}

	/**
	 * Initializes the Umeng SDK with logging off and the phone device type, then sets the
	 * credentials used by the WeChat, QQ Zone and Sina Weibo share platforms.
	 */
	private void initUmeng(){
		// 初始化UmengShare
		UMShareAPI.get(this);

		 UMConfigure.setLogEnabled(false);
		 UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "Umeng", UMConfigure.DEVICE_TYPE_PHONE, "");
		 // 配置第三方平台
		 PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
		 PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
		 PlatformConfig.setSinaWeibo("YOUR_WEIBO_APP_KEY", "YOUR_WEIBO_APP_SECRET", "http://sns.whalecloud.com");
	}

	public static void addJPushTag(String phonenumber) {
		String tn = "";
		if(null != phonenumber)
			tn = "JPush_" + phonenumber;
		Set<String> tagSet = new HashSet<String>(Arrays.asList(
				tn
		));
	}

}
