/*
 * Shows a flat list of tree nodes in a RecyclerView, indents each row by its level and forwards
 * label clicks to an OnItemClickListener. The constructor keeps the visible and full node lists as
 * given, without copying them. So a listener such as NodeExpandListener that edits
 * getVisibleNodes() changes what the adapter shows once it calls notifyDataSetChanged.
 */
package com.bl.blwx.customview.tree;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bl.blwx.R;
import com.bl.blwx.listener.OnItemClickListener;

import java.util.ArrayList;

public class TreeAdapter extends RecyclerView.Adapter<TreeAdapter.TreeViewHolder> {

	/**
	 * 当前显示的所有节点。
	 */
	private ArrayList<TreeNode> visibleNodes;
	/**
	 * 代表所有的节点。
	 */
	private ArrayList<TreeNode> allNodes;
	private Context context;

	/**
	 * Left padding per level, in pixels. A row at level L gets indent * (L + 1), so level 0 gets
	 * 50 px and level 2 gets 150 px.
	 */
	private int indent;
	
	private OnItemClickListener listener;

	/**
	 * 初始化treeview数据源。
	 * 
	 * @param c
	 *            context。
	 * @param visibleNodes
	 *            显示节点。
	 * @param allNodes
	 *            所有节点。
	 */
	public TreeAdapter(Context c, ArrayList<TreeNode> visibleNodes,
			ArrayList<TreeNode> allNodes) {
		this.visibleNodes = visibleNodes;
		this.allNodes = allNodes;
		this.context = c;
		/**
		 * 缩进。
		 */
		this.indent = 50;
	}
	
	public void setOnItemClickListener(OnItemClickListener listener) {
		this.listener = listener;
	}

	public ArrayList<TreeNode> getVisibleNodes() {
		return visibleNodes;
	}


	public ArrayList<TreeNode> getAllNodes() {
		return allNodes;
	}
	
	/**
	 * Indexes only the visible list; a position outside it throws IndexOutOfBoundsException.
	 */
	public TreeNode getNode(int position) {
		return visibleNodes.get(position);
	}

	@Override
	public TreeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createHolder(parent,viewType);
	}

	@Override
	public void onBindViewHolder(TreeViewHolder holder, int position) {
		bindHolder(holder, position);
	}

	public TreeViewHolder createHolder(ViewGroup parent,
			int viewType) {
		// With a null parent, the layout_ attributes on the item's root are not applied.
		View view = LayoutInflater.from(context).inflate(R.layout.item_treeview, null);
		TreeViewHolder holder = new TreeViewHolder(view);
		return holder;
	}

	public void bindHolder(final TreeViewHolder nodeViewHolder,final int position) {
		TreeNode n = visibleNodes.get(position);
		// 设置缩进。
		int level = n.getLevel();
		// Only the left padding changes; the other sides keep their values from the layout.
		nodeViewHolder.label.setPadding(indent * (level + 1),
				nodeViewHolder.label.getPaddingTop(),
				nodeViewHolder.label.getPaddingRight(),
				nodeViewHolder.label.getPaddingBottom());
		nodeViewHolder.label.setText(n.getText());
		// The listener captures the position at bind time. Because the expand listener calls
		// notifyDataSetChanged after each change, all rows bind again and the captured positions
		// follow the new order.
		nodeViewHolder.label.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(listener != null) {
					listener.onNodeClick(position);
				}
			}
		});
	}

	@Override
	public int getItemCount() {
		return visibleNodes.size();
	}

	class TreeViewHolder extends RecyclerView.ViewHolder {

		TextView label;

		public TreeViewHolder(View itemView) {
			super(itemView);
			label = (TextView) itemView.findViewById(R.id.item_treeTextView);			
		}

	}



}
