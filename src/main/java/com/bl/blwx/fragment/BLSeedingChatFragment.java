/*
 * Shows chat messages in a ListView backed by a list the caller can share through the constructor.
 * It also reports visibility changes of the page to an optional VisibilityListener. Callers add to
 * that list and then call refreshChat, which redraws the list and scrolls to the last message.
 */
package com.bl.blwx.fragment;

import android.widget.ListView;

import butterknife.BindView;

import com.bl.blwx.R;
import com.bl.blwx.adapter.ChatAdapter;
import com.bl.blwx.listener.VisibilityListener;
import com.bl.blwx.httpbean.ChatItemBeen;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天
 */

public class BLSeedingChatFragment extends BaseFragment {
    @BindView(R.id.list_view_chat)
    ListView listViewChat;

    private ChatAdapter adapter;
    //聊天列表数据
    private List<ChatItemBeen> chatItems;
    public VisibilityListener chatListener;
    public boolean visibleToUser = false;

    public BLSeedingChatFragment(List<ChatItemBeen> messages) {
        // The caller's list is kept by reference, so messages the caller adds later appear after
        // refreshChat.
        chatItems = messages;
    }

    public BLSeedingChatFragment() {
        chatItems = new ArrayList<>();
    }

    @Override
    public void initViews() {
        adapter = new ChatAdapter(chatItems, getContext());
        listViewChat.setAdapter(adapter);
        // Jumps to the newest message, which is the last row.
        listViewChat.setSelection(adapter.getCount()-1);
    }

    public void refreshChat() {
        // Valid only after initViews, because the adapter is created there.
        adapter.notifyDataSetChanged();
        listViewChat.setSelection(adapter.getCount()-1);
    }

    public boolean isVisibleToUser() {
        return visibleToUser;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visibleToUser = isVisibleToUser;
        // The listener is optional; without one, only visibleToUser is updated.
        if(chatListener != null) {
            chatListener.onVisibilityChanged(isVisibleToUser);
        }
    }

    public void setChatListener(VisibilityListener chatListener) {
        this.chatListener = chatListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_chat;
    }
}
