/*
 * Gives typed access to four child views of the activity_report_selection layout: an EditText, a
 * TextView, a LinearLayout and a RecyclerView. inflate builds the tree and delegates to bind. bind
 * looks the views up by ID in a fixed order and throws a NullPointerException naming the first ID
 * that is absent.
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

public final class ActivityReportSelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText menuListSearchBar;

  @NonNull
  public final TextView projectName;

  @NonNull
  public final LinearLayout searchBarGlobalMenuList;

  @NonNull
  public final RecyclerView submenuSelectionRecyclerview;

  /**
   * Only bind calls this, and only after every argument has been checked against null.
   */
  private ActivityReportSelectionBinding(@NonNull LinearLayout rootView,
      @NonNull EditText menuListSearchBar, @NonNull TextView projectName,
      @NonNull LinearLayout searchBarGlobalMenuList,
      @NonNull RecyclerView submenuSelectionRecyclerview) {
    this.rootView = rootView;
    this.menuListSearchBar = menuListSearchBar;
    this.projectName = projectName;
    this.searchBarGlobalMenuList = searchBarGlobalMenuList;
    this.submenuSelectionRecyclerview = submenuSelectionRecyclerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReportSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so attributes on the layout's root that depend on a parent are
    // not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout parameters. Attaching, when asked for, happens on
    // the next lines, so bind always receives the layout root.
    View root = inflater.inflate(R.layout.activity_report_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReportSelectionBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.menuList_search_bar;
      // The search covers only views below rootView, so the search bar must be a descendant of the
      // root and cannot be the root itself.
      EditText menuListSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (menuListSearchBar == null) {
        break missingId;
      }

      id = R.id.project_name;
      TextView projectName = ViewBindings.findChildViewById(rootView, id);
      if (projectName == null) {
        break missingId;
      }

      id = R.id.search_bar_global_menuList;
      LinearLayout searchBarGlobalMenuList = ViewBindings.findChildViewById(rootView, id);
      if (searchBarGlobalMenuList == null) {
        break missingId;
      }

      id = R.id.submenu_selection_recyclerview;
      RecyclerView submenuSelectionRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (submenuSelectionRecyclerview == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all lookups succeed, so a wrongly typed root
      // shows up as ClassCastException rather than as a missing-view error.
      return new ActivityReportSelectionBinding((LinearLayout) rootView, menuListSearchBar,
          projectName, searchBarGlobalMenuList, submenuSelectionRecyclerview);
    }
    // id holds the last ID tried, which is the one that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
