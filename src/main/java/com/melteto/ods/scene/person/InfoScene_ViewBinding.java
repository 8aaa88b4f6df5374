/*
 * Connects six InfoScene controls to their click methods. hh, avatar_edit, edit_name, address,
 * logout and protocol each get a debouncing listener that calls the matching no-argument method.
 * unbind clears all six listeners and references, then runs the base binding's unbind.
 */
package com.melteto.ods.scene.person;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteto.ods.R;
import com.melteto.ods.scene.BaseScene_ViewBinding;

public class InfoScene_ViewBinding extends BaseScene_ViewBinding {
  private InfoScene target;

  private View hhView;

  private View avatarEditView;

  private View editNameView;

  private View addressView;

  private View logoutView;

  private View protocolView;

  @UiThread
  public InfoScene_ViewBinding(InfoScene target, View source) {
    // The base binding runs first, so its bindings exist before these listeners are added.
    super(target, source);

    this.target = target;

    View view;
    // Each findRequiredView call throws if its view is absent, naming the method in the message,
    // so a layout missing any of these ids fails at bind time.
    view = Utils.findRequiredView(source, R.id.hh, "method 'hh'");
    hhView = view;
    // Debouncing drops a repeat click that arrives before the listener re-enables itself, so one
    // quick double tap does not start two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hh();
      }
    });
    view = Utils.findRequiredView(source, R.id.avatar_edit, "method 'avatar'");
    avatarEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.avatar();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_name, "method 'edit'");
    editNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.edit();
      }
    });
    view = Utils.findRequiredView(source, R.id.address, "method 'address'");
    addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.address();
      }
    });
    view = Utils.findRequiredView(source, R.id.logout, "method 'logout'");
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logout();
      }
    });
    view = Utils.findRequiredView(source, R.id.protocol, "method 'protocol'");
    protocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.protocol();
      }
    });
  }

  @Override
  public void unbind() {
    // Nulling target makes a second unbind throw here rather than clearing the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    hhView.setOnClickListener(null);
    hhView = null;
    avatarEditView.setOnClickListener(null);
    avatarEditView = null;
    editNameView.setOnClickListener(null);
    editNameView = null;
    addressView.setOnClickListener(null);
    addressView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
    protocolView.setOnClickListener(null);
    protocolView = null;

    // The base unbind comes last, after this class has released its own views.
    super.unbind();
  }
}
