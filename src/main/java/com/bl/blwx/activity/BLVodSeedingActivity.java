/*
 * Plays a recorded session in a player screen that works in portrait and landscape. When no local
 * file path is passed in, the playback address is fetched through VodSite; otherwise the local
 * file plays directly. VODPlayer callbacks on this activity update state flags and hand work to
 * uiHandler as messages, and uiHandler alone moves the seek bar, time labels, play icons and
 * chapter list. Touch gestures on the player area seek, or change volume or brightness; the small
 * window swaps its content with the large one and can be dragged. A PlayRecorder tick uploads
 * learning progress at intervals, and for local files also writes watch progress to the download
 * task database. Order matters in two places: initView reads the intent extras before initPlayer
 * uses localPath, and from onPlayStop until a later player callback, isTransitioning blocks user
 * seeks and play toggles.
 */
package com.bl.blwx.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bl.blwx.R;
import com.bl.blwx.adapter.ChapterAdapter;
import com.bl.blwx.customview.InputTextDialog;
import com.bl.blwx.customview.LoadingDialog;
import com.bl.blwx.customview.PlayerRadioGroup;
import com.bl.blwx.customview.PromptDialog;
import com.bl.blwx.customview.ToastUtil;
import com.bl.blwx.network.ApiCallback;
import com.bl.blwx.network.DisposableRegistryImpl;
import com.bl.blwx.prefs.ApiConfig;
import com.bl.blwx.prefs.SessionPrefs;
import com.bl.blwx.presenter.PlayerCommentPresenter;
import com.bl.blwx.presenter.LearnLogPresenter;
import com.bl.blwx.httpbean.BLAddPlayerCommentsBean;
import com.bl.blwx.httpbean.BLlearnLogBean;
import com.bl.blwx.httpbean.BaseHttpBean;
import com.bl.blwx.httpbean.ChapterInfo;
import com.bl.blwx.utils.ActivityStack;
import com.bl.blwx.utils.DensityUtil;
import com.bl.blwx.utils.NetworkUtils;
import com.bl.blwx.utils.PlayRecorder;
import com.bl.blwx.download.TaskDbManager;
import com.squareup.picasso.Picasso;
import com.gensee.common.ServiceType;
import com.gensee.entity.BroadCastMsg;
import com.gensee.entity.ChatMsg;
import com.gensee.entity.DocInfo;
import com.gensee.entity.InitParam;
import com.gensee.entity.PageInfo;
import com.gensee.entity.QAMsg;
import com.gensee.entity.VodObject;
import com.gensee.media.PlaySpeed;
import com.gensee.media.VODPlayer;
import com.gensee.utils.GenseeLog;
import com.gensee.view.GSDocViewGx;
import com.gensee.view.GSVideoView;
import com.gensee.vod.VodSite;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own listener for the speed radio group, the comment dialog, the network presenters,
 * the play timer and the VOD player, so every callback lands on this one instance and shares its
 * fields.
 */
