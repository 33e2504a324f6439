/*
 * Lists coupons in a RecyclerView. setCoupons replaces the list and redraws every row. addCoupons
 * appends a page and notifies only the inserted range. Each row is inflated from item_gift_coupon,
 * and its holder's bind method writes the price, the minimum-spend text, the expiry text and the
 * description from one Coupon.
 */
package com.market.bee.adapter;

import android.content.Context;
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

import java.util.ArrayList;
import java.util.List;

public class MyCouponAdapter extends RecyclerView.Adapter<MyCouponAdapter.MyCouponViewHolder> {

    private Context context;
    private List<Coupon> coupons = new ArrayList<>();

    public MyCouponAdapter(Context context) {
        this.context = context;
    }

    /**
     * Appends only when CollectionUtils.isNotEmpty accepts the list; otherwise the adapter is not
     * notified.
     */
    public void addCoupons(List<Coupon> coupons) {
        if (CollectionUtils.isNotEmpty(coupons)) {
            this.coupons.addAll(coupons);
            // The start index is the new size minus the added count. Example: 10 existing coupons
            // plus 5 new ones give a size of 15, so the notification covers positions 10 to 14.
            notifyItemRangeInserted(this.coupons.size() - coupons.size() , coupons.size());
        }
    }
    /**
     * Keeps the caller's list itself, so later addCoupons calls append into it.
     */
    public void setCoupons(List<Coupon> coupons) {
        this.coupons = coupons;
        notifyDataSetChanged();
    }
    /**
     * Returns the live list, not a copy.
     */
    public List<Coupon> getCoupons() {
        return coupons;
    }
    @Override

    public int getItemCount() {
        return coupons.size();
    }
    @Override
    public MyCouponViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_gift_coupon, viewGroup, false);
        return new MyCouponViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyCouponAdapter.MyCouponViewHolder myCouponViewHolder, int i) {
        myCouponViewHolder.bind(coupons.get(i));

    }
    class MyCouponViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_introduction)
        TextView tvIntroduction;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_content)
        TextView tvContent;

        MyCouponViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }

        void bind(Coupon coupon){
            tvPrice.setText(coupon.getPrice());
            // Builds a minimum-spend label of the form "usable when spending X yuan or more" from
            // the full price. The expiry line puts a "valid until" prefix before the over time.
            tvIntroduction.setText("满"+coupon.getFull_price()+"元可用");
            tvTime.setText("有效期至："+coupon.getOver_time());
            tvContent.setText(coupon.getInfo());
        }
    }
}
