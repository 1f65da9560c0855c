/*
 * Shows the parts of one answer choice as a vertical list in which each entry is either text or an
 * image. An entry counts as an image when it ends in .png, .jpg or .jpeg. Text is sized from the
 * question's font step, and the text view is tagged with the owning choice's index so that an
 * outer click listener can tell which choice was tapped. Tapping an image opens the image viewer
 * over the shared image list, starting at that image when it is found there.
 */
package com.bl.blwx.answersheet;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bl.blwx.R;
import com.bl.blwx.activity.BLImageLookActivity;
import com.bl.blwx.data.UrlUtils;
import com.bl.blwx.httpbean.ListBean;
import com.bl.blwx.utils.ImageLoader2;

import java.io.Serializable;
import java.util.List;

public class ChoiceItemAdapter extends RecyclerView.Adapter<ChoiceItemAdapter.ItemHolder> {

    private Context context;
    private List<String> items;
    private ImageLoader2 imageLoader;
    private ListBean listBean;
    private List<String> images;
    /**
     * This is the index of the choice these parts belong to. It is stored as the text view's tag.
     */
    private int type;
    public ChoiceItemAdapter(Context context, List<String> items, ImageLoader2 imageLoader,int type,ListBean listBean,List<String> images) {
        this.context = context;
        this.items = items;
        this.imageLoader = imageLoader;
        this.listBean = listBean;
        this.type = type;
        this.images = images;
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ChoiceItemAdapter.ItemHolder(LayoutInflater.from(context).inflate(R.layout.item_choice_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ItemHolder holder, final int position) {
        final String item = items.get(position);
        // The font step adds 0, 2 or 4 sp to the base size. With 48px at scaledDensity 3, the base
        // is 16 sp, so step 2 gives 20 sp. Any other step leaves the size as it was, which for a
        // recycled holder is the size from its last binding.
        int level = listBean.getmTypeface();
        if (level == 0) {
            holder.contentText.setTextSize(TypedValue.COMPLEX_UNIT_SP, pxToSp(context.getResources().getDimension(R.dimen.text_size_16)));
        }else if (level == 1) {
            holder.contentText.setTextSize(TypedValue.COMPLEX_UNIT_SP, pxToSp(context.getResources().getDimension(R.dimen.text_size_16))+2);
        }else if (level == 2) {
            holder.contentText.setTextSize(TypedValue.COMPLEX_UNIT_SP, pxToSp(context.getResources().getDimension(R.dimen.text_size_16))+4);
        }

        // An empty entry is shown as empty text, so a recycled holder drops its previous content.
        if(!TextUtils.isEmpty(item)) {
            // Entries shorter than four characters cannot carry an image suffix, so they are shown
            // as text.
            if (item.length() >= 4) {
                String suffix = item.substring(item.length() - 4, item.length());
                // entries with an image suffix are shown as an image
                if (".png".equals(suffix) || ".jpg".equals(suffix) || item.endsWith(".jpeg")) {
                    holder.contentText.setVisibility(View.GONE);
                    holder.contentLayout.setVisibility(View.VISIBLE);
                    // Relative paths are turned into full URLs with UrlUtils.withBaseUrl before
                    // loading.
                    imageLoader.loadImage(holder.contentImage,UrlUtils.withBaseUrl(item));
                } else {
                    holder.contentText.setVisibility(View.VISIBLE);
                    holder.contentLayout.setVisibility(View.GONE);
                    holder.contentText.setText(item);
                }
            } else {
                holder.contentText.setVisibility(View.VISIBLE);
                holder.contentLayout.setVisibility(View.GONE);
                holder.contentText.setText(item);
            }
        } else {
            holder.contentText.setVisibility(View.VISIBLE);
            holder.contentLayout.setVisibility(View.GONE);
            holder.contentText.setText("");
        }
        // ChoiceAdapter's click handler reads this tag as the row index of the tapped choice.
        holder.contentText.setTag(type);
        holder.contentImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                Intent intent = new Intent(context,BLImageLookActivity.class);
                // The tapped image's full URL is looked up in images. If there is no match, no
                // start position is added, and the viewer gets only the list.
                for (int i=0;i<images.size();i++){
                    if(images.get(i).equals(UrlUtils.withBaseUrl(item))){
                        intent.putExtra("key_dati_image_postion",i);
                        break;
                    }
                }
                intent.putExtra("key_dati_imagedetele",false);
                // The list is passed through the Intent as a Serializable, so it must be a
                // serializable list implementation.
                intent.putExtra("key_dati_imagelist", (Serializable) images);
                context.startActivity(intent);
            }
        });

    }


    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
    /**
     * Converts pixels to whole sp by dividing by scaledDensity and rounding half up. For example,
     * 50px at 3.0 gives 16.67, plus 0.5 is 17.17, which truncates to 17.
     */
    public int pxToSp(float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / scale + 0.5f);
    }
    class ItemHolder extends RecyclerView.ViewHolder {
        TextView contentText;
        RelativeLayout contentLayout;
        ImageView contentImage;
        public ItemHolder(View itemView) {
            super(itemView);
            contentText = itemView.findViewById(R.id.item_choice_content_textview);
            contentLayout = itemView.findViewById(R.id.item_choice_layout);
            contentImage = itemView.findViewById(R.id.item_choice_content_imageview);
            // The listener is attached only if it was set before this holder was created. Setting
            // it later does not reach existing holders.
            if(onClickListener!=null) {
                contentText.setOnClickListener(onClickListener);
            }
        }
    }
    public View.OnClickListener onClickListener;
    public void setItemClickListener(View.OnClickListener onClickListener){
        this.onClickListener = onClickListener;
    }
}
