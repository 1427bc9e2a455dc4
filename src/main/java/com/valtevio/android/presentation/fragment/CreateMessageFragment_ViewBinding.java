/*
 * Connects CreateMessageFragment to its inflated layout with ButterKnife. The constructor looks up
 * thirteen views in the source view by resource ID and stores each one in a field of the fragment.
 * unbind later sets every one of those fields to null. The constructor must run on the UI thread,
 * and unbind may be called only once per binding.
 */
package com.valtevio.android.presentation.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtevio.android.R;

public class CreateMessageFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields this binding fills. unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private CreateMessageFragment target;

  @UiThread
  public CreateMessageFragment_ViewBinding(CreateMessageFragment target, View source) {
    this.target = target;

    // Each lookup throws if the ID is not in the source layout or the view is not of the given
    // class, and the quoted text names the field in the error. mRcyclerViewFollow receives the
    // recyclerViewSuggestedResults view.
    target.mRcyclerViewFollow = Utils.findRequiredViewAsType(source, R.id.recyclerViewSuggestedResults, "field 'mRcyclerViewFollow'", RecyclerView.class);
    target.mRcyclerViewSearchResults = Utils.findRequiredViewAsType(source, R.id.recyclerViewSearchResults, "field 'mRcyclerViewSearchResults'", RecyclerView.class);
    target.mRcyclerGroupMember = Utils.findRequiredViewAsType(source, R.id.recyclerGroupMember, "field 'mRcyclerGroupMember'", RecyclerView.class);
    target.mRcyclerGroupMember2 = Utils.findRequiredViewAsType(source, R.id.recyclerGroupMember2, "field 'mRcyclerGroupMember2'", RecyclerView.class);
    target.mEdtTxtSearchCreate = Utils.findRequiredViewAsType(source, R.id.edtTxtSearchCreate, "field 'mEdtTxtSearchCreate'", EditText.class);
    target.mTxtViewNoData = Utils.findRequiredViewAsType(source, R.id.textViewNoData, "field 'mTxtViewNoData'", TextView.class);
    target.mBtnCreateGroup = Utils.findRequiredViewAsType(source, R.id.btnCreateNewGroup, "field 'mBtnCreateGroup'", Button.class);
    target.mLnrGroupMember = Utils.findRequiredViewAsType(source, R.id.lnrGroupMember, "field 'mLnrGroupMember'", LinearLayout.class);
    target.mLnrSuggested = Utils.findRequiredViewAsType(source, R.id.lnrSuggested, "field 'mLnrSuggested'", LinearLayout.class);
    target.mTxtNext = Utils.findRequiredViewAsType(source, R.id.txtCreateNxt, "field 'mTxtNext'", TextView.class);
    target.bottomSheetLayout = Utils.findRequiredViewAsType(source, R.id.bottomSheet, "field 'bottomSheetLayout'", LinearLayout.class);
    target.mBtnCreateGroupFinal = Utils.findRequiredViewAsType(source, R.id.btnCreateGroup, "field 'mBtnCreateGroupFinal'", Button.class);
    target.mEdtTxtGroupName = Utils.findRequiredViewAsType(source, R.id.edtTxtGroupName, "field 'mEdtTxtGroupName'", EditText.class);
  }

  @Override
  public void unbind() {
    CreateMessageFragment target = this.target;
    // A second unbind fails here, after target was cleared, instead of writing nulls into a
    // fragment that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRcyclerViewFollow = null;
    target.mRcyclerViewSearchResults = null;
    target.mRcyclerGroupMember = null;
    target.mRcyclerGroupMember2 = null;
    target.mEdtTxtSearchCreate = null;
    target.mTxtViewNoData = null;
    target.mBtnCreateGroup = null;
    target.mLnrGroupMember = null;
    target.mLnrSuggested = null;
    target.mTxtNext = null;
    target.bottomSheetLayout = null;
    target.mBtnCreateGroupFinal = null;
    target.mEdtTxtGroupName = null;
  }
}
