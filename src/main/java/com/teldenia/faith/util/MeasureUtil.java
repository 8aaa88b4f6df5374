/*
 * Converts dp and sp to whole pixels and reads the system status bar height.
 */
package com.teldenia.faith.util;

import android.content.Context;
import android.content.res.Resources;

public class MeasureUtil {

    /**
     * 0 when the system defines no status_bar_height.
     */
    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id == 0 ? 0 : resources.getDimensionPixelSize(id);
    }

    public static int dp2px(Context context, int dp) {
        // Adding 0.5 before the cast rounds to nearest: 10dp at density 2.625 gives 26.25 + 0.5,
        // which truncates to 26.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int sp2px(Context context, int sp) {
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
