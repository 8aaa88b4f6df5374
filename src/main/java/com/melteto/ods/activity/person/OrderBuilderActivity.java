/*
 * Builds an order. The intent supplies cid, an amount and a count, and the cached user's address
 * is shown first. Picker results under request codes 100 and 200 replace the address, or cid and
 * the amount. submit sends one of two order requests through UserRepository, and order closes with
 * RESULT_OK on success.
 */
package com.melteto.ods.activity.person;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.teldenia.faith.RuntimeContext;
import com.teldenia.faith.util.DateUtil;
import com.melteto.ods.activity.BaseActivity;
import com.melteto.ods.datasource.net.UserRepository;
import com.melteto.ods.domain.Address;
import com.melteto.ods.domain.User;
import com.melteto.ods.scene.person.OrderBuilderScene;

public class OrderBuilderActivity extends BaseActivity<OrderBuilderScene> {
    private String count;
    private String amount;
    private String cid;

    @Override
    protected OrderBuilderScene bindScene(RuntimeContext context) {
        return new OrderBuilderScene(context, this, count);
    }

    @Override
    protected void handleIntent(Bundle intent) {
        cid = intent.getString("id");
        amount = intent.getString("amount");
        // The count comes from the "aaa" extra and reaches the scene only at bind time.
        count = intent.getString("aaa");
        super.handleIntent(intent);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        User user = database.get("user");
        if(user != null){
            // Skipped when no "user" is cached.
            scene.setAddress(user.getAddress());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        switch (requestCode) {
            case 100:
                if (resultCode == RESULT_OK) {
                    String json = data.getStringExtra("address");
                    // The "address" extra holds Address JSON, parsed with fastjson.
                    Address address = JSON.parseObject(json, Address.class);
                    scene.setAddress(address);
                }
                break;
            case 200:
                if (resultCode == RESULT_OK) {
                    // Replaces the intent's cid and amount, so later submits send the picked
                    // values, and updates the shown name and amount.
                    cid = data.getStringExtra("cid");
                    amount = data.getStringExtra("amount");
                    scene.nameChanged(data.getStringExtra("name"));
                    scene.amountChanged(amount);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void submit(String... args) {
        // Four arguments send the short order with cid only. Otherwise seven are expected, and
        // args[5] is parsed as a date and sent in epoch seconds, e.g. 86,400,000 ms becomes
        // 86,400.
        if (args.length == 4) {
            subscribe(dataSource.getStatement(UserRepository.class)
                    .order(args[0], args[1], args[2], args[3], cid, getToken(), getMobile()));
        } else {
            subscribe(dataSource.getStatement(UserRepository.class)
                    .order(args[0], args[1], args[2], args[3], args[4], DateUtil.parse(args[5]).getTime() / 1000, args[6], cid, amount, getToken(), getMobile()));
        }
    }

    public void order(){
        scene.show("订单下单成功!");
        setResult(RESULT_OK);
        finish();
    }
}
