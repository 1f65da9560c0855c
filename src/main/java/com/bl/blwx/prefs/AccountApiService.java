/*
 * Declares the Retrofit endpoints for account actions (phone code, login, register, two-step
 * password reset, cancellation) and for chapter questions and answer submission. The non-multipart
 * calls take a caller-built RequestBody as the whole request body and return RxJava Observables,
 * which send the request only when subscribed. The three multipart image uploads return a Retrofit
 * Call, which is sent only on execute() or enqueue(). Each path starts with "/", so Retrofit keeps
 * only the scheme and host of the base URL and drops any path the base URL has.
 */
package com.bl.blwx.prefs;

import io.reactivex.Observable;

import com.bl.blwx.httpbean.BLAddNodeImageBean;
import com.bl.blwx.httpbean.BLLoginBean;
import com.bl.blwx.httpbean.BLOffsBean;
import com.bl.blwx.httpbean.BLPhoneCode;
import com.bl.blwx.httpbean.BLRegisterBean;
import com.bl.blwx.httpbean.BLResetPwdOneBean;
import com.bl.blwx.httpbean.BLResetPwdTwoBean;
import com.bl.blwx.httpbean.BLUpAllAnswerBean;
import com.bl.blwx.httpbean.BLUpDataImageBean;
import com.bl.blwx.httpbean.BLUpUserAnswerBean;
import com.bl.blwx.httpbean.BLYueKaoUpAllAnswerBean;
import com.bl.blwx.httpbean.BLZhangJieListBean;
import com.bl.blwx.httpbean.BLZhenTiBean;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * getZhangJieList and getZhenTiList post to the same chapter path and differ only in the bean that
 * the reply is parsed into. uploadNoteImage and uploadHeadImage both parse into
 * BLAddNodeImageBean. uploadAllAnswers posts to answerAll and uploadYueKaoAnswers to answer_all;
 * these are separate paths that differ only in spelling.
 */
public interface AccountApiService {


    /**
     * 获取验证码
     */
    @POST("/api/member/getPhoneCode")
    Observable<BLPhoneCode> getPhoneCode(@Body RequestBody formBody);

    /**
     * 笔记图片上传
     */
    @Multipart
    @POST("/api/question/noteImg")
    Call<BLAddNodeImageBean> uploadNoteImage(@Part List<MultipartBody.Part> part);

    /**
     * 登录
     */
    @POST("/api/member/login")
    Observable<BLLoginBean> login(@Body RequestBody formBody);

    /**
     * 上传报错截图
    */
    @Multipart
    @POST("/api/question/upload_pic")
    Call<BLUpDataImageBean> uploadPic(@Part List<MultipartBody.Part> part);

    /**
     * 注销
     */
    @POST("/api/member/member_cancellation")
    Observable<BLOffsBean> cancelMembership(@Body RequestBody formBody);

    /**
     * 修改头像
     */
    @Multipart
    @POST("/api/member/headImg")
    Call<BLAddNodeImageBean> uploadHeadImage(@Part List<MultipartBody.Part> part);

    /**
     * 注册
     */
    @POST("/api/member/register")
    Observable<BLRegisterBean> register(@Body RequestBody formBody);

    /**
     * 忘记密码验证手机
     */
    @POST("/api/member/resetPwdOne")
    Observable<BLResetPwdOneBean> resetPasswordStepOne(@Body RequestBody formBody);

    /**
     * 输入新密码
     */
    @POST("/api/member/resetPwdTwo")
    Observable<BLResetPwdTwoBean> resetPasswordStepTwo(@Body RequestBody formBody);

    /**
     * 获取章节列表
     */
    @POST("/api/question/chapter")
    Observable<BLZhangJieListBean>  getZhangJieList(@Body RequestBody formBody);
    /**
     * 获取试题列表
     */
    @POST("/api/question/chapter")
    Observable<BLZhenTiBean> getZhenTiList(@Body RequestBody formBody);

    /**
     * 提交答案
     */
    @POST("/api/question/answer")
    Observable<BLUpUserAnswerBean> uploadAnswer(@Body RequestBody formBody);

    /**
     * 提交所有答案
     */
    @POST("/api/question/answerAll")
    Observable<BLUpAllAnswerBean> uploadAllAnswers(@Body RequestBody formBody);

    /**
     * 提交岳考所有答案
     */
    @POST("/api/question/answer_all")
    Observable<BLYueKaoUpAllAnswerBean> uploadYueKaoAnswers(@Body RequestBody formBody);


}
