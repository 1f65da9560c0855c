package com.bl.blwx.listener.exam;

/**
 * An option picked on a question page. answerType "0" (practice) keeps the page; otherwise a
 * single-choice answer moves on to the next question.
 */
public interface AnswerChangeListener {

    void onAnswerSelected(int position, String answer, String answerType);

    /**
     * The option list reports the change under this name.
     */
    default void onAnswerChanged(int position, String answer, String answerType) {
        onAnswerSelected(position, answer, answerType);
    }
}
