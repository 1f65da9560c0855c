// Plain stand-in for the Gensee live/replay SDK (com.gensee, not served by any registry): it decodes and
// plays nothing and reports through the same callbacks; only the members the app uses.
package com.gensee.entity;

/**
 * One page of a replay document: its title and the replay time (ms) it is shown at.
 */
public class PageInfo {

    private final String title;
    private final int timeStamp;

    public PageInfo(String title, int timeStamp) {
        this.title = title;
        this.timeStamp = timeStamp;
    }

    public String getTitle() {
        return title;
    }

    public int getTimeStamp() {
        return timeStamp;
    }
}
