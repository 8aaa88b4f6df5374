package com.melteto.ods.scene.main;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteto.ods.R;

/**
 * Connects the designer scene's click handlers to its layout. Each view is kept in a field so
 * unbind can detach exactly what was attached.
 */
public class DesignerScene_ViewBinding extends PersonScene_ViewBinding {
  private DesignerScene target;

  private View view2131230917;

  private View view2131230772;

  private View view2131230985;

  private View view2131230986;

  private View view2131230987;

  private View view2131230988;

  private View view2131231130;

  private View view2131230915;

  private View view2131230891;

  private View view2131230945;

  @UiThread
  public DesignerScene_ViewBinding(DesignerScene target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, so every id below must exist in
    // fragment_designer.
    view = Utils.findRequiredView(source, R.id.info, "method 'toggle'");
    view2131230917 = view;
    // DebouncingOnClickListener shares one enabled flag across all its listeners. A second tap on
    // any bound view is dropped until the main thread gets to run again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggle();
      }
    });
    view = Utils.findRequiredView(source, R.id.avatar, "method 'toggle'");
    view2131230772 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggle();
      }
    });
    // The four order views all call the same handler. order() tells them apart only by each view's
    // tag.
    view = Utils.findRequiredView(source, R.id.order, "method 'order'");
    view2131230985 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.order(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order1, "method 'order'");
    view2131230986 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.order(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order2, "method 'order'");
    view2131230987 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.order(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order3, "method 'order'");
    view2131230988 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.order(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.subscriber, "method 'subscribe'");
    view2131231130 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.subscribe();
      }
    });
    view = Utils.findRequiredView(source, R.id.income, "method 'income'");
    view2131230915 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.income();
      }
    });
    view = Utils.findRequiredView(source, R.id.hh, "method 'moment'");
    view2131230891 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.moment();
      }
    });
    view = Utils.findRequiredView(source, R.id.message, "method 'message'");
    view2131230945 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.message();
      }
    });
  }

  @Override
  public void unbind() {
    // Unbinding is allowed once only; a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Detaching listeners stops the views from keeping the scene reachable after unbind.
    view2131230917.setOnClickListener(null);
    view2131230917 = null;
    view2131230772.setOnClickListener(null);
    view2131230772 = null;
    view2131230985.setOnClickListener(null);
    view2131230985 = null;
    view2131230986.setOnClickListener(null);
    view2131230986 = null;
    view2131230987.setOnClickListener(null);
    view2131230987 = null;
    view2131230988.setOnClickListener(null);
    view2131230988 = null;
    view2131231130.setOnClickListener(null);
    view2131231130 = null;
    view2131230915.setOnClickListener(null);
    view2131230915 = null;
    view2131230891.setOnClickListener(null);
    view2131230891 = null;
    view2131230945.setOnClickListener(null);
    view2131230945 = null;

    // The parent unbinds last, after this class's own listeners are gone.
    super.unbind();
  }
}
