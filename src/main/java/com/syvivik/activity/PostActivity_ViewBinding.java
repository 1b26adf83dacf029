/*
 * Binds the views of a PostActivity layout to that activity's fields and routes clicks on the
 * retry view to the activity's retry method. The constructor looks up each view by id under a
 * source view, which is the window's decor view by default, and fails if a required view is
 * missing. unbind clears every bound field and the retry listener, and it may be called only once
 * per binding.
 */
package com.syvivik.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.syvivik.R;

public class PostActivity_ViewBinding implements Unbinder {
  private PostActivity target;

  /**
   * Holds the retry view so that unbind can still remove its click listener after
   * target.refreshImageView has been set to null.
   */
  private View view7f0a0794;

  /**
   * The decor view is the root of the whole window, so every id in the activity's content can be
   * found under it.
   */
  public PostActivity_ViewBinding(PostActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PostActivity_ViewBinding(final PostActivity target, View source) {
    this.target = target;

    View view;
    target.mTextMessage = Utils.findRequiredViewAsType(source, R.id.message, "field 'mTextMessage'", TextView.class);
    target.mNavigationView = Utils.findRequiredViewAsType(source, R.id.bottom_navigation, "field 'mNavigationView'", BottomNavigationView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeContainer = Utils.findRequiredViewAsType(source, R.id.swipeContainer, "field 'swipeContainer'", SwipeRefreshLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'progressLayout'", LinearLayout.class);
    // The retry view is looked up once as a plain View because it serves both the field and the
    // click binding, and the description names both in the missing-view error.
    view = Utils.findRequiredView(source, R.id.retry, "field 'refreshImageView' and method 'retry'");
    target.refreshImageView = Utils.castView(view, R.id.retry, "field 'refreshImageView'", ImageView.class);
    view7f0a0794 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before forwarding the tap to the
    // activity's retry method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.retry(p0);
      }
    });
    target.postLayout = Utils.findRequiredViewAsType(source, R.id.post_layout, "field 'postLayout'", RelativeLayout.class);
    target.newPostLayout = Utils.findRequiredViewAsType(source, R.id.new_post_layout, "field 'newPostLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    PostActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target first marks this binding as used before the activity's fields are nulled.
    this.target = null;

    target.mTextMessage = null;
    target.mNavigationView = null;
    target.recyclerView = null;
    target.swipeContainer = null;
    target.progressBar = null;
    target.progressLayout = null;
    target.refreshImageView = null;
    target.postLayout = null;
    target.newPostLayout = null;

    // The saved view reference is used here because the activity's own field for this view was
    // nulled above.
    view7f0a0794.setOnClickListener(null);
    view7f0a0794 = null;
  }
}
