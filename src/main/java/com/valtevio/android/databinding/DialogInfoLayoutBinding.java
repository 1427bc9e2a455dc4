/*
 * Wraps the dialog_info_layout layout, whose LinearLayout root must contain a Button with id
 * positiveButton. Both inflate overloads end in bind, which looks that button up and either
 * returns a binding holding root and button or throws naming the absent id.
 */
package com.valtevio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtevio.android.R;

public final class DialogInfoLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button positiveButton;

  private DialogInfoLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button positiveButton) {
    this.rootView = rootView;
    this.positiveButton = positiveButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_info_layout, parent, false);
    // Parent is needed only when attachToParent is true; the inflater itself never attaches.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInfoLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.positiveButton;
      Button positiveButton = rootView.findViewById(id);
      if (positiveButton == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; a tree with a different root type fails here even when the
      // button is present.
      return new DialogInfoLayoutBinding((LinearLayout) rootView, positiveButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
