/*
 * Binds the small cardview_settings layout, a CardView holding a LinearLayout and a TextView.
 * inflate creates the tree, and bind finds both children by id and builds the instance through the
 * private constructor. A missing child ends bind with a NullPointerException that carries the
 * resource name of its id.
 */
package com.valtevio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.valtevio.android.R;

public final class CardviewSettingsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout linearLayoutSettings;

  @NonNull
  public final TextView textViewSettings;

  private CardviewSettingsBinding(@NonNull CardView rootView,
      @NonNull LinearLayout linearLayoutSettings, @NonNull TextView textViewSettings) {
    this.rootView = rootView;
    this.linearLayoutSettings = linearLayoutSettings;
    this.textViewSettings = textViewSettings;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardviewSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, leaving the caller to attach the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardviewSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens just below when attachToParent is
    // true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.cardview_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardviewSettingsBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Leaving this block early means one of the two lookups failed. linearLayoutSettings is tried
    // before textViewSettings.
    missingId: {
      id = R.id.linearLayoutSettings;
      LinearLayout linearLayoutSettings = rootView.findViewById(id);
      if (linearLayoutSettings == null) {
        break missingId;
      }

      id = R.id.textViewSettings;
      TextView textViewSettings = rootView.findViewById(id);
      if (textViewSettings == null) {
        break missingId;
      }

      // Built only after both lookups succeed.
      return new CardviewSettingsBinding((CardView) rootView, linearLayoutSettings,
          textViewSettings);
    }
    // If textViewSettings is missing, id is R.id.textViewSettings here, and its resource name goes
    // into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
