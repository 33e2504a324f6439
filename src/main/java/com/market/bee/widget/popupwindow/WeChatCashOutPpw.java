/*
 * Cash-out popup with two states: an authorization panel when the user has no bound account, and a
 * panel with the bound avatar and nickname otherwise. showWithLoginCode picks the state and shows
 * the popup. Four caller listeners receive taps: the authorization, confirm and Alipay
 * authorization buttons also close the popup, while the exchange button does not. Showing dims the
 * host Activity window to 0.4 and dismissing restores it.
 */
package com.market.bee.widget.popupwindow;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.market.bee.R;
import com.market.bee.common.imageloader.ImageLoader;
import com.market.bee.common.imageloader.ImageRequest;
import com.market.bee.domain.bean.WeiXinLoginCode;

public class WeChatCashOutPpw extends PopupWindow {
    private Context context;
    /**
     * Only one of these two layouts is visible at a time, chosen in showWithLoginCode.
     */
    private final LinearLayout authorizationLayout;
    private final LinearLayout bindWeChatLayout;
    private final RoundedImageView avatarImage;
    private final TextView nicknameText;

    @SuppressLint("WrongConstant")
    public WeChatCashOutPpw(Context mContext,
                            View.OnClickListener listener,
                            View.OnClickListener cashOutListener,
                            View.OnClickListener aliCashOutListener,
                            View.OnClickListener aliAuthorizationListener
                            ) {
        this.context = mContext;

        View view = View.inflate(mContext, R.layout.dialog_wechat_cash_outt, null);
        View rootLayout = view.findViewById(R.id.root_layout);
        authorizationLayout = (LinearLayout) view.findViewById(R.id.layout_authorization);
        bindWeChatLayout = (LinearLayout) view.findViewById(R.id.layout_bind_we_chat);
        avatarImage = (RoundedImageView) view.findViewById(R.id.img_user_avatar);
        nicknameText = (TextView) view.findViewById(R.id.tv_user_nike_name);

        TextView authButton = (TextView) view.findViewById(R.id.tv_authorization);
        TextView confirmButton = (TextView) view.findViewById(R.id.tv_confirm_btn);
        TextView cxchangeButton = (TextView) view.findViewById(R.id.tv_exchange_btn);
        TextView aliAuthorizationButton = (TextView) view.findViewById(R.id.tv_authorization_ali);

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
        rootLayout.setOnClickListener(v -> dismiss());

        // The listener runs first, then the popup closes even when no listener was given.
        aliAuthorizationButton.setOnClickListener(v -> {
            if (aliAuthorizationListener != null) {
                aliAuthorizationListener.onClick(aliAuthorizationButton);
            }
            dismiss();
        });

        authButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(authButton);
            }
            dismiss();
        });

        confirmButton.setOnClickListener(v -> {
            if (cashOutListener != null) {
                cashOutListener.onClick(confirmButton);
            }
            dismiss();
        });

        // Unlike the other buttons, this one leaves the popup open after calling its listener.
        cxchangeButton.setOnClickListener(v -> {
            if (aliCashOutListener != null) {
                aliCashOutListener.onClick(cxchangeButton);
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
     * Shows first, then sets the panels, so the visible state is updated inside the shown window.
     * A null code or is_bind other than 1 (for example 0) shows the authorization panel; only
     * is_bind 1 shows the bound-account panel.
     */
    public void showWithLoginCode(WeiXinLoginCode code, View parent, int gravity, int x, int y) {
        //更改背景透明度
        setWindowAlpha(0.4f);
        showAtLocation(parent, gravity, x, y);
        if (code == null || code.getIs_bind() != 1) {
            authorizationLayout.setVisibility(View.VISIBLE);
            bindWeChatLayout.setVisibility(View.GONE);
        }else{
            authorizationLayout.setVisibility(View.GONE);
            bindWeChatLayout.setVisibility(View.VISIBLE);
            nicknameText.setText(code.getNickname());
            // The placeholder shows while the avatar URL loads and stays if it fails, according to
            // the ImageLoader's handling.
            ImageLoader.with(context)
                    .display(ImageRequest.of(code.getHeadimgurl())
                            .placeholder(R.drawable.shape_avatar_place_holder), avatarImage);
        }
    }

    private void setWindowAlpha(float alpha){
        WindowManager.LayoutParams attributes = ((Activity) context).getWindow().getAttributes();
        attributes.alpha = alpha;
        ((Activity) context).getWindow().setAttributes(attributes);
    }
}
