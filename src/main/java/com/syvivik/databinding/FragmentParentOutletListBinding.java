/*
 * Wraps the fragment_parent_outlet_list layout, whose root is a LinearLayout, and exposes a
 * RecyclerView, a search EditText and two LinearLayouts as fields. inflate produces the root and
 * calls bind. bind resolves the children in a fixed order, treats the root itself as one of them,
 * and throws at the first id it cannot find. Fields are final and set once by the private
 * constructor, which only bind calls.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class FragmentParentOutletListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView elvParent;

  /**
   * Refers to the root view itself, so it is the same object that getRoot returns.
   */
  @NonNull
  public final LinearLayout parentView;

  @NonNull
  public final EditText searchBar;

  @NonNull
  public final LinearLayout searchBarParent;

  private FragmentParentOutletListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView elvParent, @NonNull LinearLayout parentView, @NonNull EditText searchBar,
      @NonNull LinearLayout searchBarParent) {
    this.rootView = rootView;
    this.elvParent = elvParent;
    this.parentView = parentView;
    this.searchBar = searchBar;
    this.searchBarParent = searchBarParent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentParentOutletListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced without a
   * check.
   */
  @NonNull
  public static FragmentParentOutletListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_parent_outlet_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentParentOutletListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.elv_parent;
      RecyclerView elvParent = ViewBindings.findChildViewById(rootView, id);
      if (elvParent == null) {
        break missingId;
      }

      // Taken from the root by a cast rather than by a lookup, so no id is assigned; if a later
      // lookup breaks, id still holds that later view's id and the message stays correct.
      LinearLayout parentView = (LinearLayout) rootView;

      // Order matters for reporting: if both search_bar and search_bar_parent are absent, only
      // search_bar is named, because the search stops at the first miss.
      id = R.id.search_bar;
      EditText searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.search_bar_parent;
      LinearLayout searchBarParent = ViewBindings.findChildViewById(rootView, id);
      if (searchBarParent == null) {
        break missingId;
      }

      // rootView is cast a second time here; both casts see the same object, so parentView and the
      // root argument are identical.
      return new FragmentParentOutletListBinding((LinearLayout) rootView, elvParent, parentView,
          searchBar, searchBarParent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
