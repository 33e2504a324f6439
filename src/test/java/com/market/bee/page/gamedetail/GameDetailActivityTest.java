package com.market.bee.page.gamedetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.market.bee.R;
import com.market.bee.StartApp;
import com.market.bee.app.UserSession;
import com.market.bee.backend.BackendState;
import com.market.bee.domain.services.UserInfoLoader;
import com.market.bee.page.message.MyMessagesActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Game detail launched with gifts: the header and the 详情/评论/福利 tabs, opened on 福利, where a coupon's 领取 reads 已领取. */
@RunWith(RobolectricTestRunner.class)
public class GameDetailActivityTest {

    @Test
    public void headerTabsAndCouponClaim() throws Exception {
        StartApp.host();
        UserSession.onLogin(UserInfoLoader.getInstance().phoneLogin("13800000001", "123456", "dev-1").blockingFirst().data);
        // as GameDetailActivity.launchWithGift builds it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameDetailActivity.class)
                .putExtra("gameId", "1").putExtra("gift", true);
        GameDetailActivity activity = Robolectric.buildActivity(GameDetailActivity.class, intent).setup().get();
        TextView name = activity.findViewById(R.id.tv_game_name);
        for (int n = 0; n < 100 && name.getText().length() == 0; n++) StartApp.settle(100);
        assertEquals("龙珠传说", name.getText().toString());
        ViewPager pager = activity.findViewById(R.id.view_pager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("福利", String.valueOf(pager.getAdapter().getPageTitle(pager.getCurrentItem())));

        activity.findViewById(R.id.fl_coupon_tab_welfare).performClick();
        TextView coupon = null;
        for (int n = 0; n < 100 && coupon == null; n++) {
            StartApp.settle(100);
            coupon = MyMessagesActivityTest.find(activity.getWindow().getDecorView(), "满100元可用");
        }
        assertNotNull(coupon);
        android.view.View row = coupon;
        while (!(row.getParent() instanceof RecyclerView)) row = (android.view.View) row.getParent();
        TextView claim = row.findViewById(R.id.btn);
        assertEquals("领取", claim.getText().toString());
        claim.performClick();
        for (int n = 0; n < 100 && !"已领取".contentEquals(claim.getText()); n++) StartApp.settle(100);
        assertEquals("已领取", claim.getText().toString());
        assertEquals(1, BackendState.rows("coupon_claims").size());
    }

    @Test
    public void sentCommentShowsInTheList() throws Exception {
        StartApp.host();
        UserSession.onLogin(UserInfoLoader.getInstance().phoneLogin("13800000001", "123456", "dev-1").blockingFirst().data);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameDetailActivity.class).putExtra("gameId", "1");
        GameDetailActivity activity = Robolectric.buildActivity(GameDetailActivity.class, intent).setup().get();
        TextView name = activity.findViewById(R.id.tv_game_name);
        for (int n = 0; n < 100 && name.getText().length() == 0; n++) StartApp.settle(100);

        activity.findViewById(R.id.ll_comment_game).performClick();
        android.view.View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        TextView editor = popup.findViewById(R.id.et_comment);
        editor.setText("好玩的龙珠");
        ((android.widget.EditText) editor).setSelection(editor.length());
        // @: the picker searches by name, a tap returns the user, the editor gets the mention
        popup.findViewById(R.id.img_comment).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        GameCommentAUserActivity picker = Robolectric.buildActivity(GameCommentAUserActivity.class, pick).setup().get();
        ((TextView) picker.findViewById(R.id.et_comment)).setText("阿花");
        RecyclerView users = picker.findViewById(R.id.recycle_view);
        for (int n = 0; n < 100 && users.getChildCount() == 0; n++) StartApp.settle(100);
        users.getChildAt(0).performClick();
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(picker).getResultCode());
        shadowOf(activity).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("好玩的龙珠@阿花", editor.getText().toString().trim());

        popup.findViewById(R.id.send_btn).performClick();
        TextView shown = null;
        for (int n = 0; n < 100 && shown == null; n++) {
            StartApp.settle(100);
            shown = findContaining(activity.getWindow().getDecorView(), "好玩的龙珠");
        }
        assertNotNull(shown);
        assertEquals("好玩的龙珠@阿花", shown.getText().toString().trim());
    }

    private static TextView findContaining(android.view.View v, String text) {
        if (v instanceof TextView && !(v instanceof android.widget.EditText) && ((TextView) v).getText().toString().contains(text)) return (TextView) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                TextView found = findContaining(((android.view.ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
