/*
 * Plays course videos in a ZPlayer in one of two modes chosen by the "type" intent extra. With
 * type 1 it requests the course list through BindPresenter, and when the BLLookPlayerListBean
 * response reaches onSuccess it builds the episode list, selects the entry whose id equals
 * course_id and resumes it from its saved last_time; progress ticks in onTimeChanged are then
 * reported through LearnLogPresenter. With any other type it reads audition items from
 * VideoAuditionCache and plays each item's free URL. playAt serves both modes and the episode
 * picker, while position, logId, currentVideoId, logStarted and currentTime are shared between the
 * time callback and the log responses.
 */
package com.bl.blwx.activity;

import android.text.TextUtils;
import android.util.Log;

import butterknife.BindView;

import com.bl.blwx.R;
import com.bl.blwx.data.VideoAuditionCache;
import com.bl.blwx.listener.OnEpisodeSelectListener;
import com.bl.blwx.prefs.SessionPrefs;
import com.bl.blwx.presenter.BindPresenter;
import com.bl.blwx.presenter.LearnLogPresenter;
import com.bl.blwx.httpbean.BLDetailsClassBean;
import com.bl.blwx.httpbean.BLLookPlayerListBean;
import com.bl.blwx.httpbean.BLlearnLogBean;
import com.bl.blwx.httpbean.BaseHttpBean;
import com.bl.blwx.httpbean.ZYPlayerListBean;
import com.bl.blwx.mediaplayer.ZPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 视频播放界面
 */
public class BLAuditionPlayActivity extends BaseActivity implements ZPlayer.OnNetworkListener {
    /**
     * Assigned by BLAuditionPlayActivity_ViewBinding; every playback call below goes through this
     * player.
     */
    @BindView(R.id.download_player)
    ZPlayer downloadPlayer;
    /**
     * 1 selects the server-fetched list with learn-log reporting; any other value plays the cached
     * audition list.
     */
    private int type;
    private List<ZYPlayerListBean> playerList = new ArrayList<>();
    private LearnLogPresenter studyLogRequest;
    /**
     * Log id sent with each report; "0" asks for a new log and is restored whenever the playing
     * video changes, then replaced by the log_id from BLlearnLogBean.
     */
    private String logId = "0";
    private String courseId, sectionId, userId;
    private List<BLLookPlayerListBean.DataBean.ListBean> lookPlayerList = new ArrayList<>();
    /**
     * Whether the one extra report carrying the saved last_time has been sent for the current
     * video; cleared on each video switch.
     */
    private boolean logStarted = false;
    /**
     * Seconds value of the last report; after a switch it is set to Integer.MAX_VALUE, so the next
     * tick differs by far more than 30 and reports at once.
     */
    private int currentTime;
    private String currentVideoId = "0";
    /**
     * Index into lookPlayerList (type 1) or videoAuditionList (other types); onTimeChanged and the
     * log reply read the same index.
     */
    private int position;//当前视频位置
    /**
     * Only filled outside type 1; stays null in type 1.
     */
    private List<BLDetailsClassBean.DataBean.VideoAuditionBean.ListBeanX> videoAuditionList;
    private int pastYearType;

