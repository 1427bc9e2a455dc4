/*
 * Binds the cardview_sender_conversation layout. It looks up two CircleImageViews and two
 * TextViews under a CardView root and exposes them as public final fields. inflate creates the
 * views and then delegates to bind, which is the only place the lookups happen. If any of the four
 * ids is missing, bind throws a NullPointerException naming it instead of returning an instance.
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

public final class CardviewSenderConversationBinding implements ViewBinding {
  /**
   * Root of the bound tree, exposed through getRoot. The child fields are views found beneath it.
   */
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

  private CardviewSenderConversationBinding(@NonNull CardView rootView,
      @NonNull CircleImageView circleImageViewStatus,
      @NonNull CircleImageView circleImageViewUserAvatar,
      @NonNull TextView textViewConversation, @NonNull TextView textViewUserName) {
    this.rootView = rootView;
    this.circleImageViewStatus = circleImageViewStatus;
    this.circleImageViewUserAvatar = circleImageViewUserAvatar;
    this.textViewConversation = textViewConversation;
    this.textViewUserName = textViewUserName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardviewSenderConversationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so attaching the returned root is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardviewSenderConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching. The following addView does that instead, and only
    // when asked, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.cardview_sender_conversation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardviewSenderConversationBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // The order of the lookups decides which id is reported when more than one is missing.
    // circleImageViewStatus is checked first.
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

      // All four child views were found, so the binding can be built with none of its @NonNull
      // fields null.
      return new CardviewSenderConversationBinding((CardView) rootView, circleImageViewStatus,
          circleImageViewUserAvatar, textViewConversation, textViewUserName);
    }
    // id holds the last id assigned before the break, and that is exactly the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
