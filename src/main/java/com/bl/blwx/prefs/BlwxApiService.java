/*
 * Declares the Retrofit endpoints for lessons and live lists, learning progress, comments, member
 * profile and feedback, real-name sign-up and signing, orders and payment, downloads, banners, job
 * notices and question practice. Every method except getByUrl posts one caller-built RequestBody.
 * It returns an RxJava Observable that sends the request only on subscription and parses the reply
 * into the named bean. Paths start with "/", so Retrofit keeps only the scheme and host of the
 * base URL, and both the /api/ and the /api2/ prefixes resolve against that same host.
 */
package com.bl.blwx.prefs;

import io.reactivex.Observable;

import com.bl.blwx.httpbean.BLActivityBean;
import com.bl.blwx.httpbean.BLAddNodeBean;
import com.bl.blwx.httpbean.BLAddPersonalBean;
import com.bl.blwx.httpbean.BLAddPlayerCommentsBean;
import com.bl.blwx.httpbean.BLAddressBean;
import com.bl.blwx.httpbean.BLAdvantageBannerBean;
import com.bl.blwx.httpbean.BLBannerBean;
import com.bl.blwx.httpbean.BLBaoGaoBean;
import com.bl.blwx.httpbean.BLBuyClassBean;
import com.bl.blwx.httpbean.BLBuyClassTypeBean;
import com.bl.blwx.httpbean.BLChapterBean;
import com.bl.blwx.httpbean.BLCityBean;
import com.bl.blwx.httpbean.BLClassificationBean;
import com.bl.blwx.httpbean.BLContractBean;
import com.bl.blwx.httpbean.BLCouponBean;
import com.bl.blwx.httpbean.BLDeleteNodeImageBean;
import com.bl.blwx.httpbean.BLDetailsClassBean;
import com.bl.blwx.httpbean.BLEventBannerBean;
import com.bl.blwx.httpbean.BLFanKuiWxBean;
import com.bl.blwx.httpbean.BLFeedBackNumBean;
import com.bl.blwx.httpbean.BLForecastBean;
import com.bl.blwx.httpbean.BLIsSignBean;
import com.bl.blwx.httpbean.BLKeChengBean;
import com.bl.blwx.httpbean.BLLateBean;
import com.bl.blwx.httpbean.BLLearnLastBean;
import com.bl.blwx.httpbean.BLLishiBean;
import com.bl.blwx.httpbean.BLLookPlayerListBean;
import com.bl.blwx.httpbean.BLLuckyDrawBean;
import com.bl.blwx.httpbean.BLMessageInfoBean;
import com.bl.blwx.httpbean.BLMyChangePwBean;
import com.bl.blwx.httpbean.BLMyInformationListBean;
import com.bl.blwx.httpbean.BLMyInformationTypeListBean;
import com.bl.blwx.httpbean.BLMyOrderListBean;
import com.bl.blwx.httpbean.BLNoCardBean;
import com.bl.blwx.httpbean.BLNoticeListBean;
import com.bl.blwx.httpbean.BLNoticeSubjectBean;
import com.bl.blwx.httpbean.BLNotificationBean;
import com.bl.blwx.httpbean.BLOrderBean;
import com.bl.blwx.httpbean.BLOrderCloseBean;
import com.bl.blwx.httpbean.BLOrderDetailBean;
import com.bl.blwx.httpbean.BLPastYearSubjectBean;
import com.bl.blwx.httpbean.BLPersonalBean;
import com.bl.blwx.httpbean.BLPlayerCommentsListBean;
import com.bl.blwx.httpbean.BLServiceBannerBean;
import com.bl.blwx.httpbean.BLShiTiShouCangBean;
import com.bl.blwx.httpbean.BLSignBean;
import com.bl.blwx.httpbean.BLSubmissionBean;
import com.bl.blwx.httpbean.BLTestingBean;
import com.bl.blwx.httpbean.BLTiKuStatisticsBean;
import com.bl.blwx.httpbean.BLTiMuFanKuiBean;
import com.bl.blwx.httpbean.BLTodayLiveBean;
import com.bl.blwx.httpbean.BLTypeChangeBean;
import com.bl.blwx.httpbean.BLUpgradeBean;
import com.bl.blwx.httpbean.BLXhBean;
import com.bl.blwx.httpbean.BLYueKaoBaoGaoBean;
import com.bl.blwx.httpbean.BLYueKaoInfoBean;
import com.bl.blwx.httpbean.BLYueKaoListBean;
import com.bl.blwx.httpbean.BLlearnLogBean;
import com.bl.blwx.httpbean.MyCoursewareBean;
import com.bl.blwx.httpbean.PaperQuestionListBean;

