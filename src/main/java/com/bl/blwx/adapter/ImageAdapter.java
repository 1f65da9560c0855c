/*
 * Shows a row of images loaded with Picasso and reports taps to a listener. Each image path is
 * passed through UrlUtils.withBaseUrl before loading. Every cell reports the same index given at
 * construction, so a parent list can use one ImageAdapter per item and learn which item was tapped
 * rather than which image.
 */
package com.bl.blwx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bl.blwx.R;
import com.bl.blwx.data.UrlUtils;

import java.util.List;

public class ImageAdapter extends RecyclerView.Adapter {

    private List<String> images;
    private Context context;
    /**
     * Index of the owning item in the parent list; it is reported for a tap on any image in this
     * adapter.
     */
    private int index;
    private NodeListAdapter.OnItemClickListener listener;

    public ImageAdapter(Context context, List<String> images,int index,NodeListAdapter.OnItemClickListener listener) {
        this.context = context;
        this.images = images;
        this.index = index;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createImageViewHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindImage((ImageViewHolder) holder,position);
    }

    public ImageViewHolder createImageViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_image, parent, false);
        return new ImageViewHolder(view);
    }
    public void bindImage(ImageViewHolder holder, int position) {

        // Picasso loads asynchronously and places the image in the holder's ImageView when it
        // arrives.
        com.squareup.picasso.Picasso.with(context).load(UrlUtils.withBaseUrl(images.get(position))).into(holder.image);

         holder.itemView.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 // The listener may be null, in which case taps do nothing.
                 if (listener!=null){
                     listener.onItemClick(index);
                 }
             }
         });
    }

    @Override
    public int getItemCount() {
        return images!=null?images.size():0;
    }

    class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        public ImageViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.item_node_image);
        }
    }
}
