/*
 * Binds the cardview_available_users layout, whose root is a CardView, to typed fields for its add
 * icon, avatar, inner row and name. inflate creates the tree and delegates to bind. bind resolves
 * each child by ID in a fixed order and either returns a fully populated instance or throws a
 * NullPointerException that names the first missing ID.
 */
package com.valtevio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.valtevio.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class CardviewAvailableUsersBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CircleImageView circleImageViewAdd;

  @NonNull
  public final CircleImageView circleImageViewAvatar;

  /**
   * Unlike the root, this LinearLayout is a child found by ID, so it is a distinct view from
   * getRoot().
   */
  @NonNull
  public final LinearLayout linearLayoutAvailableUser;

  @NonNull
  public final TextView textViewName;

  private CardviewAvailableUsersBinding(@NonNull CardView rootView,
      @NonNull CircleImageView circleImageViewAdd, @NonNull CircleImageView circleImageViewAvatar,
      @NonNull LinearLayout linearLayoutAvailableUser, @NonNull TextView textViewName) {
    this.rootView = rootView;
    this.circleImageViewAdd = circleImageViewAdd;
    this.circleImageViewAvatar = circleImageViewAvatar;
    this.linearLayoutAvailableUser = linearLayoutAvailableUser;
    this.textViewName = textViewName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardviewAvailableUsersBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no layout parameters are derived from a container and the view stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardviewAvailableUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    View root = inflater.inflate(R.layout.cardview_available_users, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardviewAvailableUsersBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run add icon, avatar, row, name. If both the avatar and the name were absent,
    // only the avatar's ID would reach the exception.
    missingId: {
      id = R.id.circleImageViewAdd;
      CircleImageView circleImageViewAdd = rootView.findViewById(id);
      if (circleImageViewAdd == null) {
        break missingId;
      }

      id = R.id.circleImageViewAvatar;
      CircleImageView circleImageViewAvatar = rootView.findViewById(id);
      if (circleImageViewAvatar == null) {
        break missingId;
      }

      id = R.id.linearLayoutAvailableUser;
      LinearLayout linearLayoutAvailableUser = rootView.findViewById(id);
      if (linearLayoutAvailableUser == null) {
        break missingId;
      }

      id = R.id.textViewName;
      TextView textViewName = rootView.findViewById(id);
      if (textViewName == null) {
        break missingId;
      }

      // rootView is typed only as View, so the CardView cast happens here and throws
      // ClassCastException if the layout's root changes type.
      return new CardviewAvailableUsersBinding((CardView) rootView, circleImageViewAdd,
          circleImageViewAvatar, linearLayoutAvailableUser, textViewName);
    }
    // getResourceName turns the numeric ID into its readable resource name. If the ID is unknown
    // to the resources, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
