/*
 * Wires a wallet holder's views from its item view: the clickable layout, the amount text and the
 * price text. Clicks on the layout reach the holder's onViewClicked through a debouncing listener.
 * unbind clears the fields and the click listener and may run only once.
 */
package com.valtevio.android.presentation.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtevio.android.R;

public class WalletAdapter$WalletViewHolder_ViewBinding implements Unbinder {
  private WalletAdapter.WalletViewHolder target;

  private View linearLayoutWalletView;

  @UiThread
  public WalletAdapter$WalletViewHolder_ViewBinding(WalletAdapter.WalletViewHolder target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.linearLayoutWallet, "field 'mLnrLayoutWallet' and method 'onViewClicked'");
    target.mLnrLayoutWallet = Utils.castView(view, R.id.linearLayoutWallet, "field 'mLnrLayoutWallet'", LinearLayout.class);
    // The layout view is kept so unbind can detach its click listener later.
    linearLayoutWalletView = view;
    // The debouncing listener ignores a rapid repeat tap, so one burst of taps calls onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTxtViewAmount = Utils.findRequiredViewAsType(source, R.id.textViewAmount, "field 'mTxtViewAmount'", TextView.class);
    target.mTxtViewPrice = Utils.findRequiredViewAsType(source, R.id.textViewPrice, "field 'mTxtViewPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletAdapter.WalletViewHolder target = this.target;
    // Calling unbind twice throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLnrLayoutWallet = null;
    target.mTxtViewAmount = null;
    target.mTxtViewPrice = null;

    // Removing the listener drops the anonymous class's hold on the former target.
    linearLayoutWalletView.setOnClickListener(null);
    linearLayoutWalletView = null;
  }
}