import okhttp3.ResponseBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Url;

/**
 * Several methods share one path and differ only in the bean the reply is parsed into. getBanners,
 * getEventBanners, getAdvantageBanners and getServiceBanners all post to /api/more/banner, and
 * getActivityCount and getLuckyDraw both post to count_lucky_draw. Some beans are also shared
 * across paths. getPastYearCourseList, getChapter and getChapterByClass all parse into
 * BLChapterBean. getMindQuestions, getChapterQuestions, startPaper, getWrongQuestions and
 * getPaperQuestionList all return PaperQuestionListBean. Both live lists and both statistics calls
 * also share a bean, so changing a shared bean affects every method that uses it.
 */
public interface BlwxApiService {

    /**
     * 往年真题
     * @param formBody
     * @return
     */
    @POST("/api/lesson/pastYearList")
    Observable<BLPastYearSubjectBean> getPastYearList(@Body RequestBody formBody);
    /**
     * 往年真题科目内容
     * @param formBody
     * @return
     */
    @POST("/api/lesson/pastYearCourseList")
    Observable<BLChapterBean> getPastYearCourseList(@Body RequestBody formBody);
    /**
     * 获取课程购买类型
     *
     * @param formBody
     * @return
     */
    @POST("/api/member/buy_class")
    Observable<BLBuyClassTypeBean> getBuyClassType(@Body RequestBody formBody);

    /**
     * 获取课程章节
     *
     * @param formBody
     * @return
     */
    @POST("/api/lesson/classList")
    Observable<BLChapterBean> getChapter(@Body RequestBody formBody);

    /**
     * 获取免费课程
     *
     * @param formBody
     * @return
     */
    @POST("/api/lesson/classListOpen")
    Observable<BLChapterBean> getChapterByClass(@Body RequestBody formBody);

    /**
     * 获取课程分类
     *
     * @param formBody
     * @return
     */
    @POST("/api/lesson/type")
    Observable<BLClassificationBean> getClassification(@Body RequestBody formBody);

    /**
     * 切换课程
     *
     * @param formBody
     * @return
     */
    @POST("/api/lesson/typeChange")
    Observable<BLTypeChangeBean> getTypeChange(@Body RequestBody formBody);

    /**
     * 获取今日直播
     *
     * @param formBody
     * @return
     */
    @POST("/api/lesson/liveList")
    Observable<BLTodayLiveBean> getLiveList(@Body RequestBody formBody);


    /**
     * 获取今日直播
     *
     * @param formBody
     * @return
     */
    @POST("/api/lesson/liveListNew")
    Observable<BLTodayLiveBean> getLiveListNew(@Body RequestBody formBody);
    /**
     * 获取课程下的视频或直播
     *
     * @param formBody
     * @return
     */
    @POST("/api/lesson/classInfo")
    Observable<BLLookPlayerListBean> getClassInfo(@Body RequestBody formBody);


    /**
     * 学习历史
     *
     * @param formBody
     * @return
     */
    @POST("/api/lesson/learnLog")
    Observable<BLlearnLogBean> uploadLearnLog(@Body RequestBody formBody);


    /**
     * 接上次学习
     *
     * @param formBody
     * @return
     */
    @POST("/api/lesson/learnLast")
    Observable<BLLateBean> getLearnLast(@Body RequestBody formBody);

