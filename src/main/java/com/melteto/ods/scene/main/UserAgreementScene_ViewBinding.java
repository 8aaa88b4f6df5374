/*
 * Connects the agreement screen's accept and refuse buttons to UserAgreementScene.agree and jujue,
 * and removes those listeners in unbind. Both lookups tolerate a missing view, so a layout without
 * either button binds without error and that button simply has no handler.
 */
package com.melteto.ods.scene.main;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.melteto.ods.R;
import com.melteto.ods.scene.BaseScene_ViewBinding;

public class UserAgreementScene_ViewBinding extends BaseScene_ViewBinding {
  private UserAgreementScene target;

  private View agreeView;

  private View jujueView;

  @UiThread
  public UserAgreementScene_ViewBinding(final UserAgreementScene target, View source) {
    super(target, source);
    this.target = target;

    View view;
    view = source.findViewById(R.id.agree);
    if (view != null) {
      agreeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.agree();
        }
      });
    }
    view = source.findViewById(R.id.jujue);
    if (view != null) {
      jujueView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.jujue();
        }
      });
    }
  }

  @Override
  public void unbind() {
    // Guards against a double unbind: target is nulled on the first call, so a second call throws.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    if (agreeView != null) {
      agreeView.setOnClickListener(null);
      agreeView = null;
    }
    if (jujueView != null) {
      jujueView.setOnClickListener(null);
      jujueView = null;
    }

    // Base bindings are released after this class's own listeners.
    super.unbind();
  }
}
