/*
 * Video view that builds all its child views in code and wraps one MediaPlayer at a time. play()
 * releases any earlier player, creates a new one and prepares it asynchronously. start() records
 * playRequested and plays at once if the video is prepared; otherwise onPrepared starts it. A
 * main-thread ticker reposts itself each second while playRequested holds and refreshes the seek
 * bar and time text. onResume, onPause and onDestroy are only called from outside, so the host
 * forwards its lifecycle to them, and it gives both clarity addresses before the clarity button
 * can switch.
 */
package com.bl.blwx.mediaplayer;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bl.blwx.R;
import com.bl.blwx.httpbean.ZYPlayerListBean;
import com.bl.blwx.listener.OnEpisodeSelectListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The video player of the recorded-lesson, audition and offline screens: Android's MediaPlayer
 * drawing on a SurfaceView, with a title bar, a control bar (play/pause, seek bar, time, clarity,
 * episodes, full screen) and a loading spinner. Setters return the player so calls can be chained.
 * While a video plays the player reports its position once a second.
 */
public class ZPlayer extends FrameLayout {

    /** onPlayerClick type: the video has started playing. */
    public static final int CLICK_PLAY = 3;
    /** setPlayMode: files on the device (no network check, no clarity switch). */
    public static final int PLAY_MODE_LOCAL = 1;
    /** setControlMode: 1 hides the episodes button, 2 shows it when the list has several entries. */
    public static final int CONTROL_SIMPLE = 1;
    /**
     * controlMode starts at this value, so the episodes button appears once the list has more than
     * one entry unless setControlMode(1) is called.
     */
    public static final int CONTROL_EPISODES = 2;

    /**
     * Bound to the main looper, so the ticker runs on the UI thread and can update the views.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private FitSurfaceView surfaceView;
    private SurfaceHolder surfaceHolder;
    private MediaPlayer mediaPlayer;
    private LinearLayout topBar;
    private LinearLayout bottomBar;
    private TextView navIcon;
    private TextView titleText;
    private TextView playButton;
    private SeekBar seekBar;
    private TextView timeText;
    private TextView clarityButton;
    private TextView episodesButton;
    private TextView fullScreenButton;
    private TextView centerPlay;
    private ProgressBar loading;

    private OnProgressListener progressListener;
    private OnProgressListener2 timeListener;
    private OnNetworkListener networkListener;
    private OnEpisodeSelectListener episodeListener;
    private OnPlayerClickListener clickListener;
    private OnPlayerCompleteListener completeListener;
    private OnFullScreenListener fullScreenListener;
    private Runnable completeAction;

    private boolean showTopControl = true;
    private boolean showCenterControl = true;
    private boolean supportGesture = true;
    private boolean networkCheck;
    private boolean fullScreenOnly;
    private boolean fullScreen;
    private int playMode;
    private int controlMode = CONTROL_EPISODES;
    /**
     * 0 means no portrait height was set; applySize then falls back to the height saved from the
     * layout.
     */
    private int portraitHeight;

