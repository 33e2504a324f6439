/*
 * Assigns the ten view fields of GiftReceiveDetailActivity by id from a view tree and clears them
 * again on unbind. unbind may run only once per binding.
 */
package com.market.bee.page.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.market.bee.R;
import com.market.bee.base.BaseActivity_ViewBinding;

public class GiftReceiveDetailActivity_ViewBinding extends BaseActivity_ViewBinding {

    /**
     * Set to null by unbind, which marks this binding as cleared.
     */
    private GiftReceiveDetailActivity target;

    @UiThread
    public GiftReceiveDetailActivity_ViewBinding(GiftReceiveDetailActivity target) {
        // The decor view is the lookup root, so the activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GiftReceiveDetailActivity_ViewBinding(GiftReceiveDetailActivity target, View source) {
        // The superclass constructor runs before any field of this class is assigned.
        super(target, source);
        this.target = target;

        // Each lookup throws if the id is absent or the view is not of the given class; the quoted
        // name appears in that error.
        target.tvTitleMsg = Utils.findRequiredViewAsType(source, R.id.tv_title_msg, "field 'tvTitleMsg'", TextView.class);
        target.imgView = Utils.findRequiredViewAsType(source, R.id.img_view, "field 'imgView'", RoundedImageView.class);
        target.tvGiftName = Utils.findRequiredViewAsType(source, R.id.tv_gift_name, "field 'tvGiftName'", TextView.class);
        target.tvGameName = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'tvGameName'", TextView.class);
        target.giftCode = Utils.findRequiredViewAsType(source, R.id.gift_code, "field 'giftCode'", TextView.class);
        target.getTime = Utils.findRequiredViewAsType(source, R.id.get_time, "field 'getTime'", TextView.class);
        target.endTime = Utils.findRequiredViewAsType(source, R.id.end_time, "field 'endTime'", TextView.class);
        target.btnCopy = Utils.findRequiredViewAsType(source, R.id.btn_copy, "field 'btnCopy'", TextView.class);
        target.tvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tvIntroduce'", TextView.class);
        target.tvGetIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_get_introduce, "field 'tvGetIntroduce'", TextView.class);
    }

    @Override
    public void unbind() {
        GiftReceiveDetailActivity target = this.target;
        // A second unbind throws instead of nulling fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitleMsg = null;
        target.imgView = null;
        target.tvGiftName = null;
        target.tvGameName = null;
        target.giftCode = null;
        target.getTime = null;
        target.endTime = null;
        target.btnCopy = null;
        target.tvIntroduce = null;
        target.tvGetIntroduce = null;

        // The superclass unbinds after this class's fields are cleared.
        super.unbind();
    }
}
