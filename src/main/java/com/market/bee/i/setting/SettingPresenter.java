/*
 * Backs the settings screen with two jobs: a version check through ConfigLoader, whose answer goes
 * to onVersionInfo, and a background count of the download folder's size, whose total goes to
 * showCacheSize. The size count runs on the one CacheSizeTask made in the constructor.
 * calculateCacheSize starts that task, and cancelCacheCalculation stops it and drops the
 * reference.
 */
package com.market.bee.i.setting;

import android.os.AsyncTask;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;

import com.melvetro.downloadlibrary.DownloadClient;
import com.talrato.util.FileUtil;
import com.market.bee.base.BasePresenter;
import com.market.bee.domain.bean.VersionInfoBean;
import com.market.bee.domain.services.ConfigLoader;
import com.market.bee.page.setting.SettingFragment;

import java.io.File;

public class SettingPresenter extends BasePresenter<SettingFragment> {

    public void checkVersion() {
        ConfigLoader.getInstance().checkVersion()
                .compose(this.<VersionInfoBean>requestDefault())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<VersionInfoBean>() {
                    @Override
                    public void onSuccess(VersionInfoBean versionInfoBean) {
                        getV().dismissLoadingDialog();

                        getV().onVersionInfo(versionInfoBean);
                    }

                    // A failed check only closes the dialog, and the view gets no version info.
                    @Override
                    protected void onFail(NetError error) {
                        super.onFail(error);
                        getV().dismissLoadingDialog();
                    }
                });
    }

    /**
     * An AsyncTask instance can be executed only once, so calculateCacheSize may run a single time
     * per presenter and not after cancelCacheCalculation has set this field to null.
     */
    private CacheSizeTask cacheTask;

    public SettingPresenter() {
        cacheTask = new CacheSizeTask();
    }

    public void cancelCacheCalculation() {
        // true lets the task's thread be interrupted if doInBackground is already running.
        cacheTask.cancel(true);
        cacheTask = null;
    }

    public void calculateCacheSize() {
        cacheTask.execute();
    }

    /**
     * Computes the size of the download directory off the main thread.
     */
    private class CacheSizeTask extends AsyncTask<Void, Long, Long> {
        @Override
        protected Long doInBackground(Void... params) {
            return FileUtil.getFolderSize(new File(DownloadClient.getInstance().getDownloadPath()));
        }

        @Override
        protected void onPostExecute(Long size) {
            // Runs on the main thread with the value returned by doInBackground, so the view may
            // be touched here.
            getV().showCacheSize(size);
        }
    }
}
