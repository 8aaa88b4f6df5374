package com.melteto.ods.scene.person;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteto.ods.R;
import com.melteto.ods.scene.BaseScene_ViewBinding;

/**
 * All three views are required. A layout missing any of them throws here, at construction.
 */
public class AddressBuilderScene_ViewBinding extends BaseScene_ViewBinding {
  private AddressBuilderScene target;

  private View view2131230806;

  private View view2131231097;

  private View view2131230968;

  @UiThread
  public AddressBuilderScene_ViewBinding(final AddressBuilderScene target, View source) {
    super(target, source);
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.city, "method 'selectCity'");
    view2131230806 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectCity();
      }
    });
    view = Utils.findRequiredView(source, R.id.select, "method 'select'");
    view2131231097 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      // Only `select` takes the clicked view, because it reads and writes the tag on that view
      // itself.
      @Override
      public void doClick(
        View p0) {
        target.select(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nav, "method 'submit'");
    view2131230968 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  public void unbind() {
    // Unbinding works once; a second call throws.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // No null checks are needed because the constructor either set all three fields or threw.
    view2131230806.setOnClickListener(null);
    view2131230806 = null;
    view2131231097.setOnClickListener(null);
    view2131231097 = null;
    view2131230968.setOnClickListener(null);
    view2131230968 = null;

    super.unbind();
  }
}
