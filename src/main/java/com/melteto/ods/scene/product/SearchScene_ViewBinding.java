/*
 * Binds the search button to SearchScene.submit with a debounced listener and unbinds it again,
 * clearing its own field before the base binding.
 */
package com.melteto.ods.scene.product;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteto.ods.R;
import com.melteto.ods.scene.BaseScene_ViewBinding;

/**
 * Routes the search button to SearchScene.submit. The button is required.
 */
public class SearchScene_ViewBinding extends BaseScene_ViewBinding {
  private SearchScene target;

  private View submitView;

  @UiThread
  public SearchScene_ViewBinding(final SearchScene target, View source) {
    super(target, source);
    this.target = target;

    View view;
    // findRequiredView fails with the quoted method name when the id is missing.
    view = Utils.findRequiredView(source, R.id.submit, "method 'submit'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  public void unbind() {
    // target serves as the bound flag, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    submitView.setOnClickListener(null);
    submitView = null;

    super.unbind();
  }
}
