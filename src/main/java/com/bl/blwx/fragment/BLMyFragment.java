/*
 * Drives a personal-center screen: it binds header, profile, recent-viewing and menu views, fades
 * the title bar in as the page scrolls, and routes menu taps to other activities, sending
 * logged-out users to the login screen for most of them. Data comes from SessionPrefs, the
 * download task database and three presenters. Presenter results return through onDataLoaded,
 * which branches on the bean type to fill the recent recorded and live entries, the agreement row
 * and the unread badge. The state stored there (classInfo, liveInfo, agreementUrl, pastYearType)
 * is read later by the click handler. Reloads go through loadData, started by a broadcast or by
 * needRefresh on resume.
 */
package com.bl.blwx.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bl.blwx.R;
import com.bl.blwx.activity.BLAuditionPlayActivity;
import com.bl.blwx.activity.BLCouponActivity;
import com.bl.blwx.activity.BLDownManageActivity;
import com.bl.blwx.activity.BLLoginActivity;
import com.bl.blwx.activity.BLMyBuyClassActivity;
import com.bl.blwx.activity.BLMyCoursewareActivity;
import com.bl.blwx.activity.BLMyInformationActivity;
import com.bl.blwx.activity.BLMyOrderActivity;
import com.bl.blwx.activity.BLNotificationActivity;
import com.bl.blwx.activity.BLPersonalActivity;
import com.bl.blwx.activity.BLSettingActivity;
import com.bl.blwx.activity.BLTsignWebView;
import com.bl.blwx.activity.BLVodSeedingActivity;
import com.bl.blwx.activity.BLWatchRecordActivity;
import com.bl.blwx.customview.DatePickDialog;
import com.bl.blwx.customview.MessageDialog;
import com.bl.blwx.customview.ObservableScrollView;
import com.bl.blwx.customview.ToastUtil;
import com.bl.blwx.data.UrlUtils;
import com.bl.blwx.download.DocumentInfo;
import com.bl.blwx.download.DownloadService;
import com.bl.blwx.download.DownloadTask;
import com.bl.blwx.download.LiveBackTask;
import com.bl.blwx.download.TaskDbManager;
import com.bl.blwx.httpbean.BLBuyClassBean;
import com.bl.blwx.httpbean.BLContractBean;
import com.bl.blwx.httpbean.BLLateBean;
import com.bl.blwx.httpbean.BLNotificationBean;
import com.bl.blwx.httpbean.BaseHttpBean;
import com.bl.blwx.prefs.ApiConfig;
import com.bl.blwx.prefs.SessionPrefs;
import com.bl.blwx.presenter.LearnPresenter;
import com.bl.blwx.presenter.NotificationPresenter;
import com.bl.blwx.presenter.StudyPresenter;
import com.bl.blwx.utils.ActivityUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Also serves as the DatePickDialog callback, so a countdown picked in the dialog comes back
 * through onDateSelected on this same instance.
 */
public class BLMyFragment extends BaseFragment implements DatePickDialog.OnDateSelectedListener {
    @BindView(R.id.my_title_image)
    ImageView myTitleImage;
    @BindView(R.id.my_tile_text)
    TextView myTileText;
    @BindView(R.id.my_title_notification)
    ImageView myTitleNotification;
    @BindView(R.id.my_title_sz)
    ImageView myTitleSz;
    @BindView(R.id.my_title_relativeLayout)
    RelativeLayout myTitleRelativeLayout;
    @BindView(R.id.my_name_text)
    TextView myNameText;
    @BindView(R.id.my_sex)
    ImageView mySex;

    @BindView(R.id.my_nestedScrollView)
    ObservableScrollView myNestedScrollView;
    @BindView(R.id.my_head_image)
    CircleImageView myHeadImage;
    @BindView(R.id.my_head_linearlayout)
    LinearLayout myHeadLinearlayout;
    @BindView(R.id.my_top_relativeLayout)
    RelativeLayout myTopRelativeLayout;
    @BindView(R.id.find_djs_text)
    TextView findDjsText;
    @BindView(R.id.my_ksdjs_RelativeLayout)
    RelativeLayout myKsdjsRelativeLayout;
    @BindView(R.id.my_ksdjs_line)
    TextView myKsdjsLine;

