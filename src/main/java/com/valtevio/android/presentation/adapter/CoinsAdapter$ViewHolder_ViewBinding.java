/*
 * Binds a coin package card's frame, amount, price and box image views to a
 * CoinsAdapter.ViewHolder, and throws at once if a view is missing or has the wrong type. unbind
 * nulls those fields and the stored target; a second unbind throws IllegalStateException because
 * the target is already null.
 */
package com.valtevio.android.presentation.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtevio.android.R;

public class CoinsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CoinsAdapter.ViewHolder target;

  public CoinsAdapter$ViewHolder_ViewBinding(CoinsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mFrmLayoutCoins = Utils.findRequiredViewAsType(source, R.id.frameLayoutCoins, "field 'mFrmLayoutCoins'", FrameLayout.class);
    target.mTxtViewAmount = Utils.findRequiredViewAsType(source, R.id.textViewCoinAmount, "field 'mTxtViewAmount'", TextView.class);
    target.mTxtViewPrice = Utils.findRequiredViewAsType(source, R.id.textViewCoinPrice, "field 'mTxtViewPrice'", TextView.class);
    target.mImgViewCoinBox = Utils.findRequiredViewAsType(source, R.id.imageViewCoinBox, "field 'mImgViewCoinBox'", ImageView.class);
  }

  @Override
  public void unbind() {
    CoinsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFrmLayoutCoins = null;
    target.mTxtViewAmount = null;
    target.mTxtViewPrice = null;
    target.mImgViewCoinBox = null;
  }
}
