/*
 * Wires the edit-profile screen's views into EditProfileActivity using ButterKnife helpers. The
 * constructor looks up each view by id inside a root view and stores typed references in the
 * activity's fields. It also attaches a debounced click listener to eight of those views, and
 * every listener calls the same target.onViewClicked. unbind undoes all of this in one pass,
 * nulling the activity fields and removing the listeners. The binding must be built after the
 * activity's layout is in place, and it can be unbound only once; a second unbind throws.
 */
package com.valtevio.android.presentation.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtevio.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class EditProfileActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private EditProfileActivity target;

  /**
   * Views that get click listeners are kept here, apart from the activity fields, so unbind can
   * detach listeners even from views the activity has no field for, such as the back, save and
   * delete buttons.
   */
  private View viewImageViewAvatar;

  private View viewCheckBoxMale;

  private View viewCheckBoxFemale;

  private View viewImageViewBroadcastPhoto;

  private View viewImageViewQr;

  private View viewImageButtonBack;

  private View viewButtonSave;

  private View viewBtnDeleteAccount;

  public EditProfileActivity_ViewBinding(EditProfileActivity target) {
    // Searches the window's decor view, so the layout must already be set as the content view;
    // otherwise the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  public EditProfileActivity_ViewBinding(final EditProfileActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source, and this text names the field and
    // method in that error. castView then checks that the view is a CircleImageView before
    // assigning it.
    view = Utils.findRequiredView(source, R.id.imageViewAvatar, "field 'mImgViewAvatar' and method 'onViewClicked'");
    target.mImgViewAvatar = Utils.castView(view, R.id.imageViewAvatar, "field 'mImgViewAvatar'", CircleImageView.class);
    viewImageViewAvatar = view;
    // ButterKnife's debounce drops any click on any debounced view that arrives before the main
    // thread runs the re-enable posted by the previous click, so a double tap yields one
    // onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every listener passes the clicked view itself, so onViewClicked must tell the eight
        // sources apart by id.
        target.onViewClicked(clickedView);
      }
    });
    // Views without a click handler are looked up and type-checked in a single call.
    target.mEdtTextUserName = Utils.findRequiredViewAsType(source, R.id.editTextUserName, "field 'mEdtTextUserName'", EditText.class);
    target.mTxtViewUserID = Utils.findRequiredViewAsType(source, R.id.textViewUserID, "field 'mTxtViewUserID'", TextView.class);
    view = Utils.findRequiredView(source, R.id.checkBoxMale, "field 'mChckBoxMale' and method 'onViewClicked'");
    target.mChckBoxMale = Utils.castView(view, R.id.checkBoxMale, "field 'mChckBoxMale'", CheckBox.class);
    viewCheckBoxMale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkBoxFemale, "field 'mChckBoxFemale' and method 'onViewClicked'");
    target.mChckBoxFemale = Utils.castView(view, R.id.checkBoxFemale, "field 'mChckBoxFemale'", CheckBox.class);
    viewCheckBoxFemale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mEdtTextStatus = Utils.findRequiredViewAsType(source, R.id.editTextStatus, "field 'mEdtTextStatus'", EditText.class);
    view = Utils.findRequiredView(source, R.id.imageViewBroadcastPhoto, "field 'mImgViewBroadcastPhoto' and method 'onViewClicked'");
    target.mImgViewBroadcastPhoto = Utils.castView(view, R.id.imageViewBroadcastPhoto, "field 'mImgViewBroadcastPhoto'", ImageView.class);
    viewImageViewBroadcastPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mTxtViewStatusCount = Utils.findRequiredViewAsType(source, R.id.textViewStatusCount, "field 'mTxtViewStatusCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imageViewQr, "field 'mImgViewQr' and method 'onViewClicked'");
    target.mImgViewQr = Utils.castView(view, R.id.imageViewQr, "field 'mImgViewQr'", ImageView.class);
    viewImageViewQr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mImageSurvey = Utils.findRequiredViewAsType(source, R.id.image_survey, "field 'mImageSurvey'", ImageView.class);
    // The back, save and delete buttons get no activity field; only the listener is bound, and the
    // view is remembered solely for unbind.
    view = Utils.findRequiredView(source, R.id.imageButtonBack, "method 'onViewClicked'");
    viewImageButtonBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonSave, "method 'onViewClicked'");
    viewButtonSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDeleteAccount, "method 'onViewClicked'");
    viewBtnDeleteAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    EditProfileActivity target = this.target;
    // Fails fast on a second call instead of dereferencing the view fields below, which the first
    // call already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the views be collected even while the activity object lives
    // on.
    target.mImgViewAvatar = null;
    target.mEdtTextUserName = null;
    target.mTxtViewUserID = null;
    target.mChckBoxMale = null;
    target.mChckBoxFemale = null;
    target.mEdtTextStatus = null;
    target.mImgViewBroadcastPhoto = null;
    target.mTxtViewStatusCount = null;
    target.mImgViewQr = null;
    target.mImageSurvey = null;

    // Each listener captures target, so a listener left attached would keep the activity reachable
    // from its view; removing it breaks that link.
    viewImageViewAvatar.setOnClickListener(null);
    viewImageViewAvatar = null;
    viewCheckBoxMale.setOnClickListener(null);
    viewCheckBoxMale = null;
    viewCheckBoxFemale.setOnClickListener(null);
    viewCheckBoxFemale = null;
    viewImageViewBroadcastPhoto.setOnClickListener(null);
    viewImageViewBroadcastPhoto = null;
    viewImageViewQr.setOnClickListener(null);
    viewImageViewQr = null;
    viewImageButtonBack.setOnClickListener(null);
    viewImageButtonBack = null;
    viewButtonSave.setOnClickListener(null);
    viewButtonSave = null;
    viewBtnDeleteAccount.setOnClickListener(null);
    viewBtnDeleteAccount = null;
  }
}
