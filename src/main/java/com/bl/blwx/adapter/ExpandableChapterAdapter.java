/*
 * Drives a two-level ExpandableListView. Each group is a ListBeanX showing its title, and its
 * children are the entries of its getList(), each showing a title, a difficulty and two counts. A
 * group row switches between plus and minus icons and between a bottom line and a divider
 * depending on whether it is expanded. A child row shows the divider only when it is the last
 * child. So the divider always closes a group's block, whether the group is collapsed or expanded.
 * Rows are recycled through holders kept in their view tags.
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
import com.bl.blwx.httpbean.BLZhenTiBean;

import java.util.List;

public class ExpandableChapterAdapter extends BaseExpandableListAdapter {

    private Context context;
    private List<BLZhenTiBean.DataBean.ListBeanX> groups;

    public ExpandableChapterAdapter(Context context, List<BLZhenTiBean.DataBean.ListBeanX> groups) {
        this.context = context;
        this.groups = groups;
    }

    @Override
    public int getGroupCount() {
        // A null group list shows an empty view.
        return groups == null ? 0 : groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose child list is null counts as having no children.
        return groups.get(groupPosition).getList() == null ? 0 : groups.get(groupPosition).getList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Indexes the child list directly; the list view asks only for positions below
        // getChildrenCount.
        return groups.get(groupPosition).getList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are positions, and child ids restart at 0 in every group, so they are unique only
        // within one group. hasStableIds returns false to match this.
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
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, final ViewGroup parent) {
        GroupViewHolder holder;

        if (convertView == null) {
            // Inflated without a parent, so the root's layout_ attributes are not applied as
            // LayoutParams.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_ztgrouplist, null);
            holder = new GroupViewHolder(convertView);
            convertView.setTag(holder);

        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }

        holder.bind(groups.get(groupPosition));

        // When expanded, the row shows a minus icon and a visible bottom line that leads into the
        // children, and the divider is gone. When collapsed, the bottom line becomes INVISIBLE, so
        // it still takes space, and the divider becomes visible.
        if (isExpanded) {
            //展开
            holder.imageView.setImageResource(R.mipmap.jianhao);
            holder.bottomLine.setVisibility(View.VISIBLE);
            holder.divider.setVisibility(View.GONE);

        } else {
            //收缩
            holder.imageView.setImageResource(R.mipmap.jiahao);
            holder.bottomLine.setVisibility(View.INVISIBLE);
            holder.divider.setVisibility(View.VISIBLE);

        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_ztchildlist, null);
            holder = new ChildViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }

        // Only the last child shows the divider, which closes the expanded group. The other
        // children show the bottom line instead.
        if (isLastChild) {
            holder.bottomLine.setVisibility(View.INVISIBLE);
            holder.divider.setVisibility(View.VISIBLE);
        } else {
            holder.bottomLine.setVisibility(View.VISIBLE);
            holder.divider.setVisibility(View.GONE);
        }

        holder.bind(groups.get(groupPosition).getList().get(childPosition));

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child can be clicked.
        return true;
    }

    /**
     * Caches the group row's views; only the title depends on the data.
     */
    class GroupViewHolder {

        TextView bottomLine;
        ImageView imageView;
        TextView titleText;
        TextView divider;

        public GroupViewHolder(View v) {

            bottomLine = (TextView) v.findViewById(R.id.zj_group_bottom_line);
            imageView = (ImageView) v.findViewById(R.id.zj_group_image);
            titleText = (TextView) v.findViewById(R.id.zj_group_title);
            divider = (TextView) v.findViewById(R.id.zj_group_diverline);

        }

        public void bind(BLZhenTiBean.DataBean.ListBeanX group) {

            titleText.setText(group.getTitle());

        }
    }

    /**
     * Caches the child row's views; bind fills the four text fields.
     */
    class ChildViewHolder {

        TextView topLine;
        ImageView imageView;
        TextView bottomLine;
        TextView titleText;
        TextView difficultyText;
        TextView doneNumberText;
        TextView practiceNumberText;
        TextView divider;

        public ChildViewHolder(View v) {

            topLine = (TextView) v.findViewById(R.id.zjchild_top_line);
            imageView = (ImageView) v.findViewById(R.id.zjchild_image);
            bottomLine = (TextView) v.findViewById(R.id.zjchild_bottom_line);
            titleText = (TextView) v.findViewById(R.id.zjchild_title_text);
            difficultyText = (TextView) v.findViewById(R.id.zjchild_nandu);
            doneNumberText = (TextView) v.findViewById(R.id.zjchild_zuotinumber);
            practiceNumberText = (TextView) v.findViewById(R.id.zjchild_yizuonumber);
            divider = (TextView) v.findViewById(R.id.zjchild_diverline);

        }

        public void bind(BLZhenTiBean.DataBean.ListBeanX.ListBean child) {

            titleText.setText(child.getTitle());
            // Difficulty is shown after the prefix "难度". getAll_member_num is shown with "人已做" and
            // getMember_num with "以做过…次".
            difficultyText.setText("难度" + child.getDegree());
            doneNumberText.setText(child.getAll_member_num() + "人已做");
            practiceNumberText.setText("以做过" + child.getMember_num() + "次");

        }
    }
}
