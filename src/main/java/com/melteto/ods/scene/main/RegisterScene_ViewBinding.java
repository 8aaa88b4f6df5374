/*
 * Binds the registration screen's five clickable views to RegisterScene methods, after
 * TokenScene_ViewBinding has bound the parent's views. All five views are required, so a layout
 * missing any of them fails in the constructor. unbind can therefore clear each one without null
 * checks before handing over to the parent binding.
 */
package com.melteto.ods.scene.main;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteto.ods.R;

public class RegisterScene_ViewBinding extends TokenScene_ViewBinding {
  private RegisterScene target;

  private View changeView;
  private View timerView;
  private View registerView;
  private View checkView;
  private View readView;

  @UiThread
  public RegisterScene_ViewBinding(final RegisterScene target, View source) {
    // Parent bindings are created first and released last in unbind.
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.change, "method 'change'");
    changeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.change();
      }
    });
    // The timer view doubles as the send button, and RegisterScene.send ignores taps while its
    // countdown runs.
    view = Utils.findRequiredView(source, R.id.timer, "method 'send'");
    timerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.send();
      }
    });
    view = Utils.findRequiredView(source, R.id.register, "method 'register'");
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register();
      }
    });
    view = Utils.findRequiredView(source, R.id.check, "method 'check'");
    checkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // check and read receive the clicked view; check relies on it to read and flip the Boolean
        // tag.
        target.check(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.read, "method 'read'");
    readView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.read(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterScene target = this.target;
    // Calling unbind twice throws here rather than clearing views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    this.changeView.setOnClickListener(null);
    this.changeView = null;
    this.timerView.setOnClickListener(null);
    this.timerView = null;
    this.registerView.setOnClickListener(null);
    this.registerView = null;
    this.checkView.setOnClickListener(null);
    this.checkView = null;
    this.readView.setOnClickListener(null);
    this.readView = null;

    super.unbind();
  }
}
