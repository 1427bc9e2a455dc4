/*
 * Binds activity_edit_clan_profile, a LinearLayout screen with a clan logo, three admin slots,
 * three chummy slots, several text actions, a back button and a toolbar. Each slot is four views:
 * a LinearLayout row, an EditText, and Clear and Remove ImageViews. inflate delegates to bind,
 * which resolves all 33 child views by ID and passes them to the private constructor. A binding is
 * therefore created only once every view exists, and callers then reach the views through the
 * public final fields.
 */
package com.valtevio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.valtevio.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityEditClanProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This round image view from the circleimageview library is the first ID bind checks, so a
   * layout missing it fails before any other lookup.
   */
  @NonNull
  public final CircleImageView clanLogo;

  /**
   * editTextAdmin1 to editTextAdmin3 match by number with linearLayoutAdmin1 to 3 and the Clear
   * and Remove images of the same number. Only the field names tie each set together; no array or
   * object groups them.
   */
  @NonNull
  public final EditText editTextAdmin1;

  @NonNull
  public final EditText editTextAdmin2;

  @NonNull
  public final EditText editTextAdmin3;

  /**
   * The chummy EditTexts follow the same numbering as the admin ones and pair with
   * linearLayoutChummy1 to 3 and the chummy Clear and Remove images.
   */
  @NonNull
  public final EditText editTextChummy1;

  @NonNull
  public final EditText editTextChummy2;

  @NonNull
  public final EditText editTextChummy3;

  @NonNull
  public final ImageButton imageButtonBack;

  /**
   * Every admin slot has separate Clear and Remove IDs, so a layout that supplies only one of the
   * two still fails bind.
   */
  @NonNull
  public final ImageView imageViewAdmin1Clear;

  @NonNull
  public final ImageView imageViewAdmin1Remove;

  @NonNull
  public final ImageView imageViewAdmin2Clear;

  @NonNull
  public final ImageView imageViewAdmin2Remove;

  @NonNull
  public final ImageView imageViewAdmin3Clear;

  @NonNull
  public final ImageView imageViewAdmin3Remove;

  /**
   * The chummy slots use the same Clear and Remove pairing as the admin slots, and bind requires
   * all six of these images.
   */
  @NonNull
  public final ImageView imageViewChummy1Clear;

  @NonNull
  public final ImageView imageViewChummy1Remove;

  @NonNull
  public final ImageView imageViewChummy2Clear;

  @NonNull
  public final ImageView imageViewChummy2Remove;

  @NonNull
  public final ImageView imageViewChummy3Clear;

  @NonNull
  public final ImageView imageViewChummy3Remove;

  /**
   * The rows are plain LinearLayouts. bind checks them only after every EditText and ImageView, so
   * a missing row is reported only when all of those are present.
   */
  @NonNull
  public final LinearLayout linearLayoutAdmin1;

  @NonNull
  public final LinearLayout linearLayoutAdmin2;

  @NonNull
  public final LinearLayout linearLayoutAdmin3;

  @NonNull
  public final LinearLayout linearLayoutChummy1;

  @NonNull
  public final LinearLayout linearLayoutChummy2;

  @NonNull
  public final LinearLayout linearLayoutChummy3;

  /**
   * Actions such as add, change photo and save are TextViews, not Buttons. The binding attaches no
   * listeners to them, so any click handling is set by the caller on these fields.
   */
  @NonNull
  public final TextView textViewAddAdmin;

  @NonNull
  public final TextView textViewAddChummy;

  @NonNull
  public final TextView textViewChangePhoto;

  @NonNull
  public final TextView textViewClanName;

  @NonNull
  public final TextView textViewSave;

  @NonNull
  public final TextView textViewTitle;

  /**
   * This is the last ID bind searches.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * The parameters are positional and many share a type. A swap such as editTextAdmin1 with
   * editTextAdmin2 still compiles but stores each view in the other's field, so the argument order
   * in bind must match this list.
   */
  private ActivityEditClanProfileBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView clanLogo, @NonNull EditText editTextAdmin1,
      @NonNull EditText editTextAdmin2, @NonNull EditText editTextAdmin3,
      @NonNull EditText editTextChummy1, @NonNull EditText editTextChummy2,
      @NonNull EditText editTextChummy3, @NonNull ImageButton imageButtonBack,
      @NonNull ImageView imageViewAdmin1Clear, @NonNull ImageView imageViewAdmin1Remove,
      @NonNull ImageView imageViewAdmin2Clear, @NonNull ImageView imageViewAdmin2Remove,
      @NonNull ImageView imageViewAdmin3Clear, @NonNull ImageView imageViewAdmin3Remove,
      @NonNull ImageView imageViewChummy1Clear, @NonNull ImageView imageViewChummy1Remove,
      @NonNull ImageView imageViewChummy2Clear, @NonNull ImageView imageViewChummy2Remove,
      @NonNull ImageView imageViewChummy3Clear, @NonNull ImageView imageViewChummy3Remove,
      @NonNull LinearLayout linearLayoutAdmin1, @NonNull LinearLayout linearLayoutAdmin2,
      @NonNull LinearLayout linearLayoutAdmin3, @NonNull LinearLayout linearLayoutChummy1,
      @NonNull LinearLayout linearLayoutChummy2, @NonNull LinearLayout linearLayoutChummy3,
      @NonNull TextView textViewAddAdmin, @NonNull TextView textViewAddChummy,
      @NonNull TextView textViewChangePhoto, @NonNull TextView textViewClanName,
      @NonNull TextView textViewSave, @NonNull TextView textViewTitle, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.clanLogo = clanLogo;
    this.editTextAdmin1 = editTextAdmin1;
    this.editTextAdmin2 = editTextAdmin2;
    this.editTextAdmin3 = editTextAdmin3;
    this.editTextChummy1 = editTextChummy1;
    this.editTextChummy2 = editTextChummy2;
    this.editTextChummy3 = editTextChummy3;
    this.imageButtonBack = imageButtonBack;
    this.imageViewAdmin1Clear = imageViewAdmin1Clear;
    this.imageViewAdmin1Remove = imageViewAdmin1Remove;
    this.imageViewAdmin2Clear = imageViewAdmin2Clear;
    this.imageViewAdmin2Remove = imageViewAdmin2Remove;
    this.imageViewAdmin3Clear = imageViewAdmin3Clear;
    this.imageViewAdmin3Remove = imageViewAdmin3Remove;
    this.imageViewChummy1Clear = imageViewChummy1Clear;
    this.imageViewChummy1Remove = imageViewChummy1Remove;
    this.imageViewChummy2Clear = imageViewChummy2Clear;
    this.imageViewChummy2Remove = imageViewChummy2Remove;
    this.imageViewChummy3Clear = imageViewChummy3Clear;
    this.imageViewChummy3Remove = imageViewChummy3Remove;
    this.linearLayoutAdmin1 = linearLayoutAdmin1;
    this.linearLayoutAdmin2 = linearLayoutAdmin2;
    this.linearLayoutAdmin3 = linearLayoutAdmin3;
    this.linearLayoutChummy1 = linearLayoutChummy1;
    this.linearLayoutChummy2 = linearLayoutChummy2;
    this.linearLayoutChummy3 = linearLayoutChummy3;
    this.textViewAddAdmin = textViewAddAdmin;
    this.textViewAddChummy = textViewAddChummy;
    this.textViewChangePhoto = textViewChangePhoto;
    this.textViewClanName = textViewClanName;
    this.textViewSave = textViewSave;
    this.textViewTitle = textViewTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // This returns the LinearLayout root itself, typed narrower than View.
    return rootView;
  }

  @NonNull
  public static ActivityEditClanProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container, and the hierarchy is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditClanProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's own root. Attaching, when
    // requested, is done by the following addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_edit_clan_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditClanProfileBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID, which is reported below.
    int id;
    missingId: {
      // Lookups run in field order: clanLogo, the six EditTexts, imageButtonBack, the twelve
      // ImageViews, the six rows, the six TextViews, then toolbar. Before each lookup, id is set
      // to the ID about to be searched.
      id = R.id.clanLogo;
      CircleImageView clanLogo = rootView.findViewById(id);
      if (clanLogo == null) {
        break missingId;
      }

      id = R.id.editTextAdmin1;
      // findViewById is generic, so a view under this ID of a different class throws
      // ClassCastException at this assignment instead of breaking out with the missing-view
      // message.
      EditText editTextAdmin1 = rootView.findViewById(id);
      if (editTextAdmin1 == null) {
        break missingId;
      }

      id = R.id.editTextAdmin2;
      EditText editTextAdmin2 = rootView.findViewById(id);
      if (editTextAdmin2 == null) {
        break missingId;
      }

      id = R.id.editTextAdmin3;
      EditText editTextAdmin3 = rootView.findViewById(id);
      if (editTextAdmin3 == null) {
        break missingId;
      }

      id = R.id.editTextChummy1;
      EditText editTextChummy1 = rootView.findViewById(id);
      if (editTextChummy1 == null) {
        break missingId;
      }

      id = R.id.editTextChummy2;
      EditText editTextChummy2 = rootView.findViewById(id);
      if (editTextChummy2 == null) {
        break missingId;
      }

      id = R.id.editTextChummy3;
      EditText editTextChummy3 = rootView.findViewById(id);
      if (editTextChummy3 == null) {
        break missingId;
      }

      id = R.id.imageButtonBack;
      ImageButton imageButtonBack = rootView.findViewById(id);
      if (imageButtonBack == null) {
        break missingId;
      }

      id = R.id.imageViewAdmin1Clear;
      ImageView imageViewAdmin1Clear = rootView.findViewById(id);
      if (imageViewAdmin1Clear == null) {
        break missingId;
      }

      id = R.id.imageViewAdmin1Remove;
      ImageView imageViewAdmin1Remove = rootView.findViewById(id);
      if (imageViewAdmin1Remove == null) {
        break missingId;
      }

      // Suppose the layout lacks imageViewAdmin2Clear. The ten lookups before it succeed, id holds
      // R.id.imageViewAdmin2Clear when the break runs, and the 22 later IDs are never searched.
      // Only the first missing view is reported.
      id = R.id.imageViewAdmin2Clear;
      ImageView imageViewAdmin2Clear = rootView.findViewById(id);
      if (imageViewAdmin2Clear == null) {
        break missingId;
      }

      id = R.id.imageViewAdmin2Remove;
      ImageView imageViewAdmin2Remove = rootView.findViewById(id);
      if (imageViewAdmin2Remove == null) {
        break missingId;
      }

      id = R.id.imageViewAdmin3Clear;
      ImageView imageViewAdmin3Clear = rootView.findViewById(id);
      if (imageViewAdmin3Clear == null) {
        break missingId;
      }

      id = R.id.imageViewAdmin3Remove;
      ImageView imageViewAdmin3Remove = rootView.findViewById(id);
      if (imageViewAdmin3Remove == null) {
        break missingId;
      }

      id = R.id.imageViewChummy1Clear;
      ImageView imageViewChummy1Clear = rootView.findViewById(id);
      if (imageViewChummy1Clear == null) {
        break missingId;
      }

      id = R.id.imageViewChummy1Remove;
      ImageView imageViewChummy1Remove = rootView.findViewById(id);
      if (imageViewChummy1Remove == null) {
        break missingId;
      }

      id = R.id.imageViewChummy2Clear;
      ImageView imageViewChummy2Clear = rootView.findViewById(id);
      if (imageViewChummy2Clear == null) {
        break missingId;
      }

      id = R.id.imageViewChummy2Remove;
      ImageView imageViewChummy2Remove = rootView.findViewById(id);
      if (imageViewChummy2Remove == null) {
        break missingId;
      }

      id = R.id.imageViewChummy3Clear;
      ImageView imageViewChummy3Clear = rootView.findViewById(id);
      if (imageViewChummy3Clear == null) {
        break missingId;
      }

      id = R.id.imageViewChummy3Remove;
      ImageView imageViewChummy3Remove = rootView.findViewById(id);
      if (imageViewChummy3Remove == null) {
        break missingId;
      }

      // If an admin row is missing, the ID reported is the row's even when its EditText and images
      // were found, because those were checked earlier.
      id = R.id.linearLayoutAdmin1;
      LinearLayout linearLayoutAdmin1 = rootView.findViewById(id);
      if (linearLayoutAdmin1 == null) {
        break missingId;
      }

      id = R.id.linearLayoutAdmin2;
      LinearLayout linearLayoutAdmin2 = rootView.findViewById(id);
      if (linearLayoutAdmin2 == null) {
        break missingId;
      }

      id = R.id.linearLayoutAdmin3;
      LinearLayout linearLayoutAdmin3 = rootView.findViewById(id);
      if (linearLayoutAdmin3 == null) {
        break missingId;
      }

      id = R.id.linearLayoutChummy1;
      LinearLayout linearLayoutChummy1 = rootView.findViewById(id);
      if (linearLayoutChummy1 == null) {
        break missingId;
      }

      id = R.id.linearLayoutChummy2;
      LinearLayout linearLayoutChummy2 = rootView.findViewById(id);
      if (linearLayoutChummy2 == null) {
        break missingId;
      }

      id = R.id.linearLayoutChummy3;
      LinearLayout linearLayoutChummy3 = rootView.findViewById(id);
      if (linearLayoutChummy3 == null) {
        break missingId;
      }

      id = R.id.textViewAddAdmin;
      TextView textViewAddAdmin = rootView.findViewById(id);
      if (textViewAddAdmin == null) {
        break missingId;
      }

      id = R.id.textViewAddChummy;
      TextView textViewAddChummy = rootView.findViewById(id);
      if (textViewAddChummy == null) {
        break missingId;
      }

      id = R.id.textViewChangePhoto;
      TextView textViewChangePhoto = rootView.findViewById(id);
      if (textViewChangePhoto == null) {
        break missingId;
      }

      id = R.id.textViewClanName;
      TextView textViewClanName = rootView.findViewById(id);
      if (textViewClanName == null) {
        break missingId;
      }

      id = R.id.textViewSave;
      TextView textViewSave = rootView.findViewById(id);
      if (textViewSave == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = rootView.findViewById(id);
      if (textViewTitle == null) {
        break missingId;
      }

      // This is the 33rd and last lookup; passing it means every required view was found.
      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView is cast only here, after all lookups. A root that contains every child but is not
      // a LinearLayout fails with ClassCastException, not with the missing-view message.
      return new ActivityEditClanProfileBinding((LinearLayout) rootView, clanLogo, editTextAdmin1,
          editTextAdmin2, editTextAdmin3, editTextChummy1, editTextChummy2, editTextChummy3,
          imageButtonBack, imageViewAdmin1Clear, imageViewAdmin1Remove, imageViewAdmin2Clear,
          imageViewAdmin2Remove, imageViewAdmin3Clear, imageViewAdmin3Remove, imageViewChummy1Clear,
          imageViewChummy1Remove, imageViewChummy2Clear, imageViewChummy2Remove,
          imageViewChummy3Clear, imageViewChummy3Remove, linearLayoutAdmin1, linearLayoutAdmin2,
          linearLayoutAdmin3, linearLayoutChummy1, linearLayoutChummy2, linearLayoutChummy3,
          textViewAddAdmin, textViewAddChummy, textViewChangePhoto, textViewClanName, textViewSave,
          textViewTitle, toolbar);
    }
    // getResourceName turns the saved ID into package:type/entry text, so the message names the
    // exact view whose lookup broke out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
