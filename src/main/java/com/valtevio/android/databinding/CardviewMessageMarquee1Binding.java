/*
 * Gives typed access to the cardview_message_marquee_1 layout: a RelativeLayout root with a user
 * icon, two containers and a TextSwitcher. inflate creates the tree and passes it to bind, which
 * resolves four children by id in order and throws naming the first one missing. The resulting
 * fields stay fixed for the life of the binding.
 */
package com.valtevio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtevio.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class CardviewMessageMarquee1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView imageViewUserIcon;

  @NonNull
  public final LinearLayout linearLayoutChat;

  @NonNull
  public final RelativeLayout relativeLayoutUser;

  @NonNull
  public final TextSwitcher textSwitcher;

  /**
   * Stores what bind found; bind guarantees every argument is non-null before calling.
   */
  private CardviewMessageMarquee1Binding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView imageViewUserIcon, @NonNull LinearLayout linearLayoutChat,
      @NonNull RelativeLayout relativeLayoutUser, @NonNull TextSwitcher textSwitcher) {
    this.rootView = rootView;
    this.imageViewUserIcon = imageViewUserIcon;
    this.linearLayoutChat = linearLayoutChat;
    this.relativeLayoutUser = relativeLayoutUser;
    this.textSwitcher = textSwitcher;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardviewMessageMarquee1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, then adds the root to parent only when asked; asking with a null
   * parent throws a NullPointerException.
   */
  @NonNull
  public static CardviewMessageMarquee1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cardview_message_marquee_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups go icon, chat layout, user layout, switcher, and the first null ends the block, so
   * later ids are never checked in a failing call. The root must be a RelativeLayout, or the cast
   * at construction throws a ClassCastException.
   */
  @NonNull
  public static CardviewMessageMarquee1Binding bind(@NonNull View rootView) {
    // Each lookup stores its id so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.imageViewUserIcon;
      CircleImageView imageViewUserIcon = rootView.findViewById(id);
      if (imageViewUserIcon == null) {
        break missingId;
      }

      id = R.id.linearLayoutChat;
      LinearLayout linearLayoutChat = rootView.findViewById(id);
      if (linearLayoutChat == null) {
        break missingId;
      }

      id = R.id.relativeLayoutUser;
      RelativeLayout relativeLayoutUser = rootView.findViewById(id);
      if (relativeLayoutUser == null) {
        break missingId;
      }

      // bind stores the TextSwitcher as found and sets nothing on it.
      id = R.id.textSwitcher;
      TextSwitcher textSwitcher = rootView.findViewById(id);
      if (textSwitcher == null) {
        break missingId;
      }

      return new CardviewMessageMarquee1Binding((RelativeLayout) rootView, imageViewUserIcon,
          linearLayoutChat, relativeLayoutUser, textSwitcher);
    }
    // id is the id of the failed lookup, turned into a readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
