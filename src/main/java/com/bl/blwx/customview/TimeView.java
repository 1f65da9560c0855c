/*
 * Text view that runs three one-second timers by posting Runnables to itself: a resend countdown,
 * an exam countdown and a count-up. Each shows its value as text and is stopped through
 * removeCallbacks. remainingSeconds is shared by the countdown and the count-up, and
 * elapsedSeconds grows on every tick of either. OnFinishListener gets time-up and ten-minutes-left
 * events, from the countdown only.
 */
package com.bl.blwx.customview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.bl.blwx.utils.TimeFormat;

public class TimeView extends AppCompatTextView {

    private int remainingSeconds; // 剩余倒计时
    private int totalSeconds; // 总时间
    /**
     * The start methods never reset this value, so it keeps adding up across runs of this view.
     */
    public int elapsedSeconds; // 已用的时间

    private int resendCountdown; // 重新发送的倒计时时间
    private TimeView.OnFinishListener onFinishListener;

    public TimeView(Context context) {
        super(context);
    }

    public TimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 重新发送倒计时
     */
    private Runnable resendRunnable = new Runnable() {

        @Override
        public void run() {
            // The check comes before the decrement, so startResendCountdown(2) shows "1s", then
            // "0s", then the resend text. That is N+1 ticks before the view becomes clickable
            // again.
            if (resendCountdown == 0) {
                setText("重新发送");
                setClickable(true);
            } else {
                resendCountdown--;
                setText(resendCountdown + "s");

                //延时1s再执行该任务
                TimeView.this.postDelayed(resendRunnable, 1000);
            }
        }
    };

    /**
     * 开始重新发送倒计时
     *
     * @param resendTime 重新发送的倒计时时间
     */
    public void startResendCountdown(int resendTime) {
        resendCountdown = resendTime;
        // The view is not clickable while counting; the runnable restores it at zero.
        setClickable(false);
        postDelayed(resendRunnable, 1000);
    }

    /**
     * 倒计时
     */
    private Runnable countdownRunnable = new Runnable() {

        @Override
        public void run() {
            remainingSeconds--;
            elapsedSeconds++;
            TimeView.this.setText(TimeFormat.formatTime(remainingSeconds));
            // Posting stops at zero or below, so onTimeUp fires once per run; a run that starts
            // with 1 second left ends after one tick. The ten-minute event needs exactly 600, so
            // it fires once, as the count passes through that value.
            if (remainingSeconds <= 0) {
                if(onFinishListener != null) {
                    onFinishListener.onTimeUp();
                }
            } else {
                //剩余10分钟弹窗提示
                if(remainingSeconds == 600){
                    if(onFinishListener != null) {
                        onFinishListener.onTenMinutesLeft();
                    }
                }
                //延时1s再执行该任务
                TimeView.this.postDelayed(this, 1000);
            }
        }
    };

    /**
     * 倒计时更新
     *
     * @param time 倒计时时间
     */
    public void startCountdown(int time, int position) {
        totalSeconds = time;
        // position is the time already used; e.g. startCountdown(3600, 100) shows 3500, and
        // getTime() then returns 100.
        remainingSeconds = time - position;
        setText(TimeFormat.formatTime(remainingSeconds));
        postDelayed(countdownRunnable, 1000);
    }

    /**
     * 正计时
     */
    private Runnable countUpRunnable = new Runnable() {

        @Override
        public void run() {
            remainingSeconds++;
            elapsedSeconds++;
            TimeView.this.setText(TimeFormat.formatTime(remainingSeconds));
            //延时1s
            TimeView.this.postDelayed(this, 1000);
        }
    };

    /**
     * 正计时更新
     */
    public void startCountUp(int time) {
        // No setText here, so the old text stays until the first tick one second later;
        // totalSeconds is left untouched.
        remainingSeconds = time;
        postDelayed(countUpRunnable, 1000);
    }

    /**
     * 暂停时间
     */
    public void stopCountdown() {
        if (countdownRunnable != null) {
            removeCallbacks(countdownRunnable);
        }
        if (countUpRunnable != null) {
            removeCallbacks(countUpRunnable);
        }
    }

    /**
     * 获取已用时间
     */
    public int getmYongShiTime() {
        return elapsedSeconds;
    }

    public int getTime() {
        return totalSeconds - remainingSeconds;
    }

    /**
     * 恢复计时
     *
     * @param type 1 为倒计时，0 为正计时
     */
    public void resume(int type) {
        // Call only after stopCountdown. Posting while a tick is still queued starts a second
        // chain, and the time then moves twice per second. Any other type posts nothing.
        if (type == 1) {
            if (countdownRunnable != null) {
                postDelayed(countdownRunnable, 1000);
            }
        } else if (type == 0) {
            if (countUpRunnable != null) {
                postDelayed(countUpRunnable, 1000);
            }
        }
    }

    /**
     * 获取已用时间
     */
    public int getSpendTime() {
        return totalSeconds - remainingSeconds;
    }

    /**
     * 停止所有任务
     */
    public void stopAll() {
        if (null != resendRunnable) {
            removeCallbacks(resendRunnable);
        }
        if (countdownRunnable != null) {
            removeCallbacks(countdownRunnable);
        }
        if (countUpRunnable != null) {
            removeCallbacks(countUpRunnable);
        }
    }

    // 对外开开放的接口
    public interface OnFinishListener {
        void onTimeUp();
        void onTenMinutesLeft();
    }

    public void setOnFinishListener(TimeView.OnFinishListener listener) {
        onFinishListener = listener;
    }
}
