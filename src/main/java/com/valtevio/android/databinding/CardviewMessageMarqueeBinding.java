/*
 * Gives typed access to the cardview_message_marquee layout, which holds the same four required
 * views as the marquee_1 binding plus txtViewUserName. inflate creates the RelativeLayout root and
 * hands it to bind. bind resolves the five children by id in a fixed order and either builds the
 * binding or throws naming the first missing one.
 */
package com.valtevio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtevio.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class CardviewMessageMarqueeBinding implements ViewBinding {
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

  @NonNull
  public final TextView txtViewUserName;

  /**
   * Assigns the five views and the root exactly as bind passes them, with no checks of its own.
   */
  private CardviewMessageMarqueeBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView imageViewUserIcon, @NonNull LinearLayout linearLayoutChat,
      @NonNull RelativeLayout relativeLayoutUser, @NonNull TextSwitcher textSwitcher,
      @NonNull TextView txtViewUserName) {
    this.rootView = rootView;
    this.imageViewUserIcon = imageViewUserIcon;
    this.linearLayoutChat = linearLayoutChat;
    this.relativeLayoutUser = relativeLayoutUser;
    this.textSwitcher = textSwitcher;
    this.txtViewUserName = txtViewUserName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardviewMessageMarqueeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches by itself; attachToParent true adds the root afterwards and needs a
   * non-null parent, while parent still supplies layout params either way.
   */
  @NonNull
  public static CardviewMessageMarqueeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cardview_message_marquee, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Five lookups run in order and stop at the first miss; a view present under an id but of the
   * wrong type throws a ClassCastException instead. The root is cast to RelativeLayout only at the
   * end, after every lookup passed.
   */
  @NonNull
  public static CardviewMessageMarqueeBinding bind(@NonNull View rootView) {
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

      id = R.id.textSwitcher;
      TextSwitcher textSwitcher = rootView.findViewById(id);
      if (textSwitcher == null) {
        break missingId;
      }

      // The last lookup, so a layout lacking only this id still fails the whole bind, even though
      // the other four views were found.
      id = R.id.txtViewUserName;
      TextView txtViewUserName = rootView.findViewById(id);
      if (txtViewUserName == null) {
        break missingId;
      }

      return new CardviewMessageMarqueeBinding((RelativeLayout) rootView, imageViewUserIcon,
          linearLayoutChat, relativeLayoutUser, textSwitcher, txtViewUserName);
    }
    // Reached only after a break, with id naming the lookup that failed; getResourceName gives its
    // full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
