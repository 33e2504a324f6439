/*
 * Lists withdrawal records, paged in with addItems or replaced with setItems. Each record is
 * rendered as a negative amount with title, time and status, plus an optional reason and an
 * optional service-charge line.
 */
package com.market.bee.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.market.bee.R;
import com.market.bee.domain.bean.CashOutList;

import java.util.ArrayList;
import java.util.List;

public class CashOutListAdapter extends RecyclerView.Adapter<CashOutListAdapter.CashOutViewHolder> {

    private Context context;
    private List<CashOutList> items=new ArrayList<>();

    public CashOutListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Adds to the list last stored by setItems, which must support addAll. getItems exposes that
     * same list.
     */
    public void addItems(List<CashOutList> list){
        this.items.addAll(list);
        notifyDataSetChanged();
    }

    public void setItems(List<CashOutList> items) {
        this.items = items;
        notifyDataSetChanged();
    }
    @Override public int getItemCount() { return items.size(); }

    public List<CashOutList> getItems(){return items;}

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

    class CashOutViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title)
        TextView tvTitle;

        @BindView(R.id.tv_cash)
        TextView tvCash;

        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_statue)
        TextView tvStatue;
        @BindView(R.id.tv_reason)
        TextView tvReason;
        @BindView(R.id.service_charge_layout)
        LinearLayout serviceChargeLayout;
        @BindView(R.id.tv_server_charge)
        TextView tvServerCharge;
        @BindView(R.id.tv_server_time)
        TextView tvServerTime;
        @BindView(R.id.tv_server_statue)
        TextView tvServerStatue;

        CashOutViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        void bind(CashOutList list) {
            tvTitle.setText(list.getTitle());
            // The amount is shown with a dash prefix and two decimals in the default locale, so a
            // total_fee of 100 shows as —100.00.
            tvCash.setText("—"+String.format("%.2f",list.getTotal_fee()));

            tvTime.setText(list.getCreate_time());
            // The service-charge line reuses the record's creation time and status name rather
            // than separate fields.
            tvServerTime.setText(list.getCreate_time());
            tvStatue.setText(list.getStatus_name());
            // Both branches set visibility because holders are recycled. Without the GONE branch,
            // a reason shown for a status-2 row would stay visible on a reused row.
            if(list.getStatus()==2){//状态为2时显示原因，否则隐藏
                tvReason.setVisibility(View.VISIBLE);
                tvReason.setText(list.getRemark());
            }else {
                tvReason.setVisibility(View.GONE);
            }
            // Only a positive service fee shows the charge block; zero or negative hides it. A fee
            // of 2 renders as —2.00 under the same status name.
            if(list.getService_fee()>0){//设置手续费
                serviceChargeLayout.setVisibility(View.VISIBLE);
                tvServerCharge.setText("—"+String.format("%.2f",list.getService_fee()));
                tvServerStatue.setText(list.getStatus_name());
            }else {
                serviceChargeLayout.setVisibility(View.GONE);
            }

        }
    }
}
