/*
 * Pull-down refresh header for a SmartRefresh layout: it inflates a layout with an arrow image, a
 * progress image, a title and a last-update line, then configures them from XML attributes. The
 * constructor picks each label from the attribute, else a global static default, else a string
 * resource, and builds the date format used for the update line. The refresh layout then drives it
 * through onStateChanged, which sets the title text and arrow rotation for each state, and
 * onFinish, which shows the result and stamps the update time. The last-update time is held in
 * lastUpdateTime and, when prefs was opened, stored per context class in shared preferences.
 */
package com.market.bee.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.market.bee.R;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.util.SmartUtil;
import com.scwang.smartrefresh.layout.internal.ArrowDrawable;
import com.scwang.smartrefresh.layout.internal.InternalClassics;
import com.scwang.smartrefresh.layout.internal.ProgressDrawable;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * @description: 经典下拉刷新头部
 **/
public class ClassicsHeader2 extends InternalClassics<ClassicsHeader2> implements RefreshHeader {
    public ClassicsHeader2(Context context){
        this(context, null);
    }

    /**
     * Order matters here: the views must be found before their layout params are edited, and
     * dateFormat must be built before the setLastUpdateDate calls near the end.
     */
    public ClassicsHeader2(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        TextView lastUpdateText;
        ImageView arrowView;
        ImageView progressView;

        //<editor-fold desc="布局">
        View.inflate(context,R.layout.srl_classics_header,this);
        arrowView       = findViewById(R.id.srl_classics_arrow);
        mArrowView      = arrowView;
        // lastUpdateView is the field the other methods use; lastUpdateText is only a local alias
        // for the constructor.
        lastUpdateText  = lastUpdateView = findViewById(R.id.srl_classics_update);
        progressView    = findViewById(R.id.srl_classics_progress);
        mProgressView   = progressView;
        mTitleText      = findViewById(R.id.srl_classics_title);
        //</editor-fold>

        //<editor-fold desc="资源读取">
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ClassicsHeader);
        // These params are edited in place while the views are not yet laid out.
        RelativeLayout.LayoutParams lpArrow = (RelativeLayout.LayoutParams) arrowView.getLayoutParams();
        RelativeLayout.LayoutParams lpProgress = (RelativeLayout.LayoutParams) progressView.getLayoutParams();
        MarginLayoutParams lpUpdateText = (MarginLayoutParams) lastUpdateText.getLayoutParams();
        lpUpdateText.topMargin = ta.getDimensionPixelSize(R.styleable.ClassicsHeader_srlTextTimeMarginTop, SmartUtil.dp2px(0));
        lpProgress.rightMargin = ta.getDimensionPixelSize(R.styleable.ClassicsHeader_srlDrawableMarginRight,  SmartUtil.dp2px(20));
        // The arrow reuses the progress image's right margin, 20dp unless srlDrawableMarginRight
        // is set.
        lpArrow.rightMargin = lpProgress.rightMargin;
        lpArrow.width  = ta.getLayoutDimension(R.styleable.ClassicsHeader_srlDrawableArrowSize, lpArrow.width);
        lpArrow.height = ta.getLayoutDimension(R.styleable.ClassicsHeader_srlDrawableArrowSize, lpArrow.height);
        lpProgress.width  = ta.getLayoutDimension(R.styleable.ClassicsHeader_srlDrawableProgressSize, lpProgress.width);
        lpProgress.height = ta.getLayoutDimension(R.styleable.ClassicsHeader_srlDrawableProgressSize, lpProgress.height);
        // srlDrawableSize is read after the per-image sizes, so when present it overrides both
        // srlDrawableArrowSize and srlDrawableProgressSize; each read falls back to the current
        // value, so an absent attribute keeps the earlier size.
        lpArrow.width   = ta.getLayoutDimension(R.styleable.ClassicsHeader_srlDrawableSize, lpArrow.width);
        lpArrow.height  = ta.getLayoutDimension(R.styleable.ClassicsHeader_srlDrawableSize, lpArrow.height);
        lpProgress.width   = ta.getLayoutDimension(R.styleable.ClassicsHeader_srlDrawableSize, lpProgress.width);
        lpProgress.height  = ta.getLayoutDimension(R.styleable.ClassicsHeader_srlDrawableSize, lpProgress.height);

        mFinishDuration = ta.getInt(R.styleable.ClassicsHeader_srlFinishDuration, mFinishDuration);
        showLastUpdateTime = ta.getBoolean(R.styleable.ClassicsHeader_srlEnableLastTime, showLastUpdateTime);
        // The attribute holds an ordinal used as an index into SpinnerStyle.values; the default is
        // the current style's ordinal, so an absent attribute keeps the style unchanged.
        mSpinnerStyle = SpinnerStyle.values[ta.getInt(R.styleable.ClassicsHeader_srlClassicsSpinnerStyle, mSpinnerStyle.ordinal)];

