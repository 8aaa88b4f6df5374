/*
 * Wires PayScene's two payment-option views and its pay button to the scene's handlers, on top of
 * the bindings the base scene class sets up. Both option views route to the same type method,
 * which tells them apart by the view it receives. pay is called without the view.
 */
package com.melteto.ods.scene.person;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteto.ods.R;
import com.melteto.ods.scene.BaseScene_ViewBinding;

public class PayScene_ViewBinding extends BaseScene_ViewBinding {
  private PayScene target;

  private View typeView;

  private View type1View;

  private View payView;

  @UiThread
  public PayScene_ViewBinding(final PayScene target, View source) {
    // The base scene's views are bound before this scene's own.
    super(target, source);
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.type, "method 'type'");
    typeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.type(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.type1, "method 'type'");
    type1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.type(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay, "method 'pay'");
    payView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pay();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    typeView.setOnClickListener(null);
    typeView = null;
    type1View.setOnClickListener(null);
    type1View = null;
    payView.setOnClickListener(null);
    payView = null;

    // The base bindings are cleared last, after this class's own target and views are released.
    super.unbind();
  }
}
