/*
 * Fills the seven SearchViewHolder fields from the inflated search card and clears them on unbind.
 * Each field is found by its id under source and cast to its declared type. A missing id or a
 * widget of another type stops construction with an error that quotes the field name. unbind
 * removes the target from this object before nulling the fields, so any later unbind call throws
 * IllegalStateException.
 */
package com.valtevio.android.presentation.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtevio.android.R;

public class SearchAdapter$SearchViewHolder_ViewBinding implements Unbinder {
  private SearchAdapter.SearchViewHolder target;

  @UiThread
  public SearchAdapter$SearchViewHolder_ViewBinding(SearchAdapter.SearchViewHolder target,
      View source) {
    this.target = target;

    target.mLnrLayoutInfo = Utils.findRequiredViewAsType(source, R.id.linearLayoutInfo, "field 'mLnrLayoutInfo'", LinearLayout.class);
    target.mLnrLayoutContainer = Utils.findRequiredViewAsType(source, R.id.linearLayoutContainer, "field 'mLnrLayoutContainer'", LinearLayout.class);
    target.mImgViewBroadcastPhoto = Utils.findRequiredViewAsType(source, R.id.imageViewBroadcastPhoto, "field 'mImgViewBroadcastPhoto'", ImageView.class);
    target.mTxtViewUserName = Utils.findRequiredViewAsType(source, R.id.textViewUserName, "field 'mTxtViewUserName'", TextView.class);
    // The two blank image views are required lookups too, so the search card layout must define
    // both ids even though the adapter sets no content on them.
    target.mImgViewBlank = Utils.findRequiredViewAsType(source, R.id.imageViewBlank, "field 'mImgViewBlank'", ImageView.class);
    target.mImgViewBlank2 = Utils.findRequiredViewAsType(source, R.id.imageViewBlank2, "field 'mImgViewBlank2'", ImageView.class);
    target.mTxtViewBroadcastTitle = Utils.findRequiredViewAsType(source, R.id.textViewBroadcastTitle, "field 'mTxtViewBroadcastTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchAdapter.SearchViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLnrLayoutInfo = null;
    target.mLnrLayoutContainer = null;
    target.mImgViewBroadcastPhoto = null;
    target.mTxtViewUserName = null;
    target.mImgViewBlank = null;
    target.mImgViewBlank2 = null;
    target.mTxtViewBroadcastTitle = null;
  }
}
