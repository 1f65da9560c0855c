/*
 * Lists the member's messages, each with message id, title, content, send time and read_state. All
 * fields are read-only after parsing, so a message read on screen keeps its old read_state until
 * the list is fetched again.
 */
package com.bl.blwx.httpbean;

import java.util.List;

/**
 * The member's messages; read_state 0 is unread.
 */
public class BLNotificationBean extends BaseHttpBean {

    private DataBean data;

    @Override
    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String message_id;
            private String title;
            private String content;
            private String send_time;
            /**
             * read_state is an int, so compare it with 0 using ==.
             */
            private int read_state;

            public String getMessage_id() {
                return message_id;
            }

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getSend_time() {
                return send_time;
            }

            public int getRead_state() {
                return read_state;
            }
        }
    }
}
