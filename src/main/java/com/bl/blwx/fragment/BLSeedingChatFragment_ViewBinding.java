/*
 * Sets the list view field of BLSeedingChatFragment from the view with id list_view_chat under the
 * given root, failing if it is missing or of the wrong type. unbind clears that field again.
 */
package com.bl.blwx.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bl.blwx.R;

public class BLSeedingChatFragment_ViewBinding implements Unbinder {
    private BLSeedingChatFragment target;

    public BLSeedingChatFragment_ViewBinding(BLSeedingChatFragment target, View source) {
        this.target = target;

        target.listViewChat = Utils.findRequiredViewAsType(source, R.id.list_view_chat, "field 'listViewChat'", ListView.class);
    }

    @Override
    public void unbind() {
        BLSeedingChatFragment target = this.target;
        // The first call nulls target, so calling unbind twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listViewChat = null;
    }
}
