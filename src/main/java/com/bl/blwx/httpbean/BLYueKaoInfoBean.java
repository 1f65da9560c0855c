/*
 * Holds one monthly exam's detail: getData yields a DataBean of six strings, title, totals,
 * duration, pass mark and introduction, with no setters.
 */
package com.bl.blwx.httpbean;

/**
 * One monthly exam's details, all as display text.
 */
public class BLYueKaoInfoBean extends BaseHttpBean {

    private DataBean data;

    @Override
    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String title;
        private String count_score;
        private String count_question;
        /**
         * Minutes.
         */
        private String time_long;
        /**
         * Text, so a pass check must parse both sides first: "60" and a score of "72" become 60
         * and 72, then 72 >= 60.
         */
        private String qualified_score;
        private String introduce;

        public String getTitle() {
            return title;
        }

        public String getCount_score() {
            return count_score;
        }

        public String getCount_question() {
            return count_question;
        }

        public String getTime_long() {
            return time_long;
        }

        public String getQualified_score() {
            return qualified_score;
        }

        public String getIntroduce() {
            return introduce;
        }
    }
}
