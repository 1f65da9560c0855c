/*
 * Holds a monthly exam report: getData yields a DataBean with a StatisticsBean summary and a list
 * of ListBean entries. The summary mixes types: score, create_time and test_state are strings,
 * all_score and beat_num ints, average_score a double and true_rate a float. No field has a
 * setter.
 */
package com.bl.blwx.httpbean;

import java.util.List;

/**
 * The report of a monthly exam; test_state "1" means passed.
 */
public class BLYueKaoBaoGaoBean extends BaseHttpBean {

    private DataBean data;

    @Override
    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private StatisticsBean statistics;
        private List<ListBean> list;

        public StatisticsBean getStatistics() {
            return statistics;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class StatisticsBean {

            private String create_time;
            private String score;
            private int all_score;
            private int beat_num;
            private double average_score;
            /**
             * A float, unlike the double average_score; in one expression Java widens it to
             * double.
             */
            private float true_rate;
            /**
             * A string here, while the exam list keeps test_state as an int, so compare with "1",
             * not 1.
             */
            private String test_state;

            public String getCreate_time() {
                return create_time;
            }

            public String getScore() {
                return score;
            }

            public int getAll_score() {
                return all_score;
            }

            public int getBeat_num() {
                return beat_num;
            }

            public double getAverage_score() {
                return average_score;
            }

            public float getTrue_rate() {
                return true_rate;
            }

            public String getTest_state() {
                return test_state;
            }
        }
    }
}
