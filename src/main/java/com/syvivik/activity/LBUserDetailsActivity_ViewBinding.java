/*
 * Connects the detail activity's annotated fields to views found in a source view, wires the
 * avatar click to doOpenRanks, and undoes all of it in unbind. Each lookup is required, so a
 * missing id or wrong view type fails at bind time with the field name in the message.
 */
package com.syvivik.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvivik.R;
import com.syvivik.util.RoundedImageView;

public class LBUserDetailsActivity_ViewBinding implements Unbinder {
  private LBUserDetailsActivity target;

  /**
   * Holds the avatar view so unbind can remove its click listener.
   */
  private View view7f0a0a99;

  public LBUserDetailsActivity_ViewBinding(LBUserDetailsActivity target) {
    // With only the activity, views are looked up from its window's decor view, so setContentView
    // must have run first.
    this(target, target.getWindow().getDecorView());
  }

  public LBUserDetailsActivity_ViewBinding(final LBUserDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.lbHeader = Utils.findRequiredViewAsType(source, R.id.lb_header, "field 'lbHeader'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.user_img, "field 'userImage' and method 'doOpenRanks'");
    target.userImage = Utils.castView(view, R.id.user_img, "field 'userImage'", RoundedImageView.class);
    view7f0a0a99 = view;
    // The debouncing listener ignores rapid repeated taps before forwarding to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.doOpenRanks(clickedView);
      }
    });
    target.rank = Utils.findRequiredViewAsType(source, R.id.rank_num, "field 'rank'", TextView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.score = Utils.findRequiredViewAsType(source, R.id.score_num, "field 'score'", TextView.class);
    target.rankSif = Utils.findRequiredViewAsType(source, R.id.rank_num_suf, "field 'rankSif'", TextView.class);
    target.levelName = Utils.findRequiredViewAsType(source, R.id.lb_name, "field 'levelName'", TextView.class);
    target.scoreList = Utils.findRequiredViewAsType(source, R.id.scoreList, "field 'scoreList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LBUserDetailsActivity target = this.target;
    // Unbinding twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields and the listener below drops the references between the activity and its
    // views.
    target.lbHeader = null;
    target.userImage = null;
    target.rank = null;
    target.userName = null;
    target.score = null;
    target.rankSif = null;
    target.levelName = null;
    target.scoreList = null;

    view7f0a0a99.setOnClickListener(null);
    view7f0a0a99 = null;
  }
}
