/*
 * Lists the information tabs as title and downtype_id pairs, read-only after parsing.
 */
package com.bl.blwx.httpbean;

import java.util.List;

/**
 * The information types (tabs); downtype_id is an integer as text.
 */
public class BLMyInformationTypeListBean extends BaseHttpBean {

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
             * Convert with Integer.parseInt before any numeric use; a null or non-digit value
             * throws.
             */
            private String downtype_id;

            public String getTitle() {
                return title;
            }

            public String getDowntype_id() {
                return downtype_id;
            }
        }
    }
}
