package com.bl.blwx.listener.answer;

import com.bl.blwx.httpbean.ListBean;

/**
 * Answer events of a question page, handled by the answering screen. The pages and their option
 * lists report them under their own names (upAnswer, onViewAnalysis, uploadAnswer,
 * onChooseAnswerImage), which lead to the screen's handlers below.
 */
public interface UpAnswerListener {

    /**
     * Sends the question's answer to the server; the reply switches the page to its analysis.
     */
    void onSubmitAnswer(ListBean listBean, int position, String localAnswer);

    /**
     * Picks an image as the answer of a subjective question: 1 is the camera, 2 the album.
     */
    void onImagePicked(String questionId, int select);

    default void onNothing(int result, int viewIndex, int position, String tag) {
    }

    /**
     * "查看解析" on a choice page.
     */
    default void upAnswer(ListBean listBean, int position, String answer) {
        onSubmitAnswer(listBean, position, answer);
    }

    /**
     * "查看解析" on a subjective page.
     */
    default void onViewAnalysis(ListBean listBean, int position, String answer) {
        onSubmitAnswer(listBean, position, answer);
    }

    /**
     * A single-choice tap in practice mode, sent at once.
     */
    default void uploadAnswer(ListBean listBean, int position, String answer) {
        onSubmitAnswer(listBean, position, answer);
    }

    default void onChooseAnswerImage(String questionId, int select) {
        onImagePicked(questionId, select);
    }
}
