package com.melteto.ods.activity.product;

import com.teldenia.faith.RuntimeContext;
import com.melteto.ods.activity.BaseActivity;
import com.melteto.ods.datasource.net.MaterialRepository;
import com.melteto.ods.domain.DesignerInfo;
import com.melteto.ods.scene.product.DesignerScene;

import io.reactivex.Maybe;

public class DesignerActivity extends BaseActivity<DesignerScene> {

    @Override
    protected DesignerScene bindScene(RuntimeContext runtime) {
        return new DesignerScene(runtime, this);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        // Loading goes through scene.refresh, not a direct onRefresh call.
        scene.refresh();
    }

    @Override
    public void onRefresh() {
        Maybe[] maybes = new Maybe[1];
        // The designer id given as the "id" value by the launching screen.
        String id = (String) get("id");
        maybes[0] = dataSource.getStatement(MaterialRepository.class).getDesigner(id);
        subscribe(maybes);
    }

    public void setDesigner(DesignerInfo info) {
        scene.update(info);
    }
}
