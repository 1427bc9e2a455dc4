/*
 * Turns the layout resource layout_go_live into an object whose public final fields point at its
 * child views, so callers reach each view by field instead of by repeated id lookups. Control runs
 * from either inflate overload, which inflates the layout and hands the new view to bind. bind
 * looks up every required id in a fixed order and only then calls the private constructor, which
 * stores the views. If any id is absent, bind stops at the first one and throws a
 * NullPointerException naming it, so a returned binding never holds a null field. getRoot exposes
 * the CoordinatorLayout at the top of the hierarchy.
 */
package com.valtevio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
 * Holds one reference per looked-up view plus the root. Every field is final and assigned once in
 * the constructor, so an instance is fixed for its lifetime and stays tied to the one view tree it
 * was bound from.
 */
public final class LayoutGoLiveBinding implements ViewBinding {
  /**
   * The top view of the bound hierarchy, returned by getRoot. It is private while the child views
   * are public, so callers reach the root only through the ViewBinding method.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Like every public field here, this is marked NonNull because bind refuses to construct the
   * object unless the lookup for this id succeeded.
   */
  @NonNull
  public final Button buttonSend;

  @NonNull
  public final CheckBox checkBoxBullet;

  /**
   * CircleImageView is a third-party ImageView subclass, so code that treats this field as a plain
   * ImageView still compiles because the declared type extends it.
   */
  @NonNull
  public final CircleImageView circleImageViewUserAvatar;

  /**
   * This CircleImageView and the ImageView imageViewVIPAvatar below are different fields with
   * different ids and types, so updating one does not update the other.
   */
  @NonNull
  public final CircleImageView circleImageViewVIPAvatar;

  @NonNull
  public final ConstraintLayout constraintLayoutTopFans;

  @NonNull
  public final EditText editTextMessageBox;

  @NonNull
  public final FrameLayout frameLayoutLive;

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
   * GifImageView comes from the gif library imported above and extends ImageView, so the standard
   * ImageView setters work on this field.
   */
  @NonNull
  public final GifImageView gifImageViewGift;

  @NonNull
  public final GifImageView gifImageViewGift2;

  /**
   * The eight numbered talking views are separate fields, not an array. Code that handles all of
   * them must name each one, and adding a ninth means a new field, parameter, assignment and
   * lookup.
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
   * Typed with the project's own HorizontalListView class from the utilities package, so its
   * behaviour depends on that class and not on a platform widget.
   */
  @NonNull
  public final HorizontalListView horizontalListView;

  /**
   * Despite the name, this field is a HorizontalScrollView, not the HorizontalListView held in the
   * field above. The two are separate views with separate ids.
   */
  @NonNull
  public final HorizontalScrollView horizontalListViewSettings;

  @NonNull
  public final ImageButton imageButtonBack;

  @NonNull
  public final ImageButton imageButtonCameraLight;

  @NonNull
  public final ImageButton imageButtonCameraReverse;

  @NonNull
  public final ImageButton imageButtonChat;

  @NonNull
  public final ImageButton imageButtonFilter;

  /**
   * Declared as CircleImageView even though its name begins with imageButton, so
   * ImageButton-specific behaviour is not available through this reference.
   */
  @NonNull
  public final CircleImageView imageButtonMic;

  @NonNull
  public final ImageButton imageButtonPK;

  @NonNull
  public final ImageButton imageButtonSelectFilter;

  @NonNull
  public final ImageButton imageButtonSelectSticker;

  @NonNull
  public final ImageButton imageButtonShare;

  /**
   * Bound from the id image_own_message. Snake_case ids in the layout map to camelCase field
   * names, as with iv_call_show, layout_left, live_sidou, the marquee containers and
   * rl_live_chums_message.
   */
  @NonNull
  public final ImageButton imageOwnMessage;

  @NonNull
  public final ImageButton imageSticker;

  @NonNull
  public final ImageView imageViewAudio;

