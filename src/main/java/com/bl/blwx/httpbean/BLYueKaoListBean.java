/*
 * Holds the monthly exam list: getData yields a DataBean with a list of exams, each carrying ids,
 * title, times, a count and an int test_state. test_state alone has a setter, so it is the only
 * field a screen can change on a parsed item.
 */
package com.bl.blwx.httpbean;

import java.util.List;

/**
 * The monthly exams; test_state 0 start, 1 passed, 2 failed, 3 not started, 4 ended.
 */
public class BLYueKaoListBean extends BaseHttpBean {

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

            private String test_id;
            /**
             * An int while test_id is a string, so the two ids are handled as different types.
             */
            private int log_id;
            private String title;
            private String start_time;
            private String end_time;
            private String count_number;
            private int test_state;

            public String getTest_id() {
                return test_id;
            }

            public int getLog_id() {
                return log_id;
            }

            public String getTitle() {
                return title;
            }

            public String getStart_time() {
                return start_time;
            }

            public String getEnd_time() {
                return end_time;
            }

            public String getCount_number() {
                return count_number;
            }

            public int getTest_state() {
                return test_state;
            }

            /**
             * Changes only this in-memory item; the parsed list holds the same object, so readers
             * of the list see the new state.
             */
            public void setTest_state(int test_state) {
                this.test_state = test_state;
            }
        }
    }
}
