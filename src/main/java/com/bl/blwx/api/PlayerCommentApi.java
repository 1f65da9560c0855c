/*
 * Lists and adds comments for a course. getPlayerComments fetches one page of comments for a
 * course id, and addPlayerComment posts new comment text with a type. Both start from the session
 * token, add their own fields, put the sign last and send the JSON body through BlwxApiService.
 * The reply reaches the callback on the main thread through an HttpObserver.
 */
package com.bl.blwx.api;

import com.bl.blwx.httpbean.BLAddPlayerCommentsBean;
import com.bl.blwx.httpbean.BLPlayerCommentsListBean;
import com.bl.blwx.network.HttpObserver;
import com.bl.blwx.network.HttpResultCallback;
import com.bl.blwx.network.RequestBodies;
import com.bl.blwx.network.RequestParams;
import com.bl.blwx.network.RetrofitClient;
import com.bl.blwx.prefs.ApiConfig;
import com.bl.blwx.prefs.BlwxApiService;
import com.bl.blwx.prefs.SessionPrefs;

public class PlayerCommentApi {

    /**
     * For page 1, pageSize 20 and course id "7", the signed body holds token, page 1, page_size
     * 20, course_id "7" and sign; none of these values is checked locally.
     */
    public void getPlayerComments(int page, int pageSize, String courseId,
                                  HttpResultCallback<BLPlayerCommentsListBean> callback) {
        RequestParams params = new RequestParams();
        params.putDeferred("token", SessionPrefs.getToken());
        params.putDeferred("page", page);
        params.putDeferred("page_size", pageSize);
        params.putDeferred("course_id", courseId);
        params.put("sign", params.toSignedString(params));

        String jsonString = params.toJsonString();
        okhttp3.RequestBody requestBody = RequestBodies.getInstance().jsonBody(jsonString);

        RetrofitClient.createRetrofit(ApiConfig.API_BASE_URL)
                .create(BlwxApiService.class)
                .getCommentList(requestBody)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new HttpObserver<>(callback));
    }

    public void addPlayerComment(String content, String courseId, int type,
                                 HttpResultCallback<BLAddPlayerCommentsBean> callback) {
        RequestParams params = new RequestParams();
        params.putDeferred("token", SessionPrefs.getToken());
        // content is sent as given, so this method does not stop empty or whitespace-only text.
        params.putDeferred("content", content);
        params.putDeferred("course_id", courseId);
        params.putDeferred("type", type);
        params.put("sign", params.toSignedString(params));

        String jsonString = params.toJsonString();
        okhttp3.RequestBody requestBody = RequestBodies.getInstance().jsonBody(jsonString);

        RetrofitClient.createRetrofit(ApiConfig.API_BASE_URL)
                .create(BlwxApiService.class)
                .addComment(requestBody)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new HttpObserver<>(callback));
    }
}
