/*
 * Turns a list of ChildEntity groups into an expandable list where group rows and child rows both
 * use the item_errorchild layout and draw tree-style connector lines. A group row shows one of two
 * icons, and the visibility of its bottom line and divider depends on whether the group is
 * expanded and whether it is the last group. A child row sets those lines from whether it is the
 * last child of the last group and, for that one child, from its isTag flag. Both holders put
 * fixed title and count text on screen instead of entity data. GroupAdapter creates one of these
 * adapters for each group's nested list.
 */
package com.bl.blwx.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bl.blwx.R;
import com.bl.blwx.customview.ToastUtil;
import com.bl.blwx.httpbean.ChildEntity;

import java.util.ArrayList;

public class ChildListAdapter extends BaseExpandableListAdapter {

	private Context context;
	private ArrayList<ChildEntity> children;

	public ChildListAdapter(Context context,
	                        ArrayList<ChildEntity> children) {
		this.context = context;
		this.children = children;
	}

	@Override
	public int getGroupCount() {
		// A null list gives zero groups, so no other method is called with a position; the other
		// methods index the list directly.
		return children != null ? children.size() : 0;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// A null child-name list counts as zero children for that group.
		return children.get(groupPosition).getChildNames() != null ?
				children.get(groupPosition).getChildNames().size() : 0;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return children.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return children.get(groupPosition).getChildNames().get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Group and child ids are just their positions.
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
	public View getGroupView(int groupPosition, boolean isExpanded,
	                         View convertView, ViewGroup parent) {
		ChildGroupHolder holder;
		// The holder is kept in the view's tag, so a recycled view skips the findViewById lookups.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout
					.item_errorchild, null);
			holder = new ChildGroupHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ChildGroupHolder) convertView.getTag();

		}
		// The last group hides its bottom line so the connector stops there. The else branch
		// matters because a recycled view keeps whatever visibility it had before.
		if (groupPosition == children.size() -
		1) {
			holder.bottomLine.setVisibility(View.INVISIBLE);
		}else{
			holder.bottomLine.setVisibility(View.VISIBLE);
		}

		if (isExpanded) {
			//大层ISexpand只要开了菜单都是竖线，关了菜单有最后一个没竖线
			holder.image.setImageResource(R.mipmap.jianhao);
			holder.dividerLine.setVisibility(View.GONE);
			if ( groupPosition == children.size() -1) {
				holder.bottomLine.setVisibility(View.VISIBLE);
			}
		}else{
			if ( groupPosition == children.size() -1) {
				holder.dividerLine.setVisibility(View.VISIBLE);
			}else {
				holder.dividerLine.setVisibility(View.GONE);
			}
			holder.image.setImageResource(R.mipmap.jiahao);
		}
		// bind ignores the entity and sets fixed title and count text.
		holder.bind(this.children.get(groupPosition));

		// Each bind sets a new listener that replaces the one on a recycled view; a tap only shows
		// a toast.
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
		ChildHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout
					.item_errorchild, null);
			holder = new ChildHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ChildHolder) convertView.getTag();

		}
		holder.image.setImageResource(R.mipmap.yuan);

		// The child's entity is stored in the bottom line's tag; nothing in this adapter reads it
		// back.
		holder.bottomLine.setTag(children.get(groupPosition).getChildNames()
				.get(childPosition));

		// Only the final child of the final group can differ from the rest. If its isTag is true,
		// the bottom line is hidden and the divider shown; otherwise it looks like every other
		// child. For example, with 2 groups and 3 children in group 1, only child 2 of group 1
		// reaches the innermost branch.
		if (isLastChild){
			if (children.size() -1 == groupPosition ) {
				if ((children.get(groupPosition).getChildNames().size() -1 )
						== childPosition ) {
					if (children.get(groupPosition).getChildNames().get
							(childPosition).isTag()) {
						holder.bottomLine.setVisibility(View.INVISIBLE);
						holder.dividerLine.setVisibility(View.VISIBLE);
					} else {
						holder.bottomLine.setVisibility(View.VISIBLE);
						holder.dividerLine.setVisibility(View.GONE);
					}
				}else {
					holder.dividerLine.setVisibility(View.GONE);
					holder.bottomLine.setVisibility(View.VISIBLE);
				}
			} else {
				holder.dividerLine.setVisibility(View.GONE);
				holder.bottomLine.setVisibility(View.VISIBLE);
			}
		} else {
			holder.dividerLine.setVisibility(View.GONE);
			holder.bottomLine.setVisibility(View.VISIBLE);
		}

        // The child's string is passed in, but bind does not use it.
        holder.bind(this.children.get(groupPosition).getChildNames().get(childPosition).getString());

        holder.statusImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike group rows, child rows show their toast through Toast with the adapter's
                // context.
                Toast.makeText(context,"跳转",Toast.LENGTH_SHORT).show();
            }
        });

		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * 组view
	 */
	class ChildGroupHolder {

		private TextView topLine,bottomLine,titleText,number,dividerLine;
		private ImageView image,statusImage;

		public ChildGroupHolder(View view) {
			topLine = (TextView) view.findViewById(R.id.child_top_line);
			bottomLine = (TextView) view.findViewById(R.id.child_bottom_line);
			image = (ImageView) view.findViewById(R.id.chide_image);
			titleText = (TextView) view.findViewById(R.id.chide_title_text);
			number = (TextView) view.findViewById(R.id.child_number);
			statusImage = (ImageView) view.findViewById(R.id.chide_zjzt);
			dividerLine = (TextView) view.findViewById(R.id.child_diverline);
		}

		public void bind(ChildEntity childEntity) {
			titleText.setText("2019年一级消防报名");
			number.setText("2道");
		}
	}

	/**
	 * 子view
	 */
	class ChildHolder {

		private TextView topLine,bottomLine,titleText,number,dividerLine;
		private ImageView image,statusImage;

		public ChildHolder(View view) {
			topLine = (TextView) view.findViewById(R.id.child_top_line);
			bottomLine = (TextView) view.findViewById(R.id.child_bottom_line);
			image = (ImageView) view.findViewById(R.id.chide_image);
			titleText = (TextView) view.findViewById(R.id.chide_title_text);
			number = (TextView) view.findViewById(R.id.child_number);
			statusImage = (ImageView) view.findViewById(R.id.chide_zjzt);
			dividerLine = (TextView) view.findViewById(R.id.child_diverline);
		}

		public void bind(String string) {
			titleText.setText("2019年一级消防报名");
			number.setText("3道");
		}
	}


}
