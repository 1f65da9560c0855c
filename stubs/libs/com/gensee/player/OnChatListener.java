// Plain stand-in for the Gensee live/replay SDK (com.gensee, not served by any registry): it decodes and
// plays nothing and reports through the same callbacks; only the members the app uses.
package com.gensee.player;

import com.gensee.entity.ChatMsg;

/**
 * Chat events of a live room.
 */
public interface OnChatListener {
    void onChatWithPerson(ChatMsg chatMsg);

    void onChatWithPublic(ChatMsg chatMsg);

    void onChatcensor(String type, String id);

    void onPublish(boolean publish);

    void onMute(boolean mute);

    void onRoomMute(boolean mute);

    void onStuPriChat(boolean enable);

    void onReconnection();
}
