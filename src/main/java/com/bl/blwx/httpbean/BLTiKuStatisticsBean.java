/*
 * Holds one question's answer statistics: the two counts and the error text arrive as strings,
 * while answer_all_true_num is a double and needs no parsing.
 */
package com.bl.blwx.httpbean;

/**
 * Answer statistics of one question.
 */
public class BLTiKuStatisticsBean extends BaseHttpBean {

    private DataBean data;

    @Override
    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String answer_all_num;
        private String answer_false_num;
        /**
         * The only numeric field here; the counts around it must be parsed before any arithmetic.
         */
        private double answer_all_true_num;
        private String answer_error;

        public String getAnswer_all_num() {
            return answer_all_num;
        }

        public String getAnswer_false_num() {
            return answer_false_num;
        }

        public double getAnswer_all_true_num() {
            return answer_all_true_num;
        }

        public String getAnswer_error() {
            return answer_error;
        }
    }
}
