/*
 * Assembles a multipart form for a question image, holding the session token, the question id, and
 * the file under img_content named after the file.
 */
package com.bl.blwx.api;

import com.bl.blwx.httpbean.BLAddNodeImageBean;
import com.bl.blwx.network.HttpResultCallback;
import com.bl.blwx.network.RequestBodies;
import com.bl.blwx.prefs.SessionPrefs;

import java.io.File;

/**
 * 构建题目插图上传的请求体；此处不发送请求，也不调用回调
 */
public class QuestionImageUploader {

    public void uploadQuestionImage(String questionId, File imageFile,
                                    HttpResultCallback<BLAddNodeImageBean> callback) {
        // fileBody wraps imageFile through RequestBodies; this method itself does not check that
        // the file exists.
        okhttp3.RequestBody fileBody = RequestBodies.getInstance().fileBody(imageFile);

        okhttp3.MultipartBody.Builder builder = new okhttp3.MultipartBody.Builder()
                .setType(okhttp3.MultipartBody.FORM);
        builder.addFormDataPart("token", SessionPrefs.getToken());
        builder.addFormDataPart("question_id", questionId);
        builder.addFormDataPart("img_content", imageFile.getName(), fileBody);

        builder.build().parts();
    }
}
