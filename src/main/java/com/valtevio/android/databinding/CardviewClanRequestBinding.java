/*
 * Holds direct, typed references to the views of the cardview_clan_request layout, so callers can
 * fill in and react to a clan request card without looking views up again. Both inflate methods
 * end in bind, and bind can also be handed a root that was inflated elsewhere. bind finds each
 * child by id in a fixed order and either builds the instance or throws for the first view it
 * cannot find. Once built, the object keeps only these final references and carries no other
 * state.
 */
package com.valtevio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtevio.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class CardviewClanRequestBinding implements ViewBinding {
  /**
   * The view bind was given; getRoot hands it out, and bind also stores it as
   * linearLayoutClanDetails, so both fields name one object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linearLayoutClanDetails;

  @NonNull
  public final CircleImageView memberAvatar;

  @NonNull
  public final TextView textViewChumsID;

  @NonNull
  public final TextView textViewMemberAccept;

  @NonNull
  public final TextView textViewMemberGems;

  @NonNull
  public final TextView textViewMemberID;

  @NonNull
  public final TextView textViewMemberLevel;

  @NonNull
  public final TextView textViewMemberName;

  @NonNull
  public final TextView textViewMemberReject;

  @NonNull
  public final TextView textViewMemberRemove;

  @NonNull
  public final TextView textViewUserID;

  /**
   * Private so that only bind creates instances, after it has checked every argument for null.
   */
  private CardviewClanRequestBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearLayoutClanDetails, @NonNull CircleImageView memberAvatar,
      @NonNull TextView textViewChumsID, @NonNull TextView textViewMemberAccept,
      @NonNull TextView textViewMemberGems, @NonNull TextView textViewMemberID,
      @NonNull TextView textViewMemberLevel, @NonNull TextView textViewMemberName,
      @NonNull TextView textViewMemberReject, @NonNull TextView textViewMemberRemove,
      @NonNull TextView textViewUserID) {
    this.rootView = rootView;
    this.linearLayoutClanDetails = linearLayoutClanDetails;
    this.memberAvatar = memberAvatar;
    this.textViewChumsID = textViewChumsID;
    this.textViewMemberAccept = textViewMemberAccept;
    this.textViewMemberGems = textViewMemberGems;
    this.textViewMemberID = textViewMemberID;
    this.textViewMemberLevel = textViewMemberLevel;
    this.textViewMemberName = textViewMemberName;
    this.textViewMemberReject = textViewMemberReject;
    this.textViewMemberRemove = textViewMemberRemove;
    this.textViewUserID = textViewUserID;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardviewClanRequestBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root gets no layout parameters from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardviewClanRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can supply layout parameters; attaching happens below, so
    // parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.cardview_clan_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardviewClanRequestBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id of the view that was not
    // found.
    int id;
    missingId: {
      // The root itself serves as this view; a root of another type throws ClassCastException here
      // rather than the missing-view exception.
      LinearLayout linearLayoutClanDetails = (LinearLayout) rootView;

      id = R.id.memberAvatar;
      CircleImageView memberAvatar = rootView.findViewById(id);
      if (memberAvatar == null) {
        break missingId;
      }

      id = R.id.textViewChumsID;
      TextView textViewChumsID = rootView.findViewById(id);
      if (textViewChumsID == null) {
        break missingId;
      }

      id = R.id.textViewMemberAccept;
      TextView textViewMemberAccept = rootView.findViewById(id);
      if (textViewMemberAccept == null) {
        break missingId;
      }

      id = R.id.textViewMemberGems;
      TextView textViewMemberGems = rootView.findViewById(id);
      if (textViewMemberGems == null) {
        break missingId;
      }

      id = R.id.textViewMemberID;
      TextView textViewMemberID = rootView.findViewById(id);
      if (textViewMemberID == null) {
        break missingId;
      }

      id = R.id.textViewMemberLevel;
      TextView textViewMemberLevel = rootView.findViewById(id);
      if (textViewMemberLevel == null) {
        break missingId;
      }

      id = R.id.textViewMemberName;
      TextView textViewMemberName = rootView.findViewById(id);
      if (textViewMemberName == null) {
        break missingId;
      }

      id = R.id.textViewMemberReject;
      TextView textViewMemberReject = rootView.findViewById(id);
      if (textViewMemberReject == null) {
        break missingId;
      }

      id = R.id.textViewMemberRemove;
      TextView textViewMemberRemove = rootView.findViewById(id);
      if (textViewMemberRemove == null) {
        break missingId;
      }

      id = R.id.textViewUserID;
      TextView textViewUserID = rootView.findViewById(id);
      if (textViewUserID == null) {
        break missingId;
      }

      return new CardviewClanRequestBinding((LinearLayout) rootView, linearLayoutClanDetails,
          memberAvatar, textViewChumsID, textViewMemberAccept, textViewMemberGems, textViewMemberID,
          textViewMemberLevel, textViewMemberName, textViewMemberReject, textViewMemberRemove,
          textViewUserID);
    }
    // Builds the message from the full resource name; because lookups stop at the first null, only
    // the earliest missing view in the order is reported, e.g. textViewMemberID even when
    // textViewUserID is absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
