package com.bl.blwx.httpbean;

/**
 * One line of the live chat: the sender's role (50 for the member's own lines), name and message.
 */
public class ChatItemBeen {

    private int chatType;
    private String chatName;
    private String chatMessage;

    public ChatItemBeen(int chatType, String chatName, String chatMessage) {
        this.chatType = chatType;
        this.chatName = chatName;
        this.chatMessage = chatMessage;
    }

    public int getChatType() {
        return chatType;
    }

    public String getChatName() {
        return chatName;
    }

    public String getChatMessage() {
        return chatMessage;
    }
}
