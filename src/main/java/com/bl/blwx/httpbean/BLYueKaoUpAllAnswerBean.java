package com.bl.blwx.httpbean;

/**
 * The monthly exam was handed in; log_id opens its report.
 */
public class BLYueKaoUpAllAnswerBean extends BaseHttpBean {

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
