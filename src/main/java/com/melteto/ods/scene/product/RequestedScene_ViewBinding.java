/*
 * Connects two buttons of RequestedScene's layout to its media and submit methods through
 * debounced listeners. unbind detaches them and then releases the base binding.
 */
package com.melteto.ods.scene.product;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteto.ods.R;
import com.melteto.ods.scene.BaseScene_ViewBinding;

/**
 * Routes the add-photo and submit views to RequestedScene.media and submit. Both are required.
 */
public class RequestedScene_ViewBinding extends BaseScene_ViewBinding {
  private RequestedScene target;

  private View mediaView;

  private View submitView;

  @UiThread
  public RequestedScene_ViewBinding(final RequestedScene target, View source) {
    super(target, source);
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, naming the method in the message.
    view = Utils.findRequiredView(source, R.id.media, "method 'media'");
    mediaView = view;
    // Taps that come before the debounce re-enable runs are dropped, so one press starts one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.media();
      }
    });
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
    // target serves as the bound flag, so unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    mediaView.setOnClickListener(null);
    mediaView = null;
    submitView.setOnClickListener(null);
    submitView = null;

    super.unbind();
  }
}
