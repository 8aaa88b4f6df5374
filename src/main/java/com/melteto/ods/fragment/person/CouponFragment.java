/*
 * Shows one type of coupon, then either returns a chosen coupon to the calling screen or opens the
 * designers list with it. The type and use flag travel in the arguments set by newInstance;
 * bindScene and onRefresh read the type back with get, and submit reads use. View creation
 * triggers scene.refresh(), loading goes through onRefresh to the UserRepository coupon request,
 * and loadCoupon passes the list to the scene.
 */
package com.melteto.ods.fragment.person;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.teldenia.faith.RuntimeContext;
import com.melteto.ods.activity.product.DesignersActivity;
import com.melteto.ods.datasource.net.UserRepository;
import com.melteto.ods.domain.Coupon;
import com.melteto.ods.fragment.BaseFragment;
import com.melteto.ods.scene.person.CouponTypeScene;

import java.util.ArrayList;

public class CouponFragment extends BaseFragment<CouponTypeScene> {

    public static CouponFragment newInstance(int type, boolean use) {
        Bundle bundle = new Bundle();
        CouponFragment fragment = new CouponFragment();
        bundle.putInt("type", type);
        bundle.putBoolean("use", use);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected CouponTypeScene bindScene(RuntimeContext runtime) {
        // Relies on the type argument written by newInstance; the cast unboxes it to an int.
        return new CouponTypeScene(runtime, this, (int)get("type"));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        scene.refresh();
    }

    @Override
    public void onRefresh() {
        subscribe(
                dataSource.getStatement(UserRepository.class)
                        .loadCoupon((int)get("type"), getToken(), getMobile())
        );
    }

    public void loadCoupon(ArrayList<Coupon> coupons) {
        scene.update(coupons);
    }

    /**
     * data must hold at least three values in this order: coupon id, amount and name; fewer throws
     * ArrayIndexOutOfBoundsException.
     */
    @Override
    public void submit(String... data) {
        Intent intent = new Intent();
        intent.putExtra("cid", data[0]);
        intent.putExtra("amount", data[1]);
        intent.putExtra("name", data[2]);

        // when opened for picking, return the coupon to the caller instead of browsing designers
        if ((Boolean)get("use")){
            getActivity().setResult(Activity.RESULT_OK, intent);
        }else {
            intent.setClass(getContext(), DesignersActivity.class);
            startActivity(intent);
        }
        // The hosting activity closes in both branches, after setting the result or after starting
        // the designers screen.
        getActivity().finish();
    }
}
