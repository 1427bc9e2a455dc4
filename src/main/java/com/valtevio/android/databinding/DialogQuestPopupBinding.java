/*
 * Binds the dialog_quest_popup layout, a RelativeLayout root with a close image button and a text
 * view. Both inflate overloads end in bind, which checks the close button first and then the text,
 * building the holder only if both exist; otherwise it throws a NullPointerException naming the
 * missing id.
 */
package com.valtevio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtevio.android.R;

public final class DialogQuestPopupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnQuestPopupClose;

  @NonNull
  public final TextView txtQuestPopup;

  private DialogQuestPopupBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton btnQuestPopupClose, @NonNull TextView txtQuestPopup) {
    this.rootView = rootView;
    this.btnQuestPopupClose = btnQuestPopupClose;
    this.txtQuestPopup = txtQuestPopup;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogQuestPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQuestPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand below, so attachToParent true needs a non-null parent
    // or addView throws.
    View root = inflater.inflate(R.layout.dialog_quest_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQuestPopupBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_quest_popup_close;
      ImageButton btnQuestPopupClose = rootView.findViewById(id);
      if (btnQuestPopupClose == null) {
        break missingId;
      }

      id = R.id.txt_quest_popup;
      TextView txtQuestPopup = rootView.findViewById(id);
      if (txtQuestPopup == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root element is not a RelativeLayout.
      return new DialogQuestPopupBinding((RelativeLayout) rootView, btnQuestPopupClose,
          txtQuestPopup);
    }
    // Reached only through a break. If btn_quest_popup_close is missing, txt_quest_popup is never
    // searched and the message names only the close button's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
