package com.bl.blwx.httpbean;

/**
 * The payment check for an order; type 1 means it was paid.
 */
public class BLNoCardBean extends BaseHttpBean {

    private DataBean data;

    @Override
    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int type;

        public int getType() {
            return type;
        }
    }
}
