/*
 * Exposes the views of the activity_edit_profile layout as typed final fields, so an activity can
 * reach them without repeated lookups. Both inflate overloads end in bind, and bind can also be
 * called directly on a view that is already inflated. bind looks up each required id in a fixed
 * order and throws on the first one it cannot find, so a returned instance never has a null field.
 * The root must be a FrameLayout, and the linearLayout field holds that same root object rather
 * than a separate child.
 */
package com.valtevio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.valtevio.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityEditProfileBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy, returned by getRoot; bind fills it with the view it was given,
   * cast to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnDeleteAccount;

  @NonNull
  public final Button buttonSave;

  @NonNull
  public final CheckBox checkBoxFemale;

  @NonNull
  public final CheckBox checkBoxMale;

  @NonNull
  public final EditText editTextStatus;

  @NonNull
  public final EditText editTextUserName;

  @NonNull
  public final FrameLayout frameUserAvatarContainer;

  @NonNull
  public final ImageButton imageButtonBack;

  @NonNull
  public final ImageButton imageButtonClipBoard;

  @NonNull
  public final ImageView imageSurvey;

  /**
   * The layout must declare a CircleImageView (or a subclass) for this id; otherwise the
   * assignment in bind throws ClassCastException instead of the missing-id error.
   */
  @NonNull
  public final CircleImageView imageViewAvatar;

  @NonNull
  public final ImageView imageViewBroadcastPhoto;

  @NonNull
  public final ImageView imageViewQr;

  @NonNull
  public final ImageView imageViewQr1;

  @NonNull
  public final RelativeLayout layoutDialog;

  /**
   * Not looked up by id: bind stores the root view itself here, so this field and getRoot return
   * the same FrameLayout object.
   */
  @NonNull
  public final FrameLayout linearLayout;

  @NonNull
  public final LinearLayout linearUserEmailContainer;

  @NonNull
  public final LinearLayout linearUserNickContainer;

  @NonNull
  public final LinearLayout linearUserSexContainer;

  @NonNull
  public final LinearLayout llBackImage;

  @NonNull
  public final LinearLayout llBackImage2;

  @NonNull
  public final LinearLayout mydataUserAvatar;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textViewChumsID;

  @NonNull
  public final TextView textViewClose;

  @NonNull
  public final TextView textViewStatusCount;

  @NonNull
  public final TextView textViewUrl;

  @NonNull
  public final TextView textViewUserID;

  /**
   * Typed as EditText, so the view the layout declares for this id must be an EditText or bind
   * fails with ClassCastException when it assigns it.
   */
  @NonNull
  public final EditText textViewUserName;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only bind calls this, and only after every lookup returned non-null; the constructor just
   * stores the references and does no checks of its own.
   */
  private ActivityEditProfileBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnDeleteAccount,
      @NonNull Button buttonSave, @NonNull CheckBox checkBoxFemale, @NonNull CheckBox checkBoxMale,
      @NonNull EditText editTextStatus, @NonNull EditText editTextUserName,
      @NonNull FrameLayout frameUserAvatarContainer, @NonNull ImageButton imageButtonBack,
      @NonNull ImageButton imageButtonClipBoard, @NonNull ImageView imageSurvey,
      @NonNull CircleImageView imageViewAvatar, @NonNull ImageView imageViewBroadcastPhoto,
      @NonNull ImageView imageViewQr, @NonNull ImageView imageViewQr1,
      @NonNull RelativeLayout layoutDialog, @NonNull FrameLayout linearLayout,
      @NonNull LinearLayout linearUserEmailContainer, @NonNull LinearLayout linearUserNickContainer,
      @NonNull LinearLayout linearUserSexContainer, @NonNull LinearLayout llBackImage,
      @NonNull LinearLayout llBackImage2, @NonNull LinearLayout mydataUserAvatar,
      @NonNull ScrollView scrollView, @NonNull TextView textView2, @NonNull TextView textViewChumsID,
      @NonNull TextView textViewClose, @NonNull TextView textViewStatusCount,
      @NonNull TextView textViewUrl, @NonNull TextView textViewUserID,
      @NonNull EditText textViewUserName, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btnDeleteAccount = btnDeleteAccount;
    this.buttonSave = buttonSave;
    this.checkBoxFemale = checkBoxFemale;
    this.checkBoxMale = checkBoxMale;
    this.editTextStatus = editTextStatus;
    this.editTextUserName = editTextUserName;
    this.frameUserAvatarContainer = frameUserAvatarContainer;
    this.imageButtonBack = imageButtonBack;
    this.imageButtonClipBoard = imageButtonClipBoard;
    this.imageSurvey = imageSurvey;
    this.imageViewAvatar = imageViewAvatar;
    this.imageViewBroadcastPhoto = imageViewBroadcastPhoto;
    this.imageViewQr = imageViewQr;
    this.imageViewQr1 = imageViewQr1;
    this.layoutDialog = layoutDialog;
    this.linearLayout = linearLayout;
    this.linearUserEmailContainer = linearUserEmailContainer;
    this.linearUserNickContainer = linearUserNickContainer;
    this.linearUserSexContainer = linearUserSexContainer;
    this.llBackImage = llBackImage;
    this.llBackImage2 = llBackImage2;
    this.mydataUserAvatar = mydataUserAvatar;
    this.scrollView = scrollView;
    this.textView2 = textView2;
    this.textViewChumsID = textViewChumsID;
    this.textViewClose = textViewClose;
    this.textViewStatusCount = textViewStatusCount;
    this.textViewUrl = textViewUrl;
    this.textViewUserID = textViewUserID;
    this.textViewUserName = textViewUserName;
    this.toolbar = toolbar;
  }

  /**
   * The return type is narrowed to FrameLayout, so callers can use FrameLayout methods on the root
   * without casting.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the inflater has no parent from which to build layout params for the
   * root, and nothing is attached; the caller decides where the root goes.
   */
  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent always false and then adds the root by hand, so bind always
   * receives the new root itself. Passing a parent still lets the inflater build matching layout
   * params. When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_edit_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A labeled block holds the lookups: a null result breaks out past the constructor call to the
   * error path, with id still set to the id that failed. Example: if imageButtonBack is absent,
   * the seven lookups before it succeed, id is set to R.id.imageButtonBack, findViewById returns
   * null, and the exception names that id.
   */
  @NonNull
  public static ActivityEditProfileBinding bind(@NonNull View rootView) {
    // Declared outside the block so the error path after it can read the last id tried.
    int id;
    missingId: {
      id = R.id.btnDeleteAccount;
      // findViewById searches rootView and all of its descendants, so a view with this id anywhere
      // in the tree is accepted; if the id is repeated, only one match is returned.
      ImageView btnDeleteAccount = rootView.findViewById(id);
      if (btnDeleteAccount == null) {
        break missingId;
      }

      id = R.id.buttonSave;
      Button buttonSave = rootView.findViewById(id);
      if (buttonSave == null) {
        break missingId;
      }

      id = R.id.checkBoxFemale;
      CheckBox checkBoxFemale = rootView.findViewById(id);
      if (checkBoxFemale == null) {
        break missingId;
      }

      id = R.id.checkBoxMale;
      CheckBox checkBoxMale = rootView.findViewById(id);
      if (checkBoxMale == null) {
        break missingId;
      }

      id = R.id.editTextStatus;
      EditText editTextStatus = rootView.findViewById(id);
      if (editTextStatus == null) {
        break missingId;
      }

      id = R.id.editTextUserName;
      EditText editTextUserName = rootView.findViewById(id);
      if (editTextUserName == null) {
        break missingId;
      }

      id = R.id.frame_user_avatar_container;
      FrameLayout frameUserAvatarContainer = rootView.findViewById(id);
      if (frameUserAvatarContainer == null) {
        break missingId;
      }

      id = R.id.imageButtonBack;
      ImageButton imageButtonBack = rootView.findViewById(id);
      if (imageButtonBack == null) {
        break missingId;
      }

      id = R.id.imageButtonClipBoard;
      ImageButton imageButtonClipBoard = rootView.findViewById(id);
      if (imageButtonClipBoard == null) {
        break missingId;
      }

      id = R.id.image_survey;
      ImageView imageSurvey = rootView.findViewById(id);
      if (imageSurvey == null) {
        break missingId;
      }

      id = R.id.imageViewAvatar;
      CircleImageView imageViewAvatar = rootView.findViewById(id);
      if (imageViewAvatar == null) {
        break missingId;
      }

      id = R.id.imageViewBroadcastPhoto;
      ImageView imageViewBroadcastPhoto = rootView.findViewById(id);
      if (imageViewBroadcastPhoto == null) {
        break missingId;
      }

      id = R.id.imageViewQr;
      ImageView imageViewQr = rootView.findViewById(id);
      if (imageViewQr == null) {
        break missingId;
      }

      id = R.id.imageViewQr1;
      ImageView imageViewQr1 = rootView.findViewById(id);
      if (imageViewQr1 == null) {
        break missingId;
      }

      id = R.id.layoutDialog;
      RelativeLayout layoutDialog = rootView.findViewById(id);
      if (layoutDialog == null) {
        break missingId;
      }

      // A cast, not a lookup: if rootView is not a FrameLayout this throws ClassCastException
      // here, before the remaining lookups run.
      FrameLayout linearLayout = (FrameLayout) rootView;

      id = R.id.linear_user_email_container;
      LinearLayout linearUserEmailContainer = rootView.findViewById(id);
      if (linearUserEmailContainer == null) {
        break missingId;
      }

      id = R.id.linear_user_nick_container;
      LinearLayout linearUserNickContainer = rootView.findViewById(id);
      if (linearUserNickContainer == null) {
        break missingId;
      }

      id = R.id.linear_user_sex_container;
      LinearLayout linearUserSexContainer = rootView.findViewById(id);
      if (linearUserSexContainer == null) {
        break missingId;
      }

      id = R.id.ll_back_image;
      LinearLayout llBackImage = rootView.findViewById(id);
      if (llBackImage == null) {
        break missingId;
      }

      id = R.id.ll_back_image_2;
      LinearLayout llBackImage2 = rootView.findViewById(id);
      if (llBackImage2 == null) {
        break missingId;
      }

      id = R.id.mydata_user_avatar;
      LinearLayout mydataUserAvatar = rootView.findViewById(id);
      if (mydataUserAvatar == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textViewChumsID;
      TextView textViewChumsID = rootView.findViewById(id);
      if (textViewChumsID == null) {
        break missingId;
      }

      id = R.id.textViewClose;
      TextView textViewClose = rootView.findViewById(id);
      if (textViewClose == null) {
        break missingId;
      }

      id = R.id.textViewStatusCount;
      TextView textViewStatusCount = rootView.findViewById(id);
      if (textViewStatusCount == null) {
        break missingId;
      }

      id = R.id.textViewUrl;
      TextView textViewUrl = rootView.findViewById(id);
      if (textViewUrl == null) {
        break missingId;
      }

      id = R.id.textViewUserID;
      TextView textViewUserID = rootView.findViewById(id);
      if (textViewUserID == null) {
        break missingId;
      }

      id = R.id.textViewUserName;
      EditText textViewUserName = rootView.findViewById(id);
      if (textViewUserName == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when every lookup found a view; rootView is cast to FrameLayout again for the
      // private root field.
      return new ActivityEditProfileBinding((FrameLayout) rootView, btnDeleteAccount, buttonSave,
          checkBoxFemale, checkBoxMale, editTextStatus, editTextUserName, frameUserAvatarContainer,
          imageButtonBack, imageButtonClipBoard, imageSurvey, imageViewAvatar, imageViewBroadcastPhoto,
          imageViewQr, imageViewQr1, layoutDialog, linearLayout, linearUserEmailContainer,
          linearUserNickContainer, linearUserSexContainer, llBackImage, llBackImage2,
          mydataUserAvatar, scrollView, textView2, textViewChumsID, textViewClose,
          textViewStatusCount, textViewUrl, textViewUserID, textViewUserName, toolbar);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // a readable id instead of an int.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means a layout without one of the required ids fails as
    // soon as it is bound, not later on first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
