/*
 * Binds the fragment_pk_settings layout to typed fields. inflate builds the view tree from that
 * layout and hands its root to bind. bind looks up eleven child views by id and passes them, with
 * the root, to the private constructor. Every field is final and set once, so an instance always
 * holds the views of one inflated tree. If any child id is absent, bind throws and names the
 * missing id rather than returning a partly filled binding.
 */
package com.valtevio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valtevio.android.R;

public final class FragmentPkSettingsBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and reached through getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonMatch;

  /**
   * Declared as a Button, not an ImageButton, so the view with this id in the layout must be a
   * Button or a subclass of it; any other class makes the typed lookup in bind throw
   * ClassCastException.
   */
  @NonNull
  public final Button imageButtonBack;

  @NonNull
  public final ImageButton imageButtonNext;

  @NonNull
  public final ImageButton imageButtonPrevious;

  /**
   * Also declared as a Button, so the layout's view for this id has to match that type too.
   */
  @NonNull
  public final Button imageButtonSave;

  @NonNull
  public final ImageView imageViewGiftImage;

  @NonNull
  public final LinearLayout linearLayoutNoData;

  @NonNull
  public final RecyclerView recyclerViewPkChallenges;

  @NonNull
  public final RecyclerView recyclerViewPkDuration;

  @NonNull
  public final RecyclerView recyclerViewPkPunishmentDuration;

  @NonNull
  public final TextView textViewPunishment;

  private FragmentPkSettingsBinding(@NonNull LinearLayout rootView, @NonNull Button buttonMatch,
      @NonNull Button imageButtonBack, @NonNull ImageButton imageButtonNext,
      @NonNull ImageButton imageButtonPrevious, @NonNull Button imageButtonSave,
      @NonNull ImageView imageViewGiftImage, @NonNull LinearLayout linearLayoutNoData,
      @NonNull RecyclerView recyclerViewPkChallenges, @NonNull RecyclerView recyclerViewPkDuration,
      @NonNull RecyclerView recyclerViewPkPunishmentDuration,
      @NonNull TextView textViewPunishment) {
    this.rootView = rootView;
    this.buttonMatch = buttonMatch;
    this.imageButtonBack = imageButtonBack;
    this.imageButtonNext = imageButtonNext;
    this.imageButtonPrevious = imageButtonPrevious;
    this.imageButtonSave = imageButtonSave;
    this.imageViewGiftImage = imageViewGiftImage;
    this.linearLayoutNoData = linearLayoutNoData;
    this.recyclerViewPkChallenges = recyclerViewPkChallenges;
    this.recyclerViewPkDuration = recyclerViewPkDuration;
    this.recyclerViewPkPunishmentDuration = recyclerViewPkPunishmentDuration;
    this.textViewPunishment = textViewPunishment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPkSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPkSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attach stays
    // false because with true the inflater would return the parent, and bind must receive the
    // layout's own root.
    View root = inflater.inflate(R.layout.fragment_pk_settings, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPkSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The lookups run in this fixed order, so if several views are missing only the first one
      // checked is reported.
      id = R.id.buttonMatch;
      // findViewById searches rootView and its descendants. The result is cast to the declared
      // type on assignment, so a view with a matching id but a different class throws
      // ClassCastException instead of yielding null.
      Button buttonMatch = rootView.findViewById(id);
      if (buttonMatch == null) {
        break missingId;
      }

      id = R.id.imageButtonBack;
      Button imageButtonBack = rootView.findViewById(id);
      if (imageButtonBack == null) {
        break missingId;
      }

      id = R.id.imageButtonNext;
      ImageButton imageButtonNext = rootView.findViewById(id);
      if (imageButtonNext == null) {
        break missingId;
      }

      id = R.id.imageButtonPrevious;
      ImageButton imageButtonPrevious = rootView.findViewById(id);
      if (imageButtonPrevious == null) {
        break missingId;
      }

      id = R.id.imageButtonSave;
      Button imageButtonSave = rootView.findViewById(id);
      if (imageButtonSave == null) {
        break missingId;
      }

      id = R.id.imageViewGiftImage;
      ImageView imageViewGiftImage = rootView.findViewById(id);
      if (imageViewGiftImage == null) {
        break missingId;
      }

      id = R.id.linearLayoutNoData;
      LinearLayout linearLayoutNoData = rootView.findViewById(id);
      if (linearLayoutNoData == null) {
        break missingId;
      }

      id = R.id.recyclerViewPkChallenges;
      RecyclerView recyclerViewPkChallenges = rootView.findViewById(id);
      if (recyclerViewPkChallenges == null) {
        break missingId;
      }

      id = R.id.recyclerViewPkDuration;
      RecyclerView recyclerViewPkDuration = rootView.findViewById(id);
      if (recyclerViewPkDuration == null) {
        break missingId;
      }

      id = R.id.recyclerViewPkPunishmentDuration;
      RecyclerView recyclerViewPkPunishmentDuration = rootView.findViewById(id);
      if (recyclerViewPkPunishmentDuration == null) {
        break missingId;
      }

      id = R.id.textViewPunishment;
      TextView textViewPunishment = rootView.findViewById(id);
      if (textViewPunishment == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; the cast requires the layout's root to be a
      // LinearLayout.
      return new FragmentPkSettingsBinding((LinearLayout) rootView, buttonMatch, imageButtonBack,
          imageButtonNext, imageButtonPrevious, imageButtonSave, imageViewGiftImage,
          linearLayoutNoData, recyclerViewPkChallenges, recyclerViewPkDuration,
          recyclerViewPkPunishmentDuration, textViewPunishment);
    }
    // getResourceName turns the numeric id that broke out of the block into its full resource
    // name, with package, type and entry, so the message is readable; it runs only on this failure
    // path.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by that resource name, and no binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
