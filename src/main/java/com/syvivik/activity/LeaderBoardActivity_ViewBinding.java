/*
 * Binds the views of LeaderBoardActivity by id and wires its two click handlers, following the
 * ButterKnife binding pattern. The constructor assigns each bound field from the source view and
 * keeps the two clickable views so that unbind can detach their listeners. unbind nulls every
 * bound field and can succeed only once.
 */
package com.syvivik.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvivik.R;
import com.syvivik.util.RoundedImageView;

public class LeaderBoardActivity_ViewBinding implements Unbinder {
  private LeaderBoardActivity target;

  private View changePeriodView;

  private View userImageView;

  /**
   * Uses the window's decor view as the source, so it must run after setContentView has built the
   * layout.
   */
  public LeaderBoardActivity_ViewBinding(LeaderBoardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws when an id is missing or has the wrong type, and the message names the
   * field and, for clickable views, the handler method.
   */
  public LeaderBoardActivity_ViewBinding(final LeaderBoardActivity target, View source) {
    this.target = target;

    View view;
    target.notAvailable = Utils.findRequiredViewAsType(source, R.id.error, "field 'notAvailable'", TextView.class);
    target.lbHeader = Utils.findRequiredViewAsType(source, R.id.lb_header, "field 'lbHeader'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.change_period, "field 'periodChangeButton' and method 'doPeriodChangeDataAction'");
    target.periodChangeButton = Utils.castView(view, R.id.change_period, "field 'periodChangeButton'", Button.class);
    changePeriodView = view;
    // DebouncingOnClickListener forwards the click to the activity method while dropping rapid
    // repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.doPeriodChangeDataAction(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_img, "field 'userImage' and method 'doOpenDetails'");
    target.userImage = Utils.castView(view, R.id.user_img, "field 'userImage'", RoundedImageView.class);
    userImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.doOpenDetails(clickedView);
      }
    });
    target.rank = Utils.findRequiredViewAsType(source, R.id.rank_num, "field 'rank'", TextView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.score = Utils.findRequiredViewAsType(source, R.id.score_num, "field 'score'", TextView.class);
    target.rankSif = Utils.findRequiredViewAsType(source, R.id.rank_num_suf, "field 'rankSif'", TextView.class);
    target.levelName = Utils.findRequiredViewAsType(source, R.id.lb_name, "field 'levelName'", TextView.class);
    target.usersList = Utils.findRequiredViewAsType(source, R.id.userList, "field 'usersList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LeaderBoardActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notAvailable = null;
    target.lbHeader = null;
    target.periodChangeButton = null;
    target.userImage = null;
    target.rank = null;
    target.userName = null;
    target.score = null;
    target.rankSif = null;
    target.levelName = null;
    target.usersList = null;

    // Listeners are removed so the retained views no longer call into the activity.
    changePeriodView.setOnClickListener(null);
    changePeriodView = null;
    userImageView.setOnClickListener(null);
    userImageView = null;
  }
}
