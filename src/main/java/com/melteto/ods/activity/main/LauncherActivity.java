/*
 * Start-up screen. It asks for storage permission, compares the stored version code with the
 * installed one, and picks scene type 0 for EnterScene or 1 for GuideScene. Type 1 also imports
 * the bundled address list into UserCache in the background. back() loads the cached user, login
 * copies it into ElasticCache, and onComplete opens MainActivity and closes this screen.
 * initialize is overridden without calling super, so this activity is not added to ActivityManager
 * and toggles its own scene type.
 */
package com.melteto.ods.activity.main;

import android.Manifest;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.WindowManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.teldenia.faith.RuntimeContext;
import com.teldenia.faith.cache.ElasticCache;
import com.teldenia.faith.cache.LocalCache;
import com.teldenia.faith.util.AppUtil;
import com.teldenia.faith.util.Tips;
import com.melteto.ods.R;
import com.melteto.ods.activity.BaseActivity;
import com.melteto.ods.config.Constant;
import com.melteto.ods.datasource.DataSource;
import com.melteto.ods.datasource.db.UserCache;
import com.melteto.ods.domain.Address;
import com.melteto.ods.domain.User;
import com.melteto.ods.scene.BaseScene;
import com.melteto.ods.scene.main.EnterScene;
import com.melteto.ods.scene.main.GuideScene;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class LauncherActivity extends BaseActivity<BaseScene> {

    private LocalCache cache;

    @Override
    protected void initialize(Bundle savedInstanceState) {
        // Set up here because super.initialize is not called.
        dataSource = DataSource.getInstance(getApplicationContext());
        database = ElasticCache.get();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // 1000 is the code checked in onActivityResult, where a non-OK result shows a tip and
        // finishes.
        requestPermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1000);
        cache = LocalCache.getLocalCache(getApplicationContext(), Constant.STORAGE_APP);
        // The scene type comes from born: 1 shows the guide, 0 the enter screen.
        toggle(born(cache.getInt(Constant.STORAGE_APP_VERSION_CODE, 0)));
    }

    @Override
    protected BaseScene bindScene(RuntimeContext context) {
        BaseScene scene = null;
        switch (context.type()) {
            case 0:
                scene = new EnterScene(context, this);
                break;
            case 1:
                // Import the bundled address list into the local cache in the background
                Completable.create(new CompletableOnSubscribe() {
                    @Override
                    public void subscribe(CompletableEmitter e) throws Exception {
                        // Runs on the io scheduler; the whole file is read into one string before
                        // parsing.
                        AssetManager assetManager = getApplicationContext().getAssets();
                        InputStream is = null;
                        BufferedReader br = null;
                        try {
                            is = assetManager.open("address.json");
                            br = new BufferedReader(new InputStreamReader(is));
                            StringBuffer sb = new StringBuffer();
                            String line;
                            while ((line = br.readLine()) != null) {
                                sb.append(line);
                            }
                            JSONArray array = JSON.parseArray(sb.toString());
                            List<Address> list = new ArrayList<>(array.size());
                            for (int index = 0; index < array.size(); index++) {
                                list.add(array.getJSONObject(index).toJavaObject(Address.class));
                            }
                            // Only reached when reading and parsing succeed; an IOException is
                            // printed, nothing is saved, and the Completable still completes.
                            dataSource.getStatement(UserCache.class).saveAddress(list);
                        } catch (IOException error) {
                            error.printStackTrace();
                        } finally {
                            try {
                                if (br != null) {
                                    br.close();
                                }
                                if (is != null) {
                                    is.close();
                                }
                            } catch (IOException e2) {
                                e2.printStackTrace();
                            }
                        }
                        e.onComplete();
                    }
                }).subscribeOn(Schedulers.io()).subscribe();
                // The guide scene is returned at once, without waiting for the import.
                scene = new GuideScene(context, this);
                break;
        }
        // Any other type leaves scene null.
        return scene;
    }

    /**
     * Returns 1 only when the installed and stored codes differ in the bits of 0xfff000, otherwise
     * 0; any change of code is stored. For example, stored 0x2005 and installed 0x3001 give 1,
     * while 0x2005 to 0x2009 gives 0 but still saves the new code and name. On a first run the
     * stored value is 0, so any code with those bits set yields 1.
     */
    private int born(int version) {
        int data = 0;
        int code = AppUtil.getVersionCode(getApplicationContext());
        if (code != version) {
            if ((code & 0xfff000) != (version & 0xfff000)) {
                data = 1;
            }
            cache.putInt(Constant.STORAGE_APP_VERSION_CODE, code)
                    .putString(Constant.STORAGE_APP_VERSION_NAME, AppUtil.getVersionName(getApplicationContext()))
                    .apply();
        }
        return data;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Without the permission the app cannot continue, so the screen closes.
        if (requestCode == 1000 && resultCode != RESULT_OK) {
            Tips.show(getApplicationContext(), "请添加本地读写权限!");
            finish();
        }
    }

    @Override
    public void back() {
        // Reads the cached user from UserCache and routes it by reflection to login.
        subscribe(dataSource.getStatement(UserCache.class).get(true), "login");
    }

    @Override
    public void onComplete() {
        startActivity(MainActivity.class);
        finish();
        overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);
    }

    public void login(User user) {
        // Copies the user type from LocalCache and the login data into ElasticCache, where
        // getToken and getMobile read them.
        database.put("designerType", cache.getInt(Constant.STORAGE_APP_TYPE));
        database.put("token", user.getToken());
        database.put("mobile", user.getMobile());
        database.put("user", user);
        // Calls onComplete directly to move on to MainActivity.
        onComplete();
    }

}
