/*
 * Binds the two option buttons of RequestScene to its tuikuan and huanhuo handlers after the base
 * binding has run, and releases them on unbind. Each lookup throws IllegalStateException if its id
 * is missing from the layout, and each listener is debounced against rapid repeat taps.
 */
package com.melteto.ods.scene.product;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteto.ods.R;
import com.melteto.ods.scene.BaseScene_ViewBinding;

public class RequestScene_ViewBinding extends BaseScene_ViewBinding {
  private RequestScene target;

  private View tuikuanView;

  private View huanhuoView;

  @UiThread
  public RequestScene_ViewBinding(final RequestScene target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tuikuan, "method 'tuikuan'");
    tuikuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.tuikuan();
      }
    });
    view = Utils.findRequiredView(source, R.id.huanhuo, "method 'huanhuo'");
    huanhuoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.huanhuo();
      }
    });
  }

  @Override
  public void unbind() {
    // The first unbind sets target to null, so a second call throws; listeners are removed before
    // super.unbind, which reverses the constructor's order.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    tuikuanView.setOnClickListener(null);
    tuikuanView = null;
    huanhuoView.setOnClickListener(null);
    huanhuoView = null;

    super.unbind();
  }
}
