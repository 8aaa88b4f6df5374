package com.melteto.ods;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.support.v4.view.ViewPager;

import com.melteto.ods.activity.main.LauncherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start: launches the app against the backend replacement and prints the screen it reaches. */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() {
        Harness.server();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity launcher = Harness.launch(LauncherActivity.class, null);
        // a first install shows the guide: turn to its last page and take its entry control
        ViewPager guide = launcher.findViewById(R.id.looper);
        if (guide != null) {
            guide.setCurrentItem(guide.getAdapter().getCount() - 1);
            Harness.click(launcher, R.id.entry);
        } else {
            Harness.idleFor(6000);
        }
        Activity main = Harness.next(launcher);
        System.out.println("== " + main.getClass().getName());
        System.out.print(Harness.texts(main.getWindow().getDecorView()));
    }
}
