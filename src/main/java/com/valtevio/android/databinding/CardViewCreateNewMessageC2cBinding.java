/*
 * Binds card_view_create_new_message_c2c: a CardView with status and avatar CircleImageViews, an
 * info LinearLayout and three TextViews for gems, level and user name. Both inflate overloads end
 * in bind, which looks up the six children in order. It either returns a fully populated binding
 * or throws, naming the first missing ID. The fields are final, so a binding stays tied to one
 * inflated view tree for its whole life.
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

/**
 * Holds direct references to the card's child views so callers can fill them without repeated
 * findViewById calls.
 */
public final class CardViewCreateNewMessageC2cBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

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
  public final TextView textViewUserName;

  private CardViewCreateNewMessageC2cBinding(@NonNull CardView rootView,
      @NonNull CircleImageView circleImageViewStatus,
      @NonNull CircleImageView circleImageViewUserAvatar,
      @NonNull LinearLayout linearLayoutInfo, @NonNull TextView textViewGems,
      @NonNull TextView textViewLevel, @NonNull TextView textViewUserName) {
    this.rootView = rootView;
    this.circleImageViewStatus = circleImageViewStatus;
    this.circleImageViewUserAvatar = circleImageViewUserAvatar;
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
  public static CardViewCreateNewMessageC2cBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardViewCreateNewMessageC2cBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so the root still gets layout params that
    // match the parent type while attaching stays under this method's control.
    View root = inflater.inflate(R.layout.card_view_create_new_message_c2c, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardViewCreateNewMessageC2cBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    // The six lookups run in declaration order, and the first null breaks here with id naming that
    // view. For example, a layout without R.id.textViewLevel fails after gems is found and before
    // user name is looked up.
    missingId: {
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

      id = R.id.textViewUserName;
      TextView textViewUserName = rootView.findViewById(id);
      if (textViewUserName == null) {
        break missingId;
      }

      // Casting requires a CardView root; any other root type throws ClassCastException instead of
      // the missing-view exception.
      return new CardViewCreateNewMessageC2cBinding((CardView) rootView, circleImageViewStatus,
          circleImageViewUserAvatar, linearLayoutInfo, textViewGems, textViewLevel, textViewUserName);
    }
    // Turns the failed integer ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
