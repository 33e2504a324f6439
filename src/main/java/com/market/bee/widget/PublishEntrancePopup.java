/*
 * Builds a focusable popup with one text item per category, taken from the parallel CATE_IDS and
 * CATE_NAMES arrays. show records where to get an activity from and places the popup centred above
 * the anchor. A tap on an item dismisses the popup and starts ArticlePublishActivity with that
 * item's category id and name.
 */
package com.market.bee.widget;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.market.bee.bean.constant.ArticleType;
import com.market.bee.page.publish.ArticlePublishActivity;

/**
 * The publish choices shown above the floating entrance button: a guide (攻略) or a chat (灌水)
 * post, each opening the post editor in that category.
 */
public class PublishEntrancePopup extends PopupWindow {

    public interface ActivityProvider {
        Activity getActivity();
    }

    private static final int[] CATE_IDS = {ArticleType.TYPE_FIRST, ArticleType.TYPE_SECOND};
    private static final String[] CATE_NAMES = {"攻略", "灌水"};

    private final LinearLayout content;
    /**
     * Set on each show. The activity is fetched at click time, so the editor starts from whichever
     * activity the provider returns then.
     */
    private ActivityProvider provider;

    public PublishEntrancePopup(Activity activity) {
        super(new LinearLayout(activity), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        content = (LinearLayout) getContentView();
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, activity.getResources().getDisplayMetrics());
        for (int i = 0; i < CATE_IDS.length; i++) {
            // index is a final copy of i, so each item's lambda keeps its own category.
            final int index = i;
            TextView item = new TextView(activity);
            item.setText("发布" + CATE_NAMES[i]);
            item.setTextColor(0xFF343434);
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            item.setPadding(pad * 2, pad, pad * 2, pad);
            item.setOnClickListener(v -> {
                dismiss();
                Activity current = provider == null ? null : provider.getActivity();
                if (current != null) {
                    current.startActivity(new Intent(current, ArticlePublishActivity.class)
                            .putExtras(ArticlePublishActivity.createArguments(CATE_IDS[index], CATE_NAMES[index])));
                }
            });
            content.addView(item);
        }
        // A background drawable, here transparent, together with setOutsideTouchable lets a tap
        // outside close the popup.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
    }

    public void show(View anchor, ActivityProvider provider) {
        this.provider = provider;
        // The popup is measured before showing, since its content has no size yet and the position
        // below needs one.
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        // Centres the popup horizontally on the anchor and puts its bottom at the anchor's top. An
        // anchor at x 900 that is 120 wide, with a 300-wide popup, gives x 810.
        showAtLocation(anchor, Gravity.NO_GRAVITY, location[0] + (anchor.getWidth() - content.getMeasuredWidth()) / 2,
                location[1] - content.getMeasuredHeight());
    }
}
