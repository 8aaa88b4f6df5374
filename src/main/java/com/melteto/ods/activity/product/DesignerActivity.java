/*
 * Loads one designer by the id read through get and shows it. Setting the content refreshes the
 * scene, onRefresh sends the request, and setDesigner passes the result on.
 */
package com.melteto.ods.activity.product;

import com.teldenia.faith.RuntimeContext;
import com.melteto.ods.activity.BaseActivity;
import com.melteto.ods.datasource.net.MaterialRepository;
import com.melteto.ods.domain.DesignerInfo;
import com.melteto.ods.scene.product.DesignerScene;


public class DesignerActivity extends BaseActivity<DesignerScene> {

    @Override
    protected DesignerScene bindScene(RuntimeContext runtime) {
        return new DesignerScene(runtime, this);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        scene.refresh();
    }

    @Override
    public void onRefresh() {
        // Each refresh requests the same designer again, and nothing is cached here.
        subscribe(dataSource.getStatement(MaterialRepository.class).getDesigner(get("id")));
    }

    public void setDesigner(DesignerInfo info) {
        scene.update(info);
    }
}
