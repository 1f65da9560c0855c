// Plain stand-in for the Gensee live/replay SDK (com.gensee, not served by any registry): it decodes and
// plays nothing and reports through the same callbacks; only the members the app uses.
package com.gensee.entity;

/**
 * The details of a replay: id, times (ms), duration (ms) and size in bytes.
 */
public class VodObject {

    private final String vodId;
    private final long startTime;
    private final long endTime;
    private final long duration;
    private final long storage;

    public VodObject(String vodId, long startTime, long endTime, long duration, long storage) {
        this.vodId = vodId;
        this.startTime = startTime;
        this.endTime = endTime;
        this.duration = duration;
        this.storage = storage;
    }

    public String getVodId() {
        return vodId;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getDuration() {
        return duration;
    }

    public long getStorage() {
        return storage;
    }
}
