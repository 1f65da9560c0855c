package com.bl.blwx.httpbean;

import java.util.List;

/**
 * The years that have past-year courses; batch_year is a year as text.
 */
public class BLPastYearSubjectBean extends BaseHttpBean {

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

            private String batch_year;

            public String getBatch_year() {
                return batch_year;
            }
        }
    }
}
