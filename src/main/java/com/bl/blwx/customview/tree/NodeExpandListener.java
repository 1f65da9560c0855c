/*
 * Expands or collapses a tree node on click by editing the adapter's visible list in place, then
 * refreshing it. Collapsing removes the run of following visible rows whose level is deeper than
 * the clicked node's. Expanding inserts the node's direct children from the full list right after
 * it, in full-list order and each marked collapsed, so grandchildren stay hidden until their own
 * parent is expanded.
 */
package com.bl.blwx.customview.tree;

import com.bl.blwx.listener.OnItemClickListener;

import java.util.ArrayList;

public class NodeExpandListener implements OnItemClickListener {

	private TreeAdapter adapter;

	public NodeExpandListener(TreeAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onNodeClick(int position) {
		TreeNode n = adapter.getNode(position);
		ArrayList<TreeNode> visibleNodes = adapter.getVisibleNodes();
		ArrayList<TreeNode> allNodes = adapter.getAllNodes();
		
		// 如果是叶子节点，不进行操作
		if(!n.hasChildren()) return;
		// 如果有子节点的情况
		if(n.isExpanded()) {
			// 从当前展开的节点上，关闭本层级的展开状态
			n.setExpanded(false);
			ArrayList<TreeNode> temps = new ArrayList<>();
			for(int i=position+1;i<visibleNodes.size();i++) {
				if(n.getLevel()<visibleNodes.get(i).getLevel()){
					temps.add(visibleNodes.get(i));
				} else {
					break;
				}
			}
			visibleNodes.removeAll(temps);
			adapter.notifyDataSetChanged();
		} else {
			n.setExpanded(true);
			// 如果没有展开，将其当前层级的所有子节点进行展示
			int childNumber = 1;
			for(TreeNode curr : allNodes) {
				if(curr.getParentId() == n.getId()) {
					curr.setExpanded(false);
					visibleNodes.add(position+childNumber,curr);
					childNumber++;
				}
			}
			adapter.notifyDataSetChanged();
		}	
	}

}
