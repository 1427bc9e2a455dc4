/*
 * Looks up GiftFragment's category and gift lists, coin balance, send button, empty and
 * locked-gift views, and the two player buttons in the inflated layout, and assigns each to the
 * fragment's fields. It also routes taps on the send button, both player buttons and the cancel
 * image to the fragment's one onViewClicked handler. The constructor must run before unbind, and
 * unbind can run only once. The four private View fields keep the clicked views so unbind can
 * detach their listeners after the fragment's own fields are cleared.
 */
package com.valtevio.android.presentation.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtevio.android.R;

public class GiftFragment_ViewBinding implements Unbinder {
  private GiftFragment target;

  private View buttonSendView;

  private View buttonPlayer1View;

  private View buttonPlayer2View;

  private View imageViewCancelView;

  /**
   * Every lookup is a required one, so a layout missing any of these ids, or holding a view of the
   * wrong class, fails here rather than leaving a null field; the quoted text names the field or
   * method in that failure.
   */
  public GiftFragment_ViewBinding(final GiftFragment target, View source) {
    this.target = target;

    View view;
    target.mRcyclrViewCategory = Utils.findRequiredViewAsType(source, R.id.recyclerViewCategory, "field 'mRcyclrViewCategory'", RecyclerView.class);
    target.mRcyclrViewGifts = Utils.findRequiredViewAsType(source, R.id.recyclerViewGift, "field 'mRcyclrViewGifts'", RecyclerView.class);
    target.mTxtViewCoinBalance = Utils.findRequiredViewAsType(source, R.id.textViewCoinBalance, "field 'mTxtViewCoinBalance'", TextView.class);
    // One view serves both as the mBtnSend field and as a click source, so it is found once, cast
    // for the field, and kept in buttonSendView for unbind.
    view = Utils.findRequiredView(source, R.id.buttonSend, "field 'mBtnSend' and method 'onViewClicked'");
    target.mBtnSend = Utils.castView(view, R.id.buttonSend, "field 'mBtnSend'", Button.class);
    buttonSendView = view;
    // DebouncingOnClickListener drops taps that come too close after an earlier one, so a quick
    // double tap reaches onViewClicked once; the handler tells the buttons apart by the View it
    // receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLnrLayoutNoData = Utils.findRequiredViewAsType(source, R.id.linearLayoutNoData, "field 'mLnrLayoutNoData'", LinearLayout.class);
    // Found without a type check because the field is a plain View.
    target.mViewLockedGifts = Utils.findRequiredView(source, R.id.viewLockedGifts, "field 'mViewLockedGifts'");
    target.mTxtViewLockedGifts = Utils.findRequiredViewAsType(source, R.id.textViewLockedGifts, "field 'mTxtViewLockedGifts'", TextView.class);
    target.mRltiveLayoutSendGift = Utils.findRequiredViewAsType(source, R.id.relativeLayoutPkSendGift, "field 'mRltiveLayoutSendGift'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.buttonPlayer1, "field 'mBtnPlayer1' and method 'onViewClicked'");
    target.mBtnPlayer1 = Utils.castView(view, R.id.buttonPlayer1, "field 'mBtnPlayer1'", Button.class);
    buttonPlayer1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonPlayer2, "field 'mBtnPlayer2' and method 'onViewClicked'");
    target.mBtnPlayer2 = Utils.castView(view, R.id.buttonPlayer2, "field 'mBtnPlayer2'", Button.class);
    buttonPlayer2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The cancel image has no field on the fragment; buttonSendView and its peers are the only
    // references kept, and imageViewCancelView alone holds this one.
    view = Utils.findRequiredView(source, R.id.imageViewCancel, "method 'onViewClicked'");
    imageViewCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GiftFragment target = this.target;
    // target is nulled just below, so a second unbind call takes this branch and throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRcyclrViewCategory = null;
    target.mRcyclrViewGifts = null;
    target.mTxtViewCoinBalance = null;
    target.mBtnSend = null;
    target.mLnrLayoutNoData = null;
    target.mViewLockedGifts = null;
    target.mTxtViewLockedGifts = null;
    target.mRltiveLayoutSendGift = null;
    target.mBtnPlayer1 = null;
    target.mBtnPlayer2 = null;

    // Each anonymous listener captures the fragment, so removing it stops the views from keeping
    // the fragment reachable after unbinding.
    buttonSendView.setOnClickListener(null);
    buttonSendView = null;
    buttonPlayer1View.setOnClickListener(null);
    buttonPlayer1View = null;
    buttonPlayer2View.setOnClickListener(null);
    buttonPlayer2View = null;
    imageViewCancelView.setOnClickListener(null);
    imageViewCancelView = null;
  }
}
