/*
 * Drives the outer level of a nested expandable list of ParentEntity groups. Each group row shows
 * an icon and lines that switch with the expanded state. Its single child row is a whole
 * BLCustomExpandableListView backed by a ChildListAdapter over the group's getChilds list. The
 * inner list therefore carries the second and third levels, while this adapter supplies only the
 * first.
 */
package com.bl.blwx.answersheet;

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
import com.bl.blwx.httpbean.ChildEntity;
import com.bl.blwx.httpbean.ParentEntity;

import java.util.ArrayList;

public class ParentListAdapter extends BaseExpandableListAdapter {

    private Context context;
    private ArrayList<ParentEntity> groups;

    public ParentListAdapter(Context context, ArrayList<ParentEntity> groups) {
        this.context = context;
        this.groups = groups;
    }

    @Override
    public int getGroupCount() {
        return groups != null ? groups.size() : 0;
    }

    @Override
    public int getChildrenCount(int i) {
        // Every group has exactly one child: the nested list that holds all of that group's child
        // entities.
        return 1;
    }

    @Override
    public Object getGroup(int i) {
        return groups.get(i);
    }

    @Override
    public Object getChild(int i, int i1) {
        return getChildEntity(i, i1);
    }

    public ChildEntity getChildEntity(int i, int i1) {
        // With one child per group, i1 is 0, so this returns the group's first ChildEntity.
        return groups.get(i).getChilds().get(i1);
    }

    @Override
    public long getGroupId(int i) {
        return i;
    }

    @Override
    public long getChildId(int i, int i1) {
        return i1;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int i, boolean b, View view, ViewGroup viewGroup) {

        ParentHolder holder;

        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_errorgroup, null);
            holder = new ParentHolder(view);
            view.setTag(holder);
        } else {
            holder = (ParentHolder) view.getTag();

        }
        // b is the expanded flag: an expanded group shows the group line and the zjch icon with
        // the bottom divider gone, while a collapsed one hides the line, shows the divider and
        // uses the zj icon.
        if (b) {
            holder.groupLine.setVisibility(View.VISIBLE);
            holder.image.setImageResource(R.mipmap.zjch);
            holder.bottomDivider.setVisibility(View.GONE);
        } else {
            holder.image.setImageResource(R.mipmap.zj);
            holder.groupLine.setVisibility(View.INVISIBLE);
            holder.bottomDivider.setVisibility(View.VISIBLE);
        }

        holder.bind(groups.get(i));
        holder.statusImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ToastUtil.show("跳转");
            }
        });

        return view;
    }

    @Override
    public View getChildView(int i, int i1, boolean b, View view, ViewGroup viewGroup) {

        // A new nested list and adapter are built on every call and the recycled view is not
        // reused, so the inner list's expansion state starts over whenever the child row is
        // rebuilt.
        BLCustomExpandableListView childList = createChildList();
        childList.setAdapter(new ChildListAdapter(context, groups.get(i).getChilds()));

        return childList;
    }

    /**
     * Removes dividers and the default group indicator, so the nested rows rely on the lines and
     * icons laid out in item_childlist.
     */
    public BLCustomExpandableListView createChildList() {

        BLCustomExpandableListView list = new BLCustomExpandableListView(context);
        list.setDividerHeight(0);
        list.setChildDivider(null);
        list.setGroupIndicator(null);

        return list;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        return true;
    }

    /**
     * Holds the views of item_errorgroup rows; its constructor hides the status icon that
     * getGroupView attaches a toast click to.
     */
    class ParentHolder {

        private TextView groupLine;
        private TextView titleText;
        private TextView numberText;
        private ImageView image;
        private ImageView statusImage;
        private TextView bottomDivider;

        public ParentHolder(View view) {

            groupLine = (TextView) view.findViewById(R.id.group_line);
            titleText = (TextView) view.findViewById(R.id.group_title_text);
            numberText = (TextView) view.findViewById(R.id.group_number);
            image = (ImageView) view.findViewById(R.id.group_image);
            statusImage = (ImageView) view.findViewById(R.id.group_zjzt);
            bottomDivider = (TextView) view.findViewById(R.id.group_bottom_divider);

            //隐藏跳转
            statusImage.setVisibility(View.GONE);
        }

        public void bind(ParentEntity entity) {

            titleText.setText("2019年一级消防报名");
            numberText.setText("共 3 道，答对 2 道，用时 3 秒");

        }
    }
}
