/*
 * Shows a launch countdown on the entry view and leaves the scene through controller.back when the
 * count reaches zero or the view is tapped. run ticks once a second through the handler; resume
 * starts the ticking and pause removes pending ticks.
 */
package com.melteto.ods.scene.main;

import android.os.Handler;

import butterknife.OnClick;

import com.teldenia.faith.RuntimeContext;
import com.melteto.ods.R;
import com.melteto.ods.controller.Controller;
import com.melteto.ods.scene.BaseScene;

public class EnterScene extends BaseScene implements Runnable {

    private Handler handler = new Handler();

    private int second = 5;

    public EnterScene(RuntimeContext context, Controller controller) {
        super(context, controller);
    }

    @Override
    protected void resume() {
        handler.post(this);
    }

    /**
     * The countdown holds while the screen is paused and goes on from the same second on resume.
     */
    @Override
    protected void pause() {
        handler.removeCallbacks(this);
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    protected int getId() {
        return R.layout.avtivity_launcher_entry;
    }

    @OnClick(R.id.entry)
    protected void enter() {
        handler.removeCallbacks(this);
        controller.back();
    }

    @Override
    public void run() {
        if (second != 0) {
            // The count is decremented before it is shown, so the labels run 4 down to 0. The tick
            // after 0 calls enter, about five seconds after the start.
            setText(R.id.entry, Integer.toString(--second) + getString(R.string.entry_timer));
            handler.postDelayed(this, 1000);
        } else {
            enter();
        }
    }
}
