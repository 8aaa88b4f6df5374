/*
 * Shows a paged list of moments. A refresh resets the page to 0 and loads, and each load requests
 * the current page and then advances it. loadMoment gives the scene the advanced page together
 * with the returned list.
 */
package com.melteto.ods.activity.person;

import com.teldenia.faith.RuntimeContext;
import com.melteto.ods.activity.BaseActivity;
import com.melteto.ods.datasource.net.UserRepository;
import com.melteto.ods.domain.Moment;
import com.melteto.ods.scene.person.MomentScene;

import java.util.ArrayList;

public class MomentActivity extends BaseActivity<MomentScene> {
    private int page;

    @Override
    protected MomentScene bindScene(RuntimeContext context) {
        return new MomentScene(context, this);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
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
        // The mobile number is sent as both the first and the third argument.
        subscribe(dataSource.getStatement(UserRepository.class)
                .loadMoment(getMobile(), getToken(), getMobile(), page++));
    }

    public void loadMoment(ArrayList<Moment> arrayList) {
        scene.update(page, arrayList);
    }
}
