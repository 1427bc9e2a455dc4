/*
 * Gives typed access to the views of the cardview_follow layout: a CardView root with a follow
 * check box, two circular images, an info container and three text views. The inflate methods
 * inflate that layout, optionally attach it to a parent, and hand it to bind. bind checks seven
 * children by id in declaration order and throws for the first one absent, so an instance always
 * has every field set.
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

public final class CardviewFollowBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CheckBox checkBoxFollow;

  /**
   * Same class as circleImageViewUserAvatar, so the two are told apart only by the ids bind uses.
   */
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

  /**
   * Private; bind is the only caller and passes each view after a null check.
   */
  private CardviewFollowBinding(@NonNull CardView rootView, @NonNull CheckBox checkBoxFollow,
      @NonNull CircleImageView circleImageViewStatus,
      @NonNull CircleImageView circleImageViewUserAvatar, @NonNull LinearLayout linearLayoutInfo,
      @NonNull TextView textViewGems, @NonNull TextView textViewLevel,
      @NonNull TextView textViewUserName) {
    this.rootView = rootView;
    this.checkBoxFollow = checkBoxFollow;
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
  public static CardviewFollowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardviewFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes layout parameters from parent but is only added to it below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.cardview_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardviewFollowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.checkBoxFollow;
      // A view with this id but of another class throws ClassCastException at this assignment
      // rather than being reported as missing.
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

      id = R.id.textViewUserName;
      TextView textViewUserName = rootView.findViewById(id);
      if (textViewUserName == null) {
        break missingId;
      }

      // The root is cast last, so a non-CardView root is noticed only after all seven children
      // were found.
      return new CardviewFollowBinding((CardView) rootView, checkBoxFollow, circleImageViewStatus,
          circleImageViewUserAvatar, linearLayoutInfo, textViewGems, textViewLevel, textViewUserName);
    }
    // Resolves id, which still holds the failed lookup's id, to its package:type/entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
