/*
 * Connects the fragment's radio group and two radio buttons to their fields when constructed, and
 * clears them again in unbind. Each binding can be unbound only once.
 */
package com.valtevio.android.presentation.fragment;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtevio.android.R;

public class ChatsFragment_ViewBinding implements Unbinder {
  private ChatsFragment target;

  public ChatsFragment_ViewBinding(ChatsFragment target, View source) {
    this.target = target;

    target.mRGChatTab = Utils.findRequiredViewAsType(source, R.id.radioGroupChatTab, "field 'mRGChatTab'", RadioGroup.class);
    target.mRBPrimary = Utils.findRequiredViewAsType(source, R.id.radioBtnPrimary, "field 'mRBPrimary'", RadioButton.class);
    target.mRBRequest = Utils.findRequiredViewAsType(source, R.id.radioBtnRequest, "field 'mRBRequest'", RadioButton.class);
  }

  @Override
  public void unbind() {
    ChatsFragment target = this.target;
    // Reading and nulling target first makes a second unbind fail here instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRGChatTab = null;
    target.mRBPrimary = null;
    target.mRBRequest = null;
  }
}
