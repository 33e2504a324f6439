/*
 * Shows one game gift, loaded by id through the presenter, and lets the user claim it, open the
 * claimed copy, or share it. initData reads giftId and isGet from the launch intent, shows a
 * loading dialog and asks the presenter for the gift. showGiftInfo fills the views, stores
 * giftInfo and derives remainCount, and both the claim button's click handler and its label read
 * that count. showCopyDialog sets isGet to 1 and reloads the gift, so the next showGiftInfo
 * relabels the button and later taps open GiftReceiveDetailActivity. Sharing stays a no-op until
 * giftInfo has been stored.
 */
package com.market.bee.page.mine;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.router.Router;

import com.makeramen.roundedimageview.RoundedImageView;
import com.market.bee.R;
import com.market.bee.app.UserSession;
import com.market.bee.base.BaseActivity;
import com.market.bee.common.imageloader.ImageLoader;
import com.market.bee.common.imageloader.ImageRequest;
import com.market.bee.domain.bean.GameGiftInfo;
import com.market.bee.domain.bean.GiftCode;
import com.market.bee.domain.bean.ShareDataBean;
import com.market.bee.presenter.GameGiftDetailPresenter;
import com.market.bee.util2.ClipboardUtil;
import com.market.bee.widget.dialog.CopyGiftDialog;
import com.market.bee.widget.dialog.ShareDialogFragment;

/**
 * 游戏礼包详情页面
 * 包含领取等相关操作
 */

public class GameGiftDetailActivity extends BaseActivity<GameGiftDetailPresenter> {

    /**
     * Bound views are assigned by GameGiftDetailActivity_ViewBinding, which throws if any of these
     * ids is missing from the layout.
     */
    @BindView(R.id.tv_title_msg)
    TextView tvTitleMsg;

    @BindView(R.id.img_view)
    RoundedImageView imgView;

    @BindView(R.id.game_title)
    TextView gameTitle;

    @BindView(R.id.tv_sec_title)
    TextView tvSecTitle;

    @BindView(R.id.tv_introduce)
    TextView tvIntroduce;

    @BindView(R.id.tv_get_introduce)
    TextView tvGetIntroduce;

    @BindView(R.id.btn)
    TextView btn;

    @BindView(R.id.tv_gift_introduction_title)
    TextView tvGiftIntroductionTitle;

    @BindView(R.id.tv_get_introduction_title)
    TextView tvGetIntroductionTitle;

    @BindView(R.id.ib_title_right)
    ImageButton ibTitleRight;

    @BindView(R.id.ivBack)
    ImageView ivBack;

    /**
     * Falls back to 0 when the intent carries no "giftId" extra.
     */
    private int giftId;
    /**
     * 0 means not yet claimed; any other value is treated as claimed by both the click handler and
     * updateButtonText.
     */
    private int isGet;

    /**
     * Stays 0 until showGiftInfo runs, so a tap on the button before the gift loads shows the
     * all-claimed toast instead of requesting a code.
     */
    private int remainCount = 0;

    private CopyGiftDialog copyDialog;

    private ImageLoader imageLoader;

    private GameGiftInfo giftInfo;

    /**
     * The extra keys here must match the ones read back in initData.
     */
    public static void start(Activity context, int giftId, int isGet) {
        Router.newIntent(context)
                .to(GameGiftDetailActivity.class)
                .putInt("giftId", giftId)
                .putInt("isGet", isGet)
                .launch();
    }

    @Override
    public GameGiftDetailPresenter newPresenter() {
        return new GameGiftDetailPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_gift_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitleMsg.setText(R.string.label_gift_detail);

        ibTitleRight.setVisibility(View.VISIBLE);
        ibTitleRight.setImageResource(R.drawable.share_img);


        giftId = getIntent().getIntExtra("giftId", 0);
        isGet = getIntent().getIntExtra("isGet", 0);

        imageLoader = ImageLoader.with(this);

        // The loading dialog is dismissed in showGiftInfo.
        showLoadingDialog();
        getPresenter().loadGiftInfo(giftId);

        initListeners();
    }

