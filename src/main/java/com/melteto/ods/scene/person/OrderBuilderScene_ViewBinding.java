/*
 * Connects six clickable views of the order form to OrderBuilderScene's no-argument handlers
 * through ButterKnife's debouncing listeners. The base binding is applied first. The constructor
 * then finds each view by id, stores it and sets a listener that calls the matching handler.
 * unbind removes those listeners, clears the fields and then lets the base binding release its own
 * views. Both run on the UI thread, as the annotation marks.
 */
package com.melteto.ods.scene.person;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteto.ods.R;
import com.melteto.ods.scene.BaseScene_ViewBinding;

public class OrderBuilderScene_ViewBinding extends BaseScene_ViewBinding {
  private OrderBuilderScene target;

  private View adcView;

  private View couponClickView;

  private View jianView;

  private View jiaView;

  private View dateView;

  private View payView;

  @UiThread
  public OrderBuilderScene_ViewBinding(final OrderBuilderScene target, View source) {
    // The base binding runs first, so BaseScene's views are bound before these handlers are
    // attached.
    super(target, source);

    this.target = target;

    View view;
    // A missing id makes findRequiredView throw with the quoted handler name, so
    // activity_order_build must contain all six ids.
    view = Utils.findRequiredView(source, R.id.adc, "method 'adc'");
    adcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.adc();
      }
    });
    view = Utils.findRequiredView(source, R.id.coupon_click, "method 'coupon_click'");
    couponClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.coupon_click();
      }
    });
    view = Utils.findRequiredView(source, R.id.jian, "method 'jian'");
    jianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jian();
      }
    });
    view = Utils.findRequiredView(source, R.id.jia, "method 'jia'");
    jiaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jia();
      }
    });
    view = Utils.findRequiredView(source, R.id.date_click, "method 'date'");
    dateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.date();
      }
    });
    view = Utils.findRequiredView(source, R.id.pay, "method 'pay'");
    payView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pay();
      }
    });
  }

  @Override
  public void unbind() {
    // A null target means unbind already ran; a second call throws rather than touching cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    adcView.setOnClickListener(null);
    adcView = null;
    couponClickView.setOnClickListener(null);
    couponClickView = null;
    jianView.setOnClickListener(null);
    jianView = null;
    jiaView.setOnClickListener(null);
    jiaView = null;
    dateView.setOnClickListener(null);
    dateView = null;
    payView.setOnClickListener(null);
    payView = null;

    // The base binding is released last, after this class's own views.
    super.unbind();
  }
}
