/*
 * Binds card_view_selected_group_member, a CardView with a remove Button, status and avatar
 * CircleImageViews, a block ImageView, an info LinearLayout and gems, level and user-name
 * TextViews. Inflation returns the root view and hands it to bind, which finds the eight children
 * in declaration order and only then builds the binding. The first absent child stops binding with
 * a NullPointerException naming that child, so a returned binding never has null fields.
 */
package com.valtevio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.valtevio.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class CardViewSelectedGroupMemberBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button btnRemove;

  @NonNull
  public final CircleImageView circleImageViewStatus;

  @NonNull
  public final CircleImageView circleImageViewUserAvatar;

  @NonNull
  public final ImageView imageViewBlock;

  @NonNull
  public final LinearLayout linearLayoutInfo;

  @NonNull
  public final TextView textViewGems;

  @NonNull
  public final TextView textViewLevel;

  @NonNull
  public final TextView textViewUserName;

  /**
   * Private so instances come only from bind, after every lookup has succeeded.
   */
  private CardViewSelectedGroupMemberBinding(@NonNull CardView rootView, @NonNull Button btnRemove,
      @NonNull CircleImageView circleImageViewStatus,
      @NonNull CircleImageView circleImageViewUserAvatar, @NonNull ImageView imageViewBlock,
      @NonNull LinearLayout linearLayoutInfo, @NonNull TextView textViewGems,
      @NonNull TextView textViewLevel, @NonNull TextView textViewUserName) {
    this.rootView = rootView;
    this.btnRemove = btnRemove;
    this.circleImageViewStatus = circleImageViewStatus;
    this.circleImageViewUserAvatar = circleImageViewUserAvatar;
    this.imageViewBlock = imageViewBlock;
    this.linearLayoutInfo = linearLayoutInfo;
    this.textViewGems = textViewGems;
    this.textViewLevel = textViewLevel;
    this.textViewUserName = textViewUserName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardViewSelectedGroupMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attaching, so the root has no parent-derived layout
    // params until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardViewSelectedGroupMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params and attachToRoot stays false, so bind always
    // receives the inflated root itself; addView below attaches it when asked.
    View root = inflater.inflate(R.layout.card_view_selected_group_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardViewSelectedGroupMemberBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    // A null lookup leaves id at the ID just searched and jumps past the return. For example, with
    // btnRemove missing, id is R.id.btnRemove and none of the other seven lookups run.
    missingId: {
      id = R.id.btnRemove;
      Button btnRemove = rootView.findViewById(id);
      if (btnRemove == null) {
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

      id = R.id.imageViewBlock;
      ImageView imageViewBlock = rootView.findViewById(id);
      if (imageViewBlock == null) {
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

      id = R.id.textViewUserName;
      TextView textViewUserName = rootView.findViewById(id);
      if (textViewUserName == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a CardView.
      return new CardViewSelectedGroupMemberBinding((CardView) rootView, btnRemove,
          circleImageViewStatus, circleImageViewUserAvatar, imageViewBlock, linearLayoutInfo,
          textViewGems, textViewLevel, textViewUserName);
    }
    // Looks up the resource name of the failed ID for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
