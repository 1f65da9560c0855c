// Plain stand-in for the Gensee live/replay SDK (com.gensee, not served by any registry): it decodes and
// plays nothing and reports through the same callbacks; only the members the app uses.
package com.gensee.player;

import android.content.Context;

import com.gensee.common.GenseeSite;
import com.gensee.entity.InitParam;
import com.gensee.view.GSDocViewGx;
import com.gensee.view.GSVideoView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Joins a live room on its Gensee site. Incomplete parameters are onErr(-107), an unknown room
 * onErr(0), a wrong password onErr(4), an unreachable site onJoin(10); a room whose live is not on
 * (not started, or over) is onJoin(11); a live room onJoin(6), then the questions asked in it so
 * far through onQa. Questions go to the room. No audio or video arrives.
 */
public class Player {

    public static final int JOIN_OK = 6;
    public static final int JOIN_CONNECT_FAILED = 10;
    public static final int JOIN_NOT_STARTED = 11;

    private OnPlayListener playListener;
    private OnChatListener chatListener;
    private OnQaListener qaListener;
    private GSVideoView videoView;
    private GSDocViewGx docView;
    private InitParam joined;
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

    public void join(Context context, final InitParam initParam, OnPlayListener listener) {
        playListener = listener;
        if (!GenseeSite.complete(initParam)) {
            GenseeSite.onMain(new Runnable() {
                @Override
                public void run() {
                    if (playListener != null) {
                        playListener.onErr(-107);
                    }
                }
            });
            return;
        }
        GenseeSite.ask(GenseeSite.url(initParam, "room"), null, new GenseeSite.Answer() {
            @Override
            public void on(int status, String body) {
                if (playListener == null) {
                    return;
                }
                if (status == 404 || status == 403) {
                    playListener.onErr(status == 404 ? 0 : 4);
                    return;
                }
                try {
                    JSONObject room = new JSONObject(body);
                    if (!"live".equals(room.getString("state"))) {
                        playListener.onJoin(JOIN_NOT_STARTED);
                        return;
                    }
                    joined = initParam;
                    playListener.onJoin(JOIN_OK);
                    JSONArray qa = room.getJSONArray("qa");
                    for (int i = 0; i < qa.length() && qaListener != null; i++) {
                        JSONObject q = qa.getJSONObject(i);
                        qaListener.onQa(q.getString("id"), "", q.getString("name"), "", q.getString("question"), "",
                                0, 0, q.getLong("time"), false);
                    }
                } catch (JSONException e) {
                    playListener.onJoin(JOIN_CONNECT_FAILED);
                }
            }
        });
    }

    /**
     * Sends a question to the room joined; with no room joined it goes nowhere.
     */
    public void question(String questionId, String content) {
        if (joined != null) {
            GenseeSite.ask(GenseeSite.url(joined, "question"), "qid=" + GenseeSite.encode(questionId) + "&name="
                    + GenseeSite.encode(joined.getNickName()) + "&content=" + GenseeSite.encode(content), new GenseeSite.Answer() {
                @Override
                public void on(int status, String body) {
                }
            });
        }
    }

    public void audioSet(boolean mute) {
        audio = !mute;
    }

    public void videoSet(boolean mute) {
        video = !mute;
    }

    public void leave() {
        joined = null;
    }

    public void release(Context context) {
        joined = null;
        playListener = null;
        chatListener = null;
        qaListener = null;
    }
}