    private List<ZYPlayerListBean> playList = new ArrayList<>();
    private int playSelect;
    /** 1 = SD only, 2 = HD only, 3 = both (the clarity button switches). */
    private int clarityView;
    private String bqUrl;
    private String highUrl;
    private String currentUrl;
    /**
     * Milliseconds to seek to once prepared. Until then getCurrentPosition reports this value.
     */
    private int pendingSeek;
    /**
     * Guards every call to mediaPlayer outside play and release; before onPrepared, and after an
     * error, playback calls are skipped.
     */
    private boolean prepared;
    private boolean resumeOnShow;
    /**
     * What the user asked for, not what the MediaPlayer is doing. It keeps the ticker alive and
     * makes onPrepared start playback.
     */
    private boolean playRequested;
    /**
     * Keeps the receiver registered at most once and lets onDestroy unregister it only when it was
     * registered; unregistering an unknown receiver throws.
     */
    private boolean receiverRegistered;
    /**
     * NaN when the touch began on the visible control bar; see dispatchTouchEvent.
     */
    private float downX;
    /**
     * The height given by the layout, saved when going full screen so portrait can restore it.
     */
    private int layoutHeight = ViewGroup.LayoutParams.MATCH_PARENT;

    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            // Listeners hear only while the video actually plays, but updateProgress runs on every
            // tick, so the time text also refreshes while the video loads.
            if (isPlaying()) {
                int seconds = getCurrentPosition() / 1000;
                if (progressListener != null) {
                    progressListener.onProgressChanged(seconds);
                }
                if (networkListener != null) {
                    networkListener.onTimeChanged(seconds);
                }
            }
            updateProgress();
            // The chain ends on the first tick after playRequested turns false (pause, completion,
            // destroy).
            if (playRequested) {
                handler.postDelayed(this, 1000);
            }
        }
    };

    private final BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only a playing web video with a listener reacts to connectivity changes; local files
            // and paused video ignore them.
            if (networkListener == null || !isPlaying() || !isRemote()) {
                return;
            }
            NetworkInfo info = activeNetwork();
            if (info == null || !info.isConnected()) {
                networkListener.onNetworkDisconnected();
            } else if (info.getType() != ConnectivityManager.TYPE_WIFI) {
                networkListener.onNetworkAlert();
            }
        }
    };

    public ZPlayer(Context context) {
        this(context, null);
    }

    public ZPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The black background fills the bars left when FitSurfaceView keeps the video's aspect
        // ratio.
        setBackgroundColor(Color.BLACK);
        buildViews();
    }

    private void buildViews() {
        Context c = getContext();
        surfaceView = new FitSurfaceView(c);
        // The surface and the MediaPlayer can appear in either order: this callback attaches a
        // player that already exists, and play() attaches a surface that already exists.
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                surfaceHolder = holder;
                if (mediaPlayer != null) {
                    mediaPlayer.setDisplay(holder);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // Detaching the display when the surface goes away keeps the player from drawing
                // into a released surface.
                surfaceHolder = null;
                if (mediaPlayer != null) {
                    mediaPlayer.setDisplay(null);
                }
            }
        });
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));

        loading = new ProgressBar(c);
        loading.setVisibility(GONE);
        addView(loading, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        centerPlay = label("▶ 播放");
        centerPlay.setTextSize(18);
        centerPlay.setVisibility(GONE);
        centerPlay.setOnClickListener(v -> start());
        addView(centerPlay, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        topBar = new LinearLayout(c);
        topBar.setGravity(Gravity.CENTER_VERTICAL);
        topBar.setBackgroundColor(0x66000000);
        navIcon = label("返回");
        navIcon.setOnClickListener(v -> {
            // The back label first leaves full screen; only when onBackPressed declines is the
            // back press passed to the Activity.
            if (!onBackPressed() && getContext() instanceof Activity) {
                ((Activity) getContext()).onBackPressed();
            }
        });
        titleText = label("");
        titleText.setId(R.id.player_title);
        topBar.addView(navIcon);
        topBar.addView(titleText, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(topBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        bottomBar = new LinearLayout(c);
        bottomBar.setOrientation(LinearLayout.VERTICAL);
        bottomBar.setBackgroundColor(0x66000000);
        LinearLayout buttons = new LinearLayout(c);
        buttons.setGravity(Gravity.CENTER_VERTICAL);
        playButton = label("播放");
        playButton.setId(R.id.player_play);
        playButton.setOnClickListener(v -> {
            if (isPlaying()) {
                pause();
            } else {
                start();
            }
        });
        seekBar = new SeekBar(c);
        // The track grey and opaque on the dark bar; the played part keeps the accent colour.
        seekBar.setProgressBackgroundTintList(ColorStateList.valueOf(0xFF666666));
        seekBar.setProgressBackgroundTintMode(PorterDuff.Mode.SRC);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // fromUser filters out the setProgress calls made by updateProgress, which would
                // otherwise seek to the position just read.
                if (fromUser && prepared) {
                    mediaPlayer.seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        timeText = label("00:00/00:00");
        clarityButton = label("标清");
        clarityButton.setId(R.id.player_clarity);
        clarityButton.setVisibility(GONE);
        clarityButton.setOnClickListener(v -> switchClarity());
        episodesButton = label("选集");
        episodesButton.setId(R.id.player_episodes);
        episodesButton.setVisibility(GONE);
        episodesButton.setOnClickListener(v -> showEpisodes());
        fullScreenButton = label("全屏");
        fullScreenButton.setOnClickListener(v -> setFullScreen(!fullScreen));
        // The seek bar has a row of its own above the buttons, so a narrow screen keeps its length.
        bottomBar.addView(seekBar);
        bottomBar.addView(buttons);
        buttons.addView(playButton);
        buttons.addView(timeText, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(clarityButton);
        buttons.addView(episodesButton);
        buttons.addView(fullScreenButton);
        addView(bottomBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        surfaceView.setOnClickListener(v -> {
            // A tap on the video toggles the bottom bar; the top bar follows it only when
            // showTopControl is set.
            int visible = bottomBar.getVisibility() == VISIBLE ? GONE : VISIBLE;
            bottomBar.setVisibility(visible);
            topBar.setVisibility(showTopControl ? visible : GONE);
        });
    }

    private TextView label(String text) {
        TextView t = new TextView(getContext());
        t.setText(text);
        t.setTextColor(Color.WHITE);
        // Padding is in raw pixels, not dp.
        t.setPadding(12, 12, 12, 12);
        return t;
    }

    // ---- set-up, chained ----

    public ZPlayer setShowTopControl(boolean show) {
        showTopControl = show;
        topBar.setVisibility(show ? VISIBLE : GONE);
        return this;
    }

    /** Horizontal swipes on the video seek when this is on. */
    public ZPlayer setSupportGesture(boolean support) {
        supportGesture = support;
        return this;
    }

    public ZPlayer setShowNavIcon(boolean show) {
        navIcon.setVisibility(show ? VISIBLE : GONE);
        return this;
    }

    /** The big play button shown over a paused video. */
    public ZPlayer setShowCenterControl(boolean show) {
        showCenterControl = show;
        // Recomputes the centre button's visibility at once with the new flag.
        updatePlayState();
        return this;
    }

    public ZPlayer setOnProgressListener(OnProgressListener listener) {
        progressListener = listener;
        return this;
    }

    /** The sleep-timer listener, as setTimeListener. */
    public ZPlayer setOnProgressListener(OnProgressListener2 listener) {
        return setTimeListener(listener);
    }

    /** The sleep-timer listener; this player has no sleep-timer control, so it is never called. */
    public ZPlayer setTimeListener(OnProgressListener2 listener) {
        timeListener = listener;
        return this;
    }

    public ZPlayer setOnNetworkListener(OnNetworkListener listener) {
        networkListener = listener;
        return this;
    }

    /** When on, starting a video over mobile data or without a network tells the network listener. */
    public ZPlayer setNetworkCheckEnabled(boolean enabled) {
        networkCheck = enabled;
        return this;
    }

    public ZPlayer setOnEpisodeSelectListener(OnEpisodeSelectListener listener) {
        episodeListener = listener;
        return this;
    }

    /** "fitXY" stretches the video over the whole player; anything else keeps its aspect ratio. */
    public ZPlayer setScaleType(String scaleType) {
        // FitSurfaceView.onMeasure reads this flag, so requestLayout is needed to measure the
        // surface again.
        surfaceView.stretch = "fitXY".equals(scaleType);
        surfaceView.requestLayout();
        return this;
    }

    /**
     * The player's size in portrait, in pixels; 0 keeps what the layout gives.
     */
    public ZPlayer setPlayerSize(int width, int height) {
        // Only the height is kept; applySize writes it into params.height and the width is left to
        // the layout.
        portraitHeight = height;
        applySize();
        return this;
    }

    public ZPlayer setFullScreenOnly(boolean only) {
        fullScreenOnly = only;
        fullScreenButton.setVisibility(only ? GONE : VISIBLE);
        // Calls setFullScreen(true), which also asks the Activity for landscape.
        if (only) {
            setFullScreen(true);
        }
        return this;
    }

    public ZPlayer setPlayMode(int mode) {
        playMode = mode;
        updateClarity();
        return this;
    }

    public void setControlMode(int mode) {
        controlMode = mode;
        updateEpisodes();
    }

    /** Runs when a video plays to its end. */
    public ZPlayer onComplete(Runnable action) {
        completeAction = action;
        return this;
    }

    public ZPlayer setOnPlayerClickListener(OnPlayerClickListener listener) {
        clickListener = listener;
        return this;
    }

    public ZPlayer setOnPlayerCompleteListener(OnPlayerCompleteListener listener) {
        completeListener = listener;
        return this;
    }

    public ZPlayer setOnFullScreenListener(OnFullScreenListener listener) {
        fullScreenListener = listener;
        return this;
    }

    public ZPlayer setTitle(String title) {
        titleText.setText(title);
        return this;
    }

    /** The episodes the 选集 button offers; the entry marked with setRecod is the current one. */
    public ZPlayer setPlayList(List<ZYPlayerListBean> list) {
        // Null becomes an empty list, so the size checks in updateEpisodes and showEpisodes keep
        // working.
        playList = list != null ? list : new ArrayList<ZYPlayerListBean>();
        updateEpisodes();
        return this;
    }

    /** Marks the episode now playing. */
    public void setPlaySelect(int position) {
        playSelect = position;
        // Only the entry at position is flagged; a position outside the list clears every flag
        // (position 5 on a list of 3 leaves all three false).
        for (int i = 0; i < playList.size(); i++) {
            playList.get(i).setRecod(i == position);
        }
    }

    // ---- sources and clarity ----

    public void setQingxiDuView(int view) {
        // Changes only the label and button state; the addresses come from setBqUrl and
        // setHighUrl.
        clarityView = view;
        updateClarity();
    }

    /** The SD (标清) address of the current video. */
    public void setBqUrl(String url) {
        bqUrl = url;
    }

    /** The HD (高清) address of the current video. */
    public void setHighUrl(String url) {
        highUrl = url;
    }

    public ZPlayer play(String url) {
        return play(url, 0);
    }

    /**
     * Loads url (a web address or a file path); playback begins with start() at positionMillis.
     */
    public ZPlayer play(String url, int positionMillis) {
        currentUrl = url;
        prepared = false;
        pendingSeek = positionMillis;
        seekBar.setProgress(0);
        loading.setVisibility(VISIBLE);
        // Runs after currentUrl is set, so the clarity label matches the address just loaded.
        updateClarity();
        // The old player is released before the new one is created, so one MediaPlayer exists at a
        // time.
        release();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(this::onPrepared);
        mediaPlayer.setOnCompletionListener(mp -> onCompletion());
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            // Returning true marks the error as handled, so MediaPlayer does not go on to call the
            // completion listener.
            onError();
            return true;
        });
        mediaPlayer.setOnVideoSizeChangedListener((mp, width, height) -> surfaceView.setVideoSize(width, height));
        if (surfaceHolder != null) {
            mediaPlayer.setDisplay(surfaceHolder);
        }
        try {
            // A web address or a file path (a Uri without a scheme is read as a path).
            mediaPlayer.setDataSource(getContext(), Uri.parse(url == null ? "" : url));
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            // A failing setDataSource (a bad path or address) shows the same error as a playback
            // error.
            onError();
        }
        // Runs on every load, clarity switches included; the receiver is registered on the first
        // remote load.
        checkNetwork();
        return this;
    }

    public ZPlayer playFromPosition(String url, int positionMillis) {
        return play(url, positionMillis);
    }

    private void switchClarity() {
        if (clarityView != 3) {
            return;
        }
        // From SD it goes to HD; from HD, or from any other address, it goes to SD.
        String next = currentUrl != null && currentUrl.equals(bqUrl) ? highUrl : bqUrl;
        // Read before play() releases the player; afterwards getCurrentPosition would return only
        // pendingSeek.
        int position = getCurrentPosition();
        // play() leaves playRequested as it is, so onPrepared starts the new source either way;
        // start() here refreshes the play state and restarts the ticker.
        boolean playing = playRequested;
        play(next, position);
        if (playing) {
            start();
        }
    }

    private void updateClarity() {
        // Example: with clarityView 3 and currentUrl equal to highUrl, hd is true, the label reads
        // 高清 and the button can switch.
        boolean hd = currentUrl != null && currentUrl.equals(highUrl) && clarityView != 1;
        clarityButton.setText(clarityView == 2 || hd ? "高清" : "标清");
        // Visible only when a clarity mode is set and the video is not local; enabled only in mode
        // 3, so modes 1 and 2 show a fixed label.
        clarityButton.setVisibility(clarityView > 0 && playMode != PLAY_MODE_LOCAL ? VISIBLE : GONE);
        clarityButton.setEnabled(clarityView == 3);
    }

    // ---- playback ----

    private void onPrepared(MediaPlayer mp) {
        prepared = true;
        loading.setVisibility(GONE);
        // The maximum is in milliseconds, so seek bar progress and seekTo share that unit.
        seekBar.setMax(mp.getDuration());
        // A 0 start point skips the seek; clearing it afterwards makes getCurrentPosition read the
        // player.
        if (pendingSeek > 0) {
            mp.seekTo(pendingSeek);
            pendingSeek = 0;
        }
        // Plays only if start() was called before loading finished, or playback continues across a
        // reload.
        if (playRequested) {
            mp.start();
        }
        if (progressListener != null) {
            progressListener.onPlayerReady();
        }
        // Reports CLICK_PLAY for a start() made before loading, since start() reports only when
        // already prepared.
        if (playRequested && clickListener != null) {
            clickListener.onPlayerClick(CLICK_PLAY, playSelect);
        }
        updateProgress();
    }

    private void onCompletion() {
        // The ticker stops on its next run, and the play button and centre button return to the
        // paused state.
        playRequested = false;
        updateProgress();
        if (completeAction != null) {
            completeAction.run();
        }
        if (completeListener != null) {
            // The code passed is always 0.
            completeListener.onPlayerComplete(0, playSelect);
        }
    }

    private void onError() {
        // Handled here: the player shows it and stays as it is.
        prepared = false;
        loading.setVisibility(GONE);
        titleText.setText("视频无法播放");
    }

    private void release() {
        prepared = false;
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /** Plays the loaded video, or once it is loaded. */
    public void start() {
        playRequested = true;
        // Skips start when the video is already playing.
        if (prepared && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
        }
        updatePlayState();
        // Removing first keeps a single ticker chain; two chains would each repost and report
        // twice a second.
        handler.removeCallbacks(ticker);
        handler.post(ticker);
        if (prepared && clickListener != null) {
            clickListener.onPlayerClick(CLICK_PLAY, playSelect);
        }
    }

    private void pause() {
        playRequested = false;
        if (prepared) {
            mediaPlayer.pause();
        }
        updatePlayState();
        if (progressListener != null) {
            // The pause position is sent in seconds.
            progressListener.onPlayerIdle(getCurrentPosition() / 1000);
        }
    }

    public boolean isPlaying() {
        // Checking prepared first keeps mediaPlayer from being touched while it is null after
        // release.
        return prepared && mediaPlayer.isPlaying();
    }

    /** In milliseconds; before the video is loaded, where it will start. */
    public int getCurrentPosition() {
        return prepared ? mediaPlayer.getCurrentPosition() : pendingSeek;
    }

    /** In milliseconds; -1 before the video is loaded. */
    public int getDuration() {
        return prepared ? mediaPlayer.getDuration() : -1;
    }

    public void onResume() {
        if (resumeOnShow) {
            resumeOnShow = false;
            start();
        }
    }

    public void onPause() {
        // Remembers whether playback was wanted, so onResume restarts only a video that was
        // playing; a paused video stays paused.
        resumeOnShow = playRequested;
        if (resumeOnShow) {
            pause();
        }
    }

    public void onDestroy() {
        // Clearing the handler ends the ticker even if a tick is already queued.
        handler.removeCallbacksAndMessages(null);
        playRequested = false;
        release();
        if (receiverRegistered) {
            getContext().unregisterReceiver(networkReceiver);
            receiverRegistered = false;
        }
    }

    private void updatePlayState() {
        // The buttons follow the request, so while a video loads after start() the button already
        // reads 暂停.
        boolean playing = playRequested;
        playButton.setText(playing ? "暂停" : "播放");
        centerPlay.setVisibility(showCenterControl && !playing ? VISIBLE : GONE);
    }

    private void updateProgress() {
        int position = getCurrentPosition();
        // Duration counts as 0 until the video is loaded; Math.max turns the -1 MediaPlayer gives
        // for an unknown length into 0.
        int duration = prepared ? mediaPlayer.getDuration() : 0;
        if (prepared) {
            seekBar.setProgress(position);
        }
        timeText.setText(format(position) + "/" + format(Math.max(duration, 0)));
        updatePlayState();
    }

    private static String format(int millis) {
        // Example: 125000 ms gives s = 125 and "02:05"; minutes do not roll into hours, so 3725000
        // gives "62:05".
        int s = millis / 1000;
        return String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }

    // ---- episodes ----

    private void updateEpisodes() {
        episodesButton.setVisibility(controlMode != CONTROL_SIMPLE && playList.size() > 1 ? VISIBLE : GONE);
    }

    private void showEpisodes() {
        String[] names = new String[playList.size()];
        for (int i = 0; i < names.length; i++) {
            // String.valueOf shows a missing lesson name as the text "null" rather than failing.
            names[i] = String.valueOf(playList.get(i).getLessonName());
        }
        new AlertDialog.Builder(getContext())
                .setTitle("选集")
                .setSingleChoiceItems(names, playSelect, (dialog, which) -> {
                    dialog.dismiss();
                    // The marks are updated before the listener hears of the pick; this method
                    // does not call play() itself.
                    setPlaySelect(which);
                    if (episodeListener != null) {
                        episodeListener.onEpisodeSelect(which);
                    }
                })
                .show();
    }

    // ---- network ----

    private boolean isRemote() {
        // startsWith("http") covers both http and https addresses.
        return currentUrl != null && currentUrl.startsWith("http") && playMode != PLAY_MODE_LOCAL;
    }

    private NetworkInfo activeNetwork() {
        ConnectivityManager cm = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    private void checkNetwork() {
        // Nothing happens unless the check is on, a listener is set and the video is a web
        // address.
        if (!networkCheck || networkListener == null || !isRemote()) {
            return;
        }
        if (!receiverRegistered) {
            getContext().registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            receiverRegistered = true;
        }
        NetworkInfo info = activeNetwork();
        if (info == null || !info.isConnected()) {
            networkListener.onNetworkDisconnected();
        } else if (info.getType() != ConnectivityManager.TYPE_WIFI) {
            networkListener.onMobileNetwork();
        }
    }

    // ---- full screen ----

    private void setFullScreen(boolean full) {
        // In full-screen-only mode, requests to leave full screen are ignored.
        if (fullScreenOnly && !full) {
            return;
        }
        // Requests the new orientation, then applies the layout at once; the later
        // onConfigurationChanged call does nothing, because applyFullScreen returns when the state
        // is unchanged.
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).setRequestedOrientation(full
                    ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        applyFullScreen(full);
    }

    private void applyFullScreen(boolean full) {
        // The early return makes repeat calls from setFullScreen and onConfigurationChanged
        // harmless, and the listener hears each change once.
        if (full == fullScreen) {
            return;
        }
        fullScreen = full;
        fullScreenButton.setText(full ? "退出全屏" : "全屏");
        if (getContext() instanceof Activity) {
            if (full) {
                ((Activity) getContext()).getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                ((Activity) getContext()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
        applySize();
        if (fullScreenListener != null) {
            fullScreenListener.onFullScreen(full);
        }
    }

    private void applySize() {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params == null) {
            return;
        }
        if (fullScreen) {
            // Saves the layout's own height only if it is not already MATCH_PARENT, so a second
            // full-screen pass keeps the earlier value.
            if (params.height != ViewGroup.LayoutParams.MATCH_PARENT) {
                layoutHeight = params.height;
            }
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else if (portraitHeight > 0) {
            params.height = portraitHeight;
        } else if (layoutHeight != ViewGroup.LayoutParams.MATCH_PARENT) {
            params.height = layoutHeight;
        }
        setLayoutParams(params);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Layout params exist only once the view has a parent, so an earlier setPlayerSize that
        // returned at the null check takes effect here.
        applySize();
    }

    /**
     * Landscape shows the player full screen, portrait at its set size.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // In full-screen-only mode the player stays full screen even when the device turns to
        // portrait.
        applyFullScreen(fullScreenOnly || newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
    }

    /**
     * Leaves full screen; true when it did, so the screen stays open.
     */
    public boolean onBackPressed() {
        if (fullScreen && !fullScreenOnly) {
            setFullScreen(false);
            return true;
        }
        return false;
    }

    // ---- gesture ----

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (supportGesture && event.getAction() == MotionEvent.ACTION_DOWN) {
            // A touch that starts on the control bar is not a swipe.
            downX = bottomBar.getVisibility() == VISIBLE && event.getY() >= bottomBar.getTop()
                    ? Float.NaN : event.getX();
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Runs for every event, even those a child view handles, so the swipe is measured here and
        // not in onTouchEvent.
        if (supportGesture && prepared && event.getAction() == MotionEvent.ACTION_UP && getWidth() > 0) {
            float dx = event.getX() - downX;
            // NaN makes the comparison false, so touches that began on the control bar never seek.
            // Example: width 800, threshold 100 px; dx 200 moves 200 / 800 * 90000 = 22500 ms
            // forward.
            if (Math.abs(dx) > getWidth() / 8f) {
                // A swipe across the whole player moves 90 seconds.
                int target = getCurrentPosition() + (int) (dx / getWidth() * 90000);
                // The target is clamped to between 0 and the duration.
                mediaPlayer.seekTo(Math.max(0, Math.min(target, getDuration())));
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * The video's surface: it fills the player, or keeps the video's aspect ratio inside it.
     */
    private static class FitSurfaceView extends SurfaceView {
        boolean stretch;
        private int videoWidth;
        private int videoHeight;

        FitSurfaceView(Context context) {
            super(context);
        }

        void setVideoSize(int width, int height) {
            videoWidth = width;
            videoHeight = height;
            requestLayout();
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = getDefaultSize(0, widthMeasureSpec);
            int height = getDefaultSize(0, heightMeasureSpec);
            if (!stretch && videoWidth > 0 && videoHeight > 0) {
                // Compares the video's aspect ratio with the box's by cross-multiplying. Example:
                // a 1920x1080 video in 1080x1080 gives 2073600 > 1166400, so height = 1080 * 1080
                // / 1920 = 607.
                if (videoWidth * height > width * videoHeight) {
                    height = width * videoHeight / videoWidth;
                } else {
                    width = height * videoWidth / videoHeight;
                }
            }
            setMeasuredDimension(width, height);
        }
    }

    // ---- listeners ----

    /**
     * The position of the playing video, once a second, and its state.
     */
    public interface OnProgressListener {
        void onProgressChanged(int timeSeconds);

        /** The video is loaded and can play. */
        default void onPlayerReady() {
        }

        /** Playback was paused at this position (seconds). */
        default void onPlayerIdle(int seconds) {
        }
    }

    /**
     * Remaining seconds of a sleep timer, under the two names the players use.
     */
    public interface OnProgressListener2 {
        default void onTimeChanged(long seconds) {
            onProgress(seconds);
        }

        default void onProgress(long remain) {
        }
    }

    /**
     * The network while a web video plays, and the playing position (seconds) once a second; the
     * players take the position under two names.
     */
    public interface OnNetworkListener {
        default void onMobileNetwork() {
        }

        default void onNetworkDisconnected() {
        }

        /** The connection changed to mobile data while playing. */
        default void onNetworkAlert() {
        }

        /**
         * The ticker calls this with seconds; by default it passes on to onTimeBack, the other
         * name players use.
         */
        default void onTimeChanged(int seconds) {
            onTimeBack(seconds);
        }

        default void onTimeBack(int second) {
        }
    }

    public interface OnPlayerClickListener {
        void onPlayerClick(int type, int position);
    }

    public interface OnPlayerCompleteListener {
        void onPlayerComplete(int code, int position);
    }

    public interface OnFullScreenListener {
        void onFullScreen(boolean fullScreen);
    }
}
