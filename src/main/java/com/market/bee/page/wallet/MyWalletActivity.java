/*
 * Shows the signed-in user's wallet. On every resume a logged-in user triggers a presenter load,
 * and showWallet then fills in the balance, the frozen amount and the b-coin count, and keeps the
 * two explanation texts. Clicks on the bound views either open a single-button dialog with one of
 * those texts or start one of four other wallet screens. showWallet has to run before an explain
 * icon is tapped, or the dialog is built with null content.
 */
package com.market.bee.page.wallet;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.market.bee.R;
import com.market.bee.app.UserSession;
import com.market.bee.base.BaseActivity;
import com.market.bee.domain.bean.MyWallet;
import com.market.bee.i.wallet.MyWalletPresenter;
import com.market.bee.util2.ActivityNavigator;
import com.market.bee.widget.dialog.SimpleDialogWithSingleBtn;
import com.market.bee.widget.tv.CompatTextView;

public class MyWalletActivity extends BaseActivity<MyWalletPresenter> {

    /**
     * Rule text for the b-coin explain dialog; null until showWallet stores it.
     */
    private String bCoinRule;

    /**
     * Text for the cash explain dialog; null until showWallet stores it.
     */
    private String cashQuestion;

    /**
     * The last wallet passed to showWallet.
     */
    private MyWallet wallet;

    @BindView(R.id.tv_title_msg)
    TextView tvTitleMsg;
    @BindView(R.id.tv_income_cash) TextView tvIncomeCash;
    @BindView(R.id.tv_freeze_up_cash) TextView tvFreezeUpCash;
    @BindView(R.id.ctv_balance_cash) CompatTextView ctvBalanceCash;
    @BindView(R.id.ctv_income_order) CompatTextView ctvIncomeOrder;
    @BindView(R.id.tv_b_coin) TextView tvBCoin;

    /**
     * Both amounts go through Double.valueOf and are printed with two decimals, so 12.5 shows as
     * 12.50. String.format uses the default locale, so the decimal separator can be a comma.
     */
    public void showWallet(MyWallet wallet) {
        this.wallet = wallet;
        tvIncomeCash.setText(String.format("%.2f", Double.valueOf(wallet.getBalance())));
        tvFreezeUpCash.setText(String.format("%.2f", Double.valueOf(wallet.getFreeze())));
        cashQuestion = wallet.getCash_question();
        bCoinRule = wallet.getB_coin_rule();
        // Concatenating with an empty string turns the coin value into text whatever its type.
        tvBCoin.setText("" + wallet.getB_coin());
    }

    @Override
    public void initData(Bundle state) {
        tvTitleMsg.setText("我的钱包");
    }

    @Override protected void onResume() {
        super.onResume();
        // The wallet is reloaded on each resume so amounts are current when the user comes back
        // from another screen. A logged-out user keeps whatever is already shown.
        if (UserSession.isLoggedIn()) {
            getPresenter().loadWallet();
        }
    }

    @Override
    public MyWalletPresenter newPresenter() {
        return new MyWalletPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_wallet;
    }

    /**
     * MyWalletActivity_ViewBinding wires each of these ids to this method through a debouncing
     * listener.
     */
    @OnClick(value = {R.id.ctv_income_order,R.id.ctv_balance_cash,R.id.ctv_recharge_bb,R.id.ctv_recharge_detail,R.id.img_explain,R.id.img_bb_explain})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Both explain icons open the same cancelable dialog and differ only in the text
            // shown.
            case R.id.img_explain:
                new SimpleDialogWithSingleBtn.Builder(this)
                        .setContentText(cashQuestion)
                        .setCancelable(true)
                        .setTextColor(0xFF343434)
                        .setTextSize(12)
                        .setSize(SimpleDialogWithSingleBtn.DialogSize.Large)
                        .setConfirmText("知道了")
                        .build()
                        .show();
                break;
            case R.id.img_bb_explain:
                new SimpleDialogWithSingleBtn.Builder(this)
                        .setContentText(bCoinRule)
                        .setCancelable(true)
                        .setTextColor(0xFF343434)
                        .setTextSize(12)
                        .setSize(SimpleDialogWithSingleBtn.DialogSize.Large)
                        .setConfirmText("知道了")
                        .build()
                        .show();
                break;
            // The remaining cases only start another screen. An id outside the six matches no case
            // and does nothing.
            case R.id.ctv_balance_cash:
                ActivityNavigator.start(this, CashOutActivity.class);
                break;
            case R.id.ctv_income_order:
                ActivityNavigator.start(this, CashComeInOrderActivity.class);
                break;
            case R.id.ctv_recharge_bb:
                ActivityNavigator.start(this, BbRechargeActivity.class);
                break;
            case R.id.ctv_recharge_detail:
                ActivityNavigator.start(this, BbRechargeDetailActivity.class);
                break;
        }
    }

}
