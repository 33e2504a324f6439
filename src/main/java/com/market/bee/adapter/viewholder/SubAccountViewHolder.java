/*
 * Binds a GameAccountAdapter.AccountItem to a sub-account row that shows the account's username
 * and a tick when the item is selected.
 */
package com.market.bee.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.market.bee.R;
import com.market.bee.adapter.GameAccountAdapter;
import com.market.bee.widget.recyclerview.ItemViewHolder;

public class SubAccountViewHolder extends ItemViewHolder {
    public static int getLayoutId(){
        return R.layout.item_game_sub_account;
    }
    private ImageView tickView;
    private TextView nameView;
    private GameAccountAdapter.AccountItem item;

    public SubAccountViewHolder(View itemView) {
        super(itemView);
        nameView = itemView.findViewById(R.id.tv_game_sub_account_item);
        tickView = itemView.findViewById(R.id.iv_game_sub_account_item_tick);

    }

    @Override
    public void bindData(int position, Object data, Object extra) {
        // data must be an AccountItem, or the cast throws.
        item = (GameAccountAdapter.AccountItem) data;
        nameView.setText(item.getAccount().getUsername());
        // INVISIBLE keeps the tick's space when the item is not selected, so the row's layout does
        // not shift as the selection changes.
        tickView.setVisibility(item.isSelected()?View.VISIBLE:View.INVISIBLE);
    }

}
