/*
 * Assigns the eleven view fields of GameGiftDetailActivity by id from a view tree and sets them
 * back to null on unbind. The constructor must run after the activity's layout is in place; unbind
 * may run only once per binding.
 */
package com.market.bee.page.mine;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.market.bee.R;
import com.market.bee.base.BaseActivity_ViewBinding;

public class GameGiftDetailActivity_ViewBinding extends BaseActivity_ViewBinding{

    /**
     * Set to null by unbind, which marks this binding as cleared.
     */
    private GameGiftDetailActivity target;

    @UiThread
    public GameGiftDetailActivity_ViewBinding(GameGiftDetailActivity target) {
        // Uses the window's decor view as the root, so lookups cover the whole window content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GameGiftDetailActivity_ViewBinding(GameGiftDetailActivity target, View source) {
        // The superclass constructor runs before any field of this class is assigned.
        super(target, source);
        this.target = target;

        // Each lookup throws if the id is absent or the view is not of the given class; the quoted
        // field name appears in that error.
        target.tvTitleMsg = Utils.findRequiredViewAsType(source, R.id.tv_title_msg, "field 'tvTitleMsg'", TextView.class);
        target.imgView = Utils.findRequiredViewAsType(source, R.id.img_view, "field 'imgView'", RoundedImageView.class);
        target.gameTitle = Utils.findRequiredViewAsType(source, R.id.game_title, "field 'gameTitle'", TextView.class);
        target.tvSecTitle = Utils.findRequiredViewAsType(source, R.id.tv_sec_title, "field 'tvSecTitle'", TextView.class);
        target.tvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tvIntroduce'", TextView.class);
        target.tvGetIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_get_introduce, "field 'tvGetIntroduce'", TextView.class);
        target.btn = Utils.findRequiredViewAsType(source, R.id.btn, "field 'btn'", TextView.class);
        target.tvGiftIntroductionTitle = Utils.findRequiredViewAsType(source, R.id.tv_gift_introduction_title, "field 'tvGiftIntroductionTitle'", TextView.class);
        target.tvGetIntroductionTitle = Utils.findRequiredViewAsType(source, R.id.tv_get_introduction_title, "field 'tvGetIntroductionTitle'", TextView.class);
        target.ibTitleRight = Utils.findRequiredViewAsType(source, R.id.ib_title_right, "field 'ibTitleRight'", ImageButton.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    }

    @Override
    public void unbind() {
        GameGiftDetailActivity target = this.target;
        // A second unbind throws instead of nulling fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitleMsg = null;
        target.imgView = null;
        target.gameTitle = null;
        target.tvSecTitle = null;
        target.tvIntroduce = null;
        target.tvGetIntroduce = null;
        target.btn = null;
        target.tvGiftIntroductionTitle = null;
        target.tvGetIntroductionTitle = null;
        target.ibTitleRight = null;
        target.ivBack = null;

        // This class's fields are cleared before the superclass unbinds.
        super.unbind();
    }
}
