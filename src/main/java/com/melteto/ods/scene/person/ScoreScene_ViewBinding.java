/*
 * Connects ScoreScene's six task views to its click handlers after the base scene's bindings are
 * set up. q3, q4 and q5 are all routed to the single q3 handler, so the labels name the method
 * rather than the id. Each listener is debounced, so one tap triggers one handler call. unbind
 * removes the six listeners in the order they were set, drops the views and then lets the base
 * class clear its bindings. unbind may run only once, because it nulls the target that it checks
 * first.
 */
package com.melteto.ods.scene.person;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteto.ods.R;
import com.melteto.ods.scene.BaseScene_ViewBinding;

public class ScoreScene_ViewBinding extends BaseScene_ViewBinding {
  private ScoreScene target;

  private View q1View;

  private View q2View;

  private View q3View;

  private View q4View;

  private View q5View;

  private View q6View;

  @UiThread
  public ScoreScene_ViewBinding(final ScoreScene target, View source) {
    // The base class binds its own views first.
    super(target, source);
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.q1, "method 'q1'");
    q1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.q1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.q2, "method 'q2'");
    q2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.q2(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.q3, "method 'q3'");
    q3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.q3(p0);
      }
    });
    // q4 uses q3's handler, which cannot tell which task was tapped.
    view = Utils.findRequiredView(source, R.id.q4, "method 'q3'");
    q4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.q3(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.q5, "method 'q3'");
    q5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.q3(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.q6, "method 'q6'");
    q6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.q6(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    q1View.setOnClickListener(null);
    q1View = null;
    q2View.setOnClickListener(null);
    q2View = null;
    q3View.setOnClickListener(null);
    q3View = null;
    q4View.setOnClickListener(null);
    q4View = null;
    q5View.setOnClickListener(null);
    q5View = null;
    q6View.setOnClickListener(null);
    q6View = null;

    // The base bindings are cleared only after this class's own.
    super.unbind();
  }
}
