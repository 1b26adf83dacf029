/*
 * Binds claims_layout_recycler_row, a row showing a claim's code, date and status text, a status
 * image, cancel, edit and view buttons, and a CardView. inflate feeds the tree to bind. bind
 * resolves the eight children in a fixed order and either constructs the immutable binding or
 * throws, naming the first ID it could not find. The root is a LinearLayout, returned unchanged by
 * getRoot.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class ClaimsLayoutRecyclerRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnEdit;

  @NonNull
  public final Button btnView;

  /**
   * Found as a descendant of the root LinearLayout, not the root itself, so getRoot and cardView
   * are different views.
   */
  @NonNull
  public final CardView cardView;

  /**
   * Typed ImageView, so the view with this ID must be an ImageView or subclass, or the assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final ImageView imageClaimStatus;

  @NonNull
  public final TextView textClaimCode;

  @NonNull
  public final TextView textClaimDate;

  @NonNull
  public final TextView textClaimStatus;

  private ClaimsLayoutRecyclerRowBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCancel, @NonNull Button btnEdit, @NonNull Button btnView,
      @NonNull CardView cardView, @NonNull ImageView imageClaimStatus,
      @NonNull TextView textClaimCode, @NonNull TextView textClaimDate,
      @NonNull TextView textClaimStatus) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnEdit = btnEdit;
    this.btnView = btnView;
    this.cardView = cardView;
    this.imageClaimStatus = imageClaimStatus;
    this.textClaimCode = textClaimCode;
    this.textClaimDate = textClaimDate;
    this.textClaimStatus = textClaimStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClaimsLayoutRecyclerRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields a detached row with no layout params from a container. Row holders often use the
    // three-argument form instead, passing the list as parent with false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClaimsLayoutRecyclerRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but not into it lets the row take layout params from parent. The
    // explicit addView runs only on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.claims_layout_recycler_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClaimsLayoutRecyclerRowBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // Buttons are checked before the card and texts. If btn_edit and text_claim_date are both
    // absent, the error reports btn_edit, since btn_cancel passed and the break stops at btn_edit.
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_edit;
      Button btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.btn_view;
      Button btnView = ViewBindings.findChildViewById(rootView, id);
      if (btnView == null) {
        break missingId;
      }

      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.image_claim_status;
      ImageView imageClaimStatus = ViewBindings.findChildViewById(rootView, id);
      if (imageClaimStatus == null) {
        break missingId;
      }

      id = R.id.text_claim_code;
      TextView textClaimCode = ViewBindings.findChildViewById(rootView, id);
      if (textClaimCode == null) {
        break missingId;
      }

      id = R.id.text_claim_date;
      TextView textClaimDate = ViewBindings.findChildViewById(rootView, id);
      if (textClaimDate == null) {
        break missingId;
      }

      id = R.id.text_claim_status;
      TextView textClaimStatus = ViewBindings.findChildViewById(rootView, id);
      if (textClaimStatus == null) {
        break missingId;
      }

      // Reached only when all eight children exist. The root must be a LinearLayout or the cast
      // throws.
      return new ClaimsLayoutRecyclerRowBinding((LinearLayout) rootView, btnCancel, btnEdit, btnView,
          cardView, imageClaimStatus, textClaimCode, textClaimDate, textClaimStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
