/*
 * One click listener object is shared by all item views. It is set on the children present at
 * construction and on each child attached later. On a click it looks up the view's adapter
 * position and hands it to whatever OnItemClickListener is set at that moment.
 */
package com.market.bee.util2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Item clicks for a RecyclerView: every item view gets a click listener that reports the adapter
 * position (header rows included). One helper per RecyclerView; attaching again returns it. The
 * map holds the views and the helpers weakly, so nothing is kept alive.
 */
public class RecyclerClickHelper {

    public interface OnItemClickListener {
        void onItemClick(RecyclerView parent, int position, View itemView);
    }

    private static final Map<RecyclerView, WeakReference<RecyclerClickHelper>> helpers = new WeakHashMap<>();

    private OnItemClickListener listener;

    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            RecyclerView parent = (RecyclerView) v.getParent();
            // NO_POSITION comes back for a view that is being removed or is not yet bound. Such
            // clicks are dropped, as are clicks while no listener is set.
            int position = parent == null ? RecyclerView.NO_POSITION : parent.getChildAdapterPosition(v);
            if (listener != null && position != RecyclerView.NO_POSITION) {
                listener.onItemClick(parent, position, v);
            }
        }
    };

    private RecyclerClickHelper(RecyclerView recyclerView) {
        // Children already on screen are not reported by the attach listener added below, so they
        // get the click listener here.
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            recyclerView.getChildAt(i).setOnClickListener(clickListener);
        }
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                view.setOnClickListener(clickListener);
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
    }

    public static RecyclerClickHelper attach(RecyclerView recyclerView) {
        WeakReference<RecyclerClickHelper> ref = helpers.get(recyclerView);
        // A helper whose reference was cleared is replaced by a new one, which adds its own attach
        // listener.
        RecyclerClickHelper helper = ref == null ? null : ref.get();
        if (helper == null) {
            helper = new RecyclerClickHelper(recyclerView);
            helpers.put(recyclerView, new WeakReference<>(helper));
        }
        return helper;
    }

    public RecyclerClickHelper setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
        return this;
    }
}
