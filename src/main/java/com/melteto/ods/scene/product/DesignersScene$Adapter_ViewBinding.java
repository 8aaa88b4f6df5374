/*
 * Wires the avatar view of each DesignersScene.Adapter row to the adapter's show method. It passes
 * the tapped view so show can read its tag. The avatar is required, so a row without it makes the
 * lookup throw. unbind clears the listener and throws if it runs a second time.
 */
package com.melteto.ods.scene.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteto.ods.R;

public class DesignersScene$Adapter_ViewBinding implements Unbinder {
  private DesignersScene.Adapter target;

  private View avatarView;

  @UiThread
  public DesignersScene$Adapter_ViewBinding(final DesignersScene.Adapter target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.avatar, "method 'show'");
    avatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.show(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DesignersScene.Adapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    avatarView.setOnClickListener(null);
    avatarView = null;
  }
}
