/*
 * Binds both the name and the avatar views of UserScene to the same toggle method, after
 * BaseScene_ViewBinding has made its own bindings. Each view gets its own debouncing listener and
 * its own field, so unbind can clear both before calling the base unbind. A second unbind throws.
 */
package com.melteto.ods.scene.person;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteto.ods.R;
import com.melteto.ods.scene.BaseScene_ViewBinding;

public class UserScene_ViewBinding extends BaseScene_ViewBinding {
  private UserScene target;

  private View nameView;

  private View avatarView;

  @UiThread
  public UserScene_ViewBinding(final UserScene target, View source) {
    super(target, source);
    this.target = target;

    View view;
    // Both lookups name toggle in their error text because both views lead to it; a layout without
    // either id throws here.
    view = Utils.findRequiredView(source, R.id.name, "method 'toggle'");
    nameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toggle();
      }
    });
    view = Utils.findRequiredView(source, R.id.avatar, "method 'toggle'");
    avatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toggle();
      }
    });
  }

  @Override
  public void unbind() {
    // The target field serves as the bound flag, so clearing it first makes any repeated call fail
    // at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    nameView.setOnClickListener(null);
    nameView = null;
    avatarView.setOnClickListener(null);
    avatarView = null;

    super.unbind();
  }
}
