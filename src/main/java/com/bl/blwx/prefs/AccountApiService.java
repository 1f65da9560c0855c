package com.bl.blwx.prefs;

import b.a.ab;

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
import okhttp3.ac;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface AccountApiService {


    /**
     * 获取验证码
     */
    @POST("/api/member/getPhoneCode")
    ab<BLPhoneCode> getPhoneCode(@Body ac formBody);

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
    ab<BLLoginBean> login(@Body ac formBody);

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
    ab<BLOffsBean> cancelMembership(@Body ac formBody);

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
    ab<BLRegisterBean> register(@Body ac formBody);

    /**
     * 忘记密码验证手机
     */
    @POST("/api/member/resetPwdOne")
    ab<BLResetPwdOneBean> resetPasswordStepOne(@Body ac formBody);

    /**
     * 输入新密码
     */
    @POST("/api/member/resetPwdTwo")
    ab<BLResetPwdTwoBean> resetPasswordStepTwo(@Body ac formBody);

    /**
     * 获取章节列表
     */
    @POST("/api/question/chapter")
    ab<BLZhangJieListBean>  getChapterList(@Body ac formBody);
    /**
     * 获取试题列表
     */
    @POST("/api/question/chapter")
    ab<BLZhenTiBean> getExamPaper(@Body ac formBody);

    /**
     * 提交答案
     */
    @POST("/api/question/answer")
    ab<BLUpUserAnswerBean> submitAnswer(@Body ac formBody);

    /**
     * 提交所有答案
     */
    @POST("/api/question/answerAll")
    ab<BLUpAllAnswerBean> submitAllAnswers(@Body ac formBody);

    /**
     * 提交岳考所有答案
     */
    @POST("/api/question/answer_all")
    ab<BLYueKaoUpAllAnswerBean> submitYueKaoAnswers(@Body ac formBody);


}
