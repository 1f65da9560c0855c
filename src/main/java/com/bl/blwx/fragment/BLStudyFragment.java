/*
 * The fragment backs the home study tab. initViews builds adapters over the fragment's own lists,
 * loadData asks presenters for data, and onDataLoaded routes every response by its bean type. For
 * a logged-in user, the classification response sets the selected class and group. That selection
 * then drives the banner, event, advantage, service and submission requests and the push tag
 * update. Guests skip that step and request directly, falling back to ids "21" and "3". A bound
 * download service reports through the DownloadCallback methods, which rewrite live item status
 * from the task database, while a handler ticks course activity countdowns once a second.
 */
package com.bl.blwx.fragment;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bl.blwx.R;
import com.bl.blwx.activity.BLAgreementActivity;
import com.bl.blwx.activity.BLClassificationActivity;
import com.bl.blwx.activity.BLContractActivity;
import com.bl.blwx.activity.BLCustomerActivity;
import com.bl.blwx.activity.BLDetailsClassActivity;
import com.bl.blwx.activity.BLEleventActivity;
import com.bl.blwx.activity.BLHomeActivity;
import com.bl.blwx.activity.BLTrainActivity;
import com.bl.blwx.activity.BLTsignWebView;
import com.bl.blwx.activity.BLYueKaoActivity;
import com.bl.blwx.adapter.RecommendClassAdapter;
import com.bl.blwx.adapter.ViewPagerAdapter;
import com.bl.blwx.live.adapter.TodayLiveAdapter;
import com.bl.blwx.customview.ActivityDialog;
import com.bl.blwx.customview.CustomerServiceDialog;
import com.bl.blwx.customview.IosAlertDialog;
import com.bl.blwx.customview.MessageDialog;
import com.bl.blwx.customview.PtrClassicListHeader;
import com.bl.blwx.customview.SubmissionDialog;
import com.bl.blwx.customview.viewpager.BLStudyViewOne;
import com.bl.blwx.customview.viewpager.BLStudyViewTwo;
import com.bl.blwx.download.DocumentInfo;
import com.bl.blwx.download.DownloadService;
import com.bl.blwx.download.TaskDbManager;
import com.bl.blwx.httpbean.BLAdvantageBannerBean;
import com.bl.blwx.httpbean.BLBannerBean;
import com.bl.blwx.httpbean.BLClassificationBean;
import com.bl.blwx.httpbean.BLEventBannerBean;
import com.bl.blwx.httpbean.BLIsSignBean;
import com.bl.blwx.httpbean.BLKeChengBean;
import com.bl.blwx.httpbean.BLLuckyDrawBean;
import com.bl.blwx.httpbean.BLServiceBannerBean;
import com.bl.blwx.httpbean.BLSubmissionBean;
import com.bl.blwx.httpbean.BLTodayLiveBean;
import com.bl.blwx.httpbean.BaseHttpBean;
import com.bl.blwx.listener.download.DownloadCallback;
import com.bl.blwx.prefs.ApiConfig;
import com.bl.blwx.prefs.SessionPrefs;
import com.bl.blwx.presenter.CoursePresenter;
import com.bl.blwx.presenter.HomePresenter;
import com.bl.blwx.presenter.SubmissionPresenter;
import com.bl.blwx.presenter.LivePresenter;
import com.bl.blwx.presenter.ClassificationPresenter;
import com.bl.blwx.presenter.NodePresenter;
import com.bl.blwx.statelayout.StatePresenter;
import com.bl.blwx.utils.PtrClassicRefreshLayout;
import com.squareup.picasso.Picasso;
import com.umeng.message.PushAgent;
import com.umeng.message.common.inter.ITagManager;
import com.umeng.message.tag.TagManager;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Registered as the page listener of the two-page intro ViewPager, as the banner click listener
 * and, through the binder, as the download service's document listener. One object therefore
 * receives all three kinds of events on the same instance state.
 */
public class BLStudyFragment extends BaseFragment implements ViewPager.OnPageChangeListener, DownloadCallback, OnBannerListener {

    /**
     * Every view below is injected from fragment_study by layout id, so none of them may be
     * touched before binding; initViews and every later method assume they are present.
     */
    @BindView(R.id.tile_text)
    TextView tileText;
    @BindView(R.id.tile_iamge)
    ImageView tileIamge;
    @BindView(R.id.title_backImage)
    ImageView titleBackImage;
    @BindView(R.id.tile_image)
    ImageView tileImage;
    @BindView(R.id.title_relativelayout)
    RelativeLayout titleRelativelayout;
    @BindView(R.id.study_zhibo_recycleriview)
    RecyclerView studyZhiboRecycleriview;
    @BindView(R.id.study_zhibo_dividing)
    TextView studyZhiboDividing;
    @BindView(R.id.study_zhibo_linearlayout)
    LinearLayout studyZhiboLinearlayout;
    @BindView(R.id.study_banner)
    Banner studyBanner;
    @BindView(R.id.study_classtype_btn)
    TextView studyClasstypeBtn;
    @BindView(R.id.study_recommend_recyclerView)
    RecyclerView studyRecommendRecyclerView;
    @BindView(R.id.study_recommend_text)
    TextView studyRecommendText;
    @BindView(R.id.study_recommend_recyclerView_line)
    TextView studyRecommendRecyclerViewLine;
    @BindView(R.id.study_jinqi_btn)
    TextView studyJinqiBtn;
    @BindView(R.id.study_refreshlayout)
    PtrClassicRefreshLayout studyRefreshlayout;
    @BindView(R.id.study_PagerYuanOne)
    ImageView studyPagerYuanOne;
    @BindView(R.id.study_PagerYuanTne)
    ImageView studyPagerYuanTne;
    @BindView(R.id.study_viewpager)
    ViewPager studyViewpager;
    @BindView(R.id.study_advantage_cardView)
    CardView studyAdvantageCardView;
    @BindView(R.id.study_advantage_line)
    TextView studyAdvantageLine;
    @BindView(R.id.study_advantage_image)
    ImageView studyAdvantageImage;
    @BindView(R.id.study_advantage_linearlayout)
    LinearLayout studyAdvantageLinearlayout;
    @BindView(R.id.study_service_cardView)
    CardView studyServiceCardView;
    @BindView(R.id.study_service_line)
    TextView studyServiceLine;
    @BindView(R.id.study_service_image)
    ImageView studyServiceImage;
    @BindView(R.id.study_service_linearlayout)
    LinearLayout studyServiceLinearlayout;
    @BindView(R.id.study_zhibo_recycleriview_image)
    LinearLayout studyZhiboRecycleriviewImage;
    @BindView(R.id.title_help)
    ImageView titleHelp;
    @BindView(R.id.tile_baocun)
    TextView tileBaocun;