    @BindView(R.id.my_down_number_text)
    TextView myDownNumberText;
    @BindView(R.id.my_notification_text)
    TextView myNotificationText;
    @BindView(R.id.my_lubo_image)
    ImageView myLuboImage;
    @BindView(R.id.my_lubo_title)
    TextView myLuboTitle;
    @BindView(R.id.my_lubo_text)
    TextView myLuboText;
    @BindView(R.id.my_lubo_time)
    TextView myLuboTime;
    @BindView(R.id.my_lubo_layout)
    RelativeLayout myLuboLayout;

    @BindView(R.id.my_zhibo_title)
    TextView myZhiboTitle;
    @BindView(R.id.my_zhibo_text)
    TextView myZhiboText;
    @BindView(R.id.my_zhibo_time)
    TextView myZhiboTime;
    @BindView(R.id.my_zhibo_layout)
    RelativeLayout myZhiboLayout;
    @BindView(R.id.my_agreement_image)
    ImageView myAgreementImage;
    @BindView(R.id.my_agreement_RelativeLayout)
    RelativeLayout myAgreementRelativeLayout;
    @BindView(R.id.my_agreement_line)
    TextView myAgreementLine;

    @BindView(R.id.my_huifang_image)
    ImageView myHuifangImage;

    @BindView(R.id.my_no_lubo_image)
    ImageView myNoLuboImage;
    @BindView(R.id.my_no_huifang_image)
    ImageView myNoHuifangImage;
    @BindView(R.id.my_qiandao_btn)
    ImageView myQiandaoBtn;

    /**
     * Text currently shown as the exam countdown; it seeds the picker in onViewClicked and is
     * updated by initView and onDateSelected.
     */
    private String countdownDays = "0";
    private LearnPresenter dataLoader;
    /**
     * Last recorded-course entry from the latest BLLateBean, or null when there is none; a null
     * value makes a tap on the recorded card show a toast instead of opening the player.
     */
    private BLLateBean.DataBean.ClassInfoBean classInfo;
    /**
     * Last live entry, with the same null rule as classInfo; its fields become the extras for the
     * live player.
     */
    private BLLateBean.DataBean.LiveInfoBean liveInfo;
    private StudyPresenter classLoader;
    private String agreementUrl;
    /**
     * Copied from class_info in onDataLoaded and passed to the recorded player as past_year_type.
     */
    private int pastYearType;
    private NotificationPresenter notificationLoader;
    /**
     * Scroll distance over which the title bar fades from transparent to opaque; set once, after
     * the first layout pass, in addScrollListener.
     */
    private int imageHeight;
    /**
     * Set when the user leaves for a screen whose result can change this page; onResume then
     * reloads and clears it.
     */
    private boolean needRefresh = false;
    private int downloadCount = 0;
    // 一天的毫秒数
    private final long ONE_DAY_MILLIS = 24 * 60 * 60 * 1000;
    private int actionCode = 0;

