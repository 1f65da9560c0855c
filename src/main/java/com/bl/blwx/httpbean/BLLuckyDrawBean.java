package com.bl.blwx.httpbean;

/**
 * How many lucky draws are left; above 0 the event dialog shows.
 */
public class BLLuckyDrawBean extends BaseHttpBean {

    private DataBean data;

    @Override
    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int count;

        public int getCount() {
            return count;
        }
    }
}
