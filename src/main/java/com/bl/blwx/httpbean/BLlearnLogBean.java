package com.bl.blwx.httpbean;

/**
 * A learning log was written; log_id is sent back with every later progress report.
 */
public class BLlearnLogBean extends BaseHttpBean {

    private DataBean data;

    @Override
    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int log_id;

        public int getLog_id() {
            return log_id;
        }
    }
}
