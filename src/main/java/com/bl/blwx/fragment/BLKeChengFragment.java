/*
 * Shows a calendar (MonthPager driven by a CalendarViewAdapter) above a RecyclerView of live
 * courses for one month, and keeps the two in step: selecting a date scrolls the list, and an idle
 * list scroll moves the calendar selection to the first visible course. Each fetch goes through
 * LivePresenter.getLive with a "year-MM" month plus a category and keyword, which default to "3"
 * and "21" when empty. onDataLoaded refills the shared liveList, marks course days on the calendar
 * and then overlays download state read from TaskDbManager. Row buttons in LiveCourseAdapter post
 * Handler messages that start document or lesson downloads on the bound DownloadService. The
 * service's callbacks find the affected row by the key userGroupId + "-" + course id.
 */
package com.bl.blwx.fragment;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bl.blwx.R;
import com.bl.blwx.calendar.CustomDayView;
import com.bl.blwx.calendar.ThemeDayView;
import com.bl.blwx.customview.SmoothScrollLayoutManager;
import com.bl.blwx.download.DocumentInfo;
import com.bl.blwx.download.DownloadService;
import com.bl.blwx.download.LiveBackTask;
import com.bl.blwx.download.TaskDbManager;
import com.bl.blwx.httpbean.BLTodayLiveBean;
import com.bl.blwx.httpbean.BaseHttpBean;
import com.bl.blwx.listener.DownloadActionListener;
import com.bl.blwx.listener.download.DownloadCallback;
import com.bl.blwx.live.adapter.LiveCourseAdapter;
import com.bl.blwx.prefs.ApiConfig;
import com.bl.blwx.prefs.SessionPrefs;
import com.bl.blwx.presenter.LivePresenter;
import com.gensee.common.ServiceType;
import com.gensee.entity.InitParam;
import com.ldf.calendar.view.Calendar;
import com.ldf.calendar.view.MonthPager;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * The same instance is registered with the download binder as both the document listener and the
 * lesson listener, so every download callback below arrives here.
 */
public class BLKeChengFragment extends BaseFragment implements DownloadCallback, DownloadActionListener {
    private String logTag = "BLKeChengFragment";
    @BindView(R.id.tile_image)
    ImageView tileImage;
    @BindView(R.id.title_leftImage)
    ImageView titleLeftImage;
    @BindView(R.id.tile_text)
    TextView tileText;
    @BindView(R.id.title_day)
    ImageView titleDay;

    @BindView(R.id.calendar_view)
    MonthPager monthPager;
    @BindView(R.id.list)
    RecyclerView rvToDoList;
    @BindView(R.id.content)
    CoordinatorLayout content;
    private LiveCourseAdapter toDoAdapter;

    private ArrayList<Calendar> calendars = new ArrayList<Calendar>();
    private com.ldf.calendar.component.CalendarViewAdapter calendarAdapter;
    private com.ldf.calendar.interf.OnSelectDateListener calendarListener;
    private int dayMode = 1;
    /**
     * Index of the MonthPager page last seen; it starts equal to the page initMonthPager opens on.
     */
    private int pagePosition = MonthPager.CURRENT_DAY_INDEX;
    /**
     * Row index last brought into view, set by both the idle-scroll listener and
     * onSeedDateChanged.
     */
    private int selectedIndex = 0;

    /**
     * Set only by the adapter's UpdateListener; nothing in this class resets it.
     */
    private boolean adapterChanged = false;

    /**
     * The adapter is built on this exact list instance, so it is always cleared and refilled in
     * place rather than replaced.
     */
    private List<BLTodayLiveBean.DataBean.ListBean> liveList = new ArrayList<>();

