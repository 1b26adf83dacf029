/*
 * Gives typed access to a LinearLayout-rooted screen holding a SmoothProgressBar, a search
 * EditText, a results RecyclerView and a location TextView. Both inflate overloads end in bind,
 * which looks up each child by id in a fixed order. It then either builds the immutable holder or
 * throws, naming the first id it could not find. bind can also be called on a view inflated
 * elsewhere, provided the root is a LinearLayout and every id exists beneath it.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

/**
 * This class holds all the views on 'activity_near_by_places.xml'. This way, you can access the
 * views in your code. A reference to the root view is also stored in this class to expose it via
 * the {@link #getRoot} method.
 */
public final class ActivityNearByPlacesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SmoothProgressBar progressBar;

  @NonNull
  public final EditText searchPlacesEt;

  @NonNull
  public final RecyclerView searchResultRv;

  @NonNull
  public final TextView tvLocation;

  /**
   * Private, so bind is the only way to build one, and every view it receives has already passed a
   * null check.
   */
  private ActivityNearByPlacesBinding(@NonNull LinearLayout rootView,
      @NonNull SmoothProgressBar progressBar, @NonNull EditText searchPlacesEt,
      @NonNull RecyclerView searchResultRv, @NonNull TextView tvLocation) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.searchPlacesEt = searchPlacesEt;
    this.searchResultRv = searchResultRv;
    this.tvLocation = tvLocation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNearByPlacesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNearByPlacesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false, so the inflater uses parent only for layout params and
    // returns the inflated view itself rather than parent; attaching happens separately below.
    View root = inflater.inflate(R.layout.activity_near_by_places, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNearByPlacesBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id holding the lookup that failed; e.g. if only the EditText is absent, id
    // ends as R.id.search_places_et and the progress bar already found is dropped.
    missingId: {
      id = R.id.progress_bar;
      SmoothProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.search_places_et;
      EditText searchPlacesEt = ViewBindings.findChildViewById(rootView, id);
      if (searchPlacesEt == null) {
        break missingId;
      }

      id = R.id.search_result_rv;
      RecyclerView searchResultRv = ViewBindings.findChildViewById(rootView, id);
      if (searchResultRv == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      // The cast requires the root view to be a LinearLayout, otherwise a ClassCastException is
      // thrown here.
      return new ActivityNearByPlacesBinding((LinearLayout) rootView, progressBar, searchPlacesEt,
          searchResultRv, tvLocation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
