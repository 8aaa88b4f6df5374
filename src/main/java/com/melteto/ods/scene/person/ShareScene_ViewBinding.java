/*
 * Connects the s1 and s2 views of a ShareScene's layout to its s1() and s2() methods with
 * debouncing click listeners, and detaches them again in unbind().
 */
package com.melteto.ods.scene.person;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteto.ods.R;
import com.melteto.ods.scene.BaseScene_ViewBinding;

public class ShareScene_ViewBinding extends BaseScene_ViewBinding {
  private ShareScene target;

  private View s1View;

  private View s2View;

  @UiThread
  public ShareScene_ViewBinding(final ShareScene target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this view, and names the bound method in its
    // message.
    view = Utils.findRequiredView(source, R.id.s1, "method 's1'");
    s1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.s1();
      }
    });
    view = Utils.findRequiredView(source, R.id.s2, "method 's2'");
    s2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.s2();
      }
    });
  }

  @Override
  public void unbind() {
    // Bindings can be cleared only once. target serves as the flag that they are still live.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    s1View.setOnClickListener(null);
    s1View = null;
    s2View.setOnClickListener(null);
    s2View = null;

    super.unbind();
  }
}
