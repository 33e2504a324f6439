/*
 * Binds the activity's annotated view fields to views in its layout and clears them again on
 * unbind. The constructor that takes only the activity uses the window's decor view as the source.
 * The two-argument constructor looks up each id as a required view and casts it to the field's
 * type. `unbind` can run only once per binding.
 */
package com.market.bee.page;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.market.bee.R;
import com.market.bee.base.BaseActivity_ViewBinding;
import com.market.bee.widget.RichEditor;
import com.market.bee.widget.recyclerview.FRecyclerView;
import com.market.bee.widget.tv.CompatTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PostDetailActivity_ViewBinding extends BaseActivity_ViewBinding {

    private PostDetailActivity activity2;

    @UiThread
    public PostDetailActivity_ViewBinding(PostDetailActivity activity) {
        // Searches the whole window, so every bound id must be somewhere in the activity's layout.
        this(activity, activity.getWindow().getDecorView());
    }

    @Override
    public void unbind() {
        // `activity2` is the only link to the bound activity; nulling it first makes a second call
        // throw instead of clearing twice.
        PostDetailActivity target = activity2;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        activity2 = null;
        // Nulls exactly the fields set in the constructor, then lets the base class clear its own
        // bindings.
        target.tvTitleMsg = null;
        target.ibTitleRight = null;
        target.recyclerView = null;
        target.imgComment = null;
        target.richEditor = null;
        target.sendBtn = null;
        target.etCommentLayout = null;
        target.recycleViewImages = null;
        target.postDetailPicSelect = null;
        target.coverView = null;
        target.smartRefreshLayout = null;
        target.lottieAnimationView = null;
        target.lottieLoadAnimationView = null;
        super.unbind();
    }

    @UiThread
    public PostDetailActivity_ViewBinding(PostDetailActivity target, View source) {
        // The base binding runs first, then each required lookup fails with the quoted field name
        // if its id is missing or has another type.
        super(target, source);
        this.activity2 = target;
        target.tvTitleMsg = Utils.findRequiredViewAsType(source, R.id.tv_title_msg, "field 'tvTitleMsg'", TextView.class);
        target.ibTitleRight = Utils.findRequiredViewAsType(source, R.id.ib_title_right, "field 'ibTitleRight'", ImageButton.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recyclerView'", FRecyclerView.class);
        target.imgComment = Utils.findRequiredViewAsType(source, R.id.img_comment, "field 'imgComment'", ImageView.class);
        target.richEditor = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'richEditor'", RichEditor.class);
        target.sendBtn = Utils.findRequiredViewAsType(source, R.id.send_btn, "field 'sendBtn'", TextView.class);
        target.etCommentLayout = Utils.findRequiredViewAsType(source, R.id.et_comment_layout, "field 'etCommentLayout'", LinearLayout.class);
        target.recycleViewImages = Utils.findRequiredViewAsType(source, R.id.recycle_view_images, "field 'recycleViewImages'", FRecyclerView.class);
        target.postDetailPicSelect = Utils.findRequiredViewAsType(source, R.id.ctv_post_detail_pic_select, "field 'postDetailPicSelect'", CompatTextView.class);
        // `coverView` is a plain `View`, so it is found without a type cast.
        target.coverView = Utils.findRequiredView(source, R.id.cover_view, "field 'coverView'");
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.lottieAnimationView = Utils.findRequiredViewAsType(source, R.id.lottie_refresh, "field 'lottieAnimationView'", LottieAnimationView.class);
        target.lottieLoadAnimationView = Utils.findRequiredViewAsType(source, R.id.lottie_load, "field 'lottieLoadAnimationView'", LottieAnimationView.class);
    }
}
