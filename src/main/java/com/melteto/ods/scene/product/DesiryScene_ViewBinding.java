/*
 * Connects the scene's submit and add-to-cart views to DesiryScene.submit and addCart, after the
 * base binding has set up its own views. Both views are required, so the layout must contain them
 * or binding throws.
 */
package com.melteto.ods.scene.product;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteto.ods.R;
import com.melteto.ods.scene.BaseScene_ViewBinding;

public class DesiryScene_ViewBinding extends BaseScene_ViewBinding {
  private DesiryScene target;

  private View submitView;

  private View addCartView;

  @UiThread
  public DesiryScene_ViewBinding(final DesiryScene target, View source) {
    super(target, source);
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.submit, "method 'submit'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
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
  }

  @Override
  public void unbind() {
    // A second call throws here, before either listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    submitView.setOnClickListener(null);
    submitView = null;
    addCartView.setOnClickListener(null);
    addCartView = null;

    // The base is unbound last, after this class's listeners are gone.
    super.unbind();
  }
}
