/*
 * Binds UploadScene's upload and submit views to its methods of the same names, after
 * BaseScene_ViewBinding has made its own bindings. Each view is looked up as required, kept in a
 * field and given a debouncing click listener. unbind throws if it is called a second time.
 * Otherwise it clears both listeners and fields, then calls the base unbind last.
 */
package com.melteto.ods.scene.person;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteto.ods.R;
import com.melteto.ods.scene.BaseScene_ViewBinding;

public class UploadScene_ViewBinding extends BaseScene_ViewBinding {
  private UploadScene target;

  private View uploadView;

  private View submitView;

  @UiThread
  public UploadScene_ViewBinding(final UploadScene target, View source) {
    super(target, source);
    this.target = target;

    View view;
    // findRequiredView throws when the layout lacks the id, so activity_upload must contain both
    // upload and submit.
    view = Utils.findRequiredView(source, R.id.upload, "method 'upload'");
    uploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.upload();
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "method 'submit'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submit();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Both of this class's views are cleared before the base unbind runs, the reverse of the order
    // in which the constructor bound them.
    uploadView.setOnClickListener(null);
    uploadView = null;
    submitView.setOnClickListener(null);
    submitView = null;

    super.unbind();
  }
}
