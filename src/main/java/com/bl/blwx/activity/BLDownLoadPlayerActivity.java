/*
 * Plays a downloaded lesson video full screen and offers the same child's other downloaded tasks
 * as a playlist. While it plays, it saves the watch position to the local task database and
 * uploads learn logs. initView reads the launch intent and builds the playlist from a
 * TaskDbManager query. It then configures the ZPlayer and calls switchVideo, which episode
 * selection also uses. The timer callbacks onPlayingTick and onTimeBack write position and
 * percentage. The first learn-log upload for a lesson goes with log id "0"; onSuccess stores the
 * returned id and sends one follow-up. These steps share position, lessonId, downloadList, logId,
 * logSent and lastSecond.
 */
package com.bl.blwx.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;

import butterknife.BindView;

import com.bl.blwx.R;
import com.bl.blwx.prefs.SessionPrefs;
import com.bl.blwx.download.DownloadTask;
import com.bl.blwx.download.TaskDbManager;
import com.bl.blwx.listener.OnEpisodeSelectListener;
import com.bl.blwx.httpbean.BLlearnLogBean;
import com.bl.blwx.httpbean.BaseHttpBean;
import com.bl.blwx.httpbean.ZYPlayerListBean;
import com.bl.blwx.mediaplayer.ZPlayer;
import com.bl.blwx.presenter.LearnLogPresenter;
import com.bl.blwx.utils.NetworkUtils;
import com.bl.blwx.utils.PlayRecorder;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe:视屏播放页面
 */

public class BLDownLoadPlayerActivity extends BaseActivity implements ZPlayer.OnNetworkListener, PlayRecorder.OnTimerTickListener {
    /**
     * Assigned by BLDownLoadPlayerActivity_ViewBinding from R.id.download_player.
     */
    @BindView(R.id.download_player)
    ZPlayer downloadPlayer;

    private String videoUrl;//视屏路径
    private String videoName;//名字
    private String lessonId;//视频Id
    /**
     * Part of the lesson id after the first "-", used only for learn-log uploads; for "12-345" it
     * is "345", and with no "-" indexOf gives -1 so the whole id is kept.
     */
    private String shortLessonId;
    private List<DownloadTask> downloadList;
    private int position;//视屏位置
    /**
     * Starts at "0", so the first onTimeBack report for any lesson whose short id is not "0" is
     * handled as a new lesson.
     */
    private String lastLessonId = "0";
    private boolean logSent = false;  // 确保只发一次要解析的logID
    private LearnLogPresenter learnLogRequest;//发起上传记录的网络请求
    /**
     * Log id returned by the server in onSuccess; "0" is sent until one is known and again after
     * each lesson change.
     */
    private String logId = "0";
    private String userId;
    /**
     * Second last reported by onTimeBack; a new report happens only when the position moves more
     * than 30 seconds either way from it.
     */
    private int lastSecond;  // 记录上一个time
    private PlayRecorder playTimer;
    private int pastYearType;
    private int watchTime;
    private String progress;

