/*
 * Binds the email login and sign-up screen to EmailActivity with ButterKnife helpers. The
 * constructor resolves every required view by id inside a root view and assigns typed references
 * to the activity's fields. These include both form layouts, the password inputs and their toggle
 * buttons, and the ad view with its container. It also attaches a debounced click listener to nine
 * views, all forwarding to target.onViewClicked. unbind nulls each activity field and detaches
 * each listener, and it may run only once.
 */
package com.valtevio.android.presentation.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtevio.android.R;
import com.google.android.gms.ads.AdView;

public class EmailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value marks the binding as already cleared.
   */
  private EmailActivity target;

  /**
   * Listener-bearing views are held here because five of them (frame, login button, sign-in text,
   * sign-up text, sign-up button) have no activity field through which unbind could reach them.
   */
  private View viewEditTextLoginPassword;

  private View viewImageButtonLoginPassword;

  private View viewImageButtonSignUpPassword;

  private View viewImageButtonConfirmPassword;

  private View viewFrameLayoutEmail;

  private View viewButtonLogin;

  private View viewTextViewSignIn;

  private View viewTextViewSignUp;

  private View viewButtonSignUp;

  public EmailActivity_ViewBinding(EmailActivity target) {
    // Uses the decor view as the search root, so the content view must be set first or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public EmailActivity_ViewBinding(final EmailActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws if the id is missing or the view is not of the given
    // class, naming the field in the message. A missing ad view or ad container therefore fails
    // the whole bind, just as a missing form field would.
    target.mLnrLayoutLogin = Utils.findRequiredViewAsType(source, R.id.linearLayoutLogin, "field 'mLnrLayoutLogin'", LinearLayout.class);
    target.mEdtTextLoginEmail = Utils.findRequiredViewAsType(source, R.id.editTextLoginEmail, "field 'mEdtTextLoginEmail'", EditText.class);
    // The login password box is stored as a field and also passed to onViewClicked when clicked,
    // so the handler must recognise it by id alongside the buttons.
    view = Utils.findRequiredView(source, R.id.editTextLoginPassword, "field 'mEdtTextLoginPassword' and method 'onViewClicked'");
    target.mEdtTextLoginPassword = Utils.castView(view, R.id.editTextLoginPassword, "field 'mEdtTextLoginPassword'", EditText.class);
    viewEditTextLoginPassword = view;
    // All nine listeners share the debounce: after one click, clicks on any of them are ignored
    // until the main thread runs the re-enable that click posted. A double tap on login or sign-up
    // therefore reaches the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mLnrLayoutSignUp = Utils.findRequiredViewAsType(source, R.id.linearLayoutSignUp, "field 'mLnrLayoutSignUp'", LinearLayout.class);
    target.mEdtTextSignUpEmail = Utils.findRequiredViewAsType(source, R.id.editTextSignUpEmailAddress, "field 'mEdtTextSignUpEmail'", EditText.class);
    target.mEdtTextSignUpEmailPassword = Utils.findRequiredViewAsType(source, R.id.editTextSignUpPassword, "field 'mEdtTextSignUpEmailPassword'", EditText.class);
    target.mEdtTextConfirmPassword = Utils.findRequiredViewAsType(source, R.id.editTextConfirmPassword, "field 'mEdtTextConfirmPassword'", EditText.class);
    target.mAdViewOwn = Utils.findRequiredViewAsType(source, R.id.ad_view_own, "field 'mAdViewOwn'", AdView.class);
    target.mAdContainer = Utils.findRequiredViewAsType(source, R.id.adContainer_own, "field 'mAdContainer'", RelativeLayout.class);
    target.mImgViewSplash = Utils.findRequiredViewAsType(source, R.id.imageViewSplash, "field 'mImgViewSplash'", ImageView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ScrollView.class);
    // castView confirms the found view is an ImageButton before it is assigned; the same view also
    // receives a listener.
    view = Utils.findRequiredView(source, R.id.imageButtonLoginPassword, "field 'mImgButtonLoginPassword' and method 'onViewClicked'");
    target.mImgButtonLoginPassword = Utils.castView(view, R.id.imageButtonLoginPassword, "field 'mImgButtonLoginPassword'", ImageButton.class);
    viewImageButtonLoginPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageButtonSignUpPassword, "field 'mImgButtonSignUpPassword' and method 'onViewClicked'");
    target.mImgButtonSignUpPassword = Utils.castView(view, R.id.imageButtonSignUpPassword, "field 'mImgButtonSignUpPassword'", ImageButton.class);
    viewImageButtonSignUpPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageButtonConfirmPassword, "field 'mImgButtonConfirmPassword' and method 'onViewClicked'");
    target.mImgButtonConfirmPassword = Utils.castView(view, R.id.imageButtonConfirmPassword, "field 'mImgButtonConfirmPassword'", ImageButton.class);
    viewImageButtonConfirmPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Bound for clicks only; the activity gets no reference to this view.
    view = Utils.findRequiredView(source, R.id.frameLayoutEmail, "method 'onViewClicked'");
    viewFrameLayoutEmail = view;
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
    view = Utils.findRequiredView(source, R.id.textViewSignIn, "method 'onViewClicked'");
    viewTextViewSignIn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.textViewSignUp, "method 'onViewClicked'");
    viewTextViewSignUp = view;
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
  }

  @Override
  public void unbind() {
    EmailActivity target = this.target;
    // Rejects a second call before the view fields below, already nulled, could raise a
    // NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these lets the view hierarchy, including the ad view, be released independently of
    // the activity.
    target.mLnrLayoutLogin = null;
    target.mEdtTextLoginEmail = null;
    target.mEdtTextLoginPassword = null;
    target.mLnrLayoutSignUp = null;
    target.mEdtTextSignUpEmail = null;
    target.mEdtTextSignUpEmailPassword = null;
    target.mEdtTextConfirmPassword = null;
    target.mAdViewOwn = null;
    target.mAdContainer = null;
    target.mImgViewSplash = null;
    target.mScrollView = null;
    target.mImgButtonLoginPassword = null;
    target.mImgButtonSignUpPassword = null;
    target.mImgButtonConfirmPassword = null;

    // Each anonymous listener holds the final target, so it is removed before the reference is
    // dropped. Otherwise a view kept alive elsewhere would still reach the activity.
    viewEditTextLoginPassword.setOnClickListener(null);
    viewEditTextLoginPassword = null;
    viewImageButtonLoginPassword.setOnClickListener(null);
    viewImageButtonLoginPassword = null;
    viewImageButtonSignUpPassword.setOnClickListener(null);
    viewImageButtonSignUpPassword = null;
    viewImageButtonConfirmPassword.setOnClickListener(null);
    viewImageButtonConfirmPassword = null;
    viewFrameLayoutEmail.setOnClickListener(null);
    viewFrameLayoutEmail = null;
    viewButtonLogin.setOnClickListener(null);
    viewButtonLogin = null;
    viewTextViewSignIn.setOnClickListener(null);
    viewTextViewSignIn = null;
    viewTextViewSignUp.setOnClickListener(null);
    viewTextViewSignUp = null;
    viewButtonSignUp.setOnClickListener(null);
    viewButtonSignUp = null;
  }
}
