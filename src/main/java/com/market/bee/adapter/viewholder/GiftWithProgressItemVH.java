/*
 * Shows one gift with its name, content text, a circular gauge of the remaining stock, and a claim
 * button. An optional color config, given at construction, sets the gauge gradient and the
 * button's enabled color. bindData applies these colors, then picks the button's label and enabled
 * state from the login status, whether the gift was already taken, and the remaining count.
 */
package com.market.bee.adapter.viewholder;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.market.bee.R;
import com.market.bee.app.UserSession;
import com.market.bee.domain.bean.GameGift;
import com.market.bee.domain.bean.GameInfo;
import com.market.bee.util2.ResourceUtils;
import com.market.bee.widget.RoundBgTextView;
import com.market.bee.widget.circleprogress.CircleProgress;
import com.market.bee.widget.recyclerview.ItemViewHolder;

public class GiftWithProgressItemVH extends ItemViewHolder {

    @BindView(R.id.tv_name_gift_item)
    TextView mTVName;

    @BindView(R.id.tv_dec_gift_item)
    TextView mTVDec;

    @BindView(R.id.cp_gift_item)
    CircleProgress mCircleProgress;

    @BindView(R.id.rbtv_button_gift_item)
    RoundBgTextView mTVButton;

    private GameGift gift;

    private int[] gradientColors;

    private OnGiftClickListener clickListener;

    private GameInfo.ConfigColorBean colorConfig;

    public GiftWithProgressItemVH(View itemView, GameInfo.ConfigColorBean colorConfig) {
        super(itemView);
        this.colorConfig = colorConfig;
        // A null config or an empty button color leaves gradientColors null; bindData checks the
        // same condition before using it.
        if (this.colorConfig != null && !this.colorConfig.getButton_color().equals("")) {
            int originColor = Color.parseColor(this.colorConfig.getButton_color());
            // The gradient runs from the configured color to the same color at 70% of its alpha,
            // rounded. For example, alpha 255 gives (int)(178.5 + 0.5) = 179.
            gradientColors = new int[]{originColor, Color.argb((int) (Color.alpha(originColor) * 0.7 + 0.5), Color.red(originColor), Color.green(originColor), Color.blue(originColor))};
        }
        ButterKnife.bind(this, itemView);
    }

    public static int getLayoutId() {
        return R.layout.item_gift_with_progress;
    }

    @Override
    public void bindData(int position, Object object, Object extra) {
        this.gift = (GameGift) object;
        this.clickListener = (OnGiftClickListener) extra;
        mTVName.setText(gift.getName());
        mTVDec.setText(gift.getContent());
        if (gift.getNum() > 0) {
            // The gauge shows remaining stock as a percentage: num 200 with use_num 50 gives 150 *
            // 100 / 200 = 75. A num of zero or less skips the division and sets a fixed value of 1
            // instead.
            mCircleProgress.setValue((gift.getNum() - gift.getUse_num()) * 100.0f / gift.getNum());
        } else {
            mCircleProgress.setValue(1f);
        }
        if (colorConfig != null && !colorConfig.getButton_color().equals("")) {
            mCircleProgress.setGradientColors(gradientColors);
            mTVButton.setEnableBackgroundColor(Color.parseColor(colorConfig.getButton_color()));
        }
        // The disabled color is set on every bind, whatever the config holds.
        mTVButton.setDisableBackgroundColor(ResourceUtils.getColor(R.color.gray_disable));
        // Only a logged-in user with is_get equal to 1 gets the disabled "got" label. Otherwise
        // the label depends on stock: zero or negative remaining shows the ran-out label, and
        // anything more shows the get label, both with the button enabled.
        if (UserSession.isLoggedIn() && gift.getIs_get() == 1) {
            mTVButton.setText(R.string.label_gift_got);
            mTVButton.setEnabled(false);
        } else {
            if (gift.getNum() - gift.getUse_num() <= 0) {
                mTVButton.setText(R.string.label_gift_ran_out);
                mTVButton.setEnabled(true);
            } else {
                mTVButton.setText(R.string.label_gift_get);
                mTVButton.setEnabled(true);
            }
        }
    }

    @OnClick(R.id.rbtv_button_gift_item)
    void onClick() {
        if (listener != null) {
            listener.onItemClick(position, gift);
        }
    }

    /**
     * Declared for callers that pass a click handler as bindData's extra, which bindData casts to
     * this type.
     */
    public interface OnGiftClickListener {
        void onGiftClick(int position, GameGift gift);
    }

}
