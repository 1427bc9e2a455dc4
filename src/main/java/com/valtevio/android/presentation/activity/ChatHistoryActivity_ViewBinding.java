/*
 * Connects ChatHistoryActivity's annotated view fields and its click handler to the views of a
 * layout, and undoes this in unbind. The constructors look up each required view by id and store
 * it in the activity's fields. The back and send buttons get debouncing click listeners that
 * forward to onViewClicked. unbind clears those fields and listeners, and a second call throws.
 */
package com.valtevio.android.presentation.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtevio.android.R;

public class ChatHistoryActivity_ViewBinding implements Unbinder {
  private ChatHistoryActivity target;

  private View viewImageButtonBack;

  private View viewButtonSend;

  public ChatHistoryActivity_ViewBinding(ChatHistoryActivity target) {
    // The window's decor view is used as the root to search for views.
    this(target, target.getWindow().getDecorView());
  }

  public ChatHistoryActivity_ViewBinding(final ChatHistoryActivity target, View source) {
    this.target = target;

    View view;
    // A view missing from the layout or of the wrong type makes this throw; the quoted text names
    // the field in that error.
    target.mLnrLayoutMessageBox = Utils.findRequiredViewAsType(source, R.id.linearLayoutMessageBox, "field 'mLnrLayoutMessageBox'", LinearLayout.class);
    target.mTxtViewUserName = Utils.findRequiredViewAsType(source, R.id.textViewUserName, "field 'mTxtViewUserName'", TextView.class);
    target.mRcyclerViewPrivateMessage = Utils.findRequiredViewAsType(source, R.id.recyclerViewPrivateMessage, "field 'mRcyclerViewPrivateMessage'", RecyclerView.class);
    target.mEdtTextMessageBox = Utils.findRequiredViewAsType(source, R.id.editTextMessageBox, "field 'mEdtTextMessageBox'", EditText.class);
    view = Utils.findRequiredView(source, R.id.imageButtonBack, "method 'onViewClicked'");
    viewImageButtonBack = view;
    // The debouncing listener ignores a click that comes too soon after the previous one before
    // calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonSend, "method 'onViewClicked'");
    viewButtonSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ChatHistoryActivity target = this.target;
    // Clearing target marks the bindings as released, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLnrLayoutMessageBox = null;
    target.mTxtViewUserName = null;
    target.mRcyclerViewPrivateMessage = null;
    target.mEdtTextMessageBox = null;

    // Removing the listeners stops the buttons from keeping a reference to the activity.
    viewImageButtonBack.setOnClickListener(null);
    viewImageButtonBack = null;
    viewButtonSend.setOnClickListener(null);
    viewButtonSend = null;
  }
}
