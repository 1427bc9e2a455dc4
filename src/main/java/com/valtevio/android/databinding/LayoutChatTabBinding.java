/*
 * Binds the layout_chat_tab layout, whose root is a RadioGroup holding two RadioButtons, to typed
 * fields. inflate builds the tree and passes its root to bind. bind finds both buttons by id and
 * then reuses the root as the radioGroupChatTab field. A missing button ends in a
 * NullPointerException naming its id.
 */
package com.valtevio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtevio.android.R;

public final class LayoutChatTabBinding implements ViewBinding {
  @NonNull
  private final RadioGroup rootView;

  @NonNull
  public final RadioButton radioBtnPrimary;

  @NonNull
  public final RadioButton radioBtnRequest;

  /**
   * The same object as rootView; bind fills it by casting the root, not through an id.
   */
  @NonNull
  public final RadioGroup radioGroupChatTab;

  private LayoutChatTabBinding(@NonNull RadioGroup rootView, @NonNull RadioButton radioBtnPrimary,
      @NonNull RadioButton radioBtnRequest, @NonNull RadioGroup radioGroupChatTab) {
    this.rootView = rootView;
    this.radioBtnPrimary = radioBtnPrimary;
    this.radioBtnRequest = radioBtnRequest;
    this.radioGroupChatTab = radioGroupChatTab;
  }

  @Override
  @NonNull
  public RadioGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChatTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachment is the explicit addView below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_chat_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChatTabBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // radioBtnPrimary is checked first, so with both buttons absent the error names
    // radioBtnPrimary.
    missingId: {
      id = R.id.radioBtnPrimary;
      RadioButton radioBtnPrimary = rootView.findViewById(id);
      if (radioBtnPrimary == null) {
        break missingId;
      }

      id = R.id.radioBtnRequest;
      RadioButton radioBtnRequest = rootView.findViewById(id);
      if (radioBtnRequest == null) {
        break missingId;
      }

      // The root is cast only after both buttons are found, so a root that is not a RadioGroup
      // fails with ClassCastException only when the buttons exist.
      RadioGroup radioGroupChatTab = (RadioGroup) rootView;

      return new LayoutChatTabBinding((RadioGroup) rootView, radioBtnPrimary, radioBtnRequest,
          radioGroupChatTab);
    }
    // Only reached through a break, with id still holding the button lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
