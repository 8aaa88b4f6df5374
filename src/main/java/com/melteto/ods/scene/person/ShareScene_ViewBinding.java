package com.melteto.ods.scene.person;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteto.ods.R;
import com.melteto.ods.scene.BaseScene_ViewBinding;

/**
 * Wires the s1 and s2 views to the matching methods on ShareScene.
 */
public class ShareScene_ViewBinding extends BaseScene_ViewBinding {
  private ShareScene target;

  private View view2131231059;

  private View view2131231065;

  @UiThread
  public ShareScene_ViewBinding(final ShareScene target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws if activity_share has no s1 view, and likewise for s2 below.
    view = Utils.findRequiredView(source, R.id.s1, "method 's1'");
    view2131231059 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.s1();
      }
    });
    view = Utils.findRequiredView(source, R.id.s2, "method 's2'");
    view2131231065 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.s2();
      }
    });
  }

  @Override
  public void unbind() {
    // unbind may run only once; a second call throws.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");

    // Target is cleared before the listeners, so a repeat call fails at the check above.
    this.target = null;

    view2131231059.setOnClickListener(null);
    view2131231059 = null;
    view2131231065.setOnClickListener(null);
    view2131231065 = null;

    super.unbind();
  }
}
