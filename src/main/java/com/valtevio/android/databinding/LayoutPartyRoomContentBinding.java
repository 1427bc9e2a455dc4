/*
 * Binds thirty-three named child views of the party-room content layout to typed final fields, so
 * callers reach them without doing their own lookups. The layout is either inflated through one of
 * the two inflate methods, which both end in bind, or an existing hierarchy is passed to bind
 * directly. bind looks up every id in a fixed order and builds an instance only when all lookups
 * succeed. If any view is missing, it throws instead of returning a partial binding. A built
 * instance only holds view references and does no further work.
 */
package com.valtevio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtevio.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

import pl.droidsonroids.gif.GifImageView;

/**
 * The constructor is private, so instances come only from bind. Every public field therefore
 * refers to a view that was found under the root when bind ran.
 */
public final class LayoutPartyRoomContentBinding implements ViewBinding {
  /**
   * This is the same object that bind received, cast to LinearLayout. Binding a root of any other
   * type fails in bind with a ClassCastException before an instance exists.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The five host views come from ids circle_image_host, host_avatar, host_name, host_talking and
   * host_topic. They are looked up first in bind, so a missing host view is reported before any
   * member slot is checked.
   */
  @NonNull
  public final CircleImageView circleImageHost;

  @NonNull
  public final LinearLayout hostAvatar;

  @NonNull
  public final TextView hostName;

  @NonNull
  public final GifImageView hostTalking;

  @NonNull
  public final TextView hostTopic;

  @NonNull
  public final LinearLayout linearPartyRoomMain;

  @NonNull
  public final LinearLayout linearPrMembers;

  @NonNull
  public final LinearLayout partyHostLinearMember1;

  @NonNull
  public final LinearLayout partyHostLinearMember2;

  /**
   * pr1 to pr8 are filled from ids pr_1 to pr_8. The matching number ties each one to
   * prMemberNameN and prTalkingN, which are bound from pr_member_name_N and pr_talking_N. For
   * example, slot 3 is pr_3, pr_member_name_3 and pr_talking_3.
   */
  @NonNull
  public final CircleImageView pr1;

  @NonNull
  public final CircleImageView pr2;

  @NonNull
  public final CircleImageView pr3;

  @NonNull
  public final CircleImageView pr4;

  @NonNull
  public final CircleImageView pr5;

  @NonNull
  public final CircleImageView pr6;

  @NonNull
  public final CircleImageView pr7;

  @NonNull
  public final CircleImageView pr8;

  @NonNull
  public final TextView prMemberName1;

  @NonNull
  public final TextView prMemberName2;

  @NonNull
  public final TextView prMemberName3;

  @NonNull
  public final TextView prMemberName4;

  @NonNull
  public final TextView prMemberName5;

  @NonNull
  public final TextView prMemberName6;

  @NonNull
  public final TextView prMemberName7;

  @NonNull
  public final TextView prMemberName8;

