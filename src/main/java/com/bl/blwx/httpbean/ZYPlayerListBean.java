package com.bl.blwx.httpbean;

/**
 * A row of the player's lesson list; recod marks the one playing.
 */
public class ZYPlayerListBean {

    private String lessonName;
    private int postion;
    private boolean recod;

    public String getLessonName() {
        return lessonName;
    }

    public void setLessonName(String lessonName) {
        this.lessonName = lessonName;
    }

    public void setPostion(int postion) {
        this.postion = postion;
    }

    public boolean isRecod() {
        return recod;
    }

    public void setRecod(boolean recod) {
        this.recod = recod;
    }
}
