/*
 * Binds the ranking row card: bind resolves a follow checkbox, status and avatar circle images, an
 * info layout, and text views for gems, level, rank and user name under a CardView root. Both
 * inflate overloads create the tree and then call bind, so every binding passes the same id
 * checks. Each child is found once and stored in a final field, letting callers set rank, level
 * and gem text without further lookups for as long as the binding is held.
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

public final class CardviewRankingBinding implements ViewBinding {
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
   * Private; only bind constructs instances, after all eight lookups succeeded.
   */
  private CardviewRankingBinding(@NonNull CardView rootView, @NonNull CheckBox checkBoxFollow,
      @NonNull CircleImageView circleImageViewStatus,
      @NonNull CircleImageView circleImageViewUserAvatar,
      @NonNull LinearLayout linearLayoutInfo, @NonNull TextView textViewGems,
      @NonNull TextView textViewLevel, @NonNull TextView textViewRank,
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
   * Inflates with no parent, so the root's layout parameters are not resolved against a container
   * and nothing is attached.
   */
  @NonNull
  public static CardviewRankingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardviewRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is handled by the branch below, not by the inflater; with attachToParent true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.cardview_ranking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order, so when circleImageViewStatus and textViewRank are both missing
   * the message names circleImageViewStatus. The two circle images are looked up separately, so
   * each id must exist on its own.
   */
  @NonNull
  public static CardviewRankingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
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

      // Throws ClassCastException if the root is not a CardView, even when all eight children were
      // found.
      return new CardviewRankingBinding((CardView) rootView, checkBoxFollow, circleImageViewStatus,
          circleImageViewUserAvatar, linearLayoutInfo, textViewGems, textViewLevel, textViewRank,
          textViewUserName);
    }
    // id is the last value assigned before the break, so the message carries that view's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
