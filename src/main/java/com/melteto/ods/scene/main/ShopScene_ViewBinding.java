/*
 * Binds the shop page's search and message buttons to ShopScene.search and ShopScene.message, on
 * top of the views bound by BaseScene_ViewBinding. Both buttons must be present in the layout.
 * unbind detaches their listeners and then releases the parent bindings.
 */
package com.melteto.ods.scene.main;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteto.ods.R;
import com.melteto.ods.scene.BaseScene_ViewBinding;

public class ShopScene_ViewBinding extends BaseScene_ViewBinding {
  private ShopScene target;

  private View searchView;
  private View messageView;

  @UiThread
  public ShopScene_ViewBinding(final ShopScene target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks R.id.search; the description appears only in
    // that error.
    view = Utils.findRequiredView(source, R.id.search, "method 'search'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
    view = Utils.findRequiredView(source, R.id.message, "method 'message'");
    messageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.message();
      }
    });
  }

  @Override
  public void unbind() {
    ShopScene target = this.target;
    // A second unbind fails here, because target doubles as the bound flag.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    this.searchView.setOnClickListener(null);
    this.searchView = null;
    this.messageView.setOnClickListener(null);
    this.messageView = null;

    // The parent binding is released after this class's views, the reverse of the constructor's
    // order.
    super.unbind();
  }
}
