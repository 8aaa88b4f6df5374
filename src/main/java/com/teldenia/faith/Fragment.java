/*
 * Hosts Scenes inside a support Fragment and forwards the fragment lifecycle to whichever scene is
 * current. onCreate binds a DataHolder with ElasticCache, registers the observer that passes each
 * change to the scene and loads the arguments. onCreateView builds the root and shows the first
 * scene. toggle replaces it, tearing the old one down in reverse lifecycle order and bringing the
 * new one up to the started and resumed flags. The default bindScene returns null, so toggle needs
 * a subclass that overrides it.
 */
package com.teldenia.faith;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.teldenia.faith.cache.DataHolder;
import com.teldenia.faith.cache.ElasticCache;
import com.teldenia.faith.cache.ObjectWrapper;

import java.util.ArrayList;

/**
 * Fragment counterpart of faith's Activity. Its view is a FrameLayout in which toggle(type) swaps
 * scene views; onCreateView runs initialize() and then toggle(0). Arguments go into the DataHolder
 * as the extras do for Activity.
 */
public class Fragment<T extends Scene> extends android.support.v4.app.Fragment {

    protected T scene;

    private DataHolder holder;
    private FrameLayout root;
    private boolean started, resumed;
    /**
     * The same observer goes to every holder.add, so a change reaches whatever scene is current
     * when it is delivered; while scene is null the change is dropped.
     */
    private final Observer<ObjectWrapper> observer = wrapper -> {
        if (scene != null) scene.onChanged(wrapper);
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The holder stays bound to ElasticCache until onDestroy unbinds it, across any number of
        // view re-creations.
        holder = ElasticCache.create(this).get(DataHolder.class);
        ElasticCache.get().bind(holder);
        holder.register(this, observer);
        Bundle arguments = getArguments();
        if (arguments != null)
            for (String key : arguments.keySet())
                holder.add(key, arguments.get(key), this, observer);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initialize() runs before the first toggle, so subclass setup is ready when bindScene is
        // called.
        initialize();
        root = new FrameLayout(getContext());
        // Type 0 selects the first scene.
        toggle(0);
        return root;
    }

    protected void initialize() {

    }

    protected T bindScene(RuntimeContext context) {
        return null;
    }

    /**
     * Closes the current scene and puts the view of bindScene's scene into the root FrameLayout.
     */
    public void toggle(int type) {
        if (scene != null) {
            close(scene);
            // The old view leaves root before the new one is added, so root holds one scene view
            // at a time.
            root.removeView(scene.getView());
        }
        scene = bindScene(new RuntimeContext(getContext(), getChildFragmentManager(), type));
        View view = scene.create(root, null, new ArrayList<View>());
        scene.initialize();
        root.addView(view);
        // Only handler names the holder lacks are seeded from ElasticCache, so values already set
        // from arguments are kept.
        String[] names = scene.getHandlerName();
        if (names != null)
            for (String name : names)
                if (holder.get(name) == null)
                    holder.add(name, ElasticCache.get().get(name), this, observer);
        // These flags catch the new scene up with the fragment; a toggle made before onStart
        // leaves start and resume to onStart and onResume.
        if (started) scene.start();
        if (resumed) scene.resume();
    }

    private void close(T scene) {
        // Tear-down mirrors start-up: pause only if resumed, stop only if started, then destroy.
        if (resumed) scene.pause();
        if (started) scene.stop();
        scene.destroy();
    }

    @SuppressWarnings("unchecked")
    protected <V> V get(String key) {
        return (V) holder.get(key);
    }

    /**
     * The outcome arrives as onActivityResult(requestCode, RESULT_OK or RESULT_CANCELED, null);
     * at once when every permission is already granted.
     */
    protected void requestPermission(String[] permissions, int requestCode) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(getContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(permissions, requestCode);
                return;
            }
        }
        onActivityResult(requestCode, Activity.RESULT_OK, null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty result array counts as cancelled, and one denial cancels the whole request:
        // grants {GRANTED, DENIED} give RESULT_CANCELED.
        int result = grantResults.length == 0 ? Activity.RESULT_CANCELED : Activity.RESULT_OK;
        for (int grant : grantResults)
            if (grant != PackageManager.PERMISSION_GRANTED) result = Activity.RESULT_CANCELED;
        // Reporting through onActivityResult lets subclasses handle permission outcomes and
        // activity results in one place.
        onActivityResult(requestCode, result, null);
    }

    @Override
    public void onStart() {
        super.onStart();
        started = true;
        if (scene != null) scene.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        if (scene != null) scene.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
        if (scene != null) scene.pause();
    }

    @Override
    public void onStop() {
        super.onStop();
        started = false;
        if (scene != null) scene.stop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The scene owns views inside root, so it goes with the view; clearing it makes the
        // lifecycle methods and the observer skip it until the next onCreateView.
        if (scene != null) scene.destroy();
        scene = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbound only here, matching the bind in onCreate, since the holder outlives view
        // re-creation.
        ElasticCache.get().unbind(holder);
    }
}
