package com.bl.blwx.httpbean;

/**
 * The category chosen by a logged-in member; buy_class_id is the class they bought in it.
 */
public class BLTypeChangeBean extends BaseHttpBean {

    private DataBean data;

    @Override
    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String buy_class_id;

        public String getBuy_class_id() {
            return buy_class_id;
        }
    }
}
