/*
 * Binds the content_main layout, with a RelativeLayout root, two image views and one included
 * layout. For the include, bind does more than store the found view: it wraps that view in a
 * LayoutTabBottomBinding by calling LayoutTabBottomBinding.bind, and the resulting nested binding
 * is held as a field. inflate creates the tree and hands it to bind. A missing id among the three
 * looked up here throws a NullPointerException naming it.
 */
package com.valtevio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtevio.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ContentMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView circleImageViewGoLive;

  @NonNull
  public final ImageView dailyQuestPortal;

  /**
   * Holds a binding object rather than a View, so the include's own children are reached through
   * this field's members.
   */
  @NonNull
  public final LayoutTabBottomBinding includeLayoutTabBottom;

  private ContentMainBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView circleImageViewGoLive, @NonNull ImageView dailyQuestPortal,
      @NonNull LayoutTabBottomBinding includeLayoutTabBottom) {
    this.rootView = rootView;
    this.circleImageViewGoLive = circleImageViewGoLive;
    this.dailyQuestPortal = dailyQuestPortal;
    this.includeLayoutTabBottom = includeLayoutTabBottom;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is returned unattached, since no parent is given.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only. The following lines attach the root when
    // attachToParent is true, and that requires a parent.
    View root = inflater.inflate(R.layout.content_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentMainBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // circleImageViewGoLive is looked up first, then daily_quest_portal, then the include. A
    // failure breaks out with id set to the id that was not found.
    missingId: {
      id = R.id.circleImageViewGoLive;
      CircleImageView circleImageViewGoLive = rootView.findViewById(id);
      if (circleImageViewGoLive == null) {
        break missingId;
      }

      id = R.id.daily_quest_portal;
      ImageView dailyQuestPortal = rootView.findViewById(id);
      if (dailyQuestPortal == null) {
        break missingId;
      }

      id = R.id.includeLayoutTabBottom;
      // Found as a plain View because it is only the root of the included layout. It is typed
      // through the nested binding below.
      View includeLayoutTabBottom = rootView.findViewById(id);
      if (includeLayoutTabBottom == null) {
        break missingId;
      }
      // The nested bind runs only after the include itself was found. What the included layout
      // must contain is checked by LayoutTabBottomBinding.bind, not by this method.
      LayoutTabBottomBinding binding_includeLayoutTabBottom = LayoutTabBottomBinding.bind(includeLayoutTabBottom);

      // Stores the nested binding, not the raw include view, in includeLayoutTabBottom.
      return new ContentMainBinding((RelativeLayout) rootView, circleImageViewGoLive,
          dailyQuestPortal, binding_includeLayoutTabBottom);
    }
    // A missing include, for example, leaves id at R.id.includeLayoutTabBottom, and the message
    // names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
