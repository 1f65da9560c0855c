package com.bl.blwx.httpbean;

import java.util.ArrayList;

/**
 * One section of the answer card: a question type, its title and its questions.
 */
public class DatikaBean {

    private String name;
    private int type;
    private ArrayList<ListBean> questionList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public ArrayList<ListBean> getQuestionList() {
        return questionList;
    }

    public void setQuestionList(ArrayList<ListBean> questionList) {
        this.questionList = questionList;
    }
}
