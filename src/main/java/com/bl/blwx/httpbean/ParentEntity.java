/*
 * Stores one group of the error tree: its name and colour, which can only be written, and a list
 * of children that is read and replaced as a whole.
 */
package com.bl.blwx.httpbean;

import java.util.ArrayList;

/**
 * A top-level group of the error tree.
 */
public class ParentEntity {

    private String groupName;
    private int groupColor;
    /**
     * No initial value, so getChilds returns null until setChilds runs.
     */
    private ArrayList<ChildEntity> childs;

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setGroupColor(int groupColor) {
        this.groupColor = groupColor;
    }

    public ArrayList<ChildEntity> getChilds() {
        return childs;
    }

    public void setChilds(ArrayList<ChildEntity> childs) {
        this.childs = childs;
    }
}
