/*
 * Shows the user's cart and sends the actions on it. The cart is loaded each time the fragment
 * becomes visible, and the reply reaches loadCart through the base handler dispatch. Deleting goes
 * straight to the server; placing an order first stores the chosen ids, opens AddressActivity for
 * a result, and sends the order with the picked address in onActivityResult. Both success handlers
 * reload the cart and show a message.
 */
package com.melteto.ods.fragment.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.teldenia.faith.RuntimeContext;
import com.melteto.ods.activity.person.AddressActivity;
import com.melteto.ods.datasource.net.UserRepository;
import com.melteto.ods.domain.Address;
import com.melteto.ods.domain.Cart;
import com.melteto.ods.fragment.BaseFragment;
import com.melteto.ods.scene.main.CartScene;

import java.util.ArrayList;

public class CartFragment extends BaseFragment<CartScene> {
    /**
     * Keeps the selected ids from submit case 1 until onActivityResult sends the order, since the
     * address is picked in another activity.
     */
    private String ids;

    @Override
    protected CartScene bindScene(RuntimeContext context) {
        return new CartScene(context, this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs the same refresh that becoming visible does, because onHiddenChanged is not called
        // on the first display.
        onHiddenChanged(false);
    }

    @Override
    public void onRefresh() {
        subscribe(dataSource.getStatement(UserRepository.class).loadCart(getMobile(), getToken()));
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            scene.refresh();
        }
    }

    /**
     * Needs an ArrayList parameter, because the base dispatch looks up the handler by the exact
     * runtime class of the data.
     */
    public void loadCart(ArrayList<Cart> carts) {
        scene.update(carts);
    }

    @Override
    public void submit(int method, String... params) {
        // Nothing selected reaches here as a single null id.
        if (params == null || params[0] == null) {
            scene.show("请选择商品!");
            return;
        }
        // Method 0 deletes the given ids; method 1 keeps them and asks for an address through
        // AddressActivity under request code 100.
        switch (method) {
            case 0:
                subscribe(dataSource.getStatement(UserRepository.class).deleteCart(params[0], getMobile(), getToken()));
                break;
            case 1:
                ids = params[0];
                Intent intent = new Intent(getContext(), AddressActivity.class);
                intent.putExtra("use", true);
                startActivityForResult(intent, 100);
                scene.show("请选择收货地址!");
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            // The address comes back as a JSON string and is turned into the domain Address.
            Address address = JSON.parseObject(data.getStringExtra("address"), Address.class);
            // The location is sent as one string: province Guangdong, city Shenzhen, county
            // Nanshan and address No 1 give "Guangdong-Shenzhen-Nanshan No 1".
            subscribe(dataSource.getStatement(UserRepository.class).submitCart(
                    ids,
                    getMobile(),
                    getToken(),
                    address.getName(),
                    address.getPhone(),
                    address.getProvince() + "-" + address.getCity()
                            + "-" + address.getCounty() + " "
                            + address.getAddress()));
        }
    }

    public void deleteCart() {
        onRefresh();
        scene.show("删除成功!");
    }

    public void submitCart() {
        onRefresh();
        scene.show("下单成功!");
    }
}
