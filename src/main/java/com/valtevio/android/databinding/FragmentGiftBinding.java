/*
 * Holds typed references to the fifteen required child views of the fragment_gift layout under a
 * FrameLayout root. Both inflate overloads inflate the layout and end in bind. bind looks the
 * children up by ID in a fixed order and builds the binding only if every one is found. Otherwise
 * it throws a NullPointerException that names the first missing ID. Callers then read the public
 * final fields instead of searching the tree again, and getRoot returns the view to show or
 * attach.
 */
package com.valtevio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valtevio.android.R;

public final class FragmentGiftBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button buttonPlayer1;

  @NonNull
  public final Button buttonPlayer2;

  @NonNull
  public final Button buttonSend;

  @NonNull
  public final LinearLayout giftCharge;

  @NonNull
  public final ImageView imageViewCancel;

  @NonNull
  public final ImageView imageViewGiftImage;

  @NonNull
  public final LinearLayout linearLayoutNavigation;

  @NonNull
  public final LinearLayout linearLayoutNoData;

  @NonNull
  public final RecyclerView recyclerViewCategory;

  @NonNull
  public final RecyclerView recyclerViewGift;

  @NonNull
  public final RelativeLayout relativeLayoutPkSendGift;

  @NonNull
  public final TextView textViewCoinBalance;

  @NonNull
  public final TextView textViewLockedGifts;

  @NonNull
  public final TextView textViewMessage;

  @NonNull
  public final View viewLockedGifts;

  /**
   * The parameters are positional, and several neighbours share a type: three Buttons, two
   * ImageViews, two RecyclerViews and three TextViews. Swapping two of the same type would still
   * compile and would bind the wrong views, so the order here must match the call in bind.
   */
  private FragmentGiftBinding(@NonNull FrameLayout rootView, @NonNull Button buttonPlayer1,
      @NonNull Button buttonPlayer2, @NonNull Button buttonSend, @NonNull LinearLayout giftCharge,
      @NonNull ImageView imageViewCancel, @NonNull ImageView imageViewGiftImage,
      @NonNull LinearLayout linearLayoutNavigation, @NonNull LinearLayout linearLayoutNoData,
      @NonNull RecyclerView recyclerViewCategory, @NonNull RecyclerView recyclerViewGift,
      @NonNull RelativeLayout relativeLayoutPkSendGift, @NonNull TextView textViewCoinBalance,
      @NonNull TextView textViewLockedGifts, @NonNull TextView textViewMessage,
      @NonNull View viewLockedGifts) {
    this.rootView = rootView;
    this.buttonPlayer1 = buttonPlayer1;
    this.buttonPlayer2 = buttonPlayer2;
    this.buttonSend = buttonSend;
    this.giftCharge = giftCharge;
    this.imageViewCancel = imageViewCancel;
    this.imageViewGiftImage = imageViewGiftImage;
    this.linearLayoutNavigation = linearLayoutNavigation;
    this.linearLayoutNoData = linearLayoutNoData;
    this.recyclerViewCategory = recyclerViewCategory;
    this.recyclerViewGift = recyclerViewGift;
    this.relativeLayoutPkSendGift = relativeLayoutPkSendGift;
    this.textViewCoinBalance = textViewCoinBalance;
    this.textViewLockedGifts = textViewLockedGifts;
    this.textViewMessage = textViewMessage;
    this.viewLockedGifts = viewLockedGifts;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the inflated root gets no layout params until the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent with attach set to false so the inflater can make layout params from it
    // without adding the view. Adding is left to the check below, which needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGiftBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out and is reported.
    int id;
    missingId: {
      // Lookups run in this order, and only the first missing view is reported. If buttonSend and
      // textViewMessage were both absent, the message would name only buttonSend.
      id = R.id.buttonPlayer1;
      Button buttonPlayer1 = rootView.findViewById(id);
      if (buttonPlayer1 == null) {
        break missingId;
      }

      id = R.id.buttonPlayer2;
      Button buttonPlayer2 = rootView.findViewById(id);
      if (buttonPlayer2 == null) {
        break missingId;
      }

      id = R.id.buttonSend;
      Button buttonSend = rootView.findViewById(id);
      if (buttonSend == null) {
        break missingId;
      }

      id = R.id.gift_charge;
      LinearLayout giftCharge = rootView.findViewById(id);
      if (giftCharge == null) {
        break missingId;
      }

      id = R.id.imageViewCancel;
      ImageView imageViewCancel = rootView.findViewById(id);
      if (imageViewCancel == null) {
        break missingId;
      }

      id = R.id.imageViewGiftImage;
      ImageView imageViewGiftImage = rootView.findViewById(id);
      if (imageViewGiftImage == null) {
        break missingId;
      }

      id = R.id.linearLayoutNavigation;
      LinearLayout linearLayoutNavigation = rootView.findViewById(id);
      if (linearLayoutNavigation == null) {
        break missingId;
      }

      id = R.id.linearLayoutNoData;
      LinearLayout linearLayoutNoData = rootView.findViewById(id);
      if (linearLayoutNoData == null) {
        break missingId;
      }

      id = R.id.recyclerViewCategory;
      RecyclerView recyclerViewCategory = rootView.findViewById(id);
      if (recyclerViewCategory == null) {
        break missingId;
      }

      id = R.id.recyclerViewGift;
      RecyclerView recyclerViewGift = rootView.findViewById(id);
      if (recyclerViewGift == null) {
        break missingId;
      }

      id = R.id.relativeLayoutPkSendGift;
      RelativeLayout relativeLayoutPkSendGift = rootView.findViewById(id);
      if (relativeLayoutPkSendGift == null) {
        break missingId;
      }

      id = R.id.textViewCoinBalance;
      TextView textViewCoinBalance = rootView.findViewById(id);
      if (textViewCoinBalance == null) {
        break missingId;
      }

      id = R.id.textViewLockedGifts;
      TextView textViewLockedGifts = rootView.findViewById(id);
      if (textViewLockedGifts == null) {
        break missingId;
      }

      id = R.id.textViewMessage;
      TextView textViewMessage = rootView.findViewById(id);
      if (textViewMessage == null) {
        break missingId;
      }

      id = R.id.viewLockedGifts;
      View viewLockedGifts = rootView.findViewById(id);
      if (viewLockedGifts == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups have returned non-null views. The arguments follow
      // the constructor's parameter order exactly.
      return new FragmentGiftBinding((FrameLayout) rootView, buttonPlayer1, buttonPlayer2,
          buttonSend, giftCharge, imageViewCancel, imageViewGiftImage, linearLayoutNavigation,
          linearLayoutNoData, recyclerViewCategory, recyclerViewGift, relativeLayoutPkSendGift,
          textViewCoinBalance, textViewLockedGifts, textViewMessage, viewLockedGifts);
    }
    // Turns the int ID into the "package:type/entry" form, for example a name ending in
    // ":id/buttonSend", for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
