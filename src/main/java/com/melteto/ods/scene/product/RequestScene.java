/*
 * Offers two after-sale options. Each opens RequestedActivity with a title extra and then calls
 * controller.back(). Only tuikuan adds a money extra, the fixed "0.00"; huanhuo sends no money
 * extra.
 */
package com.melteto.ods.scene.product;

import android.content.Intent;

import butterknife.OnClick;

import com.teldenia.faith.RuntimeContext;
import com.melteto.ods.R;
import com.melteto.ods.activity.product.RequestedActivity;
import com.melteto.ods.controller.Controller;
import com.melteto.ods.scene.BaseScene;

public class RequestScene extends BaseScene {
  @Override
  protected int getId() {
    return R.layout.activity_product_request;
  }

  public RequestScene(RuntimeContext context, Controller controller) {
    super(context, controller);
  }

  @Override
  protected void initialize() {
    super.initialize();
    setTitle("申请售后");
  }

  @OnClick(R.id.tuikuan)
  protected void tuikuan() {
    Intent intent = new Intent(getContext(), RequestedActivity.class);
    intent.putExtra("title", "退货退款");
    intent.putExtra("money", "0.00");
    controller.startActivity(intent);
    controller.back();
  }

  @OnClick(R.id.huanhuo)
  protected void huanhuo() {
    Intent intent = new Intent(getContext(), RequestedActivity.class);
    intent.putExtra("title", "申请换货");
    controller.startActivity(intent);
    controller.back();
  }
}
