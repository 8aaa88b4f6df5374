/*
 * Binding object for a BaseScene. The constructor looks up the back view and attaches a click
 * listener to it, and unbind detaches that listener again. Subclass bindings for concrete scenes
 * call this constructor first and this unbind last.
 */
package com.melteto.ods.scene;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.melteto.ods.R;

/**
 * Wires the title bar's back view to `back()`. It is optional, because fragment and launcher
 * layouts have no title bar.
 */
public class BaseScene_ViewBinding implements Unbinder {
  private BaseScene target;

  private View backView;

  @UiThread
  public BaseScene_ViewBinding(final BaseScene target, View source) {
    this.target = target;

    View view = source.findViewById(R.id.back);
    // findViewById gives null when the layout has no back view. Then nothing is bound and backView
    // stays null, which unbind checks for.
    if (view != null) {
      backView = view;
      // DebouncingOnClickListener drops clicks that come right after another one, so a fast double
      // tap calls back() only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.back();
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    if (backView != null) {
      backView.setOnClickListener(null);
      backView = null;
    }
  }
}
