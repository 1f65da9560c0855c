// Plain stand-in for the Gensee live/replay SDK (com.gensee, not served by any registry): it decodes and
// plays nothing and reports through the same callbacks; only the members the app uses.
package com.gensee.player;

/**
 * Question-and-answer events of a live room.
 */
public interface OnQaListener {
    void onQa(String qaId, String optionId, String nickName, String pic, String question, String answer,
              int status, int optionCount, long time, boolean isTeacher);

    void onQaMute(boolean mute);

    void onRoomMute(boolean mute);
}
