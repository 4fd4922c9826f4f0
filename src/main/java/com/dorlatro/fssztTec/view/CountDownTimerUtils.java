package com.dorlatro.fssztTec.view;

import android.app.Activity;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Counts down on the "get code" button: it is disabled and shows the seconds left, then reads
 * "重新获取" and can be tapped again.
 */
public class CountDownTimerUtils extends CountDownTimer {
    private final TextView button;
    private final boolean grayWhileCounting;
    private final int color;

    /**
     * With grayWhileCounting the text turns grey during the countdown and gets its colour back at
     * the end.
     */
    public CountDownTimerUtils(Activity activity, TextView button, long millisInFuture, long interval, boolean grayWhileCounting) {
        super(millisInFuture, interval);
        this.button = button;
        this.grayWhileCounting = grayWhileCounting;
        this.color = button.getCurrentTextColor();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setEnabled(false);
        button.setText((millisUntilFinished + 999) / 1000 + "s后重新获取");
        if (grayWhileCounting) button.setTextColor(Color.GRAY);
    }

    @Override
    public void onFinish() {
        button.setEnabled(true);
        button.setText("重新获取");
        button.setTextColor(color);
    }
}
