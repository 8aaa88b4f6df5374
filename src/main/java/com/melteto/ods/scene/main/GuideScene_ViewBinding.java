/*
 * Binds GuideScene to its layout. It fills the voper and indicators fields, forwards page
 * selections from the looper pager to onPagerChange and routes entry taps to enter. unbind
 * reverses each step: it clears the scene fields, removes the page listener and the click
 * listener, then releases the parent binding.
 */
package com.melteto.ods.scene.main;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldenia.voper.Voper;
import com.teldenia.voper.indicator.IndicatorManager;
import com.melteto.ods.R;
import com.melteto.ods.scene.BaseScene_ViewBinding;

public class GuideScene_ViewBinding extends BaseScene_ViewBinding {
  private GuideScene target;

  private View looperView;

  private ViewPager.OnPageChangeListener looperOnPageChangeListener;

  private View entryView;

  @UiThread
  public GuideScene_ViewBinding(GuideScene target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.looper, "field 'voper' and method 'onPagerChange'");
    // castView requires the looper view to be a Voper. The same view is later cast to ViewPager to
    // attach the page listener, so it must be both.
    target.voper = Utils.castView(view, R.id.looper, "field 'voper'", Voper.class);
    looperView = view;
    looperOnPageChangeListener = new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      }

      @Override
      public void onPageSelected(int position) {
        target.onPagerChange(position);
      }

      @Override
      public void onPageScrollStateChanged(int state) {
      }
    };
    ((ViewPager) view).addOnPageChangeListener(looperOnPageChangeListener);
    target.indicators = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicators'", IndicatorManager.class);
    view = Utils.findRequiredView(source, R.id.entry, "method 'enter'");
    entryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enter();
      }
    });
  }

  @Override
  public void unbind() {
    GuideScene target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The scene's bound fields are nulled so that the scene holds no views after unbind.
    target.voper = null;
    target.indicators = null;

    ((ViewPager) looperView).removeOnPageChangeListener(looperOnPageChangeListener);
    looperOnPageChangeListener = null;
    looperView = null;
    entryView.setOnClickListener(null);
    entryView = null;

    super.unbind();
  }
}
