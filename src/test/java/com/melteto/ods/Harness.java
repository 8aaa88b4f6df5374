package com.melteto.ods;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melteto.ods.activity.main.TokenActivity;
import com.melteto.ods.datasource.DataSource;
import com.melteto.ods.datasource.db.DataBase;
import com.squareup.picasso.Picasso;
import com.teldenia.faith.cache.ElasticCache;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stub.server.Server;

/** Shared by the tests and the start runner: one backend for the JVM, fresh app state per test. */
public final class Harness {
    private static Server server;

    /** Starts the backend once, points the app at it, and clears the app's singletons. */
    public static Server server() {
        if (server == null) {
            try {
                server = Server.start(0);
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
            System.setProperty("ods.host", server.url());
        }
        try {
            server.reset();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        for (Class<?> c : new Class<?>[]{DataSource.class, DataBase.class, ElasticCache.class, Picasso.class}) {
            clearStatics(c);
        }
        // Requests run where they are subscribed; results still reach the paused main looper.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxJavaPlugins.setComputationSchedulerHandler(s -> Schedulers.trampoline());
        return server;
    }

    /** The user agreement is accepted, so the main screen opens no agreement screen. */
    public static void agreed() {
        RuntimeEnvironment.getApplication().getSharedPreferences("userAgreement", 0).edit()
                .putBoolean("isAgree", true).commit();
    }

    /** Logs in through the login screen, in designer mode when asked, as a user would. */
    public static void login(String mobile, boolean designer) {
        Activity a = launch(TokenActivity.class, null);
        if (designer) click(a, R.id.nav);
        click(a, R.id.agree);
        type(a, R.id.mobile, mobile);
        type(a, R.id.password, "123456");
        click(a, R.id.login);
        if (!a.isFinishing()) throw new AssertionError("not logged in: " + mobile);
    }

    public static <A extends Activity> A launch(Class<A> type, Intent intent) {
        A activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** Starts what the activity last started, as the system would. */
    public static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) throw new AssertionError("nothing started from " + from);
        try {
            return launch(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Waits (bounded) for work of other threads; the simulated clock runs meanwhile, as their delayed messages need. */
    public static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idleFor(20);
            if (done.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Scrolls a list to its end as a user would, again if a layout stopped it short, until it comes
     * to rest there, which asks for the next page.
     */
    public static void scrollToEnd(RecyclerView list) {
        int count = list.getAdapter().getItemCount();
        for (int i = 0; i < 5; i++) {
            list.smoothScrollToPosition(count - 1);
            idleFor(3000);
            if (list.getAdapter().getItemCount() != count || !list.canScrollVertically(1)) return;
        }
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** The visible texts under a view, one per line. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }

    private static void clearStatics(Class<?> type) {
        for (Field field : type.getDeclaredFields()) {
            if (java.lang.reflect.Modifier.isStatic(field.getModifiers()) && field.getType() == type) {
                try {
                    field.setAccessible(true);
                    field.set(null, null);
                } catch (IllegalAccessException e) {
                    throw new AssertionError(e);
                }
            }
        }
    }

    private Harness() {
    }
}
