/*
 * Builds a two-level expandable list of courseware. Each group row shows a title and an expand
 * arrow. Each group has exactly one child: a nested BLCustomExpandableListView driven by a
 * MyCoursewareAdapter over that group's inner list. Group views are recycled through a
 * GroupViewHolder kept in the view tag, while child views are built anew on every getChildView
 * call. Expanding a group switches the arrow image, shows the line view and hides the bottom
 * divider.
 */
package com.bl.blwx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bl.blwx.R;
import com.bl.blwx.customview.BLCustomExpandableListView;
import com.bl.blwx.httpbean.MyCoursewareBean;

import java.util.List;

public class CoursewareExpandableAdapter extends BaseExpandableListAdapter {
    private Context context;
    private List<MyCoursewareBean.DataBean.ListBeanXX> groups;

    public CoursewareExpandableAdapter(Context context, List<MyCoursewareBean.DataBean.ListBeanXX> items) {

        this.context = context;
        groups = items;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, so they do not follow an item when the list changes; returning
        // false tells the list not to rely on them.
        return false;
    }

    @Override
    public int getGroupCount() {
        // A null group list counts as empty.
        return groups != null ? groups.size() : 0;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {

        return groups.get(groupPosition).getList().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        // convertView is ignored: each call creates a new nested list and a new adapter for the
        // group, so the whole inner list is rebuilt whenever the child row is redrawn.
        BLCustomExpandableListView expandableListView = createChildListView();
        List<MyCoursewareBean.DataBean.ListBeanXX.ListBeanX> items = groups.get(groupPosition).getList();
        MyCoursewareAdapter myCoursewareAdapter = new MyCoursewareAdapter(context, items);
        expandableListView.setAdapter(myCoursewareAdapter);
        return expandableListView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    @Override
    public int getChildrenCount(int groupPosition) {

        // Every group reports one child, the nested list holding all of that group's entries,
        // rather than one child per entry.
        return 1;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public Object getGroup(int groupPosition) {

        return groups.get(groupPosition);
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder groupViewHolder = null;
        // Only a new view is inflated and tagged with a holder; a recycled convertView already
        // carries its GroupViewHolder in its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_home_group, null);
            groupViewHolder = new GroupViewHolder(convertView);
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }
        // Both branches set all three state views, so a recycled view never keeps the look of the
        // group it showed before.
        if (isExpanded) {
            groupViewHolder.lineView.setVisibility(View.VISIBLE);
            groupViewHolder.arrowIcon.setImageResource(R.mipmap.zjch);
            groupViewHolder.bottomDivider.setVisibility(View.GONE);
        } else {
            groupViewHolder.arrowIcon.setImageResource(R.mipmap.zj);
            groupViewHolder.lineView.setVisibility(View.INVISIBLE);
            groupViewHolder.bottomDivider.setVisibility(View.VISIBLE);
        }
        groupViewHolder.bind(groups.get(groupPosition));
        return convertView;
    }

    public BLCustomExpandableListView createChildListView() {
        BLCustomExpandableListView listView = new BLCustomExpandableListView(context);
        // Removes dividers and the built-in group indicator from the nested list, leaving spacing
        // and icons to the row layouts.
        listView.setDividerHeight(0);
        listView.setChildDivider(null);
        listView.setGroupIndicator(null);

        return listView;
    }


    class GroupViewHolder {
        private TextView bottomDivider;
        private TextView titleText;
        private TextView lineView;//分割
        private ImageView arrowIcon;//状态图标


        public GroupViewHolder(View itemView) {
            lineView = itemView.findViewById(R.id.group_line);
            titleText = itemView.findViewById(R.id.group_title_text);
            arrowIcon = itemView.findViewById(R.id.group_image);
            bottomDivider = itemView.findViewById(R.id.group_bottom_divider);
        }

        public void bind(MyCoursewareBean.DataBean.ListBeanXX item) {
            String  title=item.getTitle();
            titleText.setText(title);
        }
    }

}
