// Plain stand-in for the Gensee live/replay SDK (com.gensee, not served by any registry): it decodes and
// plays nothing and reports through the same callbacks; only the members the app uses.
package com.gensee.media;

import com.gensee.common.GenseeSite;
import com.gensee.entity.BroadCastMsg;
import com.gensee.entity.ChatMsg;
import com.gensee.entity.DocInfo;
import com.gensee.entity.PageInfo;
import com.gensee.view.GSDocViewGx;
import com.gensee.view.GSVideoView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Opens a replay: a downloaded replay file (a local path), or the file of a replay VodSite has
 * looked up (its vod id). It reports onInit(0, ..., its length in ms, its documents and pages), or
 * onError(ERR_PLAY) when the file can't be read. Nothing is decoded or drawn, so the position
 * moves only by seeking: onSeek(position), then onPageSize(time of the page shown there).
 * Callbacks arrive on the main thread.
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

    private OnVodPlayListener listener;
    private GSVideoView videoView;
    private GSDocViewGx docView;
    private PlaySpeed speed = PlaySpeed.SPEED_NORMAL;
    private int duration = -1;
    private final List<Integer> pageTimes = new ArrayList<>();

    public void setGSVideoView(GSVideoView videoView) {
        this.videoView = videoView;
    }

    public void setGSDocViewGx(GSDocViewGx docView) {
        this.docView = docView;
    }

    /**
     * Opens source (a local path or a vod id) and reports the outcome to listener.
     */
    public void play(final String source, OnVodPlayListener listener, String vodId, boolean isLive) {
        this.listener = listener;
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject replay;
                try {
                    JSONObject vod = GenseeSite.REPLAYS.get(source);
                    byte[] bytes = vod != null ? GenseeSite.fetch(vod.getString("url"))
                            : GenseeSite.read(new FileInputStream(new File(source)));
                    replay = new JSONObject(new String(bytes, "UTF-8"));
                } catch (Exception e) {
                    replay = null;
                }
                final JSONObject opened = replay;
                GenseeSite.onMain(new Runnable() {
                    @Override
                    public void run() {
                        opened(opened);
                    }
                });
            }
        }).start();
    }

    private void opened(JSONObject replay) {
        if (listener == null) {
            return;
        }
        List<DocInfo> docs = new ArrayList<>();
        try {
            JSONArray docArray = replay.getJSONArray("docs");
            for (int i = 0; i < docArray.length(); i++) {
                JSONObject d = docArray.getJSONObject(i);
                DocInfo doc = new DocInfo(d.getString("id"), d.getString("name"), 0);
                JSONArray pages = d.getJSONArray("pages");
                for (int j = 0; j < pages.length(); j++) {
                    doc.getPages().add(new PageInfo(pages.getJSONObject(j).getString("title"), pages.getJSONObject(j).getInt("ts")));
                    pageTimes.add(pages.getJSONObject(j).getInt("ts"));
                }
                docs.add(doc);
            }
            duration = replay.getInt("duration");
        } catch (Exception e) {
            listener.onError(ERR_PLAY);
            return;
        }
        listener.onInit(0, true, duration, docs);
    }

    public void pause() {
        if (duration >= 0 && listener != null) {
            listener.onPlayPause();
        }
    }

    public void resume() {
        if (duration >= 0 && listener != null) {
            listener.onPlayResume();
        }
    }

    /** Moves to position (ms, kept within the replay). */
    public void seekTo(int position) {
        if (duration < 0 || listener == null) {
            return;
        }
        int at = Math.max(0, Math.min(position, duration));
        int page = -1;
        for (int time : pageTimes) {
            page = time <= at ? Math.max(page, time) : page;
        }
        listener.onSeek(at);
        if (page >= 0) {
            listener.onPageSize(page, pageTimes.size(), 0);
        }
    }

    /**
     * Sets the replay speed; the second argument is the SDK's completion handle, which the app
     * leaves null.
     */
    public void setSpeed(PlaySpeed speed, Object handle) {
        this.speed = speed;
    }

    public void stop() {
        duration = -1;
    }

    public void release() {
        duration = -1;
        listener = null;
    }
}