    /**
     * 正在学习
     *
     * @param formBody
     * @return
     */
    @POST("/api/lesson/learnList")
    Observable<BLLearnLastBean> getLearnList(@Body RequestBody formBody);


    /**
     * 获取评论列表
     *
     * @param formBody
     * @return
     */
    @POST("/api/lesson/feedback_list")
    Observable<BLPlayerCommentsListBean> getCommentList(@Body RequestBody formBody);

    /**
     * 添加评论
     *
     * @param formBody
     * @return
     */
    @POST("/api/lesson/feedback_add")
    Observable<BLAddPlayerCommentsBean> addComment(@Body RequestBody formBody);

    /**
     * 购买课程
     *
     * @param formBody
     * @return
     */
    @POST("/api/member/buyClass")
    Observable<BLBuyClassBean> getBuyClassList(@Body RequestBody formBody);

    /**
     * 编辑个人信息
     *
     * @param formBody
     * @return
     */
    @POST("/api/member/editInfo")
    Observable<BLPersonalBean> editPersonalInfo(@Body RequestBody formBody);


    /**
     * 修改登录密码
     *
     * @param formBody
     * @return
     */
    @POST("/api/member/editPwd")
    Observable<BLMyChangePwBean> changePassword(@Body RequestBody formBody);

    /**
     * 意见反馈
     *
     * @param formBody
     * @return
     */
    @POST("/api/member/feedback")
    Observable<BLFanKuiWxBean> submitFeedback(@Body RequestBody formBody);

    /**
     * 获取意见反馈消息数量
     *
     * @param formBody
     * @return
     */
    @POST("/api/member/feedbackNum")
    Observable<BLFeedBackNumBean> getFeedbackCount(@Body RequestBody formBody);

    /**
     * 获取通知列表
     *
     * @param formBody
     * @return
     */
    @POST("/api/member/message_list")
    Observable<BLNotificationBean> getNotificationList(@Body RequestBody formBody);

    /**
     * 获取通知详情
     *
     * @param formBody
     * @return
     */
    @POST("/api/member/message_info")
    Observable<BLMessageInfoBean> getMessageInfo(@Body RequestBody formBody);

    /**
     * 是否签到
     *
     * @param formBody
     * @return
     */
    @POST("/api/eqb/isSign")
    Observable<BLIsSignBean> getSignStatus(@Body RequestBody formBody);


    /**
     * 添加个人信息
     *
     * @param formBody
     * @return
     */
    @POST("/api/eqb/addPersonal")
    Observable<BLAddPersonalBean> addPersonal(@Body RequestBody formBody);


    /**
     * 我要报考实名认证
     *
     * @param formBody
     * @return
     */
    @POST("/api/eqb/realName")
    Observable<BLTestingBean> openTesting(@Body RequestBody formBody);


    /**
     * 我要报考实名认证合同
     *
     * @param formBody
     * @return
     */
    @POST("/api/eqb/contract")
    Observable<BLContractBean> getContract(@Body RequestBody formBody);

    /**
     * 获取押题卷报告
     *
     * @param formBody
     * @return
     */
    @POST("/api/question/forecast")
    Observable<BLForecastBean> getForecast(@Body RequestBody formBody);

    @GET
    Call<ResponseBody> getByUrl(@Url String path);

    /**
     * 我要报考实名认证签到
     *
     * @param formBody
     * @return
     */
    @POST("/api/eqb/sign")
    Observable<BLSignBean> sign(@Body RequestBody formBody);

    /**
     * 获取版本信息
     *
     * @param formBody
     * @return
     */
    @POST("/index/api/version")
    Observable<BLUpgradeBean> checkUpgrade(@Body RequestBody formBody);


    /**
     * 获取课程的详细信息
     *
     * @param formBody
     * @return
     */
    @POST("/api/lesson/classWebInfo")
    Observable<BLDetailsClassBean> getClassWebInfo(@Body RequestBody formBody);

    /**
     * 课程支付
     *
     * @param formBody
     * @return
     */
    @POST("/api/lesson/pay")
    Observable<BLXhBean> payClass(@Body RequestBody formBody);

