/*
 * Pages through subscription entries of one type from a caller-given URL, with a designer flag
 * read from the shared database passed to the scene. onRefresh resets page to 0, load sends the
 * current page and advances it, and loadSubscribe passes the advanced value to the scene.
 * Submitting type 0 sends a going request, and going() records a marker under "subscriber" in the
 * database.
 */
package com.melteto.ods.fragment.person;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.teldenia.faith.RuntimeContext;
import com.melteto.ods.datasource.net.UserRepository;
import com.melteto.ods.domain.Subscribe;
import com.melteto.ods.fragment.BaseFragment;
import com.melteto.ods.scene.person.SubscriberPagerScene;

import java.util.ArrayList;

public class SubscriberFragment extends BaseFragment<SubscriberPagerScene> {

    private int type;
    private String url;
    private int page;

    public static SubscriberFragment newInstance(int type, String url) {
        SubscriberFragment fragment = new SubscriberFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("url", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initialize() {
        super.initialize();
        // load and bindScene read these fields rather than the argument bundle.
        type = getArguments().getInt("type");
        url = getArguments().getString("url");
    }

    @Override
    protected SubscriberPagerScene bindScene(RuntimeContext runtime) {
        // The flag is true for any non-zero designerType, not only for 1.
        return new SubscriberPagerScene(runtime, this, type, (Integer) database.get("designerType") != 0);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        scene.refresh();
    }

    @Override
    public void onRefresh() {
        page = 0;
        scene.cantLoad();
        load();
    }

    @Override
    public void load() {
        subscribe(
                dataSource.getStatement(UserRepository.class).loadSubscribe(url, type, page++, getMobile(), getToken())
        );
    }

    public void loadSubscribe(ArrayList<Subscribe> subscribes) {
        scene.update(page, subscribes);
    }

    @Override
    public void submit(int type, String... data) {
        // The parameter type hides the field of the same name, so this checks the action code, not
        // the list type; only code 0 does anything.
        if (type == 0){
            subscribe(
                    dataSource.getStatement(UserRepository.class).going(data[0], getToken(), getMobile())
            );
        }
    }

    public void going() {
        database.put("subscriber", Void.class);
    }
}
