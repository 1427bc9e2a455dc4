/*
 * Gives typed access to the activity_payment layout, all under a LinearLayout root: a close
 * button, weekly and monthly image buttons with their coin images, a LinearLayout with ID
 * linearLayoutPayGoogle and five text views. The inflate overloads create the tree from that
 * layout and pass its root to bind. bind looks up all eleven child views by ID in a fixed order
 * and constructs the binding only when every one is present. A missing view stops the lookup at
 * that point and becomes a NullPointerException carrying its resource name.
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
import androidx.viewbinding.ViewBinding;

import com.valtevio.android.R;

/**
 * Each field is set once by the private constructor and never reassigned, and all of them point
 * into the tree that getRoot() returns.
 */
public final class ActivityPaymentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton imageButtonClose;

  @NonNull
  public final ImageButton imageButtonMonthly;

  @NonNull
  public final ImageButton imageButtonWeekly;

  @NonNull
  public final ImageView imageViewCoinMonth;

  @NonNull
  public final ImageView imageViewCoinWeek;

  @NonNull
  public final LinearLayout linearLayoutPayGoogle;

  @NonNull
  public final TextView textViewCoins;

  @NonNull
  public final TextView textViewGooglePay;

  @NonNull
  public final TextView textViewMonthly;

  @NonNull
  public final TextView textViewPayMessage;

  @NonNull
  public final TextView textViewWeekly;

  /**
   * Called only from bind, which passes views it has already checked for null, in the same order
   * as the fields.
   */
  private ActivityPaymentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton imageButtonClose, @NonNull ImageButton imageButtonMonthly,
      @NonNull ImageButton imageButtonWeekly, @NonNull ImageView imageViewCoinMonth,
      @NonNull ImageView imageViewCoinWeek, @NonNull LinearLayout linearLayoutPayGoogle,
      @NonNull TextView textViewCoins, @NonNull TextView textViewGooglePay,
      @NonNull TextView textViewMonthly, @NonNull TextView textViewPayMessage,
      @NonNull TextView textViewWeekly) {
    this.rootView = rootView;
    this.imageButtonClose = imageButtonClose;
    this.imageButtonMonthly = imageButtonMonthly;
    this.imageButtonWeekly = imageButtonWeekly;
    this.imageViewCoinMonth = imageViewCoinMonth;
    this.imageViewCoinWeek = imageViewCoinWeek;
    this.linearLayoutPayGoogle = linearLayoutPayGoogle;
    this.textViewCoins = textViewCoins;
    this.textViewGooglePay = textViewGooglePay;
    this.textViewMonthly = textViewMonthly;
    this.textViewPayMessage = textViewPayMessage;
    this.textViewWeekly = textViewWeekly;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no parent layout parameters and
    // attaching it is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the returned view, so bind below works on the layout's own
    // root while parent, if given, only supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_payment, parent, false);
    // A true flag with a null parent fails at addView, so callers that attach must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The ID is stored before each search so a break can report it. For example, if the first five
    // lookups succeed but linearLayoutPayGoogle is absent, id stays at R.id.linearLayoutPayGoogle
    // and the five text views are never searched.
    missingId: {
      id = R.id.imageButtonClose;
      ImageButton imageButtonClose = rootView.findViewById(id);
      if (imageButtonClose == null) {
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

      id = R.id.linearLayoutPayGoogle;
      // findViewById returns whatever type the local variable asks for. A view with this ID that
      // is not a LinearLayout therefore fails with ClassCastException at the assignment, not with
      // the missing-view message.
      LinearLayout linearLayoutPayGoogle = rootView.findViewById(id);
      if (linearLayoutPayGoogle == null) {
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

      id = R.id.textViewPayMessage;
      TextView textViewPayMessage = rootView.findViewById(id);
      if (textViewPayMessage == null) {
        break missingId;
      }

      id = R.id.textViewWeekly;
      TextView textViewWeekly = rootView.findViewById(id);
      if (textViewWeekly == null) {
        break missingId;
      }

      // The root cast requires the layout's top view to be a LinearLayout, or this line throws
      // ClassCastException after all lookups have passed.
      return new ActivityPaymentBinding((LinearLayout) rootView, imageButtonClose,
          imageButtonMonthly, imageButtonWeekly, imageViewCoinMonth, imageViewCoinWeek,
          linearLayoutPayGoogle, textViewCoins, textViewGooglePay, textViewMonthly,
          textViewPayMessage, textViewWeekly);
    }
    // Reached only through a break, so id is the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
