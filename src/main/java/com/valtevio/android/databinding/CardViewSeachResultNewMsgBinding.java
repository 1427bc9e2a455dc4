/*
 * Binds card_view_seach_result_new_msg, a CardView row with an add-to-group CheckBox, status and
 * avatar CircleImageViews, a block ImageView, an info LinearLayout and gems, level and user-name
 * TextViews. Both inflate overloads produce the root view and pass it to bind, which makes eight
 * lookups in a fixed order before calling the private constructor. Any absent child aborts binding
 * with a NullPointerException carrying that child's resource name, so no partly bound instance is
 * ever returned.
 */
package com.valtevio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.valtevio.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class CardViewSeachResultNewMsgBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CheckBox checkBoxAddGroup;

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

  private CardViewSeachResultNewMsgBinding(@NonNull CardView rootView,
      @NonNull CheckBox checkBoxAddGroup, @NonNull CircleImageView circleImageViewStatus,
      @NonNull CircleImageView circleImageViewUserAvatar, @NonNull ImageView imageViewBlock,
      @NonNull LinearLayout linearLayoutInfo, @NonNull TextView textViewGems,
      @NonNull TextView textViewLevel, @NonNull TextView textViewUserName) {
    this.rootView = rootView;
    this.checkBoxAddGroup = checkBoxAddGroup;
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
  public static CardViewSeachResultNewMsgBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardViewSeachResultNewMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only shapes the root's layout params; the explicit
    // addView below does any attaching.
    View root = inflater.inflate(R.layout.card_view_seach_result_new_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardViewSeachResultNewMsgBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    // Each failed lookup exits this block with id still set to the ID just searched. For example,
    // if imageViewBlock is absent, id is R.id.imageViewBlock and the four lookups after it are
    // skipped.
    missingId: {
      id = R.id.checkBoxAddGroup;
      CheckBox checkBoxAddGroup = rootView.findViewById(id);
      if (checkBoxAddGroup == null) {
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

      // The root must itself be a CardView; otherwise this cast throws ClassCastException.
      return new CardViewSeachResultNewMsgBinding((CardView) rootView, checkBoxAddGroup,
          circleImageViewStatus, circleImageViewUserAvatar, imageViewBlock, linearLayoutInfo,
          textViewGems, textViewLevel, textViewUserName);
    }
    // Converts the ID to a resource name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
