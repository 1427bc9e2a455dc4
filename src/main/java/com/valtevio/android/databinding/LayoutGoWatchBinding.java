/*
 * Wraps the views of the layout_go_watch layout in typed, final fields so that callers reach each
 * child view without looking it up again. Callers get an instance from inflate, which inflates the
 * layout and hands its outer view to bind, or they call bind directly on a view that is already
 * inflated. bind looks up 75 required IDs under that view in a fixed order and builds the object
 * only when all of them are found. The first missing ID stops the lookups and raises a
 * NullPointerException that names it. An instance holds nothing but these references, and getRoot
 * returns the outer CoordinatorLayout, which is not the child field called root.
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valtevio.android.R;
import com.valtevio.android.utilities.HorizontalListView;

import de.hdodenhof.circleimageview.CircleImageView;

import pl.droidsonroids.gif.GifImageView;

/**
 * Holds one reference per required child view. The constructor is private, so bind is the only way
 * to get an instance, and each field is therefore non-null and fixed for the life of the object.
 */
public final class LayoutGoWatchBinding implements ViewBinding {
  /**
   * Holds the view given to bind, cast to CoordinatorLayout. It is private, unlike the child
   * fields, and is exposed only through getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button buttonSend;

  @NonNull
  public final CheckBox checkBoxBullet;

  @NonNull
  public final CircleImageView circleImageViewTopFanAvatar;

  /**
   * circleImageViewUserAvatar, circleImageViewTopFanAvatar and circleImageViewVIPAvatar are three
   * separate IDs, and all three are required.
   */
  @NonNull
  public final CircleImageView circleImageViewUserAvatar;

  /**
   * Typed CircleImageView, while imageViewVIPAvatar below is a plain ImageView under a different
   * ID; the two fields point at different views.
   */
  @NonNull
  public final CircleImageView circleImageViewVIPAvatar;

  @NonNull
  public final ConstraintLayout cnstQuestTimer;

  @NonNull
  public final ConstraintLayout constraintLayoutTopFans;

  @NonNull
  public final EditText editTextMessageBox;

  @NonNull
  public final FrameLayout frameLayoutLive;

  /**
   * gc1 through gc8 are eight separate CircleImageView fields, each bound to its own ID. They are
   * not held in an array, so code that picks one by number must map the number to a field itself.
   */
  @NonNull
  public final CircleImageView gc1;

  @NonNull
  public final CircleImageView gc2;

  @NonNull
  public final CircleImageView gc3;

  @NonNull
  public final CircleImageView gc4;

  @NonNull
  public final CircleImageView gc5;

  @NonNull
  public final CircleImageView gc6;

  @NonNull
  public final CircleImageView gc7;

  @NonNull
  public final CircleImageView gc8;

  /**
   * gifImageViewTalking1 through gifImageViewTalking8 are eight GifImageView fields, each under
   * its own ID and each checked on its own in bind.
   */
  @NonNull
  public final GifImageView gifImageViewTalking1;

  @NonNull
  public final GifImageView gifImageViewTalking2;

  @NonNull
  public final GifImageView gifImageViewTalking3;

  @NonNull
  public final GifImageView gifImageViewTalking4;

  @NonNull
  public final GifImageView gifImageViewTalking5;

  @NonNull
  public final GifImageView gifImageViewTalking6;

  @NonNull
  public final GifImageView gifImageViewTalking7;

  @NonNull
  public final GifImageView gifImageViewTalking8;

  /**
   * A GifImageView bound to its own ID, separate from the eight numbered GifImageView fields
   * above.
   */
  @NonNull
  public final GifImageView gifImageViewTopUp;

  /**
   * Typed as the app's own HorizontalListView class, so the view under this ID in the layout must
   * be of that class or a subclass.
   */
  @NonNull
  public final HorizontalListView horizontalListView;

  @NonNull
  public final ImageButton imageButtonBack;

  @NonNull
  public final ImageButton imageButtonBulletMsg;

  @NonNull
  public final ImageButton imageButtonChat;

  /**
   * imageButtonGift, imageViewGift and linearLayoutGiftContainer share part of a name but are
   * three different views with three IDs.
   */
  @NonNull
  public final ImageButton imageButtonGift;

  @NonNull
  public final ImageButton imageButtonPictureInPicture;

  @NonNull
  public final ImageButton imageButtonPrivateMessage;

  @NonNull
  public final ImageButton imageButtonShare;

