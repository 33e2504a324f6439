/*
 * Lists game sub-accounts with single selection, optionally followed by a "more" row. setData
 * builds one ItemData per account, wrapping an AccountItem that carries a selected flag, and
 * selects the first account. The shared selectListener either forwards a more-row click to
 * OnMoreClickListener or moves the selection and refreshes all rows. selectedPosition is the only
 * record of the choice; getSelectedUsername and getSelectedUcid read it.
 */
package com.market.bee.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.market.bee.adapter.viewholder.SubAccountAddViewHolder;
import com.market.bee.adapter.viewholder.SubAccountViewHolder;
import com.market.bee.domain.bean.GameAccountItemBean;
import com.market.bee.widget.recyclerview.ItemData;
import com.market.bee.widget.recyclerview.ItemListAdapter;
import com.market.bee.widget.recyclerview.ItemViewHolder;

import java.util.List;

public class GameAccountAdapter extends ItemListAdapter {
    private LayoutInflater inflater;
    /**
     * Rows are told apart only by comparing getViewType() with these two values: in the click
     * handler, in the getters and in onCreateViewHolder.
     */
    private int accountType = nextUniqueId();
    private int moreType = nextUniqueId();
    private ItemData moreItem;
    private OnMoreClickListener listener;
    /**
     * Stays -1 until setData runs, so the getters return null before any data is loaded.
     */
    private int selectedPosition = -1;
    private ItemData.OnItemClickListener selectListener = new ItemData.OnItemClickListener() {
        @Override
        public void onItemClick(int position, Object data) {
            if (items.get(position).getViewType() == moreType) {
                if (GameAccountAdapter.this.listener != null) {
                    GameAccountAdapter.this.listener.onMoreClick();
                }
            } else {
                // Every account row is updated so that only the clicked one is flagged as
                // selected. The more row is skipped because its data is not an AccountItem.
                selectedPosition = position;
                for (int i = 0; i < items.size(); i++) {
                    ItemData itemData = items.get(i);
                    if (itemData.getViewType() == accountType) {
                        ((AccountItem) itemData.getData()).setSelected(i == selectedPosition);
                    }
                }
                notifyDataSetChanged();
            }
        }
    };

    public GameAccountAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getViewType();
    }

    /**
     * Returns null when the position is out of range or points at the more row. For example, after
     * setData with no accounts, position 0 is either the more row or does not exist.
     */
    public String getSelectedUsername() {
        if (selectedPosition >= 0 && selectedPosition < items.size()) {
            ItemData itemData = items.get(selectedPosition);
            if (itemData.getViewType() == accountType) {
                return ((AccountItem) itemData.getData()).getAccount().getUsername();
            }
        }
        return null;
    }

    /**
     * Created once and reused, so every setData appends the same ItemData instance.
     */
    public ItemData getMoreItem() {
        if (moreItem == null) {
            moreItem = new ItemData(moreType);
            moreItem.setListener(selectListener);
        }
        return moreItem;
    }

    public String getSelectedUcid() {
        if (selectedPosition >= 0 && selectedPosition < items.size()) {
            ItemData itemData = items.get(selectedPosition);
            if (itemData.getViewType() == accountType) {
                return ((AccountItem) itemData.getData()).getAccount().getUcid();
            }
        }
        return null;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any type other than accountType, which in this adapter means moreType, gets the
        // add-account holder.
        if (viewType == accountType) {
            return new SubAccountViewHolder(inflater.inflate(SubAccountViewHolder.getLayoutId(), parent, false));
        } else {
            return new SubAccountAddViewHolder(inflater.inflate(SubAccountAddViewHolder.getLayoutId(), parent, false));
        }
    }

    public void setListener(OnMoreClickListener listener) {
        this.listener = listener;
    }

    public void setData(List<GameAccountItemBean> games, int count, boolean showMore) {
        items.clear();
        // The selection resets to the first account on every reload; the previous choice is not
        // kept.
        selectedPosition = 0;
        for (int i = 0; i < games.size(); i++) {
            AccountItem item = new AccountItem(games.get(i));
            item.setSelected(i == selectedPosition);
            ItemData itemData = new ItemData(accountType, item);
            itemData.setListener(selectListener);
            items.add(itemData);
        }
        // Example: 3 accounts with count 5 and showMore true add the more row. Count 3 adds none,
        // since 3 > 3 is false.
        if (showMore && count > items.size()) {
            items.add(getMoreItem());
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        holder.bind(position, items.get(position));
    }

    public interface OnMoreClickListener {
        void onMoreClick();
    }

    /**
     * Pairs one account bean with the selection flag that setData and selectListener maintain.
     */
    public static class AccountItem {
        private GameAccountItemBean account;
        private boolean selected;

        public AccountItem(GameAccountItemBean account) {
            this.account = account;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public boolean isSelected() {
            return selected;
        }

        public GameAccountItemBean getAccount() {
            return account;
        }

        public void setAccount(GameAccountItemBean account) {
            this.account = account;
        }
    }
}