public class BLVodSeedingActivity<T extends BaseHttpBean> extends AppCompatActivity
        implements RadioGroup.OnCheckedChangeListener, InputTextDialog.OnInputListener, ApiCallback<T>,
        PlayRecorder.OnTimerTickListener, VODPlayer.OnVodPlayListener {
    private static final String TAG = "BLVodSeedingActivity";
    /**
     * The handler-local codes here and below (11 to 14) must stay distinct from the MessageCodes
     * values, because uiHandler switches on all of them in one statement.
     */
    private static final int MSG_REFRESH_LOOP = 13;

    /**
     * 视频是否显示在大窗口
     */
    private boolean isVideoOnMain = true;
    /**
     * Set only by enterLandscape and enterPortrait after the configuration change arrives.
     * toggleOrientation and the back handlers read it to choose between leaving fullscreen and
     * exiting.
     */
    private boolean isFullscreen = false;
    private ChapterAdapter chapterAdapter;

    /**
     * One list instance shared with chapterAdapter. loadChapters clears and refills it in place,
     * so the adapter sees the new rows after notifyDataSetChanged.
     */
    private List<ChapterInfo> chapters;

    //-------异常码------
    private final int FLAG_NONE = 0;
    /**
     * Result codes compared in the onInit and onError switches.
     */
    private final int ERR_INIT_FAILED = 7;
    private final int ERR_CONCURRENT_LIMIT = 12;
    private final int ERR_VIDEO_DAMAGED = 10015;
    private final int ERR_PLAY = 1;
    private final int ERR_PAUSE = 2;
    private final int ERR_SILENT = 3;
    private final int ERR_STOP = 4;
    private final int ERR_SEEK = 5;
    private final int ERR_NO_VOD_OBJECT = -201;

    /**
     * Has the same value as ERR_CONCURRENT_LIMIT without clashing, because this one is matched
     * only in onError and that one only in onInit.
     */
    private final int ERR_ADD_CAPACITY = 12;

    private final int MSG_HIDE_ALL = 14;
    private final int MSG_HIDE_GESTURE_HINTS = 12;
    private final int MSG_APPLY_SEEK = 11;
    /**
     * Delay before MSG_HIDE_ALL hides the back button, bottom bar and center control. MSG_INIT and
     * a tap that reveals the controls arm it; togglePlayback passes its own delay.
     */
    private int CONTROL_HIDE_DELAY_MS = 3000; // 控件隐藏时间，单位ms

    //-----
    private Activity activity;
    private VODPlayer player;
    private String taskId;
    private boolean isPrepared = false;
    private boolean isAutoplay = true;
    private boolean isCompleted = false;
    /**
     * Follows the player only through callbacks: true from onInit success and onPlayResume, false
     * from onPlayStop and onPlayPause. togglePlayback reads it to pick pause or resume, so a
     * second click before the callback arrives repeats the same request.
     */
    private boolean isPlaying = false;
    /**
     * While true, togglePlayback, chapter clicks and seek-bar releases are ignored. onPlayStop
     * sets it; onInit, onPlayPause, onPlayResume, the no-video case and five of the onError codes
     * clear it.
     */
    private boolean isTransitioning = false;
    private int startPosition;
    private VodSite vodSite;
    private String nickName;
    /**
     * 点播参数
     */
    private String domain, liveId, joinPwd, serviceType;

    private String courseName = "";
    /**
     * Non-empty means a downloaded file is played and progress is also stored through
     * TaskDbManager. Empty means the address is fetched through startVodSite.
     */
    private String localPath = "";
    private String watchProgress;
    private AudioManager audioManager;
    private int maxVolume;
    /**
     * Player duration in ms, saved by onInit. seekByGesture turns it into seconds to bound a drag
     * seek.
     */
    private int durationMs;
    /**
     * Written by setBottomBarVisible. The single-tap handler uses it to toggle the controls, and
     * MSG_REFRESH_LOOP stops rescheduling once it is false.
     */
    private boolean controlsVisible;
    /**
     * Its ticks arrive in reportWatchProgress. It is started when MSG_INIT is handled and stopped
     * in onDestroy.
     */
    private PlayRecorder playTracker;
    // 用户正在拖动进度条
    private boolean isUserSeeking;

    // 前一次所显示播放进度，单位ms
    private int lastPositionMs = 0;
    /**
     * From the last_time extra. When non-zero, MSG_INIT passes it to seekTo unchanged in place of
     * lastPositionMs.
     */
    private int lastTimeSeconds;
    /**
     * Created on the first recordLearnProgress call and reused afterwards.
     */
    private LearnLogPresenter learnLogSubmitter;
    // 为true时页面切换不暂停/恢复播放
    private boolean isResumeDisabled = false;

    protected LoadingDialog loadingDialog;
    private LinearLayout timingLinear;
    private RadioButton speed1xButton, speed125Button, speed15Button, speed175Button, speed2Button, speed25Button;
    private int retryCount;
    private View speedPopupView;
    private PopupWindow speedPopup;
    //
    private int watchTime;
    /**
     * Bundle key shared by onInit, which stores the duration, and the MSG_INIT case, which reads
     * it. PAGESIZE_KEY pairs onPageSize with MSG_PAGE_SIZE the same way.
     */
    private final String DURATION_KEY = "DURATION";
    private final String PAGESIZE_KEY = "PAGESIZE";

    // 手势调节音量的基准值
    private int baseVolume = -1;
    /**
     * -1 marks that no drag has captured a baseline yet. adjustBrightness reads the window value
     * on the first vertical drag step, and resetGestureState restores -1, as it does for
     * baseVolume.
     */
    private float baseBrightness = -1f; // 基准亮度

    /**
     * Target of a horizontal drag in seconds, or -1 when none is pending. MSG_APPLY_SEEK consumes
     * it and sets it back to -1.
     */
    private long seekTargetSeconds = -1;

    /**
     * Codes sent to uiHandler from player and VodSite callbacks. MSG_POSITION, MSG_SEEK and
     * MSG_VOD_OBJECT carry their value in msg.obj; MSG_INIT and MSG_PAGE_SIZE carry a Bundle.
     */
    interface MessageCodes {
        int MSG_INIT = 1;
        int MSG_STOP = 2;
        int MSG_POSITION = 3;
        int MSG_PAGE_SIZE = 4;
        int MSG_SEEK = 6;
        int MSG_REFRESH = 8;
        int MSG_PAUSE = 9;
        int MSG_RESUME = 10;
        int MSG_VOD_OBJECT = 100;
    }

    //------------------------

    private Unbinder unbinder;
    /**
     * Views bound by ButterKnife in onCreate and unbound in onDestroy; these fields are usable
     * only between the two.
     */
    @BindView(R.id.gs_video_view)
    GSVideoView gsVideoView;
    @BindView(R.id.gs_doc_view)
    GSDocViewGx gsDocView;
    @BindView(R.id.gs_doc_image_view)
    ImageView gsDocImageView;
    @BindView(R.id.app_video_loading)
    ProgressBar appVideoLoading;
    @BindView(R.id.app_video_play)
    ImageView appVideoPlay;
    @BindView(R.id.app_video_currentTime)
    TextView appVideoCurrentTime;
    @BindView(R.id.app_video_endTime)
    TextView appVideoEndTime;
    @BindView(R.id.app_video_seekBar)
    SeekBar appVideoSeekBar;
    @BindView(R.id.app_video_suoping)
    ImageView appVideoSuoping;
    @BindView(R.id.app_video_volume_box)
    LinearLayout videoVolumeBox;
    @BindView(R.id.app_video_volume_icon)
    ImageView videoVolumeIcon;
    @BindView(R.id.app_video_volume)
    TextView videoVolume;
    @BindView(R.id.app_video_brightness_box)
    LinearLayout videoBrightnessBox;
    @BindView(R.id.app_video_brightness)
    TextView videoBrightness;
    @BindView(R.id.app_video_fastForward)
    TextView appVideoFastForward;
    @BindView(R.id.app_video_fastForward_all)
    TextView appVideoFastForwardAll;
    @BindView(R.id.app_video_fastForward_target)
    TextView appVideoFastForwardTarget;
    @BindView(R.id.app_video_fastForward_box)
    LinearLayout appVideoFastForwardBox;
    @BindView(R.id.app_video_bottom_box)
    LinearLayout appVideoBottomBox;
    @BindView(R.id.layout_max)
    RelativeLayout layoutMax;
    @BindView(R.id.view_super_player_center)
    RelativeLayout viewSuperPlayerCenter;
    @BindView(R.id.view_jky_play_iv_definition)
    TextView viewJkyPlayIvDefinition;
    @BindView(R.id.view_jky_play_iv_beisu)
    TextView viewJkyPlayIvBeisu;
    @BindView(R.id.view_jky_player_anthology)
    TextView viewJkyPlayerAnthology;
    @BindView(R.id.btn_change)
    ImageView btnChange;
    @BindView(R.id.view_min)
    View viewMin;
    /**
     * Container of the small window. Its first child is whichever of gsVideoView and gsDocView
     * switchScreens last put there.
     */
    @BindView(R.id.layout_min)
    FrameLayout lin_min;
    @BindView(R.id.view_jky_player_center_control)
    LinearLayout viewJkyPlayerCenterControl;
    @BindView(R.id.view_jky_player_center_play)
    ImageView viewJkyPlayerCenterPlay;
    @BindView(R.id.view_jky_player_repeat_img)
    ImageView viewJkyPlayerRepeatImg;
    @BindView(R.id.view_jky_player_tv_continue)
    TextView viewJkyPlayerTvContinue;
    @BindView(R.id.view_jky_player_tv_number)
    TextView viewJkyPlayerTvNumber;
    @BindView(R.id.view_jky_player_tip_control)
    RelativeLayout viewJkyPlayerTipControl;
    @BindView(R.id.view_jky_player_tip_text)
    TextView viewJkyPlayerTipText;
    @BindView(R.id.view_jky_player_fullscreen)
    ImageView viewJkyPlayerFullscreen;
    @BindView(R.id.layout_comments)
    RelativeLayout layoutComments;
    @BindView(R.id.btn_back)
    ImageView btnBack;
    private InputTextDialog commentDialog; // 输入评论的弹窗
    private PlayerCommentPresenter commentSubmitter; // 发布评论的类
    /**
     * Sent with each learning-log upload. onSuccess replaces the default "0" with the log_id
     * returned by the server.
     */
    private String learnLogId = "0"; // 学习记录的ID 默认0
    private String vodId = "0"; // 视频ID
    private String courseType; // 是否展示评论按钮 获取评论的类型
    @BindView(R.id.vod_recyclerview)
    RecyclerView vodRecyclerview;

    /**
     * Created with the no-argument constructor during field initialisation, so it is bound to the
     * looper of the thread that builds the activity. Player and VodSite callbacks post here
     * instead of touching views themselves.
     */
    private Handler uiHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MessageCodes.MSG_INIT:
                    gsDocImageView.setVisibility(View.GONE);
                    int duration = msg.getData()
                            .getInt(DURATION_KEY);
                    // Seek bar units are milliseconds, so later position messages go to
                    // setProgress unchanged, while the label uses whole seconds. For example,
                    // 3725000 ms sets the max to 3725000 and the label to 01:02:05.
                    appVideoSeekBar.setMax(duration);
                    duration /= 1000;
                    GenseeLog.i(TAG, "MSG_ON_INIT duration = " + duration);
                    appVideoEndTime.setText(formatTime(duration));

                    // 设置播放进度
                    if (TextUtils.isEmpty(localPath)) {
                        // Online playback resumes from the last_time extra when it is non-zero.
                        // Otherwise it resumes from the last position reported by onPosition,
                        // which onInit reset to 0 if it was within a second of the end.
                        if (lastTimeSeconds != 0) {
                            player.seekTo(lastTimeSeconds);
                        } else {
                            player.seekTo(lastPositionMs);
                        }
                    } else if (watchTime == 0) {
                        // For a local file, a saved watchTime of 0 is stored as 1 and playback
                        // starts at 0. A value of 100 also restarts at 0. Any other value is saved
                        // again and multiplied by 1000 before seeking.
                        TaskDbManager.getInstance(activity).updateLiveBackWatch(taskId, 1, watchProgress);
                        player.seekTo(0);
                    } else if (watchTime == 100) {
                        player.seekTo(0);
                    } else {
                        TaskDbManager.getInstance(activity).updateTaskWatch(taskId, watchTime, watchProgress);
                        player.seekTo(watchTime * 1000);
                    }
                    updatePlayIcons();

                    // Removing first keeps only one auto-hide pending, so the controls hide
                    // CONTROL_HIDE_DELAY_MS after the latest trigger.
                    uiHandler.removeMessages(MSG_HIDE_ALL);
                    uiHandler.sendMessageDelayed(uiHandler.obtainMessage(MSG_HIDE_ALL),
                            CONTROL_HIDE_DELAY_MS);

                    // Progress reporting begins only after the player has initialised.
                    playTracker.start();

                    // Immediate upload at start; its response supplies the learnLogId used by the
                    // periodic uploads.
                    recordLearnProgress(vodId, learnLogId, appVideoSeekBar.getProgress() / 1000);

                    break;
                case MessageCodes.MSG_STOP:
                    // 展示对应的UI
                    updatePlayIcons();
                    // Shown on every MSG_STOP, which only onPlayStop sends.
                    Toast.makeText(activity, "播放结束", Toast.LENGTH_SHORT).show();
                    break;
                case MessageCodes.MSG_VOD_OBJECT:
                    // === 成功获取到回放地址 ===
                    String mediaUrl = (String) msg.obj;
                    // Starts play on the handler's thread with this activity as listener for the
                    // callbacks that follow.
                    playUrl(mediaUrl);
                    break;

                // Both codes move the seek bar to the millisecond value in msg.obj and show it as
                // hours, minutes and seconds. For example, 65400 gives 00:01:05.
                case MessageCodes.MSG_POSITION:   // 播放的时间显示
                case MessageCodes.MSG_SEEK:
                    int pos = (int) msg.obj;
                    appVideoSeekBar.setProgress(pos);
                    int pos1 = pos / 1000;
                    appVideoCurrentTime.setText(formatTime(pos1));
                    break;
                // Converts the pending drag target from seconds to ms (114 becomes 114000) and
                // clears it, so a repeated message does nothing.
                case MSG_APPLY_SEEK:
                    if (seekTargetSeconds >= 0) {
                        player.seekTo((int) seekTargetSeconds * 1000);
                        seekTargetSeconds = -1;
                    }
                    break;
                // The adapter selects the chapter matching the reported value and returns its row,
                // which is scrolled into view. Nothing happens if the adapter is not yet built.
                case MessageCodes.MSG_PAGE_SIZE:
                    int pageSize = msg.getData()
                            .getInt(PAGESIZE_KEY);
                    if (chapterAdapter != null) {
                        int pagePosition = chapterAdapter.selectByTimeStamp(pageSize);
                        vodRecyclerview.scrollToPosition(pagePosition);
                    }
                    break;
                case MessageCodes.MSG_PAUSE:
                    updatePlayIcons();
                    break;
                case MessageCodes.MSG_RESUME:
                    updatePlayIcons();
                    break;
                // Hides all three control groups. setBottomBarVisible(false) also clears
                // controlsVisible, so the next tap shows them again.
                case MSG_HIDE_ALL:
                    setBackButtonVisible(false);
                    setBottomBarVisible(false);
                    setCenterControlVisible(false);
                    break;
                case MessageCodes.MSG_REFRESH:
                    updatePlayIcons();
                    break;
                // Reschedules itself once a second while the controls are shown and the user is
                // not dragging the bar. If either condition fails, nothing is reposted and the
                // loop ends.
                case MSG_REFRESH_LOOP:
                    if (!isUserSeeking && controlsVisible) {
                        msg = obtainMessage(MSG_REFRESH_LOOP);
                        sendMessageDelayed(msg, 1000);
                        updatePlayIcons();
                    }
                    break;
                // Sent 500 ms after a drag ends; it clears the seek, volume and brightness hint
                // boxes together.
                case MSG_HIDE_GESTURE_HINTS:
                    appVideoFastForwardBox.setVisibility(View.GONE);
                    videoVolumeBox.setVisibility(View.GONE);
                    videoBrightnessBox.setVisibility(View.GONE);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vod);
        unbinder = ButterKnife.bind(this);
        // ButterKnife.bind must run first, because initView dereferences the bound views.
        initView();
    }

    /**
     * Reads the extras before calling initPlayer, because initPlayer and the startVodSite check
     * both depend on localPath.
     */
    public void initView() {
        ActivityStack.getInstance().addActivity(this);
        activity = this;

        // Read once here. When true, onResume and onPause leave playback as it is.
        isResumeDisabled = SessionPrefs.isBackstage();
        viewJkyPlayIvDefinition.setVisibility(View.GONE);

        // 初始化播放信息记录器
        playTracker = new PlayRecorder();
        // The activity receives the ticks through reportWatchProgress.
        playTracker.setOnTimerTickListener(this);
        Intent intent = getIntent();
        // Missing extras leave ints at 0 and Strings null; a null path counts as empty in every
        // TextUtils.isEmpty check that follows.
        lastTimeSeconds = intent.getIntExtra("last_time", 0);
        vodId = intent.getStringExtra("id");
        joinPwd = intent.getStringExtra("JoinPwd");
        domain = intent.getStringExtra("Domain");
        liveId = intent.getStringExtra("Num");
        serviceType = intent.getStringExtra("ServiceType");
        nickName = intent.getStringExtra("NickName");
        String imageUrl = intent.getStringExtra("imageUrl");
        localPath = intent.getStringExtra("path");
        taskId = intent.getStringExtra("taskid");
        watchTime = intent.getIntExtra("watchtime", 0);
        startPosition = intent.getIntExtra("postion", 0);
        watchProgress = intent.getStringExtra("watchprogress");

        // Also sent as the log type in recordLearnProgress. The comment button is shown only for
        // the value "214".
        courseType = SessionPrefs.getBuyClassId();

        // 只有214分类下的视频显示评论按钮
        if ("214".equals(courseType)) {
            layoutComments.setVisibility(View.VISIBLE);
        } else {
            layoutComments.setVisibility(View.GONE);
        }


        // The image URL is relative and is joined to ApiConfig.WWWW_BASE_URL. Without a URL the
        // placeholder is hidden; with one, MSG_INIT hides it once playback is ready.
        if (!TextUtils.isEmpty(imageUrl)) {
            Picasso.with(activity).load(ApiConfig.WWWW_BASE_URL + imageUrl).into(gsDocImageView);
        } else {
            gsDocImageView.setVisibility(View.GONE);
        }

        viewJkyPlayIvBeisu.setText("x1.00");

        // Shown from the start and hidden through showLoading by onInit, onVideoStart, onPlayStop,
        // the end of buffering or a VodSite error.
        loadingDialog = new LoadingDialog(this, getString(R.string.strLoading), true, null);
        loadingDialog.show();

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Upper bound for the clamp in adjustVolume and the denominator of its percentage.
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        chapters = new ArrayList<>();
        // The cast holds because chapters was just created as an ArrayList.
        chapterAdapter = new ChapterAdapter(activity, (ArrayList<ChapterInfo>) chapters);
        vodRecyclerview.setLayoutManager(new LinearLayoutManager(activity));
        vodRecyclerview.setAdapter(chapterAdapter);
        chapterAdapter.setOnChapterClickListener(new ChapterAdapter.OnChapterClickListener() {
            @Override
            public void onChapterClick(int chapterId) {
                if (player != null) {
                    // Chapter jumps are dropped between onPlayStop and the next callback that
                    // clears the flag. The value given to the listener goes straight to seekTo.
                    if (isTransitioning) {
                        return; // 忽略在过渡期间的操作
                    }
                    player.seekTo(chapterId);
                }
            }
        });

        // 这里使用PlayerGestureListener监听手势
        final GestureDetector gestureDetector = new GestureDetector(this, new PlayerGestureListener());
        // Touches on the center overlay go first to gestureDetector and its PlayerGestureListener.
        viewSuperPlayerCenter.setClickable(true);
        viewSuperPlayerCenter.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // An event the detector reports as handled ends here.
                if (gestureDetector.onTouchEvent(event)) {
                    return true;
                }

                // When a drag ends, resetGestureState clears the captured baselines, applies any
                // pending seek and schedules hiding the hint boxes. This is reached only for an up
                // event the detector did not report as handled, so a tap consumed by onSingleTapUp
                // skips it.
                if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                    resetGestureState();
                }
                return false;
            }
        });

        appVideoSeekBar.setOnSeekBarChangeListener(seekBarListener);

        gsDocView.showFillView();

        gsVideoView.setBackgroundColor(Color.parseColor("#32405c"));
        gsVideoView.setRenderMode(GSVideoView.RenderMode.RM_FILL_CENTER_CROP);
        gsVideoView.renderDefault();
        // The small window is dragged by its own listener, separate from the gesture detector
        // above.
        viewMin.setOnTouchListener(gestureTouchListener);
        // Must come after the view setup, because the player is bound to gsVideoView and gsDocView
        // before any play call.
        initPlayer();

        // For an online source the address arrives asynchronously, and the MSG_VOD_OBJECT case
        // starts playback.
        if (TextUtils.isEmpty(localPath)) {
            startVodSite();
        }

        // 初始化弹窗
        commentDialog = new InputTextDialog(activity, R.style.dialog_center);
        // The dialog returns the entered text through onInput.
        commentDialog.setOnInputListener(this);

        controlsVisible = true;

    }

    /**
     * 初始化播放器，有本地文件时直接播放
     */
    private void initPlayer() {
        // The player is always created, but play starts here only for a local path; online play
        // waits for the VodSite address.
        player = new VODPlayer();
        player.setGSVideoView(gsVideoView);
        player.setGSDocViewGx(gsDocView);
        if (!TextUtils.isEmpty(localPath)) {
            player.play(localPath, BLVodSeedingActivity.this, "", false);
        }
    }

    /**
     * The play button re-arms auto-hide after 3000 ms. Back leaves fullscreen before asking to
     * exit.
     */
    @OnClick({R.id.app_video_play, R.id.view_jky_player_fullscreen, R.id.view_jky_play_iv_beisu, R.id.btn_change, R.id.layout_comments, R.id.btn_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.view_jky_player_fullscreen:
                toggleOrientation();
                break;

            case R.id.btn_back: // 全屏时退出全屏，否则确认退出
                if (isFullscreen) {
                    toggleOrientation();
                } else {
                    confirmExit();
                }
                break;
            case R.id.view_jky_play_iv_beisu:
                showSpeedPopup();
                break;
            case R.id.btn_change:
                switchScreens();
                break;
            case R.id.app_video_play:
                togglePlayback(3000);
                break;
            case R.id.layout_comments: // 点击底部发评论按钮
                commentDialog.show();
                break;
        }
    }

    /**
     * Inflates and wires the popup content once and reuses it afterwards; only the size is
     * recalculated on each call.
     */
    private void showSpeedPopup() {

        if (speedPopupView == null) {
            speedPopupView = LayoutInflater.from(activity).inflate(R.layout.popuwindow_timing, null);
            timingLinear = speedPopupView.findViewById(R.id.view_jky_play_dingshi_linear);
            // Tapping this area dismisses the popup without changing the speed.
            timingLinear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (speedPopup != null) {
                        speedPopup.dismiss();
                    }
                }
            });
            // The radio group reports choices to onCheckedChanged on this activity.
            PlayerRadioGroup RadioGroup = speedPopupView.findViewById(R.id.view_jky_play_Speed_Linear);
            RadioGroup.setOnCheckedChangeListener(this);

            speed1xButton = speedPopupView.findViewById(R.id.view_jky_play_one_speed);
            speed125Button = speedPopupView.findViewById(R.id.view_jky_play_two_speed);
            speed15Button = speedPopupView.findViewById(R.id.view_jky_play_three_speed);
            speed175Button = speedPopupView.findViewById(R.id.view_jky_play_four_speed);
            speed2Button = speedPopupView.findViewById(R.id.view_jky_play_five_speed);
            speed25Button = speedPopupView.findViewById(R.id.view_jky_play_six_speed);
            speed1xButton.setText("x1.00");
            speed125Button.setText("x1.25");
            speed15Button.setText("x1.50");
            speed175Button.setText("x1.75");
            speed2Button.setText("x2.00");
            speed25Button.setText("x2.50");
        }

        // The empty BitmapDrawable background, together with focusable and outside-touchable, lets
        // a touch outside the popup dismiss it.
        if (speedPopup == null) {
            speedPopup = new PopupWindow(speedPopupView);
            speedPopup.setContentView(speedPopupView);
            speedPopup.setBackgroundDrawable(new BitmapDrawable());
            speedPopup.setFocusable(true);//获取焦点
            speedPopup.setOutsideTouchable(true);//设置可以被触摸
            speedPopup.setAnimationStyle(R.style.AnimBottom);// 设置动画
        }
        // Portrait uses a fixed 212 height dimension and landscape fills the screen. For the
        // reverse orientations neither branch runs and the previous size is kept.
        if (getScreenRotationMode() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {  // 竖屏
            speedPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            speedPopup.setHeight((int) getResources().getDimension(R.dimen.height_212));
        } else if (getScreenRotationMode() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) { // 横屏
            speedPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            speedPopup.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        }
        // 设置位置
        speedPopup.showAtLocation(speedPopupView, Gravity.TOP, 0, 0);

    }

    /**
     * Each speed button sets the matching PlaySpeed, copies its own label onto the speed button
     * and closes the popup. If there is no player, the choice changes nothing and the popup stays
     * open.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.view_jky_play_one_speed:
                if (null != player) {
                    player.setSpeed(PlaySpeed.SPEED_NORMAL, null);
                    viewJkyPlayIvBeisu.setText(speed1xButton.getText());
                    if (speedPopup != null) {
                        speedPopup.dismiss();
                    }
                }
                break;
            case R.id.view_jky_play_two_speed:
                if (null != player) {
                    player.setSpeed(PlaySpeed.SPEED_125, null);
                    viewJkyPlayIvBeisu.setText(speed125Button.getText());
                    if (speedPopup != null) {
                        speedPopup.dismiss();
                    }
                }
                break;
            case R.id.view_jky_play_three_speed:
                if (null != player) {
                    player.setSpeed(PlaySpeed.SPEED_150, null);
                    viewJkyPlayIvBeisu.setText(speed15Button.getText());
                    if (speedPopup != null) {
                        speedPopup.dismiss();
                    }
                }
                break;
            case R.id.view_jky_play_four_speed:
                if (null != player) {
                    player.setSpeed(PlaySpeed.SPEED_175, null);
                    viewJkyPlayIvBeisu.setText(speed175Button.getText());
                    if (speedPopup != null) {
                        speedPopup.dismiss();
                    }
                }
                break;
            case R.id.view_jky_play_five_speed:
                if (null != player) {
                    player.setSpeed(PlaySpeed.SPEED_200, null);
                    viewJkyPlayIvBeisu.setText(speed2Button.getText());
                    if (speedPopup != null) {
                        speedPopup.dismiss();
                    }
                }
                break;
            case R.id.view_jky_play_six_speed:
                if (null != player) {
                    player.setSpeed(PlaySpeed.SPEED_250, null);
                    viewJkyPlayIvBeisu.setText(speed25Button.getText());
                    if (speedPopup != null) {
                        speedPopup.dismiss();
                    }
                }
                break;
            // Any other id only closes the popup.
            default:
                if (speedPopup != null) {
                    speedPopup.dismiss();
                }
                break;
        }
    }


    //=================播放监听器=======================

    /**
     * 设置点播参数并获取点播地址
     */
    public void startVodSite() {
        // Fills the join parameters from the intent extras read in initView.
        InitParam initParam = new InitParam();
        initParam.setDomain(domain);
        initParam.setLiveId(liveId);
        // Any service type other than "webcast" is treated as training.
        if (serviceType.equals("webcast"))
            initParam.setServiceType(ServiceType.WEBCAST);
        else
            initParam.setServiceType(ServiceType.TRAINING);
        initParam.setJoinPwd(joinPwd);
        initParam.setNickName(nickName);

        // Results come back through the listener below: the address as MSG_VOD_OBJECT, a failure
        // as an error dialog.
        vodSite = new VodSite(activity);
        vodSite.setVodListener(new VodSite.OnVodListener() {
            @Override
            public void onVodObject(String uri) {
                // The URL travels in msg.obj to the MSG_VOD_OBJECT case, which plays it.
                uiHandler.sendMessage(uiHandler.obtainMessage(MessageCodes.MSG_VOD_OBJECT, uri));
            }

            @Override
            public void onVodDetail(VodObject vo) {
                // The getters are called and their results discarded; nothing is stored.
                if (null != vo) {
                    vo.getDuration();
                    vo.getEndTime();
                    vo.getStartTime();
                    vo.getStorage();
                }
            }

            @Override
            public void onChatHistory(String s, List<ChatMsg> list, int i, boolean b) {

            }

            @Override
            public void onQaHistory(String s, List<QAMsg> list, int i, boolean b) {
            }

            // Hides the loading dialog and shows a dialog whose confirm button calls exitPlayer.
            @Override
            public void onVodErr(int i) {
                showLoading(false, "");
                showErrorDialog("获取回放地址失败");
            }
        });
        // Starts the asynchronous lookup; onVodObject or onVodErr follows.
        vodSite.getVodObject(initParam);
    }

    /**
     * Uses the same listener as the local-path call in initPlayer, so online and local playback
     * share every callback.
     */
    private void playUrl(String mediaUrl) {
        player.play(mediaUrl, BLVodSeedingActivity.this, "", false);
    }

    /**
     * Called from MSG_INIT and from every 30th timer tick. The presenter reports back to onSuccess
     * on this activity.
     */
    private void recordLearnProgress(String vod_id, String log_id, int log_time) {
        if (learnLogSubmitter == null) {
            learnLogSubmitter = new LearnLogPresenter(this);
        }
        String type = courseType;
        // A null or empty course type is sent as "".
        if (TextUtils.isEmpty(type)) {
            type = "";
        }
        learnLogSubmitter.uploadLearnLog(vod_id, "1", log_id, log_time, type, 1);
    }

    /**
     * Swaps the video and document views between the large and small containers. Each view is
     * inserted at index 0 so it sits beneath the container's other children.
     */
    private void switchScreens() {
        if (isVideoOnMain) {
            layoutMax.removeView(gsDocView);
            lin_min.removeView(gsVideoView);

            layoutMax.addView(gsVideoView, 0);
            lin_min.addView(gsDocView, 0);
        } else {
            layoutMax.removeView(gsVideoView);
            lin_min.removeView(gsDocView);

            layoutMax.addView(gsDocView, 0);
            lin_min.addView(gsVideoView, 0);
        }

        // Records which view now occupies the large container.
        isVideoOnMain = !isVideoOnMain;

        // In fullscreen, setMinViewVisibility hid the small container's first child, and that view
        // may just have moved to the large container. The large one is therefore forced visible
        // and the new small one hidden.
        if (isFullscreen) {
            layoutMax.getChildAt(0).setVisibility(View.VISIBLE);
            lin_min.getChildAt(0).setVisibility(View.GONE);
        }
    }


    /**
     * Asks the player to pause or resume based on isPlaying; isPlaying and the icons change only
     * when onPlayPause or onPlayResume arrives. A delay of 0 cancels auto-hide and leaves the
     * controls up.
     */
    private void togglePlayback(int delayMs) {
        if (isTransitioning) {
            return; // 忽略在过渡期间的操作
        }

        if (isPlaying) {
            player.pause();
        } else {
            player.resume();
        }
        uiHandler.removeMessages(MSG_HIDE_ALL);
        if (delayMs != 0) {
            uiHandler.sendMessageDelayed(uiHandler.obtainMessage(MSG_HIDE_ALL), delayMs);
        }
    }

    /**
     * While paused, the center play control is shown; while playing, it is hidden. Both play icons
     * follow isPlaying.
     */
    private void updatePlayIcons() {
        if (isPlaying) {
            setCenterControlVisible(false);
            appVideoPlay.setImageResource(R.drawable.superplayer_ic_pause);
            viewJkyPlayerCenterPlay.setImageResource(R.drawable.superplayer_ic_center_pause);
        } else {
            setCenterControlVisible(true);
            appVideoPlay.setImageResource(R.drawable.superplayer_ic_play);
            viewJkyPlayerCenterPlay.setImageResource(R.drawable.superplayer_ic_center_play);
        }
    }

    /**
     * Slides the back button in from one full height above, or out upward, over 500 ms. Visibility
     * changes at once and the animation plays over it.
     */
    private void setBackButtonVisible(boolean visible) {
        if (visible) {
            TranslateAnimation animation = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
            animation.setDuration(500);

            if (btnBack != null) {
                btnBack.setVisibility(View.VISIBLE);
                btnBack.setAnimation(animation);
            }
        } else {
            TranslateAnimation animation = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f);
            animation.setDuration(500);

            if (btnBack != null) {
                btnBack.setVisibility(View.GONE);
                btnBack.setAnimation(animation);
            }
        }
    }

    /**
     * Slides the bottom bar in from, or out to, one height below over 500 ms. The state is
     * recorded in controlsVisible even when the bar view is null.
     */
    private void setBottomBarVisible(boolean visible) {
        if (visible) {
            TranslateAnimation animation = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
            animation.setDuration(500);

            if (appVideoBottomBox != null) {
                appVideoBottomBox.setVisibility(View.VISIBLE);
                appVideoBottomBox.setAnimation(animation);
            }
        } else {
            TranslateAnimation animation = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
            animation.setDuration(500);

            if (appVideoBottomBox != null) {
                appVideoBottomBox.setVisibility(View.GONE);
                appVideoBottomBox.setAnimation(animation);
            }
        }

        controlsVisible = visible;
    }

    /**
     * A plain visibility switch with no animation, unlike the other two control groups.
     */
    private void setCenterControlVisible(boolean visible) {
        if (viewJkyPlayerCenterControl != null) {
            if (visible) {
                viewJkyPlayerCenterControl.setVisibility(View.VISIBLE);
            } else {
                viewJkyPlayerCenterControl.setVisibility(View.GONE);
            }
        }
    }

    //=================================================== UI ==========================================================================================
    public void toggleOrientation() {
        // Only requests the orientation; the layout change and isFullscreen follow in
        // onConfigurationChanged.
        if (isFullscreen) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    /**
     * Exits only on confirm; cancelling keeps playback running.
     */
    private void confirmExit() {
        new PromptDialog(activity, "您确定要退出点播么？", "取消", "确定") {
            @Override
            public void onConfirm() {
                exitPlayer();
            }
        }.show();
    }

    /**
     * Stops, releases and nulls the player, so the lifecycle methods skip it. finish then leads to
     * onDestroy, whose null check avoids a second release.
     */
    private void exitPlayer() {
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }

        if (vodSite != null) {
            vodSite = null;
        }

        finish();
    }


    //============== 播放器回调接口===============

    /**
     * 播放器初始化回调
     *
     * @param result   结果码
     * @param hasVideo 是否有视频
     * @param duration 视频时长，单位ms
     * @param docInfos 文档信息列表
     */
    @Override
    public void onInit(int result, boolean hasVideo, int duration, final List<DocInfo> docInfos) {

        // Only success and three listed error codes are handled; any other result leaves the
        // loading dialog as it was.
        switch (result) {
            case FLAG_NONE:
                isPlaying = true;
                isTransitioning = false;

                showLoading(false, "");

                // A saved position within the last second restarts from 0. For example, duration
                // 600000 and lastPositionMs 599500 give 0.
                if (lastPositionMs >= duration - 1000) {
                    lastPositionMs = 0;
                }
                durationMs = duration;

                // The views are updated by the MSG_INIT case on uiHandler, which picks the start
                // position and starts the timer.
                Message message = new Message();
                message.what = MessageCodes.MSG_INIT;
                Bundle data = new Bundle();
                data.putInt(DURATION_KEY, duration);
                message.setData(data);
                uiHandler.sendMessage(message);

                // Chapters are rebuilt on uiHandler, so the shared list and the adapter change on
                // the same thread as the views.
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        loadChapters(docInfos);
                    }
                });
                break;
            case ERR_INIT_FAILED:
                isTransitioning = false;
                showLoading(false, "");
                showToast("初始化失败");
                break;
            case ERR_CONCURRENT_LIMIT:
                isTransitioning = false;
                showLoading(false, "");
                showToast("并发不足");
                break;
            case ERR_VIDEO_DAMAGED:
                isTransitioning = false;
                showLoading(false, "");
                showToast("下载视频损坏");
                break;
        }

        // Checked independently of the result, so the no-video toast can follow either a success
        // or an error toast.
        if (!hasVideo) {
            isTransitioning = false;
            showToast("当前没有视频");
        }
    }

    /**
     * 播放停止回调
     */
    @Override
    public void onPlayStop() {
        // Marks a transition: user seeks, chapter jumps and play toggles are ignored until a later
        // callback clears it.
        isPlaying = false;
        isTransitioning = true; // 开始过渡状态

        uiHandler.sendEmptyMessage(MessageCodes.MSG_STOP);

        showLoading(false, "");
    }

    /**
     * 回放播放位置回调
     *
     * @param position 回放时间戳，单位ms
     */
    @Override
    public void onPosition(int position) {
        // Kept for gesture seeking and for the near-end check in onInit; the display update runs
        // through uiHandler.
        lastPositionMs = position;
        uiHandler.sendMessage(uiHandler.obtainMessage(MessageCodes.MSG_POSITION, position));
    }

    /**
     * 回放页数回调
     *
     * @param pageSize  用于定位章节列表的值
     * @param pageCount 未使用
     * @param ptype     未使用
     */
    @Override
    public void onPageSize(int pageSize, int pageCount, int ptype) {
        // Forwarded in a Bundle so that MSG_PAGE_SIZE can select and scroll to the matching
        // chapter.
        Message message = new Message();
        message.what = MessageCodes.MSG_PAGE_SIZE;
        Bundle data = new Bundle();
        data.putInt(PAGESIZE_KEY, pageSize);
        message.setData(data);
        uiHandler.sendMessage(message);
    }

    /**
     * seek完成回调
     *
     * @param code seek回调值，按播放位置显示
     */
    @Override
    public void onSeek(int code) {
        Log.e("seek", "" + code);
        // The code is treated as a position in ms and shown on the seek bar the same way as
        // MSG_POSITION.
        uiHandler.sendMessage(uiHandler.obtainMessage(MessageCodes.MSG_SEEK, code));
    }

    /**
     * 缓冲回调
     *
     * @param flag 当为true时表示开始缓冲，为false时，表示缓冲完成
     */
    @Override
    public void onCaching(boolean flag) {
        // true shows the loading dialog with a buffering message; false hides it.
        if (flag) {
            showLoading(true, "正在缓冲");
        } else {
            showLoading(false, "缓冲完成");
        }
    }

    /**
     * 视频开始播放
     */
    @Override
    public void onVideoStart() {
        showLoading(false, "");
    }

    /**
     * 文档信息回调
     *
     * @param docs 文档信息列表，包含文档名称、页码等
     */
    @Override
    public void onDocInfo(final List<DocInfo> docs) {
        // Same rebuild as the one in onInit, posted to uiHandler.
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                loadChapters(docs);
            }
        });
    }

    /**
     * 加载篇章信息
     *
     * @param docs 文档信息列表
     */
    private void loadChapters(List<DocInfo> docs) {
        // Null or empty input keeps the current list. Otherwise one ChapterInfo is added per page,
        // copying its document's id, name, page number field and type plus the page timestamp and
        // title. A document without pages adds nothing.
        if (docs != null && docs.size() > 0) {
            chapters.clear();
            for (DocInfo docInfo : docs) {
                List<PageInfo> pageList = docInfo.getPages();
                if (pageList != null && pageList.size() > 0) {
                    for (PageInfo pageInfo : pageList) {
                        ChapterInfo chapterInfo = new ChapterInfo();
                        chapterInfo.setDocId(docInfo.getDocId());
                        chapterInfo.setDocName(docInfo.getDocName());
                        chapterInfo.setDocPageNum(docInfo.getPageNum());
                        chapterInfo.setDocType(docInfo.getType());
                        chapterInfo.setPageTimeStamp(pageInfo.getTimeStamp());
                        chapterInfo.setPageTitle(pageInfo.getTitle());
                        chapters.add(chapterInfo);
                    }
                }
            }
            if (chapterAdapter != null) {
                chapterAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * The message gets "!!!" appended. Confirming exits the player; cancelling only closes the
     * dialog.
     */
    private void showErrorDialog(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new PromptDialog(BLVodSeedingActivity.this, msg + "!!!", "取消", "确定") {
                    @Override
                    public void onConfirm() {
                        exitPlayer();
                    }
                }.show();
            }
        });
    }

    /**
     * A null message shows nothing.
     */
    private void showToast(final String msg) {
        if (null != msg) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * 错误回调
     *
     * @param errType int 错误码
     */
    @Override
    public void onError(int errType) {

        // The first five codes clear isTransitioning, ERR_SILENT without a toast.
        // ERR_NO_VOD_OBJECT and ERR_ADD_CAPACITY only show a toast and leave the flag as it was.
        switch (errType) {
            case ERR_PLAY:
                isTransitioning = false;
                showToast("播放失败");
                break;
            case ERR_PAUSE:
                isTransitioning = false;
                showToast("暂停失败");
                break;
            case ERR_SILENT:
                isTransitioning = false;
                break;
            case ERR_STOP:
                isTransitioning = false;
                showToast("停止失败");
                break;
            case ERR_SEEK:
                isTransitioning = false;
                showToast("seek失败");
                break;
            case ERR_NO_VOD_OBJECT:
                showToast("没有调用getVodObject");
                break;
            case ERR_ADD_CAPACITY:
                showToast("请找相关人员扩充点播并发");
                break;
        }
    }

    /**
     * Both paths run on the UI thread. Here the dialog is only hidden; onDestroy dismisses it.
     */
    private void showLoading(final boolean flag, final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (flag) {
                    loadingDialog.setMessage(msg);
                    loadingDialog.show();
                } else {
                    loadingDialog.hide();
                }
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int configuration = newConfig.orientation;
        Configuration mConfiguration = getResources().getConfiguration(); //获取设置的配置信息
        // Any orientation other than portrait, including an undefined one, is handled as
        // landscape.
        if (configuration == Configuration.ORIENTATION_PORTRAIT) {
            enterPortrait();
        } else {
            enterLandscape();
        }
    }

    /**
     * Sets the fullscreen window flag, hides the small window and the chapter list, and sizes the
     * large container to the current display pixels.
     */
    private void enterLandscape() {
        isFullscreen = true;
        getWindow().setFlags((WindowManager.LayoutParams.FLAG_FULLSCREEN), WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setMinViewVisibility(View.GONE);
        vodRecyclerview.setVisibility(View.GONE);

        ViewGroup.LayoutParams lp = layoutMax.getLayoutParams();
        int height = getResources().getDisplayMetrics().heightPixels;
        int width = getResources().getDisplayMetrics().widthPixels;
        lp.height = height;
        lp.width = width;
        layoutMax.setLayoutParams(lp);
        layoutMax.requestLayout();
    }

    /**
     * Reverses enterLandscape and gives the large container a fixed 202 dp height, converted with
     * DensityUtil.
     */
    private void enterPortrait() {
        isFullscreen = false;
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setMinViewVisibility(View.VISIBLE);
        btnChange.setImageResource(R.drawable.bf_qh);
        vodRecyclerview.setVisibility(View.VISIBLE);

        ViewGroup.LayoutParams lp = layoutMax.getLayoutParams();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = DensityUtil.dp2px(this, 202.0F);
        layoutMax.setLayoutParams(lp);
        layoutMax.requestLayout();
    }

    /**
     * 设置小窗播放view可见性
     *
     * @param visible View 的可见性取值
     */
    private void setMinViewVisibility(int visible) {
        // Sets both the container and its first child, because switchScreens moves views between
        // containers and the child may still carry an earlier visibility.
        lin_min.setVisibility(visible);
        lin_min.getChildAt(0).setVisibility(visible);
    }


    /**
     * Back leaves fullscreen first; only in portrait does it ask to exit.
     */
    @Override
    public void onBackPressed() {
        if (isFullscreen) {
            toggleOrientation();
            return;
        }
        confirmExit();
    }


    /**
     * seekBar的回调
     */
    private final SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {

        public void onProgressChanged(SeekBar seekBar, int progress,
                                      boolean fromUser) {
            // setProgress calls from MSG_POSITION and MSG_SEEK reach this listener with fromUser
            // false and are ignored.
            if (!fromUser) {
                // We're not interested in programmatically generated changes to
                // the progress bar's position.
                return;
            }

            viewJkyPlayerTipControl.setVisibility(View.GONE);
        }

        // Suspends MSG_REFRESH_LOOP, which checks this flag.
        public void onStartTrackingTouch(SeekBar seekBar) {
            isUserSeeking = true;
        }

        // The seek is sent only when the finger lifts, not while dragging. The progress is already
        // in ms because the bar's max is the duration in ms.
        public void onStopTrackingTouch(SeekBar seekBar) {
            if (isTransitioning) {
                return; // 忽略在过渡期间的操作
            }

            if (player != null) {
                int pos = seekBar.getProgress();
                GenseeLog.d(TAG, "onStopTrackingTouch pos = " + pos);
                player.seekTo(pos);
            }
        }
    };

    /**
     * percent is the vertical drag distance divided by the container height, positive upward. It
     * applies to the volume read at the start of the drag because percent covers the whole drag
     * from the down point. For example, maxVolume 15, start 5 and percent 0.2 give 3 + 5 = 8,
     * shown as 53%.
     */
    private void adjustVolume(float percent) {
        // -1 means the baseline has not been read for this drag yet.
        if (baseVolume == -1) {
            baseVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            if (baseVolume < 0) {
                baseVolume = 0;
            }
        }

        // The index is clamped to 0..maxVolume before it is set; flag 0 changes the volume without
        // showing the system volume UI.
        int index = (int) (percent * maxVolume) + baseVolume;
        if (index > maxVolume) {
            index = maxVolume;
        } else if (index < 0) {
            index = 0;
        }

        // 变更声音
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, index, 0);

        // 更新音量显示
        int vol = (int) (index * 1d / maxVolume * 100);
        String volString = vol + "%";
        // Zero shows "off" with the muted icon instead of 0%.
        if (vol == 0) {
            volString = "off";
        }

        videoVolumeIcon.setImageResource(vol == 0 ? R.drawable.ic_volume_off_white_36dp : R.drawable.ic_volume_up_white_36dp);
        videoBrightnessBox.setVisibility(View.GONE);
        videoVolumeBox.setVisibility(View.VISIBLE);
        videoVolume.setVisibility(View.VISIBLE);
        videoVolume.setText(volString);
    }

    /**
     * Turns a horizontal drag fraction into a pending target in seconds; the hint box shows it and
     * resetGestureState applies it when the finger lifts. The range is the remaining time, capped
     * by 100 * 1000. For example, at 60 s of 600 s the range is min(100000, 540) = 540, and
     * percent 0.1 gives target 114 and shows +54s.
     */
    private void seekByGesture(float percent) {
        long mCurrent = lastPositionMs / 1000;
        long mDuration = durationMs / 1000;

        long total = Math.min(100 * 1000, mDuration - mCurrent);
        long target = mCurrent + (long) (total * percent);
        seekTargetSeconds = target;
        // The stored target is clamped to 0..duration. A negative target is also reset, so the
        // displayed delta stops at the start.
        if (target > mDuration) {
            seekTargetSeconds = mDuration;
        } else if (target <= 0) {
            target = 0;
            seekTargetSeconds = 0;
        }

        // No hint is shown when the drag rounds to no change.
        int delta = (int) (target - mCurrent);
        if (delta != 0) {
            appVideoFastForwardBox.setVisibility(View.VISIBLE);

            String text = delta > 0 ? ("+" + delta) : ("" + delta);
            appVideoFastForward.setText(text + "s");
            appVideoFastForwardTarget.setText(formatTime(seekTargetSeconds) + "/");
            appVideoFastForwardAll.setText(formatTime(mDuration));
        }
    }

    /**
     * percent is added directly to the 0..1 window brightness. For example, 0.5 plus 0.3 gives
     * 0.8, shown as 80%.
     */
    private void adjustBrightness(float percent) {
        if (baseBrightness < 0) {
            baseBrightness = getWindow().getAttributes().screenBrightness;
            // A value of zero or below, such as the window default of -1 when no override is set,
            // becomes a starting point of 0.5. Tiny positive values are raised to 0.01.
            if (baseBrightness <= 0.00f) {
                baseBrightness = 0.50f;
            } else if (baseBrightness < 0.01f) {
                baseBrightness = 0.01f;
            }
        }
        Log.d(this.getClass().getSimpleName(), "brightness:" + baseBrightness + ",percent:" + percent);
        videoBrightnessBox.setVisibility(View.VISIBLE);
        WindowManager.LayoutParams lpa = getWindow().getAttributes();
        // Clamped to 0.01..1.0, so a downward drag never sets 0.
        lpa.screenBrightness = baseBrightness + percent;
        if (lpa.screenBrightness > 1.0f) {
            lpa.screenBrightness = 1.0f;
        } else if (lpa.screenBrightness < 0.01f) {
            lpa.screenBrightness = 0.01f;
        }

        videoBrightness.setText((int) (lpa.screenBrightness * 100) + "%");
        getWindow().setAttributes(lpa);
    }

    /**
     * Called when a drag ends. It clears both baselines so the next drag reads fresh values.
     */
    private void resetGestureState() {
        baseVolume = -1;
        baseBrightness = -1f;
        // Replaces any queued apply-seek message with one sent now.
        if (seekTargetSeconds >= 0) {
            uiHandler.removeMessages(MSG_APPLY_SEEK);
            uiHandler.sendEmptyMessage(MSG_APPLY_SEEK);
        }
        uiHandler.removeMessages(MSG_HIDE_GESTURE_HINTS);
        // The hints stay visible for 500 ms after the finger lifts.
        uiHandler.sendEmptyMessageDelayed(MSG_HIDE_GESTURE_HINTS, 500);
    }

    /**
     * 格式化时间为 HH:mm:ss 格式
     *
     * @param totalSeconds 总秒数
     * @return 格式化后的时间字符串
     */
    private String formatTime(long totalSeconds) {
        // Hours are not capped at 24. For example, 3725 gives 01:02:05 and 90000 gives 25:00:00.
        long hours = totalSeconds / 3600;
        long minutes = (totalSeconds % 3600) / 60;
        long seconds = totalSeconds % 60;

        return String.format("%02d", hours) + ":" + String.format("%02d", minutes) + ":" + String.format("%02d", seconds);
    }

    /**
     * The first scroll after touch down decides the kind of drag, which then holds for the whole
     * gesture. Horizontal seeks; vertical changes volume on the right half and brightness on the
     * left. A single tap toggles the controls.
     */
    public class PlayerGestureListener extends GestureDetector.SimpleOnGestureListener {

        // 标记本次按下后的第一次滑动，用于确定手势方向
        private boolean gestureStarted;

        private boolean isHorizontalScroll;
        private boolean isRightHalf;

        @Override
        public boolean onDown(MotionEvent event) {
            // The next onScroll fixes the direction and side for this gesture.
            gestureStarted = true;
            return super.onDown(event);
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float xDis, float yDis) {
            // Distances are measured from the down event e1, so they cover the whole drag. coordY
            // is positive when the finger moves up and distX is positive when it moves left.
            float coordX = e1.getX();
            float coordY = e1.getY() - e2.getY();
            float distX = coordX - e2.getX();

            // xDis and yDis are the step since the previous scroll, so only the first step decides
            // the axis, and a tie counts as horizontal. The side comes from the down x compared
            // with half the display width.
            if (gestureStarted) {
                isHorizontalScroll = Math.abs(xDis) >= Math.abs(yDis);
                float middleScreenX = BLVodSeedingActivity.this.activity.getResources().getDisplayMetrics().widthPixels * 0.5F;
                if (coordX > middleScreenX) {
                    isRightHalf = true;
                } else {
                    isRightHalf = false;
                }
                gestureStarted = false;
            }

            // The sign flip makes a rightward drag positive, scaled by the document view width.
            if (isHorizontalScroll) {
                seekByGesture(-distX / gsDocView.getWidth());
            } else {
                // Scaled by the large container height; for example, a 101-pixel upward drag over
                // a 202-pixel container gives 0.5.
                float percent = coordY / layoutMax.getHeight();

                // 右侧音量, 左侧亮度
                if (isRightHalf) {
                    adjustVolume(percent);
                } else {
                    adjustBrightness(percent);
                }
            }
            return super.onScroll(e1, e2, xDis, yDis);
        }

        /**
         * Toggles the back button and bottom bar, and re-arms auto-hide when showing them.
         * Returning true marks the tap as handled.
         */
        @Override
        public boolean onSingleTapUp(MotionEvent event) {
            if (controlsVisible) {
                setBackButtonVisible(false);
                setBottomBarVisible(false);
            } else {
                setBackButtonVisible(true);
                setBottomBarVisible(true);
                uiHandler.removeMessages(MSG_HIDE_ALL);
                uiHandler.sendMessageDelayed(uiHandler.obtainMessage(MSG_HIDE_ALL), CONTROL_HIDE_DELAY_MS);
            }
            return true;
        }

        /**
         * Consumed so a double tap causes no further action.
         */
        @Override
        public boolean onDoubleTap(MotionEvent event) {
            return true;
        }
    }

    // 拖动小窗口，限制在屏幕内且不遮挡大窗口
    private View.OnTouchListener gestureTouchListener = new View.OnTouchListener() {
        // touchDown holds the position of the previous move event; touchLast holds the original
        // down position.
        int touchDownX, touchDownY;
        int touchLastX, touchLastY;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Bounds come from the window's visible display frame, recomputed on every event.
            Rect frame = new Rect();
            BLVodSeedingActivity.this.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
            int screenWidth = frame.width();
            int screenHeight = frame.height();
            // The top bound is the large container's height, so the small window cannot move up
            // over it.
            int statusBarHeight = layoutMax.getHeight();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    touchDownX = (int) event.getRawX();
                    touchDownY = (int) event.getRawY();
                    touchLastX = (int) event.getRawX();
                    touchLastY = (int) event.getRawY();
                    break;

                case MotionEvent.ACTION_MOVE:
                    // Moves by the step since the previous event and clamps each edge, keeping
                    // width and height fixed. For example, with screen width 1080 and view width
                    // 300, a left edge of 900 gives right 1200, which is pulled back to 1080,
                    // moving left to 780.
                    int animationRightDeltaX = (int) (event.getRawX() - touchDownX);
                    int animationDownDeltaY = (int) (event.getRawY() - touchDownY);

                    int left = lin_min.getLeft() + animationRightDeltaX;
                    int top = lin_min.getTop() + animationDownDeltaY;
                    int right = lin_min.getRight() + animationRightDeltaX;
                    int bottom = lin_min.getBottom() + animationDownDeltaY;

                    if (left < 0) {
                        left = 0;
                        right = left + lin_min.getWidth();
                    }

                    if (right > screenWidth) {
                        right = screenWidth;
                        left = right - lin_min.getWidth();
                    }

                    if (top < statusBarHeight) {
                        top = statusBarHeight;
                        bottom = top + lin_min.getHeight();
                    }

                    if (bottom > screenHeight) {
                        bottom = screenHeight;
                        top = bottom - lin_min.getHeight();
                    }

                    // Positions the view directly with layout, not through layout params.
                    lin_min.layout(left, top, right, bottom);

                    Log.v("TAG", "left=" + left + "top" + top + "right" + right + "bottom" + bottom);
                    Log.v("TAG", "screenWidth=" + screenWidth + "screenHeight=" + screenHeight);
                    // The reference advances so that the next move applies only its own step.
                    touchDownX = (int) event.getRawX();
                    touchDownY = (int) event.getRawY();
                    break;

                case MotionEvent.ACTION_UP:
                    int deltaX = (int) (event.getRawX() - touchLastX);
                    int deltaY = (int) (event.getRawY() - touchLastY);
                    // A release within 4 pixels of the down point on both axes counts as a tap.
                    if (deltaX <= 4 && deltaX >= -4 && deltaY <= 4 && deltaY >= -4) {
                        return true;
                    }
                    break;
            }
            // Every event is consumed, so the small window passes no touches through.
            return true;
        }
    };

    /**
     * Pause and resume follow the activity lifecycle unless isResumeDisabled is set, and are
     * skipped once exitPlayer has nulled the player.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (null != player && !isResumeDisabled) {
            player.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (null != player && !isResumeDisabled) {
            player.pause();
        }
        // Disposes whatever the shared registry tracks for this activity on every pause, not only
        // on exit.
        DisposableRegistryImpl.getInstance().dispose(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // The null token removes every pending message and runnable, so no delayed hide or seek
        // runs afterwards.
        uiHandler.removeCallbacksAndMessages(null);
        playTracker.stop();
        // Unbinding comes after the handler is cleared, so no queued message touches views nulled
        // here.
        unbinder.unbind();
    }

    /**
     * 获取屏幕是横屏还是竖屏
     *
     * @return ActivityInfo 的屏幕方向值
     */
    private int getScreenRotationMode() {
        // 结合屏幕宽高判断设备的自然方向，再根据旋转角度得出当前方向
        int rotation = getWindowManager().getDefaultDisplay().getRotation();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        int mode;
        // For example, a device at rotation 90 with width greater than height takes the first
        // mapping and gets LANDSCAPE. A device whose display is wide at rotation 0 takes the
        // second mapping and also gets LANDSCAPE.
        if (((rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180) && (height > width)
                || (rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270) && (width > height))) {
            switch (rotation) {
                case Surface.ROTATION_0:
                    mode = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    break;
                case Surface.ROTATION_90:
                    mode = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    break;
                case Surface.ROTATION_180:
                    mode = 9; // ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                    break;
                case Surface.ROTATION_270:
                    mode = 8; // ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                    break;
                default:
                    mode = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    break;
            }
        } else {
            switch (rotation) {
                case Surface.ROTATION_0:
                    mode = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    break;
                case Surface.ROTATION_90:
                    mode = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    break;
                case Surface.ROTATION_180:
                    mode = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                    break;
                case Surface.ROTATION_270:
                    mode = 9; // ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                    break;
                default:
                    mode = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    break;
            }
        }
        return mode;
    }

    /**
     * Responses are told apart by type. A learning-log response stores its log_id for later
     * uploads, a comment response shows a toast, and anything else is ignored.
     */
    @Override
    public void onSuccess(BaseHttpBean value) {
        if ((value instanceof BLlearnLogBean)) { // 视频播放记录的学习ID
            BLlearnLogBean model = (BLlearnLogBean) value;
            learnLogId = Integer.toString(model.getData().getLog_id());

        } else if ((value instanceof BLAddPlayerCommentsBean)) { // 发布评论成功
            ToastUtil.show("留言成功！");
        }
    }

    /**
     * 上报学习记录接口
     *
     * @param elapsedTime 计时器计数
     */
    @Override
    public void reportWatchProgress(int elapsedTime) {
        // Runs on each timer tick but acts only when the count is a multiple of 30 and a network
        // is connected. If the seek bar is not bound, it uploads 0.
        if (elapsedTime % 30 == 0 && NetworkUtils.isNetworkConnected(activity)) {  // 每30次计时上报一次
            if (null != appVideoSeekBar) {
                int currentProgress = appVideoSeekBar.getProgress() / 1000;
                if (!TextUtils.isEmpty(localPath)) {
                    int totalDuration = appVideoSeekBar.getMax() / 1000;
                    NumberFormat numberFormat = NumberFormat.getInstance();
                    numberFormat.setMaximumFractionDigits(0);
                    // The percent is rounded to no decimals; for example, 45 of 90 seconds gives
                    // "50". It is saved with the seconds through TaskDbManager.
                    String result = numberFormat.format((float) currentProgress / (float) totalDuration * 100);
                    TaskDbManager.getInstance(activity).updateLiveBackWatch(taskId, currentProgress, result);
                }
                Log.e("nn", currentProgress + "");
                // Uploads the seconds from the seek bar with the current learnLogId.
                recordLearnProgress(vodId, learnLogId, currentProgress);
            } else {
                recordLearnProgress(vodId, learnLogId, 0);
            }
        }
    }

    @Override
    public void onSuccessWithTag(Object requestTag, T value) {

    }

    @Override
    public void onErrorCode(int code) {

    }

    @Override
    public void onErrorMessage(String msg) {

    }

    @Override
    public void onInput(String content) {
        // The presenter is created on the first comment and reused; it reports back to onSuccess.
        if (commentSubmitter == null) {
            commentSubmitter = new PlayerCommentPresenter(this);
        }
        commentSubmitter.addComment(content, vodId, 1);
    }

    @Override
    public void onMessage2(String arg0) {

    }

    @Override
    public void onWarning(String warning) {

    }

    @Override
    public void onRequestStart() {

    }

    @Override
    public void onFinish() {

    }


    @Override
    public void onAudioLevel(int arg0) {

    }

    @Override
    public void onBroadCastMsg(List<BroadCastMsg> arg0) {

    }

    @Override
    public void onChat(List<ChatMsg> arg0) {

    }

    @Override
    public void onChatCensor(String arg0, String arg1) {

    }

    @Override
    public void onLayoutSet(int arg0, int arg1) {

    }

    /**
     * Clears both flags and updates the icons through MSG_PAUSE.
     */
    @Override
    public void onPlayPause() {
        isPlaying = false;
        isTransitioning = false;
        uiHandler.sendEmptyMessage(MessageCodes.MSG_PAUSE);
    }

    /**
     * Same as onPlayPause, but marks playback as running.
     */
    @Override
    public void onPlayResume() {
        isPlaying = true;
        isTransitioning = false;
        uiHandler.sendEmptyMessage(MessageCodes.MSG_RESUME);
    }

    @Override
    public void onRecordInfo(long arg0, long arg1, long arg2) {

    }

    @Override
    public void onVideoSize(int width, int height, int rotation) {

    }


}
