/*
 * Looks up the banner and indicator views in the inflated scene and assigns them to
 * DesignersScene's fields, after the base binding has run. Both views are required, so a layout
 * lacking either throws here. unbind nulls them before unbinding the base, and throws if called
 * twice.
 */
package com.melteto.ods.scene.product;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.teldenia.voper.Voper;
import com.teldenia.voper.indicator.IndicatorManager;
import com.melteto.ods.R;
import com.melteto.ods.scene.BaseScene_ViewBinding;

public class DesignersScene_ViewBinding extends BaseScene_ViewBinding {
  private DesignersScene target;

  @UiThread
  public DesignersScene_ViewBinding(DesignersScene target, View source) {
    super(target, source);
    this.target = target;

    target.voper = Utils.findRequiredViewAsType(source, R.id.looper, "field 'voper'", Voper.class);
    target.indicators = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicators'", IndicatorManager.class);
  }

  @Override
  public void unbind() {
    DesignersScene target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.voper = null;
    target.indicators = null;

    super.unbind();
  }
}
