package com.melteto.ods.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteto.ods.R;

/**
 * Wires select1, select2 and select3 to TypeDialog.select.
 */
public class TypeDialog_ViewBinding implements Unbinder {
  private TypeDialog target;

  private View view2131231098;

  private View view2131231099;

  private View view2131231100;

  @UiThread
  public TypeDialog_ViewBinding(final TypeDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.select1, "method 'select'");
    view2131231098 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam throws if the clicked view is not a TextView.
        target.select(Utils.castParam(p0, "doClick", 0, "select", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.select2, "method 'select'");
    view2131231099 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.select(Utils.castParam(p0, "doClick", 0, "select", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.select3, "method 'select'");
    view2131231100 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.select(Utils.castParam(p0, "doClick", 0, "select", 0, TextView.class));
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TypeDialog target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view2131231098.setOnClickListener(null);
    view2131231098 = null;
    view2131231099.setOnClickListener(null);
    view2131231099 = null;
    view2131231100.setOnClickListener(null);
    view2131231100 = null;
  }
}
