/*
 * Fetches chapter data for a class through two BlwxApiService endpoints, each taking a signed JSON
 * body of token plus class id. getChapter always sends class_id. getChapterByClass sends it only
 * when the id is non-empty. Both run on the io scheduler and deliver a BLChapterBean to the
 * callback on the main thread.
 */
package com.bl.blwx.api;

import android.text.TextUtils;

import com.bl.blwx.httpbean.BLChapterBean;
import com.bl.blwx.network.HttpObserver;
import com.bl.blwx.network.HttpResultCallback;
import com.bl.blwx.network.RequestBodies;
import com.bl.blwx.network.RequestParams;
import com.bl.blwx.network.RetrofitClient;
import com.bl.blwx.prefs.ApiConfig;
import com.bl.blwx.prefs.BlwxApiService;
import com.bl.blwx.prefs.SessionPrefs;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.RequestBody;

/**
 * 章节接口
 */

public class ChapterApi2 {

    /**
     * class_id is put unconditionally, so a null or empty classId is still passed to putDeferred
     * as given.
     */
    public void getChapter(String classId, final HttpResultCallback<BLChapterBean> callback) {
        RequestParams params = new RequestParams();
        params.putDeferred("token", SessionPrefs.getToken());
        params.putDeferred("class_id", classId);
        params.put("sign", params.toSignedString(params));
        String jsonString = params.toJsonString();

        RequestBody body = RequestBodies.getInstance().jsonBody(jsonString);
        RetrofitClient.createRetrofit(ApiConfig.API_BASE_URL)
                .create(BlwxApiService.class)
                .getChapter(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpObserver<>(callback));
    }

    public void getChapterByClass(String classId, final HttpResultCallback<BLChapterBean> callback) {
        RequestParams params = new RequestParams();
        params.putDeferred("token", SessionPrefs.getToken());
        // When classId is null or empty the class_id key is left out, so the sign and JSON hold
        // only the token. For example, "" yields a body of token and sign, while "12" adds
        // class_id.
        if(!TextUtils.isEmpty(classId)){
            params.putDeferred("class_id", classId);
        }
        params.put("sign", params.toSignedString(params));
        String jsonString = params.toJsonString();

        RequestBody body = RequestBodies.getInstance().jsonBody(jsonString);
        RetrofitClient.createRetrofit(ApiConfig.API_BASE_URL)
                .create(BlwxApiService.class)
                .getChapterByClass(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpObserver<>(callback));
    }
}
