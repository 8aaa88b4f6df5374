/*
 * ButterKnife binding that wires a ProtocolDialog's agree button to its agree() method through a
 * debouncing listener, and removes that listener in unbind().
 */
package com.melteto.ods.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.melteto.ods.R;

public class ProtocolDialog_ViewBinding implements Unbinder {
  private ProtocolDialog target;

  private View agreeBtnView;

  @UiThread
  public ProtocolDialog_ViewBinding(ProtocolDialog target) {
    // The dialog window's decor view is the root that is searched for the button.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProtocolDialog_ViewBinding(final ProtocolDialog target, View source) {
    this.target = target;

    View view;
    view = source.findViewById(R.id.agreeBtn);
    // The button is optional: if the layout lacks it, nothing is bound and unbind skips it.
    if (view != null) {
      agreeBtnView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.agree();
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    ProtocolDialog target = this.target;
    // A binding can be unbound once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    if (agreeBtnView != null) {
      agreeBtnView.setOnClickListener(null);
      agreeBtnView = null;
    }
  }
}
