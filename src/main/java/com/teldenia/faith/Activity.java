package com.teldenia.faith;

import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.teldenia.faith.cache.DataHolder;
import com.teldenia.faith.cache.ElasticCache;
import com.teldenia.faith.cache.ObjectWrapper;
import com.teldenia.faith.util.AppUtil;

import java.util.ArrayList;

/**
 * Shows one Scene at a time: toggle(type) swaps in bindScene's scene as the content view. Extras
 * and change() values live in a DataHolder; each set value reaches the scene bound at that moment
 * once, as key + "Changed", while the activity is started. A new scene is not sent earlier values,
 * except the keys of its getHandlerName() that the holder does not hold yet, which start from
 * ElasticCache's value.
 */
public abstract class Activity<T extends Scene> extends AppCompatActivity {

    protected T scene;

    private DataHolder holder;
    private boolean started, resumed;
    private final Observer<ObjectWrapper> observer = wrapper -> {
        if (scene != null) scene.onChanged(wrapper);
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtil.init(this);
        holder = ElasticCache.create(this).get(DataHolder.class);
        ElasticCache.get().bind(holder);
        holder.register(this, observer);
        handleIntent(extras(getIntent()));
        initialize(savedInstanceState);
    }

    protected void initialize(Bundle savedInstanceState) {

    }

    protected abstract T bindScene(RuntimeContext context);

    /**
     * Puts every extra into the DataHolder.
     */
    protected void handleIntent(Bundle data) {
        for (String key : data.keySet())
            change(key, data.get(key));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent(extras(intent));
    }

    private static Bundle extras(Intent intent) {
        Bundle data = intent.getExtras();
        return data == null ? new Bundle() : data;
    }

    /**
     * Closes the current scene, then creates, initializes and shows the one for type, bringing it
     * to the activity's started/resumed state.
     */
    public void toggle(int type) {
        if (scene != null)
            close(scene);
        scene = bindScene(new RuntimeContext(this, getSupportFragmentManager(), type));
        View view = scene.create((ViewGroup) findViewById(android.R.id.content), getWindow(), new ArrayList<View>());
        scene.initialize();
        setContentView(view);
        observe(scene);
        if (started) scene.start();
        if (resumed) scene.resume();
    }

    private void close(T scene) {
        if (resumed) scene.pause();
        if (started) scene.stop();
        scene.destroy();
    }

    private void observe(T scene) {
        String[] names = scene.getHandlerName();
        if (names == null) return;
        for (String name : names)
            if (holder.get(name) == null)
                change(name, ElasticCache.get().get(name));
    }

    @SuppressWarnings("unchecked")
    protected <V> V get(String key) {
        return (V) holder.get(key);
    }

    protected void change(String key, Object value) {
        holder.add(key, value, this, observer);
    }

    /**
     * The outcome arrives as onActivityResult(requestCode, RESULT_OK or RESULT_CANCELED, null);
     * at once when every permission is already granted.
     */
    protected void requestPermission(String[] permissions, int requestCode) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, permissions, requestCode);
                return;
            }
        }
        onActivityResult(requestCode, RESULT_OK, null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Codes with high bits belong to fragments, which FragmentActivity has answered.
        if ((requestCode >> 16) != 0) return;
        int result = grantResults.length == 0 ? RESULT_CANCELED : RESULT_OK;
        for (int grant : grantResults)
            if (grant != PackageManager.PERMISSION_GRANTED) result = RESULT_CANCELED;
        onActivityResult(requestCode, result, null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && scene != null && scene.onBackDown()) return true;
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        if (scene != null && scene.onBackUp()) return;
        super.onBackPressed();
    }

    @Override
    public void finish() {
        super.finish();
        if (scene != null) overridePendingTransition(0, scene.getBackAnim());
    }

    @Override
    protected void onStart() {
        super.onStart();
        started = true;
        if (scene != null) scene.start();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (scene != null) scene.restart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        if (scene != null) scene.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
        if (scene != null) scene.pause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        started = false;
        if (scene != null) scene.stop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (scene != null) scene.destroy();
        ElasticCache.get().unbind(holder);
    }
}
