/*
 * Binds the news scene's pager. The constructor lets the base binding wire the shared views, then
 * looks up the required pager view and stores it on the scene. unbind clears the pager before
 * handing off to the base class.
 */
package com.melteto.ods.scene.commons;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.melteto.ods.R;
import com.melteto.ods.scene.BaseScene_ViewBinding;

public class NewsScene_ViewBinding extends BaseScene_ViewBinding {
  private NewsScene target;

  @UiThread
  public NewsScene_ViewBinding(NewsScene target, View source) {
    super(target, source);

    this.target = target;

    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    NewsScene target = this.target;
    // A second unbind fails fast instead of clearing the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pager = null;

    super.unbind();
  }
}
