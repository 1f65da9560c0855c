/*
 * Holds answer history: totals (question count and finished count as text, total time as an int)
 * and a list of attempts. Each attempt carries ids, title, mold and type codes, the over flag, the
 * time done and a number. All fields are read-only after parsing.
 */
package com.bl.blwx.httpbean;

import java.util.List;

/**
 * The answer history; over is "1" once an attempt was handed in.
 */
public class BLLishiBean extends BaseHttpBean {

    private DataBean data;

    @Override
    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Both counts arrive as text; parse them before computing progress, so "7" of "20" gives
         * 35%.
         */
        private String question_num;
        private String finish_num;
        /**
         * Seconds.
         */
        private int time_long;
        private List<ListBean> list;

        public String getQuestion_num() {
            return question_num;
        }

        public String getFinish_num() {
            return finish_num;
        }

        public int getTime_long() {
            return time_long;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String id;
            /**
             * Sent back as text, parsed to an int for the report.
             */
            private String log_id;
            private String title;
            private int mold;
            private int type;
            /**
             * Test with "1".equals(over), which also handles a null over without throwing.
             */
            private String over;
            private String do_time;
            private String number;

            public String getId() {
                return id;
            }

            /**
             * Integer.parseInt on this value throws NumberFormatException for null, empty or
             * non-digit text, so guard the parse.
             */
            public String getLog_id() {
                return log_id;
            }

            public String getTitle() {
                return title;
            }

            public int getMold() {
                return mold;
            }

            public int getType() {
                return type;
            }

            public String getOver() {
                return over;
            }

            public String getDo_time() {
                return do_time;
            }

            public String getNumber() {
                return number;
            }
        }
    }
}
