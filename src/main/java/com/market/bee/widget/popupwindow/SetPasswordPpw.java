/*
 * Popup that offers a set-password prompt and forwards its confirm button tap to the caller's
 * listener. Tapping the root layout dismisses it. The show methods dim the host Activity window to
 * 0.4 and the dismiss listener restores it, so the context must be an Activity.
 */
package com.market.bee.widget.popupwindow;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.market.bee.R;

public class SetPasswordPpw extends PopupWindow {

    private View confirmButton;
    private Context context;

    @SuppressLint("WrongConstant")
    public SetPasswordPpw(Context mContext, View.OnClickListener listener) {
        this.context = mContext;

        View view = View.inflate(mContext, R.layout.dialog_set_password, null);
        View rootLayout = view.findViewById(R.id.root_layout);
        confirmButton = view.findViewById(R.id.tv_confirm_btn);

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
        // A tap on the root layout that no child consumes closes the popup.
        rootLayout.setOnClickListener(v -> dismiss());

        // The confirm tap does not close the popup; the caller has to call dismiss() itself, using
        // the button passed to the listener if needed.
        confirmButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(confirmButton);
            }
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
     * The context is cast to Activity here; any other context throws ClassCastException.
     */
    private void setWindowAlpha(float alpha){
        WindowManager.LayoutParams attributes = ((Activity) context).getWindow().getAttributes();
        attributes.alpha = alpha;
        ((Activity) context).getWindow().setAttributes(attributes);
    }
}
