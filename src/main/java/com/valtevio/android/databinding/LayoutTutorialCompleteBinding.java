/*
 * Holds the inflated layout_tutorial_complete tree: a CardView root with a Button btn_proceed, an
 * ImageView buttonAllow and a TextView tv_coins_received. The inflate overloads pass the new root
 * to bind, which resolves the three in that order and throws, naming the first missing id, before
 * building the holder.
 */
package com.valtevio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.valtevio.android.R;

public final class LayoutTutorialCompleteBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button btnProceed;

  @NonNull
  public final ImageView buttonAllow;

  @NonNull
  public final TextView tvCoinsReceived;

  private LayoutTutorialCompleteBinding(@NonNull CardView rootView, @NonNull Button btnProceed,
      @NonNull ImageView buttonAllow, @NonNull TextView tvCoinsReceived) {
    this.rootView = rootView;
    this.btnProceed = btnProceed;
    this.buttonAllow = buttonAllow;
    this.tvCoinsReceived = tvCoinsReceived;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTutorialCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTutorialCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives layout parameters only; a true attachToParent requires it to be non-null.
    View root = inflater.inflate(R.layout.layout_tutorial_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTutorialCompleteBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so a break leaves the failing id for the message; with
    // buttonAllow absent, tv_coins_received is never looked up and the message names buttonAllow.
    missingId: {
      id = R.id.btn_proceed;
      // findViewById checks the root and its descendants; a match of another class than Button
      // throws ClassCastException here.
      Button btnProceed = rootView.findViewById(id);
      if (btnProceed == null) {
        break missingId;
      }

      id = R.id.buttonAllow;
      ImageView buttonAllow = rootView.findViewById(id);
      if (buttonAllow == null) {
        break missingId;
      }

      id = R.id.tv_coins_received;
      TextView tvCoinsReceived = rootView.findViewById(id);
      if (tvCoinsReceived == null) {
        break missingId;
      }

      // The root must be a CardView, or this cast throws ClassCastException.
      return new LayoutTutorialCompleteBinding((CardView) rootView, btnProceed, buttonAllow,
          tvCoinsReceived);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
