/*
 * Holds one process-wide video audition bean that screens can share: callers set it, read it or
 * its list, and clear it when done.
 */
package com.bl.blwx.data;

import com.bl.blwx.httpbean.BLDetailsClassBean;

import java.util.List;

/**
 * 对象缓存视频试听课列表
 */

public class VideoAuditionCache {

    private static VideoAuditionCache instance;

    private BLDetailsClassBean.DataBean.VideoAuditionBean videoAudition;

    private VideoAuditionCache() {

    }

    /**
     * Creates the single instance lazily. The second null check inside the lock stops two threads
     * that both passed the first check from each creating one.
     */
    public static VideoAuditionCache getInstance() {
        if (instance == null) {
            synchronized (VideoAuditionCache.class) {
                if (instance == null) {
                    instance = new VideoAuditionCache();
                }
            }
        }
        return instance;
    }

    public BLDetailsClassBean.DataBean.VideoAuditionBean getVideoAudition() {
        return videoAudition;
    }

    public void setVideoAudition(BLDetailsClassBean.DataBean.VideoAuditionBean videoAudition) {
        this.videoAudition = videoAudition;
    }

    /**
     * A bean with a non-null list must be set first, or this throws NullPointerException. An empty
     * list is returned as null.
     */
    public List<BLDetailsClassBean.DataBean.VideoAuditionBean.ListBeanX> getListItems() {
        List<BLDetailsClassBean.DataBean.VideoAuditionBean.ListBeanX> list = videoAudition.getList();
        if (list.size() > 0) {
            return list;
        }
        return null;
    }

    public void clear() {
        videoAudition = null;
    }
}
