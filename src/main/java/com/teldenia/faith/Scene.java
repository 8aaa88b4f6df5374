/*
 * Base class for a screen component that inflates the layout resource named by getId into a
 * ViewHolder. Unless the window is fullscreen, it also sets up the status-bar area: on KitKat and
 * later it makes the status bar translucent, inserts a tagged strip painted with the root's
 * background, and pushes content down by a top margin. It observes ObjectWrapper changes and sends
 * each one, by reflection, to a public method named after the wrapper's key plus "Changed",
 * caching the lookup per key and payload class. Most other members pass view edits to the holder
 * and resource lookups to the RuntimeContext, or are empty lifecycle, menu and back-key hooks.
 * create must run before any holder-based call, because holder and views stay null until then.
 */
package com.teldenia.faith;

import android.arch.lifecycle.Observer;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewCompat;
import android.util.Log;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.teldenia.faith.cache.Handler;
import com.teldenia.faith.cache.ObjectWrapper;
import com.teldenia.faith.util.MeasureUtil;
import com.teldenia.faith.view.AssistView;
import com.teldenia.faith.view.ViewHolder;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class Scene implements Observer<ObjectWrapper>, AssistView.Callback {

    /**
     * Tag that marks the inserted status-bar strip, so later calls find and reuse or remove it
     * instead of adding a second one.
     */
    private static final String TAG = "view:com.teldenia.faith.status";

    private RuntimeContext context;
    private ViewHolder holder;
    /**
     * Cache from the key, or from key@payload class name, to the handler found for it; a stored
     * null means no matching method exists.
     */
    private Map<String, Handler> methods;
    /**
     * Views whose hit rectangles hasChild tests; set by create and null before it.
     */
    private List<View> views;

    public Scene(RuntimeContext context) {
        this.context = context;
        this.methods = new HashMap<>();
    }

    /**
     * Layout resource id that create inflates.
     */
    protected abstract int getId();

    protected void initialize() {

    }

    /**
     * Inflates without attaching to parent, so the caller adds the returned view. With a null
     * window the strip goes inside parent itself; a window flagged FLAG_FULLSCREEN gets no
     * status-bar change at all; otherwise the strip goes into the window's decor view and the
     * margin is applied to parent.
     */
    protected View create(ViewGroup parent, Window window, List<View> views) {
        View view = createView(getId(), parent);
        // The holder must exist before adjustWindowAndView, since getView reads holder.itemView.
        holder = new ViewHolder(view);

        if (window == null)
            adjustWindowAndView(null, parent, null);
        else if ((window.getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != WindowManager.LayoutParams.FLAG_FULLSCREEN) {
            adjustWindowAndView(window, (ViewGroup) window.getDecorView(), parent);
        }

        this.views = views;
        return view;
    }

    /**
     * fitViewGroup receives the strip. The top margin goes on parent when one is given, else on
     * the root view, and that view must carry MarginLayoutParams or the cast throws
     * ClassCastException.
     */
    private void adjustWindowAndView(Window window, final ViewGroup fitViewGroup, final ViewGroup parent) {
        // A root that asks to fit system windows gets the custom strip; below KitKat nothing
        // changes, as translucent status bars are not available there.
        if (ViewCompat.getFitsSystemWindows(getView())) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                if (window != null) {
                    window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                }
                createStatusBar(fitViewGroup, parent);
                // Clearing the flag and reapplying insets stops the root from also padding itself
                // for the status bar, which the top margin already covers.
                getView().setFitsSystemWindows(false);
                ViewCompat.requestApplyInsets(getView());
            }
        } else {
            // Root not fitting: undo any strip left by an earlier call and zero the margin it set;
            // with no strip, the window still gets a translucent status bar.
            View status = fitViewGroup.findViewWithTag(TAG);
            if (status != null) {
                fitViewGroup.removeView(status);
                if (parent != null) {
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) parent.getLayoutParams();
                    params.topMargin = 0;
                } else {
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) getView().getLayoutParams();
                    params.topMargin = 0;
                }
            } else if (window != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }
    }

    private void createStatusBar(ViewGroup fitViewGroup, ViewGroup parent) {
        View status = fitViewGroup.findViewWithTag(TAG);
        // Only a first call adds the view and sets the margin; later calls only refresh its
        // background.
        if (status == null) {
            int height = MeasureUtil.getStatusBarHeight(getContext());
            status = new View(getContext());
            fitViewGroup.addView(status);
            // Full width, status-bar height and pinned to the top. FrameLayout params require
            // fitViewGroup to accept them.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            params.gravity = Gravity.TOP;
            status.setLayoutParams(params);
            status.setTag(TAG);
            if (parent != null) {
                ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) parent.getLayoutParams();
                marginParams.topMargin = height;
            } else {
                ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) getView().getLayoutParams();
                marginParams.topMargin = height;
            }
        }
        ViewCompat.setBackground(status, getSystemWindowDrawable());
    }

    /**
     * Copies the background of holder.at(0), or of the root when that is null, through its
     * constant state, so the strip gets its own Drawable instead of sharing one instance with
     * another view. A missing background gives transparent.
     */
    protected Drawable getSystemWindowDrawable() {
        View view = this.holder.at(0);
        if (view == null)
            view = getView();
        Drawable drawable = view.getBackground();
        if (drawable == null)
            drawable = new ColorDrawable(Color.TRANSPARENT);
        return drawable.getConstantState().newDrawable();
    }

    /**
     * Default exit animation resource; subclasses may return another.
     */
    protected int getBackAnim() {
        return R.anim.anim_scale_out;
    }

    @Override
    public boolean hasChild(float x, float y) {
        // Hit rects are in each view's parent coordinates, so x and y must be too. Both are
        // truncated, e.g. (10.9, 4.2) tests point (10, 4); an empty list returns false.
        int len = views.size();
        for (int i = 0; i < len; i++) {
            View view = views.get(i);
            Rect rect = new Rect();
            view.getHitRect(rect);
            if (rect.contains((int) x, (int) y)) {
                return true;
            }
        }
        return false;
    }

    protected int[] registerForContextMenu() {
        return new int[0];
    }

    protected void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {

    }

    protected boolean onContextItemSelected(MenuItem item) {
        return false;
    }

    /**
     * These lifecycle hooks are empty defaults for subclasses to override.
     */
    protected void start() {

    }

    protected void restart() {

    }

    protected void resume() {

    }

    protected void pause() {

    }

    protected void stop() {

    }

    protected void destroy() {

    }

    /**
     * Each key's method is looked up once for each payload class (none for Void) and cached,
     * including a null result, so a missing handler is never searched for again. Null targets are
     * ignored.
     */
    @Override
    public void onChanged(ObjectWrapper wrapper) {
        String key = wrapper.getKey();
        Object target = wrapper.getTarget();
        if (target == null) return;

        Handler handler;
        String cacheKey = target == Void.class ? key : key + "@" + target.getClass().getName();
        // containsKey, not a null check on get, so a cached null skips the reflective search.
        if (methods.containsKey(cacheKey)) {
            handler = methods.get(cacheKey);
        } else {
            methods.put(cacheKey, handler = getMethod(key, target));
        }
        if (handler != null) {
            // Reflection failures, including exceptions thrown inside the handler, are logged at
            // info level under the subclass name with the key as message, and are not rethrown.
            try {
                if (target == Void.class)
                    handler.getMethod().invoke(handler.getProxy());
                else
                    handler.getMethod().invoke(handler.getProxy(), target);
            } catch (IllegalAccessException e) {
                Log.i(getClass().getSimpleName(), key, e);
            } catch (InvocationTargetException e) {
                Log.i(getClass().getSimpleName(), key, e);
            }
        }
    }

    /**
     * Class.getMethod finds only public methods, inherited ones included, whose parameter type
     * equals the payload's runtime class exactly: an ArrayList payload does not match a
     * userChanged(List) method. Returns null when none is found.
     */
    protected Handler getMethod(String key, Object target) {
        try {
            Method method;
            if (target == Void.class)
                method = this.getClass().getMethod(key + "Changed");
            else
                method = this.getClass().getMethod(key + "Changed", target.getClass());
            return new Handler(this, method);
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    protected String[] getHandlerName() {
        return null;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public void onFinish() {

    }

    protected boolean onBackDown() {
        return false;
    }

    protected boolean onBackUp() {
        return false;
    }

    protected void setTag(int id, Object tag) {
        holder.setTag(id, tag);
    }

    protected <T> T getTag(int id) {
        return holder.getTag(id);
    }

    protected String getText(int id) {
        return holder.getText(id);
    }

    protected void setText(int id, CharSequence text) {
        holder.setText(id, text);
    }

    protected void setText(int id, int resId) {
        holder.setText(id, resId);
    }

    public void setTextDrawableLeft(int id, Drawable drawable) {
        holder.setTextDrawableLeft(id, drawable);
    }

    protected void setTextDrawableTop(int id, Drawable drawable) {
        holder.setTextDrawableTop(id, drawable);
    }

    public void setTextDrawableRight(int id, Drawable drawable) {
        holder.setTextDrawableRight(id, drawable);
    }

    protected void setTextDrawableBottom(int id, Drawable drawable) {
        holder.setTextDrawableBottom(id, drawable);
    }

    protected void setTextColor(int id, int color) {
        holder.setTextColor(id, color);
    }

    protected void setImage(int id, int resource) {
        holder.setImage(id, resource);
    }

    protected void setImage(int id, Drawable drawable) {
        holder.setImage(id, drawable);
    }

    protected void setImage(int id, Bitmap bm) {
        holder.setImage(id, bm);
    }

    protected void setProgress(int id, int pg) {
        holder.setProgress(id, pg);
    }

    protected int getProgress(int id) {
        return holder.getProgress(id);
    }

    protected void setBackground(int id, int res) {
        holder.setBackground(id, res);
    }

    protected void setBackground(int id, Drawable drawable) {
        holder.setBackground(id, drawable);
    }

    protected void setEnabled(int id, boolean enabled) {
        getView(id).setEnabled(enabled);
    }

    /**
     * Applies anim to the view that holder.show returns.
     */
    protected void show(int id, int anim) {
        anim(holder.show(id), anim);
    }

    /**
     * Reports whether the view is VISIBLE; the hide and steal overloads without anim likewise test
     * for GONE and INVISIBLE.
     */
    protected boolean show(int id) {
        return holder.get(id).getVisibility() == View.VISIBLE;
    }

    protected void hide(int id, int anim) {
        anim(holder.hide(id), anim);
    }

    protected void hide(View view, int anim) {
        // The view is set to GONE before the animation is attached.
        view.setVisibility(View.GONE);
        anim(view, anim);
    }

    protected boolean hide(int id) {
        return holder.get(id).getVisibility() == View.GONE;
    }

    protected void steal(int id, int anim) {
        anim(holder.steal(id), anim);
    }

    protected boolean steal(int id) {
        return holder.get(id).getVisibility() == View.INVISIBLE;
    }

    protected void anim(View view, int anim) {
        // An anim of 0 means no animation.
        if (anim != 0) {
            Animation animation = AnimationUtils.loadAnimation(getContext(), anim);
            // An explicit start time of now makes the animation run from this moment instead of
            // waiting for the next draw.
            animation.setStartTime(
                    AnimationUtils.currentAnimationTimeMillis());
            view.setAnimation(animation);
        }
    }

    protected View getView() {
        return holder.itemView;
    }

    protected <T extends View> T getView(int id) {
        return holder.get(id);
    }

    /**
     * The parent must be a ViewGroup. The unchecked cast means a wrong T fails with
     * ClassCastException at the caller's assignment, and an out-of-range index gives null.
     */
    protected <T extends View> T getView(int parentId, int childIndex) {
        return (T) ((ViewGroup) holder.get(parentId)).getChildAt(childIndex);
    }

    protected View createView(int id, View parent) {
        // attachToRoot false gives the view layout params generated by parent without adding it;
        // parent must be a ViewGroup or null.
        return getInflater().inflate(id, (ViewGroup) parent, false);
    }

    protected void removeView(int parentId, int childIndex) {
        ((ViewGroup) holder.get(parentId)).removeViewAt(childIndex);
    }

    protected void removeView(int parentId, View view) {
        ((ViewGroup) holder.get(parentId)).removeView(view);
    }

    /**
     * This and the lookups below pass straight to the RuntimeContext.
     */
    public int getResource(String resource, String type) {
        return context.getResource(resource, type);
    }

    protected String getString(int resId) {
        return context.getString(resId);
    }

    protected int getSize(int resId) {
        return context.getSize(resId);
    }

    protected int getColor(int resId) {
        return context.getColor(resId);
    }

    protected Drawable getDrawable(int resId) {
        return context.getDrawable(resId);
    }

    protected Context getContext() {
        return context.getContext();
    }

    protected LayoutInflater getInflater() {
        return context.getInflater();
    }

    protected Resources getResources() {
        return context.getResources();
    }

    protected FragmentManager getManager() {
        return context.getFragmentManager();
    }

    protected WindowManager getWindowManager() {
        return context.getWindowManager();
    }

    /**
     * Default gives no drawable; subclasses may override.
     */
    protected Drawable getDrawable() {
        return null;
    }
}
