/*
 * Lists balance-change records, either appending pages with addItems or replacing the whole list
 * with setItems. Each record is rendered as a title, a signed amount, a running balance and a
 * time.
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
import com.market.bee.domain.bean.MyBList;

import java.util.ArrayList;
import java.util.List;

public class BbRechargeDetailAdapter extends RecyclerView.Adapter<BbRechargeDetailAdapter.CashOutViewHolder> {

    private Context context;
    private List<MyBList> items=new ArrayList<>();

    public BbRechargeDetailAdapter(Context context) {
        this.context = context;
    }

    /**
     * Appends to whichever list setItems last stored, so that list must accept addAll. getItems
     * hands out the same live list.
     */
    public void addItems(List<MyBList> list){
        this.items.addAll(list);
        notifyDataSetChanged();
    }

    public void setItems(List<MyBList> items) {
        this.items = items;
        notifyDataSetChanged();
    }
    @Override public int getItemCount() { return items.size(); }

    public List<MyBList> getItems(){return items;}

    @Override public CashOutViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_bb_recharge_detail, parent, false);
        return new CashOutViewHolder(view);
    }

    @Override public void onBindViewHolder(CashOutViewHolder holder, int position) {
        // The size check only matters for an empty list; otherwise RecyclerView passes positions
        // below getItemCount.
        if (items.size() > 0) {
            holder.bind(items.get(position));
        }
    }

    static class CashOutViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_cash)
        TextView tvCash;

        @BindView(R.id.tv_balance)
        TextView tvBalance;
        @BindView(R.id.tv_time)
        TextView tvTime;

        CashOutViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        void bind(MyBList list) {
            tvTitle.setText(list.getTitle());
            int in_or_out=list.getIn_or_out();
            // An in_or_out of 1 gets a dash prefix and any other value a plus, so a change_amount
            // of 5 shows as —5 or +5.
            if(in_or_out==1){
                tvCash.setText("—"+list.getChange_amount());
            }else {
                tvCash.setText("+"+list.getChange_amount());
            }

            // Prefixes the balance with a fixed label.
            tvBalance.setText("余额："+list.getBalance());
            tvTime.setText(list.getCreate_time());
        }
    }
}
