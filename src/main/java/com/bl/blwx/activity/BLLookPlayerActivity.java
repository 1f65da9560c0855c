/*
 * Plays a course's lessons in an embedded ZPlayer above a two-page pager (lesson list and
 * comments), and tracks learning progress and downloads for those lessons. initView reads the
 * launch extras, configures the player and pages, then starts a BindPresenter request. When a
 * BLLookPlayerListBean reaches onSuccess, the lessons go into lessonList, are mirrored into the
 * player's episode list, the download service is bound, and playLesson starts the chosen lesson.
 * Progress callbacks and the BLlearnLogBean branch of onSuccess share currentLessonId, logId and
 * logReported to upload learning logs. Download callbacks update per-lesson status and the badge,
 * and a Handler runs a one-second countdown and forwards download requests.
 */
package com.bl.blwx.activity;

import android.Manifest;
import android.app.PictureInPictureParams;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.Rational;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import com.bl.blwx.R;
import com.bl.blwx.adapter.FragmentListPagerAdapter;
import com.bl.blwx.customview.ToastUtil;
import com.bl.blwx.download.DownloadService;
import com.bl.blwx.download.DownloadTask;
import com.bl.blwx.download.TaskDbManager;
import com.bl.blwx.fragment.BLLookPlayerCommentsFragment;
import com.bl.blwx.fragment.BLLookPlayerListFragment;
import com.bl.blwx.httpbean.BLLookPlayerListBean;
import com.bl.blwx.httpbean.BLlearnLogBean;
import com.bl.blwx.httpbean.BaseHttpBean;
import com.bl.blwx.httpbean.ZYPlayerListBean;
import com.bl.blwx.listener.OnEpisodeSelectListener;
import com.bl.blwx.listener.download.DownloadCallback2;
import com.bl.blwx.mediaplayer.ZPlayer;
import com.bl.blwx.network.DisposableRegistryImpl;
import com.bl.blwx.prefs.SessionPrefs;
import com.bl.blwx.presenter.BindPresenter;
import com.bl.blwx.presenter.LearnLogPresenter;
import com.bl.blwx.utils.PlayRecorder;
import com.bl.blwx.utils.ScreenUtils;
import com.bl.blwx.utils.ViewPagerUtils;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class BLLookPlayerActivity extends BaseActivity implements DownloadCallback2, ZPlayer.OnProgressListener, ZPlayer.OnNetworkListener, PlayRecorder.OnTimerTickListener {

    @BindView(R.id.free_image_bg)
    ImageView freeImageBg;
    @BindView(R.id.free_backImage)
    ImageView freeBackImage;
    @BindView(R.id.view_super_player)
    ZPlayer viewSuperPlayer;
    @BindView(R.id.free_tablayout)
    TabLayout freeTablayout;
    @BindView(R.id.free_viewpager)
    ViewPagerUtils freeViewpager;
    @BindView(R.id.free_activity_image)
    ImageView freeActivityImage;
    @BindView(R.id.down_image)
    ImageView downImage;
    @BindView(R.id.free_video_loading)
    ProgressBar freeVideoLoading;
    @BindView(R.id.title_auditions)
    TextView titleAuditions;
    @BindView(R.id.down_number_text)
    TextView downNumberText;
    private String TAG="BLLookPlayerActivity";
    private String sectionId;
    /**
     * Id of the lesson whose learning log is being reported; it starts as "0", so the first
     * qualifying progress report normally takes the new-lesson branch of onProgressChanged.
     */
    private String currentLessonId = "0";
    private String lessonId;
    private String userId;
    private String courseId;
    /**
     * Start point in seconds from the "last_time" extra; playLesson uses it once and then sets it
     * to null, so later lessons start from their own last_time.
     */
    private String resumeTime;
    /**
     * Seconds left in the countdown; the player's time listener overwrites it and handler code 2
     * decrements it.
     */
    private long remainingSeconds;
    private DownloadService.DownloadBinder downloadBinder;
    /**
     * progressPosition is the playback second last reported; onProgressChanged reports only when
     * the new value is more than 30 away from it.
     */
    private int currentIndex, groupIndex, childPosition,resumeSeconds,progressPosition;
    /**
     * Server learning-log id as a string; it is "0" until a BLlearnLogBean supplies one, and is
     * reset to "0" whenever the lesson changes.
     */
    private String lessonTitle, groupTitle, groupId, logId = "0";
    private BLLookPlayerListFragment playListFragment;
    private BLLookPlayerCommentsFragment commentsFragment;
    private LearnLogPresenter learnLogRequester;
    /**
     * True when SessionPrefs.isBackstage() is set; onResume and onPause then skip forwarding to
     * the player.
     */
    private boolean isMember=false;
    /**
     * Records whether bindService succeeded, so onDestroy unbinds only a binding that exists.
     */
    private boolean serviceBound = false;
    /**
     * On connect it keeps the binder and registers this activity for video download callbacks; on
     * disconnect the binder is cleared, so downloadLesson and onResume skip it.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            downloadBinder = (DownloadService.DownloadBinder) service;
            downloadBinder.setVideoListener(BLLookPlayerActivity.this);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            downloadBinder = null;
        }
    };
    /**
     * Created only when playType is not 3; otherwise it stays null, which is why every use checks
     * for null.
     */
    private PlayRecorder recorder;
    /**
     * Makes the BLlearnLogBean branch of onSuccess send its follow-up report once per lesson;
     * onProgressChanged clears it on a lesson change.
     */
    private boolean logReported = false;
    /**
     * Number shown on the download badge: set from the loaded task list, raised on insert and
     * lowered on success.
     */
    private int downloadCount = 0;
    /**
     * Launch "type" extra, default 1; it goes to the presenter, both pages, log uploads and
     * download keys, and type 3 disables the recorder.
     */
    private int playType;

    /**
     * The back icon closes the screen and the download icon opens the download manager.
     */
    @OnClick({R.id.free_backImage, R.id.down_image})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.free_backImage:
                finish();
                break;
            case R.id.down_image:
                //进入下载管理界面
                Intent intent = new Intent(activity, BLDownManageActivity.class);
                activity.startActivity(intent);
                break;
        }
    }

    /**
     * Lessons in server order; indexes here match the player's episode positions and the list page
     * rows.
     */
    private List<BLLookPlayerListBean.DataBean.ListBean> lessonList = new ArrayList<>();

    /**
     * Message codes: 1 cancels pending code 0, 2 is a countdown tick, 3 cancels the countdown, 4
     * carries a download request with "id" and "itempostion". Returning false also lets the
     * Handler's own handleMessage run, which does nothing because the Handler is not subclassed.
     */
    private boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                handler.removeMessages(0);
                break;
            case 2:
                // 倒计时，每秒减一，结束时关闭页面
                if(remainingSeconds>0){
                    // Removing any queued tick before posting a new one keeps at most one tick
                    // pending, even though the time listener posts code 2 on almost every report.
                    // A tick that finds the count already at zero closes the screen.
                    handler.removeMessages(2);
                    remainingSeconds--;
                    handler.sendEmptyMessageDelayed(2, 1000);
                }else{
                    finish();
                }
                break;
            case 3:
                // Code 3 cancels pending ticks, so a zero reported by the player stops the
                // countdown instead of closing the screen.
                handler.removeMessages(3);
                handler.removeMessages(2);
                break;
            case 4:
                // Download request bundle; a missing "itempostion" defaults to 0.
                Bundle bundle = msg.getData();
                if (bundle != null) {
                    String lessonId=bundle.getString("id");
                    int itempostions=bundle.getInt("itempostion",0);
                    downloadLesson(lessonId,itempostions);
                }
                break;
        }

        return false;
    }


    @Override
    public void initView() {
        // Asks for storage read permission with request code 0 when it has not been granted yet.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
        }
        ScreenUtils.initStatusBar(activity);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        getWindow().setAttributes(lp);
        // Clearing FLAG_LAYOUT_NO_LIMITS keeps the window inside the status bar area, and
        // LAYOUT_STABLE keeps the layout from shifting when system bars show or hide.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        lessonId = getIntent().getStringExtra("id");
        sectionId = getIntent().getStringExtra("section_id");
        lessonTitle = getIntent().getStringExtra("title");
        groupTitle = getIntent().getStringExtra("mGroupTitle");
        groupId = getIntent().getStringExtra("groupId");
        logId = getIntent().getStringExtra("log_id");
        // Starting index from the "position" extra; onSuccess uses it only when no "course_id"
        // extra is present.
        currentIndex = getIntent().getIntExtra("position", 0);
        resumeTime = getIntent().getStringExtra("last_time");
        // Despite its name, onSuccess compares this value with lesson ids to pick the first lesson
        // to play.
        courseId = getIntent().getStringExtra("course_id");
        groupIndex = getIntent().getIntExtra("groupindex", 0);
        childPosition = getIntent().getIntExtra("childpostion", 0);
        userId = SessionPrefs.getBuyClassId();
        playType = getIntent().getIntExtra("type", 1);
        // A missing or empty log_id extra becomes "0", the same value used before the server
        // returns a log.
        if (TextUtils.isEmpty(logId)) {
            logId = "0";
        }
        titleAuditions.setText(lessonTitle);

        // Type 3 gets no recorder, so playLesson starts no timer for it.
        if(playType!=3){
            recorder = new PlayRecorder();
            recorder.setListener(this);
        }
        // isMember is set from the session flag and stays fixed for the life of this screen.
        if(SessionPrefs.isBackstage()){
            isMember=true;
        }else {
            isMember=false;
        }
        // Registers this activity for progress and network events, timeListener for the countdown,
        // and switchListener so that choosing an episode in the player calls playLesson.
        viewSuperPlayer.setShowTopControl(false)
                .setSupportGesture(false)
                .setShowNavIcon(false)
                .setOnProgressListener(this)
                .setOnNetworkListener(this)
                .setScaleType("")
                .setTimeListener(timeListener)
                .setOnEpisodeSelectListener(switchListener)
                .setNetworkCheckEnabled(true)
                .setPlayerSize(0, (int) getResources().getDimension(R.dimen.height_212))
                .onComplete(new Runnable() {
                    @Override
                    public void run() {
                        // 播放完成后自动播放下一节
                        if (currentIndex < lessonList.size() - 1) {
                            // With five lessons, finishing index 3 plays index 4; finishing index
                            // 4 plays nothing and only the toast and dialog dismissal run.
                            currentIndex += 1;
                            commentsFragment.dismissCommentDialog();
                            playLesson(currentIndex);
                        } else {
                            ToastUtil.show("");
                            commentsFragment.dismissCommentDialog();
                        }
                    }
                })
                .setOnPlayerClickListener(new ZPlayer.OnPlayerClickListener() {
                    @Override
                    public void onPlayerClick(int type, int position) {
                        // Click type 3 hides the cover image, back icon and loading spinner that
                        // sit over the player.
                        if (type == 3) {
                            freeImageBg.setVisibility(View.GONE);
                            freeBackImage .setVisibility(View.GONE);
                            freeVideoLoading.setVisibility(View.GONE);
                        }

                    }
                })
                .setOnPlayerCompleteListener(new ZPlayer.OnPlayerCompleteListener() {
                    @Override
                    public void onPlayerComplete(int code, int position) {

                    }
                }).setOnFullScreenListener(new ZPlayer.OnFullScreenListener() {
            @Override
            public void onFullScreen(boolean t) {

            }
        });
        // Both pages receive this same Bundle instance: the lesson id under an empty key, the
        // section id and the play type.
        Bundle bundle = new Bundle();
        bundle.putString("",lessonId);
        bundle.putString("section_id",sectionId);
        bundle.putInt("type",playType);
        List<Fragment> fragments = new ArrayList<>();
        // The list page is given this activity's handler; code 4 in handleMessage expects a Bundle
        // with "id" and "itempostion".
        playListFragment = new BLLookPlayerListFragment(handler);
        playListFragment.setArguments(bundle);
        commentsFragment = new BLLookPlayerCommentsFragment();
        commentsFragment.setArguments(bundle);
        fragments.add(playListFragment);
        fragments.add(commentsFragment);
        FragmentListPagerAdapter mAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragments);
        freeViewpager.setAdapter(mAdapter);
        // setupWithViewPager removes the tabs and rebuilds them from the adapter, so the titles
        // are set again by index afterwards.
        freeTablayout.addTab(freeTablayout.newTab().setText(R.string.kecheng_list));
        freeTablayout.addTab(freeTablayout.newTab().setText(R.string.kecheng_comments));
        freeTablayout.setupWithViewPager(freeViewpager);
        freeTablayout.getTabAt(0).setText(R.string.kecheng_list);
        freeTablayout.getTabAt(1).setText(R.string.kecheng_comments);

        // Starts the lesson-list request for this lesson, section and play type; onSuccess handles
        // the list response.
        BindPresenter presenter = new BindPresenter(this);
        presenter.bind(lessonId,sectionId, playType);
    }

    /**
     * Binding goes through the application context with BIND_AUTO_CREATE, which creates the
     * service if it is not running. onDestroy unbinds through the same context because a binding
     * must be released through the context that made it.
     */
    private void bindDownloadService() {
        // 启动下载服务
        Intent intent = new Intent(this, DownloadService.class);
        serviceBound = activity.getApplicationContext().bindService(intent, serviceConnection, BIND_AUTO_CREATE);
    }

    @Override
    public void onSuccess(BaseHttpBean bean) {
        // Two response types arrive here: the lesson list, and a learning-log reply that carries
        // the server log id.
        if (bean instanceof BLLookPlayerListBean) {
            BLLookPlayerListBean listBean = (BLLookPlayerListBean) bean;
            BLLookPlayerListBean.DataBean beanData = listBean.getData();
            if (beanData != null) {
                List<BLLookPlayerListBean.DataBean.ListBean> list = beanData.getList();
                if (list != null && list.size() > 0) {
                    // addAll appends, so a later list response adds to the entries already held
                    // and the list page gets the whole list.
                    lessonList.addAll(list);
                    playListFragment.addItems(lessonList);
                    bindDownloadService();
                    if (viewSuperPlayer != null) {
                        // Builds the player's episode entries from this response only: the first
                        // is flagged with setRecod(true), and each keeps its lesson title and
                        // index.
                        List<ZYPlayerListBean> listBeans=new ArrayList<>();
                        for(int i=0;i<list.size();i++){
                            ZYPlayerListBean playerListBean=new ZYPlayerListBean();
                            if(i==0){
                                playerListBean.setRecod(true);
                            }
                            playerListBean.setLessonName(list.get(i).getTitle());
                            playerListBean.setPostion(i);
                            listBeans.add(playerListBean);
                        }
                        viewSuperPlayer.setPlayList(listBeans);
                        // When a course id is given, the first lesson with that id is played and
                        // scrolled to; if none matches, nothing starts.
                        if(!TextUtils.isEmpty(courseId)){
                            for(int i=0;i<list.size();i++){
                                if(list.get(i).getId().equals(courseId)){
                                    currentIndex=i;
                                    playLesson(i);
                                    playListFragment.scrollToPosition(currentIndex);
                                    break;
                                }
                            }
                        }else {
                            playLesson(currentIndex);
                            playListFragment.scrollToPosition(currentIndex);
                        }
                    }
                }
            }
        } else if (bean instanceof BLlearnLogBean) {
            BLlearnLogBean logBean = (BLlearnLogBean) bean;
            // The returned log id is kept for later progress reports on the same lesson.
            logId=Integer.toString(logBean.getData().getLog_id());
            if(!logReported){
                logReported = true;
                int lastplaytime=0;
                // The follow-up report uses the lesson's saved last_time in seconds; "95" sends 95
                // and an empty value sends 0. A non-numeric value makes parseInt throw
                // NumberFormatException.
                String last_time = lessonList.get(currentIndex).getLast_time();
                if (!TextUtils.isEmpty(last_time)) {
                    int time = Integer.parseInt(last_time);
                    lastplaytime=time;
                }
                reportLearnLog(currentLessonId,logId,lastplaytime);
            }
        }
    }

    /**
     * Creates the LearnLogPresenter on first use and reuses it. A missing userId is sent as an
     * empty string, and the second argument is always "0".
     */
    private void reportLearnLog(String lessonId, String log_id,int resumeTime) {
        if (learnLogRequester == null) {
            learnLogRequester = new LearnLogPresenter(this);
        }
        learnLogRequester.uploadLearnLog(lessonId, "0", log_id, resumeTime, !TextUtils.isEmpty(userId) ? userId : "",playType);
    }

    /**
     * Makes position the current lesson, selects its row, points the comments page at its id, then
     * chooses the start point and stream. position must be a valid index in lessonList.
     */
    public void playLesson(int position) {
        currentIndex = position;
        BLLookPlayerListBean.DataBean.ListBean item = lessonList.get(position);
        playListFragment.setSelectedPosition(position);
        String id = item.getId();
        commentsFragment.setVideoId(id);
        int currentseconds = 0;
        String last_time = item.getLast_time();
        // The launch extra wins once; otherwise the lesson's last_time is used. Seconds become
        // milliseconds: "120" gives 120000.
        if (!TextUtils.isEmpty(resumeTime)) {
            currentseconds = Integer.parseInt(resumeTime) * 1000;
            resumeTime = null;
        } else {
            if (!TextUtils.isEmpty(last_time)) {
                int time = Integer.parseInt(last_time);
                currentseconds = time * 1000;
            }
        }

        // resumeSeconds keeps the lesson's own last_time in seconds, ignoring the launch extra.
        if (!TextUtils.isEmpty(last_time)) {
            resumeSeconds = Integer.parseInt(last_time);
        } else {
            resumeSeconds = 0;
        }
        String playUrl = item.getVideo_url();
        String blUrl = item.getBq_video_url();

        // Both URLs present: quality view 3, starting on the bq URL with both URLs set. Only
        // video_url: view 2 plays it. Only the bq URL: view 1 plays it. With neither URL, no play
        // call is made.
        if (!TextUtils.isEmpty(blUrl) & !TextUtils.isEmpty(playUrl)) {
            viewSuperPlayer.setQingxiDuView(3);
            viewSuperPlayer.setBqUrl(blUrl);
            viewSuperPlayer.setHighUrl(playUrl);
            viewSuperPlayer.setTitle(item.getTitle())
                    .play(blUrl,currentseconds);
        }else if(TextUtils.isEmpty(blUrl) & !TextUtils.isEmpty(playUrl)){
            viewSuperPlayer.setQingxiDuView(2);
            viewSuperPlayer.setHighUrl(playUrl);
            viewSuperPlayer.setTitle(item.getTitle())
                    .play(playUrl,currentseconds);

        }else if(!TextUtils.isEmpty(blUrl) & TextUtils.isEmpty(playUrl)){
            viewSuperPlayer.setBqUrl(blUrl);
            viewSuperPlayer.setQingxiDuView(1);
            viewSuperPlayer.setTitle(item.getTitle())
                    .play(blUrl,currentseconds);
        }
        // start, episode selection and the recorder restart run whatever stream branch was taken,
        // so each lesson begins with a reset timer.
        viewSuperPlayer.start();
        viewSuperPlayer.setPlaySelect(position);
        if (recorder != null) {
            recorder.reset();
            recorder.start();
        }
    }
    public void updateCommentCount(int count){
        // A count above zero is written into the comments tab title; zero or less sets the fixed
        // text instead.
        if(count>0){
            freeTablayout.getTabAt(1).setText(""+count+")");
        }else{
            freeTablayout.getTabAt(1).setText("");
        }

    }

    /**
     * Every report stores the remaining seconds and posts code 2, except zero, which posts code 3.
     * The 1800 and 3600 branches post the same code as any other nonzero value.
     */
    private ZPlayer.OnProgressListener2 timeListener=new ZPlayer.OnProgressListener2() {
        @Override
        public void onTimeChanged(long seconds) {
            remainingSeconds=seconds;
            if(remainingSeconds==1800){
                handler.sendEmptyMessage(2);
            }else if(remainingSeconds==3600){
                handler.sendEmptyMessage(2);
            }else if(remainingSeconds==0){
                handler.sendEmptyMessage(3);
            } else {
                handler.sendEmptyMessage(2);
            }
        }
    };
    /**
     * Created with this activity's handleMessage as its callback, on the thread that builds the
     * activity, so messages run on the main thread.
     */
    private Handler handler=new Handler(this::handleMessage);

    @Override
    protected void onResume() {
        super.onResume();
        // Registers this activity again as the binder's video listener each time it returns to the
        // foreground.
        if (downloadBinder != null) {
            downloadBinder.setVideoListener(BLLookPlayerActivity.this);
        }
        if(viewSuperPlayer!=null){
            if(!isMember){
                viewSuperPlayer.onResume();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(viewSuperPlayer!=null){
            if(!isMember){
                 viewSuperPlayer.onPause();
            }
        }
        // Disposes the requests registered for this activity on every pause.
        DisposableRegistryImpl.getInstance().dispose(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_lookplayer;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView builds the list and comment pages anew; restored copies would take their place
        // in the pager while the fields point at pages never shown.
        super.onCreate(null);
    }

    @Override
    protected void onDestroy() {
        // Unbinds only if the bind call succeeded, and clears the flag so this runs once.
        if (serviceBound) {
            activity.getApplicationContext().unbindService(serviceConnection);
            serviceBound = false;
        }
        if(viewSuperPlayer!=null){
           viewSuperPlayer.onDestroy();
        }
        handler.sendEmptyMessage(1);
        // Clearing the queue with a null token drops every pending tick and download request, so
        // none runs after the views are gone.
        handler.removeCallbacksAndMessages(null);
        closeRecorder();
        super.onDestroy();
    }

    private void closeRecorder() {
        if (recorder != null) {
            recorder.release();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if(viewSuperPlayer!=null){
          viewSuperPlayer.onConfigurationChanged(newConfig);
        }
        // When the screen returns to portrait, the list scrolls back to the playing lesson.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            playListFragment.scrollToPosition(currentIndex);
        }
    }

    /**
     * 视频返回时
     *
     */
    @Override
    public void onBackPressed() {
        // The player handles back first; if it reports true, the press is used up and the screen
        // stays open.
        if(viewSuperPlayer!=null){
           if( viewSuperPlayer.onBackPressed()){
            return;
           }
        }
        super.onBackPressed();
    }

    @Override
    public void onProgressChanged(int timeSeconds) {
        // 播放进度变化超过30秒时上报学习记录
        if ((timeSeconds - progressPosition > 30) ||(timeSeconds - progressPosition < -30)){
            if(lessonList.size()>0){
                Log.e("mCurrentTime","mCurrentTime"+progressPosition);
                String lessonId = lessonList.get(currentIndex).getId();
                progressPosition=timeSeconds;
                // On a lesson change the log is restarted: the id goes back to "0", a report with
                // time 0 asks for a new log, and logReported is cleared so the reply triggers one
                // follow-up. Setting progressPosition to Integer.MAX_VALUE makes the next time
                // from 0 upward differ by less than -30, so that report is sent on the next
                // callback.
                if (!currentLessonId.equals(lessonId)) {
                    logId = "0";
                    currentLessonId = lessonId;
                    logReported = false;
                    progressPosition=Integer.MAX_VALUE;
                    reportLearnLog(lessonId, "0", 0);
                } else {
                    // Same lesson: the report carries the current log id and the new position in
                    // seconds.
                    reportLearnLog(lessonId, logId,progressPosition);
                }
            }
        }
    }

    @Override
    public void onMobileNetwork() {
        ToastUtil.show("当前网络环境是手机网络，请注意流量");
    }

    @Override
    public void onNetworkDisconnected() {
        ToastUtil.show("网络链接断开");
    }

    @Override
    public void onNetworkAlert() {
        ToastUtil.show("");
    }

    @Override
    public void onDownloadListLoaded(List<DownloadTask> taskList) {
        // Statuses are reloaded from the task database first. The badge then shows the task count,
        // or is hidden with the static icon when there are no tasks.
        refreshLessonStatus();
        if (taskList != null && taskList.size() > 0) {
            downloadCount = taskList.size();
            downNumberText.setVisibility(View.VISIBLE);
            downNumberText.setText("" + taskList.size());
        }else{
            downNumberText.setVisibility(View.GONE);
            Glide.with(activity).load(R.mipmap.mine_img_download_list).into(downImage);
        }
        if (taskList != null && taskList.size() > 0) {
            // The animated icon is loaded only if some task is in STATE_DOWNLOADING and the
            // activity is not destroyed.
            boolean isDownloading = false;
            for (int i = 0; i < taskList.size(); i++) {
                if (taskList.get(i).getStatus() == DownloadService.STATE_DOWNLOADING) {//正在下载
                    isDownloading = true;
                    break;
                }
            }
            if (isDownloading) {
                if (!isDestroyed()) {
                    Glide.with(activity).load(R.drawable.mine_gif_download_list).diskCacheStrategy(DiskCacheStrategy.ALL).into(downImage);
                }
            }
        }
    }

    @Override
    public void onDownloadInserted(int position) {
        // Adds one to the badge count without reloading the task list.
        downloadCount++;
        downNumberText.setVisibility(View.VISIBLE);
        downNumberText.setText("" + downloadCount);
        Log.e(TAG, "onDataInsert");
    }

    @Override
    public void onDownloadStatusChanged(int status, String taskId) {
        // Task ids have the form userGroupId-lessonId, so with group "7" and lesson "42" the id is
        // "7-42". The matching lesson is marked STATE_DOWNLOADING whatever status arrives, and
        // only its row is redrawn.
        for (int i = 0; i < lessonList.size(); i++) {
            BLLookPlayerListBean.DataBean.ListBean lesson = lessonList.get(i);
            String currentLessonId = lesson.getId();
            if (taskId.equals(SessionPrefs.getUserGroupId() + "-" +currentLessonId )) {
                lesson.setStatus(DownloadService.STATE_DOWNLOADING);
                playListFragment.refreshItem(i);
                Log.e(TAG, i + "");
                break;
            }
        }
    }

    @Override
    public void onDownloadRemoved(int status, String taskId) {
        Log.e(TAG, "onDataRemove");
    }

    /**
     * Finds the lesson by id and queues it with the service. Clarity 1 prefers the bq URL and
     * falls back to video_url; any other setting uses video_url. Nothing is queued while the
     * binder is null, for example before the service connects.
     */
    private void downloadLesson(String lessonIds,int itempostion) {
        for (int i = 0; i < lessonList.size(); i++) {
            BLLookPlayerListBean.DataBean.ListBean lesson = lessonList.get(i);
            String currentLessonId = lesson.getId();
            if (currentLessonId.equals(lessonIds)) {
                String downUrl = lessonList.get(i).getVideo_url();
                String blUrl=lessonList.get(i).getBq_video_url();
                int clarity = SessionPrefs.getCacheClarity();
                //clarity 为1时优先下载标清地址
                if (downloadBinder != null) {
                    if(clarity==1){
                        if(!TextUtils.isEmpty(blUrl)){
                            // Keys passed with the task: userGroupId-lessonId as the task id,
                            // groupId-playType for the group and userGroupId-sectionId for the
                            // section.
                            downloadBinder.addVideoTask(blUrl, SessionPrefs.getUserGroupId()+"-"+currentLessonId, lessonList.get(i).getTitle(), groupTitle, lessonTitle,groupId+"-"+playType,SessionPrefs.getUserGroupId()+"-"+sectionId,userId,itempostion,groupIndex,childPosition,playType);
                        }else{
                            downloadBinder.addVideoTask(downUrl, SessionPrefs.getUserGroupId()+"-"+currentLessonId, lessonList.get(i).getTitle(), groupTitle, lessonTitle,groupId+"-"+playType,SessionPrefs.getUserGroupId()+"-"+sectionId,userId,itempostion,groupIndex,childPosition,playType);
                        }
                    }else{
                        downloadBinder.addVideoTask(downUrl, SessionPrefs.getUserGroupId()+"-"+currentLessonId, lessonList.get(i).getTitle(), groupTitle, lessonTitle,groupId+"-"+playType,SessionPrefs.getUserGroupId()+"-"+sectionId,userId,itempostion,groupIndex,childPosition,playType);
                    }
                    Glide.with(activity).load(R.drawable.mine_gif_download_list).diskCacheStrategy(DiskCacheStrategy.ALL).into(downImage);
                }
                break;
            }
        }
    }

    @Override
    public void onDownloadSuccess(int status, String taskId) {
        // The badge count drops by one; each stored task for this user group and column then
        // updates its lesson's status before the list page is redrawn.
        downloadCount--;
        if (!isDestroyed()) {
            downNumberText.setVisibility(View.VISIBLE);
            downNumberText.setText("" + downloadCount);
            List<DownloadTask> allTasks = getDownloadTasks();
            if (allTasks != null && allTasks.size() > 0) {
                for (int i = 0; i < allTasks.size(); i++) {
                    DownloadTask task = allTasks.get(i);
                    updateLessonStatus(task);
                }
                playListFragment.refresh();
            }
        }
        Log.e(TAG, "onSuccess");

    }

    @Override
    public void onDownloadReady(int status, String taskId) {
        Log.e(TAG, "onrReady");
    }

    @Override
    public void onDownloadStopped(int pos, String taskId) {
        Log.e(TAG, "onStop");
    }

    @Override
    public void onAllDownloadsPaused(List<DownloadTask> taskList) {
        // Statuses are reloaded and the icon goes back to the static image, unless the activity
        // has been destroyed.
        refreshLessonStatus();
        if (!isDestroyed()) {
            Glide.with(activity).load(R.mipmap.mine_img_download_list).into(downImage);
        }
        Log.e(TAG, "onAllPause");
    }

    @Override
    public void onAllDownloadsStarted(List<DownloadTask> taskList) {
        // Statuses are reloaded and the animated icon is shown, unless the activity has been
        // destroyed.
        refreshLessonStatus();
        if (!isDestroyed()) {
            Glide.with(activity).load(R.drawable.mine_gif_download_list).diskCacheStrategy(DiskCacheStrategy.ALL).into(downImage);
        }
        Log.e(TAG, "onStarAll");
    }

    @Override
    public void onDownloadEmpty() {
        // With no tasks left, the static icon returns and the badge is hidden.
        if (!isDestroyed()) {
            Glide.with(activity).load(R.mipmap.mine_img_download_list).into(downImage);
            downNumberText.setVisibility(View.GONE);
        }
    }

    private List<DownloadTask> getDownloadTasks() {
        // Loads the stored tasks for the current user group and column.
        return TaskDbManager.getInstance(activity).queryTasksByUserAndColumn(SessionPrefs.getUserGroupId(), SessionPrefs.getColumnId());

    }


    /**
     * Copies the task's status to the first lesson whose userGroupId-lessonId key matches the task
     * id.
     */
    private void updateLessonStatus(DownloadTask task) {

        if (lessonList != null && lessonList.size() > 0) {
            for (int i = 0; i < lessonList.size(); i++) {
                BLLookPlayerListBean.DataBean.ListBean lesson = lessonList.get(i);
                String currentLessonId = lesson.getId();
                if (task.getTaskId().equals(SessionPrefs.getUserGroupId() + "-" + currentLessonId)) {
                    lesson.setStatus(task.getStatus());
                    break;
                }
            }
        }
    }

    /**
     * Looks up each lesson's task by plain lesson id and column id, not by the
     * userGroupId-lessonId key. Lessons with no stored task get status 0, and the list page is
     * redrawn once at the end.
     */
    private void refreshLessonStatus() {
        if (lessonList != null && lessonList.size() > 0) {
            for (int i = 0; i < lessonList.size(); i++) {
                BLLookPlayerListBean.DataBean.ListBean lesson = lessonList.get(i);
                DownloadTask task = TaskDbManager.getInstance(activity).queryTaskById(lesson.getId(), SessionPrefs.getColumnId());
                if (task != null) {
                    lesson.setStatus(task.getStatus());
                } else {
                    lesson.setStatus(0);
                }
            }
            playListFragment.refresh();
        }
    }

    /**
     * Choosing an episode inside the player plays the lesson at the same index.
     */
    private OnEpisodeSelectListener switchListener = new OnEpisodeSelectListener() {
        @Override
        public void onEpisodeSelected(int position) {
            playLesson(position);
        }
    };

    @Override
    public void onPlayerIdle(int i) {

    }

    @Override
    public void onPlayerReady() {

    }

    private void enterPictureInPicture() {
        // Picture-in-picture parameters need API 26 or later; the 10:5 ratio gives a 2:1 window,
        // and older versions only show a toast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            PictureInPictureParams.Builder builder = new PictureInPictureParams.Builder();
            Rational aspectRatio = new Rational(10, 5);
            builder.setAspectRatio(aspectRatio);
            enterPictureInPictureMode(builder.build());
        } else {
            ToastUtil.show("");
        }
    }
}
