/*
 * Attaches a debouncing click listener to the mobile view that calls
 * SubscriberDetailScene.mobile(), and removes it in unbind().
 */
package com.melteto.ods.scene.person;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteto.ods.R;
import com.melteto.ods.scene.BaseScene_ViewBinding;

public class SubscriberDetailScene_ViewBinding extends BaseScene_ViewBinding {
  private SubscriberDetailScene target;

  private View mobileView;

  @UiThread
  public SubscriberDetailScene_ViewBinding(final SubscriberDetailScene target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.mobile, "method 'mobile'");
    mobileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mobile();
      }
    });
  }

  @Override
  public void unbind() {
    // The first unbind nulls target, so a second call throws instead of touching views that were
    // already cleared.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    mobileView.setOnClickListener(null);
    mobileView = null;

    super.unbind();
  }
}
