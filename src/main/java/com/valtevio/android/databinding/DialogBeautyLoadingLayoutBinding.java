/*
 * Holds a direct reference to the message text of the dialog_beauty_loading_layout layout, whose
 * root is a linear layout. The inflate overloads create the tree and forward its root to bind.
 * bind returns a binding only if the text view is present, and otherwise throws a
 * NullPointerException naming its id.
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

public final class DialogBeautyLoadingLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textViewMessage;

  private DialogBeautyLoadingLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textViewMessage) {
    this.rootView = rootView;
    this.textViewMessage = textViewMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBeautyLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Calling the inflater with attachToRoot false returns the layout root rather than the parent,
   * which is the view bind must search. Attaching is done by hand only when attachToParent is
   * true, and that requires a non-null parent.
   */
  @NonNull
  public static DialogBeautyLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_beauty_loading_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBeautyLoadingLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // There is only one required child, so any break here always reports textViewMessage. The cast
    // below throws ClassCastException if the root is not a LinearLayout.
    missingId: {
      id = R.id.textViewMessage;
      TextView textViewMessage = rootView.findViewById(id);
      if (textViewMessage == null) {
        break missingId;
      }

      return new DialogBeautyLoadingLayoutBinding((LinearLayout) rootView, textViewMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
