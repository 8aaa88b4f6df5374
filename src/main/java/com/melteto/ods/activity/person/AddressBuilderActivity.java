/*
 * Collects a new address in AddressBuilderScene, sends it through UserRepository.addAddress, and
 * closes with RESULT_OK through addAddress. A city picked under request code 100 is fed back into
 * the scene.
 */
package com.melteto.ods.activity.person;

import android.content.Intent;
import android.support.annotation.Nullable;

import com.teldenia.faith.RuntimeContext;
import com.melteto.ods.activity.BaseActivity;
import com.melteto.ods.datasource.net.UserRepository;
import com.melteto.ods.scene.person.AddressBuilderScene;

public class AddressBuilderActivity extends BaseActivity<AddressBuilderScene> {

    @Override
    protected AddressBuilderScene bindScene(RuntimeContext context) {
        return new AddressBuilderScene(context, this);
    }

    @Override
    public void submit(String... args) {
        // args[2] must hold at least three "-"-separated parts, e.g. "A-B-C" gives A, B and C; any
        // parts after the third are ignored.
        String[] cities = args[2].split("-");
        // args[4] becomes 1 only when it reads "true" in any letter case, otherwise 0. args[6] is
        // sent before that flag and args[5] after it.
        subscribe(
                dataSource.getStatement(UserRepository.class).addAddress(
                        args[0], args[1], cities[0], cities[1], cities[2],
                        args[3], args[6], Boolean.parseBoolean(args[4]) ? 1 : 0,
                        args[5], getToken(), getMobile()
                )
        );
    }

    public void addAddress() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        switch (requestCode) {
            case 100:
                if (resultCode == RESULT_OK) {
                    scene.setCity(data.getStringExtra("result"));
                }
                break;
            default:
                break;
        }
    }
}
