/*
 * Exposes the seven child views of the team attendance layout as final fields: four text views, an
 * image view, a linear layout and a recycler view. Callers inflate through either factory or hand
 * an existing tree to bind. Both paths end in bind, which checks every view in declaration order
 * and throws on the first missing ID, so a returned binding always has all seven references set.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class ActivityTeamAttendanceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnClickTeam;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final ImageView ivGroup;

  @NonNull
  public final LinearLayout llCapture;

  @NonNull
  public final TextView previewImage;

  @NonNull
  public final RecyclerView rlUsers;

  @NonNull
  public final TextView tvDateTime;

  private ActivityTeamAttendanceBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnClickTeam, @NonNull TextView btnSave, @NonNull ImageView ivGroup,
      @NonNull LinearLayout llCapture, @NonNull TextView previewImage,
      @NonNull RecyclerView rlUsers, @NonNull TextView tvDateTime) {
    this.rootView = rootView;
    this.btnClickTeam = btnClickTeam;
    this.btnSave = btnSave;
    this.ivGroup = ivGroup;
    this.llCapture = llCapture;
    this.previewImage = previewImage;
    this.rlUsers = rlUsers;
    this.tvDateTime = tvDateTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeamAttendanceBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attachment. The caller is responsible for placing
    // getRoot() in a window or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeamAttendanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the root by hand only when asked. parent must be
    // non-null whenever attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.activity_team_attendance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeamAttendanceBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.btn_click_team;
      TextView btnClickTeam = ViewBindings.findChildViewById(rootView, id);
      if (btnClickTeam == null) {
        break missingId;
      }

      id = R.id.btn_save;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.iv_group;
      ImageView ivGroup = ViewBindings.findChildViewById(rootView, id);
      if (ivGroup == null) {
        break missingId;
      }

      id = R.id.ll_capture;
      LinearLayout llCapture = ViewBindings.findChildViewById(rootView, id);
      if (llCapture == null) {
        break missingId;
      }

      // Unlike its neighbours, this ID is camel case. R.id field names follow the layout's
      // spelling exactly, so renaming it in the XML breaks this line at build time.
      id = R.id.previewImage;
      TextView previewImage = ViewBindings.findChildViewById(rootView, id);
      if (previewImage == null) {
        break missingId;
      }

      id = R.id.rl_users;
      RecyclerView rlUsers = ViewBindings.findChildViewById(rootView, id);
      if (rlUsers == null) {
        break missingId;
      }

      id = R.id.tv_date_time;
      TextView tvDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTime == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after every lookup
      // has already succeeded.
      return new ActivityTeamAttendanceBinding((LinearLayout) rootView, btnClickTeam, btnSave,
          ivGroup, llCapture, previewImage, rlUsers, tvDateTime);
    }
    // Example: if ll_capture is the first view absent, id equals R.id.ll_capture here.
    // previewImage, rl_users and tv_date_time are then never checked, so only one missing ID is
    // reported per failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
