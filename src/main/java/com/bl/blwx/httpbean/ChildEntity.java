/*
 * Holds one group of a two-level list: a name and color set by the caller, and an ArrayList of
 * Childer entries, each with text and a tag flag. Only childNames can be read back; name and color
 * have setters alone.
 */
package com.bl.blwx.httpbean;

import java.util.ArrayList;

/**
 * A group of the error tree with its entries (Childer).
 */
public class ChildEntity {

    private String groupName;
    private int groupColor;
    /**
     * Null until setChildNames runs; the setter keeps the caller's list reference, so later
     * changes to that list show here.
     */
    private ArrayList<Childer> childNames;

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setGroupColor(int groupColor) {
        this.groupColor = groupColor;
    }

    public ArrayList<Childer> getChildNames() {
        return childNames;
    }

    public void setChildNames(ArrayList<Childer> childNames) {
        this.childNames = childNames;
    }

    public static class Childer {

        private String string;
        /**
         * Marks the last entry of the group.
         */
        private boolean tag;

        public String getString() {
            return string;
        }

        public void setString(String string) {
            this.string = string;
        }

        public boolean isTag() {
            return tag;
        }

        public void setTag(boolean tag) {
            this.tag = tag;
        }
    }
}
