/*
 * Binds the cardview_search layout, whose root is a LinearLayout rather than a card, to typed
 * fields. These are two image views named blank, a broadcast photo, an info container, and
 * broadcast title and user name text. inflate creates the layout and hands it to bind, which
 * checks the children in field order and throws, naming the first missing one. The root is stored
 * twice, as rootView and as linearLayoutContainer.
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

public final class CardviewSearchBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind casts the given view to LinearLayout, so the root must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewBlank;

  @NonNull
  public final ImageView imageViewBlank2;

  @NonNull
  public final ImageView imageViewBroadcastPhoto;

  /**
   * Same object as rootView: bind assigns the root here without a lookup.
   */
  @NonNull
  public final LinearLayout linearLayoutContainer;

  @NonNull
  public final LinearLayout linearLayoutInfo;

  @NonNull
  public final TextView textViewBroadcastTitle;

  @NonNull
  public final TextView textViewUserName;

  private CardviewSearchBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageViewBlank,
      @NonNull ImageView imageViewBlank2, @NonNull ImageView imageViewBroadcastPhoto,
      @NonNull LinearLayout linearLayoutContainer, @NonNull LinearLayout linearLayoutInfo,
      @NonNull TextView textViewBroadcastTitle, @NonNull TextView textViewUserName) {
    this.rootView = rootView;
    this.imageViewBlank = imageViewBlank;
    this.imageViewBlank2 = imageViewBlank2;
    this.imageViewBroadcastPhoto = imageViewBroadcastPhoto;
    this.linearLayoutContainer = linearLayoutContainer;
    this.linearLayoutInfo = linearLayoutInfo;
    this.textViewBroadcastTitle = textViewBroadcastTitle;
    this.textViewUserName = textViewUserName;
  }

  /**
   * Returns LinearLayout instead of View, matching this layout's root type.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardviewSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardviewSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the LinearLayout itself, which bind then casts;
    // the parent, if any, only supplies layout params.
    View root = inflater.inflate(R.layout.cardview_search, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardviewSearchBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID below.
    int id;
    // id carries the ID being checked, so a break reports it.
    missingId: {
      id = R.id.imageViewBlank;
      ImageView imageViewBlank = rootView.findViewById(id);
      if (imageViewBlank == null) {
        break missingId;
      }

      id = R.id.imageViewBlank2;
      ImageView imageViewBlank2 = rootView.findViewById(id);
      if (imageViewBlank2 == null) {
        break missingId;
      }

      id = R.id.imageViewBroadcastPhoto;
      ImageView imageViewBroadcastPhoto = rootView.findViewById(id);
      if (imageViewBroadcastPhoto == null) {
        break missingId;
      }

      // No lookup here, so id still holds imageViewBroadcastPhoto's ID; if the root is not a
      // LinearLayout, this cast throws ClassCastException before linearLayoutInfo or the text
      // views are checked.
      LinearLayout linearLayoutContainer = (LinearLayout) rootView;

      id = R.id.linearLayoutInfo;
      LinearLayout linearLayoutInfo = rootView.findViewById(id);
      if (linearLayoutInfo == null) {
        break missingId;
      }

      id = R.id.textViewBroadcastTitle;
      TextView textViewBroadcastTitle = rootView.findViewById(id);
      if (textViewBroadcastTitle == null) {
        break missingId;
      }

      id = R.id.textViewUserName;
      TextView textViewUserName = rootView.findViewById(id);
      if (textViewUserName == null) {
        break missingId;
      }

      // Reached only when all six child lookups succeeded.
      return new CardviewSearchBinding((LinearLayout) rootView, imageViewBlank, imageViewBlank2,
          imageViewBroadcastPhoto, linearLayoutContainer, linearLayoutInfo, textViewBroadcastTitle,
          textViewUserName);
    }
    // Resolves the stored ID to its package:id/name form; only the first missing view is named,
    // even if later ones are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
