/*
 * Pays for the item named by the "id" extra: submit asks the server for payment parameters, and
 * pay hands them to the chosen SDK. Method "1" runs the Alipay PayTask and closes the screen on
 * success. Method "2" sends a WeChat PayReq and relies on onResume seeing the static payed flag
 * once the user returns. Both success paths finish with RESULT_OK, the id and state 1.
 */
package com.melteto.ods.activity.person;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;

import com.alipay.sdk.app.PayTask;
import com.teldenia.faith.RuntimeContext;
import com.melteto.ods.Application;
import com.melteto.ods.activity.BaseActivity;
import com.melteto.ods.datasource.net.UserRepository;
import com.melteto.ods.scene.person.PayScene;
import com.melteto.ods.util.CustomException;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class PayActivity extends BaseActivity<PayScene> {
    // Set from outside once a payment has gone through; checked on resume.
    public static boolean payed;
    /**
     * Set in handleIntent and sent back in the result intent on success.
     */
    private String id;
    /**
     * Payment method from the last submit, read by pay to choose the SDK.
     */
    private String type;

    @Override
    protected PayScene bindScene(RuntimeContext context) {
        return new PayScene(context, this);
    }

    @Override
    protected void handleIntent(Bundle intent) {
        id = intent.getString("id");
        super.handleIntent(intent);
    }

    @Override
    public void submit(String... args) {
        // The "a" extra selects payOrder instead of pay; both keep args[0] as the method.
        if (get("a") == null) {
            type = args[0];
            subscribe(
                    dataSource.getStatement(UserRepository.class)
                            .pay(id, type, args[1], getToken(), getMobile()));

        } else {
            type = args[0];
            subscribe(
                    dataSource.getStatement(UserRepository.class)
                            .payOrder(id, type, args[1], getToken(), getMobile()));
        }
    }

    @SuppressLint("CheckResult")
    public void pay(HashMap<String, String> params) {
        switch (type) {
            case "1": {
                // The payment call runs on the computation scheduler, and its outcome is delivered
                // on the main thread, where the scene and the activity result are touched.
                Completable.create(s -> {
                    Map<String, String> rs = new PayTask(this).payV2(params.get("param"), true);
                    if (rs != null) {
                        int status = Integer.parseInt(rs.get("resultStatus"));
                        // Only a resultStatus of 9000 or 8000 completes. Any other status, or a
                        // null result map, ends in a CustomException passed to onError.
                        if (status == 9000 || status == 8000) {
                            s.onComplete();
                        } else {
                            s.onError(new CustomException("支付宝支付已取消"));
                        }
                    } else {
                        s.onError(new CustomException("支付宝支付已取消"));
                    }
                }).subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(() -> {
                            scene.show("支付宝支付成功!");
                            Intent intent = new Intent();
                            intent.putExtra("id", id);
                            intent.putExtra("state", 1);
                            setResult(RESULT_OK, intent);
                            finish();
                        }, e -> onError(e));
                break;
            }
            case "2": {
                IWXAPI api = Application.getWXAPI(getApplicationContext());
                if (api.isWXAppInstalled()) {
                    PayReq req = new PayReq();
                    // The remaining fields come from the server's params, while packageValue is a
                    // fixed string.
                    req.appId = "WECHAT_APP_ID";
                    req.partnerId = params.get("mch_id");
                    req.prepayId = params.get("prepay_id");
                    req.nonceStr = params.get("nonce_str");
                    req.timeStamp = params.get("timestamp");
                    req.packageValue = "Sign=WXPay";
                    req.sign = params.get("sign");
                    api.sendReq(req);
                } else {
                    // Without the WeChat app nothing is sent and the screen stays open.
                    scene.show("您还未安装微信客户端!");
                }
            }
            break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before finishing, so it closes the screen only once per payment.
        if (payed) {
            payed = false;
            Intent intent = new Intent();
            intent.putExtra("id", id);
            intent.putExtra("state", 1);
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
