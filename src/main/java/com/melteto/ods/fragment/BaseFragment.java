/*
 * Base for the app's fragments, acting as both controller and RxJava observer for its scene. A
 * subclass starts Maybe requests through subscribe: each runs on the IO scheduler, and its Result
 * comes back on the main thread to onSuccess. There, code 1 calls by reflection the public method
 * of the subclass named by the result's handler, -1 opens TokenActivity, and any other code goes
 * to onError as a message. Disposables are kept from onSubscribe and disposed in onDestroyView.
 * The static show/hide pair adds or toggles fragments by tag, building a missing one by reflection
 * from its tag.
 */
package com.melteto.ods.fragment;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;

import com.teldenia.faith.Fragment;
import com.teldenia.faith.cache.ElasticCache;
import com.teldenia.faith.util.StringUtil;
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

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class BaseFragment<T extends BaseScene> extends Fragment<T> implements Controller, MaybeObserver<Result> {
    /**
     * Holds this class's package name, com.melteto.ods.fragment, which create() joins with a
     * category and a class name.
     */
    public final static String prefix = BaseFragment.class.getPackage().getName();
    /**
     * Subpackages that create() searches, in order, for a fragment class.
     */
    public final static String[] category = {"main"};

    protected DataSource dataSource;
    protected ElasticCache database;
    /**
     * Filled by onSubscribe and emptied by unsubscribe; every stream subscribed through this
     * fragment ends up here unless the fragment is detached.
     */
    private List<Disposable> disposables = new ArrayList<>();

    @Override
    protected void initialize() {
        dataSource = DataSource.getInstance(getContext().getApplicationContext());
        database = ElasticCache.get();
    }

    @Override
    public void onDestroyView() {
        unsubscribe();
        super.onDestroyView();
    }

    /**
     * Returns an empty string rather than null when no token is cached, so requests always get a
     * non-null value; getMobile does the same for the mobile number.
     */
    public String getToken() {
        String token = database.get("token");
        return token == null ? "" : token;
    }

    public String getMobile() {
        String mobile = database.get("mobile");
        return mobile == null ? "" : mobile;
    }

    @Override
    public void startActivity(Class<?> clazz) {
        Intent intent = new Intent(getContext(), clazz);
        startActivity(intent);
    }

    @Override
    public void _submit(Object... objects) {

    }

    @Override
    public void submit(String... strings) {

    }

    /**
     * The method number is dropped here, so a subclass that only overrides submit(String...)
     * receives every submit call, whatever its number.
     */
    @Override
    public void submit(int method, String... strings) {
        submit(strings);
    }

    @Override
    public void toggle(int toggle) {
        super.toggle(toggle);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void load() {

    }

    @Override
    public void back() {

    }

    /**
     * Same as subscribe(true, maybes): the scene shows its loading state.
     */
    protected void subscribe(Maybe... maybes) {
        subscribe(true, maybes);
    }

    /**
     * Each Maybe gets its own subscription, and all of them report to this fragment, so two
     * requests give two onSuccess calls, one per handler.
     */
    protected void subscribe(boolean loading, Maybe... maybes) {
        for (Maybe maybe : maybes) {
            maybe.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this);
        }
        // loading() is called after every request has been subscribed, not once per request.
        if (loading) {
            scene.loading();
        }
    }

    /**
     * Pairs the value with the given method name into a Result with code 1, so onSuccess calls
     * that method with the value; if input completes empty, zipWith completes empty too and only
     * onComplete runs.
     */
    protected <V> void subscribe(Maybe<V> input, String method) {
        input.subscribeOn(Schedulers.io())
                .zipWith(Maybe.just(method), new BiFunction<V, String, Result>() {
                    @Override
                    public Result apply(V v, String s) throws Exception {
                        return new Result(v, 1, s);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this);
    }

    /**
     * The size is read once, before the loop; dispose() on an already disposed item is skipped,
     * and the list is cleared afterwards so it can be filled again.
     */
    protected void unsubscribe() {
        for (int i = 0, size = disposables.size(); i < size; i++) {
            Disposable disposable = disposables.get(i);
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
        // Errors go to whatever global RxJava error handler is installed; anything that handler
        // throws is caught and logged, so finishRefresh still runs.
        try {
            RxJavaPlugins.getErrorHandler().accept(e);
        } catch (Exception ex) {
            Log.i(this.toString(), ex.getMessage());
        }
        scene.finishRefresh();
    }

    /**
     * For a null result, only finishRefresh runs.
     */
    @Override
    public void onSuccess(final Result result) {
        if (result != null) {
            switch (result.getCode()) {
                // A code of -1 sends the user to TokenActivity.
                case -1:
                    startActivity(TokenActivity.class);
                    break;
                case 1:
                    String handler = result.getHandler();
                    // A result without a handler returns here, before the finishRefresh call at
                    // the end of the method.
                    if (handler == null) {
                        return;
                    }
                    Object data = result.getData();
                    try {
                        // Dispatch the result to the fragment method named by the handler
                        if (data != null && !(data instanceof com.melteto.ods.domain.Void)) {
                            // getMethod looks for a public method whose parameter type matches the
                            // runtime class exactly: an ArrayList result needs a handler declared
                            // with an ArrayList parameter, such as loadCart(ArrayList), and a List
                            // parameter would not be found.
                            Method method = getClass().getMethod(handler, data.getClass());
                            method.invoke(this, data);
                        } else {
                            // A null or domain Void payload calls the handler with no arguments,
                            // as with deleteCart().
                            Method method = getClass().getMethod(handler);
                            method.invoke(this);
                        }
                        // A non-empty list enables further loading in the scene; an empty list
                        // leaves the scene's load state unchanged.
                        if (data instanceof List && ((List) data).size() > 0) {
                            scene.canLoad();
                        }
                    } catch (Exception e) {
                        Log.i(Constant.TAG, handler, e);
                    }
                    break;
                // Any other code is shown only when it carries a message; onError then calls
                // finishRefresh, and the last line calls it again.
                default:
                    if (result.getMsg() != null) {
                        onError(new CustomException(result.getMsg()));
                    }
                    break;
            }
        }
        scene.finishRefresh();
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        // A stream that arrives after the fragment is detached is disposed at once and never kept.
        if (isDetached()) {
            disposable.dispose();
        } else {
            disposables.add(disposable);
        }
    }

    /**
     * Reuses the fragment that already has this tag, or builds and adds a new one into container
     * id under that tag; the commit is allowed after state is saved, so it does not throw when it
     * runs late.
     */
    public static void show(String tag, int id, FragmentManager fragmentManager) {
        Fragment fragment = (Fragment) fragmentManager.findFragmentByTag(tag);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (fragment == null) {
            fragment = create(tag);
            transaction.add(id, fragment, tag);
        } else {
            transaction.show(fragment);
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * When no fragment has the tag, an empty transaction is still committed.
     */
    public static void hide(String tag, FragmentManager fragmentManager) {
        Fragment fragment = (Fragment) fragmentManager.findFragmentByTag(tag);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (fragment != null) {
            transaction.hide(fragment);
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * Builds the class name from StringUtil.upper(tag) plus "Fragment" and tries
     * prefix.category.name for each category, giving com.melteto.ods.fragment.main.<name> for
     * category main; a later category that loads overrides an earlier one, and if none loads the
     * result is null.
     */
    private static Fragment create(String tag) {
        String name = StringUtil.upper(tag) + "Fragment";
        Fragment fragment = null;
        for (int i = 0; i < category.length; i++) {
            String cn = prefix + "." + category[i] + "." + name;
            try {
                fragment = (Fragment) Class.forName(cn).newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return fragment;
    }
}
