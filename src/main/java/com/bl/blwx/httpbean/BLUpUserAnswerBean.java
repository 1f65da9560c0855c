/*
 * Holds the result of checking one answer: getData yields a DataBean with the member's answer and
 * result, the reference answer, analysis and notes as string lists, and the same statistics fields
 * as the question statistics response. Counts are strings while answer_all_true_num is a double.
 */
package com.bl.blwx.httpbean;

import java.util.List;

/**
 * One answer was checked; data replaces the question's details.
 */
public class BLUpUserAnswerBean extends BaseHttpBean {

    private DataBean data;

    @Override
    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String answer;
        /**
         * Lists of strings rather than one text, so readers iterate them; if the key is absent the
         * field keeps Java's default null, not an empty list.
         */
        private List<String> daan;
        private List<String> jiexi;
        private List<String> note;
        private String points;
        private String answer_num;
        private String answer_false_num;
        private String answer_all_num;
        /**
         * The only double among the statistics; answer_false_num and answer_all_num stay strings.
         */
        private double answer_all_true_num;
        private String answer_error;
        private String result;

        public String getAnswer() {
            return answer;
        }

        public List<String> getDaan() {
            return daan;
        }

        public List<String> getJiexi() {
            return jiexi;
        }

        public List<String> getNote() {
            return note;
        }

        public String getPoints() {
            return points;
        }

        public String getAnswer_num() {
            return answer_num;
        }

        public String getAnswer_false_num() {
            return answer_false_num;
        }

        public String getAnswer_all_num() {
            return answer_all_num;
        }

        public double getAnswer_all_true_num() {
            return answer_all_true_num;
        }

        public String getAnswer_error() {
            return answer_error;
        }

        public String getResult() {
            return result;
        }
    }
}
