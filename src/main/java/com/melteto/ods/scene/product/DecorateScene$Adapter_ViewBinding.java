/*
 * Sends a click on each decoration company row's det view to the adapter's show method through a
 * debouncing listener, and unbind removes that listener.
 */
package com.melteto.ods.scene.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteto.ods.R;

public class DecorateScene$Adapter_ViewBinding implements Unbinder {
  private DecorateScene.Adapter target;

  private View detView;

  @UiThread
  public DecorateScene$Adapter_ViewBinding(final DecorateScene.Adapter target, View source) {
    this.target = target;

    View view;
    // findRequiredView raises an error naming method 'show' when the row layout has no det view,
    // so the problem appears as soon as the binding is made.
    view = Utils.findRequiredView(source, R.id.det, "method 'show'");
    detView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.show(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing the target first makes any later unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    detView.setOnClickListener(null);
    detView = null;
  }
}
