/*
 * A reply listing the member's bought classes: data.list holds one entry per class with its id,
 * title, cover URL, expire flag and eqb_hetong, all held as strings.
 */
package com.bl.blwx.httpbean;

import java.util.List;

/**
 * The classes the member bought; expire is "true" once a class has run out.
 */
public class BLBuyClassTypeBean extends BaseHttpBean {

    private DataBean data;

    @Override
    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Can be null, since nothing here sets it, so check it before iterating.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String class_id;
            private String title;
            private String cover_url;
            private String expire;
            private String eqb_hetong;

            public String getClass_id() {
                return class_id;
            }

            public String getTitle() {
                return title;
            }

            public String getCover_url() {
                return cover_url;
            }

            public String getExpire() {
                return expire;
            }

            public String getEqb_hetong() {
                return eqb_hetong;
            }
        }
    }
}
