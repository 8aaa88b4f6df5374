/*
 * Connects the custom scene's submit button, type area and date area to submit, selectType and
 * selectDate. Each goes through a listener that ignores rapid repeat taps. The constructor first
 * lets the base binding do its share. unbind fails on a second call, removes the three listeners
 * and drops the views before delegating to the base.
 */
package com.melteto.ods.scene.main;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteto.ods.R;
import com.melteto.ods.scene.BaseScene_ViewBinding;

public class CustomScene_ViewBinding extends BaseScene_ViewBinding {
  private CustomScene target;

  private View submitView;

  private View typeClickView;

  private View dateClickView;

  @UiThread
  public CustomScene_ViewBinding(final CustomScene target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws if the layout lacks the view, naming the method it was for.
    view = Utils.findRequiredView(source, R.id.submit, "method 'submit'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    view = Utils.findRequiredView(source, R.id.type_click, "method 'selectType'");
    typeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectType();
      }
    });
    view = Utils.findRequiredView(source, R.id.date_click, "method 'selectDate'");
    dateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectDate();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    // Removing the listeners stops the views from keeping the scene reachable after unbind.
    submitView.setOnClickListener(null);
    submitView = null;
    typeClickView.setOnClickListener(null);
    typeClickView = null;
    dateClickView.setOnClickListener(null);
    dateClickView = null;

    super.unbind();
  }
}
