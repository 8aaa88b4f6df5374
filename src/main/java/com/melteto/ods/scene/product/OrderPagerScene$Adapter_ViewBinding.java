/*
 * Connects the seven action buttons of one order row to the OrderPagerScene adapter. The
 * constructor finds each button in the row's item view, stores it, and attaches a debounced
 * listener that passes the clicked button to the adapter method of the same name. The adapter then
 * reads the row's data from that button's tag. unbind detaches all seven listeners and throws if
 * it is called twice.
 */
package com.melteto.ods.scene.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteto.ods.R;

public class OrderPagerScene$Adapter_ViewBinding implements Unbinder {
  private OrderPagerScene.Adapter target;

  private View wuliuView;

  private View momentView;

  private View reqView;

  private View delView;

  private View payView;

  private View cancelView;

  private View shouhuoView;

  /**
   * One instance is made per row view, and every instance forwards to the same adapter, so the
   * handlers rely on the view argument rather than on which binding fired.
   */
  @UiThread
  public OrderPagerScene$Adapter_ViewBinding(final OrderPagerScene.Adapter target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException if the row layout lacks the id, so every row
    // layout must contain all seven buttons, even the ones the adapter leaves hidden for a tab.
    view = Utils.findRequiredView(source, R.id.wuliu, "method 'wuliu'");
    wuliuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.wuliu(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.moment, "method 'moment'");
    momentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.moment(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.req, "method 'req'");
    reqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.req(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.del, "method 'del'");
    delView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.del(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay, "method 'pay'");
    payView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.pay(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "method 'cancel'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.cancel(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shouhuo, "method 'shouhuo'");
    shouhuoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.shouhuo(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target doubles as the already-unbound flag; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing the listeners removes the references from the row views back to the adapter.
    wuliuView.setOnClickListener(null);
    wuliuView = null;
    momentView.setOnClickListener(null);
    momentView = null;
    reqView.setOnClickListener(null);
    reqView = null;
    delView.setOnClickListener(null);
    delView = null;
    payView.setOnClickListener(null);
    payView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    shouhuoView.setOnClickListener(null);
    shouhuoView = null;
  }
}
