/*
 * Binds the store_image_capture_activity layout. The inflate methods inflate it and pass its root
 * to bind, which looks up six views by id in a fixed order. bind then hands them to the private
 * constructor, or throws naming the first id it cannot find. The object exposes those views as
 * final fields and the RelativeLayout root through getRoot, so holders never see a null view.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class StoreImageCaptureActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView blankImageFrame;

  @NonNull
  public final Button clickImageBtn;

  @NonNull
  public final Button saveBtn;

  @NonNull
  public final TextView skipImage;

  @NonNull
  public final TextView storePhotoInstructionTxtView;

  @NonNull
  public final ImageView userOfficeImage;

  private StoreImageCaptureActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView blankImageFrame, @NonNull Button clickImageBtn, @NonNull Button saveBtn,
      @NonNull TextView skipImage, @NonNull TextView storePhotoInstructionTxtView,
      @NonNull ImageView userOfficeImage) {
    this.rootView = rootView;
    this.blankImageFrame = blankImageFrame;
    this.clickImageBtn = clickImageBtn;
    this.saveBtn = saveBtn;
    this.skipImage = skipImage;
    this.storePhotoInstructionTxtView = storePhotoInstructionTxtView;
    this.userOfficeImage = userOfficeImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root's layout attributes are not turned into layout params.
   */
  @NonNull
  public static StoreImageCaptureActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null. The inflater is always told not to
   * attach, so it returns the layout's root, which bind needs; attachment is done afterwards with
   * addView.
   */
  @NonNull
  public static StoreImageCaptureActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.store_image_capture_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreImageCaptureActivityBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it identifies the missing view for
    // the error message.
    int id;
    missingId: {
      id = R.id.blankImageFrame;
      ImageView blankImageFrame = ViewBindings.findChildViewById(rootView, id);
      if (blankImageFrame == null) {
        break missingId;
      }

      // Lookups stop at the first miss: if click_image_btn is absent, it is reported and saveBtn
      // and the later ids are never checked.
      id = R.id.click_image_btn;
      Button clickImageBtn = ViewBindings.findChildViewById(rootView, id);
      if (clickImageBtn == null) {
        break missingId;
      }

      id = R.id.saveBtn;
      Button saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.skip_image;
      TextView skipImage = ViewBindings.findChildViewById(rootView, id);
      if (skipImage == null) {
        break missingId;
      }

      id = R.id.storePhotoInstructionTxtView;
      TextView storePhotoInstructionTxtView = ViewBindings.findChildViewById(rootView, id);
      if (storePhotoInstructionTxtView == null) {
        break missingId;
      }

      id = R.id.userOfficeImage;
      ImageView userOfficeImage = ViewBindings.findChildViewById(rootView, id);
      if (userOfficeImage == null) {
        break missingId;
      }

      // Casts rootView to RelativeLayout, so bind on a root of another type throws
      // ClassCastException even when all six ids are present.
      return new StoreImageCaptureActivityBinding((RelativeLayout) rootView, blankImageFrame,
          clickImageBtn, saveBtn, skipImage, storePhotoInstructionTxtView, userOfficeImage);
    }
    // For example, a layout without saveBtn yields a message ending in id/saveBtn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
