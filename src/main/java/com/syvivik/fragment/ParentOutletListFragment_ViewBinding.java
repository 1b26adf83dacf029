/*
 * Looks up the five views the fragment marks with @BindView in the inflated layout and assigns
 * them to its fields, failing if an id is missing or has the wrong type. unbind sets those fields
 * back to null and may be called only once.
 */
package com.syvivik.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvivik.R;

public class ParentOutletListFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the binding as cleared.
   */
  private ParentOutletListFragment target;

  public ParentOutletListFragment_ViewBinding(ParentOutletListFragment target, View source) {
    this.target = target;

    target.elvParent = Utils.findRequiredViewAsType(source, R.id.elv_parent, "field 'elvParent'", RecyclerView.class);
    target.emptyMessageTextView = Utils.findRequiredViewAsType(source, R.id.empty_list_message, "field 'emptyMessageTextView'", TextView.class);
    target.searchBarParent = Utils.findRequiredViewAsType(source, R.id.search_bar_parent, "field 'searchBarParent'", LinearLayout.class);
    target.parentView = Utils.findRequiredViewAsType(source, R.id.parent_view, "field 'parentView'", LinearLayout.class);
    target.searchBar = Utils.findRequiredViewAsType(source, R.id.search_bar, "field 'searchBar'", EditText.class);
  }

  @Override
  public void unbind() {
    ParentOutletListFragment target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.elvParent = null;
    target.emptyMessageTextView = null;
    target.searchBarParent = null;
    target.parentView = null;
    target.searchBar = null;
  }
}
