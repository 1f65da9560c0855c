/*
 * Holds a response whose DataBean carries a log id, a length, a title, one StatisticsBean of score
 * figures and two lists: chapter_list rows of per-chapter counts, and list. getData overrides
 * BaseHttpBean's accessor with the narrower DataBean type, so callers reach nested values through
 * getData() without a cast. Every class here is a plain holder with no checks, so values come back
 * exactly as they were set.
 */
package com.bl.blwx.httpbean;

import java.util.List;

public class BLBaoGaoBean extends BaseHttpBean {

    /**
     * Null until setData runs, and getData returns it as is, so callers must handle a missing
     * payload.
     */
    private DataBean data;

    @Override
    public DataBean getData() {
        return data;
    }

    /**
     * Replaces the payload reference wholesale; nothing is merged with an earlier DataBean.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The int fields default to 0 when never set, so a 0 len or log_id cannot be told apart from
     * an absent one, and the two lists stay null rather than empty.
     */
    public static class DataBean {

        private int log_id;
        private int len;
        private String title;
        private StatisticsBean statistics;
        private List<ChapterListBean> chapter_list;
        private List<ListBean> list;

        public int getLog_id() {
            return log_id;
        }

        public void setLog_id(int log_id) {
            this.log_id = log_id;
        }

        public int getLen() {
            return len;
        }

        public void setLen(int len) {
            this.len = len;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public StatisticsBean getStatistics() {
            return statistics;
        }

        public void setStatistics(StatisticsBean statistics) {
            this.statistics = statistics;
        }

        public List<ChapterListBean> getChapter_list() {
            return chapter_list;
        }

        public void setChapter_list(List<ChapterListBean> chapter_list) {
            this.chapter_list = chapter_list;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Stores the caller's list reference itself, not a copy, so later changes to that list
         * show through getList.
         */
        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * The score figures use mixed types: beat_num and all_score are int, true_rate is float,
         * average_score is double, and score and create_time are Strings, so score must be parsed
         * before any numeric comparison.
         */
        public static class StatisticsBean {

            private int beat_num;
            private float true_rate;
            private String score;
            private int all_score;
            private String create_time;
            private double average_score;

            public int getBeat_num() {
                return beat_num;
            }

            public void setBeat_num(int beat_num) {
                this.beat_num = beat_num;
            }

            public float getTrue_rate() {
                return true_rate;
            }

            public void setTrue_rate(int true_rate) {
                this.true_rate = true_rate;
            }

            public String getScore() {
                return score;
            }

            public void setScore(String score) {
                this.score = score;
            }

            public int getAll_score() {
                return all_score;
            }

            public void setAll_score(int all_score) {
                this.all_score = all_score;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public double getAverage_score() {
                return average_score;
            }

            public void setAverage_score(double average_score) {
                this.average_score = average_score;
            }

        }

        /**
         * One chapter row: time_long, all_num and true_num are ints that read 0 when unset, and
         * title is a String that reads null.
         */
        public static class ChapterListBean {

            private int time_long;
            private String title;
            private int all_num;
            private int true_num;

            public int getTime_long() {
                return time_long;
            }

            public void setTime_long(int time_long) {
                this.time_long = time_long;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public int getAll_num() {
                return all_num;
            }

            public void setAll_num(int all_num) {
                this.all_num = all_num;
            }

            public int getTrue_num() {
                return true_num;
            }

            public void setTrue_num(int true_num) {
                this.true_num = true_num;
            }
        }
    }
}
