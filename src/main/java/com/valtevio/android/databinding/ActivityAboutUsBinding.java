/*
 * Binds the activity_about_us layout to typed references for its back button, email and website
 * rows, version text and toolbar. inflate builds the view tree, optionally adds it to a parent,
 * then hands the root to bind. bind looks up each required child by ID and passes them to the
 * private constructor. A missing view makes bind throw a NullPointerException naming the first
 * absent ID.
 */
package com.valtevio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.valtevio.android.R;

public final class ActivityAboutUsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton imageButtonBack;

  @NonNull
  public final LinearLayout rlEmail;

  @NonNull
  public final LinearLayout rlWebsite;

  @NonNull
  public final TextView textViewVersionCode;

  @NonNull
  public final Toolbar toolbar;

  private ActivityAboutUsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton imageButtonBack, @NonNull LinearLayout rlEmail,
      @NonNull LinearLayout rlWebsite, @NonNull TextView textViewVersionCode,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.imageButtonBack = imageButtonBack;
    this.rlEmail = rlEmail;
    this.rlWebsite = rlWebsite;
    this.textViewVersionCode = textViewVersionCode;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller places the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflater returns the layout's own root and only uses parent for layout
    // parameters; attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_about_us, parent, false);
    // If attachToParent is true and parent is null, addView throws a NullPointerException, so
    // callers that attach must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutUsBinding bind(@NonNull View rootView) {
    // id keeps the last ID tried, so after a break it names the view that was not found.
    int id;
    // Any null lookup breaks out of this labelled block; the constructor runs only when all five
    // views are present.
    missingId: {
      id = R.id.imageButtonBack;
      ImageButton imageButtonBack = rootView.findViewById(id);
      if (imageButtonBack == null) {
        break missingId;
      }

      id = R.id.rl_email;
      LinearLayout rlEmail = rootView.findViewById(id);
      if (rlEmail == null) {
        break missingId;
      }

      id = R.id.rl_website;
      LinearLayout rlWebsite = rootView.findViewById(id);
      if (rlWebsite == null) {
        break missingId;
      }

      id = R.id.textViewVersionCode;
      TextView textViewVersionCode = rootView.findViewById(id);
      if (textViewVersionCode == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, otherwise a ClassCastException is
      // thrown.
      return new ActivityAboutUsBinding((LinearLayout) rootView, imageButtonBack, rlEmail,
          rlWebsite, textViewVersionCode, toolbar);
    }
    // getResourceName turns the numeric ID into its resource name, such as one ending in
    // id/rl_email, for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