    /**
     * Filters passed to every fetch; null or empty falls back to "3" for category and "21" for
     * keyword.
     */
    private String category;
    private String keyword;
    private LivePresenter liveLoader;
    /**
     * Month of the last fetch. In week mode, onPageSelected uses it to skip a fetch when paging
     * stays inside the same month.
     */
    private int currentMonth;
    private com.ldf.calendar.model.CalendarDate seedDate;
    private boolean isRefreshing = false;
    /**
     * Set by onSeedDateChanged so the idle-scroll handler that follows does not save a selected
     * date again; that handler clears it after one skip.
     */
    private boolean suppressSelect = false;
    /**
     * Set when the calendar toggle button is pressed.
     */
    private boolean weekToggled = false;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_live;
    }

    /**
     * Stays null until the service connects and again after a disconnect or unbind; startDownload
     * and startLiveDownload drop requests while it is null.
     */
    private DownloadService.DownloadBinder downloadBinder;
    /**
     * Holds the result of bindService, so unbindService is called only for a binding that
     * succeeded.
     */
    private boolean serviceBound;


    /**
     * On connect, the binder is kept and this fragment registers for both document and lesson
     * events.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            downloadBinder = (DownloadService.DownloadBinder) service;
            downloadBinder.setDocListener(BLKeChengFragment.this);
            downloadBinder.setLessonListener(BLKeChengFragment.this);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            downloadBinder = null;
        }
    };

    /**
     * Created without a Looper, so it runs on the thread that builds the fragment.
     * LiveCourseAdapter receives it in initView and sends download requests through it.
     */
    public Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Document download: the bundle carries the course id, row index, document URL,
                // title and a "time" entry, which is passed on as startDownload's last argument.
                case 1:
                    Bundle data = msg.getData();
                    if (data == null) {
                        return;
                    }
                    String id = data.getString("id");
                    int index = data.getInt("index", 0);
                    // 课件下载
                    String doc = data.getString("url");
                    String title = data.getString("title");
                    String imgUrl = data.getString("time");
                    startDownload(id, index, doc, title, imgUrl);
                    break;
                // Lesson download: the bundle fields fill a gensee InitParam, and everything is
                // handed to startLiveDownload.
                case 10:
                    Bundle data1 = msg.getData();
                    if (data1 == null) {
                        return;
                    }
                    String domian = data1.getString("Domain");
                    String nickName = data1.getString("NickName");
                    String serviceType = data1.getString("ServiceType");
                    String lessonId = data1.getString("Num");
                    String joinPwd = data1.getString("JoinPwd");
                    String webcastId = data1.getString("id");
                    String webcastName = data1.getString("name");
                    String url = data1.getString("url");
                    String imgPath = data1.getString("imageurl");
                    int positon = data1.getInt("index", 0);


                    InitParam initParam = new InitParam();
                    initParam.setDomain(domian);
                    initParam.setNickName(nickName);
                    // ServiceType must be present, because a null value throws on equals. Any
                    // value other than "webcast" selects TRAINING.
                    if (serviceType.equals("webcast")) {
                        initParam.setServiceType(ServiceType.WEBCAST);
                    } else {
                        initParam.setServiceType(ServiceType.TRAINING);
                    }

                    initParam.setDownload(true);
                    initParam.setLiveId(lessonId);
                    initParam.setJoinPwd(joinPwd);

                    // Tasks are keyed as userGroupId + "-" + id. notifyItemChanged,
                    // notifyDocStarted, updateDownloadTask and updateVideoTask all rebuild this
                    // same format to find the matching list item, so changing it here breaks
                    // status updates.
                    startLiveDownload(url, webcastName, SessionPrefs.getUserGroupId() + "-" +
                            webcastId, positon, initParam, domian, nickName,
                            serviceType, lessonId, joinPwd, imgPath);
                    break;
            }
        }
    };

    /**
     * Forwards all arguments to addLessonTask in the order received. Without a connected binder
     * the request is discarded and no callback follows.
     */
    private void startLiveDownload(String filePth, String webcastName, String webcastId,
                                   int index, InitParam initParam, String webcast, String domain,
                                   String teacherId, String teacherNick, String userPasswd, String iamgePath) {

        if (downloadBinder != null) {
            downloadBinder.addLessonTask(filePth, webcastId, webcastName,
                    index, initParam, webcast, domain, teacherId, teacherNick,
                    userPasswd, iamgePath);

        }
    }

    @Override
    public void initView() {
        // The adapter gets the message handler so its row buttons can request downloads from this
        // fragment.
        toDoAdapter = new LiveCourseAdapter(context, liveList, messageHandler);
        toDoAdapter.setListener(adapterListener);
        rvToDoList.setLayoutManager(new SmoothScrollLayoutManager(context));
        rvToDoList.setAdapter(toDoAdapter);
        rvToDoList.setHasFixedSize(true);
        // Fixes the calendar's full month-view height at 270dp. Week/month toggles scroll the
        // content by this height or by one cell height.
        monthPager.setViewHeight(com.ldf.calendar.Utils.dpi2px(context, 270.0F));

        rvToDoList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // State 0 is RecyclerView.SCROLL_STATE_IDLE, so the calendar is synced once per
                // settled scroll, not on every frame.
                if (newState == 0 && liveList.size() > 0) {
                    LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int position = manager.findFirstVisibleItemPosition();
                    selectedIndex = position;
                    BLTodayLiveBean.DataBean.ListBean listBean = liveList.get(position);
                    Log.e("postion", position + "");
                    // The index is reduced modulo the size of the calendar list, so the current page
                    // always maps to a valid entry.
                    pagePosition = monthPager.getCurrentPosition();
                    // start_time is read as "yyyy-MM-dd HH:mm:ss". Splitting on "-" yields "yyyy",
                    // "MM" and "dd HH:mm:ss", and substring(0, 2) keeps just the day.
                    String startTime = listBean.getStart_time();
                    String[] split1 = startTime.split("-");
                    String year = split1[0];
                    String month = split1[1];
                    String data = split1[2].substring(0, 2);
                    calendars = calendarAdapter.getPagers();
                    Calendar calendar = calendars.get(pagePosition % calendars.size());
                    // The visible page's seed date is changed in place to the course date, so that
                    // page itself now points at the course's day.
                    com.ldf.calendar.model.CalendarDate currentDate = calendar.getSeedDate();
                    currentDate.setDay(Integer.parseInt(data));
                    currentDate.setMonth(Integer.parseInt(month));
                    currentDate.setYear(Integer.parseInt(year));
                    // After a calendar tap the selection is already set, so this pass only
                    // consumes the flag. Otherwise the course date is saved as the selection and
                    // the page redrawn.
                    if (!suppressSelect) {
                        com.ldf.calendar.component.CalendarViewAdapter.saveSelectedDate(currentDate);
                        calendar.update();
                    } else {
                        suppressSelect = false;
                    }
                    calendarAdapter.notifyDataChanged(currentDate);
                    tileText.setText(currentDate.getYear() + "年" + currentDate.getMonth() + "月");
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

        });

        // The seed date must exist before the calendar adapter and pager are set up, and it also
        // fills the title.
        initSeedDate();
        initCalendarAdapter();

        // The download service is bound only for a logged-in session; otherwise download buttons
        // have no effect.
        if (SessionPrefs.isLoggedIn()) {
            bindDownloadService();
        }

        Log.e("ldf", "OnCreated");
    }

    private void bindDownloadService() {
        Intent intent = new Intent(context, DownloadService.class);
        // Binding goes through the application context, so onDestroyView unbinds through the same
        // context.
        serviceBound = context.getApplicationContext().bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onDestroyView() {
        // Unbinding before super.onDestroyView and clearing the binder stops later handler
        // messages from reaching a released service.
        if (serviceBound) {
            context.getApplicationContext().unbindService(serviceConnection);
            serviceBound = false;
            downloadBinder = null;
        }
        super.onDestroyView();
    }

    /**
     * A document path not starting with "http" is treated as relative and prefixed with
     * ApiConfig.WWWW_BASE_URL. The task key userGroupId-id is the one notifyDocStarted and
     * updateDownloadTask compare against.
     */
    private void startDownload(String id, int index, String doc, String title, String imgUrl) {
        if (downloadBinder != null) {
            if (doc.startsWith("http")) {
                downloadBinder.addDocTask(doc, SessionPrefs.getUserGroupId() + "-" +
                        id, title, imgUrl, index);
            } else {
                downloadBinder.addDocTask(ApiConfig.WWWW_BASE_URL + doc, SessionPrefs.getUserGroupId() + "-" +
                        id, title, imgUrl, index);
            }
        }
    }

    /**
     * Only raises adapterChanged; no reload follows from it here.
     */
    private LiveCourseAdapter.UpdateListener adapterListener = new LiveCourseAdapter.UpdateListener() {
        @Override
        public void onUpdate() {
            adapterChanged = true;
        }
    };

    private void initSeedDate() {
        // A default-constructed CalendarDate, the same kind loadToday and setFilter use for the
        // current month.
        seedDate = new com.ldf.calendar.model.CalendarDate();
        tileText.setText("" + seedDate.getYear() + "年" + seedDate.getMonth() + "月");
    }

    /**
     * The select listener must exist before the adapter that takes it, and the pager is configured
     * last because it needs the adapter.
     */
    private void initCalendarAdapter() {
        initCalendarListener();

        // Day cells are drawn from R.layout.custom_day, and weeks start on Monday.
        CustomDayView calendarView = new CustomDayView(context, R.layout.custom_day);
        calendarAdapter = new com.ldf.calendar.component.CalendarViewAdapter(context, calendarListener, com.ldf.calendar.component.CalendarAttr.WeekArrayType.Monday, calendarView);
        calendarAdapter.setOnCalendarTypeChangedListener(new com.ldf.calendar.component.CalendarViewAdapter.OnCalendarTypeChanged() {
            @Override
            public void onCalendarTypeChanged(com.ldf.calendar.component.CalendarAttr.CalendarType initMode) {
                Log.e("ss", "ssss");
            }
        });

        initMonthPager();
    }

    /**
     * Keys are "year-month-day" without zero padding, and values are the status codes from
     * getLiveStatus.
     */
    private void applyMarks(HashMap<String, String> marks) {
        calendarAdapter.setMarkData(marks, seedDate);
    }

    private void initCalendarListener() {
        // A tapped date goes to onSeedDateChanged; a tap on a day from another month turns the
        // pager to that month.
        calendarListener = new com.ldf.calendar.interf.OnSelectDateListener() {
            @Override
            public void onSelectDate(com.ldf.calendar.model.CalendarDate seedDate) {
                onSeedDateChanged(seedDate);
            }

            @Override
            public void onSelectOtherMonth(int currentPage) {
                monthPager.selectOtherMonth(currentPage);
            }
        };
    }

    //Calendar日期移动切换后，执行改事方法
    private void onSeedDateChanged(com.ldf.calendar.model.CalendarDate seedDate) {
        this.seedDate = seedDate;
        tileText.setText("" + seedDate.getYear() + "年" + seedDate.getMonth() + "月");

        int currentDate = seedDate.getDay();
        int currentMonth = seedDate.getMonth();
        int currentYear = seedDate.getYear();
        // Keeps the next idle list scroll from saving a selection on top of the date just tapped.
        suppressSelect = true;

        // A tap in month view collapses the calendar to the tapped row's week and scrolls the
        // content up by one cell height.
        if (calendarAdapter.getCalendarType() == com.ldf.calendar.component.CalendarAttr.CalendarType.MONTH) {
            com.ldf.calendar.Utils.scrollTo(content, rvToDoList, monthPager.getCellHeight(), 200, 1);
            calendarAdapter.switchToWeek(monthPager.getRowIndex());
        }

        // The loop does not stop at a match, so when several courses share the day, selectedIndex
        // ends on the last of them.
        for (int i = 0; i < liveList.size(); i++) {
            BLTodayLiveBean.DataBean.ListBean listBean = liveList.get(i);
            String startTime = listBean.getStart_time();
            String[] split1 = startTime.split("-");
            String year = split1[0];
            String month = split1[1];
            String data = split1[2].substring(0, 2);
            if (currentYear == Integer.parseInt(year) &&
                    currentMonth == Integer.parseInt(month)
                    && currentDate == Integer.parseInt(data)) {
                rvToDoList.smoothScrollToPosition(i);
                selectedIndex = i;
            }
        }

    }

    private void initMonthPager() {
        monthPager.setAdapter(calendarAdapter);
        // The first page is MonthPager.CURRENT_DAY_INDEX, the same value pagePosition starts with.
        monthPager.setCurrentItem(MonthPager.CURRENT_DAY_INDEX);


        monthPager.setPageTransformer(false, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                // Pages fade with distance from center: position 0.75 gives sqrt(1 - 0.75) = 0.5,
                // and any |position| of 1 or more gives alpha 0.
                page.setAlpha((float) Math.sqrt(Math.max(0.0F, 1.0F - Math.abs(position))));
            }
        });

        monthPager.addOnPageChangeListener(new MonthPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int newState) {
                // Paging from week view first expands back to month view, undoing the scroll by
                // the full view height.
                if (newState == ViewPager.SCROLL_STATE_SETTLING && calendarAdapter.getCalendarType() == com.ldf.calendar.component.CalendarAttr.CalendarType.WEEK) {
                    com.ldf.calendar.Utils.scrollTo(content, rvToDoList, monthPager.getViewHeight(), 200, 2);
                    calendarAdapter.switchToMonth();
                }

            }

            @Override
            public void onPageSelected(int position) {
                // In month mode every page change fetches that page's month. In week mode a fetch
                // happens only when the page's month differs from the field currentMonth.
                pagePosition = position;
                calendars = calendarAdapter.getPagers();
                Calendar calendar = calendars.get(position % calendars.size());
                if (calendar != null) {
                    com.ldf.calendar.model.CalendarDate currentDate = calendar.getSeedDate();
                    seedDate = currentDate;
                    tileText.setText("" + currentDate.getYear() + "年" + currentDate.getMonth() + "月");
                    if (calendarAdapter.getCalendarType() == com.ldf.calendar.component.CalendarAttr.CalendarType.MONTH) {
                        if (liveLoader == null) {
                            liveLoader = new LivePresenter(BLKeChengFragment.this);
                        }
                        // These locals shadow the field, so this branch does not update the field
                        // currentMonth.
                        int currentYear = seedDate.getYear();
                        int currentMonth = seedDate.getMonth();
                        // Zero-pads one-digit months: month 7 builds "-07", while month 11 builds
                        // "-11".
                        if (currentMonth > 9) {
                            liveLoader.getLive(currentYear + "-" + currentMonth, TextUtils.isEmpty(category) ? "3" : category,
                                    TextUtils.isEmpty(keyword) ? "21" : keyword);
                        } else {
                            liveLoader.getLive(currentYear + "-0" + currentMonth, TextUtils.isEmpty(category) ? "3" : category,
                                    TextUtils.isEmpty(keyword) ? "21" : keyword);
                        }
                        return;
                    }

                    int currentYear = seedDate.getYear();
                    int currentMonth = seedDate.getMonth();

                    // Week pages inside the month already loaded make no request; the field is
                    // updated before fetching.
                    if (BLKeChengFragment.this.currentMonth != currentMonth) {
                        BLKeChengFragment.this.currentMonth = seedDate.getMonth();
                        if (BLKeChengFragment.this.currentMonth > 9) {
                            liveLoader.getLive(currentYear + "-" + BLKeChengFragment.this.currentMonth, TextUtils.isEmpty(category) ? "3" : category,
                                    TextUtils.isEmpty(keyword) ? "21" : keyword);
                        } else {
                            liveLoader.getLive(currentYear + "-0" + BLKeChengFragment.this.currentMonth, TextUtils.isEmpty(category) ? "3" : category,
                                    TextUtils.isEmpty(keyword) ? "21" : keyword);
                        }
                    }
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
        });
    }


    /**
     * Public entry point that resets the calendar and list to the current month.
     */
    public void goToToday() {
        loadToday();
    }

    private void loadToday() {
        com.ldf.calendar.model.CalendarDate currentDate = new com.ldf.calendar.model.CalendarDate();
        seedDate = currentDate;
        // Redraws the calendar around the new date before the request goes out, so the title and
        // grid update while the response is pending.
        calendarAdapter.notifyDataChanged(currentDate);
        tileText.setText("" + currentDate.getYear() + "年" + currentDate.getMonth() + "月");


        int year = currentDate.getYear();
        int month = currentDate.getMonth();

        // Recording the month here lets week-mode paging within it skip a second fetch.
        currentMonth = month;

        // The presenter is created lazily on first use, and the same instance is shared by every
        // fetch path.
        if (liveLoader == null) {
            liveLoader = new LivePresenter(this);
        }
        if (month > 9) {
            liveLoader.getLive(year + "-" + month, TextUtils.isEmpty(category) ? "3" : category,
                    TextUtils.isEmpty(keyword) ? "21" : keyword);
        } else {
            liveLoader.getLive(year + "-0" + month, TextUtils.isEmpty(category) ? "3" : category,
                    TextUtils.isEmpty(keyword) ? "21" : keyword);
        }
    }


    @OnClick({R.id.tile_image, R.id.title_rightImage, R.id.title_day, R.id.title_leftImage})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tile_image:
                // The button swaps between week and month view, scrolling the content by one cell
                // height or the full view height to match.
                weekToggled = true;
                if (calendarAdapter.getCalendarType() == com.ldf.calendar.component.CalendarAttr.CalendarType.WEEK) {
                    com.ldf.calendar.Utils.scrollTo(content, rvToDoList, monthPager.getViewHeight(), 200, 2);
                    calendarAdapter.switchToMonth();
                } else {
                    com.ldf.calendar.Utils.scrollTo(content, rvToDoList, monthPager.getCellHeight(), 200, 1);
                    calendarAdapter.switchToWeek(monthPager.getRowIndex());
                }
                break;
            case R.id.title_rightImage:
                // The arrows first expand to month view, so one page step always moves a whole
                // month.
                if (calendarAdapter.getCalendarType() == com.ldf.calendar.component.CalendarAttr.CalendarType.WEEK) {
                    com.ldf.calendar.Utils.scrollTo(content, rvToDoList, monthPager.getViewHeight(), 200, 2);
                    calendarAdapter.switchToMonth();
                }
                monthPager.setCurrentItem(monthPager.getCurrentPosition() + 1);

                break;
            case R.id.title_day:
                goToToday();
                break;
            case R.id.title_leftImage:
                if (calendarAdapter.getCalendarType() == com.ldf.calendar.component.CalendarAttr.CalendarType.WEEK) {
                    com.ldf.calendar.Utils.scrollTo(content, rvToDoList, monthPager.getViewHeight(), 200, 2);
                    calendarAdapter.switchToMonth();
                }
                monthPager.setCurrentItem(monthPager.getCurrentPosition() - 1);
                break;
        }
    }


    private void applyFocusTheme() {
        // Swaps the day renderer for one using R.layout.custom_day_focus. notifyDataSetChanged
        // rebuilds the pages, and notifyDataChanged then selects the default date.
        ThemeDayView calendarView = new ThemeDayView(context, R.layout.custom_day_focus);
        calendarAdapter.setCustomDayRenderer(calendarView);
        calendarAdapter.notifyDataSetChanged();

        com.ldf.calendar.model.CalendarDate currentDate = new com.ldf.calendar.model.CalendarDate();
        calendarAdapter.notifyDataChanged(currentDate);
    }

    /**
     * The stored filters apply to every later fetch. The list is emptied and the adapter
     * refreshed at once, and again when the new response arrives.
     */
    public void setFilter(String category, String keyword) {
        this.category = category;
        this.keyword = keyword;
        liveList.clear();
        toDoAdapter.notifyDataSetChanged();
        // The new filters are applied to the current month, not to the page on screen, and the
        // field currentMonth is left unchanged.
        com.ldf.calendar.model.CalendarDate currentDate = new com.ldf.calendar.model.CalendarDate();
        int year = currentDate.getYear();
        int month = currentDate.getMonth();

        calendarAdapter.notifyDataChanged(currentDate);

        tileText.setText("" + currentDate.getYear() + "年" + currentDate.getMonth() + "月");


        if (liveLoader == null) {
            liveLoader = new LivePresenter(this);
        }
        if (month > 9) {
            liveLoader.getLive(year + "-" + month, TextUtils.isEmpty(this.category) ? "3" : this.category,
                    TextUtils.isEmpty(this.keyword) ? "21" : this.keyword);
        } else {
            liveLoader.getLive(year + "-0" + month, TextUtils.isEmpty(this.category) ? "3" : this.category,
                    TextUtils.isEmpty(this.keyword) ? "21" : this.keyword);
        }

    }

    @Override
    public void refreshCurrentMonth() {

        com.ldf.calendar.model.CalendarDate currentDate = new com.ldf.calendar.model.CalendarDate();
        int year = currentDate.getYear();
        int month = currentDate.getMonth();
        currentMonth = month;
        if (liveLoader == null) {
            liveLoader = new LivePresenter(this);
        }
        if (month > 9) {
            liveLoader.getLive(year + "-" + month, TextUtils.isEmpty(category) ? "3" : category,
                    TextUtils.isEmpty(keyword) ? "21" : keyword);
        } else {
            liveLoader.getLive(year + "-0" + month, TextUtils.isEmpty(category) ? "3" : category,
                    TextUtils.isEmpty(keyword) ? "21" : keyword);
        }
        com.ldf.calendar.Utils.scrollTo(content, rvToDoList, monthPager.getCellHeight(), 200, 1);
        calendarAdapter.switchToWeek(monthPager.getRowIndex());

    }

    /**
     * Stopped, failed, added, preparing, removed and error callbacks leave the list untouched;
     * only the callbacks that follow change row state.
     */
    @Override
    public void notifyItemStopped(int tag, String callTag, List<LiveBackTask> backTasks) {

    }

    @Override
    public void onVideoFailed(int tag, String message) {

    }

    /**
     * The lesson list passed in is not read; the refresh re-reads document records for each row
     * from TaskDbManager.
     */
    @Override
    public void setLessonItems(List<LiveBackTask> backTasks) {
        refreshTaskStatuses();
    }

    @Override
    public void notifyDocAdded(int tag) {

    }

    @Override
    public void notifyDocChanged(int tag, String message) {

    }

    /**
     * message is the task key built when the lesson download started. The first matching row gets
     * videostatus 1 and only that row is redrawn.
     */
    @Override
    public void notifyItemChanged(int tag, String message) {
        for (int i = 0; i < liveList.size(); i++) {
            BLTodayLiveBean.DataBean.ListBean listBean = liveList.get(i);
            String id = listBean.getId();
            if (message.equals(SessionPrefs.getUserGroupId() + "-" + id)) {
                listBean.setVideostatus(1);
                toDoAdapter.notifyItemChanged(i);
                Log.e(logTag, "" + i);
                return;
            }
        }
    }

    @Override
    public void notifyItemAdded(int tag) {

    }

    @Override
    public void notifyItemPreparing(int tag, String message) {

    }

    @Override
    public void onVideoRemoved(int tag, String message) {

    }

    @Override
    public void onVideoError(int tag, String message) {

    }

    @Override
    public void notifyLessonsPaused(List<LiveBackTask> backTasks) {
        refreshTaskStatuses();
    }

    @Override
    public void notifyLessonsResumed(List<LiveBackTask> curTask) {
        refreshTaskStatuses();
    }


    @Override
    public void onDataLoaded(BaseHttpBean bean) {
        // Responses of any other bean type are ignored.
        if (bean instanceof BLTodayLiveBean) {
            BLTodayLiveBean todayLiveBean = (BLTodayLiveBean) bean;
            BLTodayLiveBean.DataBean dataBean = todayLiveBean.getData();
            if (dataBean != null) {
                List<BLTodayLiveBean.DataBean.ListBean> beanList = dataBean.getList();
                // Cleared before refilling, so an empty list in the response empties the list on
                // screen.
                liveList.clear();
                if (beanList != null && beanList.size() > 0) {
                    liveList.addAll(beanList);

                    HashMap<String, String> highLights = new HashMap<>();
                    // Same pattern that getLiveStatus parses start and end times with, and one
                    // current time is shared by every row.
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date curDate = new Date();//获取当前时间
                    for (int i = 0; i < liveList.size(); i++) {
                        BLTodayLiveBean.DataBean.ListBean listBean = liveList.get(i);
                        String status = getLiveStatus(format, curDate, listBean);
                        String language = listBean.getStart_time();
                        String[] split1 = language.split("-");
                        String year = split1[0];
                        String month = split1[1];
                        String data = split1[2].substring(0, 2);

                        // Parsing drops leading zeros, so month "07" and day "05" give "…-7-5".
                        // When several courses fall on one day, the last one's status is kept.
                        highLights.put(Integer.parseInt(year) + "-" + Integer.parseInt(month) + "-" + Integer.parseInt(data),
                                status);


                    }

                    applyMarks(highLights);
                }
                toDoAdapter.notifyDataSetChanged();
                // Runs after the new rows are in place, overwriting each row's status with the
                // stored document state and notifying again.
                refreshTaskStatuses();
            }else{
                liveList.clear();
            }
        }
    }

    /**
     * @return 直播状态 ： 1 正在直播， 2 直播已结束， 3 待直播状态
     */
    private String getLiveStatus(DateFormat format, Date curDate, BLTodayLiveBean.DataBean.ListBean listBean) {
        String status;
        Date start = null;
        Date end = null;
        try {
            start = format.parse(listBean.getStart_time().trim());
            end = format.parse(listBean.getEnd_time().trim());

        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Comparisons are strict, so a current time exactly at start_time is neither live nor
        // ended and yields "3".
        if (curDate.getTime() - start.getTime() > 0 && end.getTime() - curDate.getTime() > 0) {
            status = "1";
        } else if (curDate.getTime() - end.getTime() > 0) {
            status = "2";
        } else {
            status = "3";
        }
        return status;
    }

    @Override
    public void setItems(List<DocumentInfo> docInfos) {
        refreshTaskStatuses();
    }

    @Override
    public void notifyAllFinished() {

    }

    @Override
    public void notifyAllDocsDone() {

    }

    /**
     * message is the document task key from startDownload, and only the first matching row is
     * changed.
     */
    @Override
    public void notifyDocStarted(int tag, String message) {
        for (int i = 0; i < liveList.size(); i++) {
            BLTodayLiveBean.DataBean.ListBean listBean = liveList.get(i);
            String id = listBean.getId();
            if (message.equals(SessionPrefs.getUserGroupId() + "-" + id)) {
                // 1 is written to the document status; notifyItemChanged writes the same value to
                // videostatus.
                listBean.setStatus(1);
                toDoAdapter.notifyItemChanged(i);
                Log.e(logTag, "" + i);
                return;
            }
        }
    }

    @Override
    public void notifyDocFinished(int type, String courseId) {
        // Both arguments are ignored. Every stored document task for this user and column is
        // re-applied, and one full redraw follows.
        List<DocumentInfo> backTasks = loadDownloadTasks();
        if (null != backTasks && backTasks.size() > 0) {
            for (int i = 0; i < backTasks.size(); i++) {
                DocumentInfo info = backTasks.get(i);
                updateDownloadTask(info);
            }
            toDoAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void notifyItemFinished(int type, String courseId) {
        // Same pattern for lesson tasks, applied through updateVideoTask.
        List<LiveBackTask> backTasks = loadVideoTasks();
        if (null != backTasks && backTasks.size() > 0) {
            for (int i = 0; i < backTasks.size(); i++) {
                LiveBackTask info = backTasks.get(i);
                updateVideoTask(info);
            }
            toDoAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void notifyItemsPaused(List<DocumentInfo> docInfos) {
        refreshTaskStatuses();
    }

    @Override
    public void notifyItemsResumed(List<DocumentInfo> docInfos) {
        refreshTaskStatuses();
    }

    /**
     * Document download records for the current user group and column.
     */
    private List<DocumentInfo> loadDownloadTasks() {
        return TaskDbManager.getInstance(context).queryHandoutTasksByUser(SessionPrefs.getUserGroupId(), SessionPrefs.getColumnId());
    }

    /**
     * Lesson download records for the current user group and column.
     */
    private List<LiveBackTask> loadVideoTasks() {
        return TaskDbManager.getInstance(context).queryLiveBackTasksByUser(SessionPrefs.getUserGroupId(), SessionPrefs.getColumnId());
    }

    /**
     * Each row is looked up by its bare course id and the column id. A row with no record gets
     * status 0; otherwise it takes the record's page count.
     */
    private void refreshTaskStatuses() {

        if (liveList != null && liveList.size() > 0) {
            for (int i = 0; i < liveList.size(); i++) {
                BLTodayLiveBean.DataBean.ListBean listBean = liveList.get(i);
                DocumentInfo documentInfo = TaskDbManager.getInstance(context)
                        .queryHandoutTask(listBean.getId(), SessionPrefs.getColumnId());
                if (documentInfo != null) {
                    listBean.setStatus(documentInfo.getPageCount());
                } else {
                    listBean.setStatus(0);
                }

            }

            toDoAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The record's doc cover value is compared with the key userGroupId-id, and the first match
     * takes the record's page count as its status. The caller is responsible for notifying the
     * adapter.
     */
    private void updateDownloadTask(DocumentInfo info) {
        if (liveList != null && liveList.size() > 0) {
            for (int i = 0; i < liveList.size(); i++) {
                BLTodayLiveBean.DataBean.ListBean listBean = liveList.get(i);
                String id = listBean.getId();
                if (info.getDocCover().equals(SessionPrefs.getUserGroupId() + "-" + id)) {
                    listBean.setStatus(info.getPageCount());
                    return;
                }
            }
        }
    }


    /**
     * The record's service type value is compared with the key userGroupId-id, and the first match
     * takes the record's indexes value as its videostatus. The caller is responsible for notifying
     * the adapter.
     */
    private void updateVideoTask(LiveBackTask info) {
        if (liveList != null && liveList.size() > 0) {
            for (int i = 0; i < liveList.size(); i++) {
                BLTodayLiveBean.DataBean.ListBean listBean = liveList.get(i);
                String id = listBean.getId();
                if (info.getServiceType()
                        .equals(SessionPrefs.getUserGroupId() + "-" + id)) {
                    listBean.setVideostatus(info.getIndexes());
                    return;
                }
            }
        }
    }
}
