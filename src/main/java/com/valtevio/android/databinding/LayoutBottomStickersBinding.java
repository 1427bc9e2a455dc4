/*
 * Binds the layout_bottom_stickers layout to typed fields, with the root LinearLayout doubling as
 * the bottomSheetSticker field. inflate builds the tree and hands the root to bind. bind takes the
 * root first, then looks up five children by id in a fixed order. It returns a new instance only
 * when all five are present, and otherwise throws a NullPointerException naming the first missing
 * id. One child is a GifImageView from the android-gif-drawable library, so that element must be
 * of that class.
 */
package com.valtevio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valtevio.android.R;

import pl.droidsonroids.gif.GifImageView;

public final class LayoutBottomStickersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView; bind fills it from the root itself, not from an id lookup.
   */
  @NonNull
  public final LinearLayout bottomSheetSticker;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final TextView edtTitle;

  /**
   * The view with loading_src must be a GifImageView; any other class fails with
   * ClassCastException at the generic findViewById assignment in bind.
   */
  @NonNull
  public final GifImageView loadingSrc;

  @NonNull
  public final RecyclerView recyclerSticker;

  @NonNull
  public final RecyclerView recyclerViewCategory;

  @NonNull
  public final RelativeLayout stickerLoading;

  private LayoutBottomStickersBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomSheetSticker, @NonNull Button btnClose,
      @NonNull TextView edtTitle, @NonNull GifImageView loadingSrc,
      @NonNull RecyclerView recyclerSticker, @NonNull RecyclerView recyclerViewCategory,
      @NonNull RelativeLayout stickerLoading) {
    this.rootView = rootView;
    this.bottomSheetSticker = bottomSheetSticker;
    this.btnClose = btnClose;
    this.edtTitle = edtTitle;
    this.loadingSrc = loadingSrc;
    this.recyclerSticker = recyclerSticker;
    this.recyclerViewCategory = recyclerViewCategory;
    this.stickerLoading = stickerLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomStickersBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomStickersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; adding to
    // the parent happens below.
    View root = inflater.inflate(R.layout.layout_bottom_stickers, parent, false);
    // With attachToParent true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomStickersBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The order sets what gets reported: if both loading_src and sticker_loading are absent, the
    // message names loading_src.
    missingId: {
      // The cast comes before any lookup, so a non-LinearLayout root throws ClassCastException
      // before any id is checked.
      LinearLayout bottomSheetSticker = (LinearLayout) rootView;

      id = R.id.btnClose;
      Button btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.edtTitle;
      TextView edtTitle = rootView.findViewById(id);
      if (edtTitle == null) {
        break missingId;
      }

      id = R.id.loading_src;
      GifImageView loadingSrc = rootView.findViewById(id);
      if (loadingSrc == null) {
        break missingId;
      }

      id = R.id.recyclerSticker;
      RecyclerView recyclerSticker = rootView.findViewById(id);
      if (recyclerSticker == null) {
        break missingId;
      }

      id = R.id.recyclerViewCategory;
      RecyclerView recyclerViewCategory = rootView.findViewById(id);
      if (recyclerViewCategory == null) {
        break missingId;
      }

      id = R.id.sticker_loading;
      RelativeLayout stickerLoading = rootView.findViewById(id);
      if (stickerLoading == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as the already cast
      // bottomSheetSticker, so both fields point at the same view.
      return new LayoutBottomStickersBinding((LinearLayout) rootView, bottomSheetSticker, btnClose,
          edtTitle, loadingSrc, recyclerSticker, recyclerViewCategory, stickerLoading);
    }
    // id holds the lookup that came back null when the break was taken.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
