/*
 * Shows one tab of the user's orders, chosen by the index argument, and lets the user confirm
 * receipt, cancel or delete an order. Orders are fetched on every resume and after every status
 * change, except for index 5, which never requests data here. Fetched orders are flattened into
 * product lines before the scene sees them. Each status change first stores a message, and
 * statusSet shows that message before refreshing.
 */
package com.melteto.ods.fragment.person;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.teldenia.faith.RuntimeContext;
import com.melteto.ods.datasource.net.UserRepository;
import com.melteto.ods.domain.GoodsOrder;
import com.melteto.ods.fragment.BaseFragment;
import com.melteto.ods.scene.product.OrderPagerScene;

import java.util.ArrayList;
import java.util.List;

public class OrderFragment extends BaseFragment<OrderPagerScene> {

    String message;

    public static OrderFragment newInstance(int index) {
        Bundle bundle = new Bundle();
        OrderFragment fragment = new OrderFragment();
        bundle.putInt("index", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected OrderPagerScene bindScene(RuntimeContext runtime) {
        return new OrderPagerScene(runtime, this, (Integer) get("index"));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing in onResume rather than once at view creation reloads the tab each time the
        // fragment resumes.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        if ((int)get("index") != 5){
            subscribe(
                    dataSource.getStatement(UserRepository.class).order(getToken(), getMobile(), (int)get("index"))
            );
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public void order(ArrayList<GoodsOrder> orders) {
        // flatten the products of all orders, tagging each with its order id and amount
        ArrayList<GoodsOrder.Line> ps = new ArrayList<>();
        for (int i = 0; i < orders.size(); i++) {
            List<GoodsOrder.Line> p = orders.get(i).getP();
            for (int j = 0; j < p.size(); j++) {
                // Each line is changed in place: its id becomes the order id and its count takes
                // the order amount, so all lines of one order share both values. Example: orders
                // with 2 and 3 lines give 5 lines, the first 2 carrying the first order's id and
                // amount.
                p.get(j).setId(orders.get(i).getOrder_id());
                p.get(j).setCount(orders.get(i).getAmount());
            }
            ps.addAll(p);
        }
        scene.update(1, ps);
    }

    public void statusSet() {
        // Shows the message set by the most recent submit, then reloads the tab.
        scene.show(message);
        onRefresh();
    }

    @Override
    public void submit(int type, String... data) {
        // message is set before the request so statusSet() can show it. Each type sends its own
        // status value to set.
        switch (type) {
            case 0:
                message = "已完成收货";
                subscribe(
                        dataSource.getStatement(UserRepository.class).set(getToken(), getMobile(), data[0], 4)
                );
                break;
            case 1:
                message = "订单已取消";
                subscribe(
                        dataSource.getStatement(UserRepository.class).set(getToken(), getMobile(), data[0], 6)
                );
                break;
            case 2:
                message = "订单已删除";
                subscribe(
                        dataSource.getStatement(UserRepository.class).set(getToken(), getMobile(), data[0], 1)
                );
                break;
        }
    }
}
