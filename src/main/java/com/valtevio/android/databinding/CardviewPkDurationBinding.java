/*
 * Binds the PK duration card: bind finds the duration container and its text view inside a
 * CardView root, and the inflate overloads only create the view tree before delegating to bind. A
 * binding exists only when both children are present, so its fields never need null checks.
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

public final class CardviewPkDurationBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout linearLayoutDuration;

  @NonNull
  public final TextView textViewDuration;

  /**
   * Private; reached only through bind after both lookups succeeded.
   */
  private CardviewPkDurationBinding(@NonNull CardView rootView,
      @NonNull LinearLayout linearLayoutDuration, @NonNull TextView textViewDuration) {
    this.rootView = rootView;
    this.linearLayoutDuration = linearLayoutDuration;
    this.textViewDuration = textViewDuration;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardviewPkDurationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardviewPkDurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout parameters here; the view is added to it below
    // only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.cardview_pk_duration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run container first, then text view, so that is the order in which a missing id is
   * reported.
   */
  @NonNull
  public static CardviewPkDurationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.linearLayoutDuration;
      LinearLayout linearLayoutDuration = rootView.findViewById(id);
      if (linearLayoutDuration == null) {
        break missingId;
      }

      id = R.id.textViewDuration;
      TextView textViewDuration = rootView.findViewById(id);
      if (textViewDuration == null) {
        break missingId;
      }

      return new CardviewPkDurationBinding((CardView) rootView, linearLayoutDuration,
          textViewDuration);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
