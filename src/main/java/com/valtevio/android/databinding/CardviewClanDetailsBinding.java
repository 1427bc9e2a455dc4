/*
 * Gathers the twelve views of a cardview_clan_details member row under a LinearLayout root. These
 * are an edit icon, the member's avatar, three ID labels, gems, level and name text, and accept,
 * reject and remove actions. Callers get an instance from inflate, which inflates
 * cardview_clan_details and calls bind, or from bind on a view they already have. bind walks the
 * children in a fixed order and hands them all to the private constructor. It throws a
 * NullPointerException with the resource name of the first child it cannot find, so all public
 * fields are non-null once construction succeeds.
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
import androidx.viewbinding.ViewBinding;

import com.valtevio.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class CardviewClanDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewEdit;

  /**
   * Aliases rootView: bind assigns the cast root here rather than looking up a child, so it is the
   * same LinearLayout that getRoot() returns.
   */
  @NonNull
  public final LinearLayout linearLayoutClanDetails;

  @NonNull
  public final CircleImageView memberAvatar;

  /**
   * textViewChumsID, textViewMemberID and textViewUserID are three distinct lookups. Each must
   * exist in the layout for bind to succeed.
   */
  @NonNull
  public final TextView textViewChumsID;

  /**
   * The accept, reject and remove labels are all required. Hiding one at run time is fine, but
   * removing it from the layout makes bind throw.
   */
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

  private CardviewClanDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewEdit, @NonNull LinearLayout linearLayoutClanDetails,
      @NonNull CircleImageView memberAvatar, @NonNull TextView textViewChumsID,
      @NonNull TextView textViewMemberAccept, @NonNull TextView textViewMemberGems,
      @NonNull TextView textViewMemberID, @NonNull TextView textViewMemberLevel,
      @NonNull TextView textViewMemberName, @NonNull TextView textViewMemberReject,
      @NonNull TextView textViewMemberRemove, @NonNull TextView textViewUserID) {
    this.rootView = rootView;
    this.imageViewEdit = imageViewEdit;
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
  public static CardviewClanDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached row with no parent layout parameters applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardviewClanDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by the explicit addView, never by the inflater. A true attachToParent
    // with a null parent throws a NullPointerException there.
    View root = inflater.inflate(R.layout.cardview_clan_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardviewClanDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Before each search id is set to the ID being sought, so a break leaves it pointing at the
    // absent view. For example, if only textViewMemberReject is absent, the eight earlier lookups
    // succeed, the break happens with id equal to R.id.textViewMemberReject, and the message names
    // that view.
    missingId: {
      id = R.id.imageViewEdit;
      ImageView imageViewEdit = rootView.findViewById(id);
      if (imageViewEdit == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, before any of the
      // text lookups run.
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

      // The last lookup. Passing it guarantees all twelve references are non-null for the
      // constructor below.
      id = R.id.textViewUserID;
      TextView textViewUserID = rootView.findViewById(id);
      if (textViewUserID == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument. This yields the same object already held
      // in linearLayoutClanDetails.
      return new CardviewClanDetailsBinding((LinearLayout) rootView, imageViewEdit,
          linearLayoutClanDetails, memberAvatar, textViewChumsID, textViewMemberAccept,
          textViewMemberGems, textViewMemberID, textViewMemberLevel, textViewMemberName,
          textViewMemberReject, textViewMemberRemove, textViewUserID);
    }
    // The failure path converts the numeric ID into its resource name for the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
