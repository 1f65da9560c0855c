/*
 * A reply whose data object carries the class_id of the bought class; getData returns that object,
 * which can be null.
 */
package com.bl.blwx.httpbean;

/**
 * The bought class (my page).
 */
public class BLBuyClassBean extends BaseHttpBean {

    private DataBean data;

    @Override
    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String class_id;

        public String getClass_id() {
            return class_id;
        }
    }
}
