/*
 * Binds the cardview_top_fans layout, which has a LinearLayout root holding a CircleImageView, an
 * ImageView and a TextView. inflate creates the tree and bind resolves the three ids into public
 * final fields. Lookups go in a fixed order, and the first miss throws a NullPointerException with
 * that id's resource name, so a returned instance always has every field set.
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

public final class CardviewTopFansBinding implements ViewBinding {
  /**
   * The LinearLayout root, returned by getRoot. The three child fields are found inside it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView ivFollowHead;

  @NonNull
  public final ImageView ivTopLevel;

  @NonNull
  public final TextView tvFollowName;

  private CardviewTopFansBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView ivFollowHead, @NonNull ImageView ivTopLevel,
      @NonNull TextView tvFollowName) {
    this.rootView = rootView;
    this.ivFollowHead = ivFollowHead;
    this.ivTopLevel = ivTopLevel;
    this.tvFollowName = tvFollowName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardviewTopFansBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root is unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardviewTopFansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params, and attaching is left to the following lines. With
    // attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.cardview_top_fans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardviewTopFansBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // The ids iv_follow_head, iv_top_level and tv_follow_name are looked up in that order. Any
    // null result breaks out with id pointing at it.
    missingId: {
      id = R.id.iv_follow_head;
      CircleImageView ivFollowHead = rootView.findViewById(id);
      if (ivFollowHead == null) {
        break missingId;
      }

      id = R.id.iv_top_level;
      ImageView ivTopLevel = rootView.findViewById(id);
      if (ivTopLevel == null) {
        break missingId;
      }

      id = R.id.tv_follow_name;
      TextView tvFollowName = rootView.findViewById(id);
      if (tvFollowName == null) {
        break missingId;
      }

      // Reached only when all three views were found.
      return new CardviewTopFansBinding((LinearLayout) rootView, ivFollowHead, ivTopLevel,
          tvFollowName);
    }
    // If iv_top_level is missing, for example, id holds R.id.iv_top_level, and getResourceName
    // turns it into the text of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
