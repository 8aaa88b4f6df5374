/*
 * Wires MomentBuilderScene's media view to media and its submit view to submit. media receives the
 * clicked view, whose tag carries the request code. unbind releases both listeners and views
 * before the base binding unbinds, and calling it twice throws.
 */
package com.melteto.ods.scene.person;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteto.ods.R;
import com.melteto.ods.scene.BaseScene_ViewBinding;

public class MomentBuilderScene_ViewBinding extends BaseScene_ViewBinding {
  private MomentBuilderScene target;

  private View mediaView;

  private View submitView;

  @UiThread
  public MomentBuilderScene_ViewBinding(MomentBuilderScene target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if either id is missing, so the layout must contain both media and
    // submit.
    view = Utils.findRequiredView(source, R.id.media, "method 'media'");
    mediaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.media(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "method 'submit'");
    submitView = view;
    // Debouncing keeps a quick double tap from calling submit twice before the listener
    // re-enables.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    mediaView.setOnClickListener(null);
    mediaView = null;
    submitView.setOnClickListener(null);
    submitView = null;

    super.unbind();
  }
}
