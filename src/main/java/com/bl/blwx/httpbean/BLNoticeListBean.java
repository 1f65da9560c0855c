/*
 * Lists notices, each with id, title, brief, cover url, add time and looked, all as text and
 * read-only after parsing.
 */
package com.bl.blwx.httpbean;

import java.util.List;

/**
 * Recruitment notices of one subject.
 */
public class BLNoticeListBean extends BaseHttpBean {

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

            private String id;
            private String title;
            private String brief;
            private String cover_url;
            /**
             * add_time is kept as given; any formatting is left to the caller.
             */
            private String add_time;
            /**
             * looked is text, not a boolean or int; parse it before comparing or adding, and
             * expect null when the key is missing.
             */
            private String looked;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getBrief() {
                return brief;
            }

            public String getCover_url() {
                return cover_url;
            }

            public String getAdd_time() {
                return add_time;
            }

            public String getLooked() {
                return looked;
            }
        }
    }
}
