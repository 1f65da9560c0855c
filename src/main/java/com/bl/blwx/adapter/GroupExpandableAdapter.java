/*
 * Drives the outer level of a two-level chapter list. Each entry of groups is a row with a title
 * and an arrow, and its single child is a nested BLCustomExpandableListView whose
 * ChapterExpandableAdapter shows that group's chapters. setParentIds and setChildClickListener
 * store values that are passed down only when a child view is built, so they should be set before
 * groups are expanded. mode and contentType are handed unchanged to every nested adapter.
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
import com.bl.blwx.httpbean.BLChapterBean;
import com.bl.blwx.prefs.SessionPrefs;

import java.util.ArrayList;
import java.util.List;

public class GroupExpandableAdapter extends BaseExpandableListAdapter {
    private ArrayList<BLChapterBean.DataBean.ListBeanXX> groups;
    private Context context;
    private int contentType;
    private String parentId;
    private String classId;
    private int mode;
    /**
     * Shared with every nested adapter built in getChildView.
     */
    private ChapterExpandableAdapter.OnChapterClickListener childClickListener;

    public void setChildClickListener(ChapterExpandableAdapter.OnChapterClickListener listener) {
        this.childClickListener = listener;
    }

    /**
     * Used in the nested group id string and sent by nested adapters as class_id. If this is never
     * called, string concatenation writes "null" into the id.
     */
    public void setParentIds(String parentId, String classId) {
        this.parentId = parentId;
        this.classId = classId;
    }

    public GroupExpandableAdapter(Context context, ArrayList<BLChapterBean.DataBean.ListBeanXX> groups, int mode, int contentType) {
        this.context = context;
        this.groups = groups;
        this.mode = mode;
        this.contentType = contentType;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public int getGroupCount() {
        return groups != null ? groups.size() : 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each group has exactly one child, the whole nested list, however many chapters it holds.
        return 1;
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
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_home_group, null);
            holder = new GroupViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        // Expanded groups show the top line and the zjch image and drop the bottom divider;
        // collapsed groups do the reverse.
        if (isExpanded) {
            holder.topLine.setVisibility(View.VISIBLE);
            holder.arrowImage.setImageResource(R.mipmap.zjch);
            holder.bottomDivider.setVisibility(View.GONE);
        } else {
            holder.arrowImage.setImageResource(R.mipmap.zj);
            holder.topLine.setVisibility(View.INVISIBLE);
            holder.bottomDivider.setVisibility(View.VISIBLE);
        }

        holder.bind(groups.get(groupPosition));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLast, View convertView, ViewGroup parent) {
        // A new nested list and adapter are built on every call and convertView is ignored, so a
        // rebuilt child always starts from a new view.
        BLCustomExpandableListView view = createChildListView();
        BLChapterBean.DataBean.ListBeanXX bean = groups.get(groupPosition);
        // String form of the group id, passed to the nested adapter as its sectionId.
        String sectionId = "" + bean.getId();
        List<BLChapterBean.DataBean.ListBeanXX.ListBeanX> list = groups.get(groupPosition).getList();
        // The nested adapter's groupId joins the user group id, parentId and this group's id with
        // "-", for example "5-8-21".
        ChapterExpandableAdapter adapter = new ChapterExpandableAdapter(context, list, SessionPrefs.getUserGroupId() + "-" + parentId + "-" + bean.getId(),
                bean.getTitle(), classId, groupPosition, mode, sectionId, contentType);
        adapter.setChildClickListener(childClickListener);
        view.setAdapter(adapter);
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Removes the dividers and the default indicator so only the row layouts' own lines and arrow
     * images show.
     */
    public BLCustomExpandableListView createChildListView() {
        BLCustomExpandableListView view = new BLCustomExpandableListView(context);
        view.setDividerHeight(0);
        view.setChildDivider(null);
        view.setGroupIndicator(null);
        return view;
    }

    class GroupViewHolder {
        private TextView topLine;
        private ImageView arrowImage;
        private TextView titleText;
        private TextView bottomDivider;

        public GroupViewHolder(View view) {
            topLine = view.findViewById(R.id.group_line);
            titleText = view.findViewById(R.id.group_title_text);
            arrowImage = view.findViewById(R.id.group_image);
            bottomDivider = view.findViewById(R.id.group_bottom_divider);
        }

        public void bind(BLChapterBean.DataBean.ListBeanXX group) {
            String title = group.getTitle();
            titleText.setText(title);
        }
    }
}
