/*
 * Binds the fragment_attendance_map layout, a RelativeLayout root holding a CircleImageView from
 * the hdodenhof library and an ImageButton, to one object with a field for each. Callers inflate
 * through either inflate method or pass an existing root to bind. bind checks the image first and
 * the button second, and throws naming the first id it could not find.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentAttendanceMapBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as CircleImageView, so the view under reference_image must be that class or a subclass;
   * a plain ImageView there makes bind throw ClassCastException.
   */
  @NonNull
  public final CircleImageView referenceImage;

  @NonNull
  public final ImageButton storesLocationInMap;

  private FragmentAttendanceMapBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView referenceImage, @NonNull ImageButton storesLocationInMap) {
    this.rootView = rootView;
    this.referenceImage = referenceImage;
    this.storesLocationInMap = storesLocationInMap;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAttendanceMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAttendanceMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_attendance_map, parent, false);
    // Attaching only after inflation keeps root as the inflated RelativeLayout; a null parent with
    // attachToParent true throws here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAttendanceMapBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.reference_image;
      CircleImageView referenceImage = ViewBindings.findChildViewById(rootView, id);
      if (referenceImage == null) {
        break missingId;
      }

      id = R.id.stores_location_in_map;
      ImageButton storesLocationInMap = ViewBindings.findChildViewById(rootView, id);
      if (storesLocationInMap == null) {
        break missingId;
      }

      return new FragmentAttendanceMapBinding((RelativeLayout) rootView, referenceImage,
          storesLocationInMap);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
