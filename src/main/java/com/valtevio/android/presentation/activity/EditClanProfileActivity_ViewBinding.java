/*
 * Binds the clan profile editing screen's views to fields on an EditClanProfileActivity, wires its
 * clickable views to one handler, and later undoes both steps. The constructor looks up each view
 * by id. A view that should react to taps also gets a debounced click listener that calls the
 * activity's onViewClicked with the tapped view. The binding keeps its own reference to each view
 * that has a listener. That lets unbind remove the listeners after it nulls the activity's fields.
 * Unbind may run only once, and the activity must branch on the clicked view's id because every
 * listener calls the same method.
 */
package com.valtevio.android.presentation.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtevio.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class EditClanProfileActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bound fields and the click callbacks; null means unbind has already
   * run.
   */
  private EditClanProfileActivity target;

  /**
   * This field and the View fields below hold each view that has a listener, so unbind can detach
   * them. Each listener captures the target, so the views keep the activity reachable until unbind
   * runs.
   */
  private View changePhotoView;

  private View admin1ClearView;

  private View admin1RemoveView;

  private View admin2ClearView;

  private View admin2RemoveView;

  private View admin3ClearView;

  private View admin3RemoveView;

  private View chummy1ClearView;

  private View chummy1RemoveView;

  private View chummy2ClearView;

  private View chummy2RemoveView;

  private View chummy3ClearView;

  private View chummy3RemoveView;

  private View addAdminView;

  private View addChummyView;

  private View saveView;

  /**
   * The back button gets a listener but no field on the activity, so this is its only reference.
   */
  private View imageButtonBackView;

  public EditClanProfileActivity_ViewBinding(EditClanProfileActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous listeners below capture it.
   */
  public EditClanProfileActivity_ViewBinding(final EditClanProfileActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each view that needs both a typed field and a listener.
    View view;
    // Throws IllegalStateException naming the field if the id is missing or the view has another
    // type; fields set before a failure stay set.
    target.mCrcleImageViewClanLogo = Utils.findRequiredViewAsType(source, R.id.clanLogo, "field 'mCrcleImageViewClanLogo'", CircleImageView.class);
    target.mTxtViewClanName = Utils.findRequiredViewAsType(source, R.id.textViewClanName, "field 'mTxtViewClanName'", TextView.class);
    // Finding the view and casting it are two separate steps, so the same View object is stored,
    // typed into the field, and given the listener. The description names both the field and the
    // method for the error message.
    view = Utils.findRequiredView(source, R.id.textViewChangePhoto, "field 'mTxtViewChangePhoto' and method 'onViewClicked'");
    target.mTxtViewChangePhoto = Utils.castView(view, R.id.textViewChangePhoto, "field 'mTxtViewChangePhoto'", TextView.class);
    changePhotoView = view;
    // Debouncing suppresses further clicks until the listener re-enables itself by posting to the
    // main thread, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All listeners call this single method with the clicked view, so the activity must tell
        // them apart by the view's id.
        target.onViewClicked(p0);
      }
    });
    // Each of the three admin slots has a container, a text field, and clear and remove icons;
    // only the icons get listeners.
    target.mLnrLayoutAdmin1 = Utils.findRequiredViewAsType(source, R.id.linearLayoutAdmin1, "field 'mLnrLayoutAdmin1'", LinearLayout.class);
    target.mEdtTextAdmin1 = Utils.findRequiredViewAsType(source, R.id.editTextAdmin1, "field 'mEdtTextAdmin1'", EditText.class);
    view = Utils.findRequiredView(source, R.id.imageViewAdmin1Clear, "field 'mImgViewAdmin1Clear' and method 'onViewClicked'");
    target.mImgViewAdmin1Clear = Utils.castView(view, R.id.imageViewAdmin1Clear, "field 'mImgViewAdmin1Clear'", ImageView.class);
    admin1ClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageViewAdmin1Remove, "field 'mImgViewAdmin1Remove' and method 'onViewClicked'");
    target.mImgViewAdmin1Remove = Utils.castView(view, R.id.imageViewAdmin1Remove, "field 'mImgViewAdmin1Remove'", ImageView.class);
    admin1RemoveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLnrLayoutAdmin2 = Utils.findRequiredViewAsType(source, R.id.linearLayoutAdmin2, "field 'mLnrLayoutAdmin2'", LinearLayout.class);
    target.mEdtTextAdmin2 = Utils.findRequiredViewAsType(source, R.id.editTextAdmin2, "field 'mEdtTextAdmin2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.imageViewAdmin2Clear, "field 'mImgViewAdmin2Clear' and method 'onViewClicked'");
    target.mImgViewAdmin2Clear = Utils.castView(view, R.id.imageViewAdmin2Clear, "field 'mImgViewAdmin2Clear'", ImageView.class);
    admin2ClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageViewAdmin2Remove, "field 'mImgViewAdmin2Remove' and method 'onViewClicked'");
    target.mImgViewAdmin2Remove = Utils.castView(view, R.id.imageViewAdmin2Remove, "field 'mImgViewAdmin2Remove'", ImageView.class);
    admin2RemoveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLnrLayoutAdmin3 = Utils.findRequiredViewAsType(source, R.id.linearLayoutAdmin3, "field 'mLnrLayoutAdmin3'", LinearLayout.class);
    target.mEdtTextAdmin3 = Utils.findRequiredViewAsType(source, R.id.editTextAdmin3, "field 'mEdtTextAdmin3'", EditText.class);
    view = Utils.findRequiredView(source, R.id.imageViewAdmin3Clear, "field 'mImgViewAdmin3Clear' and method 'onViewClicked'");
    target.mImgViewAdmin3Clear = Utils.castView(view, R.id.imageViewAdmin3Clear, "field 'mImgViewAdmin3Clear'", ImageView.class);
    admin3ClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageViewAdmin3Remove, "field 'mImgViewAdmin3Remove' and method 'onViewClicked'");
    target.mImgViewAdmin3Remove = Utils.castView(view, R.id.imageViewAdmin3Remove, "field 'mImgViewAdmin3Remove'", ImageView.class);
    admin3RemoveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three chummy slots follow the same layout as the admin slots: a container, a text field,
    // and clickable clear and remove icons.
    target.mLnrLayoutChummy1 = Utils.findRequiredViewAsType(source, R.id.linearLayoutChummy1, "field 'mLnrLayoutChummy1'", LinearLayout.class);
    target.mEdtTextChummy1 = Utils.findRequiredViewAsType(source, R.id.editTextChummy1, "field 'mEdtTextChummy1'", EditText.class);
    view = Utils.findRequiredView(source, R.id.imageViewChummy1Clear, "field 'mImgViewChummy1Clear' and method 'onViewClicked'");
    target.mImgViewChummy1Clear = Utils.castView(view, R.id.imageViewChummy1Clear, "field 'mImgViewChummy1Clear'", ImageView.class);
    chummy1ClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageViewChummy1Remove, "field 'mImgViewChummy1Remove' and method 'onViewClicked'");
    target.mImgViewChummy1Remove = Utils.castView(view, R.id.imageViewChummy1Remove, "field 'mImgViewChummy1Remove'", ImageView.class);
    chummy1RemoveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLnrLayoutChummy2 = Utils.findRequiredViewAsType(source, R.id.linearLayoutChummy2, "field 'mLnrLayoutChummy2'", LinearLayout.class);
    target.mEdtTextChummy2 = Utils.findRequiredViewAsType(source, R.id.editTextChummy2, "field 'mEdtTextChummy2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.imageViewChummy2Clear, "field 'mImgViewChummy2Clear' and method 'onViewClicked'");
    target.mImgViewChummy2Clear = Utils.castView(view, R.id.imageViewChummy2Clear, "field 'mImgViewChummy2Clear'", ImageView.class);
    chummy2ClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageViewChummy2Remove, "field 'mImgViewChummy2Remove' and method 'onViewClicked'");
    target.mImgViewChummy2Remove = Utils.castView(view, R.id.imageViewChummy2Remove, "field 'mImgViewChummy2Remove'", ImageView.class);
    chummy2RemoveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLnrLayoutChummy3 = Utils.findRequiredViewAsType(source, R.id.linearLayoutChummy3, "field 'mLnrLayoutChummy3'", LinearLayout.class);
    target.mEdtTextChummy3 = Utils.findRequiredViewAsType(source, R.id.editTextChummy3, "field 'mEdtTextChummy3'", EditText.class);
    view = Utils.findRequiredView(source, R.id.imageViewChummy3Clear, "field 'mImgViewChummy3Clear' and method 'onViewClicked'");
    target.mImgViewChummy3Clear = Utils.castView(view, R.id.imageViewChummy3Clear, "field 'mImgViewChummy3Clear'", ImageView.class);
    chummy3ClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageViewChummy3Remove, "field 'mImgViewChummy3Remove' and method 'onViewClicked'");
    target.mImgViewChummy3Remove = Utils.castView(view, R.id.imageViewChummy3Remove, "field 'mImgViewChummy3Remove'", ImageView.class);
    chummy3RemoveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The add-admin, add-chummy and save labels are typed fields that also route their taps to
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.textViewAddAdmin, "field 'mTxtViewAddAdmin' and method 'onViewClicked'");
    target.mTxtViewAddAdmin = Utils.castView(view, R.id.textViewAddAdmin, "field 'mTxtViewAddAdmin'", TextView.class);
    addAdminView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textViewAddChummy, "field 'mTxtViewAddChummy' and method 'onViewClicked'");
    target.mTxtViewAddChummy = Utils.castView(view, R.id.textViewAddChummy, "field 'mTxtViewAddChummy'", TextView.class);
    addChummyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textViewSave, "field 'mTxtViewSave' and method 'onViewClicked'");
    target.mTxtViewSave = Utils.castView(view, R.id.textViewSave, "field 'mTxtViewSave'", TextView.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The description names only the method, because the back button is bound for clicks and never
    // assigned to a field.
    view = Utils.findRequiredView(source, R.id.imageButtonBack, "method 'onViewClicked'");
    imageButtonBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditClanProfileActivity target = this.target;
    // A second call throws, because the first call nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a repeated unbind is caught even if a later step fails.
    this.target = null;

    // Nulls every typed field. The back button has no field, so only its listener is removed
    // below.
    target.mCrcleImageViewClanLogo = null;
    target.mTxtViewClanName = null;
    target.mTxtViewChangePhoto = null;
    target.mLnrLayoutAdmin1 = null;
    target.mEdtTextAdmin1 = null;
    target.mImgViewAdmin1Clear = null;
    target.mImgViewAdmin1Remove = null;
    target.mLnrLayoutAdmin2 = null;
    target.mEdtTextAdmin2 = null;
    target.mImgViewAdmin2Clear = null;
    target.mImgViewAdmin2Remove = null;
    target.mLnrLayoutAdmin3 = null;
    target.mEdtTextAdmin3 = null;
    target.mImgViewAdmin3Clear = null;
    target.mImgViewAdmin3Remove = null;
    target.mLnrLayoutChummy1 = null;
    target.mEdtTextChummy1 = null;
    target.mImgViewChummy1Clear = null;
    target.mImgViewChummy1Remove = null;
    target.mLnrLayoutChummy2 = null;
    target.mEdtTextChummy2 = null;
    target.mImgViewChummy2Clear = null;
    target.mImgViewChummy2Remove = null;
    target.mLnrLayoutChummy3 = null;
    target.mEdtTextChummy3 = null;
    target.mImgViewChummy3Clear = null;
    target.mImgViewChummy3Remove = null;
    target.mTxtViewAddAdmin = null;
    target.mTxtViewAddChummy = null;
    target.mTxtViewSave = null;

    // Each listener is removed before the stored reference is dropped, because a view that kept
    // its listener would keep the activity reachable through the captured target.
    changePhotoView.setOnClickListener(null);
    changePhotoView = null;
    admin1ClearView.setOnClickListener(null);
    admin1ClearView = null;
    admin1RemoveView.setOnClickListener(null);
    admin1RemoveView = null;
    admin2ClearView.setOnClickListener(null);
    admin2ClearView = null;
    admin2RemoveView.setOnClickListener(null);
    admin2RemoveView = null;
    admin3ClearView.setOnClickListener(null);
    admin3ClearView = null;
    admin3RemoveView.setOnClickListener(null);
    admin3RemoveView = null;
    chummy1ClearView.setOnClickListener(null);
    chummy1ClearView = null;
    chummy1RemoveView.setOnClickListener(null);
    chummy1RemoveView = null;
    chummy2ClearView.setOnClickListener(null);
    chummy2ClearView = null;
    chummy2RemoveView.setOnClickListener(null);
    chummy2RemoveView = null;
    chummy3ClearView.setOnClickListener(null);
    chummy3ClearView = null;
    chummy3RemoveView.setOnClickListener(null);
    chummy3RemoveView = null;
    addAdminView.setOnClickListener(null);
    addAdminView = null;
    addChummyView.setOnClickListener(null);
    addChummyView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    // The back button is the last view cleared. Once this runs, every view in this binding has no
    // listener and no reference from the binding.
    imageButtonBackView.setOnClickListener(null);
    imageButtonBackView = null;
  }
}