    /**
     * 课程订单购买
     *
     * @param formBody
     * @return
     */
    @POST("/api2/lesson/buy")
    Observable<BLOrderBean> buyLesson(@Body RequestBody formBody);

    /**
     * 获取课程下的课件
     *
     * @param formBody
     * @return
     */
    @POST("/api/lesson/courseWareList")
    Observable<MyCoursewareBean> getCoursewareList(@Body RequestBody formBody);

    /**
     * 信息下载地区
     *
     * @param formBody
     * @return
     */
    @POST("/api/more/cityList")
    Observable<BLCityBean> getCityList(@Body RequestBody formBody);

    /**
     * 获取我的下载科目
     *
     * @param formBody
     * @return
     */
    @POST("/api/more/downTypelist")
    Observable<BLMyInformationTypeListBean> getDownloadTypeList(@Body RequestBody formBody);


    /**
     * 获取我的下载
     *
     * @param formBody
     * @return
     */
    @POST("/api/more/downList")
    Observable<BLMyInformationListBean> getDownloadList(@Body RequestBody formBody);

    /**
     * 查询地址
     *
     * @param formBody
     * @return
     */
    @POST("/api2/lesson/done")
    Observable<BLAddressBean> submitAddress(@Body RequestBody formBody);

    /**
     * 支付查询
     *
     * @param formBody
     * @return
     */
    @POST("/api/lesson/order_query_lb")
    Observable<BLNoCardBean> queryOrderNoCard(@Body RequestBody formBody);

    /**
     * 订单列表
     *
     * @param formBody
     * @return
     */
    @POST("/api2/member/orderList")
    Observable<BLMyOrderListBean> getOrderList(@Body RequestBody formBody);

    /**
     * 订单详情查询
     *
     * @param formBody
     * @return
     */
    @POST("/api2/member/orderDetail")
    Observable<BLOrderDetailBean> getOrderDetail(@Body RequestBody formBody);

    /**
     * 关闭订单
     *
     * @param formBody
     * @return
     */
    @POST("/api/member/orderClose")
    Observable<BLOrderCloseBean> closeOrder(@Body RequestBody formBody);

    /**
     * 抽奖次数查询
     *
     * @param formBody
     * @return
     */
    @POST("/api/activity/count_lucky_draw")
    Observable<BLActivityBean> getActivityCount(@Body RequestBody formBody);

    /**
     * 优惠劵
     *
     * @param formBody
     * @return
     */
    @POST("/api/member/prize_list")
    Observable<BLCouponBean> getPrizeList(@Body RequestBody formBody);


    /**
     * 课程首页Banner
     *
     * @param formBody
     * @return
     */
    @POST("/api/more/banner")
    Observable<BLBannerBean> getBanners(@Body RequestBody formBody);
    /**
     * 活动Banner
     *
     * @param formBody
     * @return
     */
    @POST("/api/more/banner")
    Observable<BLEventBannerBean> getEventBanners(@Body RequestBody formBody);
    /**
     * 获取抽奖次数
     *
     * @param formBody
     * @return
     */
    @POST("/api/activity/count_lucky_draw")
    Observable<BLLuckyDrawBean> getLuckyDraw(@Body RequestBody formBody);

    /**
     * 优势页Banner
     *
     * @param formBody
     * @return
     */
    @POST("/api/more/banner")
    Observable<BLAdvantageBannerBean> getAdvantageBanners(@Body RequestBody formBody);

    /**
     * 服务页Banner
     *
     * @param formBody
     * @return
     */
    @POST("/api/more/banner")
    Observable<BLServiceBannerBean> getServiceBanners(@Body RequestBody formBody);

    /**
     * 招聘频道科目
     *
     * @param formBody
     * @return
     */
    @POST("/api/more/web_job_type")
    Observable<BLNoticeSubjectBean> getNoticeSubjects(@Body RequestBody formBody);

    /**
     * 招聘频道信息列表
     *
     * @param formBody
     * @return
     */
    @POST("/api/more/web_job_list")
    Observable<BLNoticeListBean> getNoticeList(@Body RequestBody formBody);

