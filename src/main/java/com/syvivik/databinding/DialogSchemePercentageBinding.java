/*
 * Binds the dialog_scheme_percentage layout: a RecyclerView and four TextViews are looked up under
 * a LinearLayout root and held as final fields. inflate builds the tree from the layout and passes
 * it to bind, and bind can also wrap a tree built elsewhere. Either way, bind checks each id in
 * turn and throws a NullPointerException naming the first one it cannot find.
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

public final class DialogSchemePercentageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only found and typed here; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rlSchemePercentage;

  /**
   * Resolved by R.id.tv_ok inside this layout's root only, so the same id used in other layouts
   * does not clash with it.
   */
  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvSchemePercentage;

  @NonNull
  public final TextView tvSchemeStatus;

  @NonNull
  public final TextView tvTotalNoScheme;

  private DialogSchemePercentageBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rlSchemePercentage, @NonNull TextView tvOk,
      @NonNull TextView tvSchemePercentage, @NonNull TextView tvSchemeStatus,
      @NonNull TextView tvTotalNoScheme) {
    this.rootView = rootView;
    this.rlSchemePercentage = rlSchemePercentage;
    this.tvOk = tvOk;
    this.tvSchemePercentage = tvSchemePercentage;
    this.tvSchemeStatus = tvSchemeStatus;
    this.tvTotalNoScheme = tvTotalNoScheme;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSchemePercentageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither given parent layout params nor
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSchemePercentageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root here; addView below does it only on request, and parent
    // must be non-null in that case.
    View root = inflater.inflate(R.layout.dialog_scheme_percentage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSchemePercentageBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block with id still set is how a failed lookup reaches the error path
    // below.
    missingId: {
      id = R.id.rl_scheme_percentage;
      RecyclerView rlSchemePercentage = ViewBindings.findChildViewById(rootView, id);
      if (rlSchemePercentage == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_scheme_percentage;
      TextView tvSchemePercentage = ViewBindings.findChildViewById(rootView, id);
      if (tvSchemePercentage == null) {
        break missingId;
      }

      id = R.id.tv_scheme_status;
      TextView tvSchemeStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvSchemeStatus == null) {
        break missingId;
      }

      id = R.id.tv_total_no_scheme;
      TextView tvTotalNoScheme = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalNoScheme == null) {
        break missingId;
      }

      return new DialogSchemePercentageBinding((LinearLayout) rootView, rlSchemePercentage, tvOk,
          tvSchemePercentage, tvSchemeStatus, tvTotalNoScheme);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
