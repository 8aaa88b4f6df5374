/*
 * Connects eight clickable views in one order row to the matching handler methods on
 * OrderPageScene.Adapter, and detaches them again in unbind. The constructor looks up each view by
 * id, keeps it in a field and installs a debouncing click listener that forwards the clicked view
 * to the adapter. The views are wired in one fixed sequence, and unbind clears them in that same
 * sequence. unbind may run only once, since it nulls the target that it checks first.
 */
package com.melteto.ods.scene.person;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteto.ods.R;

public class OrderPageScene$Adapter_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null as its "already cleared" marker.
   */
  private OrderPageScene.Adapter target;

  /**
   * Each view is kept so that unbind can remove the listener it received.
   */
  private View wpayView;

  private View requestView;

  private View submitView;

  private View detailView;

  private View payView;

  private View momentView;

  private View workView;

  private View doneView;

  @UiThread
  public OrderPageScene$Adapter_ViewBinding(final OrderPageScene.Adapter target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception if the id is absent from the row, so every one of
    // these eight ids must exist in the inflated layout; the string only names the member in that
    // error.
    view = Utils.findRequiredView(source, R.id.wpay, "method 'wpay'");
    wpayView = view;
    // The debouncing listener suppresses rapid repeated clicks, so one tap triggers one handler
    // call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wpay(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.request, "method 'request'");
    requestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.request(p0);
      }
    });
    // The revoke view is routed to the adapter's submit method, so the label names the method
    // rather than the id.
    view = Utils.findRequiredView(source, R.id.revoke, "method 'submit'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.detail, "method 'detail'");
    detailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.detail(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay, "method 'pay'");
    payView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pay(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.moment, "method 'moment'");
    momentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.moment(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.work, "method 'work'");
    workView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.work(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.done, "method 'done'");
    doneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.done(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // The listener is removed before the field is dropped, so the view no longer keeps the
    // anonymous listener or, through it, the adapter.
    wpayView.setOnClickListener(null);
    wpayView = null;
    requestView.setOnClickListener(null);
    requestView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    detailView.setOnClickListener(null);
    detailView = null;
    payView.setOnClickListener(null);
    payView = null;
    momentView.setOnClickListener(null);
    momentView = null;
    workView.setOnClickListener(null);
    workView = null;
    doneView.setOnClickListener(null);
    doneView = null;
  }
}
