/*
 * Binds the mobile login and sign-up screen to MobileActivity with ButterKnife helpers, in place of
 * the class ButterKnife's annotation processor would generate from MobileActivity's @BindView
 * fields and @OnClick method. The constructor resolves every required view by id inside a root
 * view and assigns typed references to the activity's eighteen fields. It also attaches a
 * debounced click listener to fifteen views, all forwarding to target.onViewClicked. unbind nulls
 * each activity field and detaches each listener, and it may run only once.
 */
package com.valtevio.android.presentation.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtevio.android.R;
import com.google.android.gms.ads.AdView;

/**
 * Implements Unbinder so the activity can hold it as that interface and clear the binding through
 * unbind without naming this class.
 */
public class MobileActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value marks the binding as already cleared.
   */
  private MobileActivity target;

  /**
   * Listener-bearing views are held here so that unbind can detach them; eight of them have no
   * activity field through which it could reach them.
   */
  private View viewImageViewGetVerified;

  /**
   * Like every holder here, set once in the constructor and nulled by unbind; the holders are
   * declared, filled and detached in the same order.
   */
  private View viewEditTextLoginPassword;

  private View viewTextViewRegisterCode;

  private View viewTextViewLoginCode;

  private View viewImageButtonRegisterPassword;

  private View viewImageButtonRePassword;

  private View viewImageButtonLoginPassword;

  private View viewButtonRegister;

  private View viewImageViewRegisterAreaCode;

  private View viewTextViewSignIn;

  private View viewButtonSignUp;

  private View viewButtonLogin;

  private View viewTextViewResetPassword;

  private View viewImageViewLoginAreaCode;

  private View viewFrameLayoutMobile;

  public MobileActivity_ViewBinding(MobileActivity target) {
    // Uses the decor view as the search root, so the content view must be set first or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws IllegalStateException when its id is missing from source or the view has
   * the wrong type, and a throw ends the constructor with the fields and listeners set before it
   * still in place.
   */
  public MobileActivity_ViewBinding(final MobileActivity target, View source) {
    // Stored first so unbind can tell a live binding from a cleared one; the listeners below
    // capture the parameter instead, so they keep calling the activity until unbind detaches them.
    this.target = target;

    // Scratch reference reused for each view that gets a listener: found untyped, cast into the
    // activity field when there is one, then kept in a holder and given the listener.
    View view;
    // The description only appears in the exception message when the id is absent, which is why it
    // names both the field and the method that need this view.
    view = Utils.findRequiredView(source, R.id.imageViewGetVerified, "field 'mImgViewGetVerified' and method 'onViewClicked'");
    // castView requires the found view to be a Button or a subclass; any other type throws
    // IllegalStateException naming the field.
    target.mImgViewGetVerified = Utils.castView(view, R.id.imageViewGetVerified, "field 'mImgViewGetVerified'", Button.class);
    viewImageViewGetVerified = view;
    // DebouncingOnClickListener shares one enabled flag among all its instances and sets it back
    // by posting to the main thread, so when two taps land before that post runs, on this or any
    // other bound view, only the first reaches doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All fifteen views forward here with themselves as argument, so onViewClicked has to
        // branch on the view's id to pick the action.
        target.onViewClicked(clickedView);
      }
    });
    // Views with no click binding are found and type-checked in one call and kept only in the
    // activity's fields, so unbind clears them through target alone.
    target.mImgViewSplash = Utils.findRequiredViewAsType(source, R.id.imageViewSplash, "field 'mImgViewSplash'", ImageView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ScrollView.class);
    target.mLnrLayoutSignUp = Utils.findRequiredViewAsType(source, R.id.linearLayoutRegisterMobile, "field 'mLnrLayoutSignUp'", LinearLayout.class);
    target.mLnrLayoutLogin = Utils.findRequiredViewAsType(source, R.id.linearLayoutLoginMobile, "field 'mLnrLayoutLogin'", LinearLayout.class);
    // The view at ad_view_own must be a Google Mobile Ads AdView or this call throws.
    target.mAdViewOwn = Utils.findRequiredViewAsType(source, R.id.ad_view_own, "field 'mAdViewOwn'", AdView.class);
    target.mAdContainer = Utils.findRequiredViewAsType(source, R.id.adContainer_own, "field 'mAdContainer'", RelativeLayout.class);
    target.mEdtTextRegisterMobile = Utils.findRequiredViewAsType(source, R.id.editTextRegisterMobile, "field 'mEdtTextRegisterMobile'", EditText.class);
    target.mEdtTextRegisterPassword = Utils.findRequiredViewAsType(source, R.id.editTextRegisterPassword, "field 'mEdtTextRegisterPassword'", EditText.class);
    target.mEdtTextLoginMobile = Utils.findRequiredViewAsType(source, R.id.editTextLoginMobile, "field 'mEdtTextLoginMobile'", EditText.class);
    // This edit text gets both a typed field and a click listener, so a tap on it also reaches
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.editTextLoginPassword, "field 'mEdtTextLoginPassword' and method 'onViewClicked'");
    target.mEdtTextLoginPassword = Utils.castView(view, R.id.editTextLoginPassword, "field 'mEdtTextLoginPassword'", EditText.class);
    viewEditTextLoginPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mEdtTextRePassword = Utils.findRequiredViewAsType(source, R.id.editTextRePassword, "field 'mEdtTextRePassword'", EditText.class);
    target.mEdtTextCode = Utils.findRequiredViewAsType(source, R.id.editTextCode, "field 'mEdtTextCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.textViewRegisterCode, "field 'mTxtViewRegisterCode' and method 'onViewClicked'");
    target.mTxtViewRegisterCode = Utils.castView(view, R.id.textViewRegisterCode, "field 'mTxtViewRegisterCode'", TextView.class);
    viewTextViewRegisterCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.textViewLoginCode, "field 'mTxtViewLoginCode' and method 'onViewClicked'");
    target.mTxtViewLoginCode = Utils.castView(view, R.id.textViewLoginCode, "field 'mTxtViewLoginCode'", TextView.class);
    viewTextViewLoginCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The three image buttons are cast to ImageButton, so a plain ImageView at any of these ids
    // fails the cast with IllegalStateException.
    view = Utils.findRequiredView(source, R.id.imageButtonRegisterPassword, "field 'mImgButtonRegisterPassword' and method 'onViewClicked'");
    target.mImgButtonRegisterPassword = Utils.castView(view, R.id.imageButtonRegisterPassword, "field 'mImgButtonRegisterPassword'", ImageButton.class);
    viewImageButtonRegisterPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageButtonRePassword, "field 'mImgButtonRePassword' and method 'onViewClicked'");
    target.mImgButtonRePassword = Utils.castView(view, R.id.imageButtonRePassword, "field 'mImgButtonRePassword'", ImageButton.class);
    viewImageButtonRePassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageButtonLoginPassword, "field 'mImgButtonLoginPassword' and method 'onViewClicked'");
    target.mImgButtonLoginPassword = Utils.castView(view, R.id.imageButtonLoginPassword, "field 'mImgButtonLoginPassword'", ImageButton.class);
    viewImageButtonLoginPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Bound for clicks only; the activity gets no reference to these views.
    view = Utils.findRequiredView(source, R.id.buttonRegister, "method 'onViewClicked'");
    // With no activity field for this view, the holder is the only reference through which unbind
    // can detach its listener.
    viewButtonRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageViewRegisterAreaCode, "method 'onViewClicked'");
    viewImageViewRegisterAreaCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.textViewSignIn, "method 'onViewClicked'");
    viewTextViewSignIn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonSignUp, "method 'onViewClicked'");
    viewButtonSignUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonLogin, "method 'onViewClicked'");
    viewButtonLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.textViewResetPassword, "method 'onViewClicked'");
    viewTextViewResetPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Both area code views and both forms' buttons share onViewClicked, so telling register from
    // login depends only on the clicked view's id.
    view = Utils.findRequiredView(source, R.id.imageViewLoginAreaCode, "method 'onViewClicked'");
    viewImageViewLoginAreaCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Giving the frame layout a click listener also marks it clickable, so taps on it that no
    // clickable child takes reach onViewClicked.
    view = Utils.findRequiredView(source, R.id.frameLayoutMobile, "method 'onViewClicked'");
    viewFrameLayoutMobile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the field can be nulled at once while the rest of the method still
    // reaches the activity.
    MobileActivity target = this.target;
    // A second call throws here before touching any view, because the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before any clearing, so if a later step throws, another call still stops at the check
    // above instead of running again.
    this.target = null;

    // From here on every bound field the activity reads is null; the activity's own code must not
    // use these views after unbind.
    target.mImgViewGetVerified = null;
    target.mImgViewSplash = null;
    target.mScrollView = null;
    target.mLnrLayoutSignUp = null;
    target.mLnrLayoutLogin = null;
    target.mAdViewOwn = null;
    target.mAdContainer = null;
    target.mEdtTextRegisterMobile = null;
    target.mEdtTextRegisterPassword = null;
    target.mEdtTextLoginMobile = null;
    target.mEdtTextLoginPassword = null;
    target.mEdtTextRePassword = null;
    target.mEdtTextCode = null;
    target.mTxtViewRegisterCode = null;
    target.mTxtViewLoginCode = null;
    target.mImgButtonRegisterPassword = null;
    target.mImgButtonRePassword = null;
    target.mImgButtonLoginPassword = null;

    // Detaching matters because each listener holds the activity through the captured target; a
    // view kept alive elsewhere would otherwise still call onViewClicked on the unbound activity.
    viewImageViewGetVerified.setOnClickListener(null);
    viewImageViewGetVerified = null;
    viewEditTextLoginPassword.setOnClickListener(null);
    viewEditTextLoginPassword = null;
    viewTextViewRegisterCode.setOnClickListener(null);
    viewTextViewRegisterCode = null;
    viewTextViewLoginCode.setOnClickListener(null);
    viewTextViewLoginCode = null;
    viewImageButtonRegisterPassword.setOnClickListener(null);
    viewImageButtonRegisterPassword = null;
    viewImageButtonRePassword.setOnClickListener(null);
    viewImageButtonRePassword = null;
    viewImageButtonLoginPassword.setOnClickListener(null);
    viewImageButtonLoginPassword = null;
    viewButtonRegister.setOnClickListener(null);
    viewButtonRegister = null;
    viewImageViewRegisterAreaCode.setOnClickListener(null);
    viewImageViewRegisterAreaCode = null;
    viewTextViewSignIn.setOnClickListener(null);
    viewTextViewSignIn = null;
    viewButtonSignUp.setOnClickListener(null);
    viewButtonSignUp = null;
    viewButtonLogin.setOnClickListener(null);
    viewButtonLogin = null;
    viewTextViewResetPassword.setOnClickListener(null);
    viewTextViewResetPassword = null;
    viewImageViewLoginAreaCode.setOnClickListener(null);
    viewImageViewLoginAreaCode = null;
    // setOnClickListener(null) removes the listener but leaves the view clickable, since the
    // Android View marks itself clickable whenever any listener, even null, is assigned.
    viewFrameLayoutMobile.setOnClickListener(null);
    viewFrameLayoutMobile = null;
  }
}
