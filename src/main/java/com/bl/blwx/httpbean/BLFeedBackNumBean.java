package com.bl.blwx.httpbean;

/**
 * How many feedback messages the member has sent.
 */
public class BLFeedBackNumBean extends BaseHttpBean {

    private DataBean data;

    @Override
    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int num;

        public int getNum() {
            return num;
        }
    }
}
