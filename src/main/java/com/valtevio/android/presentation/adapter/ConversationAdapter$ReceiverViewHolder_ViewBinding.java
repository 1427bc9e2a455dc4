package com.valtevio.android.presentation.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtevio.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Fills the receiver holder's fields from its row view. Each lookup fails at once if its ID is
 * missing from the layout or has a different view type.
 */
public class ConversationAdapter$ReceiverViewHolder_ViewBinding implements Unbinder {
  private ConversationAdapter.ReceiverViewHolder target;

  @UiThread
  public ConversationAdapter$ReceiverViewHolder_ViewBinding(ConversationAdapter.ReceiverViewHolder target,
      View source) {
    this.target = target;

    // The quoted field name only appears in the error raised for a missing or mistyped view.
    target.mCrcleImageViewIcon = Utils.findRequiredViewAsType(source, R.id.circleImageViewUserAvatar, "field 'mCrcleImageViewIcon'", CircleImageView.class);
    target.mCrcleImageViewStatus = Utils.findRequiredViewAsType(source, R.id.circleImageViewStatus, "field 'mCrcleImageViewStatus'", CircleImageView.class);
    target.mTxtViewUserName = Utils.findRequiredViewAsType(source, R.id.textViewUserName, "field 'mTxtViewUserName'", TextView.class);
    target.mTxtViewConversation = Utils.findRequiredViewAsType(source, R.id.textViewConversation, "field 'mTxtViewConversation'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConversationAdapter.ReceiverViewHolder target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the holder's references to the row views.
    target.mCrcleImageViewIcon = null;
    target.mCrcleImageViewStatus = null;
    target.mTxtViewUserName = null;
    target.mTxtViewConversation = null;
  }
}
