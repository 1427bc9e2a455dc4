/*
 * Binds the small cardview_category layout, a CardView holding a LinearLayout and a category
 * label. inflate inflates and delegates to bind. bind finds both children by ID and throws a
 * NullPointerException naming whichever is missing first.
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

public final class CardviewCategoryBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * A child of the root found by ID, not the root itself.
   */
  @NonNull
  public final LinearLayout linearLayoutCategory;

  @NonNull
  public final TextView textViewCategory;

  private CardviewCategoryBinding(@NonNull CardView rootView,
      @NonNull LinearLayout linearLayoutCategory, @NonNull TextView textViewCategory) {
    this.rootView = rootView;
    this.linearLayoutCategory = linearLayoutCategory;
    this.textViewCategory = textViewCategory;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardviewCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardviewCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters but is not attached to here. addView does that below
    // only when asked, and a null parent then throws.
    View root = inflater.inflate(R.layout.cardview_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardviewCategoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The row is looked up before the label. If both are missing, the exception names
    // linearLayoutCategory.
    missingId: {
      id = R.id.linearLayoutCategory;
      LinearLayout linearLayoutCategory = rootView.findViewById(id);
      if (linearLayoutCategory == null) {
        break missingId;
      }

      id = R.id.textViewCategory;
      TextView textViewCategory = rootView.findViewById(id);
      if (textViewCategory == null) {
        break missingId;
      }

      return new CardviewCategoryBinding((CardView) rootView, linearLayoutCategory,
          textViewCategory);
    }
    // Runs only after a break, when id is the missing view's ID, and turns it into the resource
    // name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
