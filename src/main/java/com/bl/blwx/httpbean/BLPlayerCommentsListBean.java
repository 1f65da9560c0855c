/*
 * Wraps one response of video comments: getData yields a DataBean with a total count and a list of
 * entries, each holding author name, avatar, text and time as strings.
 */
package com.bl.blwx.httpbean;

import java.util.List;

/**
 * The comments on a video.
 */
public class BLPlayerCommentsListBean extends BaseHttpBean {

    private DataBean data;

    @Override
    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Sent by the server beside list rather than derived from it, so it need not equal
         * list.size().
         */
        private int total;
        private List<ListBean> list;

        public int getTotal() {
            return total;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String name;
            private String content;
            private String head_img;
            private String add_time;

            public String getName() {
                return name;
            }

            public String getContent() {
                return content;
            }

            public String getHead_img() {
                return head_img;
            }

            public String getAdd_time() {
                return add_time;
            }
        }
    }
}