    private void initListeners() {
        // Unclaimed with stock left requests a code; unclaimed with none left only toasts; claimed
        // opens the receive detail page for the same giftId.
        btn.setOnClickListener((View v) -> {
            if (isGet == 0) {
                if (remainCount == 0) {
                    showTs("已领完");
                } else {
                    getPresenter().loadGiftCode(giftId);
                }
            } else {
                //查看 去我的礼包里面查看
                GiftReceiveDetailActivity.start(this, giftId);
            }
        });

        ivBack.setOnClickListener((View v) -> {
            // Only the back icon sets result code 7777 before finishing.
            setResult(7777);
            finish();
        });

        ibTitleRight.setOnClickListener((View v) -> {
            // The share dialog opens only when the login check passes.
            if (UserSession.ensureLogin(this)) {
                showShareDialog();
            }
        });
    }

    private ShareDialogFragment shareDialog;

    /**
     * The fragment is reused across taps, but the share data is rebuilt from giftInfo each time,
     * and it does nothing until showGiftInfo has set it.
     */
    public void showShareDialog() {
        if (giftInfo == null) {
            return;
        }
        if (shareDialog == null) {
            shareDialog = new ShareDialogFragment();
        }

        ShareDataBean data = new ShareDataBean();
        data.setImgPath(giftInfo.getGame_icon());
        data.setUrl(giftInfo.getShare_url());
        // E.g. a game name of X gives the title 《X》礼包.
        data.setTitle("《" + giftInfo.getGame_name() + "》礼包");
        data.setContent(giftInfo.getName());
        shareDialog.setShareData(data);

        // The callback is set after show on every call, replacing the one from the previous tap.
        shareDialog.show(getFragmentManager(), "dialog_share");

        shareDialog.setShareCallback(() -> {
            if (UserSession.ensureLogin(this)) {
                // The login check runs again before the share is reported for this gift's id.
                getPresenter().reportShare(3, giftInfo.getId());
            }
        });
    }

    /**
     * Runs on the first load and again after a claim, because showCopyDialog reloads the gift;
     * each run overwrites giftInfo.
     */
    public void showGiftInfo(GameGiftInfo giftInfo) {
        dismissLoadingDialog();

        // These titles and the button are made visible here.
        tvGiftIntroductionTitle.setVisibility(View.VISIBLE);
        tvGetIntroductionTitle.setVisibility(View.VISIBLE);
        btn.setVisibility(View.VISIBLE);

        this.giftInfo = giftInfo;

        gameTitle.setText(this.giftInfo.getName());
        tvSecTitle.setText(this.giftInfo.getGame_name());
        tvIntroduce.setText(this.giftInfo.getContent());
        tvGetIntroduce.setText(this.giftInfo.getIntroduce());

        // E.g. num 100 and use_num 40 give 60 and the label 领 取; 100 and 100 give 0 and the label
        // 已领完.
        remainCount = this.giftInfo.getNum() - this.giftInfo.getUse_num();
        updateButtonText(remainCount);

        imageLoader.display(ImageRequest.of(this.giftInfo.getGame_icon()).build(), imgView);

    }

    /**
     * A claimed gift always gets the view-claimed label, whatever the count.
     */
    public void updateButtonText(int remainCount) {
        if (isGet == 0) {
            if (remainCount == 0) {
                btn.setText("已领完");
            } else {
                btn.setText("领 取");
            }
        } else {
            btn.setText("已领取，去查看");
        }
    }

    /**
     * isGet is set before the reload so the refreshed label and later taps treat the gift as
     * claimed.
     */
    public void showCopyDialog(GiftCode code) {
        isGet = 1;
        getPresenter().loadGiftInfo(giftId);

        // Reads giftInfo, so it relies on showGiftInfo having run first.
        copyDialog = new CopyGiftDialog.Builder(this)
                .setCancelable(true)
                .setTitle(giftInfo.getName())
                .setContent("恭喜您成功领取" + giftInfo.getGame_name() + "【" + giftInfo.getName() + "】")
                .setGiftCode(code.getCode())
                .setButtonText("复 制")
                .build();

        copyDialog.show();

        // The dialog closes only when the copy succeeds; on failure it stays open.
        copyDialog.setOnCopyListener(() -> {
            if (ClipboardUtil.copyText(code.getCode())) {
                showTs("复制成功");
                copyDialog.dismiss();
            }
        });
    }
}