  /**
   * The field type is GifImageView, so the view with id pr_talking_N must be that class or a
   * subclass. Otherwise the implicit cast at its assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final GifImageView prTalking1;

  @NonNull
  public final GifImageView prTalking2;

  @NonNull
  public final GifImageView prTalking3;

  @NonNull
  public final GifImageView prTalking4;

  @NonNull
  public final GifImageView prTalking5;

  @NonNull
  public final GifImageView prTalking6;

  @NonNull
  public final GifImageView prTalking7;

  @NonNull
  public final GifImageView prTalking8;

  private LayoutPartyRoomContentBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView circleImageHost, @NonNull LinearLayout hostAvatar,
      @NonNull TextView hostName, @NonNull GifImageView hostTalking, @NonNull TextView hostTopic,
      @NonNull LinearLayout linearPartyRoomMain, @NonNull LinearLayout linearPrMembers,
      @NonNull LinearLayout partyHostLinearMember1,
      @NonNull LinearLayout partyHostLinearMember2, @NonNull CircleImageView pr1,
      @NonNull CircleImageView pr2, @NonNull CircleImageView pr3, @NonNull CircleImageView pr4,
      @NonNull CircleImageView pr5, @NonNull CircleImageView pr6, @NonNull CircleImageView pr7,
      @NonNull CircleImageView pr8, @NonNull TextView prMemberName1,
      @NonNull TextView prMemberName2, @NonNull TextView prMemberName3,
      @NonNull TextView prMemberName4, @NonNull TextView prMemberName5,
      @NonNull TextView prMemberName6, @NonNull TextView prMemberName7,
      @NonNull TextView prMemberName8, @NonNull GifImageView prTalking1,
      @NonNull GifImageView prTalking2, @NonNull GifImageView prTalking3,
      @NonNull GifImageView prTalking4, @NonNull GifImageView prTalking5,
      @NonNull GifImageView prTalking6, @NonNull GifImageView prTalking7,
      @NonNull GifImageView prTalking8) {
    // No null checks are made here, because bind has already rejected every null lookup before
    // calling this constructor.
    this.rootView = rootView;
    this.circleImageHost = circleImageHost;
    this.hostAvatar = hostAvatar;
    this.hostName = hostName;
    this.hostTalking = hostTalking;
    this.hostTopic = hostTopic;
    this.linearPartyRoomMain = linearPartyRoomMain;
    this.linearPrMembers = linearPrMembers;
    this.partyHostLinearMember1 = partyHostLinearMember1;
    this.partyHostLinearMember2 = partyHostLinearMember2;
    this.pr1 = pr1;
    this.pr2 = pr2;
    this.pr3 = pr3;
    this.pr4 = pr4;
    this.pr5 = pr5;
    this.pr6 = pr6;
    this.pr7 = pr7;
    this.pr8 = pr8;
    this.prMemberName1 = prMemberName1;
    this.prMemberName2 = prMemberName2;
    this.prMemberName3 = prMemberName3;
    this.prMemberName4 = prMemberName4;
    this.prMemberName5 = prMemberName5;
    this.prMemberName6 = prMemberName6;
    this.prMemberName7 = prMemberName7;
    this.prMemberName8 = prMemberName8;
    this.prTalking1 = prTalking1;
    this.prTalking2 = prTalking2;
    this.prTalking3 = prTalking3;
    this.prTalking4 = prTalking4;
    this.prTalking5 = prTalking5;
    this.prTalking6 = prTalking6;
    this.prTalking7 = prTalking7;
    this.prTalking8 = prTalking8;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // For inflate(inflater), or for inflate with attachToParent false, this root has no parent
    // yet. The caller must add it somewhere, for example through setContentView or addView.
    return rootView;
  }

  @NonNull
  public static LayoutPartyRoomContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root's layout params are not resolved against any container, and
    // the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPartyRoomContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false lets LayoutInflater build layout params
    // suited to that parent. The decision to attach is left to the next step.
    View root = inflater.inflate(R.layout.layout_party_room_content, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView. If a view is missing, the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static LayoutPartyRoomContentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    // Lookups follow field order, and the block is left at the first null. If both host_name and
    // pr_5 are missing, only host_name is reported, and nothing after it is searched.
    missingId: {
      id = R.id.circle_image_host;
      CircleImageView circleImageHost = rootView.findViewById(id);
      if (circleImageHost == null) {
        break missingId;
      }

      id = R.id.host_avatar;
      LinearLayout hostAvatar = rootView.findViewById(id);
      if (hostAvatar == null) {
        break missingId;
      }

      id = R.id.host_name;
      TextView hostName = rootView.findViewById(id);
      if (hostName == null) {
        break missingId;
      }

      id = R.id.host_talking;
      GifImageView hostTalking = rootView.findViewById(id);
      if (hostTalking == null) {
        break missingId;
      }

      id = R.id.host_topic;
      TextView hostTopic = rootView.findViewById(id);
      if (hostTopic == null) {
        break missingId;
      }

      id = R.id.linear_party_room_main;
      LinearLayout linearPartyRoomMain = rootView.findViewById(id);
      if (linearPartyRoomMain == null) {
        break missingId;
      }

      id = R.id.linear_pr_members;
      LinearLayout linearPrMembers = rootView.findViewById(id);
      if (linearPrMembers == null) {
        break missingId;
      }

      id = R.id.party_host_linear_member1;
      LinearLayout partyHostLinearMember1 = rootView.findViewById(id);
      if (partyHostLinearMember1 == null) {
        break missingId;
      }

      id = R.id.party_host_linear_member2;
      LinearLayout partyHostLinearMember2 = rootView.findViewById(id);
      if (partyHostLinearMember2 == null) {
        break missingId;
      }

      id = R.id.pr_1;
      CircleImageView pr1 = rootView.findViewById(id);
      if (pr1 == null) {
        break missingId;
      }

      id = R.id.pr_2;
      CircleImageView pr2 = rootView.findViewById(id);
      if (pr2 == null) {
        break missingId;
      }

      id = R.id.pr_3;
      CircleImageView pr3 = rootView.findViewById(id);
      if (pr3 == null) {
        break missingId;
      }

      id = R.id.pr_4;
      CircleImageView pr4 = rootView.findViewById(id);
      if (pr4 == null) {
        break missingId;
      }

      id = R.id.pr_5;
      CircleImageView pr5 = rootView.findViewById(id);
      if (pr5 == null) {
        break missingId;
      }

      id = R.id.pr_6;
      CircleImageView pr6 = rootView.findViewById(id);
      if (pr6 == null) {
        break missingId;
      }

      id = R.id.pr_7;
      CircleImageView pr7 = rootView.findViewById(id);
      if (pr7 == null) {
        break missingId;
      }

      id = R.id.pr_8;
      CircleImageView pr8 = rootView.findViewById(id);
      if (pr8 == null) {
        break missingId;
      }

      id = R.id.pr_member_name_1;
      TextView prMemberName1 = rootView.findViewById(id);
      if (prMemberName1 == null) {
        break missingId;
      }

      id = R.id.pr_member_name_2;
      TextView prMemberName2 = rootView.findViewById(id);
      if (prMemberName2 == null) {
        break missingId;
      }

      id = R.id.pr_member_name_3;
      TextView prMemberName3 = rootView.findViewById(id);
      if (prMemberName3 == null) {
        break missingId;
      }

      id = R.id.pr_member_name_4;
      TextView prMemberName4 = rootView.findViewById(id);
      if (prMemberName4 == null) {
        break missingId;
      }

      id = R.id.pr_member_name_5;
      TextView prMemberName5 = rootView.findViewById(id);
      if (prMemberName5 == null) {
        break missingId;
      }

      id = R.id.pr_member_name_6;
      TextView prMemberName6 = rootView.findViewById(id);
      if (prMemberName6 == null) {
        break missingId;
      }

      id = R.id.pr_member_name_7;
      TextView prMemberName7 = rootView.findViewById(id);
      if (prMemberName7 == null) {
        break missingId;
      }

      id = R.id.pr_member_name_8;
      TextView prMemberName8 = rootView.findViewById(id);
      if (prMemberName8 == null) {
        break missingId;
      }

      id = R.id.pr_talking_1;
      GifImageView prTalking1 = rootView.findViewById(id);
      if (prTalking1 == null) {
        break missingId;
      }

      id = R.id.pr_talking_2;
      GifImageView prTalking2 = rootView.findViewById(id);
      if (prTalking2 == null) {
        break missingId;
      }

      id = R.id.pr_talking_3;
      GifImageView prTalking3 = rootView.findViewById(id);
      if (prTalking3 == null) {
        break missingId;
      }

      id = R.id.pr_talking_4;
      GifImageView prTalking4 = rootView.findViewById(id);
      if (prTalking4 == null) {
        break missingId;
      }

      id = R.id.pr_talking_5;
      GifImageView prTalking5 = rootView.findViewById(id);
      if (prTalking5 == null) {
        break missingId;
      }

      id = R.id.pr_talking_6;
      GifImageView prTalking6 = rootView.findViewById(id);
      if (prTalking6 == null) {
        break missingId;
      }

      id = R.id.pr_talking_7;
      GifImageView prTalking7 = rootView.findViewById(id);
      if (prTalking7 == null) {
        break missingId;
      }

      id = R.id.pr_talking_8;
      GifImageView prTalking8 = rootView.findViewById(id);
      if (prTalking8 == null) {
        break missingId;
      }

      // The cast applies only to the root. The child views pass through with the types they were
      // assigned above.
      return new LayoutPartyRoomContentBinding((LinearLayout) rootView, circleImageHost, hostAvatar,
          hostName, hostTalking, hostTopic, linearPartyRoomMain, linearPrMembers,
          partyHostLinearMember1, partyHostLinearMember2, pr1, pr2, pr3, pr4, pr5, pr6, pr7, pr8,
          prMemberName1, prMemberName2, prMemberName3, prMemberName4, prMemberName5, prMemberName6,
          prMemberName7, prMemberName8, prTalking1, prTalking2, prTalking3, prTalking4, prTalking5,
          prTalking6, prTalking7, prTalking8);
    }
    // Only reached after a break, so id names the first view that was not found. getResourceName
    // gives the package:type/entry form, e.g. com.valtevio.android:id/pr_member_name_3.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null, keeps the guarantee that every field of a built
    // binding is non-null. It also means a caller never sees a partially bound layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
