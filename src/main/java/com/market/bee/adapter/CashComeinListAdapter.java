/*
 * Lists incoming-payment records, paged in with addItems or replaced with setItems. It reuses the
 * cash-out row layout to show title, amount, time and status.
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

import com.market.bee.R;
import com.market.bee.domain.bean.ComeInList;

import java.util.ArrayList;
import java.util.List;

public class CashComeinListAdapter extends RecyclerView.Adapter<CashComeinListAdapter.CashOutViewHolder> {

    private Context context;
    private List<ComeInList> items=new ArrayList<>();

    public CashComeinListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Appends to the list last passed to setItems, which therefore must be mutable. getItems
     * returns that same list.
     */
    public void addItems(List<ComeInList> list){
        this.items.addAll(list);
        notifyDataSetChanged();
    }

    public void setItems(List<ComeInList> items) {
        this.items = items;
        notifyDataSetChanged();
    }
    @Override public int getItemCount() { return items.size(); }

    public List<ComeInList> getItems(){return items;}

    @Override public CashOutViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_cash_out, parent, false);
        return new CashOutViewHolder(view);
    }

    @Override public void onBindViewHolder(CashOutViewHolder holder, int position) {
        if (items.size() > 0) {
            holder.bind(items.get(position));
        }
    }

    static class CashOutViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_cash)
        TextView tvCash;

        @BindView(R.id.tv_statue)
        TextView tvStatue;
        @BindView(R.id.tv_time)
        TextView tvTime;

        CashOutViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        void bind(ComeInList list) {
            tvTitle.setText(list.getTitle());
            // The fee is formatted to two decimals with a plus sign, so 12.5 becomes +12.50.
            // String.format uses the default locale, so the decimal separator can be a comma.
            tvCash.setText("+"+String.format("%.2f",list.getTotal_fee()));
            tvTime.setText(list.getCreate_time());
            tvStatue.setText(list.getStatus_name());
        }
    }
}
