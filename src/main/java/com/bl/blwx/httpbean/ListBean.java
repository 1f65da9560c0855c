/*
 * Carries one question in two parts: the fields the server sends (id, type, number, title lines,
 * options, mark, details) and the state the answering screens add. The screens read and write both
 * parts on the same object, and the answer side sits in the nested DetailsBean. Every member is a
 * plain accessor, and log_id can only be read here.
 */
package com.bl.blwx.httpbean;

import java.util.List;

/**
 * The shared question object of the question bank. q_type is an integer as text (0 single choice, 1
 * multiple choice, 2 and up subjective). index, lastAnswer, yongShiTime and mTypeface are kept by
 * the answering screens, not sent by the server.
 */
public class ListBean {

    private String question_id;
    private String log_id;
    /**
     * Kept as text, so a caller parses it or compares strings to choose single choice, multiple
     * choice or subjective.
     */
    private String q_type;
    private String number;
    private List<String> title;
    /**
     * One inner list per entry of the outer list; a question without options leaves this null,
     * since there is no initial value.
     */
    private List<List<String>> options;
    /**
     * 1 = favourited.
     */
    private int mark;
    private String last_time;
    /**
     * No initial value, so getDetails returns null until the details are set or filled from the
     * reply.
     */
    private DetailsBean details;
    /**
     * An int, so it starts at 0 until a screen sets it.
     */
    private int index;
    private String lastAnswer;
    private String yongShiTime;
    private int mTypeface;

    public String getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }

    public String getLog_id() {
        return log_id;
    }

    public String getQ_type() {
        return q_type;
    }

    public void setQ_type(String q_type) {
        this.q_type = q_type;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public List<String> getTitle() {
        return title;
    }

    public void setTitle(List<String> title) {
        this.title = title;
    }

    public List<List<String>> getOptions() {
        return options;
    }

    public void setOptions(List<List<String>> options) {
        this.options = options;
    }

    public int getMark() {
        return mark;
    }

    public void setMark(int mark) {
        this.mark = mark;
    }

    public String getLast_time() {
        return last_time;
    }

    public void setLast_time(String last_time) {
        this.last_time = last_time;
    }

    public DetailsBean getDetails() {
        return details;
    }

    public void setDetails(DetailsBean details) {
        this.details = details;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getLastAnswer() {
        return lastAnswer;
    }

    public void setLastAnswer(String lastAnswer) {
        this.lastAnswer = lastAnswer;
    }

    public String getYongShiTime() {
        return yongShiTime;
    }

    public void setYongShiTime(String yongShiTime) {
        this.yongShiTime = yongShiTime;
    }

    public int getmTypeface() {
        return mTypeface;
    }

    public void setmTypeface(int mTypeface) {
        this.mTypeface = mTypeface;
    }
}