  @NonNull
  public final ImageView imageViewFollow;

  @NonNull
  public final ImageView imageViewGift;

  @NonNull
  public final ImageView imageViewSponsor;

  @NonNull
  public final ImageView imageViewTopFans;

  @NonNull
  public final ImageView imageViewTopFansClose;

  @NonNull
  public final ImageView imageViewTotalGems;

  @NonNull
  public final ImageView imageViewVIPAvatar;

  @NonNull
  public final ImageView ivCallShow;

  /**
   * layoutLeft and the other container fields are LinearLayouts. These ViewGroups let children be
   * added or removed at run time through the reference, without another lookup.
   */
  @NonNull
  public final LinearLayout layoutLeft;

  @NonNull
  public final LinearLayout linearLayoutBeautify;

  @NonNull
  public final LinearLayout linearLayoutBulletContainer;

  /**
   * A separate view from linearLayoutBulletContainer, bound from its own id. Both must exist in
   * the layout for bind to succeed.
   */
  @NonNull
  public final LinearLayout linearLayoutBulletContainer1;

  @NonNull
  public final LinearLayout linearLayoutGiftContainer;

  @NonNull
  public final LinearLayout linearLayoutMainBox;

  @NonNull
  public final LinearLayout linearLayoutMessageBox;

  @NonNull
  public final LinearLayout linearLayoutTopFans;

  @NonNull
  public final LinearLayout liveSidou;

  /**
   * marquee1Container and marqueeContainer come from the ids marquee1_container and
   * marquee_container, following the same naming pattern as the other snake_case ids.
   */
  @NonNull
  public final LinearLayout marquee1Container;

  @NonNull
  public final LinearLayout marqueeContainer;

  @NonNull
  public final RecyclerView recyclerViewMessages;

  @NonNull
  public final RelativeLayout relativeLayoutVIPComing;

  @NonNull
  public final RelativeLayout rlLiveChumsMessage;

  /**
   * A RelativeLayout found by the id root inside the hierarchy. It is distinct from rootView, the
   * CoordinatorLayout that getRoot returns.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView textTimer;

  @NonNull
  public final TextView textViewFollowers;

  @NonNull
  public final TextView textViewFollowing;

  @NonNull
  public final TextView textViewTotalGems;

  @NonNull
  public final TextView textViewTotalOnlineUsers;

  @NonNull
  public final TextView textViewUserLevel;

  @NonNull
  public final TextView textViewUserName;

  /**
   * This field is a LinearLayout, while textTimer above is a TextView. They are bound from the ids
   * timer and textTimer, and both are required.
   */
  @NonNull
  public final LinearLayout timer;