    /**
     * Set by progressListener and counted down once a second by message 2 of the handler.
     */
    private long remainingSeconds; // 剩余秒数
    /**
     * Message 2 counts remainingSeconds down and calls finish() once it reaches 0, message 3 stops
     * that countdown, and message 1 drops any pending message 0.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    handler.removeMessages(0);
                    break;
                case 2:
                    if (remainingSeconds > 0) {

                        // Removing the pending message 2 before posting a new one keeps a single
                        // countdown chain, even though onProgress posts message 2 again on most
                        // calls.
                        handler.removeMessages(2);
                        remainingSeconds--;
                        handler.sendEmptyMessageDelayed(2, 1000);
                    } else {
                        finish();

                    }
                    break;
                case 3:
                    handler.removeMessages(3);
                    handler.removeMessages(2);
                    break;
            }
        }
    };

    @Override
    public void initView() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        String childId = getIntent().getStringExtra("childid");
        lessonId = getIntent().getStringExtra("id");
        // For example, "7-1024" gives "1024"; this value is replaced in onTimeBack by the id of
        // the task at the current position.
        shortLessonId = lessonId.substring(lessonId.indexOf("-") + 1, lessonId.length());
        videoUrl = getIntent().getStringExtra("url");
        videoName = getIntent().getStringExtra("name");
        watchTime = getIntent().getIntExtra("watchtime", 0);
        progress = getIntent().getStringExtra("progress");
        // The intent key is spelled "postion" here, so senders must use that exact key or position
        // falls back to 0.
        position = getIntent().getIntExtra("postion", 0);
        userId = SessionPrefs.getBuyClassId();
        pastYearType = getIntent().getIntExtra("pastyeartype", 1);

        // The same query with the same arguments is repeated in episodeSelectListener, so list
        // indexes stay aligned with playlist positions.
        downloadList = TaskDbManager.getInstance(activity).queryTasksByChild(childId, "4", SessionPrefs.getColumnId());
        List<ZYPlayerListBean> playerList = new ArrayList<>();
        if (null != downloadList && downloadList.size() > 0) {
            for (int i = 0; i < downloadList.size(); i++) {
                ZYPlayerListBean playerListBean = new ZYPlayerListBean();
                if (i == 0) {
                    playerListBean.setRecod(true);
                }
                playerListBean.setLessonName(downloadList.get(i).getName());
                // The playlist position equals the index in downloadList, which episode selection
                // and onTimeBack use to fetch the task.
                playerListBean.setPostion(i);
                playerList.add(playerListBean);
            }
        }
        playTimer = new PlayRecorder();
        playTimer.setOnTimerTickListener(this);
        downloadPlayer.setFullScreenOnly(false).setShowNavIcon(false).setShowTopControl(false)
                .setOnEpisodeSelectListener(episodeSelectListener)
                .setScaleType("fitXY")
                .setOnNetworkListener((ZPlayer.OnNetworkListener) this)
                .setPlayMode(1)
                .setOnProgressListener(progressListener).setShowCenterControl(false).setPlayList(playerList).setPlayerSize(0, downloadPlayer.getMeasuredHeight())
                .onComplete(new Runnable() {
                    @Override
                    public void run() {
                        // Completion stores watch time 100 with progress "100"; switchVideo reads
                        // watch time 100 as "play from the start" on the next open.
                        TaskDbManager.getInstance(activity).updateTaskWatch(lessonId, 100, "100");
                        playTimer.stop();
                    }
                })
                .setOnPlayerClickListener(new ZPlayer.OnPlayerClickListener() {
                    @Override
                    public void onPlayerClick(int which, int position) {

                    }

                })
                .setOnPlayerCompleteListener(new ZPlayer.OnPlayerCompleteListener() {
                    @Override
                    public void onPlayerComplete(int which, int from) {

                    }
                })
                .setOnFullScreenListener(new ZPlayer.OnFullScreenListener() {
                    @Override
                    public void onFullScreen(boolean bfull) {

                    }
                });
        // Plays the video named in the intent before any episode is selected.
        switchVideo(position, lessonId, videoName, videoUrl, watchTime, progress);

    }

    /**
     * @param position 播放器index
     * @param id       需要切换的视频ID
     * @param name     视频名字
     * @param url      路径
     * @param watchT   播放时间
     */
    private void switchVideo(int position, String id, String name, String url, int watchT, String progress) {
        // Watch time 0 stores 1 and plays from 0, watch time 100 plays from 0 without writing, and
        // any other value is stored and resumed in milliseconds (for example 75 gives 75000). Then
        // the timer is stopped and started again for the new video.
        lessonId = id;
        if (watchT == 0) {
            TaskDbManager.getInstance(activity).updateTaskWatch(id, 1, progress);
            downloadPlayer.setTitle(name).play(url, 0);
        } else if (watchT == 100) {
            downloadPlayer.setTitle(name).play(url, 0);
        } else {
            TaskDbManager.getInstance(activity).updateTaskWatch(id, watchT, progress);
            downloadPlayer.setTitle(name).play(url, watchT * 1000);
        }
        downloadPlayer.start();
        downloadPlayer.setPlaySelect(position);

        playTimer.stop();
        playTimer.start();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_downloadplayer;
    }

    //切换选集
    private OnEpisodeSelectListener episodeSelectListener = new OnEpisodeSelectListener() {
        @Override
        public void onEpisodeSelect(int position) {
            BLDownLoadPlayerActivity.this.position = position;
            // Re-queries instead of reusing the list so the selected task carries the watch time
            // and progress saved by earlier ticks.
            downloadList = TaskDbManager.getInstance(activity).queryTasksByChild(getIntent().getStringExtra("childid"), "4", SessionPrefs.getColumnId());
            DownloadTask task = downloadList.get(position);
            switchVideo(position, task.getTaskId(), task.getName(), task.getPath(), task.getWatchTime(), task.getWatchProgress());
        }
    };


