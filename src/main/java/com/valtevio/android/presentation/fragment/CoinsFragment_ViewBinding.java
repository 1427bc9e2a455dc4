/*
 * Binds CoinsFragment's views for ButterKnife: the constructor finds the balance text and coin
 * grid in the inflated layout, failing if either is missing or of the wrong type. It routes
 * buy-button clicks to onViewClicked through a debouncing listener. unbind clears those fields and
 * the click listener and can run only once.
 */
package com.valtevio.android.presentation.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtevio.android.R;

public class CoinsFragment_ViewBinding implements Unbinder {
  private CoinsFragment target;

  private View buttonBuyView;

  public CoinsFragment_ViewBinding(final CoinsFragment target, View source) {
    this.target = target;

    View view;
    target.mTxtViewCoinBalance = Utils.findRequiredViewAsType(source, R.id.textViewCoinBalance, "field 'mTxtViewCoinBalance'", TextView.class);
    target.mRcyclerViewCoins = Utils.findRequiredViewAsType(source, R.id.recyclerViewCoins, "field 'mRcyclerViewCoins'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.buttonBuy, "method 'onViewClicked'");
    buttonBuyView = view;
    // The debouncing listener ignores repeat clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    CoinsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of touching views that are already
    // released.
    this.target = null;

    target.mTxtViewCoinBalance = null;
    target.mRcyclerViewCoins = null;

    buttonBuyView.setOnClickListener(null);
    buttonBuyView = null;
  }
}
