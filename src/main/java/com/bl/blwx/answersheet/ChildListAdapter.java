/*
 * Feeds the inner two-level list that ParentListAdapter nests under each parent group. Groups are
 * ChildEntity items, and each group's children come from its getChildNames list. Group and child
 * rows share the item_childlist layout but use separate holder classes. Most of the row code
 * switches the connector lines, divider and icon depending on whether a row is last and whether
 * its group is expanded. Both holders hide the status icon and fill in fixed title and count text.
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
import com.bl.blwx.customview.ToastUtil;
import com.bl.blwx.httpbean.ChildEntity;

import java.util.ArrayList;

public class ChildListAdapter extends BaseExpandableListAdapter {

    private Context context;
    private ArrayList<ChildEntity> groups;

    public ChildListAdapter(Context context, ArrayList<ChildEntity> groups) {
        this.context = context;
        this.groups = groups;
    }

    @Override
    public int getGroupCount() {
        return groups != null ? groups.size() : 0;
    }

    @Override
    public int getChildrenCount(int i) {
        // A group with a null child list reports zero children.
        return groups.get(i).getChildNames() != null ? groups.get(i).getChildNames().size() : 0;
    }

    @Override
    public Object getGroup(int i) {
        return groups.get(i);
    }

    @Override
    public Object getChild(int i, int i1) {
        return getChildText(i, i1);
    }

    public String getChildText(int i, int i1) {
        // Returns null when the child list is null or empty; otherwise i1 must be in range, or get
        // throws IndexOutOfBoundsException.
        if (groups.get(i).getChildNames() != null && groups.get(i).getChildNames().size() > 0)
            return groups.get(i).getChildNames().get(i1).toString();
        return null;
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
        return true;
    }

    @Override
    public View getGroupView(int i, boolean b, View view, ViewGroup viewGroup) {

        ChildGroupHolder holder;

        // A new row stores its holder as the view tag and a recycled row reads it back, so every
        // visibility below is set on both branches to clear state left from the previous group.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_childlist, null);
            holder = new ChildGroupHolder(view);
            view.setTag(holder);
        } else {
            holder = (ChildGroupHolder) view.getTag();
        }

        // The last group hides its bottom line by default; every other group shows it.
        if (i == groups.size() - 1) {
            holder.bottomLine.setVisibility(View.INVISIBLE);
        } else {
            holder.bottomLine.setVisibility(View.VISIBLE);
        }
        // b is the expanded flag: an expanded group gets the jianhao icon and no divider, and the
        // last group gets its bottom line back so the line carries on into its children.
        if (b) {
            holder.image.setImageResource(R.mipmap.jianhao);
            holder.dividerLine.setVisibility(View.GONE);
            if (i == groups.size() - 1) {
                holder.bottomLine.setVisibility(View.VISIBLE);
            }
        } else {

            // A collapsed group shows the divider only when it is last; with three groups, for
            // example, only index 2 shows it.
            if (i == groups.size() - 1) {
                holder.dividerLine.setVisibility(View.VISIBLE);
            } else {
                holder.dividerLine.setVisibility(View.GONE);
            }
            holder.image.setImageResource(R.mipmap.jiahao);

        }

        holder.bind(groups.get(i));
        // The click listener is replaced on each bind; the icon it sits on is hidden by the holder
        // constructor.
        holder.statusImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ToastUtil.show("跳转");
            }
        });

        return view;
    }

    /**
     * The third argument is the framework's isLastChild flag, here named isScroll; it is true only
     * for the final child of its group.
     */
    @Override
    public View getChildView(int i, int i1, boolean isScroll, View view, ViewGroup viewGroup) {

        ChildHolder holder;

        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_childlist, null);
            holder = new ChildHolder(view);
            view.setTag(holder);
        } else {
            holder = (ChildHolder) view.getTag();
        }

        holder.image.setImageResource(R.mipmap.yuan);
        holder.bottomLine.setTag(groups.get(i).getChildNames().get(i1));
        // Only the last child of the last group can end the list: if its entity's isTag is true,
        // the bottom line is hidden and the divider shown; otherwise the line continues and the
        // divider stays hidden.
        if(isScroll) {

            if (groups.size() - 1 == i) {
                if (groups.get(i).getChildNames().size() - 1 == i1) {
                    if (groups.get(i).getChildNames().get(i1).isTag()) {
                        holder.bottomLine.setVisibility(View.INVISIBLE);
                        holder.dividerLine.setVisibility(View.VISIBLE);
                    } else {
                        holder.bottomLine.setVisibility(View.VISIBLE);
                        holder.dividerLine.setVisibility(View.GONE);
                    }

                } else {
                    holder.dividerLine.setVisibility(View.GONE);
                    holder.bottomLine.setVisibility(View.VISIBLE);
                }
            } else {
                holder.dividerLine.setVisibility(View.GONE);
                holder.bottomLine.setVisibility(View.VISIBLE);
            }

        }else{
            // Every other child, whether or not it is last in its group, keeps the bottom line and
            // has no divider.
            holder.dividerLine.setVisibility(View.GONE);
            holder.bottomLine.setVisibility(View.VISIBLE);
        }
        holder.bind(groups.get(i).getChildNames().get(i1).getString());
        holder.statusImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.show("跳转");
            }
        });

        return view;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        return true;
    }

    /**
     * Looks up the row views once per inflated row, so getGroupView avoids repeated findViewById
     * calls on recycled rows.
     */
    class ChildGroupHolder {

        private TextView topLine;
        private TextView bottomLine;
        private ImageView image;
        private TextView titleText;
        private TextView numberText;
        private ImageView statusImage;
        private TextView dividerLine;

        public ChildGroupHolder(View view) {


            topLine = (TextView) view.findViewById(R.id.child_top_line);
            bottomLine = (TextView) view.findViewById(R.id.child_bottom_line);
            image = (ImageView) view.findViewById(R.id.chide_image);
            titleText = (TextView) view.findViewById(R.id.chide_title_text);
            numberText = (TextView) view.findViewById(R.id.child_number);
            statusImage = (ImageView) view.findViewById(R.id.chide_zjzt);
            dividerLine = (TextView) view.findViewById(R.id.child_diverline);
            //隐藏跳转
            statusImage.setVisibility(View.GONE);
        }

        public void bind( ChildEntity entity ){

            titleText.setText("2019年一级消防报名");
            numberText.setText("共 3 道，答对 2 道，用时 3 秒");
        }

    }

    /**
     * Makes the same lookups as ChildGroupHolder over the same layout but is a separate type, and
     * a child row's tag is cast to this class.
     */
    class ChildHolder {

        private TextView topLine;
        private TextView bottomLine;
        private ImageView image;
        private TextView titleText;
        private TextView numberText;
        private ImageView statusImage;
        private TextView dividerLine;

        public ChildHolder(View view) {

            topLine = (TextView) view.findViewById(R.id.child_top_line);
            bottomLine = (TextView) view.findViewById(R.id.child_bottom_line);
            image = (ImageView) view.findViewById(R.id.chide_image);
            titleText = (TextView) view.findViewById(R.id.chide_title_text);
            numberText = (TextView) view.findViewById(R.id.child_number);
            statusImage = (ImageView) view.findViewById(R.id.chide_zjzt);
            dividerLine = (TextView) view.findViewById(R.id.child_diverline);
            //隐藏跳转
            statusImage.setVisibility(View.GONE);
        }

        public void bind( String entity ){

            titleText.setText("2019年一级消防报名");
            numberText.setText("共 3 道，答对 2 道，用时 3 秒");
        }

    }

}
