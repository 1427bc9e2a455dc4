/*
 * Binds the chat-history layout to typed references for the same seven views as
 * ActivityChatBinding: send button, message box, back button, message container, message list,
 * user name label and toolbar. It differs from that class only in the layout resource it inflates
 * and the type it returns. inflate creates the tree and delegates to bind, which either finds
 * every view by id or throws naming the first one missing.
 */
package com.valtevio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valtevio.android.R;

public final class ActivityChatHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonSend;

  @NonNull
  public final EditText editTextMessageBox;

  @NonNull
  public final ImageButton imageButtonBack;

  @NonNull
  public final LinearLayout linearLayoutMessageBox;

  @NonNull
  public final RecyclerView recyclerViewPrivateMessage;

  @NonNull
  public final TextView textViewUserName;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private; bind is the only caller, and it passes only views it has already found.
   */
  private ActivityChatHistoryBinding(@NonNull LinearLayout rootView, @NonNull Button buttonSend,
      @NonNull EditText editTextMessageBox, @NonNull ImageButton imageButtonBack,
      @NonNull LinearLayout linearLayoutMessageBox,
      @NonNull RecyclerView recyclerViewPrivateMessage, @NonNull TextView textViewUserName,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.buttonSend = buttonSend;
    this.editTextMessageBox = editTextMessageBox;
    this.imageButtonBack = imageButtonBack;
    this.linearLayoutMessageBox = linearLayoutMessageBox;
    this.recyclerViewPrivateMessage = recyclerViewPrivateMessage;
    this.textViewUserName = textViewUserName;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used for layout params only; the explicit addView below does any attaching, and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_chat_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatHistoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup skip straight to the error with id still set.
    // Example: if only toolbar is missing, the first six lookups pass, id ends at R.id.toolbar,
    // and the message names the toolbar id.
    missingId: {
      id = R.id.buttonSend;
      Button buttonSend = rootView.findViewById(id);
      if (buttonSend == null) {
        break missingId;
      }

      id = R.id.editTextMessageBox;
      EditText editTextMessageBox = rootView.findViewById(id);
      if (editTextMessageBox == null) {
        break missingId;
      }

      id = R.id.imageButtonBack;
      ImageButton imageButtonBack = rootView.findViewById(id);
      if (imageButtonBack == null) {
        break missingId;
      }

      id = R.id.linearLayoutMessageBox;
      LinearLayout linearLayoutMessageBox = rootView.findViewById(id);
      if (linearLayoutMessageBox == null) {
        break missingId;
      }

      id = R.id.recyclerViewPrivateMessage;
      // A view under this id that is not a RecyclerView fails here with a ClassCastException, not
      // with the missing-view message.
      RecyclerView recyclerViewPrivateMessage = rootView.findViewById(id);
      if (recyclerViewPrivateMessage == null) {
        break missingId;
      }

      id = R.id.textViewUserName;
      TextView textViewUserName = rootView.findViewById(id);
      if (textViewUserName == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Requires the layout's top element to be a LinearLayout; any other root type throws
      // ClassCastException at this cast.
      return new ActivityChatHistoryBinding((LinearLayout) rootView, buttonSend, editTextMessageBox,
          imageButtonBack, linearLayoutMessageBox, recyclerViewPrivateMessage, textViewUserName,
          toolbar);
    }
    // Only reachable via break; id still holds the lookup that returned null, and its resource
    // name goes into the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
