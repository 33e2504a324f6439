/*
 * Shows a gift the user has already claimed, with its code, claim date, validity, descriptions and
 * game icon. initData reads giftId from the intent and asks the presenter for the gift;
 * showGiftInfo fills the views and installs the copy handler for that gift's code.
 */
package com.market.bee.page.mine;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.router.Router;

import com.makeramen.roundedimageview.RoundedImageView;
import com.market.bee.R;
import com.market.bee.base.BaseActivity;
import com.market.bee.common.imageloader.ImageLoader;
import com.market.bee.common.imageloader.ImageRequest;
import com.market.bee.domain.bean.MyGiftInfo;
import com.market.bee.presenter.GiftReceiveDetailPresenter;
import com.market.bee.util2.ClipboardUtil;

/**
 * 已领取的礼包详情页面
 */

public class GiftReceiveDetailActivity extends BaseActivity<GiftReceiveDetailPresenter> {

    @BindView(R.id.tv_title_msg)
    TextView tvTitleMsg;

    @BindView(R.id.img_view)
    RoundedImageView imgView;

    @BindView(R.id.tv_gift_name)
    TextView tvGiftName;

    @BindView(R.id.tv_game_name)
    TextView tvGameName;

    @BindView(R.id.gift_code)
    TextView giftCode;

    @BindView(R.id.get_time)
    TextView getTime;

    @BindView(R.id.end_time)
    TextView endTime;

    @BindView(R.id.btn_copy)
    TextView btnCopy;

    @BindView(R.id.tv_introduce)
    TextView tvIntroduce;

    @BindView(R.id.tv_get_introduce)
    TextView tvGetIntroduce;

    /**
     * Falls back to 0 when the intent carries no "giftId" extra.
     */
    private int giftId;

    private ImageLoader imageLoader;

    @Override
    public GiftReceiveDetailPresenter newPresenter() {
        return new GiftReceiveDetailPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_gift_receive_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitleMsg.setText("领取详情");

        giftId = getIntent().getIntExtra("giftId", 0);

        imageLoader = ImageLoader.with(this);
        getPresenter().loadMyGiftInfo(giftId);
    }

    /**
     * The extra key must match the one read in initData.
     */
    public static void start(Activity evt, int giftId) {
        Router.newIntent(evt)
                .to(GiftReceiveDetailActivity.class)
                .putInt("giftId", giftId)
                .launch();
    }

    /**
     * Each call replaces the copy listener with one bound to the code of the gift passed in.
     */
    public void showGiftInfo(MyGiftInfo myGiftInfo) {
        tvGiftName.setText(myGiftInfo.getGift_name());
        tvGameName.setText(myGiftInfo.getGame_name());
        giftCode.setText(myGiftInfo.getGift_code());
        // Both dates are shown after fixed labels, as returned by the gift object.
        getTime.setText("领 取 日 期：" + myGiftInfo.getCreate_time());
        endTime.setText("礼包有效期：" + myGiftInfo.getEnd_time());
        tvIntroduce.setText(myGiftInfo.getContent());
        tvGetIntroduce.setText(myGiftInfo.getIntroduce());

        imageLoader.display(ImageRequest.of(myGiftInfo.getGame_icon()).build(), imgView);

        // Until this runs the copy button has no listener and does nothing.
        btnCopy.setOnClickListener((View v) -> {
            // The toast appears only when the copy reports success.
            if (ClipboardUtil.copyText(myGiftInfo.getGift_code())) {
                showTs("复制成功");
            }
        });
    }
}
