/*
 * Wires the five bottom tab views of MainScene's layout to MainScene.select, handing each listener
 * the tapped view so select can compare it with the current tab. The constructor runs on the UI
 * thread after the base binding. unbind undoes it in the same order and releases each listener
 * before the base part.
 */
package com.melteto.ods.scene.main;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteto.ods.R;
import com.melteto.ods.scene.BaseScene_ViewBinding;

public class MainScene_ViewBinding extends BaseScene_ViewBinding {
  /**
   * Held only to detect a second unbind; null means the bindings are already gone.
   */
  private MainScene target;

  private View homeView;
  private View shopView;
  private View customView;
  private View cartView;
  private View personView;

  @UiThread
  public MainScene_ViewBinding(final MainScene target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws when the layout lacks the id, and the quoted text names the method
    // in that error.
    view = Utils.findRequiredView(source, R.id.home, "method 'select'");
    homeView = view;
    // The debouncing listener drops taps that arrive before the re-enable it posts after a click
    // has run, so a quick double tap does not call select twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.select(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop, "method 'select'");
    shopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.select(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.custom, "method 'select'");
    customView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.select(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cart, "method 'select'");
    cartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.select(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.person, "method 'select'");
    personView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.select(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainScene target = this.target;
    // Calling unbind twice fails here instead of dereferencing views that are already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each listener cuts the reference the views hold to the scene through the anonymous
    // classes.
    homeView.setOnClickListener(null);
    homeView = null;
    shopView.setOnClickListener(null);
    shopView = null;
    customView.setOnClickListener(null);
    customView = null;
    cartView.setOnClickListener(null);
    cartView = null;
    personView.setOnClickListener(null);
    personView = null;

    super.unbind();
  }
}