    /**
     * Lets other screens ask this page to reload by broadcasting the action android.myfragment; it
     * is registered in initView and unregistered in onDestroyView.
     */
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter holds only this action, so this check passes for every intent the
            // receiver gets.
            if (intent.getAction().equals("android.myfragment")) {
                loadData();
            }
        }
    };

    public BLMyFragment() {
        // Required empty public constructor
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    public void initView() {
        // A countdown the user saved with the picker takes priority; the computed value below is
        // used only when none is stored or the stored value is "0".
        String days = SessionPrefs.getDays();
        if (!TextUtils.isEmpty(days) && !days.equals("0")) {

            findDjsText.setText("距考试倒计时" + days + "天");
            countdownDays = days;
        } else {
            //获取当前日期
            Date date = new Date(System.currentTimeMillis());
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            //获取考试日期
            Calendar examCalendar = Calendar.getInstance();
            // Calendar months are zero-based, so the month argument here is one less than the
            // calendar month it selects; the hour and minute fields keep the current time of day.
            examCalendar.set(2020, 10, 07);
            Date examDate = new Date(examCalendar.getTimeInMillis());
            Calendar examDateCalendar = Calendar.getInstance();
            examDateCalendar.setTime(examDate);

            //获取剩余天数
            long diff = examDateCalendar.getTimeInMillis() - calendar.getTimeInMillis();
            // Integer division truncates toward zero, so a difference of 1.5 days shows as 1, and
            // any negative difference shorter than a day gives 0.
            int countdown = (int) (diff / ONE_DAY_MILLIS);
            // Once the fixed day is more than a day in the past, the count is negative and the
            // label is clamped to 0.
            if (countdown >= 0) {
                findDjsText.setText("距考试倒计时" + countdown + "天");
                countdownDays = Integer.toString(countdown);
            } else {
                findDjsText.setText("距考试倒计时" + 0 + "天");
                countdownDays = "0";
            }
        }

        // 注册广播
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.myfragment");
        // Must be paired with the unregister in onDestroyView; registering again without
        // unregistering would deliver each broadcast more than once.
        context.registerReceiver(refreshReceiver, intentFilter);
        // Starts the title bar fully transparent, matching the scroll position of 0 that the
        // scroll listener treats as transparent.
        myTileText.setTextColor(Color.argb(0, 255, 255, 255));
        myTitleImage.setAlpha(0f);
        myTitleImage.setLayoutParams(new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addScrollListener();
    }

    @Override
    public void onDestroyView() {
        context.unregisterReceiver(refreshReceiver);
        super.onDestroyView();
    }

    /**
     * Waits for the first layout pass, because view heights are 0 until then and the fade range
     * could not be computed earlier.
     */
    private void addScrollListener() {
        //设置监听
        myTopRelativeLayout.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Removes itself at once, so the height is measured and the scroll
                        // listener attached a single time, not on every later layout.
                        myTopRelativeLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        //图片高度
                        imageHeight = myTopRelativeLayout.getHeight() - myTitleRelativeLayout.getHeight();

                        //监听ScrollView滚动事件
                        myNestedScrollView.setOnScrollChangedListener(new ObservableScrollView.OnScrollChangedListener() {
                            @Override
                            public void onScrollChanged(ObservableScrollView view, int l, int t, int oldl, int oldt) {

                                // At or above the top of the content, the title text and image
                                // stay transparent.
                                if (t <= 0) {
                                    //透明
                                    myTileText.setTextColor(Color.argb(0, 255, 255, 255));
                                    myTitleImage.setAlpha(0f);
                                    myTitleImage.setLayoutParams(new RelativeLayout.LayoutParams(
                                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                                    Log.e("111", "y <= 0");
                                } else if ((t > 0) && (t <= imageHeight)) {
                                    //渐变       将y轴的滚动距离 转成 透明度
                                    float scale = (float) t / imageHeight;
                                    float alpha = (255 * scale);
                                    myTileText.setTextColor(Color.argb((int) alpha, 255, 255, 255));
                                    myTitleImage.setAlpha(alpha / 255);
                                    myTitleImage.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                                    Log.e("111", "y > 0 && y <= imageHeight" + " && " + "scale" + scale + "&&" + "imageHeight" + imageHeight);
                                } else {
                                    //不透明
                                    myTileText.setTextColor(Color.argb(255, 255, 255, 255));
                                    myTitleImage.setAlpha(1f);
                                    myTitleImage.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                                    Log.e("111", "else");
                                }

                            }
                        });
                    }
                });
    }

    /**
     * Rebuilds the column-dependent parts of the page: the countdown row, the count of unfinished
     * downloads and the placeholders for recent viewing; it then asks for the latest viewing
     * record when logged in.
     */
    public void refreshDownloadState() {
        // Only the column id "21" shows the exam countdown row and its divider; every other column
        // hides both.
        if (SessionPrefs.getColumnId().equals("21")) {
            myKsdjsLine.setVisibility(View.VISIBLE);
            myKsdjsRelativeLayout.setVisibility(View.VISIBLE);
        } else {
            myKsdjsLine.setVisibility(View.GONE);
            myKsdjsRelativeLayout.setVisibility(View.GONE);
        }
        // Reset before counting so repeated calls do not add to the previous total.
        downloadCount = 0;
        //获取缓存视频数量
        List<DownloadTask> resultTasks = TaskDbManager.getInstance(context).queryTasksByUserAndColumn(SessionPrefs.getUserGroupId(), SessionPrefs.getColumnId());
        // Each video task whose status is not DownloadService.STATE_FINISHED adds one to the
        // badge.
        if (resultTasks != null && resultTasks.size() > 0) {
            for (int i = 0; i < resultTasks.size(); i++) {
                if (resultTasks.get(i).getStatus() != DownloadService.STATE_FINISHED) {
                    downloadCount++;
                }
            }
        }
        //获取缓存文件数量
        List<DocumentInfo> resultDocTasks = TaskDbManager.getInstance(context).queryHandoutTasksByUser(SessionPrefs.getUserGroupId(), SessionPrefs.getColumnId());
        if (resultDocTasks != null && resultDocTasks.size() > 0) {
            for (int i = 0; i < resultDocTasks.size(); i++) {
                // Handout documents are counted when the value from getPageCount() differs from
                // DownloadService.STATE_FINISHED.
                if (resultDocTasks.get(i).getPageCount() != DownloadService.STATE_FINISHED) {
                    downloadCount++;
                }
            }
        }

        List<LiveBackTask> liveBackTasks = TaskDbManager.getInstance(context).queryLiveBackTasksByUser(SessionPrefs.getUserGroupId(), SessionPrefs.getColumnId());
        if (liveBackTasks != null && liveBackTasks.size() > 0) {
            for (int i = 0; i < liveBackTasks.size(); i++) {
                // Live-playback tasks are counted when the value from getIndexes() differs from
                // DownloadService.STATE_FINISHED.
                if (liveBackTasks.get(i).getIndexes() != DownloadService.STATE_FINISHED) {
                    downloadCount++;
                }
            }
        }
        // The badge shows the sum of the three counts and is hidden when it is zero; for example,
        // two videos and one handout still unfinished show 3.
        if (downloadCount != 0) {
            myDownNumberText.setVisibility(View.VISIBLE);
            myDownNumberText.setText(downloadCount + "");
        } else {
            myDownNumberText.setVisibility(View.GONE);
        }

        // Clears the previous record before the request, so taps on either card show the no-record
        // toast until onDataLoaded supplies fresh data.
        classInfo = null;
        liveInfo = null;

        myLuboTitle.setText("");
        myLuboTime.setText("");
        myZhiboTitle.setText("");
        myZhiboTime.setText("");
        myZhiboText.setText("您还没有观看记录");
        myLuboText.setText("您还没有观看记录");
        myNoLuboImage.setVisibility(View.VISIBLE);
        myNoHuifangImage.setVisibility(View.VISIBLE);
        if (SessionPrefs.isLoggedIn()) {
            if (dataLoader == null) {
                dataLoader = new LearnPresenter(this);
            }
            dataLoader.loadLearnLast();
        }
    }

    /**
     * One handler serves every menu row. Most rows require a login and otherwise open the login
     * screen; the courseware row, the countdown row and the two call rows do not check login.
     */
    @OnClick({R.id.my_qiandao_btn, R.id.my_head_linearlayout, R.id.my_buyclass_RelativeLayout,
            R.id.my_order_RelativeLayout, R.id.my_agreement_RelativeLayout,
            R.id.my_coupon_RelativeLayout, R.id.my_customer_service_RelativeLayout,
            R.id.my_customer_action_RelativeLayout, R.id.my_huancun_RelativeLayout,
            R.id.my_courseware_RelativeLayout, R.id.my_title_notification,
            R.id.my_title_sz, R.id.my_ksdjs_RelativeLayout,
            R.id.my_lnformation_RelativeLayout, R.id.my_lubo_layout,
            R.id.my_zhibo_layout, R.id.my_jilu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.my_title_notification://消息
                if (SessionPrefs.isLoggedIn()) {
                    ActivityUtils.startActivity(context, BLNotificationActivity.class, false);
                    // Marks the page for reload on return so the unread badge reflects messages
                    // read meanwhile.
                    needRefresh = true;
                } else {
                    ActivityUtils.startActivity(context, BLLoginActivity.class, false);
                }
                break;
            case R.id.my_title_sz:
                //设置
                if (SessionPrefs.isLoggedIn()) {
                    startActivity(new Intent(context, BLSettingActivity.class));
                } else {
                    startActivity(new Intent(context, BLLoginActivity.class));
                }
                break;
            case R.id.my_head_linearlayout://头像
                if (SessionPrefs.isLoggedIn()) {
                    startActivity(new Intent(context, BLPersonalActivity.class));
                } else {
                    startActivity(new Intent(context, BLLoginActivity.class));
                }
                break;
            case R.id.my_buyclass_RelativeLayout://我的课程
                if (SessionPrefs.isLoggedIn()) {
                    startActivity(new Intent(context, BLMyBuyClassActivity.class));
                } else {
                    startActivity(new Intent(context, BLLoginActivity.class));
                }
                break;
            case R.id.my_order_RelativeLayout://我的订单
                if (SessionPrefs.isLoggedIn()) {
                    startActivity(new Intent(context, BLMyOrderActivity.class));
                } else {
                    startActivity(new Intent(context, BLLoginActivity.class));
                }
                break;
            case R.id.my_agreement_RelativeLayout://我的协议
                if (SessionPrefs.isLoggedIn()) {
                    // agreementUrl is set only when the contract response has a non-empty url and
                    // is_sign equals 1, the same case in which this row is made visible.
                    Intent intent = new Intent(context, BLTsignWebView.class);
                    intent.putExtra("url", agreementUrl);
                    intent.putExtra("sign", 0);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(context, BLLoginActivity.class));
                }
                break;
            case R.id.my_coupon_RelativeLayout://我的优惠券
                if (SessionPrefs.isLoggedIn()) {
                    startActivity(new Intent(context, BLCouponActivity.class));
                } else {
                    startActivity(new Intent(context, BLLoginActivity.class));
                }
                break;
            case R.id.my_customer_service_RelativeLayout:
                // Both service rows open a confirmation dialog before anything is dialed.
                showCallDialog("4000000001");
                break;
            case R.id.my_customer_action_RelativeLayout:
                showCallDialog("4000000002");
                break;
            case R.id.my_huancun_RelativeLayout://离线缓存
                if (SessionPrefs.isLoggedIn()) {
                    startActivity(new Intent(context, BLDownManageActivity.class));
                    // Reload on return, because the download manager can change the
                    // unfinished-download count.
                    needRefresh = true;
                } else {
                    startActivity(new Intent(context, BLLoginActivity.class));
                }
                break;
            case R.id.my_courseware_RelativeLayout://课程资料
                startActivity(new Intent(context, BLMyCoursewareActivity.class));
                break;
            case R.id.my_ksdjs_RelativeLayout://设置考试倒计时
                // The dialog opens with the current countdown text and reports its choice to
                // onDateSelected.
                DatePickDialog datePickDialog = new DatePickDialog(context);
                datePickDialog.setDisplayText(countdownDays);
                datePickDialog.setOnDateSelectedListener(this);
                datePickDialog.show();
                break;
            case R.id.my_lnformation_RelativeLayout:
                if (SessionPrefs.isLoggedIn()) {
                    startActivity(new Intent(context, BLMyInformationActivity.class));
                } else {
                    startActivity(new Intent(context, BLLoginActivity.class));
                }
                break;
            case R.id.my_lubo_layout://录播
                // Depends on the latest onDataLoaded result; classInfo stays null until a viewing
                // record with a non-empty title arrives.
                if (classInfo != null) {
                    Intent lboIntent = new Intent(context, BLAuditionPlayActivity.class);
                    lboIntent.putExtra("section_id", classInfo.getSection_id());
                    lboIntent.putExtra("course_id", classInfo.getCourse_id());
                    lboIntent.putExtra("type", 1);
                    lboIntent.putExtra("past_year_type", pastYearType);
                    startActivity(lboIntent);
                    needRefresh = true;
                } else {
                    ToastUtil.show("您还没有观看记录");
                }
                break;
            case R.id.my_zhibo_layout://直播
                if (liveInfo != null) {
                    Intent intent = new Intent(context, BLVodSeedingActivity.class);
                    // A service_type of "0" selects the webcast mode and any other value selects
                    // training.
                    if (liveInfo.getService_type().equals("0")) {
                        intent.putExtra("ServiceType", "webcast");
                    } else {
                        intent.putExtra("ServiceType", "training");
                    }
                    String last_time = liveInfo.getLast_time();
                    String phone = SessionPrefs.getPhone();
                    // The nickname is the phone string from index 7 onward, so an 11-character
                    // phone gives its last 4 characters.
                    String NickName = phone.substring(7, phone.length());
                    intent.putExtra("id", liveInfo.getCourse_id());
                    // last_time is multiplied by 1000 before being passed on; for example "90"
                    // becomes 90000, and an empty value sends 0.
                    intent.putExtra("last_time", !TextUtils.isEmpty(last_time) ? (Integer.parseInt(last_time) * 1000) : 0);
                    // Missing optional fields are passed as empty strings instead of null, and a
                    // missing title falls back to a default class name.
                    intent.putExtra("imageUrl",
                            TextUtils.isEmpty(liveInfo.getCover_url()) ? "" : liveInfo.getCover_url());
                    intent.putExtra("NickName", NickName);
                    intent.putExtra("Num", TextUtils.isEmpty(liveInfo.getWebcast_id()) ? "" : liveInfo.getWebcast_id());
                    intent.putExtra("JoinPwd", TextUtils.isEmpty(liveInfo.getWatch_password()) ? "" : liveInfo.getWatch_password());
                    intent.putExtra("Domain", !TextUtils.isEmpty(liveInfo.getDomain()) ? liveInfo.getDomain() : "");
                    intent.putExtra("LiveClassName",
                            TextUtils.isEmpty(liveInfo.getTitle()) ? "直播课堂" : liveInfo.getTitle());
                    startActivity(intent);
                    needRefresh = true;
                } else {
                    ToastUtil.show("您还没有观看记录");
                }
                break;
            case R.id.my_jilu://观看记录
                if (SessionPrefs.isLoggedIn()) {
                    ActivityUtils.startActivity(context, BLWatchRecordActivity.class, false);
                } else {
                    ActivityUtils.startActivity(context, BLLoginActivity.class, false);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shows the number in a two-button dialog; "呼叫" opens the system dialer with the number filled
     * in through ACTION_DIAL, so nothing is called until the user confirms there. Both buttons
     * dismiss the dialog.
     */
    private void showCallDialog(final String phoneNumber) {
        final MessageDialog dialog = new MessageDialog(context);
        dialog.setTitleText("提示").setMessageText(phoneNumber).setRightButtonTextColor(ContextCompat.getColor(context, R.color.color_login_text)).setRightButton("呼叫", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + phoneNumber);
                intent.setData(data);
                startActivity(intent);
                dialog.dismiss();
            }
        }).setLeftButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        }).show();
    }

    @Override
    public void onDateSelected(String date) {
        // Saving to SessionPrefs makes the choice survive restarts, because initView prefers the
        // stored value over the computed one.
        SessionPrefs.setDays(date);
        countdownDays = date;
        // "0" is shown as the label without a number, while any other value is inserted as the day
        // count.
        if (!date.equals("0")) {
            findDjsText.setText("距考试倒计时" + date + "天");
        } else {
            findDjsText.setText("距考试倒计时");
        }
    }

    @Override
    public void loadData() {
        if (SessionPrefs.isLoggedIn()) {
            refreshDownloadState();

            // The presenters are created lazily and reused, so repeated reloads do not allocate
            // new ones.
            if (dataLoader == null) {
                dataLoader = new LearnPresenter(this);
            }
            dataLoader.loadLearnLast();

            if (classLoader == null) {
                classLoader = new StudyPresenter(this);
            }
            classLoader.loadContract();

            //获取消息数量
            if (notificationLoader == null) {
                notificationLoader = new NotificationPresenter(this);
            }
            notificationLoader.getNotifications(1, 10, 2);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        String nickName = SessionPrefs.getName();
        String head_img = SessionPrefs.getHeadImg();
        String sex = SessionPrefs.getSex();
        String schoolAdminId = SessionPrefs.getSchoolAdminId();
        if (!TextUtils.isEmpty(head_img)) {
            // A stored avatar path is resolved through UrlUtils.withBaseUrl before loading;
            // without one, the default head image is shown.
            com.bumptech.glide.Glide.with(context)
                    .load(UrlUtils.withBaseUrl(head_img))
                    .into(myHeadImage);
        } else {
            myHeadImage.setImageResource(R.mipmap.my_head);
        }
        if (SessionPrefs.isLoggedIn()) {
            // A logged-in user without a nickname is shown a placeholder name built from the
            // school admin id.
            myNameText.setText(TextUtils.isEmpty(nickName) ? "示例学员_" + schoolAdminId : nickName);
            mySex.setVisibility(View.VISIBLE);
            // An empty sex value keeps whichever sex icon was shown before; "男" selects the male
            // icon and any other non-empty value the female icon.
            if (!TextUtils.isEmpty(sex)) {
                if (sex.equals("男")) {
                    mySex.setImageResource(R.mipmap.mine_img_sex_m);
                } else {
                    mySex.setImageResource(R.mipmap.mine_img_sex_w);
                }
            }
        } else {
            myNameText.setText("未登录");
            mySex.setVisibility(View.GONE);
        }
        // Reloads only after returning from a screen that set the flag; the flag is then cleared
        // so the next resume does not reload again.
        if (needRefresh) {
            refreshDownloadState();
            loadData();
        }
        needRefresh = false;
    }

    @Override
    public void onDataLoaded(BaseHttpBean baseHttpBean) {
        if (baseHttpBean instanceof BLLateBean) {//最近学习
            BLLateBean.DataBean data = ((BLLateBean) baseHttpBean).getData();
            if (data != null) {
                //录播课
                BLLateBean.DataBean.ClassInfoBean classBean = data.getClass_info();
                // A class record counts only when its title is non-empty; otherwise the card is
                // reset to its no-record state.
                if (classBean != null && !TextUtils.isEmpty(classBean.getTitle())) {
                    classInfo = null;
                    classInfo = classBean;
                    myLuboText.setText("");
                    myLuboTitle.setText(TextUtils.isEmpty(classInfo.getTitle()) ? "" : classInfo.getTitle());
                    pastYearType = classBean.getPast_year_type();
                    String ltime = classInfo.getLast_time();
                    // last_time is parsed as a whole number of seconds for formatLastTime; an
                    // empty value shows 00分00秒.
                    myLuboTime.setText(TextUtils.isEmpty(ltime) ? formatLastTime(0) :
                            formatLastTime(Long.parseLong(ltime)));

                    String cover_url = classInfo.getCover_url();
                    // The no-record image is hidden as soon as a valid entry exists, whatever the
                    // cover turns out to be.
                    myNoLuboImage.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(cover_url)) {
                        // Only URLs starting with "http" are loaded through Glide; any other
                        // non-empty value, like an empty one, falls back to the default
                        // background.
                        if (cover_url.startsWith("http")) {
                            com.bumptech.glide.Glide.with(context)
                                    .load(cover_url)
                                    .into(myLuboImage);
                        } else {
                            myLuboImage.setBackgroundResource(R.mipmap.my_lubo_bg);
                        }
                    } else {
                        myLuboImage.setBackgroundResource(R.mipmap.my_lubo_bg);
                    }
                } else {
                    classInfo = null;
                    myLuboTitle.setText("");
                    myLuboTime.setText("");
                    myLuboText.setText("您还没有观看记录");
                    myNoLuboImage.setVisibility(View.VISIBLE);
                }
                //直播
                BLLateBean.DataBean.LiveInfoBean liveBean = data.getLive_info();
                // Same rules as the recorded card: a non-empty title is needed, and the time and
                // cover are handled the same way with the live placeholder image.
                if (liveBean != null && !TextUtils.isEmpty(liveBean.getTitle())) {
                    liveInfo = null;
                    liveInfo = liveBean;
                    myZhiboText.setText("");
                    myZhiboTitle.setText(TextUtils.isEmpty(liveInfo.getTitle()) ? "" : liveInfo.getTitle());
                    String last_time = liveInfo.getLast_time();
                    myZhiboTime.setText(TextUtils.isEmpty(last_time) ? formatLastTime(0) :
                            formatLastTime(Long.parseLong(last_time)));

                    String cover_url = liveInfo.getCover_url();
                    myNoHuifangImage.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(cover_url)) {
                        if (cover_url.startsWith("http")) {
                            com.bumptech.glide.Glide.with(context)
                                    .load(cover_url)
                                    .into(myHuifangImage);
                        } else {
                            myHuifangImage.setBackgroundResource(R.mipmap.my_zhibo_bg);
                        }
                    } else {
                        myHuifangImage.setBackgroundResource(R.mipmap.my_zhibo_bg);
                    }
                } else {
                    liveInfo = null;
                    myZhiboTitle.setText("");
                    myZhiboTime.setText("");
                    myZhiboText.setText("您还没有观看记录");
                    myNoHuifangImage.setVisibility(View.VISIBLE);
                }
            } else {
                // A response with no data clears both cards and both stored entries, so later taps
                // show the no-record toast.
                classInfo = null;
                liveInfo = null;
                myLuboTitle.setText("");
                myLuboTime.setText("");
                myZhiboTitle.setText("");
                myZhiboTime.setText("");
                myZhiboText.setText("您还没有观看记录");
                myLuboText.setText("您还没有观看记录");
                myNoLuboImage.setVisibility(View.VISIBLE);
                myNoHuifangImage.setVisibility(View.VISIBLE);
            }

        } else if (baseHttpBean instanceof BLContractBean) {//学员协议
            BLContractBean.DataBean data = ((BLContractBean) baseHttpBean).getData();
            if (data != null) {
                if (!TextUtils.isEmpty(data.getUrl())) {
                    // The agreement row appears only when a URL is present and is_sign equals 1;
                    // every other case hides the row and its divider.
                    if (data.getIs_sign() == 1) {
                        // The relative URL from the server is prefixed with ApiConfig.API_BASE_URL
                        // and stored for the click handler.
                        agreementUrl = ApiConfig.API_BASE_URL + data.getUrl();
                        myAgreementRelativeLayout.setVisibility(View.VISIBLE);
                        myAgreementLine.setVisibility(View.VISIBLE);
                    } else {
                        myAgreementRelativeLayout.setVisibility(View.GONE);
                        myAgreementLine.setVisibility(View.GONE);
                    }
                } else {
                    myAgreementRelativeLayout.setVisibility(View.GONE);
                    myAgreementLine.setVisibility(View.GONE);
                }
            } else {
                myAgreementRelativeLayout.setVisibility(View.GONE);
                myAgreementLine.setVisibility(View.GONE);
            }

        } else if (baseHttpBean instanceof BLBuyClassBean) {//购买签约
            BLBuyClassBean.DataBean data = ((BLBuyClassBean) baseHttpBean).getData();
            if (data != null) {
                data.getClass_id();
            }
        } else if (baseHttpBean instanceof BLNotificationBean) {//消息
            BLNotificationBean.DataBean data = ((BLNotificationBean) baseHttpBean).getData();
            if (data != null) {
                List<BLNotificationBean.DataBean.ListBean> listBeen;
                listBeen = data.getList();
                int unReadCount = 0;
                // Unread means read_state equal to 0; the badge counts only the items in this
                // response's list.
                for (int i = 0; i < listBeen.size(); i++) {
                    if (listBeen.get(i).getRead_state() == 0) {
                        unReadCount++;
                    }
                }
                // For example, three unread items among those returned show "3"; zero hides the
                // badge.
                if (unReadCount > 0) {//未读提示
                    myNotificationText.setVisibility(View.VISIBLE);
                    myNotificationText.setText(unReadCount + "");
                } else {
                    myNotificationText.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Splits a seconds value into minutes and seconds, each padded to two digits; minutes are not
     * wrapped at 60, so 125 gives 02分05秒 and 3725 gives 62分05秒.
     */
    private String formatLastTime(long time) {
        long currentSecond = time;
        String dateTime = "上次观看到：" +
                (String.format("%02d", (currentSecond / 60))) + "分" + ((String.format("%02d", (currentSecond % 60)))) +
                "秒";
        return dateTime;
    }
}
