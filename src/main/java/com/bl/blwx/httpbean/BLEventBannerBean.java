/*
 * Wraps the event banner response as a list of items, each with a cover image url, a target url
 * and a title; all fields are read-only after parsing.
 */
package com.bl.blwx.httpbean;

import java.util.List;

/**
 * The event banner; its first item feeds the lucky-draw dialog.
 */
public class BLEventBannerBean extends BaseHttpBean {

    private DataBean data;

    @Override
    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * The list may be null or empty, so check it before taking item 0.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String cover_url;
            private String go_url;
            private String title;

            public String getCover_url() {
                return cover_url;
            }

            public String getGo_url() {
                return go_url;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
