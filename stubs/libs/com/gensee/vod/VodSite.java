// Plain stand-in for the Gensee live/replay SDK (com.gensee, not served by any registry): it joins and
// plays nothing and reports through the same callbacks; only the members the app uses.
package com.gensee.vod;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.gensee.entity.ChatMsg;
import com.gensee.entity.InitParam;
import com.gensee.entity.QAMsg;
import com.gensee.entity.VodObject;

import java.util.List;

/**
 * Looks a replay up on its Gensee site. No site can be reached here: every request is answered, on
 * the main thread, with onVodErr(ERR_SITE_UNAVAILABLE).
 */
public class VodSite {

    public static final int ERR_SITE_UNAVAILABLE = -103;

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

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnVodListener listener;

    public VodSite(Context context) {
    }

    public void setVodListener(OnVodListener listener) {
        this.listener = listener;
    }

    public void getVodObject(InitParam initParam) {
        reportError();
    }

    public void getVodDetail(String vodId) {
        reportError();
    }

    private void reportError() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onVodErr(ERR_SITE_UNAVAILABLE);
                }
            }
        });
    }
}
