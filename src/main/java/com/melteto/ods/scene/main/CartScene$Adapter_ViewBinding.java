/*
 * Wires one cart row's three buttons to the row adapter: the select icon, the plus and the minus
 * each get a debouncing listener that calls select, jia or jian with the tapped view.
 * onCreateViewHolder makes one such binding per row, so every row has the same adapter as its
 * target. unbind detaches the three listeners, and unlike the scene bindings it has no base
 * binding to call.
 */
package com.melteto.ods.scene.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteto.ods.R;

public class CartScene$Adapter_ViewBinding implements Unbinder {
  private CartScene.Adapter target;

  private View selectView;

  private View jiaView;

  private View jianView;

  @UiThread
  public CartScene$Adapter_ViewBinding(final CartScene.Adapter target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.select, "method 'select'");
    selectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is cast to ImageView for select. Any other view type throws, naming both
        // methods.
        target.select(Utils.castParam(p0, "doClick", 0, "select", 0, ImageView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.jia, "method 'jia'");
    jiaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jia(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jian, "method 'jian'");
    jianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jian(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    selectView.setOnClickListener(null);
    selectView = null;
    jiaView.setOnClickListener(null);
    jiaView = null;
    jianView.setOnClickListener(null);
    jianView = null;
  }
}
