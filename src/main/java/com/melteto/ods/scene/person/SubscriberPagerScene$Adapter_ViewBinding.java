/*
 * Wires the five row buttons of a SubscriberPagerScene.Adapter row (detail, going, upload, write
 * and pay) to the adapter's handler methods of the same names, and later removes that wiring. The
 * constructor looks up each view in the row's source view, keeps it in a field and gives it a
 * debouncing click listener that passes the clicked view to the target. unbind then clears every
 * listener and drops every reference. The adapter's onCreateViewHolder creates one instance for
 * each row view, and unbind may run only once per instance.
 */
package com.melteto.ods.scene.person;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteto.ods.R;

public class SubscriberPagerScene$Adapter_ViewBinding implements Unbinder {
  private SubscriberPagerScene.Adapter target;

  private View detailView;

  private View goingView;

  private View uploadView;

  private View writeView;

  private View payView;

  @UiThread
  public SubscriberPagerScene$Adapter_ViewBinding(final SubscriberPagerScene.Adapter target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the row layout lacks the id, so every row layout must contain
    // all five buttons; the string only names the method in that error.
    view = Utils.findRequiredView(source, R.id.detail, "method 'detail'");
    detailView = view;
    // The listener passes the clicked view itself on, because the adapter finds the row's item
    // through that view's tag and not through any position.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.detail(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.going, "method 'going'");
    goingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.going(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.upload, "method 'upload'");
    uploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.upload(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.write, "method 'write'");
    writeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.write(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay, "method 'pay'");
    payView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.pay(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target field doubles as the bound flag, so a second unbind throws instead of touching
    // views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each view loses its listener before its field is cleared, so a row view kept elsewhere can
    // no longer call into the adapter.
    detailView.setOnClickListener(null);
    detailView = null;
    goingView.setOnClickListener(null);
    goingView = null;
    uploadView.setOnClickListener(null);
    uploadView = null;
    writeView.setOnClickListener(null);
    writeView = null;
    payView.setOnClickListener(null);
    payView = null;
  }
}
