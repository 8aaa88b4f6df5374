/*
 * Connects four clickable views in a NewsScene.Adapter row to the adapter's guanzhu, praise, share
 * and root methods, using ButterKnife's debouncing listener so a rapid repeat tap is ignored. The
 * constructor finds each view by id in the row, keeps it in a field and sets a listener that
 * passes the tapped view on. unbind removes the four listeners and clears the fields.
 */
package com.melteto.ods.scene.person;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteto.ods.R;

public class NewsScene$Adapter_ViewBinding implements Unbinder {
  private NewsScene.Adapter target;

  private View guanzhuView;

  private View praiseView;

  private View shareView;

  private View rootView;

  @UiThread
  public NewsScene$Adapter_ViewBinding(final NewsScene.Adapter target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, naming the handler from this string, so every
    // row must contain dianzan, d, f and root.
    view = Utils.findRequiredView(source, R.id.dianzan, "method 'guanzhu'");
    guanzhuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.guanzhu(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.d, "method 'praise'");
    praiseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.praise(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.f, "method 'share'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.root, "method 'root'");
    rootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.root(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A null target marks the binding as already released, so a second unbind throws instead of
    // dereferencing cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    guanzhuView.setOnClickListener(null);
    guanzhuView = null;
    praiseView.setOnClickListener(null);
    praiseView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    rootView.setOnClickListener(null);
    rootView = null;
  }
}
