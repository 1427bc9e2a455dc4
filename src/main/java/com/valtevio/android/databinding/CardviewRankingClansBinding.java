/*
 * Binds the views of the cardview_ranking_clans layout to typed fields, so a caller can fill in
 * one clan ranking card without looking views up itself. Callers either use one of the inflate
 * methods, which always end in bind, or pass a root inflated elsewhere straight to bind. bind
 * looks each required child up by ID in a fixed order. It then either builds the binding through
 * the private constructor or throws, naming the first ID it could not find. The resulting object
 * holds the root card and every child for as long as the caller keeps it, and never looks views up
 * again.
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
import androidx.viewbinding.ViewBinding;

import com.valtevio.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class CardviewRankingClansBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind always sets it to the same card as
   * linearLayoutClanRanking.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CircleImageView circleImageViewStatus;

  @NonNull
  public final CircleImageView circleImageViewUserAvatar;

  @NonNull
  public final ImageView imageViewGems;

  /**
   * Not a child lookup: bind assigns the root card itself here, so this field and getRoot return
   * the same object.
   */
  @NonNull
  public final CardView linearLayoutClanRanking;

  @NonNull
  public final LinearLayout linearLayoutDetails;

  @NonNull
  public final LinearLayout linearLayoutIndex;

  @NonNull
  public final LinearLayout linearLayoutInfo;

  @NonNull
  public final LinearLayout linearLayoutNavigation;

  @NonNull
  public final LinearLayout linearLayoutPhoto;

  @NonNull
  public final TextView textViewCancel;

  @NonNull
  public final TextView textViewGems;

  @NonNull
  public final TextView textViewJoin;

  @NonNull
  public final TextView textViewRank;

  @NonNull
  public final TextView textViewUserName;

  /**
   * Private so that bind is the only way to build an instance, which means every argument has
   * already passed its null check.
   */
  private CardviewRankingClansBinding(@NonNull CardView rootView,
      @NonNull CircleImageView circleImageViewStatus,
      @NonNull CircleImageView circleImageViewUserAvatar, @NonNull ImageView imageViewGems,
      @NonNull CardView linearLayoutClanRanking, @NonNull LinearLayout linearLayoutDetails,
      @NonNull LinearLayout linearLayoutIndex, @NonNull LinearLayout linearLayoutInfo,
      @NonNull LinearLayout linearLayoutNavigation, @NonNull LinearLayout linearLayoutPhoto,
      @NonNull TextView textViewCancel, @NonNull TextView textViewGems, @NonNull TextView textViewJoin,
      @NonNull TextView textViewRank, @NonNull TextView textViewUserName) {
    this.rootView = rootView;
    this.circleImageViewStatus = circleImageViewStatus;
    this.circleImageViewUserAvatar = circleImageViewUserAvatar;
    this.imageViewGems = imageViewGems;
    this.linearLayoutClanRanking = linearLayoutClanRanking;
    this.linearLayoutDetails = linearLayoutDetails;
    this.linearLayoutIndex = linearLayoutIndex;
    this.linearLayoutInfo = linearLayoutInfo;
    this.linearLayoutNavigation = linearLayoutNavigation;
    this.linearLayoutPhoto = linearLayoutPhoto;
    this.textViewCancel = textViewCancel;
    this.textViewGems = textViewGems;
    this.textViewJoin = textViewJoin;
    this.textViewRank = textViewRank;
    this.textViewUserName = textViewUserName;
  }

  /**
   * Narrows the ViewBinding return type to CardView, so callers get the card without a cast.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout params from XML are not resolved against any
   * container; the caller must attach the card itself.
   */
  @NonNull
  public static CardviewRankingClansBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A parent, when given, is still passed to the inflater so root layout params are generated for
   * it, while attachment happens only through the explicit addView below.
   */
  @NonNull
  public static CardviewRankingClansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the returned view the inflated card itself; with true the inflater
    // would return the parent instead, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.cardview_ranking_clans, parent, false);
    // attachToParent true requires a non-null parent, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardviewRankingClansBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID below.
    int id;
    // Each step writes its ID into id before the lookup, so breaking out of this block leaves the
    // missing view's ID for the message below.
    missingId: {
      id = R.id.circleImageViewStatus;
      // findViewById searches rootView and all its descendants, so a view anywhere in the card's
      // subtree is found.
      CircleImageView circleImageViewStatus = rootView.findViewById(id);
      if (circleImageViewStatus == null) {
        break missingId;
      }

      id = R.id.circleImageViewUserAvatar;
      CircleImageView circleImageViewUserAvatar = rootView.findViewById(id);
      if (circleImageViewUserAvatar == null) {
        break missingId;
      }

      id = R.id.imageViewGems;
      ImageView imageViewGems = rootView.findViewById(id);
      if (imageViewGems == null) {
        break missingId;
      }

      // The root fills this field without a lookup or null check, so id is not changed here; if
      // the root is not a CardView, this cast throws ClassCastException before any later child is
      // checked.
      CardView linearLayoutClanRanking = (CardView) rootView;

      id = R.id.linearLayoutDetails;
      LinearLayout linearLayoutDetails = rootView.findViewById(id);
      if (linearLayoutDetails == null) {
        break missingId;
      }

      id = R.id.linearLayoutIndex;
      LinearLayout linearLayoutIndex = rootView.findViewById(id);
      if (linearLayoutIndex == null) {
        break missingId;
      }

      id = R.id.linearLayoutInfo;
      LinearLayout linearLayoutInfo = rootView.findViewById(id);
      if (linearLayoutInfo == null) {
        break missingId;
      }

      id = R.id.linearLayoutNavigation;
      LinearLayout linearLayoutNavigation = rootView.findViewById(id);
      if (linearLayoutNavigation == null) {
        break missingId;
      }

      id = R.id.linearLayoutPhoto;
      LinearLayout linearLayoutPhoto = rootView.findViewById(id);
      if (linearLayoutPhoto == null) {
        break missingId;
      }

      id = R.id.textViewCancel;
      TextView textViewCancel = rootView.findViewById(id);
      if (textViewCancel == null) {
        break missingId;
      }

      id = R.id.textViewGems;
      TextView textViewGems = rootView.findViewById(id);
      if (textViewGems == null) {
        break missingId;
      }

      id = R.id.textViewJoin;
      TextView textViewJoin = rootView.findViewById(id);
      if (textViewJoin == null) {
        break missingId;
      }

      id = R.id.textViewRank;
      TextView textViewRank = rootView.findViewById(id);
      if (textViewRank == null) {
        break missingId;
      }

      id = R.id.textViewUserName;
      TextView textViewUserName = rootView.findViewById(id);
      if (textViewUserName == null) {
        break missingId;
      }

      // Reached only when all thirteen child lookups found a view.
      return new CardviewRankingClansBinding((CardView) rootView, circleImageViewStatus,
          circleImageViewUserAvatar, imageViewGems, linearLayoutClanRanking, linearLayoutDetails,
          linearLayoutIndex, linearLayoutInfo, linearLayoutNavigation, linearLayoutPhoto,
          textViewCancel, textViewGems, textViewJoin, textViewRank, textViewUserName);
    }
    // Example: if textViewJoin and textViewRank are both absent, only textViewJoin is reported,
    // because the checks stop at the first failure; getResourceName gives the ID in its
    // package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view means the layout and this class disagree; the unchecked exception surfaces
    // that at bind time instead of as a null field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
