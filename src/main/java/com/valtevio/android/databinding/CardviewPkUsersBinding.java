/*
 * Binds the PK user row card: bind resolves a selection checkbox, a circular avatar, two linear
 * layouts and a user-name text view under a CardView root. Both inflate overloads build the tree
 * and then call bind, so every binding comes through the same checked path. The five children are
 * looked up once and kept in final fields, so callers can use them directly for the card's
 * lifetime.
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

public final class CardviewPkUsersBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CheckBox checkBoxSelect;

  @NonNull
  public final CircleImageView circleImageViewUserAvatar;

  @NonNull
  public final LinearLayout linearLayoutInfo;

  @NonNull
  public final LinearLayout linearLayoutPkUsers;

  @NonNull
  public final TextView textViewUserName;

  /**
   * Private; only bind calls it, after each argument was confirmed non-null.
   */
  private CardviewPkUsersBinding(@NonNull CardView rootView, @NonNull CheckBox checkBoxSelect,
      @NonNull CircleImageView circleImageViewUserAvatar,
      @NonNull LinearLayout linearLayoutInfo, @NonNull LinearLayout linearLayoutPkUsers,
      @NonNull TextView textViewUserName) {
    this.rootView = rootView;
    this.checkBoxSelect = checkBoxSelect;
    this.circleImageViewUserAvatar = circleImageViewUserAvatar;
    this.linearLayoutInfo = linearLayoutInfo;
    this.linearLayoutPkUsers = linearLayoutPkUsers;
    this.textViewUserName = textViewUserName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent, so the root's layout parameters are not resolved against a
   * container.
   */
  @NonNull
  public static CardviewPkUsersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardviewPkUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so the inflater never attaches; attaching happens below only when asked, and
    // then parent must not be null.
    View root = inflater.inflate(R.layout.cardview_pk_users, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Stops at the first missing view in field order: with linearLayoutInfo and textViewUserName
   * both absent, the message names linearLayoutInfo.
   */
  @NonNull
  public static CardviewPkUsersBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.checkBoxSelect;
      CheckBox checkBoxSelect = rootView.findViewById(id);
      if (checkBoxSelect == null) {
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

      id = R.id.linearLayoutPkUsers;
      LinearLayout linearLayoutPkUsers = rootView.findViewById(id);
      if (linearLayoutPkUsers == null) {
        break missingId;
      }

      id = R.id.textViewUserName;
      TextView textViewUserName = rootView.findViewById(id);
      if (textViewUserName == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a CardView.
      return new CardviewPkUsersBinding((CardView) rootView, checkBoxSelect,
          circleImageViewUserAvatar, linearLayoutInfo, linearLayoutPkUsers, textViewUserName);
    }
    // The resource name, not the raw integer id, goes into the message so the missing view can be
    // located in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
