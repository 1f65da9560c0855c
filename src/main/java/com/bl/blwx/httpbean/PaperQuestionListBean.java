/*
 * Maps a paper's reply: DataBean carries the attempt id, the resume point and the time limit, plus
 * the questions as ListBean objects. getData narrows BaseHttpBean's data to this DataBean. setList
 * can replace the question list after parsing.
 */
package com.bl.blwx.httpbean;

import java.util.List;

/**
 * A paper's questions. log_id identifies the attempt; last_question_number and use_time resume an
 * unfinished one; test_time is the countdown in seconds.
 */
public class PaperQuestionListBean extends BaseHttpBean {

    private DataBean data;

    @Override
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String log_id;
        /**
         * Text, so a resuming screen must parse it to get a position.
         */
        private String last_question_number;
        private String use_time;
        /**
         * An int, so a reply without it reads as 0 seconds.
         */
        private int test_time;
        private List<ListBean> list;

        public String getLog_id() {
            return log_id;
        }

        public String getLast_question_number() {
            return last_question_number;
        }

        public String getUse_time() {
            return use_time;
        }

        public int getTest_time() {
            return test_time;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }
    }
}
