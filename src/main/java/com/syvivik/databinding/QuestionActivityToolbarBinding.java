/*
 * Holds typed references to the question_activity_toolbar layout, whose root is a Toolbar. The
 * inflate overloads create the view tree and pass it to bind. bind looks up five child views in
 * order and throws, naming the missing resource, at the first one that is absent. The toolbar
 * field needs no lookup because it is the root view itself.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class QuestionActivityToolbarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final RelativeLayout parentLayout;

  @NonNull
  public final EditText searchBar;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final EditText textViewToolbarTitle;

  @NonNull
  public final Toolbar toolbar;

  private QuestionActivityToolbarBinding(@NonNull Toolbar rootView, @NonNull ImageView backIcon,
      @NonNull RelativeLayout parentLayout, @NonNull EditText searchBar,
      @NonNull ImageView searchIcon, @NonNull EditText textViewToolbarTitle,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.parentLayout = parentLayout;
    this.searchBar = searchBar;
    this.searchIcon = searchIcon;
    this.textViewToolbarTitle = textViewToolbarTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestionActivityToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuestionActivityToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so a non-null parent contributes only layout params. The
    // explicit addView call below does the attaching when requested.
    View root = inflater.inflate(R.layout.question_activity_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuestionActivityToolbarBinding bind(@NonNull View rootView) {
    int id;
    // On a break out of this block, id holds the resource of the lookup that failed. For example,
    // if back_icon and parent_layout are found but search_bar is missing, the message names
    // search_bar.
    missingId: {
      id = R.id.back_icon;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.parent_layout;
      RelativeLayout parentLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentLayout == null) {
        break missingId;
      }

      id = R.id.search_bar;
      EditText searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.search_icon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.text_view_toolbar_title;
      // Both the title and the search bar are bound as EditText, so the layout must declare an
      // editable view under text_view_toolbar_title for this assignment to succeed.
      EditText textViewToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewToolbarTitle == null) {
        break missingId;
      }

      // The root itself serves as the toolbar, so toolbar and getRoot return the same object. A
      // root of any other type fails at this cast.
      Toolbar toolbar = (Toolbar) rootView;

      return new QuestionActivityToolbarBinding((Toolbar) rootView, backIcon, parentLayout,
          searchBar, searchIcon, textViewToolbarTitle, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
