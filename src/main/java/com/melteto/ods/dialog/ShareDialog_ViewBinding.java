package com.melteto.ods.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteto.ods.R;

/**
 * Wires cancel, friend and chat to ShareDialog.
 */
public class ShareDialog_ViewBinding implements Unbinder {
  private ShareDialog target;

  private View view2131230790;

  private View view2131230883;

  private View view2131230801;

  @UiThread
  public ShareDialog_ViewBinding(final ShareDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the view is missing from the layout. The message names the bound
    // method.
    view = Utils.findRequiredView(source, R.id.cancel, "method 'dismiss'");
    view2131230790 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dismiss();
      }
    });
    // friend and chat both call share with the clicked view, so the view's tag is what tells them
    // apart.
    view = Utils.findRequiredView(source, R.id.friend, "method 'share'");
    view2131230883 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chat, "method 'share'");
    view2131230801 = view;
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
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These three fields are always set by the constructor, so no null checks are needed here.
    view2131230790.setOnClickListener(null);
    view2131230790 = null;
    view2131230883.setOnClickListener(null);
    view2131230883 = null;
    view2131230801.setOnClickListener(null);
    view2131230801 = null;
  }
}
