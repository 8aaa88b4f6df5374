/*
 * Connects an UpdateDialog's layout to its methods through ButterKnife: the constructor finds the
 * views with ids cancle and submit and makes their clicks call target.cancle() and
 * target.submit(). Both views must exist in the source view, or the lookup throws. unbind()
 * detaches both listeners and drops every reference, and it may run only once.
 */
package com.melteto.ods.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteto.ods.R;

public class UpdateDialog_ViewBinding implements Unbinder {
  private UpdateDialog target;

  private View cancleView;
  private View submitView;

  @UiThread
  public UpdateDialog_ViewBinding(final UpdateDialog target, View source) {
    this.target = target;
    View view;
    view = Utils.findRequiredView(source, R.id.cancle, "method 'cancle'");
    cancleView = view;
    // A debouncing listener ignores a further click that comes before the current click has been
    // handled, so one rapid double tap calls cancle() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancle();
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "method 'submit'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target doubles as the bound flag, so a second unbind throws rather than touching views that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    cancleView.setOnClickListener(null);
    cancleView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
