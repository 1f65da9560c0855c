/*
 * A reply holding data.list of banner items, each carrying one cover URL; getData narrows the base
 * getData to this DataBean.
 */
package com.bl.blwx.httpbean;

import java.util.List;

/**
 * The advantage banner; only the first cover is shown.
 */
public class BLAdvantageBannerBean extends BaseHttpBean {

    private DataBean data;

    @Override
    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Can be null, since nothing here sets it.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String cover_url;

            public String getCover_url() {
                return cover_url;
            }
        }
    }
}
