/*
 * Wires the forgot-password layout to ForgetScene. Taps on the change, timer and forget views call
 * change, send and forget, and unbind detaches all three before releasing the TokenScene binding.
 */
package com.melteto.ods.scene.main;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteto.ods.R;

public class ForgetScene_ViewBinding extends TokenScene_ViewBinding {
  private ForgetScene target;

  private View changeView;

  /**
   * This field is separate from the scene's own timerView field; it exists only so that unbind can
   * remove the click listener.
   */
  private View timerView;

  private View forgetView;

  @UiThread
  public ForgetScene_ViewBinding(ForgetScene target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.change, "method 'change'");
    changeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.change();
      }
    });
    // A tap on the timer view always reaches send, and send itself ignores the tap while the
    // countdown runs.
    view = Utils.findRequiredView(source, R.id.timer, "method 'send'");
    timerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.send();
      }
    });
    view = Utils.findRequiredView(source, R.id.forget, "method 'forget'");
    forgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forget();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws instead of dereferencing fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    changeView.setOnClickListener(null);
    changeView = null;
    timerView.setOnClickListener(null);
    timerView = null;
    forgetView.setOnClickListener(null);
    forgetView = null;

    super.unbind();
  }
}
