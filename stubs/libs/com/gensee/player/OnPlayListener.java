// Plain stand-in for the Gensee live/replay SDK (com.gensee, not served by any registry): it decodes and
// plays nothing and reports through the same callbacks; only the members the app uses.
package com.gensee.player;

import com.gensee.entity.BroadCastMsg;
import com.gensee.entity.LiveInfo;
import com.gensee.entity.PayInfo;
import com.gensee.entity.PingEntity;
import com.gensee.entity.RewardResult;
import com.gensee.routine.UserInfo;

import java.util.List;

/**
 * Events of a joined live room. onJoin reports the join result (6 joined, 7 joining, 8 or 10 no
 * connection, 11 not started, 12 room full).
 */
public interface OnPlayListener {
    void onJoin(int result);

    void onLeave(int reason);

    void onErr(int error);

    void onFailure(String msg);

    void onNoticeMessage(String msg);

    void onUserJoin(UserInfo userInfo);

    void onUserLeave(UserInfo userInfo);

    void onUserUpdate(UserInfo userInfo);

    void onGetUserInfo(UserInfo[] infos);

    void onRosterTotal(int total);

    void onReconnecting();

    void onCaching(boolean cache);

    void onAudioLevel(int level);

    void onCameraNotify(int type);

    void onMicNotify(int type);

    void onDocSwitch(int docType, String docPath);

    void onFileShare(int type, String path, String name);

    void onFileShareDl(int type, String path, String name);

    void onGotoPay(PayInfo payInfo);

    void onHongbaoEnable(boolean enable);

    void onIdcList(List<PingEntity> pings);

    void onInvite(int type, boolean hand);

    void onLiveInfo(LiveInfo liveInfo);

    void onLiveText(String language, String text);

    void onLottery(int status, String userName);

    void onModuleFocus(int flag);

    void onPageSize(int width, int height, int orientation);

    void onPublicMsg(BroadCastMsg broadCastMsg);

    void onPublish(boolean publish);

    void onRedBagTip(RewardResult rewardResult);

    void onRewordEnable(boolean enable, boolean forTeacher);

    void onRollcall(int type);

    void onScreenStatus(boolean isOpen);

    void onSubject(String subject);

    void onThirdVote(String url);

    void onVideoBegin();

    void onVideoDataNotify();

    void onVideoEnd();

    void onVideoSize(int width, int height, boolean isPortrait);
}