        // A drawable from the attribute wins; otherwise a grey ArrowDrawable is created only when
        // the inflated layout supplied no drawable, and it is kept in mArrowDrawable.
        if (ta.hasValue(R.styleable.ClassicsHeader_srlDrawableArrow)) {
            arrowView.setImageDrawable(ta.getDrawable(R.styleable.ClassicsHeader_srlDrawableArrow));
        } else if (arrowView.getDrawable()==null){
            mArrowDrawable = new ArrowDrawable();
            mArrowDrawable.setColor(0xff666666);
            arrowView.setImageDrawable(mArrowDrawable);
        }
        // Same rule as the arrow: attribute drawable first, else a grey ProgressDrawable only when
        // the layout gave the image none.
        if (ta.hasValue(R.styleable.ClassicsHeader_srlDrawableProgress)) {
            progressView.setImageDrawable(ta.getDrawable(R.styleable.ClassicsHeader_srlDrawableProgress));
        } else if (progressView.getDrawable()==null){
            mProgressDrawable = new ProgressDrawable();
            mProgressDrawable.setColor(0xff666666);
            progressView.setImageDrawable(mProgressDrawable);
        }

        // The hasValue guard leaves the layout's own text size in place when the attribute is
        // absent.
        if (ta.hasValue(R.styleable.ClassicsHeader_srlTextSizeTitle)) {
            mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ta.getDimensionPixelSize(R.styleable.ClassicsHeader_srlTextSizeTitle, SmartUtil.dp2px(16)));
        }
        if (ta.hasValue(R.styleable.ClassicsHeader_srlTextSizeTime)) {
            lastUpdateText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ta.getDimensionPixelSize(R.styleable.ClassicsHeader_srlTextSizeTime, SmartUtil.dp2px(12)));
        }
        if (ta.hasValue(R.styleable.ClassicsHeader_srlPrimaryColor)) {
            super.setPrimaryColor(ta.getColor(R.styleable.ClassicsHeader_srlPrimaryColor, 0));
        }
        if (ta.hasValue(R.styleable.ClassicsHeader_srlAccentColor)) {
            // Goes through the overridden setAccentColor so the update line is tinted too;
            // lastUpdateView is already assigned above.
            setAccentColor(ta.getColor(R.styleable.ClassicsHeader_srlAccentColor, 0));
        }
        // Each label is chosen in three steps: the XML attribute, else the matching public static
        // text, else a string resource. For example, with no srlTextPulling attribute and
        // pullDownText set to "Pull", the title shows "Pull".
        if (ta.hasValue(R.styleable.ClassicsHeader_srlTextPulling)) {
            pullDownLabel = ta.getString(R.styleable.ClassicsHeader_srlTextPulling);
        } else {
            if (pullDownText != null) {
                pullDownLabel = pullDownText;
            } else {
                pullDownLabel = context.getString(R.string.srl_header_pulling);
            }
        }
        if (ta.hasValue(R.styleable.ClassicsHeader_srlTextLoading)) {
            loadingLabel = ta.getString(R.styleable.ClassicsHeader_srlTextLoading);
        } else {
            if (loadingText != null) {
                loadingLabel = loadingText;
            } else {
                loadingLabel = context.getString(R.string.srl_header_loading);
            }
        }
        if (ta.hasValue(R.styleable.ClassicsHeader_srlTextRelease)) {
            releaseLabel = ta.getString(R.styleable.ClassicsHeader_srlTextRelease);
        } else {
            if (releaseText != null) {
                releaseLabel = releaseText;
            } else {
                releaseLabel = context.getString(R.string.srl_header_release);
            }
        }
        if (ta.hasValue(R.styleable.ClassicsHeader_srlTextFinish)) {
            finishLabel = ta.getString(R.styleable.ClassicsHeader_srlTextFinish);
        } else {
            if (finishText != null) {
                finishLabel = finishText;
            } else {
                finishLabel = context.getString(R.string.srl_header_finish);
            }
        }
        if (ta.hasValue(R.styleable.ClassicsHeader_srlTextFailed)) {
            failedLabel = ta.getString(R.styleable.ClassicsHeader_srlTextFailed);
        } else {
            if (failedText != null) {
                failedLabel = failedText;
            } else {
                failedLabel = context.getString(R.string.srl_header_failed);
            }
        }
        if (ta.hasValue(R.styleable.ClassicsHeader_srlTextSecondary)) {
            twoLevelLabel = ta.getString(R.styleable.ClassicsHeader_srlTextSecondary);
        } else {
            if (twoLevelText != null) {
                twoLevelLabel = twoLevelText;
            } else {
                // Unlike the other labels, the two-level label's last fallback is a hard-coded
                // literal rather than a string resource.
                twoLevelLabel = "释放播放视频";
            }
        }
        if (ta.hasValue(R.styleable.ClassicsHeader_srlTextRefreshing)) {
            refreshingLabel = ta.getString(R.styleable.ClassicsHeader_srlTextRefreshing);
        } else {
            if (refreshingText != null) {
                refreshingLabel = refreshingText;
            } else {
                refreshingLabel = context.getString(R.string.srl_header_refreshing);
            }
        }
        // updateFormat is used as a SimpleDateFormat pattern, so it must be a valid pattern
        // string.
        if (ta.hasValue(R.styleable.ClassicsHeader_srlTextUpdate)) {
            updateFormat = ta.getString(R.styleable.ClassicsHeader_srlTextUpdate);
        } else {
            if (updateFormatText != null) {
                updateFormat = updateFormatText;
            } else {
                updateFormat = context.getString(R.string.srl_header_update);
            }
        }
        // Uses the device default locale; setDateFormat can replace this formatter later.
        dateFormat = new SimpleDateFormat(updateFormat, Locale.getDefault());

        // Recycled only after the last attribute read above.
        ta.recycle();
        //</editor-fold>

        //<editor-fold desc="开始设置状态">
        progressView.animate().setInterpolator(null);

        // When the update line is disabled it is GONE, so it takes no height in the header.
        lastUpdateText.setVisibility(showLastUpdateTime ? VISIBLE : GONE);

        // In the layout editor preview the header shows its refreshing look (refreshing label,
        // arrow hidden, progress shown); at runtime it starts in the pull-down look with the
        // progress image hidden.
        mTitleText.setText(isInEditMode() ? refreshingLabel : pullDownLabel);
        if (isInEditMode()) {
            arrowView.setVisibility(GONE);
        } else {
            progressView.setVisibility(GONE);
        }
        try{
            // When the context is a FragmentActivity that already holds fragments, the time is set
            // to now and the constructor returns early: prefs stays null, so this instance never
            // writes the time to preferences and lastUpdateKey keeps its base value.
            if (context instanceof FragmentActivity) {
                //获取FragmentManager
                FragmentManager fm = ((FragmentActivity) context).getSupportFragmentManager();
                if ( fm != null && fm.getFragments().size() > 0) {//设置激活时间
                    setLastUpdateDate(new Date());
                    return;
                }
            }
        } catch (Throwable e) {
            // Any Throwable from the fragment check is printed and the code falls through to the
            // preferences path.
            e.printStackTrace();
        }
        //否则读取存储的时间  === 使用类名来区分存储的字段名
        lastUpdateKey += context.getClass().getName();
        prefs = context.getSharedPreferences("ClassicsHeader", Context.MODE_PRIVATE);
        // A missing key defaults to the current time; setLastUpdateDate then writes that value
        // back under the key.
        setLastUpdateDate(new Date(prefs.getLong(lastUpdateKey, System.currentTimeMillis())));
        //</editor-fold>

    }

    //<editor-fold desc="RefreshHeader">
    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        // On success the title shows finishLabel and the time is stamped to now, but only while
        // lastUpdateTime is non-null, so custom text from setLastUpdateText is not overwritten; on
        // failure the time is left as it was.
        if (success) {
            mTitleText.setText(finishLabel);
            if (lastUpdateTime != null) {//保存刷新时间
                setLastUpdateDate(new Date());
            }
        } else {
            mTitleText.setText(failedLabel);
        }
        return super.onFinish(refreshLayout, success);
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        View arrowView = mArrowView;
        View lastUpdateText = lastUpdateView;
        // None has no break and falls into PullDownToRefresh, so returning to idle restores the
        // update line's visibility and also resets the title, shows the arrow and turns it back to
        // 0.
        switch (newState) {
            case None:
                lastUpdateText.setVisibility(showLastUpdateTime ? View.VISIBLE : GONE);
            case PullDownToRefresh:
                mTitleText.setText(pullDownLabel);
                arrowView.setVisibility(View.VISIBLE);
                // Animating back to 0 undoes the 180-degree turn made on ReleaseToRefresh.
                arrowView.animate().rotation(0);
                break;
            case Refreshing:
            case RefreshReleased:
                mTitleText.setText(refreshingLabel);
                arrowView.setVisibility(GONE);
                break;
            case ReleaseToRefresh:
                mTitleText.setText(releaseLabel);
                arrowView.animate().rotation(180);
                break;
            case ReleaseToTwoLevel:
                mTitleText.setText(twoLevelLabel);
                arrowView.animate().rotation(0);
                break;
            case Loading:
                arrowView.setVisibility(GONE);
                // While loading, an enabled update line is made INVISIBLE, keeping its space,
                // while a disabled one stays GONE.
                lastUpdateText.setVisibility(showLastUpdateTime ? INVISIBLE : GONE);
                mTitleText.setText(loadingLabel);
                break;
        }
    }
    //</editor-fold>

    protected String pullDownLabel;
    /**
     * Resolved labels, set once in the constructor and read by onStateChanged and onFinish.
     */
    protected String loadingLabel;
    protected String releaseLabel;
    protected String finishLabel;
    protected String failedLabel;
    protected String refreshingLabel;
    protected String updateFormat;
    protected String twoLevelLabel;

    /**
     * Drives the update line's visibility in the constructor, in the None and Loading states, and
     * in setShowLastUpdateTime.
     */
    protected boolean showLastUpdateTime = true;
    protected DateFormat dateFormat;
    /**
     * Null unless the constructor reached the preferences path; null turns off persistence in
     * setLastUpdateDate.
     */
    protected SharedPreferences prefs;
    protected String lastUpdateKey = "LAST_UPDATE_TIME";
    protected TextView lastUpdateView;
    /**
     * Null means the update line shows custom text set by setLastUpdateText rather than a
     * formatted date.
     */
    protected Date lastUpdateTime;

    //<editor-fold desc="静态字段">
    /**
     * 全局设置默认文本
     */
    public static String twoLevelText;
    /**
     * Read only in the constructor when the matching attribute is absent, so changing them affects
     * only headers created afterwards.
     */
    public static String pullDownText;
    public static String loadingText;
    public static String refreshingText;
    public static String releaseText;
    public static String finishText;
    public static String failedText;
    public static String updateFormatText;
    /**
     * updateView唯一R.id
     */
    public static final int updateViewId = R.id.srl_classics_update;
    //</editor-fold>

    //<editor-fold desc="新的方法">
    @Override
    public ClassicsHeader2 setAccentColor(@ColorInt int accentColor) {
        // Keeps the accent's RGB and forces alpha to 0xcc; for example 0xFF336699 gives 0xCC336699
        // for the update text.
        lastUpdateView.setTextColor(0xcc000000 | (0x00ffffff & accentColor));
        return super.setAccentColor(accentColor);
    }

    /**
     * The date must not be null, since it is formatted and, when prefs is open outside edit mode,
     * its getTime() is stored under lastUpdateKey.
     */
    public ClassicsHeader2 setLastUpdateDate(Date date) {
        lastUpdateTime = date;
        lastUpdateView.setText(dateFormat.format(date));
        if (prefs != null && !isInEditMode()) {
            prefs.edit().putLong(lastUpdateKey, date.getTime()).apply();
        }
        return this;
    }

    public ClassicsHeader2 setDateFormat(DateFormat format) {
        this.dateFormat = format;
        // Reformats only when a date is held, so custom text from setLastUpdateText stays as it
        // is.
        if (lastUpdateTime != null) {
            lastUpdateView.setText(dateFormat.format(lastUpdateTime));
        }
        return this;
    }

    public ClassicsHeader2 setLastUpdateText(CharSequence text) {
        // Clearing the date stops onFinish and setDateFormat from replacing this text.
        lastUpdateTime = null;
        lastUpdateView.setText(text);
        return this;
    }

    public ClassicsHeader2 setShowLastUpdateTime(boolean show) {
        View lastUpdateText = lastUpdateView;
        showLastUpdateTime = show;
        lastUpdateText.setVisibility(show ? VISIBLE : View.GONE);
        // Showing or hiding the line changes the header's height, so the kernel is asked to
        // remeasure; before the header is attached the kernel is null and the request is skipped.
        RefreshKernel kernel = mRefreshKernel;
        if (kernel != null) {
            kernel.requestRemeasureHeightFor(this);
        }
        return this;
    }

    public ClassicsHeader2 setLastUpdateTextSize(float size) {
        // TextView.setTextSize(float) takes the size in sp; the header height may change, hence
        // the remeasure request below.
        lastUpdateView.setTextSize(size);
        RefreshKernel kernel = mRefreshKernel;
        if (kernel != null) {
            kernel.requestRemeasureHeightFor(this);
        }
        return this;
    }

    public ClassicsHeader2 setLastUpdateTopMargin(float px) {
        TextView lastUpdateText = lastUpdateView;
        MarginLayoutParams lpUpdateText = (MarginLayoutParams) lastUpdateText.getLayoutParams();
        // The argument is passed through SmartUtil.dp2px before becoming topMargin, and
        // setLayoutParams applies the change.
        lpUpdateText.topMargin=SmartUtil.dp2px(px);
        lastUpdateText.setLayoutParams(lpUpdateText);
        return this;
    }
    //</editor-fold>
}
