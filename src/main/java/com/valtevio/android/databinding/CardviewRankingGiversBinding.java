/*
 * Binds the views of the cardview_ranking_givers layout to typed fields: a follow check box,
 * avatar and status images, and rank, name, level and gem text. inflate creates the card and
 * passes it to bind, and bind can also be called on a root inflated elsewhere. bind checks the
 * eight children in field order and either builds the binding or throws for the first one missing.
 * No field besides rootView refers to the root, so every other field comes from a child lookup.
 */
package com.valtevio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.valtevio.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class CardviewRankingGiversBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given root to CardView, so it must be one.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CheckBox checkBoxFollow;

  @NonNull
  public final CircleImageView circleImageViewStatus;

  @NonNull
  public final CircleImageView circleImageViewUserAvatar;

  @NonNull
  public final LinearLayout linearLayoutInfo;

  @NonNull
  public final TextView textViewGems;

  @NonNull
  public final TextView textViewLevel;

  @NonNull
  public final TextView textViewRank;

  @NonNull
  public final TextView textViewUserName;

  /**
   * Only bind calls this, after every argument has passed its null check.
   */
  private CardviewRankingGiversBinding(@NonNull CardView rootView,
      @NonNull CheckBox checkBoxFollow, @NonNull CircleImageView circleImageViewStatus,
      @NonNull CircleImageView circleImageViewUserAvatar, @NonNull LinearLayout linearLayoutInfo,
      @NonNull TextView textViewGems, @NonNull TextView textViewLevel, @NonNull TextView textViewRank,
      @NonNull TextView textViewUserName) {
    this.rootView = rootView;
    this.checkBoxFollow = checkBoxFollow;
    this.circleImageViewStatus = circleImageViewStatus;
    this.circleImageViewUserAvatar = circleImageViewUserAvatar;
    this.linearLayoutInfo = linearLayoutInfo;
    this.textViewGems = textViewGems;
    this.textViewLevel = textViewLevel;
    this.textViewRank = textViewRank;
    this.textViewUserName = textViewUserName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout params from XML are not resolved against a container; the
   * caller attaches the card itself.
   */
  @NonNull
  public static CardviewRankingGiversBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardviewRankingGiversBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the card, not the parent; attaching is done
    // by the addView below.
    View root = inflater.inflate(R.layout.cardview_ranking_givers, parent, false);
    // A null parent with attachToParent true fails here with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardviewRankingGiversBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID below.
    int id;
    // Each step stores its ID before the lookup, so a break leaves the failing ID in id.
    missingId: {
      // The check box is checked first; if it is missing, the error names checkBoxFollow even when
      // later views are missing too.
      id = R.id.checkBoxFollow;
      CheckBox checkBoxFollow = rootView.findViewById(id);
      if (checkBoxFollow == null) {
        break missingId;
      }

      id = R.id.circleImageViewStatus;
      CircleImageView circleImageViewStatus = rootView.findViewById(id);
      if (circleImageViewStatus == null) {
        break missingId;
      }

      id = R.id.circleImageViewUserAvatar;
      CircleImageView circleImageViewUserAvatar = rootView.findViewById(id);
      if (circleImageViewUserAvatar == null) {
        break missingId;
      }

      id = R.id.linearLayoutInfo;
      LinearLayout linearLayoutInfo = rootView.findViewById(id);
      if (linearLayoutInfo == null) {
        break missingId;
      }

      id = R.id.textViewGems;
      TextView textViewGems = rootView.findViewById(id);
      if (textViewGems == null) {
        break missingId;
      }

      id = R.id.textViewLevel;
      TextView textViewLevel = rootView.findViewById(id);
      if (textViewLevel == null) {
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

      // The root is cast to CardView only here, after all lookups pass; a non-card root that has
      // every child still throws ClassCastException at this point.
      return new CardviewRankingGiversBinding((CardView) rootView, checkBoxFollow,
          circleImageViewStatus, circleImageViewUserAvatar, linearLayoutInfo, textViewGems,
          textViewLevel, textViewRank, textViewUserName);
    }
    // getResourceName turns the numeric ID into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
