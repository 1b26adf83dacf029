/*
 * Wraps the fragment_expend_store_list layout, whose root is a LinearLayout, holding a
 * RecyclerView, a search EditText and that field's container. inflate produces the tree and calls
 * bind, which can also bind an existing tree. bind finds each child by id and throws naming the
 * first missing id. The exception is parentView, which is simply the root cast.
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

public final class FragmentExpendStoreListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView elvStore;

  /**
   * The same object as rootView and getRoot(), not a separate child view.
   */
  @NonNull
  public final LinearLayout parentView;

  @NonNull
  public final EditText searchBar;

  @NonNull
  public final LinearLayout searchBarParent;

  private FragmentExpendStoreListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView elvStore, @NonNull LinearLayout parentView,
      @NonNull EditText searchBar, @NonNull LinearLayout searchBarParent) {
    this.rootView = rootView;
    this.elvStore = elvStore;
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
  public static FragmentExpendStoreListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent set to true with a null parent makes the addView call below throw.
   */
  @NonNull
  public static FragmentExpendStoreListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached so that bind receives the layout root; the optional attach happens
    // by hand afterwards.
    View root = inflater.inflate(R.layout.fragment_expend_store_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException for a missing child and ClassCastException when the root or a
   * child has another class.
   */
  @NonNull
  public static FragmentExpendStoreListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.elv_store;
      RecyclerView elvStore = ViewBindings.findChildViewById(rootView, id);
      if (elvStore == null) {
        break missingId;
      }

      // Taken from the root instead of a lookup, so this line cannot break out of the block. A
      // root that is not a LinearLayout throws here, before search_bar and search_bar_parent are
      // checked.
      LinearLayout parentView = (LinearLayout) rootView;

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

      return new FragmentExpendStoreListBinding((LinearLayout) rootView, elvStore, parentView,
          searchBar, searchBarParent);
    }
    // Resolves the int id to a package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
