/*
 * Binds CreateClanFragment's annotated fields to views in an inflated layout and sends clicks on
 * the photo area and the submit text to onViewClicked. The constructor does all lookups, so a
 * missing id fails at bind time. unbind undoes every binding exactly once.
 */
package com.valtevio.android.presentation.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtevio.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CreateClanFragment_ViewBinding implements Unbinder {
  private CreateClanFragment target;

  /**
   * Views that keep a click listener are held here so unbind can remove the listener.
   */
  private View layoutCreateClanImageView;

  private View submitTextView;

  public CreateClanFragment_ViewBinding(final CreateClanFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type, and names
    // the field in the message.
    target.mCrcleImageClan = Utils.findRequiredViewAsType(source, R.id.clanImage, "field 'mCrcleImageClan'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.linearLayoutCreateClanImage, "field 'layoutCreateClanImage' and method 'onViewClicked'");
    target.layoutCreateClanImage = Utils.castView(view, R.id.linearLayoutCreateClanImage, "field 'layoutCreateClanImage'", LinearLayout.class);
    layoutCreateClanImageView = view;
    // DebouncingOnClickListener wraps the callback so that rapid repeat taps are dropped, and a
    // double submit does not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mEdtTextClanName = Utils.findRequiredViewAsType(source, R.id.editTextClanName, "field 'mEdtTextClanName'", EditText.class);
    target.mEdtTextClanPrefix = Utils.findRequiredViewAsType(source, R.id.editTextPrefix, "field 'mEdtTextClanPrefix'", EditText.class);
    view = Utils.findRequiredView(source, R.id.textViewSubmit, "field 'mTxtViewSubmit' and method 'onViewClicked'");
    target.mTxtViewSubmit = Utils.castView(view, R.id.textViewSubmit, "field 'mTxtViewSubmit'", TextView.class);
    submitTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CreateClanFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCrcleImageClan = null;
    target.layoutCreateClanImage = null;
    target.mEdtTextClanName = null;
    target.mEdtTextClanPrefix = null;
    target.mTxtViewSubmit = null;

    // Listeners are removed so the views no longer hold the fragment.
    layoutCreateClanImageView.setOnClickListener(null);
    layoutCreateClanImageView = null;
    submitTextView.setOnClickListener(null);
    submitTextView = null;
  }
}
