/*
 * Draws a rounded download button whose label and fill follow a status from the DownloadView
 * interface. Callers change the state through setStatus, setProgress, setPauseProgress, pause,
 * reset or the show methods. Each path stores the state and calls refreshView, which picks the
 * label and text colour and invalidates; onDraw then paints fill, progress and border from the
 * same fields. Colour arrays use index 0 for the normal look and index 1 for the in-progress
 * track.
 */
package com.market.bee.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.market.bee.download.DownloadView;

/**
 * Download button: a rounded button whose text and fill follow the DownloadView status. While
 * downloading or paused, the track takes the downloading colour and the done part the normal one.
 */
public class DownloadProgressButton extends AppCompatTextView implements DownloadView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int[] bgColors = {0xFF1E88E5, 0xFFD6E8FA};
    private int[] textColors = {Color.WHITE, 0xFF1E88E5};
    private int borderColor = 0xFF1E88E5;
    /**
     * A negative radius means half the button height, which gives a pill shape.
     */
    private float radius = -1;
    private int status = STATUS_IDLE;
    private float progress;
    private String normalText = "下载";

    public DownloadProgressButton(Context context) {
        this(context, null);
    }

    public DownloadProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        refreshView();
    }

    public void setNormalText(String text) {
        normalText = text;
        refreshView();
    }

    /**
     * @param bg   {normal, downloading} fill colours
     * @param text {normal, downloading} text colours
     */
    public void setColors(int[] bg, int[] text, int border) {
        bgColors = bg;
        textColors = text;
        borderColor = border;
        refreshView();
    }

    private boolean inProgress() {
        return status == STATUS_DOWNLOADING || status == STATUS_PAUSED;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The border is one dp wide, and the rect is inset by half of it so the stroke, centred on
        // the edge, stays inside the view. With density 2 and a height of 40, the rect is 38 high
        // and the default corner radius is 19.
        float stroke = getResources().getDisplayMetrics().density;
        rect.set(stroke / 2, stroke / 2, getWidth() - stroke / 2, getHeight() - stroke / 2);
        float r = radius < 0 ? rect.height() / 2 : radius;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(inProgress() ? bgColors[1] : bgColors[0]);
        canvas.drawRoundRect(rect, r, r, paint);
        if (inProgress()) {
            canvas.save();
            // Clips to the done part from the left and repaints the same rounded shape in the
            // normal colour: at 30 percent of a 200 px width, the first 60 px are filled.
            canvas.clipRect(0, 0, getWidth() * progress / 100f, getHeight());
            paint.setColor(bgColors[0]);
            canvas.drawRoundRect(rect, r, r, paint);
            canvas.restore();
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(borderColor);
        canvas.drawRoundRect(rect, r, r, paint);
        super.onDraw(canvas);
    }

    @Override
    public void showDownloadButton() {
        setStatus(STATUS_IDLE);
    }

    @Override
    public void showInstallButton() {
        setStatus(STATUS_INSTALLING);
    }

    @Override
    public void setStatus(int status) {
        this.status = status;
        refreshView();
    }

    @Override
    public int getStatus() {
        return status;
    }

    @Override
    public void setProgress(float progress) {
        this.progress = progress;
        // Setting progress always switches the status to downloading, so a paused button takes the
        // downloading look again on the next update.
        setStatus(STATUS_DOWNLOADING);
    }

    @Override
    public void setPauseProgress(float progress) {
        this.progress = progress;
        setStatus(STATUS_PAUSED);
    }

    @Override
    public float getProgress() {
        return progress;
    }

    @Override
    public void refreshView() {
        // For the text colour set below, downloading at 40 uses textColors[1] and at 60 uses
        // textColors[0], since past half the done part covers the centred text.
        switch (status) {
            case STATUS_DOWNLOADING:
                // The progress is cut to a whole number: 42.7 shows "42%".
                setText((int) progress + "%");
                break;
            case STATUS_PAUSED:
                setText("继续");
                break;
            case STATUS_WAITING:
                setText("等待中");
                break;
            case STATUS_INSTALLING:
                setText("安装");
                break;
            case STATUS_FAILED:
                setText("重试");
                break;
            case STATUS_COMPLETE:
                setText("打开");
                break;
            // STATUS_IDLE and any status without its own case show normalText.
            default:
                setText(normalText);
                break;
        }
        // The text stays readable on the part it is drawn over: the filled button, or the track.
        setTextColor(inProgress() && progress < 50 ? textColors[1] : textColors[0]);
        invalidate();
    }

    @Override
    public void reset() {
        // Progress is cleared so that a later paused or downloading state starts from 0.
        progress = 0;
        setStatus(STATUS_IDLE);
    }

    @Override
    public void pause() {
        setStatus(STATUS_PAUSED);
    }

    @Override
    public void setButtonRadius(float corner) {
        radius = corner;
        // Only a redraw is needed, since the label does not depend on the radius.
        invalidate();
    }

    @Override
    public void setCurrentText(CharSequence text) {
        setText(text);
    }
}
