/*
 * Binds the builder and submit views of a SubscribedScene's layout to its two build overloads. A
 * builder click calls build(View) with the clicked view, and a submit click calls the no-argument
 * build(). Both use debouncing listeners and are released in unbind().
 */
package com.melteto.ods.scene.person;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteto.ods.R;
import com.melteto.ods.scene.BaseScene_ViewBinding;

public class SubscribedScene_ViewBinding extends BaseScene_ViewBinding {
  private SubscribedScene target;

  private View builderView;

  private View submitView;

  @UiThread
  public SubscribedScene_ViewBinding(final SubscribedScene target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.builder, "method 'build'");
    builderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, passed on to the overload that takes a View.
        target.build(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "method 'build'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.build();
      }
    });
  }

  @Override
  public void unbind() {
    // Throws on a second call, because the first call clears target.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    builderView.setOnClickListener(null);
    builderView = null;
    submitView.setOnClickListener(null);
    submitView = null;

    super.unbind();
  }
}
