package com.bl.blwx.httpbean;

/**
 * The paper was handed in (or saved); log_id opens its report.
 */
public class BLUpAllAnswerBean extends BaseHttpBean {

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
