// Stand-in for the navigation SDK's count-down timer: counts 10 s down on the main thread, ticking each second, then finishes; cancel stops it.
package com.baidu.navisdk.ui.util;

import android.os.CountDownTimer;

public abstract class BNCountDownTimer {
    private static final long DURATION_MS = 10000;
    private static final long TICK_MS = 1000;

    private final CountDownTimer timer = new CountDownTimer(DURATION_MS, TICK_MS) {
        @Override
        public void onTick(long millisUntilFinished) {
            BNCountDownTimer.this.onTick(millisUntilFinished);
        }

        @Override
        public void onFinish() {
            BNCountDownTimer.this.onFinish();
        }
    };

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();

    public void start() {
        timer.start();
    }

    public void cancel() {
        timer.cancel();
    }
}