    @Override
    public void initView() {
        this.type = getIntent().getIntExtra("type", 0);
        this.position = getIntent().getIntExtra("position", 0);
        this.courseId = getIntent().getStringExtra("course_id");
        this.sectionId = getIntent().getStringExtra("section_id");
        // past_year_type defaults to 1 and is passed unchanged to the bind request and to every
        // learn-log upload.
        this.pastYearType = getIntent().getIntExtra("past_year_type", 1);
        userId = SessionPrefs.getBuyClassId();
        // In type 1 nothing plays yet; playback starts only once onSuccess has the list.
        if (type == 1) {
            BindPresenter bindRequest = new BindPresenter(this);
            bindRequest.bind(courseId, sectionId, pastYearType);
        }else{
            // Each cached item becomes an episode entry whose position equals its index, so an
            // index from the picker maps straight back into videoAuditionList.
            videoAuditionList = VideoAuditionCache.getInstance().getListItems();
            for (int i = 0; i < videoAuditionList.size(); i++) {
                ZYPlayerListBean playerListBean = new ZYPlayerListBean();
                playerListBean.setLessonName(videoAuditionList.get(i).getTitle());
                playerListBean.setPostion(i);
                playerList.add(playerListBean);
            }
        }
        // Every setter returns the player, so the whole setup is one chain; the click, complete
        // and full-screen callbacks are left empty.
        downloadPlayer.setFullScreenOnly(false).setShowCenterControl(false).setShowNavIcon(false)
                .setOnEpisodeSelectListener(selectListener).setScaleType("fitXY").setSupportGesture(false)
                .setPlayerSize(0, downloadPlayer.getMeasuredHeight()).onComplete(new Runnable() {
            @Override
            public void run() {
            }
        }).setOnPlayerClickListener(new ZPlayer.OnPlayerClickListener() {
            @Override
            public void onPlayerClick(int which, int from) {
            }
        }).setOnPlayerCompleteListener(new ZPlayer.OnPlayerCompleteListener() {
            @Override
            public void onPlayerComplete(int which, int from) {
            }
        }).setOnFullScreenListener(new ZPlayer.OnFullScreenListener() {
            @Override
            public void onFullScreen(boolean isPortrait) {

            }
        });
        // Only type 1 registers this activity as the player's OnNetworkListener; audition mode
        // gets its list and first video right away instead.
        if (type == 1) {
            downloadPlayer.setOnNetworkListener(this);
        } else {
            downloadPlayer.setPlayList(playerList);
            downloadPlayer.setControlMode(1);
            downloadPlayer.setControlMode(2);
            playAt(position);
        }

    }

    /**
     * Stores the picked index before playing so later time reports and the log reply read the same
     * entry.
     */
    private OnEpisodeSelectListener selectListener = new OnEpisodeSelectListener() {
        @Override
        public void onEpisodeSelect(int index) {
            position = index;
            playAt(index);
        }
    };

