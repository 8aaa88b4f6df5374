/*
 * Connects the designer profile layout to DesignerScene. Each clickable view is looked up by id,
 * stored in its own field and given a click listener that calls the matching scene method. The
 * info and avatar views both call toggle, and the four order views all call order with the clicked
 * view, so that view's tag decides the index. The fields exist so that unbind can detach every
 * listener and drop the references, after which the parent binding is released through
 * super.unbind.
 */
package com.melteto.ods.scene.main;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteto.ods.R;

public class DesignerScene_ViewBinding extends PersonScene_ViewBinding {
  private DesignerScene target;

  private View infoView;

  private View avatarView;

  private View orderView;

  private View order1View;

  private View order2View;

  private View order3View;

  private View subscriberView;

  private View incomeView;

  private View hhView;

  private View messageView;

  @UiThread
  public DesignerScene_ViewBinding(DesignerScene target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the id, and the message names the method that
    // needed the view. A layout missing any of these ten ids therefore fails when the binding is
    // made, not when a view is clicked.
    view = Utils.findRequiredView(source, R.id.info, "method 'toggle'");
    infoView = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives while an earlier one is
    // still being handled, so a double tap does not open two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggle();
      }
    });
    view = Utils.findRequiredView(source, R.id.avatar, "method 'toggle'");
    avatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggle();
      }
    });
    view = Utils.findRequiredView(source, R.id.order, "method 'order'");
    orderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view itself, and order reads its tag to pick the index.
        target.order(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order1, "method 'order'");
    order1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.order(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order2, "method 'order'");
    order2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.order(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order3, "method 'order'");
    order3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.order(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.subscriber, "method 'subscribe'");
    subscriberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.subscribe();
      }
    });
    view = Utils.findRequiredView(source, R.id.income, "method 'income'");
    incomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.income();
      }
    });
    view = Utils.findRequiredView(source, R.id.hh, "method 'moment'");
    hhView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.moment();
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
    // A second unbind fails at once with this exception instead of calling setOnClickListener on
    // fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    infoView.setOnClickListener(null);
    infoView = null;
    avatarView.setOnClickListener(null);
    avatarView = null;
    orderView.setOnClickListener(null);
    orderView = null;
    order1View.setOnClickListener(null);
    order1View = null;
    order2View.setOnClickListener(null);
    order2View = null;
    order3View.setOnClickListener(null);
    order3View = null;
    subscriberView.setOnClickListener(null);
    subscriberView = null;
    incomeView.setOnClickListener(null);
    incomeView = null;
    hhView.setOnClickListener(null);
    hhView = null;
    messageView.setOnClickListener(null);
    messageView = null;

    // The parent's bindings are released last, after this class has cleared its own.
    super.unbind();
  }
}
