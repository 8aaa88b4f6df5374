/*
 * Connects the coupon_state view inside one coupon list item to the adapter's use method. It
 * passes the clicked view so the handler can read its tag. unbind detaches that listener and may
 * run only once.
 */
package com.melteto.ods.scene.person;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteto.ods.R;

public class CouponTypeScene$Adapter_ViewBinding implements Unbinder {
  private CouponTypeScene.Adapter target;

  private View couponStateView;

  @UiThread
  public CouponTypeScene$Adapter_ViewBinding(CouponTypeScene.Adapter target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming 'use' in its message, if the item layout has no coupon_state
    // view.
    view = Utils.findRequiredView(source, R.id.coupon_state, "method 'use'");
    couponStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.use(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    couponStateView.setOnClickListener(null);
    couponStateView = null;
  }
}
