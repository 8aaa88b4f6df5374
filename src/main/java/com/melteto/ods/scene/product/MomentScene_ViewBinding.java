/*
 * Wires twenty clickable views of a MomentScene layout to the scene's handlers, and undoes that
 * wiring on unbind. The constructor lets the base binding run first. It then looks up each view,
 * keeps it in a field and attaches a debounced click listener that forwards to the scene. media
 * and submit take no argument, the three q views call change with the view cast to TextView, and
 * the fifteen s views form three groups of five that call s1, s2 or s3 with the clicked view.
 * unbind reverses all of this and may run only once.
 */
package com.melteto.ods.scene.product;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteto.ods.R;
import com.melteto.ods.scene.BaseScene_ViewBinding;

public class MomentScene_ViewBinding extends BaseScene_ViewBinding {
  /**
   * The scene that receives the clicks; it is non-null from construction until the first unbind,
   * which uses the null value to detect a second call.
   */
  private MomentScene target;

  /**
   * Each view field is kept only so unbind can detach its listener; it is the object
   * findRequiredView returned.
   */
  private View mediaView;

  private View q1View;

  private View q2View;

  private View q3View;

  private View s11View;

  private View s12View;

  private View s13View;

  private View s14View;

  private View s15View;

  private View s21View;

  private View s22View;

  private View s23View;

  private View s24View;

  private View s25View;

  private View s31View;

  private View s32View;

  private View s33View;

  private View s34View;

  private View s35View;

  private View submitView;

  @UiThread
  public MomentScene_ViewBinding(final MomentScene target, View source) {
    // super runs first so the base-class bindings exist before these listeners are attached;
    // unbind mirrors this by clearing this class's views before calling super.unbind.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is absent from source, using the
    // quoted text in the message, so a layout missing any of the twenty ids fails at bind time
    // rather than on a click.
    view = Utils.findRequiredView(source, R.id.media, "method 'media'");
    mediaView = view;
    // DebouncingOnClickListener drops a click that arrives before an earlier debounced click's
    // posted re-enable has run, so a fast double tap reaches media once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener calls the captured constructor parameter, not the field, so nulling the
        // field alone would not stop clicks; unbind also removes the listeners.
        target.media();
      }
    });
    view = Utils.findRequiredView(source, R.id.q1, "method 'change'");
    q1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        // castParam casts the clicked view to TextView and throws IllegalStateException naming
        // doClick and change if it is not one, so q1 to q3 must be TextViews in the layout.
        target.change(Utils.castParam(p0, "doClick", 0, "change", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.q2, "method 'change'");
    q2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.change(Utils.castParam(p0, "doClick", 0, "change", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.q3, "method 'change'");
    q3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.change(Utils.castParam(p0, "doClick", 0, "change", 0, TextView.class));
      }
    });
    // s11 to s15 all share s1, which receives the clicked view itself and has to tell the five
    // apart from it, for example by its id.
    view = Utils.findRequiredView(source, R.id.s11, "method 's1'");
    s11View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.s1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.s12, "method 's1'");
    s12View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.s1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.s13, "method 's1'");
    s13View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.s1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.s14, "method 's1'");
    s14View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.s1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.s15, "method 's1'");
    s15View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.s1(p0);
      }
    });
    // The same pattern for s21 to s25, all routed to s2 with the clicked view.
    view = Utils.findRequiredView(source, R.id.s21, "method 's2'");
    s21View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.s2(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.s22, "method 's2'");
    s22View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.s2(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.s23, "method 's2'");
    s23View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.s2(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.s24, "method 's2'");
    s24View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.s2(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.s25, "method 's2'");
    s25View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.s2(p0);
      }
    });
    // The same pattern for s31 to s35, all routed to s3 with the clicked view.
    view = Utils.findRequiredView(source, R.id.s31, "method 's3'");
    s31View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.s3(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.s32, "method 's3'");
    s32View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.s3(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.s33, "method 's3'");
    s33View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.s3(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.s34, "method 's3'");
    s34View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.s3(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.s35, "method 's3'");
    s35View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.s3(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "method 'submit'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.submit();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws instead of passing silently, because the first call set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener drops the anonymous class's reference to the scene, so the views no
    // longer keep the scene reachable; nulling the field then releases the view.
    mediaView.setOnClickListener(null);
    mediaView = null;
    q1View.setOnClickListener(null);
    q1View = null;
    q2View.setOnClickListener(null);
    q2View = null;
    q3View.setOnClickListener(null);
    q3View = null;
    s11View.setOnClickListener(null);
    s11View = null;
    s12View.setOnClickListener(null);
    s12View = null;
    s13View.setOnClickListener(null);
    s13View = null;
    s14View.setOnClickListener(null);
    s14View = null;
    s15View.setOnClickListener(null);
    s15View = null;
    s21View.setOnClickListener(null);
    s21View = null;
    s22View.setOnClickListener(null);
    s22View = null;
    s23View.setOnClickListener(null);
    s23View = null;
    s24View.setOnClickListener(null);
    s24View = null;
    s25View.setOnClickListener(null);
    s25View = null;
    s31View.setOnClickListener(null);
    s31View = null;
    s32View.setOnClickListener(null);
    s32View = null;
    s33View.setOnClickListener(null);
    s33View = null;
    s34View.setOnClickListener(null);
    s34View = null;
    s35View.setOnClickListener(null);
    s35View = null;
    submitView.setOnClickListener(null);
    submitView = null;

    // super.unbind comes last, after this class's views are released, which reverses the
    // constructor's order.
    super.unbind();
  }
}
