/*
 * Binds the views of the cardview_inbox layout, a CardView root with a status image, an avatar, an
 * inbox container and two text views, to typed fields. Either inflate method loads the layout and
 * forwards the root to bind, which finds all five children by id in field order and throws for the
 * first one absent.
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

public final class CardviewInboxBinding implements ViewBinding {
  /**
   * Reached through getRoot only; no other field refers to the root.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CircleImageView circleImageViewStatus;

  @NonNull
  public final CircleImageView circleImageViewUserAvatar;

  /**
   * Found by id under the root rather than taken from the root, since the root is a CardView.
   */
  @NonNull
  public final LinearLayout linearLayoutInbox;

  @NonNull
  public final TextView textViewConversation;

  @NonNull
  public final TextView textViewUserName;

  /**
   * Private; bind creates instances once every view is known to be non-null.
   */
  private CardviewInboxBinding(@NonNull CardView rootView,
      @NonNull CircleImageView circleImageViewStatus,
      @NonNull CircleImageView circleImageViewUserAvatar, @NonNull LinearLayout linearLayoutInbox,
      @NonNull TextView textViewConversation, @NonNull TextView textViewUserName) {
    this.rootView = rootView;
    this.circleImageViewStatus = circleImageViewStatus;
    this.circleImageViewUserAvatar = circleImageViewUserAvatar;
    this.linearLayoutInbox = linearLayoutInbox;
    this.textViewConversation = textViewConversation;
    this.textViewUserName = textViewUserName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardviewInboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardviewInboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout parameters; it is added to only when attachToParent is true, and must
    // then be non-null.
    View root = inflater.inflate(R.layout.cardview_inbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardviewInboxBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id is stored before the lookup so a break leaves it pointing at the view not found.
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

      id = R.id.linearLayoutInbox;
      LinearLayout linearLayoutInbox = rootView.findViewById(id);
      if (linearLayoutInbox == null) {
        break missingId;
      }

      id = R.id.textViewConversation;
      TextView textViewConversation = rootView.findViewById(id);
      if (textViewConversation == null) {
        break missingId;
      }

      id = R.id.textViewUserName;
      TextView textViewUserName = rootView.findViewById(id);
      if (textViewUserName == null) {
        break missingId;
      }

      // The cast comes after all lookups, so a root that is not a CardView throws
      // ClassCastException only when every child exists.
      return new CardviewInboxBinding((CardView) rootView, circleImageViewStatus,
          circleImageViewUserAvatar, linearLayoutInbox, textViewConversation, textViewUserName);
    }
    // For example, if textViewConversation is absent, the message carries its full resource name
    // even when textViewUserName is missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
