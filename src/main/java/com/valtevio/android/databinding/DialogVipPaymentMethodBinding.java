/*
 * Binds the dialog_vip_payment_method layout, whose root is a CardView, to eleven required child
 * views: three image buttons, two image views, one linear layout and five text views. Both inflate
 * overloads inflate the layout unattached and hand its root to bind. bind looks each id up in turn
 * and either returns a filled binding or throws naming the first id not found.
 */
package com.valtevio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.valtevio.android.R;

public final class DialogVipPaymentMethodBinding implements ViewBinding {
  /**
   * The root is an androidx CardView, and bind casts the view it receives to that type. A root of
   * another type throws ClassCastException once all children are found.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageButton ibClose;

  @NonNull
  public final ImageButton imageButtonMonthly;

  @NonNull
  public final ImageButton imageButtonWeekly;

  @NonNull
  public final ImageView imageViewCoinMonth;

  @NonNull
  public final ImageView imageViewCoinWeek;

  @NonNull
  public final LinearLayout linearLayoutGooglePay;

  @NonNull
  public final TextView textViewCoins;

  @NonNull
  public final TextView textViewGooglePay;

  @NonNull
  public final TextView textViewMonthly;

  @NonNull
  public final TextView textViewPaymentMethodDescription;

  @NonNull
  public final TextView textViewWeekly;

  /**
   * Reached only from bind after every lookup succeeded. Several parameters share ImageButton,
   * ImageView or TextView, so the argument order in bind must follow this signature, or views land
   * in the wrong fields without a compile error.
   */
  private DialogVipPaymentMethodBinding(@NonNull CardView rootView, @NonNull ImageButton ibClose,
      @NonNull ImageButton imageButtonMonthly, @NonNull ImageButton imageButtonWeekly,
      @NonNull ImageView imageViewCoinMonth, @NonNull ImageView imageViewCoinWeek,
      @NonNull LinearLayout linearLayoutGooglePay, @NonNull TextView textViewCoins,
      @NonNull TextView textViewGooglePay, @NonNull TextView textViewMonthly,
      @NonNull TextView textViewPaymentMethodDescription, @NonNull TextView textViewWeekly) {
    this.rootView = rootView;
    this.ibClose = ibClose;
    this.imageButtonMonthly = imageButtonMonthly;
    this.imageButtonWeekly = imageButtonWeekly;
    this.imageViewCoinMonth = imageViewCoinMonth;
    this.imageViewCoinWeek = imageViewCoinWeek;
    this.linearLayoutGooglePay = linearLayoutGooglePay;
    this.textViewCoins = textViewCoins;
    this.textViewGooglePay = textViewGooglePay;
    this.textViewMonthly = textViewMonthly;
    this.textViewPaymentMethodDescription = textViewPaymentMethodDescription;
    this.textViewWeekly = textViewWeekly;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVipPaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVipPaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the CardView root rather than the
    // parent. When a parent is given, it still supplies layout params.
    View root = inflater.inflate(R.layout.dialog_vip_payment_method, parent, false);
    if (attachToParent) {
      // Only reached with attachToParent true, where parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVipPaymentMethodBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is set before each lookup, so on a null result the break carries that id out of the
      // block. A missing ib_close ends the search at once, and the ten later ids are not checked.
      id = R.id.ib_close;
      ImageButton ibClose = rootView.findViewById(id);
      if (ibClose == null) {
        break missingId;
      }

      id = R.id.imageButtonMonthly;
      ImageButton imageButtonMonthly = rootView.findViewById(id);
      if (imageButtonMonthly == null) {
        break missingId;
      }

      id = R.id.imageButtonWeekly;
      ImageButton imageButtonWeekly = rootView.findViewById(id);
      if (imageButtonWeekly == null) {
        break missingId;
      }

      id = R.id.imageViewCoinMonth;
      ImageView imageViewCoinMonth = rootView.findViewById(id);
      if (imageViewCoinMonth == null) {
        break missingId;
      }

      id = R.id.imageViewCoinWeek;
      ImageView imageViewCoinWeek = rootView.findViewById(id);
      if (imageViewCoinWeek == null) {
        break missingId;
      }

      id = R.id.linearLayoutGooglePay;
      LinearLayout linearLayoutGooglePay = rootView.findViewById(id);
      if (linearLayoutGooglePay == null) {
        break missingId;
      }

      id = R.id.textViewCoins;
      TextView textViewCoins = rootView.findViewById(id);
      if (textViewCoins == null) {
        break missingId;
      }

      id = R.id.textViewGooglePay;
      TextView textViewGooglePay = rootView.findViewById(id);
      if (textViewGooglePay == null) {
        break missingId;
      }

      id = R.id.textViewMonthly;
      TextView textViewMonthly = rootView.findViewById(id);
      if (textViewMonthly == null) {
        break missingId;
      }

      id = R.id.textViewPaymentMethodDescription;
      TextView textViewPaymentMethodDescription = rootView.findViewById(id);
      if (textViewPaymentMethodDescription == null) {
        break missingId;
      }

      id = R.id.textViewWeekly;
      TextView textViewWeekly = rootView.findViewById(id);
      if (textViewWeekly == null) {
        break missingId;
      }

      // Only reached once all eleven lookups returned views, so every constructor argument is
      // non-null.
      return new DialogVipPaymentMethodBinding((CardView) rootView, ibClose, imageButtonMonthly,
          imageButtonWeekly, imageViewCoinMonth, imageViewCoinWeek, linearLayoutGooglePay,
          textViewCoins, textViewGooglePay, textViewMonthly, textViewPaymentMethodDescription,
          textViewWeekly);
    }
    // Resolves the failing id to its resource name for the message. For example,
    // package:id/textViewWeekly when only the last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
