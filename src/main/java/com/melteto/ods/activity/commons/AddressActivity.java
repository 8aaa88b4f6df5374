/*
 * Walks the user through a chain of address pickers, one activity per level, each loading the
 * children of the chosen id from UserCache. A pick either ends the chain or starts the next level
 * for a result. On the way back each level prefixes its own pick.
 */
package com.melteto.ods.activity.commons;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.teldenia.faith.RuntimeContext;
import com.melteto.ods.activity.BaseActivity;
import com.melteto.ods.datasource.db.UserCache;
import com.melteto.ods.domain.Address;
import com.melteto.ods.scene.commons.AddressScene;

import java.util.ArrayList;

public class AddressActivity extends BaseActivity<AddressScene> {

    private String id;
    private String result;

    @Override
    protected AddressScene bindScene(RuntimeContext context) {
        return new AddressScene(context, this);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        // The loaded list arrives through onSuccess and is passed by reflection to loadAddress.
        subscribe(dataSource.getStatement(UserCache.class).loadAddress(id), "loadAddress");
    }

    @Override
    protected void handleIntent(Bundle data) {
        // Defaults to id "1" and level 1; level 1 also writes type back into the bundle passed to
        // super.handleIntent.
        id = data.getString("id", "1");
        switch (data.getInt("type", 1)) {
            case 1:
                data.putInt("type", 1);
                change("title", "请选择所在省份");
                break;
            case 2:
                change("title", "请选择所在城市");
                break;
            case 3:
                change("title", "请选择所在区县");
                break;
            default:
                break;
        }
        super.handleIntent(data);
    }

    public void loadAddress(ArrayList<Address> list) {
        scene.update(list);
    }

    @Override
    public void submit(String... values) {
        // values[0] is the picked name and values[1] its id, which becomes the parent for the next
        // level.
        result = values[0];
        // The chain ends when the level equals count; for example, with count 3 the third-level
        // screen returns its pick.
        if (get("type") == get("count")) {
            Intent intent = new Intent();
            intent.putExtra("result", result);
            setResult(RESULT_OK, intent);
            finish();
            return;
        }
        Intent intent = new Intent(AddressActivity.this, AddressActivity.class);
        intent.putExtra("count", (int) get("count"));
        intent.putExtra("type", ((int) get("type")) + 1);
        intent.putExtra("id", values[1]);
        startActivityForResult(intent, 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode == 100 && resultCode == RESULT_OK) {
            Intent intent = new Intent();
            // Prefixes this level's pick, so three levels come back as "A-B-C".
            intent.putExtra("result", result + "-" + data.getStringExtra("result"));
            setResult(RESULT_OK, intent);
            finish();
        }
    }

}
