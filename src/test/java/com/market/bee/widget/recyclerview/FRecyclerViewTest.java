/*
 * Checks how FRecyclerView wraps an inner adapter with header and footer rows, and when
 * LoadMoreScrollListener reports reaching the end of the list. JUnit makes a new instance per
 * test, so each test has its own items list, which the anonymous adapter reads; tests change it
 * and notify the adapter as a screen would. Every row is 100 px high, and layout() runs measure
 * and layout at once, so the rows that get attached follow from the height given. shown() reads
 * those rows back as one string.
 */
package com.market.bee.widget.recyclerview;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The list framework: header rows first, then the items, then footers; the next page loads at the end. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FRecyclerViewTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Wrapped in an ArrayList because the list from Arrays.asList is fixed-size and would reject
     * the add and remove calls.
     */
    private final List<String> items = new ArrayList<>(Arrays.asList("a", "b", "c"));

    private final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView tv = new TextView(parent.getContext());
            tv.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
            return new RecyclerView.ViewHolder(tv) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(items.get(position));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    };

    private TextView row(String text) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
        return tv;
    }

    /**
     * Measuring and laying out by hand runs a full pass synchronously, since no window exists here
     * to trigger one.
     */
    private static void layout(RecyclerView rv, int height) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 300, height);
    }

    private static String shown(RecyclerView rv) {
        StringBuilder sb = new StringBuilder();
        // Only attached rows are read, in child order, so rows beyond the given height are left
        // out.
        for (int i = 0; i < rv.getChildCount(); i++) sb.append(((TextView) rv.getChildAt(i)).getText());
        return sb.toString();
    }

    /** Items inserted into the inner adapter show below the header, in place (notifications shifted by the header count). */
    @Test
    public void insertedItemsShowBetweenHeaderAndFooter() {
        FRecyclerView rv = new FRecyclerView(context);
        rv.setLayoutManager(new LinearLayoutManager(context));
        // Without an item animator, removed rows are not kept as disappearing children, which
        // shown() would otherwise include.
        rv.setItemAnimator(null);
        rv.setAdapter(adapter);
        rv.addHeaderView(row("H"));
        rv.addFooterView(row("F"));
        // 2000 px holds all five 100 px rows: H, a, b, c, F.
        layout(rv, 2000);
        assertEquals("HabcF", shown(rv));

        items.add(1, "x");
        items.add(2, "y");
        // The inner list goes from a,b,c to a,x,y,b,c; removing index 4 (c) then leaves a,x,y,b.
        // The wrapper must shift each of these inner positions by one for the header.
        adapter.notifyItemRangeInserted(1, 2);
        items.remove(4);
        adapter.notifyItemRemoved(4);
        layout(rv, 2000);
        assertEquals("HaxybF", shown(rv));
    }

    @Test
    public void headerAndFooterSpanTheWholeGridRow() {
        FRecyclerView rv = new FRecyclerView(context);
        GridLayoutManager grid = new GridLayoutManager(context, 3);
        rv.setLayoutManager(grid);
        rv.setAdapter(adapter);
        rv.addHeaderView(row("H"));
        rv.addFooterView(row("F"));

        // Outer positions are header 0, items 1 to 3 and footer 4. So the header and footer take
        // all 3 spans, and an item takes 1.
        assertEquals(3, grid.getSpanSizeLookup().getSpanSize(0));
        assertEquals(1, grid.getSpanSizeLookup().getSpanSize(1));
        assertEquals(3, grid.getSpanSizeLookup().getSpanSize(4));
    }

    /** Dragging to the last row asks for the next page once; layout passes while idle do not. */
    @Test
    public void scrollingToTheEndLoadsMore() {
        // 3 + 20 = 23 rows of 100 px in a 500 px view, so five show at a time.
        for (int i = 0; i < 20; i++) items.add("i" + i);
        RecyclerView rv = new RecyclerView(context);
        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.setAdapter(adapter);
        final List<String> loads = new ArrayList<>();
        LoadMoreScrollListener listener = new LoadMoreScrollListener() {
            @Override
            protected void onVisibleRangeChanged(int count, int last) {
                loads.add(count + "/" + last);
            }
        };
        rv.addOnScrollListener(listener);
        layout(rv, 500);
        // Neither this call nor a layout pass may ask for a page while the list is not being
        // dragged.
        listener.onScrolled(rv, 0, 0);
        listener.onScrollStateChanged(rv, RecyclerView.SCROLL_STATE_DRAGGING);
        // Offset 1000 shows rows 10 to 14, far from row 22, so nothing loads.
        rv.scrollBy(0, 1000);
        assertEquals(0, loads.size());
        // The content is 2300 px high, so this stops at offset 1800 with rows 18 to 22 showing.
        // Count 23 and last visible row 22 give 23/22, which must be reported just once.
        rv.scrollBy(0, 10000);
        assertEquals(Arrays.asList("23/22"), loads);
        // Once idle, a further scroll callback at the end must not ask for the page again.
        listener.onScrollStateChanged(rv, RecyclerView.SCROLL_STATE_IDLE);
        listener.onScrolled(rv, 0, 0);
        assertEquals(1, loads.size());
    }
}
