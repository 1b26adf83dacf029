/*
 * Binds the eleven named child views of the activity_leader_board layout to typed final fields
 * under a RelativeLayout root. Both inflate methods funnel into bind, which can also be given a
 * root inflated elsewhere. bind resolves the views one by one in a fixed order and builds the
 * binding only if all are found, otherwise throwing with the first missing id. Eight of these ids
 * have the same names as those ActivityLbuserDetailsBinding looks up, and each layout must contain
 * them for its own bind to succeed.
 */
package com.syvivik.databinding;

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
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;
import com.syvivik.util.RoundedImageView;

public final class ActivityLeaderBoardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button changePeriod;

  @NonNull
  public final TextView error;

  @NonNull
  public final LinearLayout lbHeader;

  @NonNull
  public final TextView lbName;

  @NonNull
  public final LinearLayout rank;

  @NonNull
  public final TextView rankNum;

  @NonNull
  public final TextView rankNumSuf;

  @NonNull
  public final TextView scoreNum;

  @NonNull
  public final RoundedImageView userImg;

  @NonNull
  public final RecyclerView userList;

  @NonNull
  public final TextView userName;

  private ActivityLeaderBoardBinding(@NonNull RelativeLayout rootView, @NonNull Button changePeriod,
      @NonNull TextView error, @NonNull LinearLayout lbHeader, @NonNull TextView lbName,
      @NonNull LinearLayout rank, @NonNull TextView rankNum, @NonNull TextView rankNumSuf,
      @NonNull TextView scoreNum, @NonNull RoundedImageView userImg, @NonNull RecyclerView userList,
      @NonNull TextView userName) {
    this.rootView = rootView;
    this.changePeriod = changePeriod;
    this.error = error;
    this.lbHeader = lbHeader;
    this.lbName = lbName;
    this.rank = rank;
    this.rankNum = rankNum;
    this.rankNumSuf = rankNumSuf;
    this.scoreNum = scoreNum;
    this.userImg = userImg;
    this.userList = userList;
    this.userName = userName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLeaderBoardBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for detached inflation: with a null parent, the root receives no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLeaderBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView keeps the view from being given a parent
    // twice, which addView would reject. A true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_leader_board, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLeaderBoardBinding bind(@NonNull View rootView) {
    // On a missing child view, break out with its id so it can be reported.
    int id;
    missingId: {
      id = R.id.change_period;
      // The order of these lookups decides which id is reported when several views are missing,
      // since only the first absent one is.
      Button changePeriod = ViewBindings.findChildViewById(rootView, id);
      if (changePeriod == null) {
        break missingId;
      }

      id = R.id.error;
      TextView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.lb_header;
      LinearLayout lbHeader = ViewBindings.findChildViewById(rootView, id);
      if (lbHeader == null) {
        break missingId;
      }

      id = R.id.lb_name;
      TextView lbName = ViewBindings.findChildViewById(rootView, id);
      if (lbName == null) {
        break missingId;
      }

      id = R.id.rank;
      LinearLayout rank = ViewBindings.findChildViewById(rootView, id);
      if (rank == null) {
        break missingId;
      }

      id = R.id.rank_num;
      TextView rankNum = ViewBindings.findChildViewById(rootView, id);
      if (rankNum == null) {
        break missingId;
      }

      id = R.id.rank_num_suf;
      TextView rankNumSuf = ViewBindings.findChildViewById(rootView, id);
      if (rankNumSuf == null) {
        break missingId;
      }

      id = R.id.score_num;
      TextView scoreNum = ViewBindings.findChildViewById(rootView, id);
      if (scoreNum == null) {
        break missingId;
      }

      id = R.id.user_img;
      RoundedImageView userImg = ViewBindings.findChildViewById(rootView, id);
      if (userImg == null) {
        break missingId;
      }

      id = R.id.userList;
      RecyclerView userList = ViewBindings.findChildViewById(rootView, id);
      if (userList == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned a view. The arguments must follow the
      // constructor's parameter order, because swapping two TextViews would still compile but bind
      // the wrong views.
      return new ActivityLeaderBoardBinding((RelativeLayout) rootView, changePeriod, error,
          lbHeader, lbName, rank, rankNum, rankNumSuf, scoreNum, userImg, userList, userName);
    }
    // Besides the return, this is the block's only way out. getResourceName turns the numeric id
    // into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
