// Plain stand-in for the Umeng push SDK (not served by any registry): no messages arrive; the
// tags the app sets are kept in memory by TagManager.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.tag.TagManager;

public class PushAgent {

    private static PushAgent instance;
    private final TagManager tagManager = new TagManager();

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void onAppStart() {
    }

    public TagManager getTagManager() {
        return tagManager;
    }
}
