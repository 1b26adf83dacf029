/*
 * Binds the views of the fragment_post layout, whose root is a ScrollView, to typed final fields
 * so callers reach each child without looking it up again. A caller either inflates the layout
 * through one of the two inflate methods, both of which end in bind, or passes an already inflated
 * root straight to bind. bind looks up seventeen required children by id in a fixed order and
 * builds the binding only when every one of them is found. The first absent id ends the lookup
 * with a NullPointerException that names it. The private constructor sets the fields once, and
 * they never change afterwards.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.syvivik.R;
import com.syvivik.util.RoundedImageView;

public final class FragmentPostBinding implements ViewBinding {
  /**
   * The inflated top-level view. It is kept private and is reached only through getRoot, which
   * returns it typed as ScrollView rather than as a plain View.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextInputEditText comment;

  @NonNull
  public final TextInputLayout commentLayout;

  @NonNull
  public final RelativeLayout imageLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RoundedImageView ivProfile;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView post;

  @NonNull
  public final RelativeLayout profileView;

  /**
   * Bound from the id progress_bar. The next field is bound from the separate id progressBar, so
   * the second field carries the suffix 1 to keep the two names apart.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ProgressBar progressBar1;

  @NonNull
  public final LinearLayout progressLayout;

  @NonNull
  public final ImageView retry;

  @NonNull
  public final TextView selectSwag;

  @NonNull
  public final TextView swag;

  @NonNull
  public final RecyclerView swagCampaign;

  @NonNull
  public final LinearLayout swagView;

  /**
   * Private, so an instance comes only from bind, after every argument has passed its null check
   * there. It stores the arguments and does nothing else.
   */
  private FragmentPostBinding(@NonNull ScrollView rootView, @NonNull TextView cancel,
      @NonNull TextInputEditText comment, @NonNull TextInputLayout commentLayout,
      @NonNull RelativeLayout imageLayout, @NonNull ImageView imageView,
      @NonNull RoundedImageView ivProfile, @NonNull TextView name, @NonNull TextView post,
      @NonNull RelativeLayout profileView, @NonNull ProgressBar progressBar,
      @NonNull ProgressBar progressBar1, @NonNull LinearLayout progressLayout,
      @NonNull ImageView retry, @NonNull TextView selectSwag, @NonNull TextView swag,
      @NonNull RecyclerView swagCampaign, @NonNull LinearLayout swagView) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.comment = comment;
    this.commentLayout = commentLayout;
    this.imageLayout = imageLayout;
    this.imageView = imageView;
    this.ivProfile = ivProfile;
    this.name = name;
    this.post = post;
    this.profileView = profileView;
    this.progressBar = progressBar;
    this.progressBar1 = progressBar1;
    this.progressLayout = progressLayout;
    this.retry = retry;
    this.selectSwag = selectSwag;
    this.swag = swag;
    this.swagCampaign = swagCampaign;
    this.swagView = swagView;
  }

  /**
   * Returns the same view object that bind received, narrowed to ScrollView.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the caller must add getRoot to a view hierarchy
   * itself.
   */
  @NonNull
  public static FragmentPostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, because LayoutInflater returns the parent instead of
    // the inflated view when asked to attach. Inflating detached keeps root as the layout's own
    // top view, which bind needs, while a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_post, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPostBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    // Each step writes its id into id before searching, so after a break id holds exactly the id
    // that failed. For example, if cancel and comment are found but comment_layout is not, the
    // exception names comment_layout and no later id is searched.
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.comment;
      TextInputEditText comment = ViewBindings.findChildViewById(rootView, id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.comment_layout;
      TextInputLayout commentLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentLayout == null) {
        break missingId;
      }

      id = R.id.image_layout;
      RelativeLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.iv_profile;
      RoundedImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.post;
      TextView post = ViewBindings.findChildViewById(rootView, id);
      if (post == null) {
        break missingId;
      }

      id = R.id.profile_view;
      RelativeLayout profileView = ViewBindings.findChildViewById(rootView, id);
      if (profileView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // This id differs from the progress_bar looked up just above. Both must exist in the layout,
      // each under its own id.
      id = R.id.progressBar;
      ProgressBar progressBar1 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar1 == null) {
        break missingId;
      }

      id = R.id.progress_layout;
      LinearLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.retry;
      ImageView retry = ViewBindings.findChildViewById(rootView, id);
      if (retry == null) {
        break missingId;
      }

      id = R.id.select_swag;
      TextView selectSwag = ViewBindings.findChildViewById(rootView, id);
      if (selectSwag == null) {
        break missingId;
      }

      id = R.id.swag;
      TextView swag = ViewBindings.findChildViewById(rootView, id);
      if (swag == null) {
        break missingId;
      }

      id = R.id.swag_campaign;
      RecyclerView swagCampaign = ViewBindings.findChildViewById(rootView, id);
      if (swagCampaign == null) {
        break missingId;
      }

      id = R.id.swag_view;
      LinearLayout swagView = ViewBindings.findChildViewById(rootView, id);
      if (swagView == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded. The cast requires the layout's root
      // element to be a ScrollView, and any other root type throws ClassCastException here.
      return new FragmentPostBinding((ScrollView) rootView, cancel, comment, commentLayout,
          imageLayout, imageView, ivProfile, name, post, profileView, progressBar, progressBar1,
          progressLayout, retry, selectSwag, swag, swagCampaign, swagView);
    }
    // Turns the numeric id back into its package:id/name form, so the message reads as the
    // layout's id name rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
