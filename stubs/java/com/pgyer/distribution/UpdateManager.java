// Stand-in for the app-distribution service: there is never a newer version; it counts the checks for tests.
package com.pgyer.distribution;

import android.app.Activity;

public class UpdateManager {
    private static int checks;

    public static void check(Activity activity, UpdateListener listener) {
        checks++;
        listener.onNoUpdate();
    }

    public static int getCheckCount() {
        return checks;
    }
}
