// Plain stand-in for the Umeng push SDK's tag manager (not served by any registry): the device's
// tags are kept in memory instead of on the push server.
package com.umeng.message.tag;

import com.umeng.message.common.inter.ITagManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class TagManager {

    public interface TCallBack {
        void onMessage(boolean isSuccess, ITagManager.Result result);
    }

    public interface TagListCallBack {
        void onMessage(boolean isSuccess, List<String> result);
    }

    private final Set<String> tags = new LinkedHashSet<>();

    public synchronized void addTags(TCallBack callBack, String... names) {
        tags.addAll(Arrays.asList(names));
        callBack.onMessage(true, new ITagManager.Result());
    }

    public synchronized void deleteTags(TCallBack callBack, String... names) {
        tags.removeAll(Arrays.asList(names));
        callBack.onMessage(true, new ITagManager.Result());
    }

    public synchronized void getTags(TagListCallBack callBack) {
        callBack.onMessage(true, new ArrayList<>(tags));
    }
}
