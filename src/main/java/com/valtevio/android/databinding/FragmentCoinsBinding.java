/*
 * Binds the fragment_coins layout, whose root is a LinearLayout, to typed references for four
 * required children. inflate builds the view tree and passes it to bind. bind checks each id in
 * turn and constructs an instance only once every one resolves, so no field is ever null.
 */
package com.valtevio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valtevio.android.R;

public final class FragmentCoinsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonBuy;

  @NonNull
  public final LinearLayout giftCharge;

  @NonNull
  public final RecyclerView recyclerViewCoins;

  @NonNull
  public final TextView textViewCoinBalance;

  private FragmentCoinsBinding(@NonNull LinearLayout rootView, @NonNull Button buttonBuy,
      @NonNull LinearLayout giftCharge, @NonNull RecyclerView recyclerViewCoins,
      @NonNull TextView textViewCoinBalance) {
    this.rootView = rootView;
    this.buttonBuy = buttonBuy;
    this.giftCharge = giftCharge;
    this.recyclerViewCoins = recyclerViewCoins;
    this.textViewCoinBalance = textViewCoinBalance;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCoinsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root's layout attributes have no container to be read
    // against, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCoinsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater; the flag is applied on the next lines. A null
    // parent with attachToParent set to true throws there.
    View root = inflater.inflate(R.layout.fragment_coins, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCoinsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    // The order of lookups decides which id is reported. If both gift_charge and
    // textViewCoinBalance are missing, the break happens at gift_charge and the message names it.
    missingId: {
      id = R.id.buttonBuy;
      Button buttonBuy = rootView.findViewById(id);
      if (buttonBuy == null) {
        break missingId;
      }

      id = R.id.gift_charge;
      LinearLayout giftCharge = rootView.findViewById(id);
      if (giftCharge == null) {
        break missingId;
      }

      id = R.id.recyclerViewCoins;
      RecyclerView recyclerViewCoins = rootView.findViewById(id);
      if (recyclerViewCoins == null) {
        break missingId;
      }

      id = R.id.textViewCoinBalance;
      TextView textViewCoinBalance = rootView.findViewById(id);
      if (textViewCoinBalance == null) {
        break missingId;
      }

      // The root is cast to LinearLayout. A layout with another root type fails here with
      // ClassCastException rather than the missing-view exception.
      return new FragmentCoinsBinding((LinearLayout) rootView, buttonBuy, giftCharge,
          recyclerViewCoins, textViewCoinBalance);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
