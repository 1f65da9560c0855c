/*
 * Submits an error report on a question through QuestionFeedbackApi; the reply reaches the view as
 * a BLTiMuFanKuiBean.
 */
package com.bl.blwx.presenter;

import com.bl.blwx.api.QuestionFeedbackApi;
import com.bl.blwx.httpbean.BLTiMuFanKuiBean;
import com.bl.blwx.network.ApiCallback;
import com.bl.blwx.network.HttpResultCallback;

public class QuestionFeedbackPresenter extends BasePresenter {
    private QuestionFeedbackApi model;
    public QuestionFeedbackPresenter(ApiCallback callback) {
        this.view = callback;
        model = new QuestionFeedbackApi();
    }
    /**
     * Reports an error in a question: type holds the checked reasons, content the text.
     */
    public void submitQuestionFeedback(String questionId, String type, String content) {
        // questionId, type and content keep that order in the API call. None of them is validated,
        // and a missing view drops the report.
        if (view != null) {
            view.onRequestStart();
            model.submitQuestionFeedback(questionId, type, content,
                    new HttpResultCallback<BLTiMuFanKuiBean>(view));
        }
    }
}
