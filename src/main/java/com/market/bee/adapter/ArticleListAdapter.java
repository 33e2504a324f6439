/*
 * Builds RecyclerView rows for article lists in one of three modes, each chosen by a static
 * factory: plain news, common, or "my" articles. setData and addData turn each ArticleItemBean
 * into an ItemData. createItem derives that item's view type from the mode, the article's content
 * mode and its video URL, and onCreateViewHolder maps the type to a holder class. The praise
 * callback and item click listener are copied into each ItemData when it is created, so they must
 * be set before data is loaded if those rows are to get them.
 */
package com.market.bee.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.talrato.util.CollectionUtils;
import com.market.bee.adapter.viewholder.CommonImgArticleItemVH;
import com.market.bee.adapter.viewholder.CommonVideoArticleItemVH;
import com.market.bee.adapter.viewholder.MyImgArticleVH;
import com.market.bee.adapter.viewholder.MyVideoArticleVH;
import com.market.bee.adapter.viewholder.NewsItemVH;
import com.market.bee.common.imageloader.ImageLoader;
import com.market.bee.domain.bean.ArticleItemBean;
import com.market.bee.widget.recyclerview.ItemData;
import com.market.bee.widget.recyclerview.ItemListAdapter;
import com.market.bee.widget.recyclerview.ItemViewHolder;

import java.util.List;

public class ArticleListAdapter extends ItemListAdapter {
    /**
     * TYPE_TEXT and TYPE_TEXT_ALT are low bits that createItem ORs into a mode; TYPE_NEWS is used
     * unchanged in plain mode.
     */
    public static final int TYPE_NEWS = 0;
    public static final int TYPE_TEXT = 1;
    public static final int TYPE_TEXT_ALT = 2;

    /**
     * Each of these equals a mode ORed with a low bit: 0x08|1 = 9, 0x08|2 = 10, 0x10|1 = 17,
     * 0x10|2 = 18. Changing a mode or bit value without changing these to match breaks the lookup
     * in onCreateViewHolder.
     */
    public static final int TYPE_COMMON_IMG = 9;
    public static final int TYPE_COMMON_VIDEO = 10;
    public static final int TYPE_MY_IMG = 17;
    public static final int TYPE_MY_VIDEO = 18;

    /**
     * MODE_PLAIN is never ORed into a type; it only makes createItem pick TYPE_NEWS.
     */
    public static final int MODE_PLAIN = 0x04;
    public static final int MODE_COMMON = 0x08;
    public static final int MODE_MY = 0x10;

    private LayoutInflater inflater;
    private int mode;
    private com.market.bee.adapter.listener.PraiseListener callback;
    private ItemData.OnItemClickListener itemListener;
    private ImageLoader imageLoader;
    /**
     * Passed only to the two image holders; it stays 0 for the news adapter.
     */
    private int imageMode;

    /**
     * Called only by createNewsAdapter, so plain mode always gets imageMode 0.
     */
    private ArticleListAdapter(Context context, int mode) {
        this(context, mode, 0);
    }

    public static ArticleListAdapter createCommonAdapter(Context context, int imgMode) {
        return new ArticleListAdapter(context, MODE_COMMON, imgMode);
    }

    public static ArticleListAdapter createMyAdapter(Context context, int imgMode) {
        return new ArticleListAdapter(context, MODE_MY, imgMode);
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getViewType();
    }

    private ArticleListAdapter(Context context, int mode, int imageMode) {
        inflater = LayoutInflater.from(context);
        this.mode = mode;
        imageLoader = ImageLoader.with(context);
        this.imageMode = imageMode;
    }

    public static ArticleListAdapter createNewsAdapter(Context context) {
        return new ArticleListAdapter(context, MODE_PLAIN);
    }

    /**
     * Replaces the whole list and refreshes every row. data must be non-null, since its size is
     * read directly; the callback and listener in effect now are stored in every new item.
     */
    public void setData(List<ArticleItemBean> data) {
        clearData();
        for (int i = 0; i < data.size(); i++) {
            items.add(createItem(data.get(i)));
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_NEWS:
                return new NewsItemVH(inflater.inflate(NewsItemVH.getLayoutId(), parent, false));
            case TYPE_COMMON_IMG:
                return new CommonImgArticleItemVH(inflater.inflate(CommonImgArticleItemVH.getLayoutId(), parent, false), imageMode);
            case TYPE_COMMON_VIDEO:
                return new CommonVideoArticleItemVH(inflater.inflate(CommonVideoArticleItemVH.getLayoutId(), parent, false));
            case TYPE_MY_IMG:
                return new MyImgArticleVH(inflater.inflate(MyImgArticleVH.getLayoutId(), parent, false), imageMode);
            case TYPE_MY_VIDEO:
                return new MyVideoArticleVH(inflater.inflate(MyVideoArticleVH.getLayoutId(), parent, false));
        }
        return null;
    }

    public void setCallback(com.market.bee.adapter.listener.PraiseListener callback) {
        this.callback = callback;
    }

    public void setItemListener(ItemData.OnItemClickListener itemListener) {
        this.itemListener = itemListener;
    }

    /**
     * An index outside 0..size-1 is ignored. Only the item's data is swapped and its view type
     * from createItem stays, so a bean whose content mode or video URL changed keeps its old
     * layout.
     */
    public void updateItem(ArticleItemBean articleItemBean, int updateIndex) {
        if (updateIndex >= 0 && updateIndex < items.size()) {
            ItemData itemData = items.get(updateIndex);
            itemData.setData(articleItemBean);
            notifyItemChanged(updateIndex);
        }
    }

    /**
     * Appends and notifies only the new range. With 10 rows and 5 new beans the count becomes 15,
     * and the inserted range starts at 15 - 5 = 10 with length 5. An empty list changes nothing.
     */
    public void addData(List<ArticleItemBean> data) {
        if (CollectionUtils.isNotEmpty(data)) {
            for (int i = 0; i < data.size(); i++) {
                items.add(createItem(data.get(i)));
            }
            notifyItemRangeInserted(getItemCount() - data.size(), data.size());
        }
    }

    // the view type combines the adapter mode with the image or video flag of the article
    private ItemData createItem(ArticleItemBean data) {
        // Example: in MODE_COMMON an article with content mode 1 and a non-empty video URL gets
        // 0x08 | 2 = 10 (TYPE_COMMON_VIDEO). If the content mode is 0 or the URL is empty, it gets
        // 0x08 | 1 = 9 (TYPE_COMMON_IMG).
        int type = mode == MODE_PLAIN ? TYPE_NEWS : (data.getContentMode() == 0 || TextUtils.isEmpty(data.getVideoUrl())) ? mode | TYPE_TEXT : mode | TYPE_TEXT_ALT;
        // callback is read here, when the item is created, so a later setCallback call does not
        // reach items already built.
        ItemData item = new ItemData(type, data, callback);
        item.setListener(itemListener);
        return item;
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        holder.bind(position, items.get(position));
    }
}
