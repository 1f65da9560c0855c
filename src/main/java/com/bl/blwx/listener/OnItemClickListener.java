package com.bl.blwx.listener;

/**
 * Row clicks of the tree list: TreeAdapter reports the clicked row's position among the visible
 * nodes.
 */
public interface OnItemClickListener {

    void onNodeClick(int position);
}
