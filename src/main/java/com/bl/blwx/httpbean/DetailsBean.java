/*
 * Holds the answer side of one question: the answer text, lists for the answer, analysis and
 * notes, counts and times as text, and a display mode. Every member is a plain get or set with no
 * checks. The list getters return the bean's own list, so changes made through them change the
 * bean.
 */
package com.bl.blwx.httpbean;

import java.util.ArrayList;
import java.util.List;

/**
 * A question's answer and analysis: daan[0] is the correct answer. mode 2 shows the analysis; it is
 * kept by the screens. The lists start empty, so a reply without them leaves them empty.
 */
public class DetailsBean {

    private String answer;
    /**
     * setDaan keeps the list it is given, not a copy, so passing null replaces the empty default
     * and getDaan then returns null.
     */
    private List<String> daan = new ArrayList<>();
    private List<String> jiexi = new ArrayList<>();
    private List<String> note = new ArrayList<>();
    private String points;
    private String answer_num;
    private String answer_false_num;
    private String answer_all_num;
    /**
     * The only count held as a number; the other counts are strings that readers must parse.
     */
    private double answer_all_true_num;
    private String answer_error;
    private String time_long;
    /**
     * Nothing in this class assigns time, so it stays null unless it is filled without a setter.
     */
    private String time;
    private String result;
    /**
     * An int, so a new bean starts at 0 until a screen sets it.
     */
    private int mode;

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public List<String> getDaan() {
        return daan;
    }

    /**
     * The same holds for setJiexi and setNote: each stores the caller's list object itself.
     */
    public void setDaan(List<String> daan) {
        this.daan = daan;
    }

    public List<String> getJiexi() {
        return jiexi;
    }

    public void setJiexi(List<String> jiexi) {
        this.jiexi = jiexi;
    }

    public List<String> getNote() {
        return note;
    }

    public void setNote(List<String> note) {
        this.note = note;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public String getAnswer_num() {
        return answer_num;
    }

    public void setAnswer_num(String answer_num) {
        this.answer_num = answer_num;
    }

    public String getAnswer_false_num() {
        return answer_false_num;
    }

    public void setAnswer_false_num(String answer_false_num) {
        this.answer_false_num = answer_false_num;
    }

    public String getAnswer_all_num() {
        return answer_all_num;
    }

    public void setAnswer_all_num(String answer_all_num) {
        this.answer_all_num = answer_all_num;
    }

    public double getAnswer_all_true_num() {
        return answer_all_true_num;
    }

    public void setAnswer_all_true_num(double answer_all_true_num) {
        this.answer_all_true_num = answer_all_true_num;
    }

    public String getAnswer_error() {
        return answer_error;
    }

    public void setAnswer_error(String answer_error) {
        this.answer_error = answer_error;
    }

    public String getTime_long() {
        return time_long;
    }

    public void setTime_long(String time_long) {
        this.time_long = time_long;
    }

    public String getTime() {
        return time;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}
