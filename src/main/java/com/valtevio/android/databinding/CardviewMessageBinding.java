/*
 * Gives typed access to the views of cardview_message, rooted in a RelativeLayout and including a
 * GifImageView and a CircleImageView from outside libraries. inflate creates the tree and passes
 * it to bind. bind looks up seven children by id in a fixed order and either builds the binding or
 * throws a NullPointerException naming the first missing id. The root is never looked up, only
 * cast, so getRoot returns the very view given to bind.
 */
package com.valtevio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtevio.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

import pl.droidsonroids.gif.GifImageView;

public final class CardviewMessageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GifImageView imageViewStickers;

  @NonNull
  public final CircleImageView imageViewUserIcon;

  @NonNull
  public final LinearLayout linearLayoutChat;

  @NonNull
  public final RelativeLayout relativeLayoutUser;

  @NonNull
  public final TextView textViewMessage;

  @NonNull
  public final TextView textViewUserLevel;

  @NonNull
  public final TextView textViewUserName;

  /**
   * Assigns the views bind resolved, without checks; all seven are already known to be non-null.
   */
  private CardviewMessageBinding(@NonNull RelativeLayout rootView,
      @NonNull GifImageView imageViewStickers, @NonNull CircleImageView imageViewUserIcon,
      @NonNull LinearLayout linearLayoutChat, @NonNull RelativeLayout relativeLayoutUser,
      @NonNull TextView textViewMessage, @NonNull TextView textViewUserLevel,
      @NonNull TextView textViewUserName) {
    this.rootView = rootView;
    this.imageViewStickers = imageViewStickers;
    this.imageViewUserIcon = imageViewUserIcon;
    this.linearLayoutChat = linearLayoutChat;
    this.relativeLayoutUser = relativeLayoutUser;
    this.textViewMessage = textViewMessage;
    this.textViewUserLevel = textViewUserLevel;
    this.textViewUserName = textViewUserName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate with a null parent and attachToParent false, so the root is created
   * detached and without parent layout params.
   */
  @NonNull
  public static CardviewMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only for layout params during inflation; the root is added separately when
   * attachToParent is true, and a null parent then throws at addView.
   */
  @NonNull
  public static CardviewMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cardview_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a root that is a RelativeLayout, checked by the cast only after every lookup has
   * succeeded; a view found under one of these ids but of a different type throws a
   * ClassCastException at its assignment.
   */
  @NonNull
  public static CardviewMessageBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.imageViewStickers;
      GifImageView imageViewStickers = rootView.findViewById(id);
      if (imageViewStickers == null) {
        break missingId;
      }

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

      // findViewById checks the root before its children, so if the root itself carried this id
      // both rootView and relativeLayoutUser would point to one view.
      id = R.id.relativeLayoutUser;
      RelativeLayout relativeLayoutUser = rootView.findViewById(id);
      if (relativeLayoutUser == null) {
        break missingId;
      }

      id = R.id.textViewMessage;
      TextView textViewMessage = rootView.findViewById(id);
      if (textViewMessage == null) {
        break missingId;
      }

      id = R.id.textViewUserLevel;
      TextView textViewUserLevel = rootView.findViewById(id);
      if (textViewUserLevel == null) {
        break missingId;
      }

      id = R.id.textViewUserName;
      TextView textViewUserName = rootView.findViewById(id);
      if (textViewUserName == null) {
        break missingId;
      }

      return new CardviewMessageBinding((RelativeLayout) rootView, imageViewStickers,
          imageViewUserIcon, linearLayoutChat, relativeLayoutUser, textViewMessage,
          textViewUserLevel, textViewUserName);
    }
    // Only a failed lookup reaches here, with id naming it; for example a layout lacking
    // textViewUserLevel reports that id even if textViewUserName is also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
