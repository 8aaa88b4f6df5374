/*
 * Binds the entry view of EnterScene so that a tap calls enter. unbind removes that listener,
 * drops the view reference and then releases the parent binding.
 */
package com.melteto.ods.scene.main;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteto.ods.R;
import com.melteto.ods.scene.BaseScene_ViewBinding;

public class EnterScene_ViewBinding extends BaseScene_ViewBinding {
  private EnterScene target;

  private View entryView;

  @UiThread
  public EnterScene_ViewBinding(EnterScene target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws if the layout has no entry view.
    view = Utils.findRequiredView(source, R.id.entry, "method 'enter'");
    entryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enter();
      }
    });
  }

  @Override
  public void unbind() {
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    entryView.setOnClickListener(null);
    entryView = null;

    super.unbind();
  }
}
