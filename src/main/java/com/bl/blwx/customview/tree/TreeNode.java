/*
 * Holds one tree row's text, depth, id, parent id, children flag and expanded state.
 * NodeExpandListener finds a node's children by matching parentId against id, and uses level to
 * find the rows to remove when a node collapses.
 */
package com.bl.blwx.customview.tree;

public class TreeNode {
	/**
	 * 节点内容。
	 */
	private String text;
	private int level;
	private int id;
	private int parentId;
	/**
	 * Set by the creator, not derived from the node lists. A node flagged false is never expanded
	 * or collapsed by a click.
	 */
	private boolean hasChildren;
	private boolean expanded;

	public boolean isExpanded() {
		return expanded;
	}

	public void setExpanded(boolean expanded) {
		this.expanded = expanded;
	}
	
	public static final int ROOT_ID = 0;
	public static final int NO_PARENT = -1;

	public TreeNode(String text, int level, int id, int parentId,
			boolean hasChildren, boolean expanded) {
		this.text = text;
		this.level = level;
		this.id = id;
		this.parentId = parentId;
		this.hasChildren = hasChildren;
		this.expanded = expanded;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getParentId() {
		return parentId;
	}

	public void setParentId(int parentId) {
		this.parentId = parentId;
	}

	public boolean hasChildren() {
		return hasChildren;
	}

	public void setHasChildren(boolean hasChildren) {
		this.hasChildren = hasChildren;
	}
	

}
