/*
 * Joins a live broadcast room through the player SDK and shows its video and document views, one
 * in the large frame `layoutMax` and one in the small draggable frame `lin_min`. `onCreate` calls
 * `initLayout`, which reads the intent extras, builds the Q&A tab, registers the chat and Q&A
 * listeners in `initPlayer`, and then calls `joinLive` with this activity as the play listener.
 * Player callbacks reach the UI through `uiHandler` or `runOnUiThread`. A successful join starts
 * `playTimer` and the learning-log uploads, which `onPeriodicReport` repeats. Taps and vertical
 * swipes on the centre view show the controls or change volume and brightness, and orientation
 * changes switch between the portrait and fullscreen layouts.
 */
package com.bl.blwx.activity;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bl.blwx.R;
import com.bl.blwx.adapter.ChatAdapter;
import com.bl.blwx.adapter.FragmentListPagerAdapter;
import com.bl.blwx.customview.EmotionKeyBoard.EmotionEditText;
import com.bl.blwx.customview.EmotionKeyBoard.EmotionEncoder;
import com.bl.blwx.customview.LoadingDialog;
import com.bl.blwx.customview.PromptDialog;
import com.bl.blwx.fragment.BLSeedingWenDaFragment;
import com.bl.blwx.network.ApiCallback;
import com.bl.blwx.prefs.ApiConfig;
import com.bl.blwx.prefs.SessionPrefs;
import com.bl.blwx.presenter.LearnLogPresenter;
import com.bl.blwx.httpbean.BLlearnLogBean;
import com.bl.blwx.httpbean.BaseHttpBean;
import com.bl.blwx.httpbean.ChatItemBeen;
import com.bl.blwx.httpbean.WenDaItemBean;
import com.bl.blwx.utils.ActivityStack;
import com.bl.blwx.utils.DensityUtil;
import com.bl.blwx.utils.PlayRecorder;
import com.bl.blwx.utils.SoftKeyboardUtil;
import com.squareup.picasso.Picasso;
import com.gensee.common.ServiceType;
import com.gensee.entity.BroadCastMsg;
import com.gensee.entity.ChatMsg;
import com.gensee.entity.InitParam;
import com.gensee.entity.LiveInfo;
import com.gensee.entity.PayInfo;
import com.gensee.entity.PingEntity;
import com.gensee.entity.RewardResult;
import com.gensee.player.OnChatListener;
import com.gensee.player.OnPlayListener;
import com.gensee.player.OnQaListener;
import com.gensee.player.Player;
import com.gensee.routine.UserInfo;
import com.gensee.utils.GenseeLog;
import com.gensee.view.GSDocViewGx;
import com.gensee.view.GSVideoView;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/*
* 播件   进入直播间
* */
public class BLSeedingActivity<T extends BaseHttpBean> extends AppCompatActivity implements ApiCallback<T>, PlayRecorder.OnTimerTickListener, OnPlayListener {
    private static final String TAG = "BLSeedingActivity";
    /**
     * Message codes for `uiHandler`. The values 9 to 17 sit above the 1 to 8 used in
     * `SeedingCodes`, so both sets share one handler without clashing.
     */
    private static final int MSG_HIDE_CONTROLS = 9;
    private static final int MSG_HIDE_CONTROLS_TWO = 10;
    private static final int MSG_RECONNECT_PROMPT = 11;
    private static final int MSG_HIDE_GESTURE_BOXES = 12;
    private static final int MSG_REFRESH_QA = 13;
    private static final int MSG_EXIT_ON_LEAVE = 14;
    private static final int MSG_CHAT_RECEIVED = 15;
    private static final int MSG_QA_SENT = 16;
    private static final int MSG_QA_RECEIVED = 17;
    /**
     * Further `what` codes for `uiHandler`. `CODE_1` to `CODE_3` equal the literal values that
     * `onUserJoin`, `onUserLeave` and `onUserUpdate` post.
     */
    interface SeedingCodes {
        int CODE_1 = 1;
        int CODE_2 = 2;
        int CODE_3 = 3;
        int MSG_JOINED = 4;
        int MSG_CONFIRM_EXIT = 5;
        int CODE_6 = 6;
        int MSG_HIDE_LOADING = 7;
        int MSG_RECONNECTING = 8;
    }
    /**
     * Created in `initLayout`, shown and hidden only through `showLoading`, and dismissed in
     * `onDestroy`.
     */
    protected LoadingDialog loadingDialog;
    private Context context;
    /**
     * ButterKnife fills these fields from `activity_seeding` by id. `unbinder.unbind()` in
     * `onDestroy` clears them again.
     */
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.btn_change)
    ImageView btnChange;
    @BindView(R.id.btn_full)
    ImageView btnFull;
    @BindView(R.id.gs_doc_image_view)
    ImageView gsDocImageView;
    @BindView(R.id.emotion_edit_text)
    EmotionEditText emotionEditText;

    @BindView(R.id.seeding_tablayout)
    TabLayout seedingTablayout;
    @BindView(R.id.seeding_viewpager)
    ViewPager seedingViewpager;

    @BindView(R.id.gs_video_view)
    GSVideoView gsVideoView;
    @BindView(R.id.gs_doc_view)
    GSDocViewGx gsDocView;
    @BindView(R.id.app_video_volume)
    TextView videoVolume;
    @BindView(R.id.app_video_volume_icon)
    ImageView videoVolumeIcon;
    @BindView(R.id.app_video_volume_box)
    LinearLayout videoVolumeBox;
    @BindView(R.id.app_video_brightness)
    TextView videoBrightness;
    @BindView(R.id.app_video_brightness_box)
    LinearLayout videoBrightnessBox;
    @BindView(R.id.view_super_player_center)
    RelativeLayout viewSuperPlayerCenter;
    /**
     * Touch handle whose `dragListener` moves the whole small frame `lin_min`.
     */
    @BindView(R.id.view_min)
    View view_min;
    /**
     * `layoutMax` is the large player frame and `lin_min` the small one. `swapVideoAndDoc` moves
     * `gsVideoView` and `gsDocView` between them at child index 0.
     */
    @BindView(R.id.layout_max)
    FrameLayout layoutMax;
    @BindView(R.id.layout_min)
    FrameLayout lin_min;
    @BindView(R.id.ll_char)
    LinearLayout ll_char;


    // 文档在主界面
    private boolean isDocOnMain = true;

    /**
     * Created in `initPlayer` and joined in `joinLive`. It is left and released in `releasePlayer`
     * or `onDestroy`.
     */
    private Player player;

    /**
     * Join parameters, filled by `readIntentExtras` before `joinLive` passes them to `InitParam`.
     * `serviceType` must be non-null because `joinLive` calls `equals` on it.
     */
    private String joinPwd;
    private String liveNum;
    private String domain;
    private Date joinTime;
    private String serviceType;
    private String nickName;
    private ChatAdapter chatHelper;
    private LearnLogPresenter reportHelper;
    /**
     * -1 means no gesture is in progress. The first scroll step of a gesture captures the current
     * level here, every later step adds to that fixed start, and `resetGestureState` sets -1 again
     * when the finger lifts.
     */
    private float startBrightness = -1;
    private int startVolume = -1;
    /**
     * Maximum index of the music stream, read once in `initLayout`. It scales swipe percentages to
     * volume steps.
     */
    private int maxVolume;
    private long lastLogTime = -1;
    private AudioManager audioManager;
    /**
     * Set only by `setLandscapeLayout` and `setPortraitLayout`, not by `toggleOrientation`. The
     * back handling therefore sees the new value only once the configuration change has arrived.
     */
    private boolean isFullscreen = false;
    /**
     * True while the back and full buttons are showing, so the next tap hides them.
     * `animateControls` and the delayed `MSG_HIDE_CONTROLS_TWO` message set it false.
     */
    private boolean isMinimized;
    // 禁言
    private boolean isChatMuted = false;
    private boolean isQaMuted = false;
    private boolean isQaRoomMuted = false;
    /**
     * Set when `MSG_JOINED` is handled and cleared by `releasePlayer` and `onLeave`.
     * `releasePlayer` leaves the room only while it is true.
     */
    private boolean isJoined = false;
    private boolean isLive = false;
    /**
     * Set when the room reports reason 4 in `onLeave`. It stops `onPeriodicReport` from uploading
     * further logs.
     */
    private boolean isStopped = false;
    /**
     * Sent with every log upload. It holds "0" until the first upload answers, after which
     * `onSuccess` stores the server's log id here.
     */
    private String logId = "0";
    private String sessionId;
    /**
     * Replaced by the "id" intent extra in `readIntentExtras`.
     */
    private String liveId="0";
    /**
     * Read from `SessionPrefs` in `initLayout`. When true, `onResume` and `onPause` leave the
     * player's audio and video settings alone.
     */
    private boolean isSkipLive = false;
    private Unbinder unbinder;

    /**
     * Collects public chat messages. The user's own messages get role 50 and a "(我)" prefix.
     */
    private List<ChatItemBeen> chatItems;
    /**
     * Handed to `wenDaFragment` at construction. It is appended to by `sendQuestion` and changed
     * by `onQa`, and each change is followed by a request for `refreshList`.
     */
    private List<WenDaItemBean> wenDaItems;
    private BLSeedingWenDaFragment wenDaFragment;
    /**
     * Created at the end of `initLayout` with this activity as its tick listener. It is started
     * when `MSG_JOINED` is handled and stopped in `onDestroy`.
     */
    private PlayRecorder playTimer;
    private Long joinTimeMillis;
    @SuppressLint("HandlerLeak")
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Join confirmed. The cover image is hidden, the timer starts, and the first log
                // goes out with whatever `logId` holds, normally "0".
                case SeedingCodes.MSG_JOINED:
                    isJoined = true;
                    gsDocImageView.setVisibility(View.GONE);
                    playTimer.start();
                    reportLog(liveId, logId, 0);
                    break;
                case SeedingCodes.MSG_CONFIRM_EXIT:
                    confirmExit();
                    break;
                case SeedingCodes.MSG_HIDE_LOADING:
                    showLoading(false, "");
                    break;
                case SeedingCodes.MSG_RECONNECTING:
                    showLoading(true, "正在重连...");
                    break;

                // Posted 3 s after `initLayout` and again after each tap that shows the controls.
                // The null checks cover a message that arrives after `unbind()` has cleared the
                // bound fields.
                case MSG_HIDE_CONTROLS_TWO:// 隐藏播放控制
                    if (btnBack != null && btnFull != null) {
                        btnBack.setVisibility(View.GONE);
                        btnFull.setVisibility(View.GONE);
                    }
                    isMinimized = false;
                    break;
                // Posted 500 ms after a swipe ends, so the volume or brightness readout stays
                // briefly on screen.
                case MSG_HIDE_GESTURE_BOXES:
                    videoVolumeBox.setVisibility(View.GONE);
                    videoBrightnessBox.setVisibility(View.GONE);
                    break;
                // The sent and received Q&A cases both end in a list refresh, because `wenDaItems`
                // has just been changed on the UI thread.
                case MSG_QA_SENT:
                    wenDaFragment.refreshList();
                    break;
                case MSG_QA_RECEIVED:
                    wenDaFragment.refreshList();
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initLayout builds the Q&A page anew; a restored copy would take its place in the pager.
        super.onCreate(null);
        setContentView(R.layout.activity_seeding);
        ButterKnife.bind(this);
        initLayout();

    }


    /**
     * Back in fullscreen only rotates to portrait. Outside fullscreen it asks whether to leave the
     * room.
     */
    @OnClick({R.id.btn_back, R.id.btn_change, R.id.btn_full})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                if (isFullscreen) {
                    toggleOrientation();
                } else {
                    confirmExit();
                }
                break;
            case R.id.btn_change:
                swapVideoAndDoc();
                break;
            case R.id.btn_full:
                toggleOrientation();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        if (isFullscreen) {
            toggleOrientation();
        } else if (!emotionEditText.interceptBackPress()) {
            //表情列表未展开时，则弹出退出提示对话框
            confirmExit();
        }
    }

    /**
     * The order of steps matters here. `context` must be set before `readIntentExtras` hands it to
     * Picasso, `nickName` must be read before the fragment is built, `loadingDialog` must exist
     * before `showLoading`, and `initPlayer` must run before `joinLive`. `playTimer` is created
     * after `joinLive`, but `MSG_JOINED` is handled only after this method returns on the main
     * thread, so the timer exists by then.
     */
    public void initLayout() {
        ActivityStack.getInstance().addActivity(this);
        context = this;
        unbinder = ButterKnife.bind(this);
        // The purchase id is sent with each learning log. An empty value is sent as "".
        sessionId = SessionPrefs.getBuyClassId();
        readIntentExtras();
        chatItems = new ArrayList<>();
        wenDaItems = new ArrayList<>();
        //设置Fragment
        List<Fragment> tabFragments = new ArrayList<>();
        // The fragment gets the same list object that this activity changes, together with the
        // nickname it uses to mark the user's own entries.
        this.wenDaFragment = new BLSeedingWenDaFragment(wenDaItems, nickName);
        tabFragments.add(wenDaFragment);
        FragmentListPagerAdapter adapter = new FragmentListPagerAdapter(getSupportFragmentManager(), tabFragments);
        seedingViewpager.setAdapter(adapter);
        // `setupWithViewPager` rebuilds the tabs from the adapter, so the label of tab 0 is set
        // again afterwards.
        seedingTablayout.addTab(seedingTablayout.newTab().setText("问答"));
        seedingTablayout.setupWithViewPager(seedingViewpager);
        seedingTablayout.getTabAt(0).setText("问答");
        isSkipLive = SessionPrefs.isBackstage();
        loadingDialog = new LoadingDialog(this, getString(R.string.strLoading), true, null);

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        // The loading dialog stays up until `onJoin` or `onErr` hides it.
        showLoading(true, getString(R.string.strLoading));

        initPlayer();
        GestureDetector gesture = new GestureDetector(BLSeedingActivity.this, new SeedingGestureListener());
        // Being clickable makes the view's own `onTouchEvent` consume `ACTION_DOWN` when the
        // listener returns false. The rest of each gesture therefore keeps arriving here.
        viewSuperPlayerCenter.setClickable(true);
        viewSuperPlayerCenter.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // A tap's `ACTION_UP` is consumed by `onSingleTapUp`, so the reset below runs for
                // gestures whose `ACTION_UP` the detector does not consume, such as the end of a
                // swipe.
                if (gesture.onTouchEvent(event))
                    return true;

                // 处理手势结束
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_UP:
                        resetGestureState();
                        break;
                }
                return false;
            }
        });
        gsDocView.setBackgroundColor(Color.parseColor("#32405c"));
        gsVideoView.setBackgroundColor(Color.parseColor("#32405c"));
        // Dragging `view_min` moves `lin_min` as a whole.
        view_min.setOnTouchListener(dragListener);
        joinLive();
        // The controls start visible and are hidden by the delayed message 3 s later unless a tap
        // reschedules it.
        isMinimized = true;
        uiHandler.sendMessageDelayed(uiHandler.obtainMessage(MSG_HIDE_CONTROLS_TWO), 3000);
        initEmotionInput();
        playTimer = new PlayRecorder();
        playTimer.setOnTimerTickListener(this);
    }

    /**
     * The presenter is created lazily with this activity as its callback, and its response lands
     * in `onSuccess`. The "1" and trailing 1 are fixed arguments, and `inRoomFlag` is 0 at every
     * call site shown.
     */
    private void reportLog(String liveId, String logId, int inRoomFlag) {
        if (reportHelper == null) {
            reportHelper = new LearnLogPresenter(this);
        }

        reportHelper.uploadLearnLog(liveId, "1", logId, inRoomFlag, !TextUtils.isEmpty(sessionId) ? sessionId : "", 1);
    }

    @Override
    protected void onResume() {
        // `onResume` passes false and `onPause` passes true to both `audioSet` and `videoSet`, so
        // the two calls flip together with the activity's visibility.
        super.onResume();
        if (player != null && !isSkipLive) {
            player.audioSet(false);
            player.videoSet(false);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (player != null && !isSkipLive) {
            player.audioSet(true);
            player.videoSet(true);
        }

    }

    /**
     * Because of the `isJoined` guard, a second call, or a call made before the join completed,
     * leaves the player untouched.
     */
    private void releasePlayer() {
        if (null != player && isJoined) {
            player.leave();
            player.release(context);
            isJoined = false;
        }
    }

    /**
     * Only requests the new orientation. The layout itself changes in `onConfigurationChanged`,
     * which calls the landscape or portrait setup and updates `isFullscreen`.
     */
    public void toggleOrientation() {
        if (isFullscreen) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    /**
     * Both views are removed before either is added, because `addView` throws
     * `IllegalStateException` for a child that still has a parent. Index 0 puts each one first in
     * its frame's drawing order, under the frame's other children.
     */
    private void swapVideoAndDoc() {
        if (isDocOnMain) {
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

        isDocOnMain = !isDocOnMain;

        // In fullscreen `setMinVisibility` had hidden the old small child, which now sits in the
        // large frame. It is made visible again, and the view that just moved into the small frame
        // is hidden.
        if (isFullscreen) {
            layoutMax.getChildAt(0).setVisibility(View.VISIBLE);
            lin_min.getChildAt(0).setVisibility(View.GONE);
        }
    }

    /**
     * Mute is checked before emptiness, so a muted user gets the mute notice even for empty text.
     * A random UUID identifies the question both in `player.question` and in the local entry,
     * which lets later `onQa` callbacks match it by id.
     */
    private void sendQuestion(String content) {
        if (isQaMuted || isQaRoomMuted) {
            Toast.makeText(context, "管理员已经开启禁言", Toast.LENGTH_SHORT).show();
            emotionEditText.hideKeyboard();
            return;
        }
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(context, "聊天内容不能为空", Toast.LENGTH_SHORT).show();
        } else {
            String questionId = UUID.randomUUID().toString();
            player.question(questionId, content);
            // Integer division drops the milliseconds, so 12,345 ms becomes 12 s before the int
            // cast.
            int time = (int) (System.currentTimeMillis() / 1000);
            wenDaItems.add(new WenDaItemBean(questionId, "(我)" + nickName, content, time));
            uiHandler.sendEmptyMessage(MSG_QA_SENT);
        }
    }

    /**
     * The small frame is hidden whenever the soft keyboard or the emotion panel is open and shown
     * again when they close.
     */
    public void initEmotionInput() {

        //表情panel初始化
        emotionEditText.bindContentView(seedingViewpager);

        //初始化emotionEditText软键盘，主要是接收软键盘高度的变化
        SoftKeyboardUtil.observeSoftKeyboard(this, new SoftKeyboardUtil.OnSoftKeyboardChangeListener() {
            @Override
            public void onKeyboardShow(int height) {
                lin_min.setVisibility(View.GONE);

            }

            @Override
            public void onKeyboardHide(int height) {
                lin_min.setVisibility(View.VISIBLE);
            }
        });

        emotionEditText.setEmotionEditTextListerner(new EmotionEditText.OnEmotionEditTextListener() {
            @Override
            public void onSend(String msg) {
                //消息字符串编码
                msg = EmotionEncoder.encode(msg);
                // The encoded text is what `sendQuestion` checks for emptiness, sends to the
                // player and lists locally.
                sendQuestion(msg);
            }

            @Override
            public void onPanelVisibilityChanged(boolean isKeyBoardPanelShow) {
                if (isKeyBoardPanelShow) {
                    lin_min.setVisibility(View.GONE);
                }else {
                    lin_min.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onSuccess(BaseHttpBean bean) {
        if (bean instanceof BLlearnLogBean) {
            logId = Integer.toString(((BLlearnLogBean) bean).getData().getLog_id());
        }
    }

    /**
     * The remaining `ApiCallback` hooks do nothing, so a failed upload leaves `logId` at its
     * previous value.
     */
    @Override
    public void onSuccessWithTag(Object tag, T bean) {

    }

    @Override
    public void onErrorCode(int code) {

    }

    @Override
    public void onErrorMessage(String msg) {

    }

    @Override
    public void onFailure(String msg) {

    }

    @Override
    public void onNoticeMessage(String msg) {

    }

    @Override
    public void onRequestStart() {

    }

    @Override
    public void onFinish() {

    }

    /**
     * On confirm the player is released before `finish()`. Cancel leaves the room running.
     */
    private void confirmExit() {
        new PromptDialog(this, "您确定要退出直播间么？", "取消", "确定") {
            @Override
            public void onConfirm() {
                releasePlayer();
                finish();
            }
        }.show();
    }

    /**
     * With true, back slides up by its own height and full slides down by its own height, and both
     * end hidden. With false, both slide in from those offsets to their places. Each slide lasts
     * 500 ms, and `btnChange` stays visible in both cases.
     */
    private void animateControls(boolean isAnimateUp) {
        if (isAnimateUp) {
            TranslateAnimation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                    0.0f, Animation.RELATIVE_TO_SELF, -1.0f);
            anim.setDuration(500);
            btnBack.setVisibility(View.GONE);
            btnBack.setAnimation(anim);
            TranslateAnimation animMax = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                    0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
            animMax.setDuration(500);
            btnFull.setVisibility(View.GONE);
            btnFull.setAnimation(animMax);
            btnChange.setVisibility(View.VISIBLE);
        } else {
            TranslateAnimation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                    -1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
            anim.setDuration(500);
            btnBack.setVisibility(View.VISIBLE);
            btnBack.setAnimation(anim);
            TranslateAnimation animMax = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                    1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
            animMax.setDuration(500);
            btnFull.setVisibility(View.VISIBLE);
            btnFull.setAnimation(animMax);
            btnChange.setVisibility(View.VISIBLE);
        }
        isMinimized = !isAnimateUp;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int orientation = newConfig.orientation;
        getResources().getConfiguration();
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            setPortraitLayout();
        } else {
            setLandscapeLayout();
        }
    }

    /**
     * Hides or shows the frame together with its first child, which `swapVideoAndDoc` keeps as the
     * player view it inserted at index 0.
     */
    private void setMinVisibility(int visibility) {
        lin_min.setVisibility(visibility);
        lin_min.getChildAt(0).setVisibility(visibility);
    }

    /**
     * When the `imageUrl` extra is present, the cover image loads from the base URL plus that path
     * and stays visible until `MSG_JOINED` hides it. When the extra is empty or missing, the cover
     * is hidden at once.
     */
    private void readIntentExtras() {
        liveId = getIntent().getStringExtra("id");
        joinPwd = getIntent().getStringExtra("JoinPwd");
        domain = getIntent().getStringExtra("Domain");
        liveNum = getIntent().getStringExtra("Num");
        serviceType = getIntent().getStringExtra("ServiceType");
        nickName = getIntent().getStringExtra("NickName");
        String imageUrl = getIntent().getStringExtra("imageUrl");
        if (!TextUtils.isEmpty(imageUrl)) {
            Picasso.with(context).load(ApiConfig.WWWW_BASE_URL + imageUrl).into(gsDocImageView);
        }else {
            gsDocImageView.setVisibility(View.GONE);
        }
    }

    /**
     * The video and document views are attached before `joinLive`, so the player has targets for
     * its output when the join completes.
     */
    private void initPlayer() {
        player = new Player();
        player.setGSVideoView(gsVideoView);
        player.setGSDocViewGx(gsDocView);
        player.setOnChatListener(new OnChatListener() {

            @Override
            public void onChatWithPerson(ChatMsg chatMsg) {
            }

            // The user's own messages are recognised by a sender equal to the local nickname and
            // get role 50 with the "(我)" prefix. All other messages keep the sender's role.
            @Override
            public void onChatWithPublic(ChatMsg chatMsg) {
                String message = chatMsg.getContent();
                String nickName = chatMsg.getSender();
                int role = chatMsg.getSenderRole();

                if (nickName.equals(BLSeedingActivity.this.nickName)) {
                    chatItems.add(new ChatItemBeen(50, "(我)" + nickName, message));
                } else {
                    chatItems.add(new ChatItemBeen(role, nickName, message));
                }
                uiHandler.sendEmptyMessage(MSG_CHAT_RECEIVED);
            }

            @Override
            public void onChatcensor(String s, String s1) {

            }

            @Override
            public void onPublish(boolean b) {

            }

            @Override
            public void onMute(boolean mute) {

            }

            // This sets the chat mute flag only. `sendQuestion` checks just the two Q&A flags.
            @Override
            public void onRoomMute(boolean mute) {
                isChatMuted = mute;
            }

            @Override
            public void onStuPriChat(boolean b) {

            }

            @Override
            public void onReconnection() {

            }
        });

        player.setOnQaListener(new OnQaListener() {

            // The body runs on the UI thread, the same thread as `sendQuestion` and the list
            // refresh. Non-teacher entries are appended, and a teacher entry removes every item
            // with the same `qaId`. The two branches differ only in the "(我)" prefix.
            @Override
            public void onQa(String qaId, String optionId, String nickName, String pic, String question, String answer, int status, int optionCount, long time, boolean isTeacher) {

                runOnUiThread(() -> {
                if (nickName.equals(BLSeedingActivity.this.nickName)) {
                    if (!isTeacher) {
                        wenDaItems.add(new WenDaItemBean(qaId, optionId, "(我)" + nickName, pic, question, answer, status, optionCount, time, isTeacher));
                    } else {
                        for (int i = 0; i < wenDaItems.size(); i++) {
                            if (wenDaItems.get(i).getQuestionId().equals(qaId)) {
                                wenDaItems.remove(i);
                                // Stepping `i` back re-checks the item that shifted into the
                                // removed slot. With ids [a, b, a] and `qaId` a, index 0 is
                                // removed to give [b, a], b is kept, and the last a is then
                                // removed.
                                i--;
                            }
                        }
                    }
                } else {
                    if (!isTeacher) {
                        wenDaItems.add(new WenDaItemBean(qaId, optionId, nickName, pic, question, answer, status, optionCount, time, isTeacher));
                    } else {
                        for (int i = 0; i < wenDaItems.size(); i++) {
                            if (wenDaItems.get(i).getQuestionId().equals(qaId)) {
                                wenDaItems.remove(i);
                                i--;
                            }
                        }
                    }

                }
                uiHandler.sendEmptyMessage(MSG_QA_RECEIVED);
                });
            }

            @Override
            public void onQaMute(boolean mute) {
                // This flag and the room flag below both block `sendQuestion`.
                isQaMuted = mute;
            }

            @Override
            public void onRoomMute(boolean mute) {
                isQaRoomMuted = mute;
            }
        });
    }

    /**
     * Only the exact string "webcast" selects WEBCAST, and every other value selects TRAINING. The
     * outcome arrives through `onJoin`, or through `onErr` on failure.
     */
    public void joinLive() {
        InitParam initParam = new InitParam();
        initParam.setDomain(domain);
        initParam.setLiveId(liveNum);
        if (serviceType.equals("webcast")) {
            initParam.setServiceType(ServiceType.WEBCAST);
        } else {
            initParam.setServiceType(ServiceType.TRAINING);
        }
        initParam.setJoinPwd(joinPwd);
        initParam.setNickName(nickName);

        player.join(context, initParam, this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != player) {
            player.leave();
            player.release(context);
        }
        playTimer.stop();
        loadingDialog.dismiss();
        unbinder.unbind();
    }

    /**
     * Wrapped in `runOnUiThread` so player callbacks can call it. Hiding keeps the dialog for
     * reuse, and only `onDestroy` dismisses it.
     */
    private void showLoading(boolean isShow, String hint) {
        runOnUiThread(() -> {
            if (isShow) {
                loadingDialog.setMessage(hint);
                loadingDialog.show();
            } else {
                loadingDialog.hide();
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (isTouchOutside(emotionEditText, event)) {
                emotionEditText.hideKeyboard();
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * @desc 检测点击屏幕的位置是否在某个view的外面
     */
    private boolean isTouchOutside(View view, MotionEvent event) {
        if (view != null && (view instanceof FrameLayout)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            view.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + view.getHeight();
            int right = left + view.getWidth();
            boolean isInner = event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom;
            return !isInner;
        }
        return false;
    }

    /**
     * The keyboard is closed, and the chat area and small frame are hidden, before the large frame
     * is stretched to the full display width and height.
     */
    private void setLandscapeLayout() {
        isFullscreen = true;
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        emotionEditText.hideKeyboard();
        ll_char.setVisibility(View.GONE);
        setMinVisibility(View.GONE);
        btnFull.setImageResource(R.drawable.ztc);
        btnChange.setImageResource(R.drawable.qp_qh);
        ViewGroup.LayoutParams params = layoutMax.getLayoutParams();
        params.height = getResources().getDisplayMetrics().heightPixels;
        params.width = getResources().getDisplayMetrics().widthPixels;
        layoutMax.setLayoutParams(params);
        layoutMax.requestLayout();
    }

    /**
     * Undoes the landscape setup and gives the large frame full width and a fixed height of 202
     * dp.
     */
    private void setPortraitLayout() {
        isFullscreen = false;
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ll_char.setVisibility(View.VISIBLE);
        setMinVisibility(View.VISIBLE);
        btnFull.setImageResource(R.drawable.zqp);
        btnChange.setImageResource(R.drawable.bf_qh);
        ViewGroup.LayoutParams params = layoutMax.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = DensityUtil.dp2px(this, 202.0f);
        layoutMax.setLayoutParams(params);
        layoutMax.requestLayout();
    }

    /**
     * The swipe percentage is applied to the volume captured when the gesture started, not to the
     * current volume. For example, with a maximum of 15, a start of 5 and a percent of 0.4, the
     * index is 6 + 5 = 11 and the readout shows 73%. A percent of -0.5 gives -7 + 5 = -2, which is
     * clamped to 0 and shown as "off".
     */
    private void adjustVolume(float percent) {
        int index = 0;
        if (startVolume == -1) {
            startVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            if (startVolume < 0) {
                startVolume = 0;
            }
        }

        index = (int) (percent * maxVolume) + startVolume;

        if (index > maxVolume) {
            index = maxVolume;
        } else if (index < 0) {
            index = 0;
        }

        // change volume
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, index, 0);
        int i = (int) ((index * 1.0 / maxVolume) * 100);
        String volumeText = i + "%";
        if (i == 0) {
            volumeText = "off";
        }

        videoVolumeIcon.setImageResource((i == 0) ? R.drawable.ic_volume_off_white_36dp
                : R.drawable.ic_volume_up_white_36dp);

        videoBrightnessBox.setVisibility(View.GONE);
        videoVolumeBox.setVisibility(View.VISIBLE);
        videoVolume.setVisibility(View.VISIBLE);
        videoVolume.setText(volumeText);
    }

    /**
     * A negative window brightness, meaning no override, is taken as 0.5. For example, a start of
     * 0.5 with a percent of 0.3 gives 0.8, shown as "80%". A percent of -0.7 would give -0.2,
     * which is clamped to 0.01 and shown as "1%".
     */
    private void adjustBrightness(float percent) {
        if (startBrightness < 0) {
            startBrightness = getWindow().getAttributes().screenBrightness;
            if (startBrightness <= 0.00f)
                startBrightness = 0.50f;
            if (startBrightness < 0.01f)
                startBrightness = 0.01f;
        }

        Log.d(this.getClass().getSimpleName(), "brightness:" + startBrightness + ",percent:" + percent);
        videoBrightnessBox.setVisibility(View.VISIBLE);
        WindowManager.LayoutParams lpa = getWindow().getAttributes();
        lpa.screenBrightness = startBrightness + percent;
        if (lpa.screenBrightness > 1.0f)
            lpa.screenBrightness = 1.0f;
        else if (lpa.screenBrightness < 0.01f)
            lpa.screenBrightness = 0.01f;
        videoBrightness.setText(((int) (lpa.screenBrightness * 100)) + "%");
        getWindow().setAttributes(lpa);
    }

    /**
     * These fields live for one gesture. The first scroll after `onDown` fixes the direction and
     * the screen half, and they stay fixed until the next finger down.
     */
    public class SeedingGestureListener extends GestureDetector.SimpleOnGestureListener {

        private boolean isDown;
        private boolean isRightSide;
        private boolean isHorizontalScroll;

        @Override
        public boolean onDown(MotionEvent e) {
            isDown = true;
            return super.onDown(e);
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // A double tap is consumed without any action.
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // `removeMessages` keeps only one hide pending, so the 3 s countdown restarts from
            // this tap.
            if (isMinimized) {
                animateControls(true);
            } else {
                animateControls(false);
                // 重新计数
                uiHandler.removeMessages(MSG_HIDE_CONTROLS_TWO);
                uiHandler.sendMessageDelayed(uiHandler.obtainMessage(MSG_HIDE_CONTROLS_TWO), 3000);
            }
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            float mOldX = e1.getX();
            float deltaY = e1.getY() - e2.getY();

            if (isDown) {
                isHorizontalScroll = Math.abs(distanceX) >= Math.abs(distanceY);
                // 右半边调节音量，左半边调节亮度
                isRightSide = mOldX > context.getResources().getDisplayMetrics().widthPixels * 0.5f;
                isDown = false;
            }

            if (!isHorizontalScroll) {
                float percent = deltaY / layoutMax.getHeight();
                if (isRightSide) {
                    adjustVolume(percent);
                } else {
                    adjustBrightness(percent);
                }
            }
            return super.onScroll(e1, e2, distanceX, distanceY);
        }

    }

    /**
     * Looks for this package's process at foreground importance. A null process list counts as
     * background.
     */
    public boolean isAppForeground() {
        ActivityManager mActivityManager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();
        List<ActivityManager.RunningAppProcessInfo> appProcesses = mActivityManager.getRunningAppProcesses();
        if (appProcesses == null)
            return false;
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(packageName) && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    /**
     * The keyboard height is estimated as the root view height minus the bottom of the visible
     * frame, and heights of 200 px or less count as no keyboard. For example, a root of 2000 px
     * with a visible bottom of 1200 px and a 100 px element gives a margin of 700 px. The element
     * must use `LinearLayout` parameters.
     */
    private void adjustForKeyboard(View el) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) el.getLayoutParams();
        Rect r = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        int keyboardHeight = getWindow().getDecorView().getRootView().getHeight() - r.bottom;
        if (keyboardHeight > 200) {
            lp.bottomMargin = keyboardHeight - el.getHeight();
        } else {
            lp.bottomMargin = 0;
        }
        el.setLayoutParams(lp);
    }

    /**
     * Clearing both start levels makes the next gesture read fresh values. The readouts are hidden
     * 500 ms later, and the earlier removal keeps those hide messages from stacking up.
     */
    private void resetGestureState() {
        startVolume = -1;
        startBrightness = -1;

        if (lastLogTime >= 0) {
            uiHandler.removeMessages(MSG_RECONNECT_PROMPT);
            uiHandler.sendEmptyMessage(MSG_RECONNECT_PROMPT);
        }
        uiHandler.removeMessages(MSG_HIDE_GESTURE_BOXES);
        uiHandler.sendEmptyMessageDelayed(MSG_HIDE_GESTURE_BOXES, 500);
    }

    /**
     * A null message is ignored. Other messages are posted to the UI thread, so this is callable
     * from player callbacks.
     */
    private void showToast(final String message) {
        if (null != message) {
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Appends "!!!" to the title. Confirming releases the player and finishes the activity, and
     * cancelling keeps it open.
     */
    private void showExitDialog(final String title) {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                new PromptDialog(BLSeedingActivity.this, title + "!!!", "取消", "确定") {
                    @Override
                    public void onConfirm() {
                        releasePlayer();
                        finish();
                    }
                }.show();
            }

        });
    }

    @Override
    public void onJoin(int result) {
        // Loading is hidden for every result, including 7, which only shows a toast. Result 6
        // records the join time and posts `MSG_JOINED`. Other listed codes open the exit dialog
        // with their message, and unknown codes show the raw number.
        showLoading(false, "");
        switch (result) {
            case 6:
                joinTime = new Date(System.currentTimeMillis());
                isLive = true;
                uiHandler.sendEmptyMessage(SeedingCodes.MSG_JOINED);
                // 成功加入
                showToast("加入成功");
                break;
            case 11:
                //未开始
                showExitDialog("直播还未开始");
                break;

            case 12:
                showExitDialog("人数已满");
                break;
            case 8:
                showExitDialog("连接失败");
                break;
            case 10:
                showExitDialog("连接服务器失败");
                break;
            case 7:
                showToast("正在加入");
                break;
            default:
                showExitDialog("加入返回错误" + result);
                break;
        }
    }

    @Override
    public void onUserJoin(UserInfo userInfo) {
        uiHandler.sendMessage(uiHandler.obtainMessage(1, userInfo));
    }

    @Override
    public void onUserLeave(UserInfo userInfo) {
        uiHandler.sendMessage(uiHandler.obtainMessage(2, userInfo));
    }

    @Override
    public void onUserUpdate(UserInfo userInfo) {
        uiHandler.sendMessage(uiHandler.obtainMessage(3, userInfo));
    }

    @Override
    public void onRosterTotal(int total) {
        GenseeLog.d(TAG, "onRosterTotal total = " + total);
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
            }
        });
    }

    @Override
    public void onReconnecting() {
        // The reconnect spinner stays up until the next `onJoin` or `onErr` hides it.
        uiHandler.sendEmptyMessage(SeedingCodes.MSG_RECONNECTING);
    }

    @Override
    public void onLeave(int reason) {
        // Because `isJoined` is cleared first, `releasePlayer` in the exit dialog does nothing and
        // the player is released by `onDestroy`. Reason 4 also sets `isStopped` to end the
        // periodic logs, and unlisted reasons show no dialog.
        isJoined = false;
        switch (reason) {
            case 1:
                // 您已经退出直播间
                showExitDialog("您已经退出直播间");
                break;
            case 2:
                // 您已被踢出直播间
                showExitDialog("您已被踢出直播间");
                break;
            case 3:
                // "连接超时，您已经退出直播间"
                showExitDialog("连接超时，您已经退出直播间");
                break;
            case 5:
                showExitDialog("您已退出直播间，请检查网络、直播间等状态");
                break;
            case 4:
                // 直播结束
                isStopped = true;
                showExitDialog("直播已经停止");
                break;
            case 14:
                showExitDialog("被踢出直播间（相同用户在其他设备上加入）");
                break;
            default:
                break;
        }
    }

    @Override
    public void onCaching(boolean cache) {
        // Toasts at each change of buffering state.
        showToast(cache ? "正在缓冲" : "缓冲完成");

    }

    @Override
    public void onErr(int error) {
        String err = null;
        // The default branch gives every code a message, so each error hides loading and opens the
        // exit dialog. Unknown codes show their raw number.
        switch (error) {
            case -104:
                err = "网络不可用，请检查网络连接正常后再试";
                break;
            case -103:
                err = "站点不可用，请联系客服或相关人员";
                break;
            case -101:
                err = "请求超时，稍后重试";
                break;
            case -100:
                err = "域名domain不正确";
                break;
            case 0:
                err = "编号不存在";
                break;
            case 8:
                err = "直播还未开始";
                break;
            case 4:
                err = "口令错误";
                break;
            case 5:
                err = "站点登录帐号或登录密码错误";
                break;
            case -108:
                err = "第三方认证失败";
                break;
            case -107:
                err = "initparam参数不全";
                break;
            case -106:
                err = "service  错误，请确认是webcast还是training";
                break;
            default:
                err = "错误：errCode = " + error;
                break;
        }
        showLoading(false, "");
        if (null != err) {
            showExitDialog(err);
        }
    }

    @Override
    public void onAudioLevel(int level) {

    }

    @Override
    public void onPeriodicReport(int period) {
        // Uploads on each multiple of 30, including 0. For example, period 60 reports and period
        // 45 does not, and nothing is sent once the live session has stopped.
        if (period % 30 == 0 && !isStopped) {
            reportLog(liveId, logId, 0);
        }
    }

    /**
     * The player callbacks from here on are accepted and, apart from logging or toasts, ignored.
     */
    @Override
    public void onCameraNotify(int type) {

    }

    @Override
    public void onDocSwitch(int docType, String docPath) {

    }

    @Override
    public void onFileShare(int type, String path, String name) {

    }

    @Override
    public void onFileShareDl(int type, String path, String name) {

    }

    @Override
    public void onGetUserInfo(UserInfo[] infos) {

    }

    @Override
    public void onGotoPay(PayInfo payInfo) {

    }

    @Override
    public void onHongbaoEnable(boolean enable) {

    }

    @Override
    public void onIdcList(List<PingEntity> pings) {

    }

    @Override
    public void onInvite(int type, boolean hand) {

    }

    @Override
    public void onLiveInfo(LiveInfo liveInfo) {

    }

    @Override
    public void onLottery(int status, String userName) {

    }

    @Override
    public void onMicNotify(int type) {

    }

    @Override
    public void onModuleFocus(int flag) {

    }

    @Override
    public void onPageSize(int with, int height, int orientation) {

    }

    @Override
    public void onPublicMsg(BroadCastMsg broadCastMsg) {

    }

    @Override
    public void onPublish(boolean b) {

    }

    @Override
    public void onRedBagTip(RewardResult rewardResult) {

    }

    @Override
    public void onRewordEnable(boolean b, boolean b1) {

    }

    @Override
    public void onRollcall(int type) {

    }

    @Override
    public void onScreenStatus(boolean isOpen) {

    }

    @Override
    public void onThirdVote(String s) {

    }

    @Override
    public void onVideoBegin() {

    }

    @Override
    public void onVideoDataNotify() {

    }

    @Override
    public void onVideoEnd() {
        GenseeLog.d(TAG, "onVideoEnd");
        showToast("视频已停止");
        runOnUiThread(() -> new PromptDialog(this, "确定退出直播???", "取消", "退出") {
            @Override
            public void onConfirm() {
                releasePlayer();
                finish();
            }
        }.show());
    }

    @Override
    public void onVideoSize(int with, int height, boolean isPortrait) {
        GenseeLog.d(TAG, "onVideoSize");

    }

    @Override
    public void onSubject(String s) {
        GenseeLog.d(TAG, "onSubject subject = " + s);
    }

    @Override
    public void onLiveText(String s, String s1) {
        // Shows the language and the text of the live caption in one toast.
        showToast("文字直播\n语言：" + s + "\n内容：" + s1);
    }

    /**
     * `startX` and `startY` move with each step, so every move applies only the newest offset,
     * while `downX` and `downY` keep the touch origin. The frame is kept within the visible width
     * and below the large frame's height. The bottom check runs last, so it wins when both
     * vertical limits apply.
     */
    private View.OnTouchListener dragListener = new View.OnTouchListener() {
        int startX, startY;
        int downX, downY;

        @Override
        public boolean onTouch(View v, MotionEvent ev) {
            Rect frame = new Rect();
            getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
            int screenWidth = frame.width();
            int screenHeight = frame.height();
            int screenHeight2 = layoutMax.getHeight();

            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // 获取手指按下的坐标
                    startX = (int) ev.getRawX();
                    startY = (int) ev.getRawY();
                    downX = (int) ev.getRawX();
                    downY = (int) ev.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // 获取手指移动的距离
                    int offsetX = (int) (ev.getRawX() - startX);
                    int offsetY = (int) (ev.getRawY() - startY);
                    // 得到移动后的位置
                    int left = lin_min.getLeft() + offsetX;
                    int top = lin_min.getTop() + offsetY;
                    int right = lin_min.getRight() + offsetX;
                    int bottom = lin_min.getBottom() + offsetY;
                    if (left < 0) {
                        left = 0;
                        right = lin_min.getWidth();
                    }

                    if (right > screenWidth) {
                        left = screenWidth - lin_min.getWidth();
                        right = screenWidth;
                    }

                    if (top < screenHeight2) {
                        // For example, with a 600 px large frame and a 200 px small frame, a drag
                        // to top 550 is pushed back to top 600 and bottom 800.
                        top = screenHeight2;
                        bottom = screenHeight2 + lin_min.getHeight();
                    }

                    if (bottom > screenHeight) {
                        top = screenHeight - lin_min.getHeight();
                        bottom = screenHeight;
                    }

                    lin_min.layout(left, top, right, bottom);
                    Log.v("TAG", "left=" + left + "top" + top + "right" + right + "bottom" + bottom);
                    Log.v("TAG", "screenWidth=" + screenWidth + "screenHeight=" + screenHeight);
                    // 重新设置初始坐标
                    startX = (int) ev.getRawX();
                    startY = (int) ev.getRawY();
                    break;
                case MotionEvent.ACTION_UP:
                    // A movement beyond 4 px on either axis separates a drag from a tap. Every
                    // path of this listener returns true, so it consumes the whole touch stream.
                    int offsetX2 = (int) (ev.getRawX() - downX);
                    int offsetY2 = (int) (ev.getRawY() - downY);
                    if (offsetX2 > 4 || offsetX2 < -4 || offsetY2 > 4 || offsetY2 < -4) {
                        return true;
                    }
                    break;
            }
            return true;
        }
    };
}
