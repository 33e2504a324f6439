/*
 * Fills a list that has a single page. Every load asks the presenter for the unread summary,
 * whatever page number it is given. setUnreadData replaces all rows, picks each row's layout from
 * the bean type and ends the refresh. Load-more is off and hasMoreData returns false, so no
 * further page is requested. refresh only stops the indicator.
 */
package com.market.bee.page.message;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.market.bee.adapter.viewholder.NoticeUnreadCommunityItemVH;
import com.market.bee.adapter.viewholder.NoticeUnreadOfficialItemVH;
import com.market.bee.domain.bean.NoticeUnreadBean;
import com.market.bee.domain.helper.MyMessagesPresenter;
import com.market.bee.page.CommonPureListFragment;
import com.market.bee.widget.recyclerview.ItemData;
import com.market.bee.widget.recyclerview.ItemListAdapter;
import com.market.bee.widget.recyclerview.ItemViewHolder;

import java.util.List;

/**
 * Each notice type with its latest notice and unread count: types 1-3 (system, welfare,
 * activities) in the official row, the others (remind, comment, praise) in the community row.
 */
public class MyMessagesFragment extends CommonPureListFragment<MyMessagesPresenter> {

    /**
     * These are the adapter's view types. Any view type other than TYPE_OFFICIAL gets the
     * community holder.
     */
    private static final int TYPE_OFFICIAL = 1;
    private static final int TYPE_COMMUNITY = 2;

    @Override
    public MyMessagesPresenter newPresenter() {
        return new MyMessagesPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setupRecycler(null);
        mRefreshLayout.setEnableLoadMore(false);
        loadFirstPage();
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        return new ItemListAdapter() {
            @NonNull
            @Override
            public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                // A bean of type 2, for example, gets view type 1 and the official layout; type 5
                // gets view type 2 and the community layout.
                return viewType == TYPE_OFFICIAL
                        ? new NoticeUnreadOfficialItemVH(inflater.inflate(NoticeUnreadOfficialItemVH.getLayoutId(), parent, false))
                        : new NoticeUnreadCommunityItemVH(inflater.inflate(NoticeUnreadCommunityItemVH.getLayoutId(), parent, false));
            }

            @Override
            public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
                // items is the adapter's list that setUnreadData fills; each holder binds the
                // ItemData at its position.
                holder.bind(position, items.get(position));
            }
        };
    }

    @Override
    protected boolean hasMoreData() {
        return false;
    }

    @Override
    protected void loadPage(int page) {
        // The page number is ignored, and every load requests the full summary.
        getPresenter().loadUnreadMessages();
    }

    public void setUnreadData(List<NoticeUnreadBean> list) {
        ItemListAdapter listAdapter = (ItemListAdapter) getOrCreateAdapter();
        // The list is cleared before adding, so a reload replaces the rows instead of appending to
        // them. A null list leaves the list empty.
        listAdapter.clearData();
        if (list != null) {
            for (NoticeUnreadBean bean : list) {
                listAdapter.getItems().add(new ItemData(bean.getType() <= 3 ? TYPE_OFFICIAL : TYPE_COMMUNITY, bean));
            }
        }
        listAdapter.notifyDataSetChanged();
        // The page counter is set to 1 because there is only one page.
        currentPage = 1;
        onLoadFinished();
    }

    /** Ends the refresh indicator after a failed load (it does not load again). */
    public void refresh() {
        onLoadFinished();
    }
}
