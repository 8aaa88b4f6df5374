/*
 * Connects the request scene's two tappable views to its methods: the date area to select and the
 * submit button to submit. Each goes through a debouncing listener that drops rapid repeat taps.
 * unbind detaches both listeners and drops the references, then lets the base binding clear its
 * share.
 */
package com.melteto.ods.scene.commons;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteto.ods.R;
import com.melteto.ods.scene.BaseScene_ViewBinding;

public class RequestScene_ViewBinding extends BaseScene_ViewBinding {
  private RequestScene target;

  private View dateClickView;

  private View submitView;

  @UiThread
  public RequestScene_ViewBinding(final RequestScene target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // If the layout lacks this view, the lookup throws here, naming the method the view was meant
    // to call.
    view = Utils.findRequiredView(source, R.id.date_click, "method 'select'");
    dateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.select();
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "method 'submit'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    dateClickView.setOnClickListener(null);
    dateClickView = null;
    submitView.setOnClickListener(null);
    submitView = null;

    super.unbind();
  }
}