    private int pageIndex;
    /**
     * Covers the recommended course list with an empty message. It is restored only when a
     * non-empty course list arrives, and it is shown again whenever changeClassType resets the
     * page.
     */
    private StatePresenter emptyViewHelper;
    /**
     * Each presenter is created on first use and then reused, so repeated loadData calls from
     * pull-to-refresh or class changes do not build new ones.
     */
    private CoursePresenter classRequest;
    private NodePresenter bannerRequest;
    private SubmissionPresenter submissionRequest;
    private ClassificationPresenter classificationRequest;
    private HomePresenter recommendRequest;
    private LivePresenter liveRequest;
    private LinearLayoutManager zhiboLayoutManager;
    private TodayLiveAdapter liveAdapter;
    private RecommendClassAdapter courseAdapter;
    /**
     * classId and groupId come from the selected classification entries or from changeClassType;
     * while empty, requests fall back to "21" and "3". The three event fields keep the first event
     * banner until a lucky draw result decides whether its dialog is shown.
     */
    private String buyClassId, classId, groupId, eventCoverUrl, eventGoUrl, eventTitle;
    /**
     * Non-null only between onServiceConnected and either onServiceDisconnected or onDestroyView;
     * every use in this class checks for null first, and a download request made while it is null
     * is dropped.
     */
    private DownloadService.DownloadBinder downloadBinder;
    private final String logTag = "BLStudyFragment";
    /**
     * Only zhiboDots gets an initializer here; pagerDots is created in initViews, so
     * onPageSelected depends on initViews having run.
     */
    private List<ImageView> pagerDots, zhiboDots = new ArrayList<>();
    /**
     * Set true when any loaded course has a positive activity start time, which starts the
     * countdown tick chain.
     */
    private boolean hasActivityCountdown = false;
    /**
     * Records whether bindService succeeded, so onDestroyView unbinds only a connection that was
     * actually made.
     */
    private boolean serviceBound = false;

    /**
     * liveBeans holds the raw live items with list_two first, and zhiboBeans holds the same item
     * objects reordered for the adapter. A status written on an item in liveBeans therefore shows
     * in the live list without copying.
     */
    private List<BLTodayLiveBean.DataBean.ListBean> liveBeans = new ArrayList<>();
    private List<BLKeChengBean.DataBean.ListBean> courseBeans = new ArrayList<>();
    private List<BLTodayLiveBean.DataBean.ListBean> zhiboBeans = new ArrayList<>();
    private List<BLBannerBean.DataBean.ListBean> bannerBeans = new ArrayList<>();
    /**
     * Last tag list reported by the push tag manager, filled inside the fetchTags callback and
     * then handed to applyTags.
     */
    final List<String> tagNames = new ArrayList<>();
    private List<String> bannerUrls = new ArrayList<>();

