/*
 * Lists download items, each a title plus a jiaofu list of entries that hold only a url; every
 * field is read-only after parsing.
 */
package com.bl.blwx.httpbean;

import java.util.List;

/**
 * The downloads of one information type; each item's jiaofu holds the file urls.
 */
public class BLMyInformationListBean extends BaseHttpBean {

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

            private String title;
            /**
             * jiaofu is a list, so one item may carry several urls, or none when the list is empty
             * or null.
             */
            private List<JiaofuBean> jiaofu;

            public String getTitle() {
                return title;
            }

            public List<JiaofuBean> getJiaofu() {
                return jiaofu;
            }

            public static class JiaofuBean {

                private String url;

                public String getUrl() {
                    return url;
                }
            }
        }
    }
}
