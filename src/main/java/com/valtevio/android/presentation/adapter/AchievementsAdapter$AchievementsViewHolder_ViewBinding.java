/*
 * Connects an achievement row's view fields to their child views and later clears them. The
 * constructor looks up each view by id in the row's root view, checks it against the field's type,
 * and stores it on the holder. unbind releases the holder and sets those same fields back to null.
 */
package com.valtevio.android.presentation.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtevio.android.R;

public class AchievementsAdapter$AchievementsViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled. unbind sets it to null, which marks the bindings as cleared.
   */
  private AchievementsAdapter.AchievementsViewHolder target;

  public AchievementsAdapter$AchievementsViewHolder_ViewBinding(
      AchievementsAdapter.AchievementsViewHolder target, View source) {
    this.target = target;

    target.mImgViewIcon = Utils.findRequiredViewAsType(source, R.id.imageViewIcon, "field 'mImgViewIcon'", ImageView.class);
    target.mTxtViewDescription = Utils.findRequiredViewAsType(source, R.id.textViewDescription, "field 'mTxtViewDescription'", TextView.class);
    target.mTxtViewType = Utils.findRequiredViewAsType(source, R.id.textViewType, "field 'mTxtViewType'", TextView.class);
    target.mTxtViewAmount = Utils.findRequiredViewAsType(source, R.id.textViewAmount, "field 'mTxtViewAmount'", TextView.class);
    target.mImgViewStatus = Utils.findRequiredViewAsType(source, R.id.imageViewStatus, "field 'mImgViewStatus'", ImageView.class);
  }

  @Override
  public void unbind() {
    AchievementsAdapter.AchievementsViewHolder target = this.target;
    // A second unbind call fails here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgViewIcon = null;
    target.mTxtViewDescription = null;
    target.mTxtViewType = null;
    target.mTxtViewAmount = null;
    target.mImgViewStatus = null;
  }
}
