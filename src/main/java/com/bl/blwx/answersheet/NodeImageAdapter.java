/*
 * Shows picked note images with a delete button on each. Tapping an image opens the image viewer
 * for a result, with request code 2007, starting at that index. Tapping delete only reports the
 * index to the delete listener, so the listener's owner must remove the path and notify this
 * adapter. Paths are loaded by Picasso exactly as given, without adding a base URL.
 */
package com.bl.blwx.answersheet;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bl.blwx.R;
import com.bl.blwx.activity.BLImageLookActivity;
import com.squareup.picasso.Picasso;

import java.io.Serializable;
import java.util.List;

public class NodeImageAdapter extends RecyclerView.Adapter<NodeImageAdapter.NodeImageHolder> {

    private Activity activity;
    /**
     * The displayed paths are also passed whole to the viewer, so indexes here and in the viewer
     * match.
     */
    private List<String> imagePaths;

    public NodeImageAdapter(Activity activity, List<String> imagePaths) {
        this.activity = activity;
        this.imagePaths = imagePaths;
    }

    @NonNull
    @Override
    public NodeImageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new NodeImageHolder(LayoutInflater.from(activity).inflate(R.layout.item_nodeimage, null));
    }

    @Override
    public void onBindViewHolder(@NonNull NodeImageHolder holder, final int position) {
        // Each path is loaded as given. Unlike the other adapters here, no base URL is added.
        Picasso.with(activity).load(imagePaths.get(position)).into(holder.imageView);
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity , BLImageLookActivity.class);
                intent.putExtra("key_dati_image_postion",position);
                intent.putExtra("key_dati_imagelist", (Serializable) imagePaths);
                // Started for a result so that the calling activity can handle what the viewer
                // returns under request code 2007.
                activity.startActivityForResult(intent,2007);
            }
        });
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(deleteListener!=null){
                    // The index is the one captured when the row was bound. It stays correct after
                    // a removal only if the rows are rebound.
                    deleteListener.onDelete(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null path list shows no rows.
        return imagePaths == null ? 0 : imagePaths.size();
    }

    class NodeImageHolder extends RecyclerView.ViewHolder{
        private ImageView imageView;
        private ImageView deleteButton;
        public NodeImageHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.item_image);
            deleteButton = itemView.findViewById(R.id.learn_btn_note_photo_delete);
        }
    }

    /**
     * The listener is read when delete is tapped, so it can be set or replaced at any time.
     */
    public OnDeleteListener deleteListener;

    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.deleteListener = onDeleteListener;
    }

    public interface OnDeleteListener{
        void onDelete(int position);
    }
}
