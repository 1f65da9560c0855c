/*
 * Lists classification groups and their sub-items in an expandable list. A group row shows a
 * Glide-loaded icon, a title colored by the item's isopen flag and, while collapsed, a subtitle
 * with a highlighted range; a child row shows a title and a separator. Tapping a child title sends
 * a combined title and the column ids of the group and the child to the
 * OnClassificationClickListener. Group and child rows each keep their holder in the view tag.
 */
package com.bl.blwx.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bl.blwx.R;
import com.bl.blwx.httpbean.BLClassificationBean;

import java.util.ArrayList;
import java.util.List;

public class ClassificationAdapter extends BaseExpandableListAdapter {

    private List<BLClassificationBean.DataBean.ListBeanX> groups;
    private Context context;
    private boolean flat;
    public OnClassificationClickListener listener;

    public ClassificationAdapter(Context context, List<BLClassificationBean.DataBean.ListBeanX> items, boolean flat){

        this.context = context;
        this.groups = items;
        this.flat = flat;
        // A null list is replaced with an empty one, so getGroupCount and getGroup never see null.
        if (items == null){
            groups = new ArrayList<>();
        }
    }
    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {

        // A group whose getList() is null reports no children.
        return groups.get(groupPosition).getList() != null
                ? groups.get(groupPosition).getList().size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {

        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {

        return groups.get(groupPosition).getList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        ClassificationGroupHolder holder = null;
        if (convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_classification_group, null);
            holder = new ClassificationGroupHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ClassificationGroupHolder)convertView.getTag();
        }
        BLClassificationBean.DataBean.ListBeanX groupItem = groups.get(groupPosition);
        holder.bind(groupItem);
        // The color is set on every bind, in both branches, because a recycled row still carries
        // the color of the item it showed before.
        if (groupItem.isIsopen()){
            holder.titleText.setTextColor(ContextCompat.getColor(context, R.color.colorTheme));
        }else {
            holder.titleText.setTextColor(ContextCompat.getColor(context,R.color.black));
        }
        if (isExpanded){
            holder.smallTitle.setVisibility(View.GONE);
            // An expanded group with a null list keeps its line and the same dati_rxl arrow as a
            // collapsed row, since nothing opens below it; with a list, the line is hidden and the
            // arrow changes to dati_xl.
            if (groupItem.getList() == null){
                holder.lineView.setVisibility(View.VISIBLE);
                holder.arrowImage.setImageResource(R.mipmap.dati_rxl);
            }else{
                holder.lineView.setVisibility(View.GONE);
                holder.arrowImage.setImageResource(R.mipmap.dati_xl);
            }
        }else{
            // bind only hides an empty subtitle and never shows it, so this branch is what makes
            // the subtitle visible again on a recycled row.
            if (!TextUtils.isEmpty(groupItem.getChildstr())){
                holder.smallTitle.setVisibility(View.VISIBLE);
            }else{
                holder.smallTitle.setVisibility(View.GONE);
            }
            holder.lineView.setVisibility(View.VISIBLE);
            holder.arrowImage.setImageResource(R.mipmap.dati_rxl);
        }
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        ClassificationChildHolder holder = null;
        if (convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_classification_child, null);
            holder = new ClassificationChildHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ClassificationChildHolder)convertView.getTag();
        }
        final BLClassificationBean.DataBean.ListBeanX groupItem = groups.get(groupPosition);
        List<BLClassificationBean.DataBean.ListBeanX.ListBean> items = groups.get(groupPosition).getList();
        final BLClassificationBean.DataBean.ListBeanX.ListBean childItem = groups.get(groupPosition).getList().get(childPosition);
        holder.bind(childItem);
        if (childItem.isIsopen()){
            holder.titleText.setTextColor(ContextCompat.getColor(context, R.color.colorTheme));
        }else {
            holder.titleText.setTextColor(ContextCompat.getColor(context,R.color.black));
        }
        // For example, with three children, positions 0 and 1 show the separator and position 2
        // hides it.
        if (childPosition == (items.size()-1)){
            holder.lineView.setVisibility(View.GONE);
        }else {
            holder.lineView.setVisibility(View.VISIBLE);
        }
        // Only the title takes the tap; isChildSelectable returns false, so the child row itself
        // is not selectable.
        holder.titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null){
                    // For example, group "A" and child "B" report the title "A(B)".
                    listener.onItemClick(groupItem.getTitle()+"("+childItem.getTitle()+")", groupItem.getColumn_id(), childItem.getColumn_id());
                }
            }
        });
        return convertView;
    }

    class ClassificationGroupHolder{

        private ImageView icon;
        private TextView titleText;
        private TextView smallTitle;
        private TextView lineView;
        private ImageView arrowImage;
        public ClassificationGroupHolder(View view){

            icon = view.findViewById(R.id.item_group_title_image);
            titleText = view.findViewById(R.id.item_group_title);
            lineView = view.findViewById(R.id.item_group_line);
            arrowImage = view.findViewById(R.id.item_group_image);
            smallTitle = view.findViewById(R.id.item_group_title_small);
        }
        public void bind(BLClassificationBean.DataBean.ListBeanX groupItem){

            String title = groupItem.getTitle();
            String thumb = groupItem.getIcon_url();
            titleText.setText(title);
            if (!TextUtils.isEmpty(groupItem.getChildstr())){
                // Highlight the range between star and end in the subtitle
                SpannableString spannableString = new SpannableString(groupItem.getChildstr());
                // Characters from getStar() up to but not including getEnd() are colored; star 2
                // and end 5 color three characters. Bounds outside the text make setSpan throw.
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#2e8ff2")),
                        groupItem.getStar(), groupItem.getEnd(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                smallTitle.setText(spannableString);
            }else{
                smallTitle.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(thumb)){
                com.bumptech.glide.Glide.with(context).load(thumb).into(icon);
            }else{
                // Clearing cancels any pending Glide load into this view, so a recycled row does
                // not later receive another item's icon.
                com.bumptech.glide.Glide.with(context).clear(icon);
                icon.setImageDrawable(null);
            }
        }
    }
    class ClassificationChildHolder{

        private TextView titleText;
        private TextView lineView;
        public ClassificationChildHolder(View view) {

            titleText = view.findViewById(R.id.item_child_title);
            lineView = view.findViewById(R.id.item_child_line);
        }
        public void bind(BLClassificationBean.DataBean.ListBeanX.ListBean childItem){

            String title = childItem.getTitle();
            titleText.setText(title);
        }
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child taps are handled by the title's click listener in getChildView instead.
        return false;
    }

    public void setListener(OnClassificationClickListener listener) {
        this.listener = listener;
    }

    public interface OnClassificationClickListener{

        public void onItemClick(String title, String groupId, String childId);
    }
}
