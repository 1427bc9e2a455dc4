/*
 * Binds the activity_feedback layout: a toolbar with a back button, a text field and send button
 * for feedback, and a banner ad inside its own container. bind resolves the six children by
 * resource ID in order and throws a NullPointerException naming the first missing one. The two
 * inflate methods inflate the layout and then delegate to bind.
 */
package com.valtevio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.valtevio.android.R;
import com.google.android.gms.ads.AdView;

public final class ActivityFeedbackBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout adContainerOwn;

  /**
   * A banner view from the mobile ads library. It is required like every other field, so removing
   * it from the layout breaks bind.
   */
  @NonNull
  public final AdView adViewOwn;

  @NonNull
  public final Button buttonSend;

  @NonNull
  public final EditText editTextFeedback;

  @NonNull
  public final ImageButton imageButtonBack;

  @NonNull
  public final Toolbar toolbar;

  private ActivityFeedbackBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout adContainerOwn, @NonNull AdView adViewOwn,
      @NonNull Button buttonSend, @NonNull EditText editTextFeedback,
      @NonNull ImageButton imageButtonBack, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.adContainerOwn = adContainerOwn;
    this.adViewOwn = adViewOwn;
    this.buttonSend = buttonSend;
    this.editTextFeedback = editTextFeedback;
    this.imageButtonBack = imageButtonBack;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is split out so the inflater can still take layout parameters from parent.
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Resource names such as adContainer_own and ad_view_own differ from their field names, so
      // any rename in the layout must follow the resource spelling.
      id = R.id.adContainer_own;
      RelativeLayout adContainerOwn = rootView.findViewById(id);
      if (adContainerOwn == null) {
        break missingId;
      }

      id = R.id.ad_view_own;
      AdView adViewOwn = rootView.findViewById(id);
      if (adViewOwn == null) {
        break missingId;
      }

      id = R.id.buttonSend;
      Button buttonSend = rootView.findViewById(id);
      if (buttonSend == null) {
        break missingId;
      }

      id = R.id.editTextFeedback;
      EditText editTextFeedback = rootView.findViewById(id);
      if (editTextFeedback == null) {
        break missingId;
      }

      id = R.id.imageButtonBack;
      ImageButton imageButtonBack = rootView.findViewById(id);
      if (imageButtonBack == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a FrameLayout, otherwise this cast throws ClassCastException after all
      // six lookups have succeeded.
      return new ActivityFeedbackBinding((FrameLayout) rootView, adContainerOwn, adViewOwn,
          buttonSend, editTextFeedback, imageButtonBack, toolbar);
    }
    // id still holds the ID of the failed lookup, because each step assigns it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
