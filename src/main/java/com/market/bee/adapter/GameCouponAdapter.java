/*
 * Lists coupons in a RecyclerView. Each row shows price, minimum-spend text, validity in days,
 * claim deadline, description and a claim button. The button's label and style come from the
 * coupon's counts. If amount equals get_amount, the coupon is shown as fully claimed; otherwise
 * is_get equal to 1 marks it as claimed by the user. The button colour is taken from the game's
 * colour config when that config has a non-empty button colour, or else from a fixed fallback. New
 * pages are appended with a ranged insert, while setCoupons replaces the list and redraws all
 * rows.
 */
package com.market.bee.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talrato.util.CollectionUtils;
import com.market.bee.R;
import com.market.bee.domain.bean.Coupon;
import com.market.bee.domain.bean.GameInfo;

import java.util.ArrayList;
import java.util.List;

public class GameCouponAdapter extends RecyclerView.Adapter<GameCouponAdapter.MyCouponViewHolder> {
    private List<Coupon> coupons = new ArrayList<>();
    private Context context;
    private GameInfo.ConfigColorBean colorConfig;

    public GameCouponAdapter(Context context, GameInfo.ConfigColorBean colorConfig) {
        this.context = context;
        this.colorConfig = colorConfig;
    }

    public void setCoupons(List<Coupon> coupons) {
        this.coupons = coupons;
        notifyDataSetChanged();
    }

    public List<Coupon> getCoupons() {
        return coupons;
    }

    @Override
    public int getItemCount() {
        return coupons.size();
    }

    /**
     * Only a non-empty list is appended, and only the new range is notified. For example, with 10
     * held and 5 added, the call is notifyItemRangeInserted(10, 5). The result tells the caller
     * whether anything was added.
     */
    public boolean addCoupons(List<Coupon> list) {
        if (CollectionUtils.isNotEmpty(list)) {
            coupons.addAll(list);
            notifyItemRangeInserted(coupons.size() - list.size(), list.size());
            return true;
        }
        return false;
    }

    @Override
    public MyCouponViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gift_coupon, parent, false);
        return new MyCouponViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyCouponViewHolder holder, int position) {
        holder.bind(coupons.get(position));
    }

    class MyCouponViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_introduction)
        TextView tvIntroduction;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_end_time)
        TextView tvEndTime;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.btn)
        TextView btn;

        MyCouponViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }

        void bind(Coupon coupon) {
            // Appending "" turns the numeric price into display text, so setText does not read it
            // as a resource id.
            tvPrice.setText(coupon.getPrice() + "");
            tvIntroduction.setText("满" + coupon.getFull_price() + "元可用");
            tvTime.setText("有效期" + coupon.getTime_limit() + "天");
            // Both views are made visible on every bind, so a recycled row always shows the end
            // time and the button.
            tvEndTime.setVisibility(View.VISIBLE);
            tvEndTime.setText("领取截止日期：" + coupon.getEnd_time());
            btn.setVisibility(View.VISIBLE);
            tvContent.setText(coupon.getInfo());
            // The fully-claimed check comes first. A coupon that is used up and also claimed by
            // this user (is_get 1) shows the fully-claimed label.
            if (coupon.getAmount() == coupon.getGet_amount()) {
                btn.setText("已领完");
            } else {
                if (coupon.getIs_get() == 1)
                    btn.setText("已领取");
                else
                    btn.setText("领取");

            }
            // Falls back to the fixed colour when there is no config or its button colour is an
            // empty string.
            if (colorConfig != null && !colorConfig.getButton_color().equals("")) {
                applyButtonStyle(coupon, colorConfig.getButton_color());
            } else
                applyButtonStyle(coupon, "#E54C42");


        }

        /**
         * Maps three states to a style. Fully claimed gets a pale background with text in
         * colorStr. Claimed by the user gets a light tinted background with colorStr text.
         * Claimable gets colorStr as the background with white text. colorStr must be a format
         * Color.parseColor accepts, or an IllegalArgumentException is thrown.
         */
        void applyButtonStyle(Coupon coupon, String colorStr) {
            GradientDrawable bg = new GradientDrawable();
            // GradientDrawable takes the radius in pixels, so 8 is not scaled for screen density.
            bg.setCornerRadius(8);
            if (coupon.getAmount() == coupon.getGet_amount()) {
                bg.setColor(Color.parseColor("#F9F9FA"));
                btn.setTextColor(Color.parseColor(colorStr));
            } else {
                if (coupon.getIs_get() == 1) {
                    bg.setColor(Color.parseColor("#FFD9D7"));
                    btn.setTextColor(Color.parseColor(colorStr));
                } else {
                    bg.setColor(Color.parseColor(colorStr));
                    btn.setTextColor(Color.WHITE);
                }
            }
            // A fresh drawable is built on every bind, so no two rows share or mutate one
            // background instance.
            btn.setBackground(bg);
        }
    }
}
