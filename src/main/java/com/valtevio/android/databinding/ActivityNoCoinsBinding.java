/*
 * Gives typed access to the activity_no_coins layout: a LinearLayout root holding a message text
 * view and two text views with IDs textViewNo and textViewYes. Either inflate overload builds the
 * view tree and passes its root to bind. bind finds each child by ID and either returns an
 * instance or throws, naming the first view it could not find.
 */
package com.valtevio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtevio.android.R;

/**
 * Instances come only from bind, through the private constructor, so every public field is a
 * non-null view from the same tree that getRoot() returns.
 */
public final class ActivityNoCoinsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textViewMessage;

  @NonNull
  public final TextView textViewNo;

  @NonNull
  public final TextView textViewYes;

  private ActivityNoCoinsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textViewMessage, @NonNull TextView textViewNo,
      @NonNull TextView textViewYes) {
    this.rootView = rootView;
    this.textViewMessage = textViewMessage;
    this.textViewNo = textViewNo;
    this.textViewYes = textViewYes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNoCoinsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNoCoinsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated layout root as the return value, so bind receives that root
    // and not parent. A non-null parent still supplies the layout parameters, and attaching is
    // then done by hand.
    View root = inflater.inflate(R.layout.activity_no_coins, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNoCoinsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id naming the view that
    // was absent. For example, if the message and No views exist but Yes does not, id holds
    // R.id.textViewYes.
    missingId: {
      id = R.id.textViewMessage;
      TextView textViewMessage = rootView.findViewById(id);
      if (textViewMessage == null) {
        break missingId;
      }

      id = R.id.textViewNo;
      TextView textViewNo = rootView.findViewById(id);
      if (textViewNo == null) {
        break missingId;
      }

      id = R.id.textViewYes;
      TextView textViewYes = rootView.findViewById(id);
      if (textViewYes == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityNoCoinsBinding((LinearLayout) rootView, textViewMessage, textViewNo,
          textViewYes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
