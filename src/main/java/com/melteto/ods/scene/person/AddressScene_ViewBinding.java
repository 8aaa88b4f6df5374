/*
 * Binds the address list screen's add button to AddressScene.add and removes the listener on
 * unbind. The add view is required, so its field is never null when unbind runs.
 */
package com.melteto.ods.scene.person;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteto.ods.R;
import com.melteto.ods.scene.BaseScene_ViewBinding;

public class AddressScene_ViewBinding extends BaseScene_ViewBinding {
  private AddressScene target;

  private View addView;

  @UiThread
  public AddressScene_ViewBinding(final AddressScene target, View source) {
    super(target, source);
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.add, "method 'add'");
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.add();
      }
    });
  }

  @Override
  public void unbind() {
    // Throws on a second call, because target was cleared by the first.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    addView.setOnClickListener(null);
    addView = null;

    // The base class's bindings are released last.
    super.unbind();
  }
}
