/*
 * Lists shop categories: once the view is created it subscribes to the CommonRepository category
 * load, and loadCategory hands the resulting list to the ShopScene.
 */
package com.melteto.ods.fragment.main;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.teldenia.faith.RuntimeContext;
import com.melteto.ods.datasource.net.CommonRepository;
import com.melteto.ods.domain.Category;
import com.melteto.ods.fragment.BaseFragment;
import com.melteto.ods.scene.main.ShopScene;

import java.util.ArrayList;

public class ShopFragment extends BaseFragment<ShopScene> {

    @Override
    protected ShopScene bindScene(RuntimeContext runtime) {
        return new ShopScene(runtime, this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        subscribe(
                dataSource.getStatement(CommonRepository.class).loadCategory()
        );
    }

    /**
     * The list goes to the scene exactly as received, with no filtering or reordering here.
     */
    public void loadCategory(ArrayList<Category> categories) {
        scene.update(categories);
    }
}
