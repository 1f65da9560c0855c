package com.bl.blwx.prefs;

import b.a.ab;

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
import okhttp3.ac;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface BlwxApiService {

    /**
     * 往年真题
     * @param formBody
     * @return
     */
    @POST("/api/lesson/pastYearList")
    ab<BLPastYearSubjectBean> getPastYearList(@Body ac formBody);
    /**
     * 往年真题科目内容
     * @param formBody
     * @return
     */
    @POST("/api/lesson/pastYearCourseList")
    ab<BLChapterBean> getPastYearCourseList(@Body ac formBody);
    /**
     * 获取课程购买类型
     *
     * @param formBody
     * @return
     */
    @POST("/api/member/buy_class")
    ab<BLBuyClassTypeBean> getBuyClassType(@Body ac formBody);

    /**
     * 获取课程章节
     *
     * @param formBody
     * @return
     */
    @POST("/api/lesson/classList")
    ab<BLChapterBean> getClassList(@Body ac formBody);

    /**
     * 获取免费课程
     *
     * @param formBody
     * @return
     */
    @POST("/api/lesson/classListOpen")
    ab<BLChapterBean> getOpenClassList(@Body ac formBody);

    /**
     * 获取课程分类
     *
     * @param formBody
     * @return
     */
    @POST("/api/lesson/type")
    ab<BLClassificationBean> getClassification(@Body ac formBody);

    /**
     * 切换课程
     *
     * @param formBody
     * @return
     */
    @POST("/api/lesson/typeChange")
    ab<BLTypeChangeBean> changeType(@Body ac formBody);

    /**
     * 获取今日直播
     *
     * @param formBody
     * @return
     */
    @POST("/api/lesson/liveList")
    ab<BLTodayLiveBean> getLiveList(@Body ac formBody);


    /**
     * 获取今日直播
     *
     * @param formBody
     * @return
     */
    @POST("/api/lesson/liveListNew")
    ab<BLTodayLiveBean> getLiveListNew(@Body ac formBody);
    /**
     * 获取课程下的视频或直播
     *
     * @param formBody
     * @return
     */
    @POST("/api/lesson/classInfo")
    ab<BLLookPlayerListBean> getClassInfo(@Body ac formBody);


    /**
     * 学习历史
     *
     * @param formBody
     * @return
     */
    @POST("/api/lesson/learnLog")
    ab<BLlearnLogBean> getLearnLog(@Body ac formBody);


    /**
     * 接上次学习
     *
     * @param formBody
     * @return
     */
    @POST("/api/lesson/learnLast")
    ab<BLLateBean> getLearnLast(@Body ac formBody);

    /**
     * 正在学习
     *
     * @param formBody
     * @return
     */
    @POST("/api/lesson/learnList")
    ab<BLLearnLastBean> getLearnList(@Body ac formBody);


    /**
     * 获取评论列表
     *
     * @param formBody
     * @return
     */
    @POST("/api/lesson/feedback_list")
    ab<BLPlayerCommentsListBean> getCommentList(@Body ac formBody);

    /**
     * 添加评论
     *
     * @param formBody
     * @return
     */
    @POST("/api/lesson/feedback_add")
    ab<BLAddPlayerCommentsBean> addComment(@Body ac formBody);

    /**
     * 购买课程
     *
     * @param formBody
     * @return
     */
    @POST("/api/member/buyClass")
    ab<BLBuyClassBean> buyClass(@Body ac formBody);

    /**
     * 编辑个人信息
     *
     * @param formBody
     * @return
     */
    @POST("/api/member/editInfo")
    ab<BLPersonalBean> editPersonalInfo(@Body ac formBody);


    /**
     * 修改登录密码
     *
     * @param formBody
     * @return
     */
    @POST("/api/member/editPwd")
    ab<BLMyChangePwBean> changePassword(@Body ac formBody);

    /**
     * 意见反馈
     *
     * @param formBody
     * @return
     */
    @POST("/api/member/feedback")
    ab<BLFanKuiWxBean> submitFeedback(@Body ac formBody);

    /**
     * 获取意见反馈消息数量
     *
     * @param formBody
     * @return
     */
    @POST("/api/member/feedbackNum")
    ab<BLFeedBackNumBean> getFeedbackCount(@Body ac formBody);

    /**
     * 获取通知列表
     *
     * @param formBody
     * @return
     */
    @POST("/api/member/message_list")
    ab<BLNotificationBean> getNotificationList(@Body ac formBody);

    /**
     * 获取通知详情
     *
     * @param formBody
     * @return
     */
    @POST("/api/member/message_info")
    ab<BLMessageInfoBean> getMessageInfo(@Body ac formBody);

    /**
     * 是否签到
     *
     * @param formBody
     * @return
     */
    @POST("/api/eqb/isSign")
    ab<BLIsSignBean> getSignStatus(@Body ac formBody);


    /**
     * 添加个人信息
     *
     * @param formBody
     * @return
     */
    @POST("/api/eqb/addPersonal")
    ab<BLAddPersonalBean> addPersonal(@Body ac formBody);


    /**
     * 我要报考实名认证
     *
     * @param formBody
     * @return
     */
    @POST("/api/eqb/realName")
    ab<BLTestingBean> submitRealName(@Body ac formBody);


    /**
     * 我要报考实名认证合同
     *
     * @param formBody
     * @return
     */
    @POST("/api/eqb/contract")
    ab<BLContractBean> getContract(@Body ac formBody);

    /**
     * 获取押题卷报告
     *
     * @param formBody
     * @return
     */
    @POST("/api/question/forecast")
    ab<BLForecastBean> getForecast(@Body ac formBody);

    @GET("{path}")
    Call<ResponseBody> getByUrl(@Path("path") String path);

    /**
     * 我要报考实名认证签到
     *
     * @param formBody
     * @return
     */
    @POST("/api/eqb/sign")
    ab<BLSignBean> sign(@Body ac formBody);

    /**
     * 获取版本信息
     *
     * @param formBody
     * @return
     */
    @POST("/index/api/version")
    ab<BLUpgradeBean> getUpgrade(@Body ac formBody);


    /**
     * 获取课程的详细信息
     *
     * @param formBody
     * @return
     */
    @POST("/api/lesson/classWebInfo")
    ab<BLDetailsClassBean> getClassWebInfo(@Body ac formBody);

    /**
     * 课程支付
     *
     * @param formBody
     * @return
     */
    @POST("/api/lesson/pay")
    ab<BLXhBean> payClass(@Body ac formBody);

    /**
     * 课程订单购买
     *
     * @param formBody
     * @return
     */
    @POST("/api2/lesson/buy")
    ab<BLOrderBean> buyLesson(@Body ac formBody);

    /**
     * 获取课程下的课件
     *
     * @param formBody
     * @return
     */
    @POST("/api/lesson/courseWareList")
    ab<MyCoursewareBean> getCoursewareList(@Body ac formBody);

    /**
     * 信息下载地区
     *
     * @param formBody
     * @return
     */
    @POST("/api/more/cityList")
    ab<BLCityBean> getCityList(@Body ac formBody);

    /**
     * 获取我的下载科目
     *
     * @param formBody
     * @return
     */
    @POST("/api/more/downTypelist")
    ab<BLMyInformationTypeListBean> getDownloadTypeList(@Body ac formBody);


    /**
     * 获取我的下载
     *
     * @param formBody
     * @return
     */
    @POST("/api/more/downList")
    ab<BLMyInformationListBean> getDownloadList(@Body ac formBody);

    /**
     * 查询地址
     *
     * @param formBody
     * @return
     */
    @POST("/api2/lesson/done")
    ab<BLAddressBean> completeLesson(@Body ac formBody);

    /**
     * 支付查询
     *
     * @param formBody
     * @return
     */
    @POST("/api/lesson/order_query_lb")
    ab<BLNoCardBean> queryOrderNoCard(@Body ac formBody);

    /**
     * 订单列表
     *
     * @param formBody
     * @return
     */
    @POST("/api2/member/orderList")
    ab<BLMyOrderListBean> getOrderList(@Body ac formBody);

    /**
     * 订单详情查询
     *
     * @param formBody
     * @return
     */
    @POST("/api2/member/orderDetail")
    ab<BLOrderDetailBean> getOrderDetail(@Body ac formBody);

    /**
     * 关闭订单
     *
     * @param formBody
     * @return
     */
    @POST("/api/member/orderClose")
    ab<BLOrderCloseBean> closeOrder(@Body ac formBody);

    /**
     * 抽奖次数查询
     *
     * @param formBody
     * @return
     */
    @POST("/api/activity/count_lucky_draw")
    ab<BLActivityBean> getActivityCount(@Body ac formBody);

    /**
     * 优惠劵
     *
     * @param formBody
     * @return
     */
    @POST("/api/member/prize_list")
    ab<BLCouponBean> getPrizeList(@Body ac formBody);


    /**
     * 课程首页Banner
     *
     * @param formBody
     * @return
     */
    @POST("/api/more/banner")
    ab<BLBannerBean> getBanner(@Body ac formBody);
    /**
     * 活动Banner
     *
     * @param formBody
     * @return
     */
    @POST("/api/more/banner")
    ab<BLEventBannerBean> getEventBanner(@Body ac formBody);
    /**
     * 获取抽奖次数
     *
     * @param formBody
     * @return
     */
    @POST("/api/activity/count_lucky_draw")
    ab<BLLuckyDrawBean> getLuckyDrawCount(@Body ac formBody);

    /**
     * 优势页Banner
     *
     * @param formBody
     * @return
     */
    @POST("/api/more/banner")
    ab<BLAdvantageBannerBean> getAdvantageBanner(@Body ac formBody);

    /**
     * 服务页Banner
     *
     * @param formBody
     * @return
     */
    @POST("/api/more/banner")
    ab<BLServiceBannerBean> getServiceBanner(@Body ac formBody);

    /**
     * 招聘频道科目
     *
     * @param formBody
     * @return
     */
    @POST("/api/more/web_job_type")
    ab<BLNoticeSubjectBean> getNoticeSubjects(@Body ac formBody);

    /**
     * 招聘频道信息列表
     *
     * @param formBody
     * @return
     */
    @POST("/api/more/web_job_list")
    ab<BLNoticeListBean> getNoticeList(@Body ac formBody);

    /**
     * 是否提交资料
     *
     * @param formBody
     * @return
     */
    @POST("/api/member/is_sign_materials")
    ab<BLSubmissionBean> getSubmissionStatus(@Body ac formBody);

    /**
     * 模拟练习
     *
     * @param formBody
     * @return
     */
    @POST("/api/question/mind")
    ab<PaperQuestionListBean> getMindQuestions(@Body ac formBody);

    /**
     * 按章节练习
     *
     * @param formBody
     * @return
     */
    @POST("/api/question/chapterQuestion")
    ab<PaperQuestionListBean> getChapterQuestions(@Body ac formBody);

    /**
     * 执行考试
     *
     * @param formBody
     * @return
     */
    @POST("/api/question/start_new_question_paper")
    ab<PaperQuestionListBean> startPaper(@Body ac formBody);

    /**
     * 试题收藏
     *
     * @param formBody
     * @return
     */
    @POST("/api/question/mark")
    ab<BLShiTiShouCangBean> markQuestion(@Body ac formBody);

    /**
     * 试题纠错
     *
     * @param formBody
     * @return
     */
    @POST("/api/question/feedback")
    ab<BLTiMuFanKuiBean> submitQuestionFeedback(@Body ac formBody);

    /**
     * 添加笔记
     *
     * @param formBody
     * @return
     */
    @POST("/api/question/note")
    ab<BLAddNodeBean> addNote(@Body ac formBody);

    /**
     * 获取题库统计
     *
     * @param formBody
     * @return
     */
    @POST("/api/question/questionTJ")
    ab<BLTiKuStatisticsBean> getQuestionStats(@Body ac formBody);

    /**
     * 获取题库统计
     *
     * @param formBody
     * @return
     */
    @POST("/api/question/NewQuestionTj")
    ab<BLTiKuStatisticsBean> getNewQuestionStats(@Body ac formBody);

    /**
     * 删除笔记图片
     *
     * @param formBody
     * @return
     */
    @POST("/api/question/noteImgDel")
    ab<BLDeleteNodeImageBean> deleteNoteImage(@Body ac formBody);

    /**
     * 错题再练
     *
     * @param formBody
     * @return
     */
    @POST("/api/question/wrong")
    ab<PaperQuestionListBean> getWrongQuestions(@Body ac formBody);

    /**
     * 获取历史
     *
     * @param formBody
     * @return
     */
    @POST("/api/question/history")
    ab<BLLishiBean> getHistory(@Body ac formBody);

    /**
     * 获取报告
     *
     * @param formBody
     * @return
     */
    @POST("/api2/question/report")
    ab<BLBaoGaoBean> getReport(@Body ac formBody);

    /**
     * 最新的岳考后的报告
     *
     * @param formBody
     * @return
     */

    @POST("/api/question/test_report")
    ab<BLYueKaoBaoGaoBean> getTestReport(@Body ac formBody);

    /**
     * 获取更多试题
     *
     * @param formBody
     * @return
     */
    @POST("/api/question/moreList")
    ab<PaperQuestionListBean> getMoreQuestions(@Body ac formBody);

    /**
     * 岳考列表
     *
     * @param formBody
     * @return
     */
    @POST("/api/question/new_question_paper_list")
    ab<BLYueKaoListBean> getPaperList(@Body ac formBody);

    /**
     * 岳考详情
     *
     * @param formBody
     * @return
     */
    @POST("/api/question/new_question_paper_info")
    ab<BLYueKaoInfoBean> getPaperInfo(@Body ac formBody);

    /**
     * 获取课程列表
     *
     * @param formBody
     * @return
     */
    @POST("/api/lesson/classWebList")
    ab<BLKeChengBean> getClassWebList(@Body ac formBody);

}
