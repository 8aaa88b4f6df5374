/*
 * Binds the decoration company scene's style and sort views to style() and sort(View) with
 * debouncing click listeners, on top of the base scene bindings.
 */
package com.melteto.ods.scene.product;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteto.ods.R;
import com.melteto.ods.scene.BaseScene_ViewBinding;

public class DecorateScene_ViewBinding extends BaseScene_ViewBinding {
  private DecorateScene target;

  private View styleView;

  private View sortView;

  @UiThread
  public DecorateScene_ViewBinding(final DecorateScene target, View source) {
    // The base scene binding is set up first and is cleared last in unbind.
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.style, "method 'style'");
    styleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.style();
      }
    });
    view = Utils.findRequiredView(source, R.id.sort, "method 'sort'");
    sortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed along because sort keeps the current order in that view's
        // tag.
        target.sort(p0);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    styleView.setOnClickListener(null);
    styleView = null;
    sortView.setOnClickListener(null);
    sortView = null;

    // The parent's unbind runs after this class has removed its own listeners.
    super.unbind();
  }
}
