/*
 * Looks up each of the seven views of a chat row by its id inside the row's root view and stores
 * it in the matching ChatViewHolder field, then nulls those fields and its own reference on
 * unbind.
 */
package com.valtevio.android.presentation.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtevio.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

import pl.droidsonroids.gif.GifImageView;

public class MessageAdapter$ChatViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields this object fills; unbind sets it to null, which marks the bindings as
   * cleared.
   */
  private MessageAdapter.ChatViewHolder target;

  @UiThread
  public MessageAdapter$ChatViewHolder_ViewBinding(MessageAdapter.ChatViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from source or the view is not of the
    // given class; the quoted field name appears in that error message.
    target.mTxtViewUserName = Utils.findRequiredViewAsType(source, R.id.textViewUserName, "field 'mTxtViewUserName'", TextView.class);
    target.mTxtViewMessage = Utils.findRequiredViewAsType(source, R.id.textViewMessage, "field 'mTxtViewMessage'", TextView.class);
    target.mTxtViewUserLevel = Utils.findRequiredViewAsType(source, R.id.textViewUserLevel, "field 'mTxtViewUserLevel'", TextView.class);
    target.mImgViewUserIcon = Utils.findRequiredViewAsType(source, R.id.imageViewUserIcon, "field 'mImgViewUserIcon'", CircleImageView.class);
    target.mLnrLayoutChat = Utils.findRequiredViewAsType(source, R.id.linearLayoutChat, "field 'mLnrLayoutChat'", LinearLayout.class);
    target.mRltLayoutUser = Utils.findRequiredViewAsType(source, R.id.relativeLayoutUser, "field 'mRltLayoutUser'", RelativeLayout.class);
    target.mStickers = Utils.findRequiredViewAsType(source, R.id.imageViewStickers, "field 'mStickers'", GifImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageAdapter.ChatViewHolder target = this.target;
    // A second call to unbind lands here and throws instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtViewUserName = null;
    target.mTxtViewMessage = null;
    target.mTxtViewUserLevel = null;
    target.mImgViewUserIcon = null;
    target.mLnrLayoutChat = null;
    target.mRltLayoutUser = null;
    target.mStickers = null;
  }
}
