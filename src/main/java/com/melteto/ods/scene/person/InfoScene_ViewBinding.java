package com.melteto.ods.scene.person;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteto.ods.R;
import com.melteto.ods.scene.BaseScene_ViewBinding;

/**
 * Six click bindings for InfoScene. Each view is kept so unbind() can detach its listener.
 */
public class InfoScene_ViewBinding extends BaseScene_ViewBinding {
  private InfoScene target;

  private View view2131230891;

  private View view2131230773;

  private View view2131230856;

  private View view2131230761;

  private View view2131230939;

  private View view2131231020;

  @UiThread
  public InfoScene_ViewBinding(InfoScene target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Every view looked up here must exist in activity_info, or construction throws. hh must be in
    // the layout even though it is only shown for designers.
    view = Utils.findRequiredView(source, R.id.hh, "method 'hh'");
    view2131230891 = view;
    // Each listener is debounced, so a double tap doesn't start the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hh();
      }
    });
    view = Utils.findRequiredView(source, R.id.avatar_edit, "method 'avatar'");
    view2131230773 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.avatar();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_name, "method 'edit'");
    view2131230856 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.edit();
      }
    });
    view = Utils.findRequiredView(source, R.id.address, "method 'address'");
    view2131230761 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.address();
      }
    });
    view = Utils.findRequiredView(source, R.id.logout, "method 'logout'");
    view2131230939 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logout();
      }
    });
    view = Utils.findRequiredView(source, R.id.protocol, "method 'protocol'");
    view2131231020 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.protocol();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind() throws. All six listeners are cleared before the base bindings are
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131230891.setOnClickListener(null);
    view2131230891 = null;
    view2131230773.setOnClickListener(null);
    view2131230773 = null;
    view2131230856.setOnClickListener(null);
    view2131230856 = null;
    view2131230761.setOnClickListener(null);
    view2131230761 = null;
    view2131230939.setOnClickListener(null);
    view2131230939 = null;
    view2131231020.setOnClickListener(null);
    view2131231020 = null;

    super.unbind();
  }
}
