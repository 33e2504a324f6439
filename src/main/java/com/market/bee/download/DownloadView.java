package com.market.bee.download;

import android.content.Context;

/**
 * Contract for a download button view that the guard, the handlers and the status helper drive.
 */
public interface DownloadView {

    /**
     * These values run from 1 to 7 and are not the library's 0 to 5 task statuses. isStatusActive
     * relies on STATUS_FAILED sitting just below STATUS_COMPLETE, so renumbering changes which
     * clicks are accepted.
     */
    int STATUS_IDLE = 1;
    int STATUS_DOWNLOADING = 2;
    int STATUS_PAUSED = 3;
    int STATUS_WAITING = 4;
    int STATUS_INSTALLING = 5;
    int STATUS_FAILED = 6;
    int STATUS_COMPLETE = 7;

    void showDownloadButton();

    void showInstallButton();

    /**
     * set the download view status.
     * @param status status.
     */
    void setStatus(int status);

    /**
     * get the status
     * @return status
     */
    int getStatus();

    /**
     * set the progress to ui
     * @param progress progress
     */
    void setProgress(float progress);

    /**
     * set the progress to pause status
     * @param progress progress
     */
    void setPauseProgress(float progress);

    float getProgress();
    void refreshView();
    void reset();

    /**
     * get context of view
     * @return context
     */
    Context getContext();

    /**
     * pause view
     */
    void pause();

    /**
     * set the button corner radius
     * @param corner radius
     */
    void setButtonRadius(float corner);

    /**
     * set currently button text
     *
     * @param text text to show on button
     */
    void setCurrentText(CharSequence text);
}
