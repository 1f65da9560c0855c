// Plain stand-in for the Gensee live/replay SDK (com.gensee, not served by any registry): it joins and
// plays nothing and reports through the same callbacks; only the members the app uses.
package com.gensee.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.gensee.entity.InitParam;
import com.gensee.view.GSDocViewGx;
import com.gensee.view.GSVideoView;

/**
 * Joins a live room. There is no live service here: a join is answered, on the main thread, with
 * onJoin(JOIN_NOT_STARTED), as the SDK does for a room whose live has not started.
 */
public class Player {

    public static final int JOIN_NOT_STARTED = 11;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnPlayListener playListener;
    private OnChatListener chatListener;
    private OnQaListener qaListener;
    private GSVideoView videoView;
    private GSDocViewGx docView;
    private boolean audio = true;
    private boolean video = true;

    public void setGSVideoView(GSVideoView videoView) {
        this.videoView = videoView;
    }

    public void setGSDocViewGx(GSDocViewGx docView) {
        this.docView = docView;
    }

    public void setOnChatListener(OnChatListener chatListener) {
        this.chatListener = chatListener;
    }

    public void setOnQaListener(OnQaListener qaListener) {
        this.qaListener = qaListener;
    }

    public void join(Context context, InitParam initParam, OnPlayListener listener) {
        playListener = listener;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (playListener != null) {
                    playListener.onJoin(JOIN_NOT_STARTED);
                }
            }
        });
    }

    /**
     * Sends a question to the room; with no room joined it goes nowhere.
     */
    public void question(String questionId, String content) {
    }

    public void audioSet(boolean mute) {
        audio = !mute;
    }

    public void videoSet(boolean mute) {
        video = !mute;
    }

    public void leave() {
        handler.removeCallbacksAndMessages(null);
    }

    public void release(Context context) {
        handler.removeCallbacksAndMessages(null);
        playListener = null;
        chatListener = null;
        qaListener = null;
    }
}