  /**
   * Private, so instances come only from bind, which passes a non-null view for every parameter.
   * The parameter order must match the argument list at the single call site in bind exactly,
   * because many adjacent parameters share a type and a swap would still compile.
   */
  private LayoutGoLiveBinding(@NonNull CoordinatorLayout rootView, @NonNull Button buttonSend,
      @NonNull CheckBox checkBoxBullet, @NonNull CircleImageView circleImageViewUserAvatar,
      @NonNull CircleImageView circleImageViewVIPAvatar,
      @NonNull ConstraintLayout constraintLayoutTopFans, @NonNull EditText editTextMessageBox,
      @NonNull FrameLayout frameLayoutLive, @NonNull CircleImageView gc1,
      @NonNull CircleImageView gc2, @NonNull CircleImageView gc3, @NonNull CircleImageView gc4,
      @NonNull CircleImageView gc5, @NonNull CircleImageView gc6, @NonNull CircleImageView gc7,
      @NonNull CircleImageView gc8, @NonNull GifImageView gifImageViewGift,
      @NonNull GifImageView gifImageViewGift2, @NonNull GifImageView gifImageViewTalking1,
      @NonNull GifImageView gifImageViewTalking2, @NonNull GifImageView gifImageViewTalking3,
      @NonNull GifImageView gifImageViewTalking4, @NonNull GifImageView gifImageViewTalking5,
      @NonNull GifImageView gifImageViewTalking6, @NonNull GifImageView gifImageViewTalking7,
      @NonNull GifImageView gifImageViewTalking8, @NonNull HorizontalListView horizontalListView,
      @NonNull HorizontalScrollView horizontalListViewSettings,
      @NonNull ImageButton imageButtonBack, @NonNull ImageButton imageButtonCameraLight,
      @NonNull ImageButton imageButtonCameraReverse, @NonNull ImageButton imageButtonChat,
      @NonNull ImageButton imageButtonFilter, @NonNull CircleImageView imageButtonMic,
      @NonNull ImageButton imageButtonPK, @NonNull ImageButton imageButtonSelectFilter,
      @NonNull ImageButton imageButtonSelectSticker, @NonNull ImageButton imageButtonShare,
      @NonNull ImageButton imageOwnMessage, @NonNull ImageButton imageSticker,
      @NonNull ImageView imageViewAudio, @NonNull ImageView imageViewFollow,
      @NonNull ImageView imageViewGift, @NonNull ImageView imageViewSponsor,
      @NonNull ImageView imageViewTopFans, @NonNull ImageView imageViewTopFansClose,
      @NonNull ImageView imageViewTotalGems, @NonNull ImageView imageViewVIPAvatar,
      @NonNull ImageView ivCallShow, @NonNull LinearLayout layoutLeft,
      @NonNull LinearLayout linearLayoutBeautify,
      @NonNull LinearLayout linearLayoutBulletContainer,
      @NonNull LinearLayout linearLayoutBulletContainer1,
      @NonNull LinearLayout linearLayoutGiftContainer,
      @NonNull LinearLayout linearLayoutMainBox,
      @NonNull LinearLayout linearLayoutMessageBox,
      @NonNull LinearLayout linearLayoutTopFans, @NonNull LinearLayout liveSidou,
      @NonNull LinearLayout marquee1Container, @NonNull LinearLayout marqueeContainer,
      @NonNull RecyclerView recyclerViewMessages,
      @NonNull RelativeLayout relativeLayoutVIPComing,
      @NonNull RelativeLayout rlLiveChumsMessage, @NonNull RelativeLayout root,
      @NonNull TextView textTimer, @NonNull TextView textViewFollowers,
      @NonNull TextView textViewFollowing, @NonNull TextView textViewTotalGems,
      @NonNull TextView textViewTotalOnlineUsers, @NonNull TextView textViewUserLevel,
      @NonNull TextView textViewUserName, @NonNull LinearLayout timer) {
    // Each assignment copies one parameter into the field of the same name. No checking happens
    // here because bind has already checked every value.
    this.rootView = rootView;
    this.buttonSend = buttonSend;
    this.checkBoxBullet = checkBoxBullet;
    this.circleImageViewUserAvatar = circleImageViewUserAvatar;
    this.circleImageViewVIPAvatar = circleImageViewVIPAvatar;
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
    this.gifImageViewGift = gifImageViewGift;
    this.gifImageViewGift2 = gifImageViewGift2;
    this.gifImageViewTalking1 = gifImageViewTalking1;
    this.gifImageViewTalking2 = gifImageViewTalking2;
    this.gifImageViewTalking3 = gifImageViewTalking3;
    this.gifImageViewTalking4 = gifImageViewTalking4;
    this.gifImageViewTalking5 = gifImageViewTalking5;
    this.gifImageViewTalking6 = gifImageViewTalking6;
    this.gifImageViewTalking7 = gifImageViewTalking7;
    this.gifImageViewTalking8 = gifImageViewTalking8;
    this.horizontalListView = horizontalListView;
    this.horizontalListViewSettings = horizontalListViewSettings;
    this.imageButtonBack = imageButtonBack;
    this.imageButtonCameraLight = imageButtonCameraLight;
    this.imageButtonCameraReverse = imageButtonCameraReverse;
    this.imageButtonChat = imageButtonChat;
    this.imageButtonFilter = imageButtonFilter;
    this.imageButtonMic = imageButtonMic;
    this.imageButtonPK = imageButtonPK;
    this.imageButtonSelectFilter = imageButtonSelectFilter;
    this.imageButtonSelectSticker = imageButtonSelectSticker;
    this.imageButtonShare = imageButtonShare;
    this.imageOwnMessage = imageOwnMessage;
    this.imageSticker = imageSticker;
    this.imageViewAudio = imageViewAudio;
    this.imageViewFollow = imageViewFollow;
    this.imageViewGift = imageViewGift;
    this.imageViewSponsor = imageViewSponsor;
    this.imageViewTopFans = imageViewTopFans;
    this.imageViewTopFansClose = imageViewTopFansClose;
    this.imageViewTotalGems = imageViewTotalGems;
    this.imageViewVIPAvatar = imageViewVIPAvatar;
    this.ivCallShow = ivCallShow;
    this.layoutLeft = layoutLeft;
    this.linearLayoutBeautify = linearLayoutBeautify;
    this.linearLayoutBulletContainer = linearLayoutBulletContainer;
    this.linearLayoutBulletContainer1 = linearLayoutBulletContainer1;
    this.linearLayoutGiftContainer = linearLayoutGiftContainer;
    this.linearLayoutMainBox = linearLayoutMainBox;
    this.linearLayoutMessageBox = linearLayoutMessageBox;
    this.linearLayoutTopFans = linearLayoutTopFans;
    this.liveSidou = liveSidou;
    this.marquee1Container = marquee1Container;
    this.marqueeContainer = marqueeContainer;
    this.recyclerViewMessages = recyclerViewMessages;
    this.relativeLayoutVIPComing = relativeLayoutVIPComing;
    this.rlLiveChumsMessage = rlLiveChumsMessage;
    this.root = root;
    this.textTimer = textTimer;
    this.textViewFollowers = textViewFollowers;
    this.textViewFollowing = textViewFollowing;
    this.textViewTotalGems = textViewTotalGems;
    this.textViewTotalOnlineUsers = textViewTotalOnlineUsers;
    this.textViewUserLevel = textViewUserLevel;
    this.textViewUserName = textViewUserName;
    this.timer = timer;
  }

