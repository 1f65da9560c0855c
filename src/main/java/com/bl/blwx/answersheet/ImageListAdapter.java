/*
 * Shows a question's content as a list mixing text lines and images, where an entry counts as an
 * image if its last four characters are .png, .jpg or jpeg. pathLists holds what is displayed, and
 * imageList holds the full image URLs given to the viewer. Text size follows the question's font
 * step, so updateTextSize or setDisplayList redraws it. Tapping any row opens the image viewer,
 * starting at the tapped image if its full URL is found in imageList.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bl.blwx.R;
import com.bl.blwx.activity.BLImageLookActivity;
import com.bl.blwx.data.UrlUtils;
import com.bl.blwx.httpbean.ListBean;
import com.bl.blwx.utils.ImageLoader2;
import com.squareup.picasso.Picasso;

import java.io.Serializable;
import java.util.List;

public class ImageListAdapter extends RecyclerView.Adapter<ImageListAdapter.ImageHolder> {

    private Context context;
    private ListBean listBean;
    //列表数据
    private List<String> pathLists;
    //图片数据
    private List<String> imageList;
    private ImageLoader2 imageLoader;


    /**
     * pathLists is displayed row by row, while imageList only supplies the viewer. The two lists
     * need not have the same length.
     */
    public ImageListAdapter(Context context, List<String> pathLists, List<String> imageList, ImageLoader2 imageLoader,ListBean listBean) {
        this.context = context;
        this.imageList = imageList;
        this.imageLoader = imageLoader;
        this.pathLists = pathLists;
        this.listBean = listBean;
    }

    @NonNull
    @Override
    public ImageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ImageHolder(LayoutInflater.from(context).inflate(R.layout.item_datinodeimage, null));
    }

    @Override
    public void onBindViewHolder(@NonNull ImageHolder holder, int position) {
        final String item = pathLists.get(position);
        // The font step adds 0, 2 or 4 sp to the 16 sp dimension converted by pxToSp. Other steps
        // leave the text size unchanged.
        int level = listBean.getmTypeface();
        if (level == 0) {
            holder.textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, pxToSp(context.getResources().getDimension(R.dimen.text_size_16)));
        }else if (level == 1) {
            holder.textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, pxToSp(context.getResources().getDimension(R.dimen.text_size_16))+2);
        }else if (level == 2) {
            holder.textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, pxToSp(context.getResources().getDimension(R.dimen.text_size_16))+4);
        }
        if(!TextUtils.isEmpty(item)) {
            if (item.length() >= 4) {
                String suffix = item.substring(item.length() - 4, item.length());
                // Because the last four characters are compared, "jpeg" catches names ending in
                // .jpeg.
                if (".png".equals(suffix) || ".jpg".equals(suffix) || "jpeg".equals(suffix)) {
                    holder.textView.setVisibility(View.GONE);
                    holder.imageView.setVisibility(View.VISIBLE);
                    // Picasso loads the full URL, showing image_zw while loading and also when
                    // loading fails.
                    Picasso.with(context).load(UrlUtils.withBaseUrl(item)).placeholder(R.mipmap.image_zw).error(R.mipmap.image_zw).into(holder.imageView);
                } else {
                    holder.textView.setVisibility(View.VISIBLE);
                    holder.imageView.setVisibility(View.GONE);
                    holder.textView.setText(item);
                }
            } else {
                holder.textView.setVisibility(View.VISIBLE);
                holder.imageView.setVisibility(View.GONE);
                holder.textView.setText(item);
            }
        }else {
            holder.textView.setVisibility(View.VISIBLE);
            holder.imageView.setVisibility(View.GONE);
            holder.textView.setText("");
        }
        // The listener is set on the whole row, so text rows open the viewer too. Their text does
        // not match an image URL, so no start position is added.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                Intent intent = new Intent(context,BLImageLookActivity.class);
                // imageList is read when the row is tapped, not when it is bound, so a list set
                // later by setImageList is used without a rebind.
                for (int i=0;i<imageList.size();i++){
                    if(imageList.get(i).equals(UrlUtils.withBaseUrl(item))){
                        intent.putExtra("key_dati_image_postion",i);
                        break;
                    }
                }
                intent.putExtra("key_dati_imagelist", (Serializable) imageList);
                intent.putExtra("key_dati_imagedetele",false);
                context.startActivity(intent);
            }
        });

    }

    public List<String> getDisplayList() {
        return pathLists;
    }

    public void setDisplayList(List<String> displayList) {
        // The new list is shown at once. The image list is not changed here.
        this.pathLists = displayList;
        notifyDataSetChanged();
    }

    public List<String> getImageList() {
        return imageList;
    }

    public void setImageList(List<String> imageList) {
        // No redraw is needed, because the list is only read when a row is tapped.
        this.imageList = imageList;
    }

    /**
     * Rebinds the rows, which take their text size from the question's font step.
     */
    public void updateTextSize() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return pathLists == null?0:pathLists.size();
    }
    /**
     * Converts pixels to whole sp by dividing by scaledDensity and adding 0.5 before truncating.
     * For example, 48px at 3.0 gives 16.
     */
    public int pxToSp(float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / scale + 0.5f);
    }
    class ImageHolder extends RecyclerView.ViewHolder{
        ImageView imageView;
        TextView textView;
        public ImageHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.item_datinode_image);
            textView = itemView.findViewById(R.id.item_addnode_text);
        }
    }
}
