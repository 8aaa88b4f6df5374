/*
 * Shows the user's own page, choosing one of three scene types from the stored user and the cached
 * app type, and loads user data once the view exists. Requests go through the UserRepository
 * statements qd and qd0, each sent with the current token and mobile; the public qd and qd0
 * methods of the same names update the scene.
 */
package com.melteto.ods.fragment.main;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.teldenia.faith.RuntimeContext;
import com.teldenia.faith.cache.LocalCache;
import com.melteto.ods.config.Constant;
import com.melteto.ods.datasource.net.UserRepository;
import com.melteto.ods.domain.User;
import com.melteto.ods.fragment.BaseFragment;
import com.melteto.ods.scene.main.DesignerScene;
import com.melteto.ods.scene.main.PersonScene;
import com.melteto.ods.scene.person.UserScene;

import java.util.HashMap;

public class PersonFragment extends BaseFragment<UserScene> {

    private LocalCache cache;

    @Override
    protected void initialize() {
        // The cache is set before super.initialize() runs, because bindScene reads it whenever a
        // user is stored.
        cache = LocalCache.getLocalCache(getContext().getApplicationContext(), Constant.STORAGE_APP);
        super.initialize();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        subscribe(
                dataSource.getStatement(UserRepository.class).qd(getToken(), getMobile())
        );
    }

    public void qd(HashMap<String, String> user){
        scene.update(user);
    }

    @Override
    protected UserScene bindScene(RuntimeContext runtime) {
        UserScene us;
        // No stored user gives the plain UserScene; otherwise an app type of 0 gives PersonScene
        // and any other value gives DesignerScene, both built with that stored user.
        if (database.get("user") == null){
            us = new UserScene(runtime, this);
        }else if (cache.getInt(Constant.STORAGE_APP_TYPE) == 0){
            us = new PersonScene(runtime, this, (User) database.get("user"));
        }else {
            us = new DesignerScene(runtime, this, (User)database.get("user"));
        }
        return us;
    }

    @Override
    public void submit(int type, String... data) {
        // Type 10 sends the qd0 request; every other type is passed to toggle unchanged.
        if (type == 10){
            subscribe(
                    dataSource.getStatement(UserRepository.class).qd0(getToken(), getMobile())
            );
        }else
            toggle(type);
    }

    public void qd0() {
        scene.update();
    }
}