    /**
     * Plays the entry at the given index; the list for the current type must already hold that
     * index or get() throws.
     */
    private void playAt(int position) {
        if (type == 1) {
            BLLookPlayerListBean.DataBean.ListBean listBean = lookPlayerList.get(position);
            String bq_video_url = listBean.getBq_video_url();
            String video_url = listBean.getVideo_url();
            // last_time is in seconds and is scaled by 1000 for playFromPosition, e.g. "90" starts
            // at 90000; a non-numeric value makes parseInt throw.
            String lastTime = listBean.getLast_time();
            int second = 0;
            if (TextUtils.isEmpty(lastTime)) {
                second = 0;
            } else {
                second = Integer.parseInt(lastTime);
            }
            // Both URLs present: clarity view 3, both URLs handed to the player, playback begins
            // on the bq_video_url stream.
            if (!TextUtils.isEmpty(bq_video_url) & !TextUtils.isEmpty(video_url)) {
                downloadPlayer.setQingxiDuView(3);
                downloadPlayer.setBqUrl(bq_video_url);
                downloadPlayer.setHighUrl(video_url);
                downloadPlayer.setTitle(listBean.getTitle()).playFromPosition(bq_video_url, second*1000);
            } else if (TextUtils.isEmpty(bq_video_url) & !TextUtils.isEmpty(video_url)) {
                downloadPlayer.setQingxiDuView(2);
                downloadPlayer.setHighUrl(video_url);
                downloadPlayer.setTitle(listBean.getTitle()).playFromPosition(video_url, second*1000);
            } else if (!TextUtils.isEmpty(bq_video_url) & TextUtils.isEmpty(video_url)) {
                downloadPlayer.setBqUrl(bq_video_url);
                downloadPlayer.setQingxiDuView(1);
                downloadPlayer.setTitle(listBean.getTitle()).playFromPosition(bq_video_url, second*1000);
            }
            downloadPlayer.start();
        } else {
            // Audition mode ignores resume time and clarity and plays the free URL from the start,
            // then marks that index in the episode list.
            BLDetailsClassBean.DataBean.VideoAuditionBean.ListBeanX videoAuditionBean = videoAuditionList.get(position);
            String title = videoAuditionBean.getTitle();
            String video_url_free = videoAuditionBean.getVideo_url_free();
            downloadPlayer.setTitle(title).play(video_url_free);
            downloadPlayer.start();
            downloadPlayer.setPlaySelect(position);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The null checks cover lifecycle calls arriving when the view was never bound.
        if (downloadPlayer != null) {
            downloadPlayer.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (downloadPlayer != null) {
            downloadPlayer.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        // The player is torn down before super.onDestroy().
        if (downloadPlayer != null) {
            downloadPlayer.onDestroy();
        }
        super.onDestroy();
    }

    /**
     * Reports only when progress moves more than 30 seconds from the last reported value in either
     * direction, so a backward seek also triggers one; e.g. with currentTime 0, ticks up to 30 are
     * ignored and 31 reports. With an empty lookPlayerList (audition mode) nothing is sent.
     */
    @Override
    public void onTimeChanged(int seconds) {
        if ((seconds - currentTime > 30 || seconds - currentTime < -30) && (lookPlayerList.size() > 0)) {
            Log.e("mCurrentTime", "mCurrentTime" + currentTime);
            String videoId = lookPlayerList.get(position).getId();
            // Updated before the branch so the next 30-second window counts from this tick.
            currentTime = seconds;
            // A new video id starts a new log: the reset state makes this call send log id "0" and
            // time 0, and the response then supplies the real log id.
            if (!currentVideoId.equals(videoId)) {
                logId = "0";
                currentVideoId = videoId;
                logStarted = false;
                currentTime = Integer.MAX_VALUE;
                reportStudyTime(videoId, "0", 0);
            } else {
                reportStudyTime(videoId, logId, currentTime);
            }

        }
    }

    /**
     * Creates the presenter on first use; the second upload argument is always "0" and an empty
     * user id is sent as "".
     */
    private void reportStudyTime(String videoId, String logId, int currentTime) {
        if (studyLogRequest == null) {
            studyLogRequest = new LearnLogPresenter(this);
        }
        studyLogRequest.uploadLearnLog(
                videoId,
                "0",
                logId,
                currentTime,
                TextUtils.isEmpty(userId) ? "" : userId,
                pastYearType);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_downloadplayer;
    }

    @Override
    public void onSuccess(BaseHttpBean respBody) {
        // The list reply replaces lookPlayerList but adds to playerList without clearing it first.
        if (respBody instanceof BLLookPlayerListBean) {
            BLLookPlayerListBean.DataBean data = ((BLLookPlayerListBean) respBody).getData();
            if (data != null) {
                List<BLLookPlayerListBean.DataBean.ListBean> list = data.getList();
                lookPlayerList.clear();
                lookPlayerList.addAll(list);
                for (int i = 0; i < lookPlayerList.size(); i++) {
                    String videoId = lookPlayerList.get(i).getId();
                    ZYPlayerListBean allListBean = new ZYPlayerListBean();
                    allListBean.setLessonName(lookPlayerList.get(i).getTitle());
                    allListBean.setPostion(i);
                    // The entry whose id equals course_id becomes the start position and is
                    // flagged with setRecod; if none matches, the intent position stays.
                    if (videoId.equals(courseId)) {
                        position = i;
                        allListBean.setRecod(true);
                    }
                    playerList.add(allListBean);

                }
                downloadPlayer.setPlayList(playerList);
                // Guards against an intent position beyond the returned list, e.g. position 5 with
                // 3 entries plays nothing.
                if (position < lookPlayerList.size()) {
                    playAt(position);
                }
            }
        } else if (respBody instanceof BLlearnLogBean) {
            // A log reply stores its id, e.g. log_id 57 becomes "57"; the first reply after a
            // video switch also sends one report with the entry's saved last_time, and logStarted
            // keeps that from repeating.
            BLlearnLogBean logBean = (BLlearnLogBean) respBody;
            logId = Integer.toString(logBean.getData().getLog_id());
            if (!logStarted) {
                logStarted = true;
                String lastTime = lookPlayerList.get(position).getLast_time();
                int second = 0;
                if (TextUtils.isEmpty(lastTime)) {
                    second = 0;
                } else {
                    second = Integer.parseInt(lastTime);
                }
                reportStudyTime(currentVideoId, logId, second);
            }

        }
    }
}
