/*
 * Holds one message's title, content and send time, all as text and read-only after parsing;
 * send_time is kept as given, not parsed.
 */
package com.bl.blwx.httpbean;

/**
 * One message in full.
 */
public class BLMessageInfoBean extends BaseHttpBean {

    private DataBean data;

    @Override
    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String title;
        private String content;
        private String send_time;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getSend_time() {
            return send_time;
        }
    }
}
