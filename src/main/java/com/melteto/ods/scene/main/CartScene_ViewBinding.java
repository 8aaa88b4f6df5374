/*
 * Hooks the cart scene's three controls to its methods. submit and edit receive the tapped view
 * cast to TextView, and the select-all view is passed as a plain View. Each listener ignores rapid
 * repeat taps. unbind refuses a second call, detaches all three listeners, then lets the base
 * binding release its own views.
 */
package com.melteto.ods.scene.main;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteto.ods.R;
import com.melteto.ods.scene.BaseScene_ViewBinding;

public class CartScene_ViewBinding extends BaseScene_ViewBinding {
  private CartScene target;

  private View submitView;

  private View editView;

  private View allView;

  @UiThread
  public CartScene_ViewBinding(final CartScene target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.submit, "method 'submit'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // If the submit view is not a TextView, the cast throws with the method names in the
        // message.
        target.submit(Utils.castParam(p0, "doClick", 0, "submit", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.edit, "method 'edit'");
    editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.edit(Utils.castParam(p0, "doClick", 0, "edit", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.all, "method 'select'");
    allView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.select(p0);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    submitView.setOnClickListener(null);
    submitView = null;
    editView.setOnClickListener(null);
    editView = null;
    allView.setOnClickListener(null);
    allView = null;

    // Base cleanup runs last, after this class has dropped its own references.
    super.unbind();
  }
}
