/*
 * Wires the login screen's views to TokenScene's handlers when the scene's layout is bound, and
 * detaches them in unbind. The nav and change views must exist in the layout, while login, forget,
 * register, protocol and agree are looked up loosely and skipped if absent, matching the @Optional
 * handlers. Every listener is debounced, so rapid repeat taps are dropped. Each view reference is
 * kept only so that unbind can remove its listener.
 */
package com.melteto.ods.scene.main;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteto.ods.R;
import com.melteto.ods.scene.BaseScene_ViewBinding;

public class TokenScene_ViewBinding extends BaseScene_ViewBinding {
  private TokenScene target;

  private View changeView;

  private View loginView;

  private View forgetView;

  private View registerView;

  private View protocolView;

  private View agreeView;

  private View navView;

  @UiThread
  public TokenScene_ViewBinding(final TokenScene target, View source) {
    super(target, source);
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, so a missing nav button fails at bind
    // time rather than on click.
    view = Utils.findRequiredView(source, R.id.nav, "method 'toggle'");
    navView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggle();
      }
    });
    view = Utils.findRequiredView(source, R.id.change, "method 'change'");
    changeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.change();
      }
    });
    // A plain lookup: when the view is absent the field stays null and no listener is set, which
    // is why unbind checks these fields before use.
    view = source.findViewById(R.id.login);
    if (view != null) {
      loginView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.login();
        }
      });
    }
    view = source.findViewById(R.id.forget);
    if (view != null) {
      forgetView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.forget();
        }
      });
    }
    view = source.findViewById(R.id.register);
    if (view != null) {
      registerView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.register();
        }
      });
    }
    view = source.findViewById(R.id.protocol);
    if (view != null) {
      protocolView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.protocol();
        }
      });
    }
    view = source.findViewById(R.id.agree);
    if (view != null) {
      agreeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.agree();
        }
      });
    }
  }

  @Override
  public void unbind() {
    // A second unbind call throws, because target is cleared on the first one.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    navView.setOnClickListener(null);
    navView = null;
    changeView.setOnClickListener(null);
    changeView = null;
    if (loginView != null) {
      loginView.setOnClickListener(null);
      loginView = null;
    }
    if (forgetView != null) {
      forgetView.setOnClickListener(null);
      forgetView = null;
    }
    if (registerView != null) {
      registerView.setOnClickListener(null);
      registerView = null;
    }
    if (protocolView != null) {
      protocolView.setOnClickListener(null);
      protocolView = null;
    }
    if (agreeView != null) {
      agreeView.setOnClickListener(null);
      agreeView = null;
    }

    // The base binding is released last, after this subclass's own listeners are removed.
    super.unbind();
  }
}