  /**
   * Typed ImageButton, not ImageView, so it belongs with the imageButton fields above despite its
   * name.
   */
  @NonNull
  public final ImageButton imageSticker;

  @NonNull
  public final ImageView imageViewFollow;

  @NonNull
  public final ImageView imageViewGift;

  @NonNull
  public final ImageView imageViewLivePlaceholder;

  @NonNull
  public final ImageView imageViewShop;

  @NonNull
  public final ImageView imageViewTopFans;

  @NonNull
  public final ImageView imageViewTopFansClose;

  /**
   * imageViewTotalGems and textViewTotalGems are different views under different IDs, an image and
   * a text.
   */
  @NonNull
  public final ImageView imageViewTotalGems;

  @NonNull
  public final ImageView imageViewUnFollow;

  @NonNull
  public final ImageView imageViewVIPAvatar;

  @NonNull
  public final ImageView imgTreasure;

  /**
   * Bound to R.id.layout_left. The field name is the camel-case form of that ID, so searching the
   * layout XML for this name finds nothing; search for layout_left instead.
   */
  @NonNull
  public final LinearLayout layoutLeft;

  @NonNull
  public final LinearLayout linearLayoutBulletContainer;

  /**
   * A separate ID from linearLayoutBulletContainer, and both are required.
   */
  @NonNull
  public final LinearLayout linearLayoutBulletContainer1;

  @NonNull
  public final LinearLayout linearLayoutCoinsContainer;

  @NonNull
  public final LinearLayout linearLayoutGiftContainer;

  @NonNull
  public final LinearLayout linearLayoutGroupCall;

  @NonNull
  public final LinearLayout linearLayoutMainBox;

  @NonNull
  public final LinearLayout linearLayoutMessageBox;

  @NonNull
  public final LinearLayout linearLayoutOnlineUsers;

  /**
   * linearLayoutTopFans, constraintLayoutTopFans and imageViewTopFans are three views under three
   * IDs, each of a different type.
   */
  @NonNull
  public final LinearLayout linearLayoutTopFans;

  /**
   * An ImageButton bound to R.id.live_cut_picture, even though it sits among the LinearLayout
   * fields.
   */
  @NonNull
  public final ImageButton liveCutPicture;

  /**
   * Bound to R.id.live_sidou; the field name is the camel-case form of that ID.
   */
  @NonNull
  public final LinearLayout liveSidou;

  /**
   * Bound to R.id.marquee1_container, while marqueeContainer below uses R.id.marquee_container;
   * the two differ only by the digit.
   */
  @NonNull
  public final LinearLayout marquee1Container;

  @NonNull
  public final LinearLayout marqueeContainer;

  @NonNull
  public final RecyclerView recyclerViewMessages;

  @NonNull
  public final RelativeLayout relativeLayoutVIPComing;

  /**
   * Bound to R.id.rl_live_chums_message; rlLookLive below likewise comes from R.id.rl_look_live.
   */
  @NonNull
  public final RelativeLayout rlLiveChumsMessage;

  @NonNull
  public final RelativeLayout rlLookLive;

  /**
   * A RelativeLayout child found under R.id.root. It is not the binding's root view: getRoot
   * returns rootView, the outer CoordinatorLayout.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView textViewFollowers;

  @NonNull
  public final TextView textViewFollowing;

  @NonNull
  public final TextView textViewTopFanName;

  @NonNull
  public final TextView textViewTotalGems;

  @NonNull
  public final TextView textViewTotalOnlineUsers;

  @NonNull
  public final TextView textViewUserLevel;

  @NonNull
  public final TextView textViewUserName;

  /**
   * Bound to R.id.tv_live_count_down. txtViewerQuestProgress and viewerQuestProgress below
   * likewise come from underscore IDs.
   */
  @NonNull
  public final TextView tvLiveCountDown;

  @NonNull
  public final TextView txtQuestReward;

  @NonNull
  public final TextView txtViewerQuestProgress;

  /**
   * Filled by the last of the 75 lookups in bind.
   */
  @NonNull
  public final ProgressBar viewerQuestProgress;

