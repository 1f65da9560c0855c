// Plain stand-in for the Gensee live/replay SDK (com.gensee, not served by any registry): it decodes and
// plays nothing and reports through the same callbacks; only the members the app uses.
package com.gensee.vod;

import android.content.Context;

import com.gensee.common.GenseeSite;
import com.gensee.entity.ChatMsg;
import com.gensee.entity.InitParam;
import com.gensee.entity.QAMsg;
import com.gensee.entity.VodObject;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Looks a replay up on its Gensee site, answering on the main thread: onVodObject(vod id), or
 * onVodErr: -107 incomplete parameters, 15 no such replay (or none yet), 16 wrong password, -103
 * site unavailable. getVodDetail then gives its times, length and size.
 */
public class VodSite {

    public static final int ERR_INVALID_PARAMS = -107;
    public static final int ERR_SITE_UNAVAILABLE = -103;
    public static final int ERR_VOD_NOT_FOUND = 15;
    public static final int ERR_VOD_PASSWORD = 16;

    /**
     * Answers to VodSite requests.
     */
    public interface OnVodListener {
        void onVodObject(String vodId);

        void onVodDetail(VodObject object);

        void onChatHistory(String vodId, List<ChatMsg> chatMsgList, int notice, boolean hasDone);

        void onQaHistory(String vodId, List<QAMsg> qaMsgList, int notice, boolean hasDone);

        void onVodErr(int errCode);
    }

    private OnVodListener listener;

    public VodSite(Context context) {
    }

    public void setVodListener(OnVodListener listener) {
        this.listener = listener;
    }

    public void getVodObject(final InitParam initParam) {
        if (!GenseeSite.complete(initParam)) {
            GenseeSite.onMain(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onVodErr(ERR_INVALID_PARAMS);
                    }
                }
            });
            return;
        }
        GenseeSite.ask(GenseeSite.url(initParam, "vod"), null, new GenseeSite.Answer() {
            @Override
            public void on(int status, String body) {
                try {
                    JSONObject vod = new JSONObject(body);
                    String vodId = vod.getString("vod_id");
                    vod.put("url", GenseeSite.base(initParam) + "/gensee/replay/" + vodId);
                    GenseeSite.REPLAYS.put(vodId, vod);
                    if (listener != null) {
                        listener.onVodObject(vodId);
                    }
                } catch (JSONException e) {
                    if (listener != null) {
                        listener.onVodErr(status == 404 ? ERR_VOD_NOT_FOUND : status == 403 ? ERR_VOD_PASSWORD : ERR_SITE_UNAVAILABLE);
                    }
                }
            }
        });
    }

    public void getVodDetail(final String vodId) {
        GenseeSite.onMain(new Runnable() {
            @Override
            public void run() {
                JSONObject vod = GenseeSite.REPLAYS.get(vodId);
                if (listener != null) {
                    listener.onVodDetail(vod == null ? null : new VodObject(vodId, vod.optLong("start"), vod.optLong("end"),
                            vod.optLong("duration"), vod.optLong("storage")));
                }
            }
        });
    }
}