    /**
     * 是否提交资料
     *
     * @param formBody
     * @return
     */
    @POST("/api/member/is_sign_materials")
    Observable<BLSubmissionBean> getSubmissionStatus(@Body RequestBody formBody);

    /**
     * 模拟练习
     *
     * @param formBody
     * @return
     */
    @POST("/api/question/mind")
    Observable<PaperQuestionListBean> getMindQuestions(@Body RequestBody formBody);

    /**
     * 按章节练习
     *
     * @param formBody
     * @return
     */
    @POST("/api/question/chapterQuestion")
    Observable<PaperQuestionListBean> getChapterQuestions(@Body RequestBody formBody);

    /**
     * 执行考试
     *
     * @param formBody
     * @return
     */
    @POST("/api/question/start_new_question_paper")
    Observable<PaperQuestionListBean> startPaper(@Body RequestBody formBody);

    /**
     * 试题收藏
     *
     * @param formBody
     * @return
     */
    @POST("/api/question/mark")
    Observable<BLShiTiShouCangBean> markQuestion(@Body RequestBody formBody);

    /**
     * 试题纠错
     *
     * @param formBody
     * @return
     */
    @POST("/api/question/feedback")
    Observable<BLTiMuFanKuiBean> submitQuestionFeedback(@Body RequestBody formBody);

    /**
     * 添加笔记
     *
     * @param formBody
     * @return
     */
    @POST("/api/question/note")
    Observable<BLAddNodeBean> addNode(@Body RequestBody formBody);

    /**
     * 获取题库统计
     *
     * @param formBody
     * @return
     */
    @POST("/api/question/questionTJ")
    Observable<BLTiKuStatisticsBean> getQuestionStats(@Body RequestBody formBody);

    /**
     * 获取题库统计
     *
     * @param formBody
     * @return
     */
    @POST("/api/question/NewQuestionTj")
    Observable<BLTiKuStatisticsBean> getNewQuestionStats(@Body RequestBody formBody);

    /**
     * 删除笔记图片
     *
     * @param formBody
     * @return
     */
    @POST("/api/question/noteImgDel")
    Observable<BLDeleteNodeImageBean> deleteNoteImage(@Body RequestBody formBody);

    /**
     * 错题再练
     *
     * @param formBody
     * @return
     */
    @POST("/api/question/wrong")
    Observable<PaperQuestionListBean> getWrongQuestions(@Body RequestBody formBody);

    /**
     * 获取历史
     *
     * @param formBody
     * @return
     */
    @POST("/api/question/history")
    Observable<BLLishiBean> getHistory(@Body RequestBody formBody);

    /**
     * 获取报告
     *
     * @param formBody
     * @return
     */
    @POST("/api2/question/report")
    Observable<BLBaoGaoBean> getBaoGao(@Body RequestBody formBody);

    /**
     * 最新的岳考后的报告
     *
     * @param formBody
     * @return
     */

    @POST("/api/question/test_report")
    Observable<BLYueKaoBaoGaoBean> getYueKaoBaoGao(@Body RequestBody formBody);

    /**
     * 获取更多试题
     *
     * @param formBody
     * @return
     */
    @POST("/api/question/moreList")
    Observable<PaperQuestionListBean> getPaperQuestionList(@Body RequestBody formBody);

    /**
     * 岳考列表
     *
     * @param formBody
     * @return
     */
    @POST("/api/question/new_question_paper_list")
    Observable<BLYueKaoListBean> getYueKaoList(@Body RequestBody formBody);

    /**
     * 岳考详情
     *
     * @param formBody
     * @return
     */
    @POST("/api/question/new_question_paper_info")
    Observable<BLYueKaoInfoBean> getYueKaoInfo(@Body RequestBody formBody);

    /**
     * 获取课程列表
     *
     * @param formBody
     * @return
     */
    @POST("/api/lesson/classWebList")
    Observable<BLKeChengBean> getClassWebList(@Body RequestBody formBody);

}
