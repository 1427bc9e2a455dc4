/*
 * Binds a Button and a TextView from the layout_raffle_entry layout under a FrameLayout root.
 * inflate creates the layout and hands its root to bind. bind looks up both views by id and builds
 * the binding, or throws a NullPointerException naming the first one it does not find.
 */
package com.valtevio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtevio.android.R;

public final class LayoutRaffleEntryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnGoToValtevioWeb;

  @NonNull
  public final TextView raffleMessage;

  private LayoutRaffleEntryBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnGoToValtevioWeb, @NonNull TextView raffleMessage) {
    this.rootView = rootView;
    this.btnGoToValtevioWeb = btnGoToValtevioWeb;
    this.raffleMessage = raffleMessage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRaffleEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRaffleEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the inflated FrameLayout. Attaching happens through
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_raffle_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRaffleEntryBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The id btn_go_to_valtevio_web maps to btnGoToValtevioWeb.
      id = R.id.btn_go_to_valtevio_web;
      Button btnGoToValtevioWeb = rootView.findViewById(id);
      if (btnGoToValtevioWeb == null) {
        break missingId;
      }

      id = R.id.raffle_message;
      TextView raffleMessage = rootView.findViewById(id);
      if (raffleMessage == null) {
        break missingId;
      }

      return new LayoutRaffleEntryBinding((FrameLayout) rootView, btnGoToValtevioWeb,
          raffleMessage);
    }
    // getResourceName yields the package:id/entry form, so an absent message view is reported with
    // a name ending in :id/raffle_message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
