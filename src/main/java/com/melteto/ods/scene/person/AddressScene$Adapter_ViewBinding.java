/*
 * Attaches click listeners for one address list row to the shared AddressScene.Adapter. A new
 * binding is made for each row view the adapter creates, so many bindings point at the same
 * adapter, each holding its own row's four views. Every handler receives the clicked view, whose
 * tag the adapter reads to find the row's holder and Address. The class implements Unbinder
 * directly, so unbind has no base class to call.
 */
package com.melteto.ods.scene.person;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteto.ods.R;

public class AddressScene$Adapter_ViewBinding implements Unbinder {
  private AddressScene.Adapter target;

  private View modifyView;

  private View selectView;

  private View deleteView;

  private View adcView;

  @UiThread
  public AddressScene$Adapter_ViewBinding(final AddressScene.Adapter target, View source) {
    this.target = target;

    View view;
    // All four row ids are required; a row layout lacking one throws when the holder is created.
    view = Utils.findRequiredView(source, R.id.modify, "method 'modify'");
    modifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modify(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select, "method 'select'");
    selectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.select(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete, "method 'delete'");
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delete(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.adc, "method 'adc'");
    adcView = view;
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
    // target is nulled on the first call, so a repeat call throws.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    modifyView.setOnClickListener(null);
    modifyView = null;
    selectView.setOnClickListener(null);
    selectView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    adcView.setOnClickListener(null);
    adcView = null;
  }
}
