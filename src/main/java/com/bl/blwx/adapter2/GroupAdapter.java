/*
 * Outer level of a two-level expandable list. Each ParentEntity becomes a group row from
 * item_errorgroup. Its single child row is a new BLCustomExpandableListView driven by a
 * ChildListAdapter over that entity's getChilds() list. Expanding a group swaps its icon, shows
 * the vertical group line and hides the bottom divider; collapsing reverses all three. Group rows
 * bind fixed title and count text.
 */
package com.bl.blwx.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bl.blwx.R;
import com.bl.blwx.customview.BLCustomExpandableListView;
import com.bl.blwx.customview.ToastUtil;
import com.bl.blwx.httpbean.ParentEntity;

import java.util.ArrayList;

public class GroupAdapter extends BaseExpandableListAdapter {

    private Context context;
    private ArrayList<ParentEntity> groups;

    public GroupAdapter(Context context, ArrayList<ParentEntity> groups) {
        this.context = context;
        this.groups = groups;
    }

    @Override
    public int getGroupCount() {
        return groups != null ? groups.size() : 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every group has exactly one child row, the nested list that holds all of that group's
        // children, so the count never depends on the data.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // With one child row, childPosition is 0 here, so this returns the first entry of the
        // group's child list.
        return groups.get(groupPosition).getChilds().get(childPosition);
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
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View
            convertView, ViewGroup parent) {
        ParentGroupHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout
                            .item_errorgroup, null);
            holder = new ParentGroupHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ParentGroupHolder) convertView.getTag();

        }
        // Both branches set all three views, so a recycled row never keeps the previous group's
        // state.
        if (isExpanded) {
            holder.groupLine.setVisibility(View.VISIBLE);
            holder.image.setImageResource(R.mipmap.zjch);
            holder.bottomDivider.setVisibility(View.GONE);
        }else{
            holder.image.setImageResource(R.mipmap.zj);
            holder.groupLine.setVisibility(View.INVISIBLE);
            holder.bottomDivider.setVisibility(View.VISIBLE);
        }
        // bind ignores the entity and sets fixed text.
        holder.bind(this.groups.get(groupPosition));
        holder.statusImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.show("跳转");
            }
        });

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean
            isLastChild, View convertView, ViewGroup parent) {
        // convertView is ignored: each call builds a new nested list and a new ChildListAdapter
        // over the group's current child list.
        BLCustomExpandableListView childsview;
        childsview = createChildList();
        childsview.setAdapter(new ChildListAdapter(context,this.groups.get
                (groupPosition).getChilds()));
        return childsview ;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * 组view
     */
    class ParentGroupHolder {

        private TextView groupLine,titleText,numberText,bottomDivider;
        private ImageView image,statusImage;

        public ParentGroupHolder(View view) {
            groupLine = (TextView) view.findViewById(R.id.group_line);
            titleText = (TextView) view.findViewById(R.id.group_title_text);
            numberText = (TextView) view.findViewById(R.id.group_number);
            image = (ImageView) view.findViewById(R.id.group_image);
            statusImage = (ImageView) view.findViewById(R.id.group_zjzt);
            bottomDivider = (TextView) view.findViewById(R.id
                    .group_bottom_divider);
        }

        public void bind(ParentEntity parentEntity) {
            titleText.setText("2019年一级消防报名");
            numberText.setText("3道");
        }
    }

    /**
     * Divider height 0 and null child divider and group indicator leave only the connector lines
     * drawn by the nested rows themselves.
     */
    public BLCustomExpandableListView createChildList() {
        BLCustomExpandableListView childList = new
                BLCustomExpandableListView(context);
        childList.setDividerHeight(0);
        childList.setChildDivider(null);
        childList.setGroupIndicator(null);

        return childList;
    }


}
