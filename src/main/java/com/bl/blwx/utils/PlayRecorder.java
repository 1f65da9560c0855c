package com.bl.blwx.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Counts the seconds a video or live class is watched: while started it ticks once a second on the
 * main thread and tells its listener the count so far (the screens report progress every 30).
 */
public class PlayRecorder {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnTimerTickListener listener;
    private int count;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            count++;
            if (listener != null) {
                listener.onTick(count);
            }
            handler.postDelayed(this, 1000);
        }
    };

    public void setOnTimerTickListener(OnTimerTickListener listener) {
        this.listener = listener;
    }

    /**
     * The same as setOnTimerTickListener.
     */
    public void setListener(OnTimerTickListener listener) {
        setOnTimerTickListener(listener);
    }

    /**
     * Starts ticking, counting on from the current count; does nothing while running.
     */
    public void start() {
        if (!running) {
            running = true;
            handler.postDelayed(tick, 1000);
        }
    }

    /**
     * Stops ticking and sets the count back to 0, so the next start counts from the beginning.
     */
    public void stop() {
        running = false;
        handler.removeCallbacks(tick);
        count = 0;
    }

    /**
     * Sets the count back to 0 without stopping.
     */
    public void reset() {
        count = 0;
    }

    /**
     * Stops for good and forgets the listener.
     */
    public void release() {
        stop();
        listener = null;
    }

    /**
     * One tick, with the seconds counted since start. The screens take it under different names;
     * onTick passes it to each of them.
     */
    public interface OnTimerTickListener {
        default void onTick(int count) {
            onPlayingTick(count);
            onPeriodicReport(count);
            reportWatchProgress(count);
        }

        default void onPlayingTick(int count) {
        }

        default void onPeriodicReport(int count) {
        }

        default void reportWatchProgress(int count) {
        }
    }
}
