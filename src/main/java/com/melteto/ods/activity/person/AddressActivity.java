/*
 * Lists the user's saved addresses and lets the user mark one as default, delete one, or pick one
 * to hand back to the caller. submit sends each request through UserRepository and remembers the
 * address id. The callbacks defAddress and deleteAddress then apply that stored id to the scene,
 * and loadAddress hands a fetched list to the scene.
 */
package com.melteto.ods.activity.person;

import android.content.Intent;
import android.support.annotation.Nullable;

import com.teldenia.faith.RuntimeContext;
import com.melteto.ods.activity.BaseActivity;
import com.melteto.ods.datasource.net.UserRepository;
import com.melteto.ods.domain.Address;
import com.melteto.ods.scene.person.AddressScene;

import java.util.ArrayList;

public class AddressActivity extends BaseActivity<AddressScene> {
    /**
     * Address id of the last default or delete request, read back by the callbacks; each newer
     * request overwrites it.
     */
    private String id;

    @Override
    protected AddressScene bindScene(RuntimeContext context) {
        return new AddressScene(context, this);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        scene.refresh();
    }

    @Override
    public void onRefresh() {
        subscribe(dataSource.getStatement(UserRepository.class).loadAddress(getToken(), getMobile()));
    }

    /**
     * Action 0 makes args[0] the default address and 1 deletes it. Action -1 returns args[0] as
     * the "address" extra with RESULT_OK and closes the screen. Any other action does nothing.
     */
    @Override
    public void submit(int action, String... args) {
        switch (action) {
            case 0:
                id = args[0];
                subscribe(dataSource.getStatement(UserRepository.class)
                        .defAddress(id, 1, getToken(), getMobile())
                );
                break;
            case 1:
                id = args[0];
                subscribe(dataSource.getStatement(UserRepository.class)
                        .deleteAddress(id, 1, getToken(), getMobile())
                );
                break;
            case -1:
                Intent intent = new Intent();
                intent.putExtra("address", args[0]);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    public void deleteAddress() {
        scene.delete(id);
    }

    public void defAddress() {
        scene.def(id);
    }

    public void loadAddress(ArrayList<Address> list) {
        scene.update(list);
    }

    /**
     * Request code 1 with RESULT_OK refreshes the list; other results and codes are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        switch (requestCode){
            case 1:
                if(resultCode == RESULT_OK){
                    scene.refresh();
                }
                break;
            default:
                break;
        }
    }
}
