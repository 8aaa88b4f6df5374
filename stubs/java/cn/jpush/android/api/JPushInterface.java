// Stand-in for the push service library: no push server, and push is never stopped; it keeps the running state, the
// notification number and the alias the app sets, readable through the static getters.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    private static boolean running;
    private static int latestNotificationNumber;
    private static String alias;

    public static void setDebugMode(boolean debug) {
    }

    public static boolean isPushStopped(Context context) {
        return false;
    }

    public static void resumePush(Context context) {
        running = true;
    }

    public static void init(Context context) {
        running = true;
    }

    public static void setLatestNotificationNumber(Context context, int number) {
        latestNotificationNumber = number;
    }

    public static void setAlias(Context context, String alias, TagAliasCallback callback) {
        JPushInterface.alias = alias;
        callback.gotResult(0, alias, null);
    }

    public static boolean isRunning() {
        return running;
    }

    public static int getLatestNotificationNumber() {
        return latestNotificationNumber;
    }

    public static String getAlias() {
        return alias;
    }
}
