/*
 * Binds the dialog_qr_chumsid layout: a RelativeLayout root holding a clipboard image button, a QR
 * image, a scroll view and four text views. Both inflate overloads route to bind, which resolves
 * the children in a fixed order and builds the holder only when all are present, otherwise
 * throwing with the name of the first missing id. layoutDialog is not looked up by id; it is the
 * root view itself, so layoutDialog and getRoot() return the same object.
 */
package com.valtevio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtevio.android.R;

public final class DialogQrChumsidBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton imageButtonClipBoard;

  @NonNull
  public final ImageView imageViewQr;

  /**
   * Same object as rootView, so any change made through either reference, such as padding or
   * visibility, acts on the one root layout.
   */
  @NonNull
  public final RelativeLayout layoutDialog;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Filled only by a lookup of R.id.textViewChumsID; this class sets no text on it or on the other
   * text views.
   */
  @NonNull
  public final TextView textViewChumsID;

  @NonNull
  public final TextView textViewClose;

  @NonNull
  public final TextView textViewUrl;

  @NonNull
  public final TextView textViewUserName;

  private DialogQrChumsidBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton imageButtonClipBoard, @NonNull ImageView imageViewQr,
      @NonNull RelativeLayout layoutDialog, @NonNull ScrollView scrollView,
      @NonNull TextView textViewChumsID, @NonNull TextView textViewClose,
      @NonNull TextView textViewUrl, @NonNull TextView textViewUserName) {
    this.rootView = rootView;
    this.imageButtonClipBoard = imageButtonClipBoard;
    this.imageViewQr = imageViewQr;
    this.layoutDialog = layoutDialog;
    this.scrollView = scrollView;
    this.textViewChumsID = textViewChumsID;
    this.textViewClose = textViewClose;
    this.textViewUrl = textViewUrl;
    this.textViewUserName = textViewUserName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogQrChumsidBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the result must be placed in a window or
    // container by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQrChumsidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and attaches separately; when attachToParent is true a null parent makes
    // addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_qr_chumsid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQrChumsidBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.imageButtonClipBoard;
      ImageButton imageButtonClipBoard = rootView.findViewById(id);
      if (imageButtonClipBoard == null) {
        break missingId;
      }

      id = R.id.imageViewQr;
      ImageView imageViewQr = rootView.findViewById(id);
      if (imageViewQr == null) {
        break missingId;
      }

      // The root view itself is the dialog layout.
      RelativeLayout layoutDialog = (RelativeLayout) rootView;

      // The lookups continue here after layoutDialog was taken from the root; if the root were not
      // a RelativeLayout, that cast would already have thrown a ClassCastException before this
      // search.
      id = R.id.scrollView;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.textViewChumsID;
      TextView textViewChumsID = rootView.findViewById(id);
      if (textViewChumsID == null) {
        break missingId;
      }

      id = R.id.textViewClose;
      TextView textViewClose = rootView.findViewById(id);
      if (textViewClose == null) {
        break missingId;
      }

      id = R.id.textViewUrl;
      TextView textViewUrl = rootView.findViewById(id);
      if (textViewUrl == null) {
        break missingId;
      }

      id = R.id.textViewUserName;
      TextView textViewUserName = rootView.findViewById(id);
      if (textViewUserName == null) {
        break missingId;
      }

      // The root is cast again for the rootView field; it succeeds here because the same cast for
      // layoutDialog already passed.
      return new DialogQrChumsidBinding((RelativeLayout) rootView, imageButtonClipBoard,
          imageViewQr, layoutDialog, scrollView, textViewChumsID, textViewClose, textViewUrl,
          textViewUserName);
    }
    // Reached only through a break. If textViewClose is missing, every earlier view was found,
    // textViewUrl and textViewUserName are never searched, and the exception names the
    // textViewClose id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
