package com.melteto.ods.scene.person;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteto.ods.R;
import com.melteto.ods.scene.BaseScene_ViewBinding;

/**
 * Wires the nav, type and add views to submit(), type() and add() on SenderScene.
 */
public class SenderScene_ViewBinding extends BaseScene_ViewBinding {
  private SenderScene target;

  private View view2131230968;

  private View view2131231171;

  private View view2131230759;

  @UiThread
  public SenderScene_ViewBinding(final SenderScene target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the layout has no view with this id. activity_sender must contain
    // nav, type and add.
    view = Utils.findRequiredView(source, R.id.nav, "method 'submit'");
    view2131230968 = view;
    // The debouncing listener drops a second click that arrives before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    view = Utils.findRequiredView(source, R.id.type, "method 'type'");
    view2131231171 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.type();
      }
    });
    view = Utils.findRequiredView(source, R.id.add, "method 'add'");
    view2131230759 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.add();
      }
    });
  }

  @Override
  public void unbind() {
    // unbind may run only once; a second call throws.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    view2131230968.setOnClickListener(null);
    view2131230968 = null;
    view2131231171.setOnClickListener(null);
    view2131231171 = null;
    view2131230759.setOnClickListener(null);
    view2131230759 = null;

    // The base bindings are released only after this class's own listeners are cleared.
    super.unbind();
  }
}