  /**
   * Called only from bind, after every view has been found, so no argument is null here. Many
   * parameters share a type (eleven are CircleImageView), so swapping two in the call still
   * compiles but wires the wrong views; keep the call order and the parameter order the same.
   */
  private LayoutGoWatchBinding(@NonNull CoordinatorLayout rootView, @NonNull Button buttonSend,
      @NonNull CheckBox checkBoxBullet, @NonNull CircleImageView circleImageViewTopFanAvatar,
      @NonNull CircleImageView circleImageViewUserAvatar,
      @NonNull CircleImageView circleImageViewVIPAvatar, @NonNull ConstraintLayout cnstQuestTimer,
      @NonNull ConstraintLayout constraintLayoutTopFans, @NonNull EditText editTextMessageBox,
      @NonNull FrameLayout frameLayoutLive, @NonNull CircleImageView gc1,
      @NonNull CircleImageView gc2, @NonNull CircleImageView gc3, @NonNull CircleImageView gc4,
      @NonNull CircleImageView gc5, @NonNull CircleImageView gc6, @NonNull CircleImageView gc7,
      @NonNull CircleImageView gc8, @NonNull GifImageView gifImageViewTalking1,
      @NonNull GifImageView gifImageViewTalking2, @NonNull GifImageView gifImageViewTalking3,
      @NonNull GifImageView gifImageViewTalking4, @NonNull GifImageView gifImageViewTalking5,
      @NonNull GifImageView gifImageViewTalking6, @NonNull GifImageView gifImageViewTalking7,
      @NonNull GifImageView gifImageViewTalking8, @NonNull GifImageView gifImageViewTopUp,
      @NonNull HorizontalListView horizontalListView, @NonNull ImageButton imageButtonBack,
      @NonNull ImageButton imageButtonBulletMsg, @NonNull ImageButton imageButtonChat,
      @NonNull ImageButton imageButtonGift, @NonNull ImageButton imageButtonPictureInPicture,
      @NonNull ImageButton imageButtonPrivateMessage, @NonNull ImageButton imageButtonShare,
      @NonNull ImageButton imageSticker, @NonNull ImageView imageViewFollow,
      @NonNull ImageView imageViewGift, @NonNull ImageView imageViewLivePlaceholder,
      @NonNull ImageView imageViewShop, @NonNull ImageView imageViewTopFans,
      @NonNull ImageView imageViewTopFansClose, @NonNull ImageView imageViewTotalGems,
      @NonNull ImageView imageViewUnFollow, @NonNull ImageView imageViewVIPAvatar,
      @NonNull ImageView imgTreasure, @NonNull LinearLayout layoutLeft,
      @NonNull LinearLayout linearLayoutBulletContainer,
      @NonNull LinearLayout linearLayoutBulletContainer1,
      @NonNull LinearLayout linearLayoutCoinsContainer,
      @NonNull LinearLayout linearLayoutGiftContainer, @NonNull LinearLayout linearLayoutGroupCall,
      @NonNull LinearLayout linearLayoutMainBox, @NonNull LinearLayout linearLayoutMessageBox,
      @NonNull LinearLayout linearLayoutOnlineUsers, @NonNull LinearLayout linearLayoutTopFans,
      @NonNull ImageButton liveCutPicture, @NonNull LinearLayout liveSidou,
      @NonNull LinearLayout marquee1Container, @NonNull LinearLayout marqueeContainer,
      @NonNull RecyclerView recyclerViewMessages, @NonNull RelativeLayout relativeLayoutVIPComing,
      @NonNull RelativeLayout rlLiveChumsMessage, @NonNull RelativeLayout rlLookLive,
      @NonNull RelativeLayout root, @NonNull TextView textViewFollowers,
      @NonNull TextView textViewFollowing, @NonNull TextView textViewTopFanName,
      @NonNull TextView textViewTotalGems, @NonNull TextView textViewTotalOnlineUsers,
      @NonNull TextView textViewUserLevel, @NonNull TextView textViewUserName,
      @NonNull TextView tvLiveCountDown, @NonNull TextView txtQuestReward,
      @NonNull TextView txtViewerQuestProgress, @NonNull ProgressBar viewerQuestProgress) {
    // Each field takes the parameter of the same name, and nothing else is done here. The fields
    // keep references to the live views in the inflated tree.
    this.rootView = rootView;
    this.buttonSend = buttonSend;
    this.checkBoxBullet = checkBoxBullet;
    this.circleImageViewTopFanAvatar = circleImageViewTopFanAvatar;
    this.circleImageViewUserAvatar = circleImageViewUserAvatar;
    this.circleImageViewVIPAvatar = circleImageViewVIPAvatar;
    this.cnstQuestTimer = cnstQuestTimer;
    this.constraintLayoutTopFans = constraintLayoutTopFans;
    this.editTextMessageBox = editTextMessageBox;
    this.frameLayoutLive = frameLayoutLive;
    this.gc1 = gc1;
    this.gc2 = gc2;
    this.gc3 = gc3;
    this.gc4 = gc4;
    this.gc5 = gc5;
    this.gc6 = gc6;
    this.gc7 = gc7;
    this.gc8 = gc8;
    this.gifImageViewTalking1 = gifImageViewTalking1;
    this.gifImageViewTalking2 = gifImageViewTalking2;
    this.gifImageViewTalking3 = gifImageViewTalking3;
    this.gifImageViewTalking4 = gifImageViewTalking4;
    this.gifImageViewTalking5 = gifImageViewTalking5;
    this.gifImageViewTalking6 = gifImageViewTalking6;
    this.gifImageViewTalking7 = gifImageViewTalking7;
    this.gifImageViewTalking8 = gifImageViewTalking8;
    this.gifImageViewTopUp = gifImageViewTopUp;
    this.horizontalListView = horizontalListView;
    this.imageButtonBack = imageButtonBack;
    this.imageButtonBulletMsg = imageButtonBulletMsg;
    this.imageButtonChat = imageButtonChat;
    this.imageButtonGift = imageButtonGift;
    this.imageButtonPictureInPicture = imageButtonPictureInPicture;
    this.imageButtonPrivateMessage = imageButtonPrivateMessage;
    this.imageButtonShare = imageButtonShare;
    this.imageSticker = imageSticker;
    this.imageViewFollow = imageViewFollow;
    this.imageViewGift = imageViewGift;
    this.imageViewLivePlaceholder = imageViewLivePlaceholder;
    this.imageViewShop = imageViewShop;
    this.imageViewTopFans = imageViewTopFans;
    this.imageViewTopFansClose = imageViewTopFansClose;
    this.imageViewTotalGems = imageViewTotalGems;
    this.imageViewUnFollow = imageViewUnFollow;
    this.imageViewVIPAvatar = imageViewVIPAvatar;
    this.imgTreasure = imgTreasure;
    this.layoutLeft = layoutLeft;
    this.linearLayoutBulletContainer = linearLayoutBulletContainer;
    this.linearLayoutBulletContainer1 = linearLayoutBulletContainer1;
    this.linearLayoutCoinsContainer = linearLayoutCoinsContainer;
    this.linearLayoutGiftContainer = linearLayoutGiftContainer;
    this.linearLayoutGroupCall = linearLayoutGroupCall;
    this.linearLayoutMainBox = linearLayoutMainBox;
    this.linearLayoutMessageBox = linearLayoutMessageBox;
    this.linearLayoutOnlineUsers = linearLayoutOnlineUsers;
    this.linearLayoutTopFans = linearLayoutTopFans;
    this.liveCutPicture = liveCutPicture;
    this.liveSidou = liveSidou;
    this.marquee1Container = marquee1Container;
    this.marqueeContainer = marqueeContainer;
    this.recyclerViewMessages = recyclerViewMessages;
    this.relativeLayoutVIPComing = relativeLayoutVIPComing;
    this.rlLiveChumsMessage = rlLiveChumsMessage;
    this.rlLookLive = rlLookLive;
    // The child field root takes the parameter root, not rootView; the two are separate views.
    this.root = root;
    this.textViewFollowers = textViewFollowers;
    this.textViewFollowing = textViewFollowing;
    this.textViewTopFanName = textViewTopFanName;
    this.textViewTotalGems = textViewTotalGems;
    this.textViewTotalOnlineUsers = textViewTotalOnlineUsers;
    this.textViewUserLevel = textViewUserLevel;
    this.textViewUserName = textViewUserName;
    this.tvLiveCountDown = tvLiveCountDown;
    this.txtQuestReward = txtQuestReward;
    this.txtViewerQuestProgress = txtViewerQuestProgress;
    this.viewerQuestProgress = viewerQuestProgress;
  }

