/*
 * Runs the home screen: on refresh it loads the banner and designer data together with the coupon
 * list, and it takes the user's city from the device location. The init reply is a JSON string,
 * which is split into two lists before the base class dispatches it to init(); coupons go to
 * coupon(). Location starts with a permission request under code 1000. Once that is granted,
 * updates come from the best fine-accuracy provider until one fix can be geocoded to an address.
 * Updates stop then, or at the latest when the view is destroyed.
 */
package com.melteto.ods.fragment.main;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.teldenia.faith.RuntimeContext;
import com.teldenia.faith.util.AppUtil;
import com.teldenia.faith.util.Tips;
import com.melteto.ods.datasource.net.CommonRepository;
import com.melteto.ods.datasource.net.UserRepository;
import com.melteto.ods.domain.Body;
import com.melteto.ods.domain.Coupon;
import com.melteto.ods.domain.Result;
import com.melteto.ods.domain.User;
import com.melteto.ods.fragment.BaseFragment;
import com.melteto.ods.scene.main.HomeScene;

import io.reactivex.functions.Function;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment<HomeScene> implements LocationListener {
    @Override
    protected HomeScene bindScene(RuntimeContext context) {
        return new HomeScene(context, this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        scene.refresh();
        initLocation();
    }

    private void initLocation() {
        // onActivityResult handles request code 1000, the same code passed here.
        requestPermission(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, 1000);
    }

    @Override
    public void onRefresh() {
        CommonRepository commonRepository = dataSource.getStatement(CommonRepository.class);
        UserRepository userRepository = dataSource.getStatement(UserRepository.class);

        // Both requests are subscribed together, and each reply goes to its own handler.
        subscribe(commonRepository.init().map(new Function<Result<String>, Result<List>>() {
            @Override
            public Result<List> apply(Result<String> stringResult) throws Exception {
                Result<List> result = new Result<>();
                List data = new ArrayList();
                result.setData(data);
                // Only on code 1 are the two lists filled and the code and handler copied;
                // otherwise the result keeps whatever the no-argument Result has, with an empty
                // list as data.
                if (stringResult.getCode() == 1) {
                    JSONObject jsonObject = JSON.parseObject(stringResult.getData());
                    List<Body> banner = jsonObject.getJSONArray("banner").toJavaList(Body.class);
                    List<User> designer = jsonObject.getJSONArray("designer").toJavaList(User.class);
                    // The order matters: init() reads the banner from index 0 and the designers
                    // from index 1.
                    data.add(banner);
                    data.add(designer);
                    result.setCode(stringResult.getCode());
                    result.setHandler(stringResult.getHandler());
                }
                return result;
            }
        }), userRepository.coupon());
    }

    public void coupon(ArrayList<Coupon> result) {
        scene.updateCoupon(result);
    }

    /**
     * Takes an ArrayList because the base dispatch matches the exact runtime class of the data,
     * which is the ArrayList built in onRefresh.
     */
    public void init(ArrayList<List> result) {
        scene.attachBanner(result.get(0));
        scene.attachDesigner(result.get(1));
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Without RESULT_OK the user is only asked to grant location, and no updates are
        // requested.
        if (requestCode == 1000) {
            if (resultCode != Activity.RESULT_OK) {
                Tips.show(AppUtil.getApplicationContext(), "请添加定位权限!");
            } else {
                LocationManager locationManager
                        = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
                Criteria criteria = new Criteria();
                criteria.setAccuracy(Criteria.ACCURACY_FINE);
                criteria.setPowerRequirement(Criteria.POWER_HIGH);
                // With enabledOnly set to true, null comes back when no matching provider is
                // enabled, and then no updates are asked for.
                String best = locationManager.getBestProvider(criteria, true);
                // Zero time and distance thresholds deliver every update until removeUpdates is
                // called below or the view is destroyed.
                if (best != null) locationManager.requestLocationUpdates(best, 0, 0f, this);
            }
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        List<Address> addresses = null;
        Geocoder geocoder = new Geocoder(getContext());
        try {
            // Asks for at most one address; an IOException leaves the list null, so this fix is
            // ignored and the next update tries again.
            addresses = geocoder.getFromLocation(
                    location.getLatitude(), location.getLongitude(), 1);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (addresses != null && addresses.size() > 0) {
            Address address = addresses.get(0);
            scene.setCity(address.getLocality());
            LocationManager locationManager
                    = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
            // Updates stop after the first fix that yields an address, so the city is set once for
            // each time updates are requested.
            locationManager.removeUpdates(this);
        }
    }

    @Override
    public void onDestroyView() {
        // Updates asked for when this view was created stop with it.
        ((LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE)).removeUpdates(this);
        super.onDestroyView();
    }

    /**
     * These three callbacks are required by LocationListener and are left empty on purpose.
     */
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    /**
     * Claims the coupon whose id is strings[0]; a success calls couponed().
     */
    @Override
    public void submit(String... strings) {
        subscribe(dataSource.getStatement(UserRepository.class).couponed(strings[0], getToken(), getMobile()));
    }

    public void couponed() {
        scene.show("优惠券领取成功!");
    }
}
