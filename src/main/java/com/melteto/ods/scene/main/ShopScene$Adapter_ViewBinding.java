/*
 * Binds the detail view inside one item of the shop grid to ShopScene.Adapter.detail. A binding is
 * created for each view holder, with the adapter as its target, so every item's detail view
 * forwards its own clicks.
 */
package com.melteto.ods.scene.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteto.ods.R;

public class ShopScene$Adapter_ViewBinding implements Unbinder {
  private ShopScene.Adapter target;

  private View detailView;

  @UiThread
  public ShopScene$Adapter_ViewBinding(final ShopScene.Adapter target, View source) {
    this.target = target;

    View view;
    // The item layout must contain R.id.detail, or findRequiredView throws.
    view = Utils.findRequiredView(source, R.id.detail, "method 'detail'");
    detailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.detail(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    ShopScene.Adapter target = this.target;
    // Rejects a second unbind. @CallSuper requires any subclass override to call this method.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    this.detailView.setOnClickListener(null);
    this.detailView = null;
  }
}