    private ZPlayer.OnProgressListener2 progressListener = new ZPlayer.OnProgressListener2() {
        @Override
        public void onProgress(long remain) {
            remainingSeconds = remain;
            // Every non-zero remaining value posts message 2, whatever the branch; only 0 posts
            // message 3 to stop the countdown.
            if (remainingSeconds == 60 * 30) {
                handler.sendEmptyMessage(2);
            } else if (remainingSeconds == 60 * 60) {
                handler.sendEmptyMessage(2);
            } else if (remainingSeconds == 0) {
                handler.sendEmptyMessage(3);
            } else {
                handler.sendEmptyMessage(2);
            }

        }
    };

    @Override
    public void onPlayingTick(int currentPosition) {
        // Writes only on every 30th tick while playing. For example, 90 s into a 600 s video gives
        // 0.15 and progress "15".
        if (currentPosition % 30 == 0 && downloadPlayer.isPlaying()) {
            int record = downloadPlayer.getCurrentPosition() / 1000;
            float aa = (float) record / (downloadPlayer.getDuration() / 1000);
            String progress = (int) (aa * 100) + "";
            Log.e("onStarTime", progress);
            TaskDbManager.getInstance(activity).updateTaskWatch(lessonId, record, progress);
        }
    }

    @Override
    public void onTimeBack(int second) {
        // The downloadList size check is needed because get(position) below would throw on an
        // empty list.
        if ((second - lastSecond > 30 || second - lastSecond < -30) && downloadList.size() > 0) {
            Log.e("mCurrentTime", "mCurrentTime" + lastSecond);
            DownloadTask task = downloadList.get(position);
            String targetId = task.getTaskId();
            shortLessonId = targetId.substring(targetId.indexOf("-") + 1, targetId.length());
            int pastYearType = task.getPastYearType();
            lastSecond = second;
            Log.e("onTimeBack", "" + lastSecond);
            int all = downloadPlayer.getDuration() / 1000;
            float aa = (float) lastSecond / all;
            String progress = (int) (aa * 100) + "";
            TaskDbManager.getInstance(activity).updateTaskWatch(lessonId, lastSecond, progress);
            // When the lesson changes, logId and logSent are reset and an upload with second 0 and
            // log id "0" asks for a new log id. Otherwise the current position is uploaded under
            // the known id.
            if (!lastLessonId.equals(shortLessonId)) {
                logId = "0";
                lastLessonId = shortLessonId;
                logSent = false;
                // Integer.MAX_VALUE makes the next tick's difference far below -30, so the next
                // onTimeBack reports again at once.
                lastSecond = Integer.MAX_VALUE;
                if (NetworkUtils.isNetworkConnected(activity)) {
                    uploadLearnLog(shortLessonId, logId, 0, pastYearType);
                }
            } else {
                if (NetworkUtils.isNetworkConnected(activity)) {
                    uploadLearnLog(shortLessonId, logId, lastSecond, pastYearType);
                }
            }
        }
    }

    @Override
    public void onSuccess(BaseHttpBean data) {
        if (data instanceof BLlearnLogBean) {
            // Every learn-log response replaces logId. Only the first response after a lesson
            // change sends the follow-up with the task's stored watch time and the intent's
            // pastYearType field.
            logId = Integer.toString(((BLlearnLogBean) data).getData().getLog_id());
            if (!logSent) {
                logSent = true;
                DownloadTask task = downloadList.get(position);
                int second = task.getWatchTime();
                uploadLearnLog(shortLessonId, logId, second, pastYearType);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 继续视频写在这里面就可以
        if (downloadPlayer != null) {
            downloadPlayer.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 暂停视频写在这里面就可以
        if (downloadPlayer != null) {
            downloadPlayer.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        // 销毁视频写在这里面就可以
        if (downloadPlayer != null) {
            downloadPlayer.onDestroy();
        }
        handler.sendEmptyMessage(1);
        // Clears every pending message, so the countdown cannot call finish() after the activity
        // is destroyed.
        handler.removeCallbacksAndMessages(null);
        playTimer.release();
        super.onDestroy();
    }

    /**
     * Creates the presenter once with this activity as its callback, so responses arrive in
     * onSuccess. A null or empty user id is sent as "".
     */
    private void uploadLearnLog(String lessonId, String logId, int second, int pastYearType) {
        if (learnLogRequest == null) {
            learnLogRequest = new LearnLogPresenter(this);
        }
        learnLogRequest.uploadLearnLog(lessonId, "0", logId, second, TextUtils.isEmpty(userId) ? "" : userId, pastYearType);
    }
}
