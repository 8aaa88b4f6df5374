/*
 * Connects MaterialScene's call, addCart, desiry and buy buttons to the scene's methods of the
 * same names, and disconnects them again in unbind. Each listener calls the scene without passing
 * the tapped view.
 */
package com.melteto.ods.scene.product;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteto.ods.R;
import com.melteto.ods.scene.BaseScene_ViewBinding;

/**
 * Routes the four action buttons of the goods detail. All are required.
 */
public class MaterialScene_ViewBinding extends BaseScene_ViewBinding {
  /**
   * Null after unbind, which then refuses a second call.
   */
  private MaterialScene target;

  private View callView;

  private View addCartView;

  private View desiryView;

  private View buyView;

  @UiThread
  public MaterialScene_ViewBinding(final MaterialScene target, View source) {
    super(target, source);
    this.target = target;

    View view;
    // A missing id makes findRequiredView throw, with the quoted method name in the message.
    view = Utils.findRequiredView(source, R.id.call, "method 'call'");
    callView = view;
    // Debounced: a tap that arrives before the posted re-enable after the last click is ignored,
    // so one press opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.call();
      }
    });
    view = Utils.findRequiredView(source, R.id.addCart, "method 'addCart'");
    addCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addCart();
      }
    });
    view = Utils.findRequiredView(source, R.id.desiry, "method 'desiry'");
    desiryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.desiry();
      }
    });
    view = Utils.findRequiredView(source, R.id.buy, "method 'buy'");
    buyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buy();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws before touching the views that are already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    callView.setOnClickListener(null);
    callView = null;
    addCartView.setOnClickListener(null);
    addCartView = null;
    desiryView.setOnClickListener(null);
    desiryView = null;
    buyView.setOnClickListener(null);
    buyView = null;

    // The base part is released last, after this subclass's own views.
    super.unbind();
  }
}
