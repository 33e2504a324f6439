// Stand-in for XRecyclerView's RecItemClick (cn.droidlover.xrecyclerview, not served): an item click with a tag
// telling which part of the item was hit.
package cn.droidlover.xrecyclerview;

public abstract class RecItemClick<T, VH> {
    public void onItemClick(int position, T model, int tag, VH holder) {
    }
}
