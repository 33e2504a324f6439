/*
 * Popup with three comment sort tabs (hot, newest, reply) that reports the chosen sort as an index
 * and a label. A tap highlights the chosen tab, resets the other two, calls the optional listener
 * and closes the popup. The highlight color comes from the optional color config when it holds a
 * non-empty value, else a default. Showing dims the host Activity window to 0.4 and dismissing
 * restores it.
 */
package com.market.bee.widget.popupwindow;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.market.bee.R;
import com.market.bee.domain.bean.GameInfo;
import com.market.bee.event.IndexedStringCallback;

public class CommentSortPpw extends PopupWindow {

    private Context context;
    private TextView hotTab;
    private TextView newsTab;
    private TextView replyTab;

    /**
     * Optional; set through setSortListener. When null, taps still recolor and close but report
     * nothing.
     */
    private IndexedStringCallback listener;
    /**
     * May be null; every use checks it and its button color first.
     */
    private GameInfo.ConfigColorBean colorConfig;

    @SuppressLint("WrongConstant")
    public CommentSortPpw(Context mContext, GameInfo.ConfigColorBean config) {
        this.context = mContext;
        this.colorConfig = config;

        View view = View.inflate(mContext, R.layout.ppw_game_detail_comment_refresh, null);
        hotTab = (TextView) view.findViewById(R.id.tv_hot);
        newsTab = (TextView) view.findViewById(R.id.tv_news);
        replyTab = (TextView) view.findViewById(R.id.tv_reply);

        //设置弹出窗体的View
        this.setContentView(view);
        //设置弹出窗体的宽
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        //设置弹出窗体的高
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        //防止键盘跑上面遮住输入框
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        //设置弹出窗体可获得焦点
        this.setFocusable(true);
        //设置背景才能监听back键 按键和触摸屏
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setOnDismissListener(() -> setWindowAlpha(1f));

        // Only with a configured color is the hot tab recolored when the popup is built; otherwise
        // it keeps the layout's color. A non-empty value that Color.parseColor cannot read throws
        // IllegalArgumentException.
        if (colorConfig != null && colorConfig.getButton_color() != null && !colorConfig.getButton_color().equals("") ) {
            hotTab.setTextColor(Color.parseColor(colorConfig.getButton_color()));
        }

        // Each tab sends a fixed code (1 hot, 2 newest, 3 reply) with its label, then closes the
        // popup.
        hotTab.setOnClickListener(v -> {
            selectSort(1, "按最热");
            dismiss();
        });
        newsTab.setOnClickListener(v -> {
            selectSort(2, "按最新");
            dismiss();
        });
        replyTab.setOnClickListener(v -> {
            selectSort(3, "按回复");
            dismiss();
        });
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        //更改背景透明度
        setWindowAlpha(0.4f);
        super.showAsDropDown(anchor, xoff, yoff);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        //更改背景透明度
        setWindowAlpha(0.4f);
        super.showAtLocation(parent, gravity, x, y);
    }

    /**
     * Resets all three tabs to the default color, then highlights the one matching sort: sort 2
     * makes only newsTab take the highlight. A code other than 1 to 3 leaves all tabs default but
     * still reaches the listener.
     */
    private void selectSort(int sort, String sortString) {
        String color = "#FFE54C42";
        if (colorConfig != null && colorConfig.getButton_color() != null && !colorConfig.getButton_color().equals("")) {
            color = colorConfig.getButton_color();
        }
        hotTab.setTextColor(Color.parseColor("#FF343434"));
        newsTab.setTextColor(Color.parseColor("#FF343434"));
        replyTab.setTextColor(Color.parseColor("#FF343434"));
        if (sort == 1) {
            hotTab.setTextColor(Color.parseColor(color));
        }else if (sort == 2) {
            newsTab.setTextColor(Color.parseColor(color));
        }else if (sort == 3) {
            replyTab.setTextColor(Color.parseColor(color));
        }
        if (listener != null) {
            listener.onItemPicked(sort, sortString);
        }
    }

    private void setWindowAlpha(float alpha){
        WindowManager.LayoutParams attributes = ((Activity) context).getWindow().getAttributes();
        attributes.alpha = alpha;
        ((Activity) context).getWindow().setAttributes(attributes);
    }

    /**
     * May be called after construction; the latest listener replaces the previous one.
     */
    public void setSortListener(IndexedStringCallback listener) {
        this.listener = listener;
    }
}
