/*
 * Looks up the loading image view in the activity's layout and stores it in the activity's field,
 * failing at once if it is missing or is not an ImageView. unbind() clears the field again.
 */
package com.valtevio.android.presentation.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtevio.android.R;

public class ComingSoonActivity_ViewBinding implements Unbinder {
  private ComingSoonActivity target;

  public ComingSoonActivity_ViewBinding(ComingSoonActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ComingSoonActivity_ViewBinding(ComingSoonActivity target, View source) {
    this.target = target;

    target.mImgViewLoading = Utils.findRequiredViewAsType(source, R.id.imageViewLoading, "field 'mImgViewLoading'", ImageView.class);
  }

  @Override
  public void unbind() {
    ComingSoonActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes any later unbind() call throw rather than run twice.
    this.target = null;

    target.mImgViewLoading = null;
  }
}
