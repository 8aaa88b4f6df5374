package com.melteto.ods.scene.person;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteto.ods.R;

/**
 * Implements `Unbinder` directly because the adapter is not a scene, so there is no parent to
 * unbind.
 */
public class AddressScene$Adapter_ViewBinding implements Unbinder {
  private AddressScene.Adapter target;

  private View view2131230952;

  private View view2131231097;

  private View view2131230838;

  private View view2131230758;

  /**
   * One instance is created per row by `ButterKnife.bind` in `onCreateViewHolder`. All four views
   * are required, so a row layout missing one of them throws.
   */
  @UiThread
  public AddressScene$Adapter_ViewBinding(final AddressScene.Adapter target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.modify, "method 'modify'");
    view2131230952 = view;
    // Each handler receives the clicked view. Its tag carries the row's `ViewHolder`.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modify(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select, "method 'select'");
    view2131231097 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.select(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete, "method 'delete'");
    view2131230838 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delete(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.adc, "method 'adc'");
    view2131230758 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.adc(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Unbinding works once; a second call throws.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view2131230952.setOnClickListener(null);
    view2131230952 = null;
    view2131231097.setOnClickListener(null);
    view2131231097 = null;
    view2131230838.setOnClickListener(null);
    view2131230838 = null;
    view2131230758.setOnClickListener(null);
    view2131230758 = null;
  }
}
