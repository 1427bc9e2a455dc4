/*
 * Connects the twelve view fields of a HeaderAdapter.ViewHolder to the child views of an inflated
 * card layout, and later detaches them. The constructor looks up each view by resource id inside
 * the source view and assigns it to the holder. The quoted field name is used in the error raised
 * when a required view is missing or has another type. unbind nulls the same twelve fields and may
 * run only once per binding.
 */
package com.valtevio.android.presentation.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtevio.android.R;

public class HeaderAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled in. unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  private HeaderAdapter.ViewHolder target;

  /**
   * Every lookup must succeed for construction to finish. A layout that lacks one of these ids
   * makes this constructor throw, and the fields after that lookup stay unassigned.
   */
  public HeaderAdapter$ViewHolder_ViewBinding(HeaderAdapter.ViewHolder target, View source) {
    this.target = target;

    target.materialCardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'materialCardView'", CardView.class);
    target.mImgViewGroupCall = Utils.findRequiredViewAsType(source, R.id.imageViewGroupCall, "field 'mImgViewGroupCall'", ImageView.class);
    target.mImgViewPartyCall = Utils.findRequiredViewAsType(source, R.id.imagePartyRoom, "field 'mImgViewPartyCall'", ImageView.class);
    target.mLnrLayoutOnlineType = Utils.findRequiredViewAsType(source, R.id.linearLayoutOnlineType, "field 'mLnrLayoutOnlineType'", LinearLayout.class);
    target.mImgViewReport = Utils.findRequiredViewAsType(source, R.id.imageViewReport, "field 'mImgViewReport'", ImageView.class);
    target.mLnrLayoutContainer = Utils.findRequiredViewAsType(source, R.id.linearLayoutContainer, "field 'mLnrLayoutContainer'", LinearLayout.class);
    target.mImgViewBroadcastPhoto = Utils.findRequiredViewAsType(source, R.id.imageViewBroadcastPhoto, "field 'mImgViewBroadcastPhoto'", ImageView.class);
    target.mTxtViewUserName = Utils.findRequiredViewAsType(source, R.id.textViewUserName, "field 'mTxtViewUserName'", TextView.class);
    target.mImgViewBlank = Utils.findRequiredViewAsType(source, R.id.imageViewBlank, "field 'mImgViewBlank'", ImageView.class);
    target.mImgViewBlank2 = Utils.findRequiredViewAsType(source, R.id.imageViewBlank2, "field 'mImgViewBlank2'", ImageView.class);
    target.mTxtViewBroadcastTitle = Utils.findRequiredViewAsType(source, R.id.textViewBroadcastTitle, "field 'mTxtViewBroadcastTitle'", TextView.class);
    target.mImgViewPlayerKill = Utils.findRequiredViewAsType(source, R.id.imageViewPlayerKill, "field 'mImgViewPlayerKill'", ImageView.class);
  }

  @Override
  public void unbind() {
    HeaderAdapter.ViewHolder target = this.target;
    // A second call finds target already null and throws, instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first marks this binding as spent. The local copy is still used to
    // clear the fields below.
    this.target = null;

    target.materialCardView = null;
    target.mImgViewGroupCall = null;
    target.mImgViewPartyCall = null;
    target.mLnrLayoutOnlineType = null;
    target.mImgViewReport = null;
    target.mLnrLayoutContainer = null;
    target.mImgViewBroadcastPhoto = null;
    target.mTxtViewUserName = null;
    target.mImgViewBlank = null;
    target.mImgViewBlank2 = null;
    target.mTxtViewBroadcastTitle = null;
    target.mImgViewPlayerKill = null;
  }
}
