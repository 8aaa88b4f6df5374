/*
 * Binds the address form's region, default-flag and save views to AddressBuilderScene.selectCity,
 * select and submit, and unbinds them. All three ids are required, so a layout missing any of them
 * fails when the binding is created, and unbind can clear the fields without null checks.
 */
package com.melteto.ods.scene.person;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteto.ods.R;
import com.melteto.ods.scene.BaseScene_ViewBinding;

public class AddressBuilderScene_ViewBinding extends BaseScene_ViewBinding {
  private AddressBuilderScene target;

  private View cityView;

  private View selectView;

  private View navView;

  @UiThread
  public AddressBuilderScene_ViewBinding(final AddressBuilderScene target, View source) {
    super(target, source);
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.city, "method 'selectCity'");
    cityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectCity();
      }
    });
    view = Utils.findRequiredView(source, R.id.select, "method 'select'");
    selectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        // Passes the clicked view through, because select() keeps its state in that view's tag.
        target.select(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nav, "method 'submit'");
    navView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, since target is already null.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    cityView.setOnClickListener(null);
    cityView = null;
    selectView.setOnClickListener(null);
    selectView = null;
    navView.setOnClickListener(null);
    navView = null;

    super.unbind();
  }
}
