/*
 * Binds the nav view of the order detail layout to OrderDetailScene.progress through a debouncing
 * click listener, on top of the base scene's bindings. unbind refuses to run twice, removes that
 * listener and then releases the base bindings.
 */
package com.melteto.ods.scene.person;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteto.ods.R;
import com.melteto.ods.scene.BaseScene_ViewBinding;

public class OrderDetailScene_ViewBinding extends BaseScene_ViewBinding {
  private OrderDetailScene target;

  private View progressView;

  @UiThread
  public OrderDetailScene_ViewBinding(final OrderDetailScene target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the nav id.
    view = Utils.findRequiredView(source, R.id.nav, "method 'progress'");
    progressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.progress();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    progressView.setOnClickListener(null);
    progressView = null;

    super.unbind();
  }
}
