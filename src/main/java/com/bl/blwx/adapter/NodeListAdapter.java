/*
 * Shows note entries, each with a question text, the note's text, its images in a four-column
 * grid, and a time. bindNode sorts strings into text or image by their last four characters. It
 * passes the images to a nested ImageAdapter together with the row position and this adapter's
 * listener, and it reports row taps through the same listener. The constructor takes the list
 * before the context, unlike the other adapters. A null list shows no rows.
 */
package com.bl.blwx.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bl.blwx.R;
import com.bl.blwx.httpbean.ListBean;

import java.util.ArrayList;
import java.util.List;

public class NodeListAdapter extends RecyclerView.Adapter<NodeListAdapter.NodeViewHolder> {


    @Override
    public int getItemCount() {
        if (items != null) {
            return items.size();
        } else {
            return 0;
        }
    }

    private Context context;
    private List<ListBean> items;
    @Override
    public NodeViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        return createHolder(viewGroup,i);
    }

    @Override
    public void onBindViewHolder(NodeViewHolder nodeViewHolder, int i) {
        bindNode(nodeViewHolder,i);
    }

    public NodeListAdapter(List<ListBean> items, Context context) {


        this.items = items;
        this.context = context;
    }
    public NodeViewHolder createHolder(ViewGroup viewGroup, int i) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_nodelist,viewGroup,false);
        NodeViewHolder holder=new NodeViewHolder(view);
        return holder;
    }

    public void bindNode(NodeViewHolder holder, final int i) {

        ListBean bean = items.get(i);

        List<String> icon = bean.getTitle();
        if (icon != null && icon.size() > 0) {
            String s = icon.get(0);
            if (!TextUtils.isEmpty(s)) {
                // A string counts as an image when its last four characters are ".png", ".jpg" or
                // "jpeg", so "a.jpeg" and "b.png" match while "c.gif" is shown as text. Only the
                // first title string is checked. A null or empty list, or a first string under
                // four characters, leaves tiganText unchanged.
                if (s.length() >= 4) {
                    String s1 = s.substring(s.length() - 4, s.length());
                    if (".png".equals(s1) || ".jpg".equals(s1) || "jpeg".equals(s1)) {
                        holder.tiganText.setVisibility(View.GONE);
                    } else {
                        holder.tiganText.setVisibility(View.VISIBLE);
                        holder.tiganText.setText(s);
                    }
                }
            }
        }

        // getDetails must return a non-null details object here.
        List<String> note = bean.getDetails().getNote();
        List<String>photos=new ArrayList<>();
        // Clears the text first, so a recycled row does not show an earlier note when no text
        // entry follows.
        holder.titleText.setText("");
        if (note != null) {
            // Each note is sorted in turn. Image names go to photos in order, any other non-empty
            // string replaces the title text so the last text entry wins, and an empty entry hides
            // the title. For ["a.jpg", "hi", ""], photos becomes ["a.jpg"] and the title ends up
            // hidden with "hi" set.
            for (int k=0;k<note.size();k++){
                String s2 = note.get(k);
                if (!TextUtils.isEmpty(s2)) {
                    if (s2.length() >= 4) {
                        String s1 = s2.substring(s2.length() - 4, s2.length());
                        if (".png".equals(s1) || ".jpg".equals(s1) || "jpeg".equals(s1)) {
                            photos.add(s2);
                        } else {
                            holder.titleText.setVisibility(View.VISIBLE);
                            holder.titleText.setText(s2);
                        }
                    }else{
                        holder.titleText.setVisibility(View.VISIBLE);
                        holder.titleText.setText(s2);

                    }
                }else{
                    holder.titleText.setVisibility(View.GONE);
                }
            }
        }
        // The grid is hidden when no entry was an image.
        if (photos.size() > 0) {

            holder.imageList.setVisibility(View.VISIBLE);
        } else {
            holder.imageList.setVisibility(View.GONE);
        }
        holder.timeText.setText(TextUtils.isEmpty(bean.getLast_time()) ? "" : bean.getLast_time());

        // A new ImageAdapter and four-column GridLayoutManager are made on every bind, so image
        // taps can carry this row's position i.
        ImageAdapter adapter = new ImageAdapter(context, photos,i,listener);
        holder.imageList.setLayoutManager(new GridLayoutManager(context,4));
        holder.imageList.setAdapter(adapter);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (listener !=null){
                    listener.onItemClick(i);
                }
            }
        });



    }
    class NodeViewHolder extends RecyclerView.ViewHolder {

        TextView tiganText;
        TextView titleText;
        RecyclerView imageList;
        TextView timeText;

        public NodeViewHolder(View view) {
            super(view);
            tiganText = view.findViewById(R.id.item_node_tigan_text);
            titleText = view.findViewById(R.id.item_node_title_text);
            imageList = view.findViewById(R.id.item_node_imagelist);
            timeText = view.findViewById(R.id.item_node_time_text);
        }
    }

    /**
     * Each ImageAdapter receives this value when its row is bound, so set it before binding if
     * image taps should reach it. Row taps read the field at click time.
     */
    public OnItemClickListener listener;

    public interface OnItemClickListener{
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }


}
