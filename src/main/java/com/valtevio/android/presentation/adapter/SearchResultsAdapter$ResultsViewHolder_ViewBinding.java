/*
 * Connects a SearchResultsAdapter.ResultsViewHolder to its card's views by id, in the same order
 * for all eight fields. findRequiredViewAsType throws when a view is missing or not of the
 * expected class, so the card layout must provide every id. unbind sets the fields back to null,
 * and a second call throws. This is the binding ButterKnife.bind uses for this holder, and it must
 * finish before the holder's constructor sets its click listeners.
 */
package com.valtevio.android.presentation.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtevio.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SearchResultsAdapter$ResultsViewHolder_ViewBinding implements Unbinder {
  private SearchResultsAdapter.ResultsViewHolder target;

  /**
   * Every lookup runs here, at holder construction; the quoted field text matters only when a
   * lookup fails.
   */
  public SearchResultsAdapter$ResultsViewHolder_ViewBinding(
      SearchResultsAdapter.ResultsViewHolder target, View source) {
    this.target = target;

    target.mLnrLayoutInfo = Utils.findRequiredViewAsType(source, R.id.linearLayoutInfo, "field 'mLnrLayoutInfo'", LinearLayout.class);
    target.mCrcleImageViewIcon = Utils.findRequiredViewAsType(source, R.id.circleImageViewUserAvatar, "field 'mCrcleImageViewIcon'", CircleImageView.class);
    target.mCrcleImageViewStatus = Utils.findRequiredViewAsType(source, R.id.circleImageViewStatus, "field 'mCrcleImageViewStatus'", CircleImageView.class);
    target.mTxtViewUserName = Utils.findRequiredViewAsType(source, R.id.textViewUserName, "field 'mTxtViewUserName'", TextView.class);
    target.mTxtViewGems = Utils.findRequiredViewAsType(source, R.id.textViewGems, "field 'mTxtViewGems'", TextView.class);
    target.mTxtViewLevel = Utils.findRequiredViewAsType(source, R.id.textViewLevel, "field 'mTxtViewLevel'", TextView.class);
    target.mChckBoxFollow = Utils.findRequiredViewAsType(source, R.id.checkBoxFollow, "field 'mChckBoxFollow'", CheckBox.class);
    target.mImgViewBlock = Utils.findRequiredViewAsType(source, R.id.imageViewBlock, "field 'mImgViewBlock'", ImageView.class);
  }

  @Override
  public void unbind() {
    SearchResultsAdapter.ResultsViewHolder target = this.target;
    // target is checked and then cleared, so repeated unbind calls fail loudly rather than doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the card's views; using the holder after this would meet null
    // fields.
    target.mLnrLayoutInfo = null;
    target.mCrcleImageViewIcon = null;
    target.mCrcleImageViewStatus = null;
    target.mTxtViewUserName = null;
    target.mTxtViewGems = null;
    target.mTxtViewLevel = null;
    target.mChckBoxFollow = null;
    target.mImgViewBlock = null;
  }
}
