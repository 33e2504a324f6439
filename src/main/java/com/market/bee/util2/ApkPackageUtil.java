/*
 * Wraps PackageManager tasks: checking whether packages are installed and their version codes,
 * launching and uninstalling apps, installing a downloaded APK, and reading app metadata into
 * DownloadTaskInfo. Installation flows from installApk through canRequestInstall to
 * getInstallIntent, which builds a FileProvider URI using getFileProviderAuthority. When install
 * permission is missing, the file path is handed to AndroidOInstallActivity instead. Methods
 * without a Context parameter take one from AppContext or from the top activity in ActivityStack.
 */
package com.market.bee.util2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.market.bee.app.ActivityStack;
import com.market.bee.app.AppContext;
import com.market.bee.download.DownloadTaskInfo;
import com.market.bee.page.AndroidOInstallActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ApkPackageUtil {
	/**
	 * Filled on the first call to getFileProviderAuthority and reused after that.
	 */
	private static String fileProviderAuthority;

	/**
	 * Both sizes are byte counts, formatted by Formatter in the context's locale and joined with
	 * "/" to show progress as "done/total".
	 */
	public static String formatProgress(Context context, long size, long maxSize) {
		return Formatter.formatFileSize(context, size) + "/" + Formatter.formatFileSize(context, maxSize);
	}

	/**
	 * FileProvider.getUriForFile throws IllegalArgumentException when no provider with this
	 * authority covers the file, so the value must match the declared provider.
	 */
	public static String getFileProviderAuthority() {
		if (TextUtils.isEmpty(fileProviderAuthority)) {
			//动态给fileProviderAuthority赋值
			fileProviderAuthority = "com.market.bee" + ".fileprovider";
		}
		return fileProviderAuthority;
	}

	/**
	 * Any exception, not just NameNotFoundException, is read as "not installed". GET_ACTIVITIES
	 * only adds data to the result, and that data is never read.
	 */
	public static boolean isPackageInstalled(String packageName) {
		// 获取pm对象
		PackageManager pm = AppContext.getInstance().getContext().getPackageManager();
		// 获取指定包名要求的信息，GET_ACTIVITIES对应为1
		try {
			pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
			return true;
		} catch (Exception e) {
			// 抛出找不到的异常，说明该程序已经被卸载
			return false;
		}
	}

	/**
	 * ACTION_DELETE with a "package:" URI opens the system uninstall confirmation.
	 * FLAG_ACTIVITY_NEW_TASK lets a non-activity context start it.
	 */
	public static void uninstallPackage(Context context, String packageName) {
		Uri uri = Uri.parse("package:" + packageName);
		Intent intent = new Intent(Intent.ACTION_DELETE, uri);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * The flag value 1 is PackageManager.GET_ACTIVITIES. The method returns 0 when the package
	 * cannot be found.
	 */
	@Deprecated
	public static int getVersionCode(Context context, String packageName) {
		PackageManager pckManager = context.getPackageManager();
		PackageInfo packageInfo;
		try {
			packageInfo = pckManager.getPackageInfo(packageName, 1);
		} catch (Exception e) {
			return 0;
		}

		return packageInfo.versionCode;
	}

	/**
	 * getLaunchIntentForPackage returns null when the package has no launcher activity. Both that
	 * case and an unresolvable intent end quietly without starting anything.
	 */
	public static void launchApp(Context context, String packageName) {
		PackageManager packageManager = context.getPackageManager();
		Intent appIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
		if (appIntent != null && appIntent.resolveActivity(packageManager) != null) {
			Bundle bufBundle =  UserBundles.buildEmptyBundle();
			appIntent.putExtras(bufBundle);
			context.startActivity(appIntent);
		}
	}

	/**
	 * Same checks as launchApp, but the extras come from UserBundles.buildUserBundle with the
	 * given key and value.
	 */
	public static void launchAppWithExtras(Context context, String packageName, String mKey, String mValue) {
		PackageManager packageManager = context.getPackageManager();
		Intent appIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
		if (appIntent != null && appIntent.resolveActivity(packageManager) != null) {
			Bundle bufBundle =  UserBundles.buildUserBundle(mKey, mValue);
			appIntent.putExtras(bufBundle);
			context.startActivity(appIntent);
		}
	}


	/**
	 * Same lookup as isPackageInstalled, but it uses the caller's context instead of AppContext.
	 */
	@Deprecated
	public static boolean isAppInstalled(Context context, String packageName) {
		PackageManager pckManager = context.getPackageManager();
		try {
			pckManager.getPackageInfo(packageName, 1);
		} catch (Exception e) {
			return false;
		}
		return true;
	}

	/**
	 * Returns 0 when the package is missing or the lookup throws.
	 */
	public static int getVersionCode(String packageName) {
		PackageManager pckManager = AppContext.getInstance().getContext().getPackageManager();
		PackageInfo packageInfo;
		try {
			packageInfo = pckManager.getPackageInfo(packageName, 1);
		} catch (Exception e) {
			return 0;
		}

		return packageInfo.versionCode;
	}

	/**
	 * Delegates to installApk on the current top activity. It returns true only when the install
	 * screen was started directly.
	 */
	public static boolean isAppInstalledByContext(String filePath){
		return installApk(ActivityStack.getInstance().getTopActivity(), filePath);
	}

    /**
     * Opens this app's "install unknown apps" settings page. The result comes back to the
     * activity's onActivityResult under request code 10001.
     */
    public static void openUnknownSourcesSettings(Activity activity , String filePath){
        Uri packageUri = Uri.parse("package:" +activity.getPackageName()); //当前应用的包名
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri);
        activity.startActivityForResult(intent, 10001);
    }

	public static boolean installApk(Activity activity , String filePath){

		// When install permission is granted, the system installer starts at once and the method
		// reports true.
		if (canRequestInstall()) {
			activity.startActivity(getInstallIntent(activity, new File(filePath)));
			return true;
		}

		// Without permission, AndroidOInstallActivity receives the path. With a null activity
		// nothing starts, and either way the result is false.
		if(activity != null) {
            Intent intent = new Intent(activity, AndroidOInstallActivity.class);
			Bundle bundle = AndroidOInstallActivity.buildArguments(filePath);
            intent.putExtras(bundle);
			activity.startActivity(intent);
		}

		return false;
	}

	/**
	 * 判断是否有安装未知来源应用的权限8.0
	 *
	 * @return true 有  false 没有
	 */
	public static boolean canRequestInstall() {
		// Before Android O, installing from unknown sources is not a per-app permission, so it is
		// treated as granted.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			PackageManager packageManager = AppContext.getInstance().getContext().getPackageManager();
			return packageManager.canRequestPackageInstalls();
		}
		return true;
	}

	/**
	 * Uses ActivityStack's top activity as the context for the FileProvider URI.
	 */
	public static Intent getInstallIntent(File file){
		return getInstallIntent(ActivityStack.getInstance().getTopActivity(), file);
	}

	public static Intent getInstallIntent(Activity activity, File file){
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		Uri downloadedApk;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			Log.d("download","--------authority = " + getFileProviderAuthority());
			downloadedApk = FileProvider.getUriForFile(activity, getFileProviderAuthority(), file);
		}else{
			downloadedApk = Uri.fromFile(file);
		}
		// The APK MIME type routes ACTION_VIEW to the package installer.
		intent.setDataAndType(downloadedApk, "application/vnd.android.package-archive");
		return intent;
	}



	/**
	 * FLAG_SYSTEM is a single bit, so "& FLAG_SYSTEM <= 0" keeps only non-system packages. The
	 * DownloadTaskInfo setters store the label in packageName, the package name in gameName,
	 * versionName in iconUrl and versionCode in gameId.
	 */
	public static List<DownloadTaskInfo> getInstalledApps(Context context) {

		List<DownloadTaskInfo> items = new ArrayList<>();
		PackageManager pckManager = context.getPackageManager();

		List<PackageInfo> packageInfoList = pckManager.getInstalledPackages(0);
		for (PackageInfo packageInfo : packageInfoList) {
			if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) <= 0) {
				DownloadTaskInfo favItemInfo = new DownloadTaskInfo();
				favItemInfo.setPackageName(packageInfo.applicationInfo.loadLabel(pckManager).toString());
				favItemInfo.setGameName(packageInfo.packageName);
				favItemInfo.setIconUrl(packageInfo.versionName);
				favItemInfo.setGameId(packageInfo.versionCode);
				items.add(favItemInfo);
			}
		}
		return items;
	}

	public static DownloadTaskInfo getApkInfo(Context context, File file) {
		DownloadTaskInfo favItemInfo = null;
		String fileAbsolutePath = file.getPath();
		PackageManager pckManager = context.getPackageManager();
		// getPackageArchiveInfo parses an uninstalled APK file and returns null when the file
		// cannot be parsed. In that case this method also returns null.
		PackageInfo packageInfo = pckManager.getPackageArchiveInfo(fileAbsolutePath, PackageManager.GET_ACTIVITIES);
		if (packageInfo != null) {
			favItemInfo = new DownloadTaskInfo();
			// Pointing both source paths at the archive lets loadLabel read the label from the
			// APK's own resources.
			packageInfo.applicationInfo.sourceDir = fileAbsolutePath;
			packageInfo.applicationInfo.publicSourceDir = fileAbsolutePath;
			favItemInfo.setPackageName(packageInfo.applicationInfo.loadLabel(pckManager).toString());
			favItemInfo.setGameName(packageInfo.packageName);
			favItemInfo.setIconUrl(packageInfo.versionName);
			favItemInfo.setGameId(packageInfo.versionCode);
			return favItemInfo;
		}
		return null;
	}
}