    /**
     * Connection to the download service; on connect the fragment registers itself as the binder's
     * document listener so progress callbacks start arriving.
     */
    private ServiceConnection downloadConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            downloadBinder = (DownloadService.DownloadBinder) iBinder;
            downloadBinder.setDocListener(BLStudyFragment.this);

        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // Clearing the binder makes startDownload and changeClassType skip the service until
            // it reconnects.
            downloadBinder = null;
        }
    };

    /**
     * Created with the no-argument constructor, so it runs on the looper of the thread that
     * constructs the fragment. The live adapter is given this handler in initViews. what=1 carries
     * a download request in its bundle and then falls through to the countdown tick unless a tick
     * is already pending. what=2 is the tick alone.
     */
    private Handler countdownHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Bundle bundle = msg.getData();
                    if (null != bundle) {
                        String id = bundle.getString("id");
                        // The adapter passes the item's status under the key "index", and it is
                        // forwarded unchanged as the task status.
                        int status = bundle.getInt("index", 0);
                        String url = bundle.getString("url");
                        String title = bundle.getString("title");
                        String time = bundle.getString("time");
                        startDownload(id, status, url, title, time);
                    }
                    // A tick is already queued, so falling through would start a second
                    // once-a-second chain and make the countdowns advance twice as fast.
                    if (countdownHandler.hasMessages(2)) {
                        break;
                    }
                    // 不 break，继续刷新倒计时
                case 2:
                    // Each tick advances every course's now_time by one second and counts the
                    // courses that were strictly inside their activity window before the
                    // increment. For example, start=100, end=105, now=104 is counted and becomes
                    // 105; on the next tick 105-105 is 0, so that course is no longer counted.
                    int countNum = 0;
                    for (int i = 0; i < courseBeans.size(); i++) {
                        BLKeChengBean.DataBean.ListBean listBean = courseBeans.get(i);
                        int activityStart = listBean.getActivity_start_time(), activityEnd = listBean.getActivity_end_time(), nowTime = listBean.getNow_time();
                        listBean.setNow_time(nowTime+1);
                        if (nowTime - activityStart > 0 && activityEnd - nowTime > 0) {
                            countNum++;
                            // The view id is passed as a payload so the adapter can rebind only
                            // the countdown view of that row instead of the whole item.
                            courseAdapter.notifyItemChanged(i, Integer.valueOf(R.id.item_recomment_time_count_down));
                        }
                    }
                    // The chain reschedules itself only while some course is still inside its
                    // window. Once none is, one full refresh redraws rows whose countdown just
                    // ended and the ticking stops.
                    if (countNum > 0) {
                        countdownHandler.sendEmptyMessageDelayed(2, 1000);
                    } else {
                        courseAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    };

    /**
     * Binds through the application context, the same context onDestroyView uses to unbind.
     * BIND_AUTO_CREATE starts the service if it is not running.
     */
    private void bindDownloadService() {
        Intent downloadService = new Intent(mContext, DownloadService.class);
        serviceBound = mContext.getApplicationContext().bindService(downloadService, downloadConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * The task key is the user group id, a dash and the item id, for example group "9" and item
     * "57" give "9-57". onDownloadComplete and updateItemStatus match on this same form. Relative
     * URLs are prefixed with the site base URL.
     */
    private void startDownload(String id, int status, String url, String title, String time) {
        if (downloadBinder != null) {
            if (url.startsWith("http")) {
                downloadBinder.addDocTask(url, SessionPrefs.getUserGroupId() + "-" + id, title, time, status);
            } else {
                downloadBinder.addDocTask(ApiConfig.WWWW_BASE_URL + url, SessionPrefs.getUserGroupId() + "-" + id, title, time, status);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_study;
    }

    /**
     * Builds every adapter over the fragment's own lists, so later responses only refill those
     * lists and call notify methods. It also chooses the startup path: a logged-in user binds the
     * download service, while a guest may see the disclaimer.
     */
    @Override
    public void initViews() {
        // Placeholder title until a classification response or changeClassType writes the real
        // class name.
        tileText.setText("注册消防工程师(一级)");
        emptyViewHelper = new StatePresenter(studyRecommendRecyclerView);
        emptyViewHelper.showEmpty("暂无数据");
        tileIamge.setVisibility(View.VISIBLE);
        titleBackImage.setVisibility(View.GONE);
        titleHelp.setVisibility(View.VISIBLE);
        tileImage.setImageResource(R.mipmap.nav_btn_service);

        // A horizontal list with PagerSnapHelper settles on one live card at a time. The scroll
        // listener below relies on this when it reads the first child as the current card.
        zhiboLayoutManager = new LinearLayoutManager(mContext);
        zhiboLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        studyZhiboRecycleriview.setLayoutManager(zhiboLayoutManager);
        liveAdapter = new TodayLiveAdapter(mContext, zhiboBeans, countdownHandler);
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(studyZhiboRecycleriview);
        studyZhiboRecycleriview.setAdapter(liveAdapter);

        // Banner auto-plays every 3000 ms; images go through BannerImageLoader and clicks go to
        // OnBannerClick with a position into bannerBeans.
        studyBanner.setBannerStyle(1)
                .setImageLoader(new BannerImageLoader())
                .setBannerAnimation(Transformer.Default)
                .setDelayTime(3000)
                .isAutoPlay(true)
                .setOnBannerListener(this)
                .setIndicatorGravity(6)
                .start();
        studyRecommendRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        courseAdapter = new RecommendClassAdapter(mContext, courseBeans);
        studyRecommendRecyclerView.setAdapter(courseAdapter);
        // The click position indexes courseBeans directly, which holds because the adapter was
        // built over that same list.
        courseAdapter.setListener(new RecommendClassAdapter.RecommendClassItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(mContext, BLDetailsClassActivity.class);
                BLKeChengBean.DataBean.ListBean listBean = courseBeans.get(position);
                intent.putExtra("id", listBean.getId());
                intent.putExtra("title", listBean.getTitle());
                intent.putExtra("price", listBean.getPrice());
                intent.putExtra("buy_num", listBean.getBuy_num());
                intent.putExtra("imageurl", listBean.getCover_url());
                startActivity(intent);
            }
        });
        // Dots are updated only when scrolling goes idle (state 0). The layout position of child 0
        // is the snapped card, so after settling on the third card, dot 2 is selected and all
        // others are cleared.
        studyZhiboRecycleriview.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == 0) {
                    if (recyclerView.getChildCount() > 0) {
                        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) recyclerView.getChildAt(0).getLayoutParams();
                        int curPosition = layoutParams.getViewLayoutPosition();
                        Log.d(logTag, "currentPosition" + curPosition);
                        for (int i = 0; i < zhiboDots.size(); i++) {
                            ImageView imageView = zhiboDots.get(i);
                            if (curPosition == i) {
                                imageView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_studyyuan));
                            } else {
                                imageView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_studyyuanch));
                            }
                        }
                    }
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            }
        });

        // The two fixed pages are added in the same order as pagerDots, so page index i matches
        // dot i in onPageSelected.
        List<View> views = new ArrayList<>();
        BLStudyViewOne blStudyViewOne = new BLStudyViewOne(mContext);
        BLStudyViewTwo blStudyViewTwo = new BLStudyViewTwo(mContext);
        views.add(blStudyViewOne);
        views.add(blStudyViewTwo);
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(views);
        studyViewpager.setAdapter(viewPagerAdapter);
        studyViewpager.addOnPageChangeListener(this);

        PtrClassicListHeader header = new PtrClassicListHeader(mContext);
        header.setLastUpdateTimeRelateObject(this);
        studyRefreshlayout.setHeaderView(header);
        studyRefreshlayout.addPtrUIHandler(header);
        studyRefreshlayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View view, View view1) {
                return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, view, view1);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                // The refresh header is closed at once, before loadData is called, so the spinner
                // never waits for the responses to arrive.
                studyRefreshlayout.refreshComplete();
                loadData();
            }
        });
        pagerDots = new ArrayList<>();
        pagerDots.add(studyPagerYuanOne);
        pagerDots.add(studyPagerYuanTne);

        List<Integer> mLocalImgs = new ArrayList<>();
        if (isActivityPeriod()) {
            mLocalImgs.add(R.mipmap.banner_elevent_image);
        } else {
            mLocalImgs.add(R.mipmap.banner_image);
        }

        // A logged-in session without a school admin id is forced to log out. A guest who has no
        // stored column id is shown the disclaimer for the fallback class "21".
        if (SessionPrefs.isLoggedIn()) {
            bindDownloadService();
            if (TextUtils.isEmpty(SessionPrefs.getSchoolAdminId())) {
                SessionPrefs.forceLogout(mContext, "登录身份已过期，请重新登录", 0);
            }
        } else {
            if (TextUtils.isEmpty(SessionPrefs.getColumnId())) {
                String classId = "21";
                showDisclaimer(classId);
            }
        }
    }

    /**
     * A logged-in user requests classification, live list, purchased courses and the node banners;
     * the banner, event, advantage and service requests follow only after classification answers.
     * A guest requests banners and courses at once with fallback ids.
     */
    @Override
    public void loadData() {
        if (SessionPrefs.isLoggedIn()) {
            if (classificationRequest == null) {
                classificationRequest = new ClassificationPresenter(this);
            }
            classificationRequest.getClassification();
            if (liveRequest == null) {
                liveRequest = new LivePresenter(this);
            }
            liveRequest.getLiveList(0, 1, 10, "", "");
            if (classRequest == null) {
                classRequest = new CoursePresenter(this);
            }
            classRequest.buyCourse("0", "", "1", "", "");
            if (bannerRequest == null) {
                bannerRequest = new NodePresenter(this);
            }
            bannerRequest.refresh();
        } else {
            if (recommendRequest == null) {
                recommendRequest = new HomePresenter(this);
            }
            recommendRequest.getBanners(TextUtils.isEmpty(classId) ? "21" : classId);
            recommendRequest.getEventBanners(TextUtils.isEmpty(classId) ? "21" : classId);
            recommendRequest.getAdvantageBanners(TextUtils.isEmpty(classId) ? "21" : classId);
            recommendRequest.getServiceBanners(TextUtils.isEmpty(classId) ? "21" : classId);
            if (classRequest == null) {
                classRequest = new CoursePresenter(this);
            }
            // The guest course request is narrowed by group and class, falling back to "3" and
            // "21" when nothing has been chosen yet.
            classRequest.buyCourse("0", "", "1", TextUtils.isEmpty(groupId) ? "3" : groupId, TextUtils.isEmpty(classId) ? "21" : classId);
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    /**
     * Marks dot i as selected and every other dot as unselected, so exactly one dot is highlighted
     * for each of the two pages.
     */
    @Override
    public void onPageSelected(int i) {
        for (int j = 0; j < pagerDots.size(); j++) {
            ImageView imageView = pagerDots.get(j);
            if (i == j) {
                imageView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_studyyuan));
            } else {
                imageView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_studyyuanch));
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * The position is valid for bannerBeans only because filtered items were removed from that
     * list before the image URLs were built. go_url decides the target screen, and any other value
     * does nothing.
     */
    @Override
    public void OnBannerClick(int position) {
        BLBannerBean.DataBean.ListBean itemBean = bannerBeans.get(position);
        String goUrl = itemBean.getGo_url();
        String title = itemBean.getTitle();
        if (!TextUtils.isEmpty(goUrl)) {
            if (goUrl.startsWith("http")) {
                Intent intent = new Intent(mContext, BLEleventActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("go_url", goUrl);
                startActivity(intent);
            } else if (goUrl.startsWith("open_class")) {
                // substring(11) drops the ten characters of "open_class" plus one separator
                // character, so "open_class_35" yields class id "35".
                String classId = goUrl.substring(11, goUrl.length());
                Intent intent = new Intent(mContext, BLTrainActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("class_id", classId);
                startActivity(intent);
            } else if ("month_test_urge_learn".equals(goUrl)) {
                startActivity(new Intent(mContext, BLYueKaoActivity.class));
            }
        }
    }

    /**
     * The banner library hands each path as an Object; here it is always one of the String URLs
     * built in the banner branch of onDataLoaded. Images are stretched to fill, with a light gray
     * placeholder and error image.
     */
    private class BannerImageLoader extends ImageLoader {

        @Override
        public void displayImage(Context context, Object path, View imageView) {
            loadImage(context, path, (ImageView) imageView);
        }

        public void loadImage(Context context, Object url, ImageView imageView) {
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            Picasso.with(context).load(((String) url)).placeholder(R.color.lightgray).error(R.color.lightgray).into(imageView);
        }

    }

    /**
     * Compares current epoch seconds with a fixed begin second and a fixed end time. The end time
     * is parsed in the device's default time zone, so the end moment shifts with that zone. Both
     * bounds are exclusive.
     */
    private boolean isActivityPeriod() {
        long nowTime = System.currentTimeMillis() / 1000;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date112 = null;
        try {
            date112 = format.parse("2019-12-12 23:59:59");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar calendar112 = Calendar.getInstance();
        calendar112.setTime(date112);
        long endTimeSec = calendar112.getTimeInMillis() / 1000;
        long beginTimeSec = 1575820800;
        if (nowTime - beginTimeSec > 0 && endTimeSec - nowTime > 0) {
            return true;
        }
        return false;
    }

    /**
     * Splits items by the current time. Strictly between start and end counts as ongoing; after
     * end counts as past; everything else, including exactly at start or end, counts as future. It
     * appends ongoing, future, then past to zhiboBeans, keeping input order within each group. For
     * example, A ended, B running, C upcoming gives B, C, A. The caller must clear zhiboBeans
     * first, since this only appends.
     */
    private void sortLiveList(List<BLTodayLiveBean.DataBean.ListBean> imListBeanList) {

        List<BLTodayLiveBean.DataBean.ListBean> liveList = new ArrayList<>();
        List<BLTodayLiveBean.DataBean.ListBean> futureLiveList = new ArrayList<>();
        List<BLTodayLiveBean.DataBean.ListBean> pastLiveList = new ArrayList<>();
        for (int i = 0; i < imListBeanList.size(); i++) {
            BLTodayLiveBean.DataBean.ListBean listBean = imListBeanList.get(i);
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date nowDate = new Date();
            Date startTime = null, endTime = null;
            try {
                startTime = format.parse(listBean.getStart_time().trim());
                endTime = format.parse(listBean.getEnd_time().trim());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (nowDate.getTime() - startTime.getTime() > 0 && endTime.getTime() - nowDate.getTime() > 0) {
                liveList.add(listBean);
            } else if (nowDate.getTime() - endTime.getTime() > 0) {
                pastLiveList.add(listBean);
            } else {
                futureLiveList.add(listBean);
            }
        }

        if (liveList.size() > 0) {
            zhiboBeans.addAll(liveList);
        }
        if (futureLiveList.size() > 0) {
            zhiboBeans.addAll(futureLiveList);
        }
        if (pastLiveList.size() > 0) {
            zhiboBeans.addAll(pastLiveList);
        }

    }

    /**
     * Every presenter response arrives here and is dispatched on its bean type. Some branches
     * start follow-up requests, whose responses come back through this same method.
     */
    @Override
    public void onDataLoaded(BaseHttpBean data) {

        if (data instanceof BLTodayLiveBean) {
            BLTodayLiveBean.DataBean dataBeans = ((BLTodayLiveBean) data).getData();
            if (dataBeans != null) {
                // Both lists are cleared before refilling, so a refresh replaces the live section
                // instead of appending duplicates.
                liveBeans.clear();
                zhiboBeans.clear();
                List<BLTodayLiveBean.DataBean.ListBean> imListBeanList = dataBeans.getList_two();
                List<BLTodayLiveBean.DataBean.ListBean> liveListBeanList = dataBeans.getList();
                if (imListBeanList != null && imListBeanList.size() > 0) {
                    liveBeans.addAll(imListBeanList);
                }
                if (liveListBeanList != null && liveListBeanList.size() > 0) {
                    liveBeans.addAll(liveListBeanList);
                }
                sortLiveList(liveBeans);
                liveAdapter.notifyDataSetChanged();

                // Dots are rebuilt from scratch, one per card and only when there are at least two
                // cards, with the first marked selected. The layout params are read after addView
                // because adding the view gives it the parent LinearLayout's params, which the
                // cast needs.
                zhiboDots.clear();
                studyZhiboRecycleriviewImage.removeAllViews();
                if (zhiboBeans.size() > 1) {
                    studyZhiboRecycleriviewImage.setVisibility(View.VISIBLE);
                    for (int i = 0; i < zhiboBeans.size(); i++) {
                        ImageView imageView = new ImageView(mContext);
                        zhiboDots.add(imageView);
                        if (i == 0) {
                            zhiboDots.get(0).setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_studyyuan));
                        } else {
                            zhiboDots.get(i).setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_studyyuanch));
                        }
                        studyZhiboRecycleriviewImage.addView(imageView);
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                        layoutParams.setMargins(0, 0, (int) (mContext.getResources().getDimension(R.dimen.padding_3)), 0);
                        imageView.setLayoutParams(layoutParams);
                    }
                } else {
                    studyZhiboRecycleriviewImage.setVisibility(View.GONE);
                }
                // The whole live section, including its divider, is hidden whenever there is
                // nothing to show.
                if (zhiboBeans.size() > 0) {
                    studyZhiboDividing.setVisibility(View.VISIBLE);
                    studyZhiboLinearlayout.setVisibility(View.VISIBLE);
                } else {
                    studyZhiboDividing.setVisibility(View.GONE);
                    studyZhiboLinearlayout.setVisibility(View.GONE);
                }
            } else {
                studyZhiboDividing.setVisibility(View.GONE);
                studyZhiboLinearlayout.setVisibility(View.GONE);
            }
        } else if (data instanceof BLIsSignBean) {
            BLIsSignBean.DataBean dataBean = ((BLIsSignBean) data).getData();
            if (dataBean != null) {
                int is_eqb = dataBean.getIs_eqb();
                // The signing flow opens only when is_eqb is 1. is_info then picks between the web
                // signing page built on the API base URL and the contract screen.
                if (is_eqb == 1) {
                    if (dataBean.getIs_info() == 1) {
                        Intent intent = new Intent(mContext, BLTsignWebView.class);
                        intent.putExtra("url", ApiConfig.API_BASE_URL + dataBean.getUrl());
                        intent.putExtra("sign", 1);
                        intent.putExtra("isTesting", true);
                        startActivity(intent);
                    } else {
                        startActivity(new Intent(mContext, BLContractActivity.class));
                    }
                }
            }
        } else if (data instanceof BLKeChengBean) {
            BLKeChengBean.DataBean dataBean = ((BLKeChengBean) data).getData();
            if (dataBean != null) {
                List<BLKeChengBean.DataBean.ListBean> listBeans = dataBean.getList();
                // Only a non-empty list replaces the courses. An empty or missing list leaves the
                // previous courses and the empty state as they were.
                if (listBeans != null && listBeans.size() > 0) {
                    courseBeans.clear();
                    courseBeans.addAll(listBeans);
                    courseAdapter.notifyDataSetChanged();

                    //判断活动是否要开始
                    if (listBeans != null) {
                        // The flag ends true exactly when some course has a positive start time.
                        // For [0, 0, 1500] the first two iterations set false and the third sets
                        // true and breaks. Removing queued ticks before sending keeps a single
                        // chain when course responses repeat.
                        for (int i =0;i<listBeans.size();i++){
                            BLKeChengBean.DataBean.ListBean listBean = listBeans.get(i);
                            if (listBean.getActivity_start_time()>0){
                                hasActivityCountdown = true;
                                break;
                            }
                            hasActivityCountdown = false;
                        }
                        if (hasActivityCountdown) {
                            countdownHandler.removeMessages(2);
                            countdownHandler.sendEmptyMessageDelayed(2, 1000);
                        }
                    }

                    emptyViewHelper.restore();
                }
            }
        } else if (data instanceof BLClassificationBean) {
            BLClassificationBean.DataBean classification = ((BLClassificationBean) data).getData();
            if (classification != null) {
                // Reset first so a response without a selected group, or without buy_class_id,
                // does not keep an earlier value.
                buyClassId = "";
                String buy_class_id = classification.getBuy_class_id();
                List<BLClassificationBean.DataBean.ListBeanX> imListBeansX = classification.getList();
                StringBuffer message = new StringBuffer();
                // The selected top-level entry supplies groupId and the title, and a selected
                // child supplies classId, the stored column id and a bracketed suffix. For
                // example, group "A" with child "B" gives the title "A(B)". If no child is
                // selected, classId keeps its earlier value.
                for (int i = 0; i < imListBeansX.size(); i++) {
                    BLClassificationBean.DataBean.ListBeanX listBeanX = imListBeansX.get(i);
                    List<BLClassificationBean.DataBean.ListBeanX.ListBean> listBeans = listBeanX.getList();
                    if (listBeanX.getIs_select() == 1) {
                        if (!TextUtils.isEmpty(buy_class_id)) {
                            buyClassId = classification.getBuy_class_id();
                            studyClasstypeBtn.setVisibility(View.VISIBLE);
                            SessionPrefs.setBuyClassId(buyClassId);
                        } else {
                            studyClasstypeBtn.setVisibility(View.GONE);
                            SessionPrefs.setBuyClassId("");
                        }
                        groupId = listBeanX.getColumn_id();
                        String titleName = listBeanX.getTitle();
                        message.append(titleName);
                    }
                    if (listBeans != null) {
                        for (int j = 0; j < listBeans.size(); j++) {
                            BLClassificationBean.DataBean.ListBeanX.ListBean listBean = listBeans.get(j);
                            if (listBean.getIs_select() == 1) {
                                String titleSonName = listBean.getTitle();
                                classId = listBean.getColumn_id();
                                SessionPrefs.setColumnId(classId);
                                message.append("(" + titleSonName + ")");
                                // The disclaimer appears at most once per user group and class
                                // pair, because showDisclaimer records each key in preferences.
                                showDisclaimer(classId);
                            }
                        }
                    }
                }
                tileText.setText(message.toString());
                if (recommendRequest == null) {
                    recommendRequest = new HomePresenter(this);
                }
                // These requests use the classId just chosen, so they must come after the loop
                // above has set it.
                recommendRequest.getBanners(classId);
                recommendRequest.getEventBanners(classId);
                recommendRequest.getAdvantageBanners(classId);
                recommendRequest.getServiceBanners(classId);
                if (submissionRequest == null) {
                    submissionRequest = new SubmissionPresenter(this);
                }
                submissionRequest.getSubmissions();
                // Runs after buyClassId and classId are set, because applyTags reads both fields
                // when the tag callback fires.
                updateTags();
            }
        } else if (data instanceof BLBannerBean) {
            BLBannerBean.DataBean dataBean = ((BLBannerBean) data).getData();
            // imageUrls is rebuilt for every response, and bannerBeans ends up in the same order
            // and with the same count as those URLs.
            List<BLBannerBean.DataBean.ListBean> listBeans = dataBean.getList();
            List<String> imageUrls = new ArrayList<>();
            if (listBeans != null) {
                bannerBeans.clear();
                bannerBeans.addAll(listBeans);
                for (int i=0;i<bannerBeans.size();i++){
                    BLBannerBean.DataBean.ListBean listBean = bannerBeans.get(i);

                    String goUrl = listBean.getGo_url();
                    // Items whose go_url is "activity_1212" are shown only while
                    // isActivityPeriod() holds; others leave the list, so the banner's positions
                    // index it. Relative cover paths are prefixed with the site base URL.
                    if ("activity_1212".equals(goUrl) && !isActivityPeriod()) {
                        // Post-decrementing i keeps the loop on the element that slid into the
                        // removed slot, so no banner is skipped.
                        bannerBeans.remove(i--);
                        continue;
                    }
                    if (listBean.getCover_url().startsWith("https") || listBean.getCover_url().startsWith("http")) {//网络图片
                        bannerUrls.add(listBean.getCover_url());
                        imageUrls.add(listBean.getCover_url());
                    } else {//相对路径，拼接域名
                        bannerUrls.add(ApiConfig.WWWW_BASE_URL + listBean.getCover_url());
                        imageUrls.add(ApiConfig.WWWW_BASE_URL + listBean.getCover_url());
                    }
                }
                studyBanner.update(imageUrls);
            }
        } else if (data instanceof BLLuckyDrawBean) {
            // Only a positive draw count shows the stored event dialog, and only when both the
            // cover and the target of the event are known. A relative cover gets the site base
            // URL.
            BLLuckyDrawBean.DataBean luckyDraw = ((BLLuckyDrawBean) data).getData();
            if (luckyDraw != null) {
                int count = luckyDraw.getCount();
                if (count > 0) {
                    if (!TextUtils.isEmpty(eventCoverUrl) && !TextUtils.isEmpty(eventGoUrl)) {
                        if (eventCoverUrl.startsWith("https") || eventCoverUrl.startsWith("http")) {
                            showEventDialog(eventCoverUrl, eventGoUrl, eventTitle);
                        } else {
                            showEventDialog(ApiConfig.WWWW_BASE_URL + eventCoverUrl, eventGoUrl, eventTitle);
                        }
                    }
                }
            }
        } else if (data instanceof BLEventBannerBean) {
            // Only the first event banner is used. A logged-in user gets a lucky draw request
            // first, and its response decides whether the dialog appears; a guest sees the dialog
            // right away.
            BLEventBannerBean.DataBean dataBean = ((BLEventBannerBean) data).getData();
            if (dataBean != null) {
                List<BLEventBannerBean.DataBean.ListBean> listBeans = dataBean.getList();
                if (listBeans.size() > 0) {
                    BLEventBannerBean.DataBean.ListBean listBean = listBeans.get(0);
                    eventCoverUrl = listBean.getCover_url();
                    eventGoUrl = listBean.getGo_url();
                    eventTitle = listBean.getTitle();
                    if (SessionPrefs.isLoggedIn()) {
                        if (recommendRequest == null) {
                            recommendRequest = new HomePresenter(this);
                        }
                        recommendRequest.getLuckyDraw();
                    } else {
                        if (!TextUtils.isEmpty(eventCoverUrl) && !TextUtils.isEmpty(eventGoUrl)) {

                            if (listBean.getCover_url().startsWith("https") || listBean.getCover_url().startsWith("http")) {
                                showEventDialog(eventCoverUrl, eventGoUrl, eventTitle);
                            } else {
                                showEventDialog(ApiConfig.WWWW_BASE_URL + eventCoverUrl, eventGoUrl, eventTitle);
                            }

                        }
                    }
                }
            }
        } else if (data instanceof BLAdvantageBannerBean) {
            // Any missing piece, whether no data, an empty list or an empty cover, falls back to
            // the bundled advantage image. A relative cover path is prefixed with the site base
            // URL.
            BLAdvantageBannerBean.DataBean dataBean = ((BLAdvantageBannerBean) data).getData();
            if (dataBean != null) {
                List<BLAdvantageBannerBean.DataBean.ListBean> listBeans = dataBean.getList();
                if (listBeans.size() > 0) {
                    String coverUrl = listBeans.get(0).getCover_url();
                    if (!TextUtils.isEmpty(coverUrl)) {
                        if (coverUrl.startsWith("http")) {
                            Picasso.with(mContext).load(coverUrl).placeholder(R.mipmap.study_advantage).error(R.mipmap.study_advantage).into(studyAdvantageImage);
                        } else {
                            Picasso.with(mContext).load(ApiConfig.WWWW_BASE_URL + coverUrl).placeholder(R.mipmap.study_advantage).error(R.mipmap.study_advantage).into(studyAdvantageImage);
                        }
                    } else {
                        Picasso.with(mContext).load(R.mipmap.study_advantage).placeholder(R.mipmap.study_advantage).error(R.mipmap.study_advantage).into(studyAdvantageImage);
                    }
                } else {
                    Picasso.with(mContext).load(R.mipmap.study_advantage).placeholder(R.mipmap.study_advantage).error(R.mipmap.study_advantage).into(studyAdvantageImage);
                }
            } else {
                Picasso.with(mContext).load(R.mipmap.study_advantage).placeholder(R.mipmap.study_advantage).error(R.mipmap.study_advantage).into(studyAdvantageImage);
            }
        } else if (data instanceof BLServiceBannerBean) {
            // Here only an absolute http cover is loaded from the network. A relative or empty
            // cover shows the bundled service image instead of being prefixed.
            BLServiceBannerBean.DataBean dataBean = ((BLServiceBannerBean) data).getData();
            if (dataBean != null) {
                List<BLServiceBannerBean.DataBean.ListBean> listBeans = dataBean.getList();
                if (listBeans.size() > 0) {
                    String coverUrl = listBeans.get(0).getCover_url();
                    if (!TextUtils.isEmpty(coverUrl)) {
                        if (coverUrl.startsWith("http")) {
                            Picasso.with(mContext).load(coverUrl).placeholder(R.mipmap.study_service).error(R.mipmap.study_service).into(studyServiceImage);
                        } else {
                            Picasso.with(mContext).load(R.mipmap.study_service).placeholder(R.mipmap.study_service).error(R.mipmap.study_service).into(studyServiceImage);
                        }
                    } else {
                        Picasso.with(mContext).load(R.mipmap.study_service).placeholder(R.mipmap.study_service).error(R.mipmap.study_service).into(studyServiceImage);
                    }
                } else {
                    Picasso.with(mContext).load(R.mipmap.study_service).placeholder(R.mipmap.study_service).error(R.mipmap.study_service).into(studyServiceImage);
                }
            } else {
                Picasso.with(mContext).load(R.mipmap.study_service).placeholder(R.mipmap.study_service).error(R.mipmap.study_service).into(studyServiceImage);
            }
        } else if (data instanceof BLSubmissionBean) {
            BLSubmissionBean.DataBean dataBean = ((BLSubmissionBean) data).getData();
            if (dataBean != null) {
                // The materials dialog is shown only when is_sign_materials is 1 and a materials
                // id is present.
                if (dataBean.getIs_sign_materials() == 1) {
                    String sign_materials_id = dataBean.getSign_materials_id(), column_son_id = dataBean.getColumn_son_id();
                    int style = dataBean.getStyle();
                    if (!TextUtils.isEmpty(sign_materials_id)) {
                        showServiceDialog(sign_materials_id, column_son_id, style);
                    }
                }
            }
        }
    }

    /**
     * The key is the user group id, a dash and the class id. Any non-empty stored value marks the
     * notice as seen, and it is written before the dialog shows, so dismissing the dialog any way
     * still counts as seen.
     */
    private void showDisclaimer(String classId) {
        String classButId = SessionPrefs.getUserGroupId() + "-" + classId;
        if (TextUtils.isEmpty(SessionPrefs.getMessage(classButId))) {
            SessionPrefs.setMessage(classButId, SessionPrefs.getMobile() + "-0000");
            final IosAlertDialog dialog = new IosAlertDialog(mContext);
            dialog.setTitleText("重要提示").setMessageText("【审慎阅读】在使用示例学堂各项产品和服务前，请您务必仔细阅读并完成以下确认：\n" + "示例学堂杜绝工作人员虚假宣传，本网校工作人员在电话、微信、短信、邮件、QQ等其他任何形式与学员招生介绍本项目课程沟通中，未承诺我方的课程或服务可以直接包过、保过、必过、免考、免试、(申请)加分、改分、内部关系、100%通过、100%拿证等明示或暗示的内容。" + "\n" + "\u00A0" + "\n" + "感谢您对示例学堂的支持与关注！").setConfirmButton("\u00A0同意并继续使用APP", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            }).setConfirmTextColor(ContextCompat.getColor(mContext, R.color.color_login_text)).show();
        }
    }

    private void showServiceDialog(String materialsId, String columnSonId, int style) {
        SubmissionDialog dialog = new SubmissionDialog(mContext, materialsId, columnSonId, style);
        dialog.show();
    }

    private void showEventDialog(String eventUrl, String goUrl, String eventTitle) {
        ActivityDialog activityDialog = new ActivityDialog(mContext);
        activityDialog.setData(goUrl, eventTitle);
        activityDialog.showWithImage(eventUrl);

    }

    /**
     * The tags are fetched and then reconciled inside the fetchTags callback, not on return.
     */
    private void updateTags() {
        fetchTags();
    }

    /**
     * Plain tags have no dash, and compound tags have the form class-dash-buy id. For each plain
     * tag, compound tags with the same prefix but a different buy id are deleted, and the plain
     * tag itself is deleted if no compound tag contains it. Then the current class tag is added,
     * plus the compound tag when buyClassId is set. For ["21","21-7","33"] with class "21" and buy
     * "7", "33" is removed while "21" and "21-7" are kept and added. The add and delete calls do
     * not wait for each other.
     */
    private void applyTags(final List<String> nameList) {
        List<String> frontTags = new ArrayList<>(), backTags = new ArrayList<>();
        if (nameList.size() > 0) {
            for (String str : nameList) {
                if (str.contains("-")) {
                    backTags.add(str);
                } else {
                    frontTags.add(str);
                }
            }
        }
        if (frontTags.size() > 0) {
            for (String str : frontTags) {
                int index = 0;
                for (String str2 : backTags) {
                    if (str2.contains(str)) {
                        index++;
                    }
                    String substring = str2.substring(0, str2.indexOf("-"));
                    if (substring.equals(str) && !str2.substring(str2.indexOf("-") + 1, str2.length()).equals(buyClassId)) {
                        removeTag(str2);
                    }
                }
                if (index == 0) {
                    removeTag(str);
                }
            }
        }
        if (TextUtils.isEmpty(buyClassId)) {
            addTag(classId);
        } else {
            addClassTags(classId, classId + "-" + buyClassId);
        }
    }

    /**
     * Adds the class tag and the class-plus-buy tag in a single call; the outcome is only logged.
     */
    private void addClassTags(String classId, String classVipId) {
        PushAgent.getInstance(mContext).getTagManager().addTags(new TagManager.TCallBack() {
            @Override
            public void onMessage(final boolean isSuccess, final ITagManager.Result result) {
                if (isSuccess) {
                    Log.e("isSuccess", "true");
                } else {
                    Log.e("isSuccess", "false");

                }

            }
        }, classId, classVipId);
    }

    private void addTag(String classId) {
        PushAgent.getInstance(mContext).getTagManager().addTags(new TagManager.TCallBack() {
            @Override
            public void onMessage(final boolean isSuccess, final ITagManager.Result result) {
                if (isSuccess) {
                    Log.e("isSuccess", "true");
                } else {
                    Log.e("isSuccess", "false");
                }
            }
        }, classId);
    }

    /**
     * The delete result is ignored, so a failed removal is not retried.
     */
    private void removeTag(String classId) {
        PushAgent.getInstance(mContext).getTagManager().deleteTags(new TagManager.TCallBack() {
            @Override
            public void onMessage(final boolean isSuccess, final ITagManager.Result result) {
            }
        }, classId);
    }

    /**
     * The reconciliation happens in the callback; on failure applyTags still runs with the
     * previously stored names. The returned list is the shared field, and updateTags does not use
     * it.
     */
    private List<String> fetchTags() {
        PushAgent.getInstance(mContext).getTagManager().getTags(new TagManager.TagListCallBack() {
            @Override
            public void onMessage(boolean isSuccess, List<String> result) {
                if (isSuccess) {
                    tagNames.clear();
                    tagNames.addAll(result);
                } else {
                    Log.e("getTags", "false");
                }
                applyTags(tagNames);
            }
        });
        return tagNames;
    }

    /**
     * The two buttons switch the host's tabs to 1 and 2. The title opens the class picker with
     * request code 1005, the service icon opens the support dialog, and the help icon opens the
     * agreement screen with type 2.
     */
    @OnClick({R.id.study_classtype_btn, R.id.study_jinqi_btn, R.id.tile_iamge, R.id.title_help, R.id.tile_text, R.id.tile_image})
    public void onViewClicked(View view) {
        String id, group;
        switch (view.getId()) {
            case R.id.study_classtype_btn:
                // The host is cast to the home activity; the null check covers a fragment that is
                // not attached.
                BLHomeActivity homeActivity = (BLHomeActivity) getActivity();
                if (homeActivity != null) {
                    homeActivity.selectTab(1);
                }
                break;
            case R.id.study_jinqi_btn:
                BLHomeActivity homeActivity1 = (BLHomeActivity) getActivity();
                if (homeActivity1 != null) {
                    homeActivity1.selectTab(2);
                }
                break;
            case R.id.tile_iamge:
            case R.id.tile_text://切换班型
                // The current class and group are passed to the picker, falling back to "21" and
                // "3" when none is chosen.
                id = TextUtils.isEmpty(classId) ? "21" : classId;
                group = TextUtils.isEmpty(this.groupId) ? "3" : this.groupId;
                Intent intent1 = new Intent(mContext, BLClassificationActivity.class);
                intent1.putExtra("id", id);
                intent1.putExtra("groupId", group);
                startActivityForResult(intent1, 1005);
                break;
            case R.id.tile_image://客服
                String classgroupId = TextUtils.isEmpty(groupId) ? "3" : groupId;
                new CustomerServiceDialog(mContext).setType(classgroupId).setTelephoneListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showCallDialog("4000000001");
                    }
                }).setOnlineListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, BLCustomerActivity.class);
                        // Only the first check uses the fallback group; the later ones read
                        // groupId directly. A group matching none of the four values starts the
                        // screen without a url extra.
                        if (("3").equals(classgroupId)) {
                            intent.putExtra("url","http://live.easyliao.com/live/chat.do?c=COMPANY_ID&g=GROUP_ID_1&config=CONFIG_ID&tag=0");
                        } else if (("33").equals(groupId)) {
                            intent.putExtra("url","http://live.easyliao.com/live/chat.do?c=COMPANY_ID&g=GROUP_ID_2&config=CONFIG_ID&tag=0");
                        } else if (("4").equals(groupId)) {
                            intent.putExtra("url","http://live.easyliao.com/live/chat.do?c=COMPANY_ID&g=GROUP_ID_3&config=CONFIG_ID&tag=0");
                        } else if (("35").equals(groupId)) {
                            intent.putExtra("url","http://live.easyliao.com/live/chat.do?c=COMPANY_ID&g=GROUP_ID_4&config=CONFIG_ID&tag=0");
                        }
                        intent.putExtra("title", "在线客服");
                        startActivity(intent);
                    }
                }).setOnlineDayiListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, BLCustomerActivity.class);
                        intent.putExtra("title", "专业知识答疑");
                        intent.putExtra("url","http://live.easyliao.com/live/chat.do?c=COMPANY_ID&g=GROUP_ID_5&config=CONFIG_ID&tag=0");
                        startActivity(intent);
                    }
                }).setCustomListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showCallDialog("4000000002");
                    }
                }).show();

                break;
            case R.id.title_help:
                Intent welfareIntent = new Intent(mContext, BLAgreementActivity.class);
                welfareIntent.putExtra("type", 2);
                startActivity(welfareIntent);
                break;
            default:
                break;
        }
    }

    /**
     * Besides the pause and the field order, the live section is hidden and the course list is
     * shown as empty, so stale content is not visible while the new requests run. The live section
     * reappears only when a live response fills it.
     */
    public void changeClassType(String message, String groupId, String classId) {
        // Downloads are paused only when the title text actually changes. classId and groupId are
        // set before loadData so the guest requests use the new choice.
        boolean titleChanged = !tileText.getText().toString().equals(message);
        tileText.setText(message);
        this.classId = classId;
        this.groupId = groupId;
        if (titleChanged && downloadBinder != null) {
            downloadBinder.pauseAllTasks();
        }
        studyZhiboRecycleriviewImage.setVisibility(View.GONE);
        studyZhiboDividing.setVisibility(View.GONE);
        studyZhiboLinearlayout.setVisibility(View.GONE);
        emptyViewHelper.showEmpty("暂无数据");
        loadData();
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in; the user still places the call.
     */
    private void showCallDialog(String phoneNumber) {
        final MessageDialog dialog = new MessageDialog(mContext);
        dialog.setTitleText("提示").setMessageText(phoneNumber).setRightButtonTextColor(ContextCompat.getColor(mContext, R.color.color_login_text)).setRightButton("呼叫", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + phoneNumber));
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

    /**
     * Registers this fragment as the binder's document listener again on every resume, so it is
     * the listener once more whenever it returns to the foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (null != downloadBinder) {
            downloadBinder.setDocListener(BLStudyFragment.this);
        }
    }

    /**
     * Unbinds with the same application context used to bind, before super runs. Clearing the
     * binder makes later null checks skip the service.
     */
    @Override
    public void onDestroyView() {
        if (serviceBound) {
            mContext.getApplicationContext().unbindService(downloadConnection);
            serviceBound = false;
            downloadBinder = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Drops queued countdown ticks and download messages so the handler does not touch
        // adapters after the fragment is destroyed.
        countdownHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Looks up each live item's task by item id and the stored column id. The item status becomes
     * the task's page count, or 0 when there is no task. The shared item objects mean one full
     * refresh updates the live list.
     */
    private void refreshDownloadStatus() {
        if (liveBeans != null && liveBeans.size() > 0) {
            for (int i = 0; i < liveBeans.size(); i++) {
                BLTodayLiveBean.DataBean.ListBean itemBean = liveBeans.get(i);
                String classId = itemBean.getId();
                DocumentInfo documentInfo = TaskDbManager.getInstance(mContext).queryHandoutTask(classId, SessionPrefs.getColumnId());
                if (documentInfo != null) {
                    itemBean.setStatus(documentInfo.getPageCount());
                } else {
                    itemBean.setStatus(0);
                }
            }
            liveAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Additions, changes and removals all rebuild every item's status from the database rather
     * than using the passed list.
     */
    @Override
    public void onDownloadAdded(List<DocumentInfo> list) {
        refreshDownloadStatus();
    }

    @Override
    public void onDownloadsChanged(List<DocumentInfo> docInfos) {
        refreshDownloadStatus();
    }

    @Override
    public void onDownloadRemoved(List<DocumentInfo> list) {
        refreshDownloadStatus();
    }

    @Override
    public void onDownloadCancelled(int index) {

    }

    @Override
    public void onDownloadPaused(int index, String id) {

    }

    @Override
    public void onDownloadResumed(int index, String id) {

    }

    @Override
    public void onDownloadFailed(int index, String id) {

    }

    /**
     * The id is compared with the same group-dash-item key used in startDownload. The notify
     * position is taken from zhiboBeans because the adapter shows that order, not the order of
     * liveBeans.
     */
    @Override
    public void onDownloadComplete(int index, String id) {
        for (int i = 0; i < liveBeans.size(); i++) {
            BLTodayLiveBean.DataBean.ListBean itemBean = liveBeans.get(i);
            String classId = itemBean.getId();
            if (id.equals(SessionPrefs.getUserGroupId() + "-" + classId)) {
                itemBean.setStatus(1);
                liveAdapter.notifyItemChanged(zhiboBeans.indexOf(itemBean));
                break;
            }
        }
    }

    /**
     * Every progress event reloads all of this user's tasks for the current column, applies each
     * one and redraws once.
     */
    @Override
    public void onDownloadProgress(int index, String id) {
        List<DocumentInfo> instances = loadDownloads();
        if (instances != null && instances.size() > 0) {
            for (int i = 0, len = instances.size(); i < len; i++) {
                updateItemStatus(instances.get(i));
            }
            liveAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDownloadFinished() {

    }

    /**
     * Matches the task's cover field against the user-group-dash-item key, the same value
     * startDownload passes as the second argument of addDocTask. Only the first matching item is
     * updated.
     */
    private void updateItemStatus(DocumentInfo docInfo) {
        if (liveBeans != null && liveBeans.size() > 0) {
            for (int i = 0; i < liveBeans.size(); i++) {
                BLTodayLiveBean.DataBean.ListBean itemBean = liveBeans.get(i);
                String classId = itemBean.getId();
                if (docInfo.getDocCover().equals(SessionPrefs.getUserGroupId() + "-" + classId)) {
                    itemBean.setStatus(docInfo.getPageCount());
                    break;
                }
            }
        }
    }

    /**
     * Tasks are filtered by both user group and the stored column id, so downloads from another
     * class are not reflected on this page.
     */
    private List<DocumentInfo> loadDownloads() {
        List<DocumentInfo> docList = TaskDbManager.getInstance(mContext).queryHandoutTasksByUser(SessionPrefs.getUserGroupId(), SessionPrefs.getColumnId());
        return docList;
    }
}
