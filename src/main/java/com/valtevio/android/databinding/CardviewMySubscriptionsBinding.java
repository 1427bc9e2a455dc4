/*
 * Gives typed access to the cardview_my_subscriptions layout: a CardView root with three images,
 * three bordered LinearLayouts, a RecyclerView and four TextViews. inflate builds the tree and
 * passes it to bind. bind resolves eleven children by id in field order and either hands them all
 * to the private constructor or throws a NullPointerException naming the first missing id. The
 * root is never looked up, only cast to CardView.
 */
package com.valtevio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valtevio.android.R;

/**
 * Every field is final and set once by bind, so the binding holds the views of one inflated card
 * for its whole lifetime.
 */
public final class CardviewMySubscriptionsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imageViewCrown1;

  @NonNull
  public final ImageView imageViewCrown2;

  @NonNull
  public final ImageView imageViewPackageImage;

  @NonNull
  public final LinearLayout linearLayoutBorder;

  @NonNull
  public final LinearLayout linearLayoutPrivilegeBorder;

  @NonNull
  public final LinearLayout linearLayoutWeekPassBorder;

  /**
   * bind only stores this RecyclerView reference and sets nothing on it, so any adapter or layout
   * manager is set elsewhere.
   */
  @NonNull
  public final RecyclerView recyclerViewVipPackageItems;

  @NonNull
  public final TextView textViewPass;

  @NonNull
  public final TextView textViewPowers;

  @NonNull
  public final TextView textViewPrivilege;

  @NonNull
  public final TextView textViewValidity;

  /**
   * Stores the eleven views and the root as bind found them; no argument is re-checked here
   * because bind has rejected nulls.
   */
  private CardviewMySubscriptionsBinding(@NonNull CardView rootView,
      @NonNull ImageView imageViewCrown1, @NonNull ImageView imageViewCrown2,
      @NonNull ImageView imageViewPackageImage, @NonNull LinearLayout linearLayoutBorder,
      @NonNull LinearLayout linearLayoutPrivilegeBorder,
      @NonNull LinearLayout linearLayoutWeekPassBorder,
      @NonNull RecyclerView recyclerViewVipPackageItems, @NonNull TextView textViewPass,
      @NonNull TextView textViewPowers, @NonNull TextView textViewPrivilege,
      @NonNull TextView textViewValidity) {
    this.rootView = rootView;
    this.imageViewCrown1 = imageViewCrown1;
    this.imageViewCrown2 = imageViewCrown2;
    this.imageViewPackageImage = imageViewPackageImage;
    this.linearLayoutBorder = linearLayoutBorder;
    this.linearLayoutPrivilegeBorder = linearLayoutPrivilegeBorder;
    this.linearLayoutWeekPassBorder = linearLayoutWeekPassBorder;
    this.recyclerViewVipPackageItems = recyclerViewVipPackageItems;
    this.textViewPass = textViewPass;
    this.textViewPowers = textViewPowers;
    this.textViewPrivilege = textViewPrivilege;
    this.textViewValidity = textViewValidity;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false, producing a detached root with no
   * parent layout params.
   */
  @NonNull
  public static CardviewMySubscriptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to inflation only for layout params and is never attached during it; the
   * root is added by hand when attachToParent is true, and a null parent then throws a
   * NullPointerException.
   */
  @NonNull
  public static CardviewMySubscriptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cardview_my_subscriptions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order and the first null ends them: a layout missing both imageViewCrown2
   * and textViewValidity reports only imageViewCrown2. findViewById also matches the root itself,
   * and a match of the wrong type throws a ClassCastException at its assignment rather than the
   * missing-view error.
   */
  @NonNull
  public static CardviewMySubscriptionsBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.imageViewCrown1;
      ImageView imageViewCrown1 = rootView.findViewById(id);
      if (imageViewCrown1 == null) {
        break missingId;
      }

      id = R.id.imageViewCrown2;
      ImageView imageViewCrown2 = rootView.findViewById(id);
      if (imageViewCrown2 == null) {
        break missingId;
      }

      id = R.id.imageViewPackageImage;
      ImageView imageViewPackageImage = rootView.findViewById(id);
      if (imageViewPackageImage == null) {
        break missingId;
      }

      id = R.id.linearLayoutBorder;
      LinearLayout linearLayoutBorder = rootView.findViewById(id);
      if (linearLayoutBorder == null) {
        break missingId;
      }

      id = R.id.linearLayoutPrivilegeBorder;
      LinearLayout linearLayoutPrivilegeBorder = rootView.findViewById(id);
      if (linearLayoutPrivilegeBorder == null) {
        break missingId;
      }

      id = R.id.linearLayoutWeekPassBorder;
      LinearLayout linearLayoutWeekPassBorder = rootView.findViewById(id);
      if (linearLayoutWeekPassBorder == null) {
        break missingId;
      }

      id = R.id.recyclerViewVipPackageItems;
      RecyclerView recyclerViewVipPackageItems = rootView.findViewById(id);
      if (recyclerViewVipPackageItems == null) {
        break missingId;
      }

      id = R.id.textViewPass;
      TextView textViewPass = rootView.findViewById(id);
      if (textViewPass == null) {
        break missingId;
      }

      id = R.id.textViewPowers;
      TextView textViewPowers = rootView.findViewById(id);
      if (textViewPowers == null) {
        break missingId;
      }

      id = R.id.textViewPrivilege;
      TextView textViewPrivilege = rootView.findViewById(id);
      if (textViewPrivilege == null) {
        break missingId;
      }

      id = R.id.textViewValidity;
      TextView textViewValidity = rootView.findViewById(id);
      if (textViewValidity == null) {
        break missingId;
      }

      // The CardView cast of the root runs only here, after all eleven lookups succeeded, so a
      // root of another type fails with a ClassCastException only once every child was found.
      return new CardviewMySubscriptionsBinding((CardView) rootView, imageViewCrown1,
          imageViewCrown2, imageViewPackageImage, linearLayoutBorder, linearLayoutPrivilegeBorder,
          linearLayoutWeekPassBorder, recyclerViewVipPackageItems, textViewPass, textViewPowers,
          textViewPrivilege, textViewValidity);
    }
    // id still holds the failed lookup, turned into the full resource name so the message names
    // the exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
