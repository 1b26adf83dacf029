/*
 * Binds layout activity_badges: a profile image of the app's RoundedImageView class, a child
 * LinearLayout, a RecyclerView and three TextViews. inflate creates the tree and passes the root
 * to bind. bind searches the six ids in order and builds the binding only when each is found;
 * otherwise it throws a NullPointerException for the first absent id. The root itself must be a
 * LinearLayout.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;
import com.syvivik.util.RoundedImageView;

public final class ActivityBadgesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * RoundedImageView is the class from com.syvivik.util. The view with id iv_profile must be
   * that class or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RoundedImageView ivProfile;

  /**
   * Found among the root's descendants, never the root itself, so llRoot and rootView are
   * different objects even though both are LinearLayouts.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final RecyclerView rvBadges;

  @NonNull
  public final TextView tvBadgeSet;

  @NonNull
  public final TextView tvNoDataFound;

  @NonNull
  public final TextView tvUserName;

  private ActivityBadgesBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView ivProfile, @NonNull LinearLayout llRoot,
      @NonNull RecyclerView rvBadges, @NonNull TextView tvBadgeSet,
      @NonNull TextView tvNoDataFound, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.ivProfile = ivProfile;
    this.llRoot = llRoot;
    this.rvBadges = rvBadges;
    this.tvBadgeSet = tvBadgeSet;
    this.tvNoDataFound = tvNoDataFound;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBadgesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBadgesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches on its own. The parent, if any, only supplies layout params to the
    // new root.
    View root = inflater.inflate(R.layout.activity_badges, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBadgesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A match under iv_profile whose class is not RoundedImageView throws ClassCastException at
      // this assignment rather than returning null, so it bypasses the missing-view message.
      id = R.id.iv_profile;
      RoundedImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.ll_root;
      LinearLayout llRoot = ViewBindings.findChildViewById(rootView, id);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.rv_badges;
      RecyclerView rvBadges = ViewBindings.findChildViewById(rootView, id);
      if (rvBadges == null) {
        break missingId;
      }

      id = R.id.tv_badge_set;
      TextView tvBadgeSet = ViewBindings.findChildViewById(rootView, id);
      if (tvBadgeSet == null) {
        break missingId;
      }

      id = R.id.tv_no_data_found;
      TextView tvNoDataFound = ViewBindings.findChildViewById(rootView, id);
      if (tvNoDataFound == null) {
        break missingId;
      }

      // tv_user_name is checked last, so a layout missing it still runs all five earlier lookups
      // before failing.
      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // The root cast happens only after all six lookups succeed, and it throws ClassCastException
      // if the root is not a LinearLayout.
      return new ActivityBadgesBinding((LinearLayout) rootView, ivProfile, llRoot, rvBadges,
          tvBadgeSet, tvNoDataFound, tvUserName);
    }
    // id still holds the failed lookup here, and getResourceName expands it into its
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
