package com.valtevio.android.presentation.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtevio.android.R;

/**
 * Fills the banner field from the row view. It fails at once if imageViewEventBanner is absent or
 * is not an ImageView.
 */
public class EventsPastAdapter$EventsViewHolder_ViewBinding implements Unbinder {
  private EventsPastAdapter.EventsViewHolder target;

  @UiThread
  public EventsPastAdapter$EventsViewHolder_ViewBinding(EventsPastAdapter.EventsViewHolder target,
      View source) {
    this.target = target;

    target.mImgViewEventBanner = Utils.findRequiredViewAsType(source, R.id.imageViewEventBanner, "field 'mImgViewEventBanner'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventsPastAdapter.EventsViewHolder target = this.target;
    // A second unbind throws. The target is cleared first, so the binding holds no reference
    // afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgViewEventBanner = null;
  }
}