  /**
   * Returns the outermost view that bind received, typed as CoordinatorLayout. Callers who need
   * the RelativeLayout with ID root should use the root field instead.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the layout params declared on the layout's outer element have nothing to be
   * resolved against, and nothing is attached. The caller must add the returned root to a view
   * hierarchy itself.
   */
  @NonNull
  public static LayoutGoWatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it in one call. When attachToParent is true, parent must be
   * non-null, because the view is added to it directly.
   */
  @NonNull
  public static LayoutGoWatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching, even when parent is given. The parent is still used to
    // build layout params for the root, and attaching is done separately below, so the view is
    // added only once.
    View root = inflater.inflate(R.layout.layout_go_watch, parent, false);
    // With attachToParent true and parent null, addView is called on null and throws a
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // The inflated view goes through the same checks as a direct bind call, so a layout missing
    // any required ID fails here.
    return bind(root);
  }

  /**
   * Checks that every required child exists under rootView and builds the binding, or throws
   * naming the first ID that is missing. The view passed in must be a CoordinatorLayout for the
   * final cast to succeed.
   */
  @NonNull
  public static LayoutGoWatchBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the ID that was not found. The code after
    // the block reads it to name the missing view.
    int id;
    // A labeled block is used in place of a method call per view. Any failed lookup breaks out to
    // the throw below, and the return inside is reached only when every lookup succeeds.
    missingId: {
      // Lookups run in the order written here, and the first one that fails decides the error. If
      // both buttonSend and imgTreasure were missing, only buttonSend would be reported.
      id = R.id.buttonSend;
      // findViewById searches rootView and its descendants. The result takes its type from the
      // assignment, so a view of another class under this ID throws ClassCastException here rather
      // than taking the break.
      Button buttonSend = rootView.findViewById(id);
      // A null means this ID does not occur anywhere under rootView, for example when bind is
      // given a view inflated from a different layout.
      if (buttonSend == null) {
        break missingId;
      }

      id = R.id.checkBoxBullet;
      CheckBox checkBoxBullet = rootView.findViewById(id);
      if (checkBoxBullet == null) {
        break missingId;
      }

      id = R.id.circleImageViewTopFanAvatar;
      CircleImageView circleImageViewTopFanAvatar = rootView.findViewById(id);
      if (circleImageViewTopFanAvatar == null) {
        break missingId;
      }

      id = R.id.circleImageViewUserAvatar;
      CircleImageView circleImageViewUserAvatar = rootView.findViewById(id);
      if (circleImageViewUserAvatar == null) {
        break missingId;
      }

      id = R.id.circleImageViewVIPAvatar;
      CircleImageView circleImageViewVIPAvatar = rootView.findViewById(id);
      if (circleImageViewVIPAvatar == null) {
        break missingId;
      }

      id = R.id.cnstQuestTimer;
      ConstraintLayout cnstQuestTimer = rootView.findViewById(id);
      if (cnstQuestTimer == null) {
        break missingId;
      }

      id = R.id.constraintLayoutTopFans;
      ConstraintLayout constraintLayoutTopFans = rootView.findViewById(id);
      if (constraintLayoutTopFans == null) {
        break missingId;
      }

      id = R.id.editTextMessageBox;
      EditText editTextMessageBox = rootView.findViewById(id);
      if (editTextMessageBox == null) {
        break missingId;
      }

      id = R.id.frameLayoutLive;
      FrameLayout frameLayoutLive = rootView.findViewById(id);
      if (frameLayoutLive == null) {
        break missingId;
      }

      // Eight lookups in a row for gc1 to gc8. A gap in the numbering, such as a missing gc5, is
      // reported under that one ID.
      id = R.id.gc1;
      CircleImageView gc1 = rootView.findViewById(id);
      if (gc1 == null) {
        break missingId;
      }

      id = R.id.gc2;
      CircleImageView gc2 = rootView.findViewById(id);
      if (gc2 == null) {
        break missingId;
      }

      id = R.id.gc3;
      CircleImageView gc3 = rootView.findViewById(id);
      if (gc3 == null) {
        break missingId;
      }

      id = R.id.gc4;
      CircleImageView gc4 = rootView.findViewById(id);
      if (gc4 == null) {
        break missingId;
      }

      id = R.id.gc5;
      CircleImageView gc5 = rootView.findViewById(id);
      if (gc5 == null) {
        break missingId;
      }

      id = R.id.gc6;
      CircleImageView gc6 = rootView.findViewById(id);
      if (gc6 == null) {
        break missingId;
      }

      id = R.id.gc7;
      CircleImageView gc7 = rootView.findViewById(id);
      if (gc7 == null) {
        break missingId;
      }

      id = R.id.gc8;
      CircleImageView gc8 = rootView.findViewById(id);
      if (gc8 == null) {
        break missingId;
      }

      // The eight numbered GifImageView lookups follow the same pattern, and the first missing
      // number ends the search.
      id = R.id.gifImageViewTalking1;
      GifImageView gifImageViewTalking1 = rootView.findViewById(id);
      if (gifImageViewTalking1 == null) {
        break missingId;
      }

      id = R.id.gifImageViewTalking2;
      GifImageView gifImageViewTalking2 = rootView.findViewById(id);
      if (gifImageViewTalking2 == null) {
        break missingId;
      }

      id = R.id.gifImageViewTalking3;
      GifImageView gifImageViewTalking3 = rootView.findViewById(id);
      if (gifImageViewTalking3 == null) {
        break missingId;
      }

      id = R.id.gifImageViewTalking4;
      GifImageView gifImageViewTalking4 = rootView.findViewById(id);
      if (gifImageViewTalking4 == null) {
        break missingId;
      }

      id = R.id.gifImageViewTalking5;
      GifImageView gifImageViewTalking5 = rootView.findViewById(id);
      if (gifImageViewTalking5 == null) {
        break missingId;
      }

      id = R.id.gifImageViewTalking6;
      GifImageView gifImageViewTalking6 = rootView.findViewById(id);
      if (gifImageViewTalking6 == null) {
        break missingId;
      }

      id = R.id.gifImageViewTalking7;
      GifImageView gifImageViewTalking7 = rootView.findViewById(id);
      if (gifImageViewTalking7 == null) {
        break missingId;
      }

      id = R.id.gifImageViewTalking8;
      GifImageView gifImageViewTalking8 = rootView.findViewById(id);
      if (gifImageViewTalking8 == null) {
        break missingId;
      }

      id = R.id.gifImageViewTopUp;
      GifImageView gifImageViewTopUp = rootView.findViewById(id);
      if (gifImageViewTopUp == null) {
        break missingId;
      }

      // The result is assigned to HorizontalListView, so the view under this ID must be that class
      // or a subclass to avoid a ClassCastException.
      id = R.id.horizontalListView;
      HorizontalListView horizontalListView = rootView.findViewById(id);
      if (horizontalListView == null) {
        break missingId;
      }

      id = R.id.imageButtonBack;
      ImageButton imageButtonBack = rootView.findViewById(id);
      if (imageButtonBack == null) {
        break missingId;
      }

      id = R.id.imageButtonBulletMsg;
      ImageButton imageButtonBulletMsg = rootView.findViewById(id);
      if (imageButtonBulletMsg == null) {
        break missingId;
      }

      id = R.id.imageButtonChat;
      ImageButton imageButtonChat = rootView.findViewById(id);
      if (imageButtonChat == null) {
        break missingId;
      }

      id = R.id.imageButtonGift;
      ImageButton imageButtonGift = rootView.findViewById(id);
      if (imageButtonGift == null) {
        break missingId;
      }

      id = R.id.imageButtonPictureInPicture;
      ImageButton imageButtonPictureInPicture = rootView.findViewById(id);
      if (imageButtonPictureInPicture == null) {
        break missingId;
      }

      id = R.id.imageButtonPrivateMessage;
      ImageButton imageButtonPrivateMessage = rootView.findViewById(id);
      if (imageButtonPrivateMessage == null) {
        break missingId;
      }

      id = R.id.imageButtonShare;
      ImageButton imageButtonShare = rootView.findViewById(id);
      if (imageButtonShare == null) {
        break missingId;
      }

      id = R.id.imageSticker;
      ImageButton imageSticker = rootView.findViewById(id);
      if (imageSticker == null) {
        break missingId;
      }

      id = R.id.imageViewFollow;
      ImageView imageViewFollow = rootView.findViewById(id);
      if (imageViewFollow == null) {
        break missingId;
      }

      id = R.id.imageViewGift;
      ImageView imageViewGift = rootView.findViewById(id);
      if (imageViewGift == null) {
        break missingId;
      }

      id = R.id.imageViewLivePlaceholder;
      ImageView imageViewLivePlaceholder = rootView.findViewById(id);
      if (imageViewLivePlaceholder == null) {
        break missingId;
      }

      id = R.id.imageViewShop;
      ImageView imageViewShop = rootView.findViewById(id);
      if (imageViewShop == null) {
        break missingId;
      }

      id = R.id.imageViewTopFans;
      ImageView imageViewTopFans = rootView.findViewById(id);
      if (imageViewTopFans == null) {
        break missingId;
      }

      id = R.id.imageViewTopFansClose;
      ImageView imageViewTopFansClose = rootView.findViewById(id);
      if (imageViewTopFansClose == null) {
        break missingId;
      }

      id = R.id.imageViewTotalGems;
      ImageView imageViewTotalGems = rootView.findViewById(id);
      if (imageViewTotalGems == null) {
        break missingId;
      }

      id = R.id.imageViewUnFollow;
      ImageView imageViewUnFollow = rootView.findViewById(id);
      if (imageViewUnFollow == null) {
        break missingId;
      }

      id = R.id.imageViewVIPAvatar;
      ImageView imageViewVIPAvatar = rootView.findViewById(id);
      if (imageViewVIPAvatar == null) {
        break missingId;
      }

      id = R.id.imgTreasure;
      ImageView imgTreasure = rootView.findViewById(id);
      if (imgTreasure == null) {
        break missingId;
      }

      // The resource name is layout_left, while the local variable and field are called
      // layoutLeft.
      id = R.id.layout_left;
      LinearLayout layoutLeft = rootView.findViewById(id);
      if (layoutLeft == null) {
        break missingId;
      }

      id = R.id.linearLayoutBulletContainer;
      LinearLayout linearLayoutBulletContainer = rootView.findViewById(id);
      if (linearLayoutBulletContainer == null) {
        break missingId;
      }

      id = R.id.linearLayoutBulletContainer1;
      LinearLayout linearLayoutBulletContainer1 = rootView.findViewById(id);
      if (linearLayoutBulletContainer1 == null) {
        break missingId;
      }

      id = R.id.linearLayoutCoinsContainer;
      LinearLayout linearLayoutCoinsContainer = rootView.findViewById(id);
      if (linearLayoutCoinsContainer == null) {
        break missingId;
      }

      id = R.id.linearLayoutGiftContainer;
      LinearLayout linearLayoutGiftContainer = rootView.findViewById(id);
      if (linearLayoutGiftContainer == null) {
        break missingId;
      }

      id = R.id.linearLayoutGroupCall;
      LinearLayout linearLayoutGroupCall = rootView.findViewById(id);
      if (linearLayoutGroupCall == null) {
        break missingId;
      }

      id = R.id.linearLayoutMainBox;
      LinearLayout linearLayoutMainBox = rootView.findViewById(id);
      if (linearLayoutMainBox == null) {
        break missingId;
      }

      id = R.id.linearLayoutMessageBox;
      LinearLayout linearLayoutMessageBox = rootView.findViewById(id);
      if (linearLayoutMessageBox == null) {
        break missingId;
      }

      id = R.id.linearLayoutOnlineUsers;
      LinearLayout linearLayoutOnlineUsers = rootView.findViewById(id);
      if (linearLayoutOnlineUsers == null) {
        break missingId;
      }

      id = R.id.linearLayoutTopFans;
      LinearLayout linearLayoutTopFans = rootView.findViewById(id);
      if (linearLayoutTopFans == null) {
        break missingId;
      }

      // The ID live_cut_picture is looked up as an ImageButton; a LinearLayout under this ID would
      // fail the type check.
      id = R.id.live_cut_picture;
      ImageButton liveCutPicture = rootView.findViewById(id);
      if (liveCutPicture == null) {
        break missingId;
      }

      id = R.id.live_sidou;
      LinearLayout liveSidou = rootView.findViewById(id);
      if (liveSidou == null) {
        break missingId;
      }

      // marquee1_container is looked up before marquee_container, so if both are missing the error
      // names marquee1_container.
      id = R.id.marquee1_container;
      LinearLayout marquee1Container = rootView.findViewById(id);
      if (marquee1Container == null) {
        break missingId;
      }

      id = R.id.marquee_container;
      LinearLayout marqueeContainer = rootView.findViewById(id);
      if (marqueeContainer == null) {
        break missingId;
      }

      id = R.id.recyclerViewMessages;
      RecyclerView recyclerViewMessages = rootView.findViewById(id);
      if (recyclerViewMessages == null) {
        break missingId;
      }

      id = R.id.relativeLayoutVIPComing;
      RelativeLayout relativeLayoutVIPComing = rootView.findViewById(id);
      if (relativeLayoutVIPComing == null) {
        break missingId;
      }

      id = R.id.rl_live_chums_message;
      RelativeLayout rlLiveChumsMessage = rootView.findViewById(id);
      if (rlLiveChumsMessage == null) {
        break missingId;
      }

      id = R.id.rl_look_live;
      RelativeLayout rlLookLive = rootView.findViewById(id);
      if (rlLookLive == null) {
        break missingId;
      }

      // Looks up the child with ID root. This is unrelated to the rootView parameter, and it must
      // be a RelativeLayout.
      id = R.id.root;
      RelativeLayout root = rootView.findViewById(id);
      if (root == null) {
        break missingId;
      }

      id = R.id.textViewFollowers;
      TextView textViewFollowers = rootView.findViewById(id);
      if (textViewFollowers == null) {
        break missingId;
      }

      id = R.id.textViewFollowing;
      TextView textViewFollowing = rootView.findViewById(id);
      if (textViewFollowing == null) {
        break missingId;
      }

      id = R.id.textViewTopFanName;
      TextView textViewTopFanName = rootView.findViewById(id);
      if (textViewTopFanName == null) {
        break missingId;
      }

      id = R.id.textViewTotalGems;
      TextView textViewTotalGems = rootView.findViewById(id);
      if (textViewTotalGems == null) {
        break missingId;
      }

      id = R.id.textViewTotalOnlineUsers;
      TextView textViewTotalOnlineUsers = rootView.findViewById(id);
      if (textViewTotalOnlineUsers == null) {
        break missingId;
      }

      id = R.id.textViewUserLevel;
      TextView textViewUserLevel = rootView.findViewById(id);
      if (textViewUserLevel == null) {
        break missingId;
      }

      id = R.id.textViewUserName;
      TextView textViewUserName = rootView.findViewById(id);
      if (textViewUserName == null) {
        break missingId;
      }

      id = R.id.tv_live_count_down;
      TextView tvLiveCountDown = rootView.findViewById(id);
      if (tvLiveCountDown == null) {
        break missingId;
      }

      id = R.id.txtQuestReward;
      TextView txtQuestReward = rootView.findViewById(id);
      if (txtQuestReward == null) {
        break missingId;
      }

      id = R.id.txt_viewer_quest_progress;
      TextView txtViewerQuestProgress = rootView.findViewById(id);
      if (txtViewerQuestProgress == null) {
        break missingId;
      }

      // The last of the 75 lookups; passing it means every required view was found.
      id = R.id.viewer_quest_progress;
      ProgressBar viewerQuestProgress = rootView.findViewById(id);
      if (viewerQuestProgress == null) {
        break missingId;
      }

      // The cast runs only after all lookups succeed, so a missing ID is reported before a wrong
      // outer view type. If rootView is not a CoordinatorLayout, this throws ClassCastException
      // instead.
      return new LayoutGoWatchBinding((CoordinatorLayout) rootView, buttonSend, checkBoxBullet,
          circleImageViewTopFanAvatar, circleImageViewUserAvatar, circleImageViewVIPAvatar,
          cnstQuestTimer, constraintLayoutTopFans, editTextMessageBox, frameLayoutLive, gc1, gc2,
          gc3, gc4, gc5, gc6, gc7, gc8, gifImageViewTalking1, gifImageViewTalking2,
          gifImageViewTalking3, gifImageViewTalking4, gifImageViewTalking5, gifImageViewTalking6,
          gifImageViewTalking7, gifImageViewTalking8, gifImageViewTopUp, horizontalListView,
          imageButtonBack, imageButtonBulletMsg, imageButtonChat, imageButtonGift,
          imageButtonPictureInPicture, imageButtonPrivateMessage, imageButtonShare, imageSticker,
          imageViewFollow, imageViewGift, imageViewLivePlaceholder, imageViewShop, imageViewTopFans,
          imageViewTopFansClose, imageViewTotalGems, imageViewUnFollow, imageViewVIPAvatar,
          imgTreasure, layoutLeft, linearLayoutBulletContainer, linearLayoutBulletContainer1,
          linearLayoutCoinsContainer, linearLayoutGiftContainer, linearLayoutGroupCall,
          linearLayoutMainBox, linearLayoutMessageBox, linearLayoutOnlineUsers,
          linearLayoutTopFans, liveCutPicture, liveSidou, marquee1Container, marqueeContainer,
          recyclerViewMessages, relativeLayoutVIPComing, rlLiveChumsMessage, rlLookLive, root,
          textViewFollowers, textViewFollowing, textViewTopFanName, textViewTotalGems,
          textViewTotalOnlineUsers, textViewUserLevel, textViewUserName, tvLiveCountDown,
          txtQuestReward, txtViewerQuestProgress, viewerQuestProgress);
    }
    // Only reached through a break. getResourceName gives the full name in the form
    // package:type/entry. For example, a missing buttonSend reports
    // "com.valtevio.android:id/buttonSend".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here makes a layout that lacks a required view fail at bind time instead of at the
    // first use of a field. The message carries the resource name found above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
