package com.bl.blwx.listener.answer;

/**
 * Moves the answering screen on from the current question.
 */
public interface NextQuestionListener {

    /**
     * Goes to the next question, or opens the answer card on the last one.
     */
    void onTimeFinish(int position);

    /**
     * Reported by the question pager after a single-choice answer in exam mode.
     */
    default void toNextQuestion(int position) {
        onTimeFinish(position);
    }
}
