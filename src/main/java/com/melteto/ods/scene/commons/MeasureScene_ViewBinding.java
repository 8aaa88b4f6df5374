/*
 * Binds MeasureScene's submit view to submit(), on top of the back view binding inherited from
 * BaseScene_ViewBinding. unbind undoes the steps in reverse: its own listener first, then the
 * parent's through super.unbind.
 */
package com.melteto.ods.scene.commons;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteto.ods.R;
import com.melteto.ods.scene.BaseScene_ViewBinding;

public class MeasureScene_ViewBinding extends BaseScene_ViewBinding {
  private MeasureScene target;

  private View submitView;

  @UiThread
  public MeasureScene_ViewBinding(final MeasureScene target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Unlike the optional back view, submit is required: findRequiredView throws if the layout
    // lacks it.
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
    MeasureScene target = this.target;
    // A second unbind throws here, before any view is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    submitView.setOnClickListener(null);
    submitView = null;

    super.unbind();
  }
}
