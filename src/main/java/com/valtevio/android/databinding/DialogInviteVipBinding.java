/*
 * Gives typed access to the views of the dialog_invite_vip layout: a text field, two buttons, a
 * message text and the root container. Either inflate overload builds the tree and passes its root
 * to bind, which looks up four children by id and throws on the first absent one. layoutDialog is
 * not looked up but is the root itself, so it and getRoot() return the same object.
 */
package com.valtevio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtevio.android.R;

public final class DialogInviteVipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText editTextTopic;

  @NonNull
  public final RelativeLayout layoutDialog;

  @NonNull
  public final Button negativeButton;

  @NonNull
  public final Button positiveButton;

  @NonNull
  public final TextView textViewMessage;

  private DialogInviteVipBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText editTextTopic, @NonNull RelativeLayout layoutDialog,
      @NonNull Button negativeButton, @NonNull Button positiveButton,
      @NonNull TextView textViewMessage) {
    this.rootView = rootView;
    this.editTextTopic = editTextTopic;
    this.layoutDialog = layoutDialog;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.textViewMessage = textViewMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInviteVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInviteVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attaching is requested, then adds the root to parent, which must
    // be non-null in that case.
    View root = inflater.inflate(R.layout.dialog_invite_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInviteVipBinding bind(@NonNull View rootView) {
    // Tracks the id currently searched for; the throw below turns it into a resource name, e.g. a
    // layout lacking textViewMessage reports that id after the other three were found.
    int id;
    missingId: {
      id = R.id.editTextTopic;
      EditText editTextTopic = rootView.findViewById(id);
      if (editTextTopic == null) {
        break missingId;
      }

      // No lookup and no null check: the root is reused, so this step cannot fail except by a
      // ClassCastException if the root is not a RelativeLayout.
      RelativeLayout layoutDialog = (RelativeLayout) rootView;

      id = R.id.negativeButton;
      Button negativeButton = rootView.findViewById(id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.positiveButton;
      Button positiveButton = rootView.findViewById(id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.textViewMessage;
      TextView textViewMessage = rootView.findViewById(id);
      if (textViewMessage == null) {
        break missingId;
      }

      return new DialogInviteVipBinding((RelativeLayout) rootView, editTextTopic, layoutDialog,
          negativeButton, positiveButton, textViewMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