  /**
   * Satisfies ViewBinding with a covariant return type, so callers get the CoordinatorLayout
   * without casting, for example to pass to setContentView.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the same reference on every call; the binding does not re-inflate or re-search the
    // tree.
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. With a null parent, LayoutInflater cannot build
   * layout parameters from the root element's layout attributes, so the returned root has none
   * until a caller adds it to a container.
   */
  @NonNull
  public static LayoutGoLiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the three-argument overload, so the attach step and bind run the same way on
    // both paths.
    return inflate(inflater, null, false);
  }

  /**
   * When a parent is given, it supplies layout parameters for the inflated root even when
   * attachToParent is false.
   */
  @NonNull
  public static LayoutGoLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachment. LayoutInflater returns the parent instead of the
    // inflated view when it attaches, and bind needs the inflated root itself, so attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.layout_go_live, parent, false);
    // Callers must pass a non-null parent whenever attachToParent is true, because the addView
    // call dereferences it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind searches the same view that may just have been added to the parent, so the binding
    // refers to live views in the parent's tree.
    return bind(root);
  }

  @NonNull
  public static LayoutGoLiveBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // A labelled block lets every failed lookup jump straight to the error code after it, while
    // success leaves through the return inside. The throw is therefore reached only after a break.
    missingId: {
      // id is set before each lookup so that, after a break, it still holds the one that failed.
      // For example, if buttonSend and checkBoxBullet are found but circleImageViewUserAvatar is
      // not, id equals R.id.circleImageViewUserAvatar when the throw runs.
      id = R.id.buttonSend;
      // findViewById is generic in its return type, so the assignment casts the found view. A view
      // with this id but of another class makes the cast fail with ClassCastException instead of
      // reaching the missing-id path.
      Button buttonSend = rootView.findViewById(id);
      if (buttonSend == null) {
        break missingId;
      }

      id = R.id.checkBoxBullet;
      CheckBox checkBoxBullet = rootView.findViewById(id);
      if (checkBoxBullet == null) {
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

      id = R.id.gifImageViewGift;
      GifImageView gifImageViewGift = rootView.findViewById(id);
      if (gifImageViewGift == null) {
        break missingId;
      }

      id = R.id.gifImageViewGift2;
      GifImageView gifImageViewGift2 = rootView.findViewById(id);
      if (gifImageViewGift2 == null) {
        break missingId;
      }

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

      id = R.id.horizontalListView;
      HorizontalListView horizontalListView = rootView.findViewById(id);
      if (horizontalListView == null) {
        break missingId;
      }

      id = R.id.horizontalListViewSettings;
      HorizontalScrollView horizontalListViewSettings = rootView.findViewById(id);
      if (horizontalListViewSettings == null) {
        break missingId;
      }

      id = R.id.imageButtonBack;
      ImageButton imageButtonBack = rootView.findViewById(id);
      if (imageButtonBack == null) {
        break missingId;
      }

      id = R.id.imageButtonCameraLight;
      ImageButton imageButtonCameraLight = rootView.findViewById(id);
      if (imageButtonCameraLight == null) {
        break missingId;
      }

      id = R.id.imageButtonCameraReverse;
      ImageButton imageButtonCameraReverse = rootView.findViewById(id);
      if (imageButtonCameraReverse == null) {
        break missingId;
      }

      id = R.id.imageButtonChat;
      ImageButton imageButtonChat = rootView.findViewById(id);
      if (imageButtonChat == null) {
        break missingId;
      }

      id = R.id.imageButtonFilter;
      ImageButton imageButtonFilter = rootView.findViewById(id);
      if (imageButtonFilter == null) {
        break missingId;
      }

      // Looked up as a CircleImageView to match the field type, so the layout's view with this id
      // must be that class or a subclass for the cast to hold.
      id = R.id.imageButtonMic;
      CircleImageView imageButtonMic = rootView.findViewById(id);
      if (imageButtonMic == null) {
        break missingId;
      }

      id = R.id.imageButtonPK;
      ImageButton imageButtonPK = rootView.findViewById(id);
      if (imageButtonPK == null) {
        break missingId;
      }

      id = R.id.imageButtonSelectFilter;
      ImageButton imageButtonSelectFilter = rootView.findViewById(id);
      if (imageButtonSelectFilter == null) {
        break missingId;
      }

      id = R.id.imageButtonSelectSticker;
      ImageButton imageButtonSelectSticker = rootView.findViewById(id);
      if (imageButtonSelectSticker == null) {
        break missingId;
      }

      id = R.id.imageButtonShare;
      ImageButton imageButtonShare = rootView.findViewById(id);
      if (imageButtonShare == null) {
        break missingId;
      }

      // The resource id uses snake_case while the local and field use camelCase. Renaming the id
      // in the layout changes R.id.image_own_message, and the change must be mirrored here.
      id = R.id.image_own_message;
      ImageButton imageOwnMessage = rootView.findViewById(id);
      if (imageOwnMessage == null) {
        break missingId;
      }

      id = R.id.imageSticker;
      ImageButton imageSticker = rootView.findViewById(id);
      if (imageSticker == null) {
        break missingId;
      }

      id = R.id.imageViewAudio;
      ImageView imageViewAudio = rootView.findViewById(id);
      if (imageViewAudio == null) {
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

      id = R.id.imageViewSponsor;
      ImageView imageViewSponsor = rootView.findViewById(id);
      if (imageViewSponsor == null) {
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

      id = R.id.imageViewVIPAvatar;
      ImageView imageViewVIPAvatar = rootView.findViewById(id);
      if (imageViewVIPAvatar == null) {
        break missingId;
      }

      id = R.id.iv_call_show;
      ImageView ivCallShow = rootView.findViewById(id);
      if (ivCallShow == null) {
        break missingId;
      }

      id = R.id.layout_left;
      LinearLayout layoutLeft = rootView.findViewById(id);
      if (layoutLeft == null) {
        break missingId;
      }

      id = R.id.linearLayoutBeautify;
      LinearLayout linearLayoutBeautify = rootView.findViewById(id);
      if (linearLayoutBeautify == null) {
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

      id = R.id.linearLayoutGiftContainer;
      LinearLayout linearLayoutGiftContainer = rootView.findViewById(id);
      if (linearLayoutGiftContainer == null) {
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

      id = R.id.linearLayoutTopFans;
      LinearLayout linearLayoutTopFans = rootView.findViewById(id);
      if (linearLayoutTopFans == null) {
        break missingId;
      }

      id = R.id.live_sidou;
      LinearLayout liveSidou = rootView.findViewById(id);
      if (liveSidou == null) {
        break missingId;
      }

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

      // Searches for the id root. Because findViewById checks the starting view first, a match on
      // rootView itself would also be returned here.
      id = R.id.root;
      RelativeLayout root = rootView.findViewById(id);
      if (root == null) {
        break missingId;
      }

      id = R.id.textTimer;
      TextView textTimer = rootView.findViewById(id);
      if (textTimer == null) {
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

      // Last lookup in the chain. Checks run in this fixed order, so when several ids are missing,
      // only the first one in this order is reported.
      id = R.id.timer;
      LinearLayout timer = rootView.findViewById(id);
      if (timer == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast of rootView to CoordinatorLayout runs
      // last, so a root of another type passes every lookup and then fails with ClassCastException
      // instead of the missing-view message.
      return new LayoutGoLiveBinding((CoordinatorLayout) rootView, buttonSend, checkBoxBullet,
          circleImageViewUserAvatar, circleImageViewVIPAvatar, constraintLayoutTopFans,
          editTextMessageBox, frameLayoutLive, gc1, gc2, gc3, gc4, gc5, gc6, gc7, gc8,
          gifImageViewGift, gifImageViewGift2, gifImageViewTalking1, gifImageViewTalking2,
          gifImageViewTalking3, gifImageViewTalking4, gifImageViewTalking5, gifImageViewTalking6,
          gifImageViewTalking7, gifImageViewTalking8, horizontalListView, horizontalListViewSettings,
          imageButtonBack, imageButtonCameraLight, imageButtonCameraReverse, imageButtonChat,
          imageButtonFilter, imageButtonMic, imageButtonPK, imageButtonSelectFilter,
          imageButtonSelectSticker, imageButtonShare, imageOwnMessage, imageSticker, imageViewAudio,
          imageViewFollow, imageViewGift, imageViewSponsor, imageViewTopFans, imageViewTopFansClose,
          imageViewTotalGems, imageViewVIPAvatar, ivCallShow, layoutLeft, linearLayoutBeautify,
          linearLayoutBulletContainer, linearLayoutBulletContainer1, linearLayoutGiftContainer,
          linearLayoutMainBox, linearLayoutMessageBox, linearLayoutTopFans, liveSidou,
          marquee1Container, marqueeContainer, recyclerViewMessages, relativeLayoutVIPComing,
          rlLiveChumsMessage, root, textTimer, textViewFollowers, textViewFollowing,
          textViewTotalGems, textViewTotalOnlineUsers, textViewUserLevel, textViewUserName, timer);
    }
    // Converts the numeric id into its resource name of the form package:id/entry, for example
    // ending in id/timer if only the last lookup failed. The message then names the view instead
    // of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception leaves bind and also both inflate overloads, which do not catch it. When
    // inflate attached the view, that view stays in the parent even though no binding was
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
