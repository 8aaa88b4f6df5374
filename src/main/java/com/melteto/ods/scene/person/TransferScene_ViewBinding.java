/*
 * Connects TransferScene's submit button to its submit method, on top of the bindings made by
 * BaseScene_ViewBinding. The constructor runs the base binding first, then finds the required view
 * and gives it a debouncing listener. unbind clears this class's listener before handing over to
 * the base unbind, and throws if called a second time.
 */
package com.melteto.ods.scene.person;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteto.ods.R;
import com.melteto.ods.scene.BaseScene_ViewBinding;

public class TransferScene_ViewBinding extends BaseScene_ViewBinding {
  private TransferScene target;

  private View submitView;

  @UiThread
  public TransferScene_ViewBinding(final TransferScene target, View source) {
    super(target, source);
    this.target = target;

    View view;
    // Throws when the layout has no submit id, so the activity_transfer layout must include it.
    view = Utils.findRequiredView(source, R.id.submit, "method 'submit'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submit();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    submitView.setOnClickListener(null);
    submitView = null;

    // The base bindings are released only after this class's own view is cleared.
    super.unbind();
  }
}
