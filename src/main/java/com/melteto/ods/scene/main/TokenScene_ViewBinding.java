package com.melteto.ods.scene.main;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteto.ods.R;
import com.melteto.ods.scene.BaseScene_ViewBinding;

/**
 * Wires `TokenScene`'s click handlers. `nav` and `change` are required, so `findRequiredView`
 * throws if either is missing from the layout. The rest are optional: each is bound only when
 * `findViewById` finds it, and its field stays null otherwise.
 */
public class TokenScene_ViewBinding extends BaseScene_ViewBinding {
  private TokenScene target;

  private View view2131230800;

  private View view2131230938;

  private View view2131230882;

  private View view2131231050;

  private View view2131231020;

  private View view2131230762;

  private View view2131230968;

  @UiThread
  public TokenScene_ViewBinding(final TokenScene target, View source) {
    super(target, source);
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.nav, "method 'toggle'");
    view2131230968 = view;
    // The debouncing listener drops repeat clicks until it re-enables, so a fast double tap does
    // not toggle twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggle();
      }
    });
    view = Utils.findRequiredView(source, R.id.change, "method 'change'");
    view2131230800 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.change();
      }
    });
    // Optional view: it may be absent, so it is bound only when found.
    view = source.findViewById(R.id.login);
    if (view != null) {
      view2131230938 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.login();
        }
      });
    }
    view = source.findViewById(R.id.forget);
    if (view != null) {
      view2131230882 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.forget();
        }
      });
    }
    view = source.findViewById(R.id.register);
    if (view != null) {
      view2131231050 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.register();
        }
      });
    }
    view = source.findViewById(R.id.protocol);
    if (view != null) {
      view2131231020 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.protocol();
        }
      });
    }
    view = source.findViewById(R.id.agree);
    if (view != null) {
      view2131230762 = view;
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
    // Unbinding works once; a second call throws.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view2131230968.setOnClickListener(null);
    view2131230968 = null;
    view2131230800.setOnClickListener(null);
    view2131230800 = null;
    // Optional fields need a null check because they may never have been set. The required ones
    // above are always set, or the constructor threw.
    if (view2131230938 != null) {
      view2131230938.setOnClickListener(null);
      view2131230938 = null;
    }
    if (view2131230882 != null) {
      view2131230882.setOnClickListener(null);
      view2131230882 = null;
    }
    if (view2131231050 != null) {
      view2131231050.setOnClickListener(null);
      view2131231050 = null;
    }
    if (view2131231020 != null) {
      view2131231020.setOnClickListener(null);
      view2131231020 = null;
    }
    if (view2131230762 != null) {
      view2131230762.setOnClickListener(null);
      view2131230762 = null;
    }

    // The parent bindings are released only after this class's listeners are cleared.
    super.unbind();
  }
}
