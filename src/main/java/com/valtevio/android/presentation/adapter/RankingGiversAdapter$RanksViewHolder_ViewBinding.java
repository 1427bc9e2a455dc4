/*
 * Fills each field of a ranking card holder by finding its view by id in the card layout, and
 * fails at once if a view is missing or has the wrong type. unbind sets those fields back to null
 * and forgets the holder, so the views can be released.
 */
package com.valtevio.android.presentation.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtevio.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class RankingGiversAdapter$RanksViewHolder_ViewBinding implements Unbinder
{
  /**
   * Non-null only between construction and unbind, which is how a repeated unbind is detected.
   */
  private RankingGiversAdapter.RanksViewHolder target;

  @UiThread
  public RankingGiversAdapter$RanksViewHolder_ViewBinding(RankingGiversAdapter.RanksViewHolder target, View source)
  {
    this.target = target;

    // The message text names the field, so a lookup failure shows which holder field had no
    // matching view.
    target.mLnrLayoutInfo = Utils.findRequiredViewAsType(source, R.id.linearLayoutInfo, "field 'mLnrLayoutInfo'", LinearLayout.class);
    target.mTxtViewRank = Utils.findRequiredViewAsType(source, R.id.textViewRank, "field 'mTxtViewRank'", TextView.class);
    target.mCrcleImageViewIcon = Utils.findRequiredViewAsType(source, R.id.circleImageViewUserAvatar, "field 'mCrcleImageViewIcon'", CircleImageView.class);
    target.mCrcleImageViewStatus = Utils.findRequiredViewAsType(source, R.id.circleImageViewStatus, "field 'mCrcleImageViewStatus'", CircleImageView.class);
    target.mTxtViewUserName = Utils.findRequiredViewAsType(source, R.id.textViewUserName, "field 'mTxtViewUserName'", TextView.class);
    target.mTxtViewGems = Utils.findRequiredViewAsType(source, R.id.textViewGems, "field 'mTxtViewGems'", TextView.class);
    target.mTxtViewLevel = Utils.findRequiredViewAsType(source, R.id.textViewLevel, "field 'mTxtViewLevel'", TextView.class);
    target.mChckBoxFollow = Utils.findRequiredViewAsType(source, R.id.checkBoxFollow, "field 'mChckBoxFollow'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind()
  {
    RankingGiversAdapter.RanksViewHolder target = this.target;
    // A second unbind call throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any use of these fields in the holder, as in onBindViewHolder or onClick, fails
    // with a NullPointerException.
    target.mLnrLayoutInfo = null;
    target.mTxtViewRank = null;
    target.mCrcleImageViewIcon = null;
    target.mCrcleImageViewStatus = null;
    target.mTxtViewUserName = null;
    target.mTxtViewGems = null;
    target.mTxtViewLevel = null;
    target.mChckBoxFollow = null;
  }
}
