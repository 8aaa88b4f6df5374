/*
 * Wires each DesiryScene.Adapter row's avatar and select views to the adapter's avatar and select
 * methods. It passes the tapped view so the handler can read the User stored in its tag. Both
 * views are required, so a row layout lacking either throws during binding. unbind detaches both
 * listeners and throws if it runs a second time.
 */
package com.melteto.ods.scene.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteto.ods.R;

public class DesiryScene$Adapter_ViewBinding implements Unbinder {
  private DesiryScene.Adapter target;

  private View avatarView;

  private View selectView;

  @UiThread
  public DesiryScene$Adapter_ViewBinding(final DesiryScene.Adapter target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.avatar, "method 'avatar'");
    avatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.avatar(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select, "method 'select'");
    selectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.select(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DesiryScene.Adapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target makes any second unbind hit the exception above.
    this.target = null;

    avatarView.setOnClickListener(null);
    avatarView = null;
    selectView.setOnClickListener(null);
    selectView = null;
  }
}
