// Plain stand-in for the Gensee live/replay SDK (com.gensee, not served by any registry): it joins and
// plays nothing and reports through the same callbacks; only the members the app uses.
package com.gensee.media;

import android.os.Handler;
import android.os.Looper;

import com.gensee.entity.BroadCastMsg;
import com.gensee.entity.ChatMsg;
import com.gensee.entity.DocInfo;
import com.gensee.view.GSDocViewGx;
import com.gensee.view.GSVideoView;

import java.util.List;

/**
 * Plays a replay from a URL or a downloaded file. Nothing can be decoded here: play() is answered,
 * on the main thread, with onError(ERR_PLAY).
 */
public class VODPlayer {

    public static final int ERR_PLAY = 1;

    /**
     * Events of a replay being played.
     */
    public interface OnVodPlayListener {
        void onInit(int result, boolean hasVideo, int duration, List<DocInfo> docInfos);

        void onPlayStop();

        void onPlayPause();

        void onPlayResume();

        void onPosition(int position);

        void onPageSize(int pageSize, int pageCount, int ptype);

        void onSeek(int code);

        void onCaching(boolean caching);

        void onVideoStart();

        void onVideoSize(int width, int height, int rotation);

        void onDocInfo(List<DocInfo> docs);

        void onError(int errType);

        void onAudioLevel(int level);

        void onBroadCastMsg(List<BroadCastMsg> msgs);

        void onChat(List<ChatMsg> msgs);

        void onChatCensor(String type, String id);

        void onLayoutSet(int layout, int pos);

        void onRecordInfo(long startTime, long storage, long duration);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnVodPlayListener listener;
    private GSVideoView videoView;
    private GSDocViewGx docView;
    private PlaySpeed speed = PlaySpeed.SPEED_NORMAL;

    public void setGSVideoView(GSVideoView videoView) {
        this.videoView = videoView;
    }

    public void setGSDocViewGx(GSDocViewGx docView) {
        this.docView = docView;
    }

    /**
     * Starts playing source (a URL or a local path) and reports the outcome to listener.
     */
    public void play(String source, OnVodPlayListener listener, String vodId, boolean isLive) {
        this.listener = listener;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (VODPlayer.this.listener != null) {
                    VODPlayer.this.listener.onError(ERR_PLAY);
                }
            }
        });
    }

    public void pause() {
    }

    public void resume() {
    }

    public void seekTo(int position) {
    }

    /**
     * Sets the replay speed; the second argument is the SDK's completion handle, which the app
     * leaves null.
     */
    public void setSpeed(PlaySpeed speed, Object handle) {
        this.speed = speed;
    }

    public void stop() {
        handler.removeCallbacksAndMessages(null);
    }

    public void release() {
        handler.removeCallbacksAndMessages(null);
        listener = null;
    }
}
