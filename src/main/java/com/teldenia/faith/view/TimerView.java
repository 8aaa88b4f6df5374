package com.teldenia.faith.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Text that counts down: start(from, step, interval) shows from + "s", lowers it by step every
 * interval ms and puts the original text back when it reaches 0. Clicks are left to the caller.
 */
public class TimerView extends TextView {

    private CharSequence origin;
    private long value;
    private int step;
    private int interval;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (value <= 0) {
                running = false;
                setText(origin);
                return;
            }
            setText(value + "s");
            value -= step;
            postDelayed(this, interval);
        }
    };

    public TimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start(long from, int step, int interval) {
        removeCallbacks(tick);
        if (!running)
            origin = getText();
        this.value = from;
        this.step = step;
        this.interval = interval;
        running = true;
        tick.run();
    }

    public boolean running() {
        return running;
    }
}
