/*
 * Exposes the seven views of a cardview_blocklist row: unblock button, status and avatar images,
 * an info row, and gems, level and user name text. It is built by inflate or by bind on an
 * existing view. bind checks that every child exists before it calls the private constructor, so
 * the public fields are either all set or no instance is made. A missing child ends bind with a
 * NullPointerException that carries that child's resource name.
 */
package com.valtevio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.valtevio.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class CardviewBlocklistBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The layout ID is btn_unblock, not btnUnblock. Search the layout for the underscored name.
   */
  @NonNull
  public final TextView btnUnblock;

  /**
   * The status and avatar images are separate lookups. Both must exist in the layout even if one
   * is hidden at run time.
   */
  @NonNull
  public final CircleImageView circleImageViewStatus;

  @NonNull
  public final CircleImageView circleImageViewUserAvatar;

  @NonNull
  public final LinearLayout linearLayoutInfo;

  @NonNull
  public final TextView textViewGems;

  @NonNull
  public final TextView textViewLevel;

  @NonNull
  public final TextView textViewUserName;

  private CardviewBlocklistBinding(@NonNull CardView rootView, @NonNull TextView btnUnblock,
      @NonNull CircleImageView circleImageViewStatus,
      @NonNull CircleImageView circleImageViewUserAvatar, @NonNull LinearLayout linearLayoutInfo,
      @NonNull TextView textViewGems, @NonNull TextView textViewLevel,
      @NonNull TextView textViewUserName) {
    this.rootView = rootView;
    this.btnUnblock = btnUnblock;
    this.circleImageViewStatus = circleImageViewStatus;
    this.circleImageViewUserAvatar = circleImageViewUserAvatar;
    this.linearLayoutInfo = linearLayoutInfo;
    this.textViewGems = textViewGems;
    this.textViewLevel = textViewLevel;
    this.textViewUserName = textViewUserName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardviewBlocklistBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, leaving attachment to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardviewBlocklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is called with false even when attaching, and the view is added by hand below. A
    // null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.cardview_blocklist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardviewBlocklistBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the ID of the lookup in progress. Breaking out of this block skips the
    // return, so control reaches the throw with id naming the view that was not found.
    missingId: {
      // The lookup uses R.id.btn_unblock while the field is btnUnblock. Renaming the ID in the
      // layout breaks this line.
      id = R.id.btn_unblock;
      TextView btnUnblock = rootView.findViewById(id);
      if (btnUnblock == null) {
        break missingId;
      }

      id = R.id.circleImageViewStatus;
      CircleImageView circleImageViewStatus = rootView.findViewById(id);
      if (circleImageViewStatus == null) {
        break missingId;
      }

      id = R.id.circleImageViewUserAvatar;
      CircleImageView circleImageViewUserAvatar = rootView.findViewById(id);
      if (circleImageViewUserAvatar == null) {
        break missingId;
      }

      id = R.id.linearLayoutInfo;
      LinearLayout linearLayoutInfo = rootView.findViewById(id);
      if (linearLayoutInfo == null) {
        break missingId;
      }

      id = R.id.textViewGems;
      TextView textViewGems = rootView.findViewById(id);
      if (textViewGems == null) {
        break missingId;
      }

      id = R.id.textViewLevel;
      TextView textViewLevel = rootView.findViewById(id);
      if (textViewLevel == null) {
        break missingId;
      }

      id = R.id.textViewUserName;
      TextView textViewUserName = rootView.findViewById(id);
      if (textViewUserName == null) {
        break missingId;
      }

      // Casts the root to CardView. A layout whose root is another type throws ClassCastException
      // here, only after all seven lookups have passed.
      return new CardviewBlocklistBinding((CardView) rootView, btnUnblock, circleImageViewStatus,
          circleImageViewUserAvatar, linearLayoutInfo, textViewGems, textViewLevel,
          textViewUserName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
