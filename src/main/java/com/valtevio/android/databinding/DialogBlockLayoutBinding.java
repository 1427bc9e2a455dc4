/*
 * Exposes the four text views of the dialog_block_layout layout: cancel and ok labels and two
 * message lines, all held under a linear layout root. inflate builds the tree and defers to bind,
 * which is the only place the fields are filled. If any of the four ids is absent, bind throws a
 * NullPointerException naming the first missing one and creates no binding.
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

public final class DialogBlockLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final TextView tvMessageOne;

  @NonNull
  public final TextView tvMessageTwo;

  private DialogBlockLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnOk, @NonNull TextView tvMessageOne, @NonNull TextView tvMessageTwo) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.tvMessageOne = tvMessageOne;
    this.tvMessageTwo = tvMessageTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBlockLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated detached so that the returned view is its own root; the optional parent
   * only contributes layout parameters unless attachToParent asks for it to be added. That option
   * needs a non-null parent.
   */
  @NonNull
  public static DialogBlockLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_block_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBlockLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in a fixed order: btn_cancel, btn_ok, tv_message_one, then tv_message_two. id is
    // updated before each one, so a break leaves the id of the first missing view for the message.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      TextView btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.tv_message_one;
      TextView tvMessageOne = rootView.findViewById(id);
      if (tvMessageOne == null) {
        break missingId;
      }

      id = R.id.tv_message_two;
      TextView tvMessageTwo = rootView.findViewById(id);
      if (tvMessageTwo == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout and throws ClassCastException for any other
      // root type.
      return new DialogBlockLayoutBinding((LinearLayout) rootView, btnCancel, btnOk, tvMessageOne,
          tvMessageTwo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
