// Plain stand-in for the Gensee live/replay SDK (com.gensee, not served by any registry): it decodes and
// plays nothing and reports through the same callbacks; only the members the app uses.
package com.gensee.entity;

/**
 * A chat message in a live room.
 */
public class ChatMsg {

    private final String content;
    private final String sender;
    private final int senderRole;

    public ChatMsg(String content, String sender, int senderRole) {
        this.content = content;
        this.sender = sender;
        this.senderRole = senderRole;
    }

    public String getContent() {
        return content;
    }

    public String getSender() {
        return sender;
    }

    public int getSenderRole() {
        return senderRole;
    }
}
