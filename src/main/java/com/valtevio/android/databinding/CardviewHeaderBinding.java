/*
 * Exposes the views of the cardview_header layout, a LinearLayout root containing a card, several
 * images, info containers and text views, as typed fields. The inflate methods load the layout and
 * forward it to bind, which may also be given a root inflated elsewhere. bind looks the views up
 * one by one in field order, treats the root itself as the container field, and throws for the
 * first view it cannot find. An instance holds only these final references.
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

public final class CardviewHeaderBinding implements ViewBinding {
  /**
   * Also stored as linearLayoutContainer; both fields point at the same LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A CardView looked up by id inside the root; it is not the root.
   */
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

  /**
   * A CircleImageView like imagePartyRoom, while the other image fields are plain ImageViews;
   * bind's casts enforce those types.
   */
  @NonNull
  public final CircleImageView imageViewGroupCall;

  @NonNull
  public final ImageView imageViewPlayerKill;

  @NonNull
  public final ImageView imageViewReport;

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

  /**
   * Looked up under the id tv_online_type.
   */
  @NonNull
  public final TextView tvOnlineType;

  /**
   * Fifteen parameters of several repeated types, so argument order in bind must match this list
   * exactly; a swap of two TextViews would still compile.
   */
  private CardviewHeaderBinding(@NonNull LinearLayout rootView, @NonNull CardView cardView,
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

  @NonNull
  public static CardviewHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardviewHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout parameters only; attaching is done below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.cardview_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardviewHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks here to the throw; the block cannot finish without a return.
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

      // No lookup, so id keeps imageViewReport's id; harmless because the next step sets id before
      // it can break.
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

      // The root must be a LinearLayout; another type throws ClassCastException only after every
      // child was found.
      return new CardviewHeaderBinding((LinearLayout) rootView, cardView, imagePartyRoom,
          imageViewBlank, imageViewBlank2, imageViewBroadcastPhoto, imageViewGroupCall,
          imageViewPlayerKill, imageViewReport, linearLayoutContainer, linearLayoutInfo,
          linearLayoutOnlineType, textViewBroadcastTitle, textViewUserName, tvOnlineType);
    }
    // Names the first view missing in lookup order, e.g. cardView when the card and later views
    // are all absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
