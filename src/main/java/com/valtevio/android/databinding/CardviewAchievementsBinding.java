/*
 * Binds cardview_achievements: a LinearLayout root that also fills the container field, icon and
 * status ImageViews, and amount, description and type TextViews. Both inflate overloads end in
 * bind, which looks up the five children in order and builds the binding only when all are
 * present. Because the container is the root, getRoot and linearLayoutContainer refer to the same
 * view.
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
import androidx.viewbinding.ViewBinding;

import com.valtevio.android.R;

public final class CardviewAchievementsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewIcon;

  @NonNull
  public final ImageView imageViewStatus;

  @NonNull
  public final LinearLayout linearLayoutContainer;

  @NonNull
  public final TextView textViewAmount;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView textViewType;

  /**
   * bind passes the same object as both rootView and linearLayoutContainer.
   */
  private CardviewAchievementsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewIcon, @NonNull ImageView imageViewStatus,
      @NonNull LinearLayout linearLayoutContainer, @NonNull TextView textViewAmount,
      @NonNull TextView textViewDescription, @NonNull TextView textViewType) {
    this.rootView = rootView;
    this.imageViewIcon = imageViewIcon;
    this.imageViewStatus = imageViewStatus;
    this.linearLayoutContainer = linearLayoutContainer;
    this.textViewAmount = textViewAmount;
    this.textViewDescription = textViewDescription;
    this.textViewType = textViewType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardviewAchievementsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardviewAchievementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and uses the parent only for layout params; addView below attaches the
    // root when requested.
    View root = inflater.inflate(R.layout.cardview_achievements, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardviewAchievementsBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    // The first missing child exits this block with id naming it. For example, without
    // R.id.textViewAmount, the description and type lookups never run.
    missingId: {
      id = R.id.imageViewIcon;
      ImageView imageViewIcon = rootView.findViewById(id);
      if (imageViewIcon == null) {
        break missingId;
      }

      id = R.id.imageViewStatus;
      ImageView imageViewStatus = rootView.findViewById(id);
      if (imageViewStatus == null) {
        break missingId;
      }

      // The container is not found by ID but taken as the root itself. This cast throws
      // ClassCastException if the root is not a LinearLayout, and id is not updated here.
      LinearLayout linearLayoutContainer = (LinearLayout) rootView;

      id = R.id.textViewAmount;
      TextView textViewAmount = rootView.findViewById(id);
      if (textViewAmount == null) {
        break missingId;
      }

      id = R.id.textViewDescription;
      TextView textViewDescription = rootView.findViewById(id);
      if (textViewDescription == null) {
        break missingId;
      }

      id = R.id.textViewType;
      TextView textViewType = rootView.findViewById(id);
      if (textViewType == null) {
        break missingId;
      }

      // Uses the same cast as the container, so both arguments are the same LinearLayout.
      return new CardviewAchievementsBinding((LinearLayout) rootView, imageViewIcon, imageViewStatus,
          linearLayoutContainer, textViewAmount, textViewDescription, textViewType);
    }
    // Reports the missing child by resource name rather than raw ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
