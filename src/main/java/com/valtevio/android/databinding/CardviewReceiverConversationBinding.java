/*
 * Binds the four views of the cardview_receiver_conversation layout, avatar and status images plus
 * user name and conversation text, to fields on one object. inflate creates the card and always
 * ends in bind. bind checks each child in turn and throws for the first missing one, so an
 * instance never holds a null view.
 */
package com.valtevio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.valtevio.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class CardviewReceiverConversationBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CircleImageView circleImageViewStatus;

  @NonNull
  public final CircleImageView circleImageViewUserAvatar;

  @NonNull
  public final TextView textViewConversation;

  @NonNull
  public final TextView textViewUserName;

  /**
   * Private: instances come only from bind, after each view is known to be non-null.
   */
  private CardviewReceiverConversationBinding(@NonNull CardView rootView,
      @NonNull CircleImageView circleImageViewStatus,
      @NonNull CircleImageView circleImageViewUserAvatar, @NonNull TextView textViewConversation,
      @NonNull TextView textViewUserName) {
    this.rootView = rootView;
    this.circleImageViewStatus = circleImageViewStatus;
    this.circleImageViewUserAvatar = circleImageViewUserAvatar;
    this.textViewConversation = textViewConversation;
    this.textViewUserName = textViewUserName;
  }

  /**
   * Returns the same CardView that bind received.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardviewReceiverConversationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, only shapes the root's layout params unless attachToParent is true;
   * then the card is added as the parent's last child.
   */
  @NonNull
  public static CardviewReceiverConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cardview_receiver_conversation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardviewReceiverConversationBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID below.
    int id;
    // id tracks the current lookup, so a break reports exactly the view that was not found.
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

      // Reached only when all four lookups succeeded; a root that is not a CardView throws
      // ClassCastException here.
      return new CardviewReceiverConversationBinding((CardView) rootView, circleImageViewStatus,
          circleImageViewUserAvatar, textViewConversation, textViewUserName);
    }
    // Example: a layout lacking textViewConversation leaves id at that ID, so the message names
    // it, and textViewUserName is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
