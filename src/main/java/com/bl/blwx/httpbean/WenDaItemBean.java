package com.bl.blwx.httpbean;

/**
 * One entry of the live Q&A. An entry with an answer owner shows as an answer, any other as a
 * question. Times are seconds since the epoch.
 */
public class WenDaItemBean {

    private String questionId;
    private String questionOwner;
    private String question;
    private int questionTime;
    private String answerOwner;
    private String answer;
    private int answerTime;

    /**
     * A question the member has just asked.
     */
    public WenDaItemBean(String questionId, String questionOwner, String question, int questionTime) {
        this.questionId = questionId;
        this.questionOwner = questionOwner;
        this.question = question;
        this.questionTime = questionTime;
    }

    /**
     * An entry from the room's Q&A: the sender owns the question. The entry names no answerer,
     * so it shows as a question.
     */
    public WenDaItemBean(String qaId, String optionId, String nickName, String pic, String question, String answer,
                         int status, int optionCount, long time, boolean isTeacher) {
        this.questionId = qaId;
        this.questionOwner = nickName;
        this.question = question;
        this.answer = answer;
        this.questionTime = (int) time;
        this.answerTime = (int) time;
    }

    public String getQuestionId() {
        return questionId;
    }

    public String getQuestionOwner() {
        return questionOwner;
    }

    public String getQuestion() {
        return question;
    }

    public int getQuestionTime() {
        return questionTime;
    }

    public String getAnswerOwner() {
        return answerOwner;
    }

    public String getAnswer() {
        return answer;
    }

    public int getAnswerTime() {
        return answerTime;
    }
}
