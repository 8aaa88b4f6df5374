/*
 * Connects the nav, type and add views of a SenderScene's layout to its submit(), type() and add()
 * methods through debouncing click listeners, and detaches them in unbind(). findRequiredView
 * fails when a view is missing from the layout and puts the given description in its message.
 */
package com.melteto.ods.scene.person;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteto.ods.R;
import com.melteto.ods.scene.BaseScene_ViewBinding;

public class SenderScene_ViewBinding extends BaseScene_ViewBinding {
  private SenderScene target;

  private View navView;

  private View typeView;

  private View addView;

  @UiThread
  public SenderScene_ViewBinding(final SenderScene target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.nav, "method 'submit'");
    navView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    view = Utils.findRequiredView(source, R.id.type, "method 'type'");
    typeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.type();
      }
    });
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
    // A second unbind() throws, because the first call clears target.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    // Removing the listeners cuts the views off from the scene. The parent's unbind runs only
    // after that.
    navView.setOnClickListener(null);
    navView = null;
    typeView.setOnClickListener(null);
    typeView = null;
    addView.setOnClickListener(null);
    addView = null;

    super.unbind();
  }
}
