/*
 * Extends the base scene binding by wiring the nav view's click to IncomeScene.detail. unbind
 * clears its own listener first, then lets the base binding unbind.
 */
package com.melteto.ods.scene.person;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteto.ods.R;
import com.melteto.ods.scene.BaseScene_ViewBinding;

public class IncomeScene_ViewBinding extends BaseScene_ViewBinding {
  private IncomeScene target;

  private View navView;

  @UiThread
  public IncomeScene_ViewBinding(IncomeScene target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.nav, "method 'detail'");
    navView = view;
    // The debouncing listener drops a click that arrives before its posted re-enable runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.detail();
      }
    });
  }

  @Override
  public void unbind() {
    // target is nulled on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    navView.setOnClickListener(null);
    navView = null;

    super.unbind();
  }
}
