/*
 * Binds the cardview_search_results layout to typed fields. inflate builds the view tree from that
 * layout, and bind looks up eight child views by id and passes them, with the CardView root, to
 * the private constructor. Callers get an instance only through inflate or bind, then read the
 * public final fields. The lookups run in a fixed order, and the first id that cannot be found
 * ends binding with a NullPointerException that names that id, so no partly filled instance is
 * returned.
 */
package com.valtevio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.valtevio.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class CardviewSearchResultsBinding implements ViewBinding {
  /**
   * Top of the inflated tree. It is private and reached through getRoot so that callers see it as
   * a CardView rather than a plain View.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CheckBox checkBoxFollow;

  @NonNull
  public final CircleImageView circleImageViewStatus;

  @NonNull
  public final CircleImageView circleImageViewUserAvatar;

  @NonNull
  public final ImageView imageViewBlock;

  @NonNull
  public final LinearLayout linearLayoutInfo;

  @NonNull
  public final TextView textViewGems;

  @NonNull
  public final TextView textViewLevel;

  @NonNull
  public final TextView textViewUserName;

  private CardviewSearchResultsBinding(@NonNull CardView rootView,
      @NonNull CheckBox checkBoxFollow, @NonNull CircleImageView circleImageViewStatus,
      @NonNull CircleImageView circleImageViewUserAvatar, @NonNull ImageView imageViewBlock,
      @NonNull LinearLayout linearLayoutInfo, @NonNull TextView textViewGems,
      @NonNull TextView textViewLevel, @NonNull TextView textViewUserName) {
    this.rootView = rootView;
    this.checkBoxFollow = checkBoxFollow;
    this.circleImageViewStatus = circleImageViewStatus;
    this.circleImageViewUserAvatar = circleImageViewUserAvatar;
    this.imageViewBlock = imageViewBlock;
    this.linearLayoutInfo = linearLayoutInfo;
    this.textViewGems = textViewGems;
    this.textViewLevel = textViewLevel;
    this.textViewUserName = textViewUserName;
  }

  /**
   * Returns the same object that bind received, typed as CardView through the covariant return.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardviewSearchResultsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is never attached here and the caller must add it to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardviewSearchResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root can get layout params for that container, while false
    // keeps the inflater from attaching it. Attaching is done by the next lines only when
    // attachToParent is true, and that branch needs a non-null parent.
    View root = inflater.inflate(R.layout.cardview_search_results, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end in bind, so freshly inflated views are checked the same way as views
    // bound later.
    return bind(root);
  }

  @NonNull
  public static CardviewSearchResultsBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id still set to the id that failed, and the
    // code after the block reports that id. When every lookup succeeds, the method returns from
    // inside the block, so the throw is never reached.
    missingId: {
      id = R.id.checkBoxFollow;
      CheckBox checkBoxFollow = rootView.findViewById(id);
      if (checkBoxFollow == null) {
        break missingId;
      }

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

      id = R.id.imageViewBlock;
      ImageView imageViewBlock = rootView.findViewById(id);
      if (imageViewBlock == null) {
        break missingId;
      }

      id = R.id.linearLayoutInfo;
      LinearLayout linearLayoutInfo = rootView.findViewById(id);
      if (linearLayoutInfo == null) {
        break missingId;
      }

      id = R.id.textViewGems;
      TextView textViewGems = rootView.findViewById(id);
      if (textViewGems == null) {
        break missingId;
      }

      id = R.id.textViewLevel;
      TextView textViewLevel = rootView.findViewById(id);
      if (textViewLevel == null) {
        break missingId;
      }

      id = R.id.textViewUserName;
      TextView textViewUserName = rootView.findViewById(id);
      if (textViewUserName == null) {
        break missingId;
      }

      // Reached only when all eight lookups above returned non-null views.
      return new CardviewSearchResultsBinding((CardView) rootView, checkBoxFollow,
          circleImageViewStatus, circleImageViewUserAvatar, imageViewBlock, linearLayoutInfo,
          textViewGems, textViewLevel, textViewUserName);
    }
    // If textViewGems is missing, for example, id still holds R.id.textViewGems, and
    // getResourceName turns it into the full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
