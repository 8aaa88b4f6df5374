/*
 * Connects the submit view inside a DesignerScene.Adapter row to the adapter's submit method, and
 * disconnects it on unbind. The lookup is optional, so rows without that view get no listener. A
 * second unbind throws.
 */
package com.melteto.ods.scene.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.melteto.ods.R;

public class DesignerScene$Adapter_ViewBinding implements Unbinder {
  private DesignerScene.Adapter target;

  private View submitView;

  @UiThread
  public DesignerScene$Adapter_ViewBinding(final DesignerScene.Adapter target, View source) {
    this.target = target;

    View view;
    view = source.findViewById(R.id.submit);
    // The view is null when the row's layout has no submit view; then nothing is wired, and unbind
    // skips it.
    if (view != null) {
      submitView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.submit();
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    DesignerScene.Adapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    if (submitView != null) {
      submitView.setOnClickListener(null);
      submitView = null;
    }
  }
}
