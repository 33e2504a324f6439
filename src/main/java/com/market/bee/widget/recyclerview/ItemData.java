/*
 * Holds one row of an ItemListAdapter list: a view type plus optional data, an extra object, a tag
 * and a click listener, which ItemViewHolder.bind reads. The setters for data, extra and listener
 * return this, so a row can be built in one chained expression.
 */
package com.market.bee.widget.recyclerview;

public class ItemData {

    private int viewType;
    private Object data;
    private Object extra;
    private Object tag;
    private OnItemClickListener listener;

    public ItemData(int viewType) {
        this.viewType = viewType;
    }

    public ItemData(int viewType, Object data) {
        this.viewType = viewType;
        this.data = data;
    }

    public ItemData(int viewType, Object data, Object extra) {
        this.viewType = viewType;
        this.data = data;
        this.extra = extra;
    }

    public Object getExtra() {
        return this.extra;
    }

    public ItemData setExtra(Object extra) {
        this.extra = extra;
        return this;
    }

    public Object getData() {
        return data;
    }

    public ItemData setData(Object data) {
        this.data = data;
        return this;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    /**
     * Returns the same object as getData.
     */
    public Object getContent() {
        return data;
    }

    public OnItemClickListener getListener() {
        return listener;
    }

    public ItemData setListener(OnItemClickListener listener) {
        this.listener = listener;
        return this;
    }

    public int getViewType() {
        return viewType;
    }

    /**
     * Called by ItemViewHolder with the position given at bind time and the row's data object.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, Object data);
    }
}
