/*
 * Holds typed, final references to the logo, name, member count, join and cancel views of the
 * cardview_all_clans layout, whose root is a LinearLayout. Both inflate overloads build the view
 * tree and pass it to bind, and bind is the only caller of the private constructor. bind looks up
 * every required child by ID and throws a NullPointerException naming the first one it cannot
 * find, so an instance never holds a null view.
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

public final class CardviewAllClansBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView imageViewClanLogo;

  /**
   * This is the same object as rootView. bind takes it by casting the root rather than by an ID
   * lookup, so anything done to it affects the whole card.
   */
  @NonNull
  public final LinearLayout layoutItemAllClans;

  @NonNull
  public final TextView textViewCancel;

  @NonNull
  public final TextView textViewClanMembers;

  @NonNull
  public final TextView textViewClanName;

  @NonNull
  public final TextView textViewJoin;

  private CardviewAllClansBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView imageViewClanLogo, @NonNull LinearLayout layoutItemAllClans,
      @NonNull TextView textViewCancel, @NonNull TextView textViewClanMembers,
      @NonNull TextView textViewClanName, @NonNull TextView textViewJoin) {
    this.rootView = rootView;
    this.imageViewClanLogo = imageViewClanLogo;
    this.layoutItemAllClans = layoutItemAllClans;
    this.textViewCancel = textViewCancel;
    this.textViewClanMembers = textViewClanMembers;
    this.textViewClanName = textViewClanName;
    this.textViewJoin = textViewJoin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardviewAllClansBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardviewAllClansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can supply layout parameters, and attachment is left to
    // addView below so the view is added at most once. Passing true with a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.cardview_all_clans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardviewAllClansBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id before searching. When a lookup returns null, the break
    // leaves id holding exactly that missing ID for the message after the block.
    missingId: {
      id = R.id.imageViewClanLogo;
      CircleImageView imageViewClanLogo = rootView.findViewById(id);
      if (imageViewClanLogo == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a LinearLayout.
      LinearLayout layoutItemAllClans = (LinearLayout) rootView;

      id = R.id.textViewCancel;
      TextView textViewCancel = rootView.findViewById(id);
      if (textViewCancel == null) {
        break missingId;
      }

      id = R.id.textViewClanMembers;
      TextView textViewClanMembers = rootView.findViewById(id);
      if (textViewClanMembers == null) {
        break missingId;
      }

      id = R.id.textViewClanName;
      TextView textViewClanName = rootView.findViewById(id);
      if (textViewClanName == null) {
        break missingId;
      }

      id = R.id.textViewJoin;
      TextView textViewJoin = rootView.findViewById(id);
      if (textViewJoin == null) {
        break missingId;
      }

      return new CardviewAllClansBinding((LinearLayout) rootView, imageViewClanLogo,
          layoutItemAllClans, textViewCancel, textViewClanMembers, textViewClanName, textViewJoin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
