/*
 * Base for the app's screens. It wires each activity to a scene, a DataSource and the shared
 * ElasticCache, and acts as the RxJava observer for every request it starts. Requests run on the
 * io scheduler and are delivered on the main thread to onSuccess, which dispatches by Result code.
 * With a handler name, the payload is passed by reflection to the public method of that name on
 * the concrete subclass. Each subscription's Disposable is kept and disposed in onDestroy, and the
 * Controller callbacks are no-ops or simple defaults for subclasses to override.
 */
package com.melteto.ods.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.teldenia.faith.Activity;
import com.teldenia.faith.cache.ElasticCache;
import com.melteto.ods.ActivityManager;
import com.melteto.ods.activity.main.TokenActivity;
import com.melteto.ods.config.Constant;
import com.melteto.ods.controller.Controller;
import com.melteto.ods.datasource.DataSource;
import com.melteto.ods.domain.Result;
import com.melteto.ods.scene.BaseScene;
import com.melteto.ods.util.CustomException;

import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseActivity<T extends BaseScene> extends Activity<T> implements Controller, MaybeObserver<Result> {

    protected int type;
    protected ElasticCache database;
    protected DataSource dataSource;
    /**
     * Disposables of live subscriptions, added in onSubscribe and emptied by unsubscribe.
     */
    private List<Disposable> disposables = new ArrayList<>();

    @Override
    protected void initialize(Bundle savedInstanceState) {
        dataSource = DataSource.getInstance(getApplicationContext());
        database = ElasticCache.get();
        // type is 0 unless a subclass sets it before this runs.
        toggle(type);
        ActivityManager.getInstance().add(this);
    }

    @Override
    protected void onDestroy() {
        // Disposes pending requests before teardown so no reply reaches the scene afterwards.
        unsubscribe();
        super.onDestroy();
        ActivityManager.getInstance().finish(this);
    }

    /**
     * Returns an empty string rather than null when no token is stored, so requests can pass it
     * directly.
     */
    public String getToken() {
        String token = database.get("token");
        if (token == null) {
            return "";
        }
        return token;
    }

    public String getMobile() {
        String mobile = database.get("mobile");
        if (mobile == null) {
            return "";
        }
        return mobile;
    }

    @Override
    public void _submit(Object... args) {

    }

    @Override
    public void back() {
        finish();
    }

    @Override
    public void load() {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void submit(String... args) {

    }

    @Override
    public void startActivity(Class<?> clazz) {
        startActivity(new Intent(BaseActivity.this, clazz));
    }

    @Override
    public void submit(int requestCode, String... args) {
        // The request code is dropped; subclasses that need it override this method.
        submit(args);
    }

    @Override
    public void toggle(int type) {
        super.toggle(type);
    }

    protected void subscribe(Maybe... maybes) {
        subscribe(true, maybes);
    }

    /**
     * Each Maybe runs on the io scheduler and reports to this activity on the main thread; the
     * loading indicator is shown after all of them are subscribed.
     */
    protected void subscribe(boolean loading, Maybe... maybes) {
        for (Maybe maybe : maybes) {
            maybe.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this);
        }
        if (loading) {
            scene.loading();
        }
    }

    /**
     * Pairs the value with the handler name into a Result of code 1; an empty Maybe yields no
     * Result and goes to onComplete.
     */
    protected <V> void subscribe(Maybe<V> maybe, final String handler) {
        maybe.subscribeOn(Schedulers.io())
                .zipWith(Maybe.just(handler), new BiFunction<V, String, Result>() {
                    @Override
                    public Result apply(V v, String s) throws Exception {
                        return new Result<>(v, 1, s);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this);
    }

    protected void unsubscribe() {
        int size = disposables.size();
        for (int index = 0; index < size; index++) {
            Disposable disposable = disposables.get(index);
            if (!disposable.isDisposed()) {
                disposable.dispose();
            }
        }
        disposables.clear();
    }

    @Override
    public void onComplete() {
        scene.finishRefresh();
    }

    @Override
    public void onError(Throwable e) {
        try {
            // Hands the error to the global RxJava handler; if that handler throws, its message is
            // only logged.
            RxJavaPlugins.getErrorHandler().accept(e);
        } catch (Exception ex) {
            Log.i(toString(), ex.getMessage());
        }
        scene.finishRefresh();
    }

    @Override
    public void onSuccess(Result result) {
        if (result != null) {
            switch (result.getCode()) {
                case 1:
                    String handler = result.getHandler();
                    // A null handler returns at once and skips the finishRefresh call below.
                    if (handler == null) return;
                    Object data = result.getData();
                    try {
                        if (data == null || data instanceof com.melteto.ods.domain.Void) {
                            // getMethod finds public methods only and needs the exact runtime
                            // class, so a handler taking List misses an ArrayList payload and the
                            // failure is only logged.
                            getClass().getMethod(handler).invoke(BaseActivity.this);
                        } else {
                            getClass().getMethod(handler, data.getClass()).invoke(BaseActivity.this, data);
                        }
                        // A non-empty list payload tells the scene that more can be loaded.
                        if (data instanceof List && ((List) data).size() > 0) scene.canLoad();
                    } catch (Exception e) {
                        Log.i(Constant.TAG, handler, e);
                    }
                    break;
                case -1:
                    // Code -1 opens the login screen.
                    startActivity(TokenActivity.class);
                    break;
                default:
                    // Any other code becomes an error; for example, code 0 with a message goes
                    // through onError.
                    if (result.getMsg() != null) onError(new CustomException(result.getMsg()));
                    break;
            }
        }
        scene.finishRefresh();
    }

    @Override
    public void onSubscribe(Disposable d) {
        // A reply subscribed after destruction is disposed at once instead of being kept.
        if (isDestroyed()) {
            d.dispose();
        } else {
            disposables.add(d);
        }
    }

}
