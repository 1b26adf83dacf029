/*
 * Binds the views of the activity_lbuser_details layout to typed final fields so callers reach
 * them without repeated lookups. Both inflate methods end in bind, and bind can also take a root
 * that was inflated elsewhere. bind looks up nine child views by id in a fixed order. It
 * constructs the binding only when every one is found, and otherwise throws naming the first id
 * that was absent. The finished object holds its references and does no further lookups.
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

public final class ActivityLbuserDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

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
  public final RecyclerView scoreList;

  @NonNull
  public final TextView scoreNum;

  @NonNull
  public final RoundedImageView userImg;

  @NonNull
  public final TextView userName;

  private ActivityLbuserDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lbHeader, @NonNull TextView lbName, @NonNull LinearLayout rank,
      @NonNull TextView rankNum, @NonNull TextView rankNumSuf, @NonNull RecyclerView scoreList,
      @NonNull TextView scoreNum, @NonNull RoundedImageView userImg, @NonNull TextView userName) {
    this.rootView = rootView;
    this.lbHeader = lbHeader;
    this.lbName = lbName;
    this.rank = rank;
    this.rankNum = rankNum;
    this.rankNumSuf = rankNumSuf;
    this.scoreList = scoreList;
    this.scoreNum = scoreNum;
    this.userImg = userImg;
    this.userName = userName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLbuserDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLbuserDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent without
    // attaching, and attaching happens separately below. When attachToParent is true, parent must
    // be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_lbuser_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLbuserDetailsBinding bind(@NonNull View rootView) {
    // On a missing child view, break out with its id so it can be reported.
    int id;
    missingId: {
      id = R.id.lb_header;
      // Each step stores its id before searching, so if this check breaks out, the throw below
      // reports exactly this view.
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

      id = R.id.scoreList;
      RecyclerView scoreList = ViewBindings.findChildViewById(rootView, id);
      if (scoreList == null) {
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

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      return new ActivityLbuserDetailsBinding((LinearLayout) rootView, lbHeader, lbName, rank,
          rankNum, rankNumSuf, scoreList, scoreNum, userImg, userName);
    }
    // This line is reached only by a break, with id holding the first absent view. For example, it
    // holds R.id.user_img when the seven lookups before it succeeded, and getResourceName turns it
    // into its readable package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
