/*
 * Lists designers page by page and shows a banner taken from the app's init payload. A refresh
 * resets paging, loads the first page and calls init again; the init result is mapped from a raw
 * JSON string to a list of banner bodies. Picking a designer opens the single-designer screen and
 * carries over values this screen reads through get.
 */
package com.melteto.ods.activity.product;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.teldenia.faith.RuntimeContext;
import com.melteto.ods.activity.BaseActivity;
import com.melteto.ods.datasource.net.CommonRepository;
import com.melteto.ods.datasource.net.MaterialRepository;
import com.melteto.ods.domain.Body;
import com.melteto.ods.domain.Result;
import com.melteto.ods.domain.User;
import com.melteto.ods.scene.product.DesignersScene;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class DesignersActivity extends BaseActivity<DesignersScene> {
    /**
     * Sent as the filter for loadDesigner, and never changed in this class, so it stays 0.
     */
    private String sid = "0";
    private String sort = "asc";
    private int page;

    @Override
    protected DesignersScene bindScene(RuntimeContext runtime) {
        return new DesignersScene(runtime, this);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        scene.refresh();
    }

    @Override
    public void onRefresh() {
        // Every refresh sends two requests: one designer page and one init call.
        this.page = 0;
        scene.cantLoad();
        load();
        // Pull the banner list out of the raw init payload
        subscribe(dataSource.getStatement(CommonRepository.class).init()
                .map(new Function<Result<String>, Result<List<Body>>>() {
            @Override
            public Result<List<Body>> apply(Result<String> body) throws Exception {
                Result<List<Body>> result = new Result<>();
                // Only code 1 fills the result; any other code returns an empty Result with code
                // and handler left unset.
                if (body.getCode() == 1) {
                    // Parses the data string as a JSON object and reads its zsjbanner array, so a
                    // payload without that array fails inside the map step.
                    result.setData(JSON.parseObject(body.getData()).getJSONArray("zsjbanner").toJavaList(Body.class));
                    result.setCode(body.getCode());
                    result.setHandler(body.getHandler());
                }
                return result;
            }
        }));
    }

    public void init(ArrayList<Body> bodies) {
        scene.attachBanner(bodies);
    }

    @Override
    public void load() {
        subscribe(dataSource.getStatement(MaterialRepository.class).loadDesigner(sid, sort, page++));
    }

    public void loadDesigner(ArrayList<User> list) {
        // page is one ahead of the page just requested.
        scene.update(list, page);
    }

    @Override
    public void submit(String... params) {
        Intent intent = new Intent(this, DesignerActivity.class);
        // The chosen designer's id comes from params[0], and the next three extras copy values
        // read through get, with name stored as cname and amount as cm.
        intent.putExtra("id", params[0]);
        intent.putExtra("cid", (String) get("cid"));
        intent.putExtra("cname", (String) get("name"));
        intent.putExtra("cm", (String) get("amount"));
        startActivity(intent);
    }
}
