/*
 * Send-again button that counts down once per second through a Handler, showing "Ns后点击" in grey
 * while disabled, then re-enables in red as "重新发送". countDown() starts the ticks, resume() ends
 * them, and detaching from the window removes the pending tick.
 */
package com.zalvevio.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class CountDownTextView extends AppCompatTextView {
    private final static int DEFAULT_COUNT_TIME = 60;

    private int countDownTime = DEFAULT_COUNT_TIME;
    /**
     * Starts at 60; resume() later resets countDown from countDownTime, which is 60 until
     * setCountDownTime is called.
     */
    private int countDown = DEFAULT_COUNT_TIME;
    /**
     * Set by resume(); a tick already posted sees it and stops without rescheduling.
     */
    private boolean isResume = false;

    public CountDownTextView(Context context) {
        super(context);
    }

    public CountDownTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CountDownTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The Handler is tied to the thread that builds the view, so ticks run there.
     */
    private Handler handler = new Handler();
    private Runnable runnable = new Runnable() {
        @SuppressLint("SetTextI18n")
        @Override
        public void run() {
            if (isResume) {
                return;
            }
            // The value is decremented before it is shown. Starting from 60, the first tick after
            // 1s shows "59s后点击", the tick at 60s shows "0s后点击", and the tick at 61s calls
            // resume().
            if (countDown != 0) {
                countDown--;
                CountDownTextView.this.setText(countDown + "s后点击");
                CountDownTextView.this.setTextColor(0xffb2b2b2);
                handler.postDelayed(this, 1000);
            } else {
                resume();
            }
        }
    };

    /**
     * 开始倒计时
     */
    public void countDown() {
        isResume = false;
        this.setEnabled(false);
        // The first tick is delayed by one second, so the start label stays until then.
        handler.postDelayed(runnable, 1000L);
    }

    /**
     * 结束倒计时
     */
    public void resume() {
        // Resets countDown to countDownTime so the next countDown() starts from the full time
        // again.
        isResume = true;
        CountDownTextView.this.setText("重新发送");
        CountDownTextView.this.setEnabled(true);
        CountDownTextView.this.setTextColor(0xfffa2a3b);
        countDown = countDownTime;
    }


    /**
     * 设置倒计时秒数
     *
     * @param countDownTime
     */
    public void setCountDownTime(int countDownTime) {
        this.countDownTime = countDownTime;
        // countDown is reset too, so the new value applies to the next run even before resume().
        countDown = countDownTime;
    }


    @Override
    protected void onDetachedFromWindow() {
        // Removing the pending runnable stops ticks from updating a view that is no longer
        // attached.
        super.onDetachedFromWindow();
        /**
         * 终止倒计时操作
         */
        handler.removeCallbacks(runnable);
    }
}
