/*
 * Binds the fragment_location_selection layout: a LinearLayout root with a close ImageButton, a
 * RelativeLayout, a location list and a search EditText. inflate builds the tree and passes its
 * root to bind. bind finds the four views by ID in a fixed order and throws on the first missing
 * one, so no field of a returned instance is null.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class FragmentLocationSelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final RelativeLayout closeButtonParent;

  @NonNull
  public final RecyclerView locationSelectionRecyclerview;

  @NonNull
  public final EditText searchBar;

  /**
   * Only bind calls this, after all four lookups have returned views.
   */
  private FragmentLocationSelectionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton closeButton, @NonNull RelativeLayout closeButtonParent,
      @NonNull RecyclerView locationSelectionRecyclerview, @NonNull EditText searchBar) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.closeButtonParent = closeButtonParent;
    this.locationSelectionRecyclerview = locationSelectionRecyclerview;
    this.searchBar = searchBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocationSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocationSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's root rather than parent. bind needs
    // that root, and attaching happens by addView below.
    View root = inflater.inflate(R.layout.fragment_location_selection, parent, false);
    // A true attachToParent requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocationSelectionBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so when a lookup returns null and breaks out, id still
    // names that view.
    missingId: {
      id = R.id.close_button;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.close_button_parent;
      RelativeLayout closeButtonParent = ViewBindings.findChildViewById(rootView, id);
      if (closeButtonParent == null) {
        break missingId;
      }

      id = R.id.location_selection_recyclerview;
      RecyclerView locationSelectionRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (locationSelectionRecyclerview == null) {
        break missingId;
      }

      id = R.id.search_bar;
      EditText searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentLocationSelectionBinding((LinearLayout) rootView, closeButton,
          closeButtonParent, locationSelectionRecyclerview, searchBar);
    }
    // If close_button and close_button_parent exist but the list does not, the error names
    // location_selection_recyclerview and search_bar is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
