/*
 * ButterKnife binding that wires a ShareDialog layout's cancel, friend and chat views to its
 * dismiss and share methods, each behind a debouncing click listener, and clears them again in
 * unbind.
 */
package com.melteto.ods.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteto.ods.R;

public class ShareDialog_ViewBinding implements Unbinder {
  private ShareDialog target;

  private View cancelView;

  private View friendView;

  private View chatView;

  @UiThread
  public ShareDialog_ViewBinding(final ShareDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the id, and its message names the method the
    // view was meant for.
    view = Utils.findRequiredView(source, R.id.cancel, "method 'dismiss'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dismiss();
      }
    });
    view = Utils.findRequiredView(source, R.id.friend, "method 'share'");
    friendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through so that share can read its tag to choose the scene.
        target.share(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chat, "method 'share'");
    chatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareDialog target = this.target;
    // A second unbind throws; the first drops the target and every listener, so the views no
    // longer hold the dialog.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    friendView.setOnClickListener(null);
    friendView = null;
    chatView.setOnClickListener(null);
    chatView = null;
  }
}
