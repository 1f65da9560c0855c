/*
 * Feeds an expandable list of courseware groups, each holding child items that open in a web page
 * when tapped. Group rows and child rows inflate the same row layout and reuse it through a holder
 * kept in the view tag. getGroupView and getChildView both switch the row's bottom line and
 * divider by position, so the last group ends the list differently from the rows above it, whether
 * it is expanded or not.
 */
package com.bl.blwx.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bl.blwx.R;
import com.bl.blwx.activity.BLTsignWebView;
import com.bl.blwx.httpbean.MyCoursewareBean;

import java.util.List;

public class MyCoursewareAdapter extends BaseExpandableListAdapter {

    private Context context;
    /**
     * Outer entries are the groups, and each group's getList supplies its children. When this is
     * null, no groups are reported.
     */
    private List<MyCoursewareBean.DataBean.ListBeanXX.ListBeanX> groups;

    public MyCoursewareAdapter(Context context,  List<MyCoursewareBean.DataBean.ListBeanXX.ListBeanX> groups) {
        this.context = context;
        this.groups = groups;
    }

    @Override
    public int getGroupCount() {
        if(groups!=null){
            return groups.size();
        }else{
            return  0;
        }
    }

    /**
     * Called only for positions below getGroupCount, so groups is non-null here. A group whose
     * child list is null counts as having no children.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        if (groups.get(groupPosition).getList()!=null){
            return groups.get(groupPosition).getList().size();
        }else{
            return  0;
        }

    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {

        return groups.get(groupPosition).getList().get(childPosition);
    }

    /**
     * Ids are the positions themselves, so a group id is unique among groups and a child id is
     * unique only within its group.
     */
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

    /**
     * Reuses convertView when one is given. Otherwise it inflates a row without a parent and
     * stores the holder in the tag, so later calls get it back with getTag.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder = null;
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_home_child,null);
            holder = new GroupViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (GroupViewHolder)convertView.getTag();
        }

        // Visibility is set both ways on every call because rows are recycled, and a reused row
        // may still carry the state chosen for another position.
        if (groupPosition == groups.size()-1){
            holder.bottomLine.setVisibility(View.INVISIBLE);
        }else{
            holder.bottomLine.setVisibility(View.VISIBLE);
        }
        // Expanded and collapsed groups show different icons, and the icon is set on every call
        // for the same recycling reason.
        if (isExpanded){
            holder.image.setImageResource(R.mipmap.jianhao);

            // An expanded group hides the divider; the last one also shows the line again,
            // because its children continue below it.
            holder.divider.setVisibility(View.GONE);
            if (groupPosition == groups.size()-1){
                holder.bottomLine.setVisibility(View.VISIBLE);
            }

        }else {

            // A collapsed last group keeps the divider under it and its bottom line stays hidden
            // from the step above, which closes off the list. Collapsed groups above it show no
            // divider.
            if (groupPosition == groups.size()-1){
                holder.divider.setVisibility(View.VISIBLE);
            }else {
                holder.divider.setVisibility(View.GONE);
            }
            holder.image.setImageResource(R.mipmap.jiahao);

        }
        holder.bindGroup(groups.get(groupPosition));
        return convertView;
    }

    /**
     * Uses the same layout and tag-based reuse as the group rows, with a ChildViewHolder in the
     * tag.
     */
    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder childHolder =null;
        if (convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_home_child, null);
            childHolder = new ChildViewHolder(convertView);
            convertView.setTag(childHolder);

        }else {
            childHolder = (ChildViewHolder) convertView.getTag();
        }
        // Every child row shows the same icon, whatever its data.
        childHolder.image.setImageResource(R.mipmap.yuan);
            final MyCoursewareBean.DataBean.ListBeanXX.ListBeanX.ListBean bean = groups.get(groupPosition).getList().get(childPosition);
            // Only the very last child of the last group can differ. When its isTag is true, its
            // bottom line is hidden and the divider shown. Otherwise it looks like every other
            // child, with the bottom line visible and no divider. For example, the third and final
            // child of the last group takes the isTag check, while the last child of any earlier
            // group gets the ordinary look.
            if (isLastChild){
                if (groups.size()-1==groupPosition){
                    if (groups.get(groupPosition).getList().size()-1==childPosition){
                        if (groups.get(groupPosition).getList().get(childPosition).isTag()){
                            childHolder.bottomLine.setVisibility(View.INVISIBLE);
                            childHolder.divider.setVisibility(View.VISIBLE);
                        }else{
                            childHolder.bottomLine.setVisibility(View.VISIBLE);
                            childHolder.divider.setVisibility(View.GONE);
                        }
                    }else{
                        childHolder.divider.setVisibility(View.GONE);
                        childHolder.bottomLine.setVisibility(View.VISIBLE);
                    }
                }else{
                    childHolder.divider.setVisibility(View.GONE);
                    childHolder.bottomLine.setVisibility(View.VISIBLE);
                }
            }else{
                childHolder.divider.setVisibility(View.GONE);
                childHolder.bottomLine.setVisibility(View.VISIBLE);
            }
            childHolder.bindChild(bean);

            // The listener is set again on each bind and captures this child's bean, so a recycled
            // row opens the item it shows now. The web view receives the url, the title and a sign
            // value of 3.
            childHolder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    String title = bean.getTitle();
                    String url = bean.getUrl();
                    Intent intent=new Intent(context,BLTsignWebView.class);
                    intent.putExtra("url",url);
                    intent.putExtra("sign",3);
                    intent.putExtra("title",title);
                    context.startActivity(intent);
                }
            });



        return convertView;

    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Holds a group row's views after a single findViewById lookup per inflated row.
     */
    class GroupViewHolder{
        private ImageView image;
        private TextView topLine;
        private TextView bottomLine;
        private TextView title;
        private TextView divider;

        public GroupViewHolder(View v) {
            topLine = (TextView) v.findViewById(R.id.child_top_line);
            bottomLine = (TextView) v.findViewById(R.id.child_bottom_line);
            image = (ImageView) v.findViewById(R.id.chide_image);
            title = (TextView) v.findViewById(R.id.chide_title_text);
            divider = (TextView) v.findViewById(R.id.child_diverline);
        }

        /**
         * Sets only the group's title. getGroupView sets the icon and the lines.
         */
        public void bindGroup(MyCoursewareBean.DataBean.ListBeanXX.ListBeanX group){
            String s = group.getTitle();
            title.setText(s);
        }

    }

    /**
     * The layout field is the clickable area that getChildView connects to the web view.
     */
    class ChildViewHolder{
        private TextView topLine;
        private TextView bottomLine;
        private ImageView image;
        private TextView title;
        private LinearLayout layout;
        private TextView divider;

        public ChildViewHolder(View v) {
            layout = (LinearLayout) v.findViewById(R.id.child_linearlayout);
            topLine = (TextView) v.findViewById(R.id.child_top_line);
            bottomLine = (TextView) v.findViewById(R.id.child_bottom_line);
            image = (ImageView) v.findViewById(R.id.chide_image);
            title = (TextView) v.findViewById(R.id.chide_title_text);
            divider = (TextView) v.findViewById(R.id.child_diverline);
        }

        public void bindChild(MyCoursewareBean.DataBean.ListBeanXX.ListBeanX.ListBean bean){
            title.setText(bean.getTitle());
        }

    }
}
