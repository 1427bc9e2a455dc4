/*
 * Binds the activity_area_code layout to typed references for its country list, dialog text, back
 * button, SideBar and toolbar. inflate creates the view tree, optionally adds it to a parent, then
 * delegates to bind. bind resolves each required child by ID and stores them through the private
 * constructor. If any view is missing, bind throws a NullPointerException carrying that view's
 * resource name.
 */
package com.valtevio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.valtevio.android.R;
import com.valtevio.android.utilities.SideBar;

public final class ActivityAreaCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView countryLvcountry;

  @NonNull
  public final TextView dialog;

  @NonNull
  public final ImageButton imageButtonBack;

  @NonNull
  public final SideBar sidebar;

  @NonNull
  public final Toolbar toolbar;

  private ActivityAreaCodeBinding(@NonNull LinearLayout rootView,
      @NonNull ListView countryLvcountry, @NonNull TextView dialog,
      @NonNull ImageButton imageButtonBack, @NonNull SideBar sidebar, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.countryLvcountry = countryLvcountry;
    this.dialog = dialog;
    this.imageButtonBack = imageButtonBack;
    this.sidebar = sidebar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAreaCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAreaCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the returned root is this layout's top view and
    // parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_area_code, parent, false);
    // Requires a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAreaCodeBinding bind(@NonNull View rootView) {
    // Holds the ID under lookup, so the error path reports the one that failed.
    int id;
    // A null result for any view leaves this block early; only a complete set of five reaches the
    // constructor.
    missingId: {
      id = R.id.country_lvcountry;
      ListView countryLvcountry = rootView.findViewById(id);
      if (countryLvcountry == null) {
        break missingId;
      }

      id = R.id.dialog;
      TextView dialog = rootView.findViewById(id);
      if (dialog == null) {
        break missingId;
      }

      id = R.id.imageButtonBack;
      ImageButton imageButtonBack = rootView.findViewById(id);
      if (imageButtonBack == null) {
        break missingId;
      }

      id = R.id.sidebar;
      SideBar sidebar = rootView.findViewById(id);
      if (sidebar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout for this cast to succeed.
      return new ActivityAreaCodeBinding((LinearLayout) rootView, countryLvcountry, dialog,
          imageButtonBack, sidebar, toolbar);
    }
    // Converts the failing numeric ID into its resource name, such as one ending in id/sidebar,
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
