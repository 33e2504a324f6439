/*
 * Shows UploadImgBean cells for an image-upload grid on top of SimpleRecAdapter, which provides
 * the data list and the RecItemClick listener. Each bean's isAdd decides whether its cell is the
 * add placeholder or a picture with a delete button. Taps go to the listener with a tag naming the
 * action.
 */
package com.market.bee.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xrecyclerview.RecItemClick;

import com.market.bee.R;
import com.market.bee.domain.bean.UploadImgBean;
import com.market.bee.util2.GlideUtils;

public class UploadImageAdapter extends SimpleRecAdapter<UploadImgBean, UploadImageAdapter.UploadImageHolder> {

    public UploadImageAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_upload_r4_pic_grid;
    }

    @Override
    public UploadImageHolder newViewHolder(View view) {
        // The listener is read when each holder is created and kept in it.
        return new UploadImageHolder(view, getRecItemClick());
    }

    @Override
    public void onBindViewHolder(UploadImageHolder holder, int position) {
        holder.bind(data.get(position));
    }


    public static class UploadImageHolder extends RecyclerView.ViewHolder {
        private UploadImgBean image;
        private ImageView deleteButton;
        private ImageView imageView;
        private RecItemClick clickListener;


        public UploadImageHolder(View itemView, final RecItemClick clickListener) {
            super(itemView);
            deleteButton = itemView.findViewById(R.id.iv_delete);
            imageView = itemView.findViewById(R.id.riv_img_upload_item);


            this.clickListener = clickListener;

            // tag 0 = add button clicked, 1 = image clicked, 2 = delete clicked
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(clickListener != null){
                        // The tag is chosen from the bean last bound: an add cell sends 0 and a
                        // picture sends 1, together with the adapter position and the bean.
                        clickListener.onItemClick(getAdapterPosition(), image,
                                image.isAdd() ? 0: 1, UploadImageHolder.this);
                    }
                }
            });

            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(clickListener != null){
                        // Always sends tag 2. The button is hidden on add cells, so in practice
                        // only picture cells send it.
                        clickListener.onItemClick(getAdapterPosition(), image, 2, UploadImageHolder.this);
                    }
                }
            });
        }

        public void bind(UploadImgBean image) {
            this.image = image;
            // Visibility and image are both set on every bind because one holder can be recycled
            // between add cells and picture cells.
            deleteButton.setVisibility(this.image.isAdd() ? View.GONE : View.VISIBLE);

            if (!this.image.isAdd()) {
                // Picture cells load the bean's image URI through GlideUtils.loadTempPic, and add
                // cells show the ic_img_add drawable.
                GlideUtils.loadTempPic(itemView.getContext(), this.image.getImgUri(), imageView);
            }else {
                imageView.setImageResource(R.drawable.ic_img_add);
            }
        }
    }

}
