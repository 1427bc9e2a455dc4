/*
 * Connects an InboxAdapter.ViewHolder to the five views of a conversation card: the row layout,
 * the avatar, the status image, the user name and the conversation text. unbind nulls all five
 * fields. Every lookup runs in this constructor, before the holder sets its click listeners on the
 * row layout.
 */
package com.valtevio.android.presentation.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtevio.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class InboxAdapter$ViewHolder_ViewBinding implements Unbinder {
  private InboxAdapter.ViewHolder target;

  public InboxAdapter$ViewHolder_ViewBinding(InboxAdapter.ViewHolder target, View source) {
    this.target = target;

    // mLnrLayoutInbox is the view that later gets both the click and the long-click listener, so
    // it must be found before the holder uses it.
    target.mLnrLayoutInbox = Utils.findRequiredViewAsType(source, R.id.linearLayoutInbox, "field 'mLnrLayoutInbox'", LinearLayout.class);
    target.mCrcleImageViewIcon = Utils.findRequiredViewAsType(source, R.id.circleImageViewUserAvatar, "field 'mCrcleImageViewIcon'", CircleImageView.class);
    target.mCrcleImageViewStatus = Utils.findRequiredViewAsType(source, R.id.circleImageViewStatus, "field 'mCrcleImageViewStatus'", CircleImageView.class);
    target.mTxtViewUserName = Utils.findRequiredViewAsType(source, R.id.textViewUserName, "field 'mTxtViewUserName'", TextView.class);
    target.mTxtViewConversation = Utils.findRequiredViewAsType(source, R.id.textViewConversation, "field 'mTxtViewConversation'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InboxAdapter.ViewHolder target = this.target;
    // Throws on a second call, so each binding is released once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLnrLayoutInbox = null;
    target.mCrcleImageViewIcon = null;
    target.mCrcleImageViewStatus = null;
    target.mTxtViewUserName = null;
    target.mTxtViewConversation = null;
  }
}
