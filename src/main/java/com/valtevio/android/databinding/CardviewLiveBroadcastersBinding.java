/*
 * Gives typed access to the views of the cardview_live_broadcasters layout, so callers reach them
 * without repeated lookups. Either inflate overload builds the view tree and passes it to bind.
 * bind looks up each required child by id, stops at the first one missing and throws naming it;
 * otherwise it hands every reference to the private constructor. The root must be a LinearLayout,
 * and that same root object is also exposed as linearLayoutContainer.
 */
package com.valtevio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.valtevio.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Instances come only from bind, because the constructor is private; every public field is final
 * and fixed by that one bind call, so a new root needs a new bind.
 */
public final class CardviewLiveBroadcastersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final CircleImageView imagePartyRoom;

  @NonNull
  public final ImageView imageViewBlank;

  @NonNull
  public final ImageView imageViewBlank2;

  @NonNull
  public final ImageView imageViewBroadcastPhoto;

  @NonNull
  public final CircleImageView imageViewGroupCall;

  @NonNull
  public final ImageView imageViewPlayerKill;

  @NonNull
  public final ImageView imageViewReport;

  /**
   * Holds the same object as rootView rather than a child found by id, so changes made through
   * either field affect one view.
   */
  @NonNull
  public final LinearLayout linearLayoutContainer;

  @NonNull
  public final LinearLayout linearLayoutInfo;

  @NonNull
  public final LinearLayout linearLayoutOnlineType;

  @NonNull
  public final TextView textViewBroadcastTitle;

  @NonNull
  public final TextView textViewUserName;

  @NonNull
  public final TextView tvOnlineType;

  /**
   * Stores the references exactly as bind resolved them and checks nothing itself; bind has
   * already made sure none is null.
   */
  private CardviewLiveBroadcastersBinding(@NonNull LinearLayout rootView, @NonNull CardView cardView,
      @NonNull CircleImageView imagePartyRoom, @NonNull ImageView imageViewBlank,
      @NonNull ImageView imageViewBlank2, @NonNull ImageView imageViewBroadcastPhoto,
      @NonNull CircleImageView imageViewGroupCall, @NonNull ImageView imageViewPlayerKill,
      @NonNull ImageView imageViewReport, @NonNull LinearLayout linearLayoutContainer,
      @NonNull LinearLayout linearLayoutInfo, @NonNull LinearLayout linearLayoutOnlineType,
      @NonNull TextView textViewBroadcastTitle, @NonNull TextView textViewUserName,
      @NonNull TextView tvOnlineType) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.imagePartyRoom = imagePartyRoom;
    this.imageViewBlank = imageViewBlank;
    this.imageViewBlank2 = imageViewBlank2;
    this.imageViewBroadcastPhoto = imageViewBroadcastPhoto;
    this.imageViewGroupCall = imageViewGroupCall;
    this.imageViewPlayerKill = imageViewPlayerKill;
    this.imageViewReport = imageViewReport;
    this.linearLayoutContainer = linearLayoutContainer;
    this.linearLayoutInfo = linearLayoutInfo;
    this.linearLayoutOnlineType = linearLayoutOnlineType;
    this.textViewBroadcastTitle = textViewBroadcastTitle;
    this.textViewUserName = textViewUserName;
    this.tvOnlineType = tvOnlineType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument inflate with no parent and attachToParent false, so the root gets
   * no layout params from a parent and is not added to any view.
   */
  @NonNull
  public static CardviewLiveBroadcastersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always passes false for attachToRoot and adds the root by hand afterwards, so parent
   * only supplies layout params while inflating; attachToParent true with a null parent throws a
   * NullPointerException at addView.
   */
  @NonNull
  public static CardviewLiveBroadcastersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cardview_live_broadcasters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order and the first missing id ends the search: if both imagePartyRoom
   * and imageViewReport are absent, the message names only imagePartyRoom. findViewById also
   * matches the root itself as well as any descendant, and a view found under an id but of another
   * type fails with a ClassCastException at its assignment, not with the missing-view error.
   */
  @NonNull
  public static CardviewLiveBroadcastersBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.cardView;
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.imagePartyRoom;
      CircleImageView imagePartyRoom = rootView.findViewById(id);
      if (imagePartyRoom == null) {
        break missingId;
      }

      id = R.id.imageViewBlank;
      ImageView imageViewBlank = rootView.findViewById(id);
      if (imageViewBlank == null) {
        break missingId;
      }

      id = R.id.imageViewBlank2;
      ImageView imageViewBlank2 = rootView.findViewById(id);
      if (imageViewBlank2 == null) {
        break missingId;
      }

      id = R.id.imageViewBroadcastPhoto;
      ImageView imageViewBroadcastPhoto = rootView.findViewById(id);
      if (imageViewBroadcastPhoto == null) {
        break missingId;
      }

      id = R.id.imageViewGroupCall;
      CircleImageView imageViewGroupCall = rootView.findViewById(id);
      if (imageViewGroupCall == null) {
        break missingId;
      }

      id = R.id.imageViewPlayerKill;
      ImageView imageViewPlayerKill = rootView.findViewById(id);
      if (imageViewPlayerKill == null) {
        break missingId;
      }

      id = R.id.imageViewReport;
      ImageView imageViewReport = rootView.findViewById(id);
      if (imageViewReport == null) {
        break missingId;
      }

      // No lookup here: the container is the root itself, and this cast throws a
      // ClassCastException if the root passed in is not a LinearLayout.
      LinearLayout linearLayoutContainer = (LinearLayout) rootView;

      id = R.id.linearLayoutInfo;
      LinearLayout linearLayoutInfo = rootView.findViewById(id);
      if (linearLayoutInfo == null) {
        break missingId;
      }

      id = R.id.linearLayoutOnlineType;
      LinearLayout linearLayoutOnlineType = rootView.findViewById(id);
      if (linearLayoutOnlineType == null) {
        break missingId;
      }

      id = R.id.textViewBroadcastTitle;
      TextView textViewBroadcastTitle = rootView.findViewById(id);
      if (textViewBroadcastTitle == null) {
        break missingId;
      }

      id = R.id.textViewUserName;
      TextView textViewUserName = rootView.findViewById(id);
      if (textViewUserName == null) {
        break missingId;
      }

      id = R.id.tv_online_type;
      TextView tvOnlineType = rootView.findViewById(id);
      if (tvOnlineType == null) {
        break missingId;
      }

      return new CardviewLiveBroadcastersBinding((LinearLayout) rootView, cardView,
          imagePartyRoom, imageViewBlank, imageViewBlank2, imageViewBroadcastPhoto,
          imageViewGroupCall, imageViewPlayerKill, imageViewReport, linearLayoutContainer,
          linearLayoutInfo, linearLayoutOnlineType, textViewBroadcastTitle, textViewUserName,
          tvOnlineType);
    }
    // Reached only through a break, while id still holds the lookup that failed; getResourceName
    // turns it into the package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
