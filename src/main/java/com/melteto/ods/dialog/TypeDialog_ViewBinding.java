/*
 * ButterKnife binding that routes clicks on a TypeDialog layout's three required select views to
 * its select method, casting each clicked view to TextView, and removes those listeners in unbind.
 */
package com.melteto.ods.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteto.ods.R;

public class TypeDialog_ViewBinding implements Unbinder {
  private TypeDialog target;

  private View select1View;

  private View select2View;

  private View select3View;

  @UiThread
  public TypeDialog_ViewBinding(final TypeDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the inflated layout lacks the id, so every layout given to
    // TypeDialog needs all three views.
    view = Utils.findRequiredView(source, R.id.select1, "method 'select'");
    select1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam throws if the clicked view is not a TextView, and its message names doClick
        // and select.
        target.select(Utils.castParam(p0, "doClick", 0, "select", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.select2, "method 'select'");
    select2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.select(Utils.castParam(p0, "doClick", 0, "select", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.select3, "method 'select'");
    select3View = view;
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
    // Each binding can be unbound once; afterwards the target and the views are dropped so they
    // can be collected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    select1View.setOnClickListener(null);
    select1View = null;
    select2View.setOnClickListener(null);
    select2View = null;
    select3View.setOnClickListener(null);
    select3View = null;
  }
}
