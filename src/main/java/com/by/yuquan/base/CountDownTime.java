package com.by.yuquan.base;

import android.os.Handler;

/**
 * The SMS code button's countdown: execute() once when it starts, then a message each second on the
 * handler, what 0 with the seconds left in arg1, and what 1 when it is over. A start while it runs
 * is ignored.
 */
public class CountDownTime {
    public static final int SECONDS = 60;
    private Handler handler;
    private int left;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            left--;
            if (left > 0) {
                handler.sendMessage(handler.obtainMessage(0, left, 0));
                handler.postDelayed(this, 1000);
            } else {
                running = false;
                handler.sendEmptyMessage(1);
            }
        }
    };

    public interface OnExecuteChangeListerner {
        void execute();
    }

    public void start(Handler handler, OnExecuteChangeListerner listener) {
        if (running) {
            return;
        }
        running = true;
        this.handler = handler;
        left = SECONDS;
        listener.execute();
        handler.sendMessage(handler.obtainMessage(0, left, 0));
        handler.postDelayed(tick, 1000);
    }

    public void stop() {
        if (handler != null) {
            handler.removeCallbacks(tick);
        }
        running = false;
    }
}
