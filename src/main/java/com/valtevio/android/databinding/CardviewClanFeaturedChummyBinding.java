/*
 * Holds the add icon, remove icon, avatar and name label of a cardview_clan_featured_chummy item
 * whose root is a LinearLayout. inflate builds the tree and hands it to bind. bind resolves each
 * child by ID, in declaration order, before calling the private constructor. A missing child stops
 * bind with a NullPointerException naming its resource, so no partly bound instance exists.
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

public final class CardviewClanFeaturedChummyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The add and remove icons are separate required views. Both must be present in the layout,
   * whichever one is shown.
   */
  @NonNull
  public final CircleImageView circleImageViewAdd;

  @NonNull
  public final CircleImageView circleImageViewRemove;

  @NonNull
  public final CircleImageView memberAvatar;

  @NonNull
  public final TextView textViewMemberName;

  private CardviewClanFeaturedChummyBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView circleImageViewAdd, @NonNull CircleImageView circleImageViewRemove,
      @NonNull CircleImageView memberAvatar, @NonNull TextView textViewMemberName) {
    this.rootView = rootView;
    this.circleImageViewAdd = circleImageViewAdd;
    this.circleImageViewRemove = circleImageViewRemove;
    this.memberAvatar = memberAvatar;
    this.textViewMemberName = textViewMemberName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardviewClanFeaturedChummyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the view detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardviewClanFeaturedChummyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here. It is attached below when requested,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.cardview_clan_featured_chummy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardviewClanFeaturedChummyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups go add, remove, avatar, name. With both icons missing, the message names
    // circleImageViewAdd because it is checked first.
    missingId: {
      id = R.id.circleImageViewAdd;
      CircleImageView circleImageViewAdd = rootView.findViewById(id);
      if (circleImageViewAdd == null) {
        break missingId;
      }

      id = R.id.circleImageViewRemove;
      CircleImageView circleImageViewRemove = rootView.findViewById(id);
      if (circleImageViewRemove == null) {
        break missingId;
      }

      id = R.id.memberAvatar;
      CircleImageView memberAvatar = rootView.findViewById(id);
      if (memberAvatar == null) {
        break missingId;
      }

      id = R.id.textViewMemberName;
      TextView textViewMemberName = rootView.findViewById(id);
      if (textViewMemberName == null) {
        break missingId;
      }

      // Unlike some root-based layouts, no field here aliases the root. The cast throws
      // ClassCastException if the root is not a LinearLayout.
      return new CardviewClanFeaturedChummyBinding((LinearLayout) rootView, circleImageViewAdd,
          circleImageViewRemove, memberAvatar, textViewMemberName);
    }
    // Reached only by a break, with id naming the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
