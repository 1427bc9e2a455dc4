/*
 * Binds five views of the layout_publish_live layout under a LinearLayout root: two EditText
 * fields, an ImageView, a LinearLayout and a Button. inflate creates the layout and passes its
 * root to bind. bind finds each view in a fixed order and throws a NullPointerException naming the
 * first one it cannot find.
 */
package com.valtevio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtevio.android.R;

public final class LayoutPublishLiveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editTextDescription;

  @NonNull
  public final EditText editTextTitle;

  @NonNull
  public final ImageView ivCancelDialog;

  @NonNull
  public final LinearLayout linearLayoutShare;

  @NonNull
  public final Button positiveButton;

  private LayoutPublishLiveBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editTextDescription, @NonNull EditText editTextTitle,
      @NonNull ImageView ivCancelDialog, @NonNull LinearLayout linearLayoutShare,
      @NonNull Button positiveButton) {
    this.rootView = rootView;
    this.editTextDescription = editTextDescription;
    this.editTextTitle = editTextTitle;
    this.ivCancelDialog = ivCancelDialog;
    this.linearLayoutShare = linearLayoutShare;
    this.positiveButton = positiveButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPublishLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPublishLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own LinearLayout rather than
    // parent. A true attachToParent then adds the root through addView and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_publish_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPublishLiveBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.editTextDescription;
      // The generic findViewById casts to EditText here. A view of another class under
      // editTextDescription throws ClassCastException rather than reaching the missing-view error.
      EditText editTextDescription = rootView.findViewById(id);
      if (editTextDescription == null) {
        break missingId;
      }

      id = R.id.editTextTitle;
      EditText editTextTitle = rootView.findViewById(id);
      if (editTextTitle == null) {
        break missingId;
      }

      // The resource is named iv_cancel_dialog while the field is ivCancelDialog, so an absent
      // view is reported under the underscored name.
      id = R.id.iv_cancel_dialog;
      ImageView ivCancelDialog = rootView.findViewById(id);
      if (ivCancelDialog == null) {
        break missingId;
      }

      id = R.id.linearLayoutShare;
      LinearLayout linearLayoutShare = rootView.findViewById(id);
      if (linearLayoutShare == null) {
        break missingId;
      }

      id = R.id.positiveButton;
      Button positiveButton = rootView.findViewById(id);
      if (positiveButton == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only after all five lookups pass, so binding a view whose
      // top class differs fails here with ClassCastException.
      return new LayoutPublishLiveBinding((LinearLayout) rootView, editTextDescription,
          editTextTitle, ivCancelDialog, linearLayoutShare, positiveButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
