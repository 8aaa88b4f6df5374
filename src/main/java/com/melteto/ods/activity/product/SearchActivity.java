/*
 * Runs a keyword search against MaterialRepository and shows designers and goods as separate
 * titled sections. submit maps the raw string reply into a Result whose data is a list of two
 * lists, read from the JSON arrays "designer" and "goods". search then reads those two lists by
 * position and adds a section for each one that is not empty.
 */
package com.melteto.ods.activity.product;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.teldenia.faith.RuntimeContext;
import com.melteto.ods.activity.BaseActivity;
import com.melteto.ods.datasource.net.MaterialRepository;
import com.melteto.ods.domain.Material;
import com.melteto.ods.domain.Result;
import com.melteto.ods.domain.User;
import com.melteto.ods.scene.product.SearchScene;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity<SearchScene> {
    @Override
    protected SearchScene bindScene(RuntimeContext context) {
        return new SearchScene(context, this);
    }

    @Override
    public void submit(String... keys) {
        // Only the first key is searched; any further keys are ignored.
        subscribe(dataSource.getStatement(MaterialRepository.class).search(keys[0])
                .map(new Function<Result<String>, Result<List>>() {
                    @Override
                    public Result<List> apply(Result<String> stringResult) throws Exception {
                        // The Result always carries a list, so a reply with a code other than 1
                        // yields an empty list, with the code and handler left unset.
                        Result<List> result = new Result<>();
                        List list = new ArrayList<>();
                        result.setData(list);
                        if(stringResult.getCode()==1){
                            JSONObject jsonObject = JSON.parseObject(stringResult.getData());
                            List designers = jsonObject.getJSONArray("designer").toJavaList(User.class);
                            List materials = jsonObject.getJSONArray("goods").toJavaList(Material.class);
                            // The order matters: index 0 holds designers and index 1 holds goods,
                            // which is how search reads them.
                            list.add(designers);
                            list.add(materials);
                            result.setCode(stringResult.getCode());
                            result.setHandler(stringResult.getHandler());
                        }
                        return result;
                    }
                }));
    }

    public void search(ArrayList<List> list){
        // The scene is cleared first so that a new search replaces the earlier sections rather
        // than adding to them.
        scene.clear();
        List designers = list.get(0);
        if(designers.size()>0){
            scene.update("设计师", designers);
        }
        List materials = list.get(1);
        if(materials.size()>0){
            scene.update("商品", materials);
        }
    }
}
