/*
 * Opens the image viewer on three image URLs, starting at index 1, and checks the page count and
 * the n/N counter. The counter is one-based: start index 1 of 3 reads 2/3, and scrolling to index
 * 2 reads 3/3. The pages are a RecyclerView, so the test measures and lays it out at 320x480
 * before scrolling, then polls settle until the counter changes. A click on the shown image
 * finishes the activity.
 */
package com.market.bee.page.photobrowse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.market.bee.R;
import com.market.bee.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

/** Image viewer: the pictures paged with the "n/N" counter from the given start; a tap closes. */
@RunWith(RobolectricTestRunner.class)
public class ImageBrowseActivityTest {

    @Test
    public void picturesArePagedWithTheCounterAndATapCloses() throws Exception {
        // Image URLs reuse the backend base, with /api/ replaced by /img/.
        String base = StartApp.backendUrl().replace("/api/", "/img/");
        ArrayList<String> urls = new ArrayList<>(Arrays.asList(base + "a.png", base + "b.png", base + "c.png"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageBrowseActivity.class)
                .putStringArrayListExtra("arg_image_urls", urls).putExtra("arg_image_position", 1);
        ImageBrowseActivity activity = Robolectric.buildActivity(ImageBrowseActivity.class, intent).setup().get();
        TextView number = activity.findViewById(R.id.tv_number);
        RecyclerView pages = activity.findViewById(R.id.vp_image_browse);
        assertEquals(3, pages.getAdapter().getItemCount());
        assertEquals("2/3", number.getText().toString());

        // Gives the page list a size by hand, so the smooth scroll has room to move.
        pages.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
        pages.layout(0, 0, 320, 480);
        pages.smoothScrollToPosition(2);
        for (int n = 0; n < 50 && !"3/3".contentEquals(number.getText()); n++) StartApp.settle(100);
        assertEquals("3/3", number.getText().toString());

        assertFalse(activity.isFinishing());
        // The tap goes to the image view inside the first attached child after the scroll.
        pages.getChildAt(0).findViewById(R.id.image).performClick();
        assertTrue(activity.isFinishing());
    }
}
