/*
 * Wraps an inflated fragment_merchandising_pop_list layout and exposes fifteen of its child views
 * as typed final fields next to the root RelativeLayout. Both inflate overloads end in bind, which
 * is the only caller of the private constructor. bind looks up each child by resource id in a
 * fixed order and throws a NullPointerException naming the first id it cannot find. An instance
 * holds nothing but view references set once at construction, so callers reach the widgets through
 * the fields instead of repeating findViewById calls.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class FragmentMerchandisingPopListBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which returns it typed as RelativeLayout rather than
   * plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public view field is non-null once an instance exists, because bind calls the
   * constructor only after all fifteen lookups have returned a view.
   */
  @NonNull
  public final CheckBox checkboxMerchandisingDone;

  @NonNull
  public final ImageView clearSearchText;

  @NonNull
  public final TextView emptyListMessage;

  @NonNull
  public final EditText etSearchText;

  @NonNull
  public final ExpandableListView expandableListView;

  @NonNull
  public final LinearLayout filter;

  @NonNull
  public final ImageView infoAction;

  @NonNull
  public final LinearLayout llSearchbar;

  @NonNull
  public final Button merchandisingPopSaveFinish;

  @NonNull
  public final LinearLayout noActivityDoneLayout;

  @NonNull
  public final TextView reason;

  @NonNull
  public final RecyclerView reasonNotDone;

  @NonNull
  public final Button selectProductButton;

  @NonNull
  public final Button selectProductCategoryButton;

  @NonNull
  public final TextView selectReasonButton;

  /**
   * Stores each reference as given, without further checks; the parameter order must match the
   * argument order at the single call in bind.
   */
  private FragmentMerchandisingPopListBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox checkboxMerchandisingDone, @NonNull ImageView clearSearchText,
      @NonNull TextView emptyListMessage, @NonNull EditText etSearchText,
      @NonNull ExpandableListView expandableListView, @NonNull LinearLayout filter,
      @NonNull ImageView infoAction, @NonNull LinearLayout llSearchbar,
      @NonNull Button merchandisingPopSaveFinish, @NonNull LinearLayout noActivityDoneLayout,
      @NonNull TextView reason, @NonNull RecyclerView reasonNotDone,
      @NonNull Button selectProductButton, @NonNull Button selectProductCategoryButton,
      @NonNull TextView selectReasonButton) {
    this.rootView = rootView;
    this.checkboxMerchandisingDone = checkboxMerchandisingDone;
    this.clearSearchText = clearSearchText;
    this.emptyListMessage = emptyListMessage;
    this.etSearchText = etSearchText;
    this.expandableListView = expandableListView;
    this.filter = filter;
    this.infoAction = infoAction;
    this.llSearchbar = llSearchbar;
    this.merchandisingPopSaveFinish = merchandisingPopSaveFinish;
    this.noActivityDoneLayout = noActivityDoneLayout;
    this.reason = reason;
    this.reasonNotDone = reasonNotDone;
    this.selectProductButton = selectProductButton;
    this.selectProductCategoryButton = selectProductCategoryButton;
    this.selectReasonButton = selectReasonButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent: passing null and false means the root gets no layout params from a
   * container and is attached nowhere.
   */
  @NonNull
  public static FragmentMerchandisingPopListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, since parent.addView is
   * then called directly.
   */
  @NonNull
  public static FragmentMerchandisingPopListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the returned View is the layout root itself; with true,
    // LayoutInflater would return the parent, which bind could not cast. The parent is still
    // passed so its layout params apply to the root.
    View root = inflater.inflate(R.layout.fragment_merchandising_pop_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMerchandisingPopListBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; each step assigns it before searching, so after a
    // break it names exactly the view that was missing.
    int id;
    // A break leaves this labeled block, skips the return and falls through to the error path, so
    // only a complete set of views reaches the constructor.
    missingId: {
      id = R.id.checkbox_merchandising_done;
      CheckBox checkboxMerchandisingDone = ViewBindings.findChildViewById(rootView, id);
      if (checkboxMerchandisingDone == null) {
        break missingId;
      }

      id = R.id.clear_search_text;
      ImageView clearSearchText = ViewBindings.findChildViewById(rootView, id);
      if (clearSearchText == null) {
        break missingId;
      }

      id = R.id.empty_list_message;
      TextView emptyListMessage = ViewBindings.findChildViewById(rootView, id);
      if (emptyListMessage == null) {
        break missingId;
      }

      // Lookups stop at the first miss: if both et_searchText and reason are absent, only
      // et_searchText is reported and later ids are never searched.
      id = R.id.et_searchText;
      EditText etSearchText = ViewBindings.findChildViewById(rootView, id);
      if (etSearchText == null) {
        break missingId;
      }

      id = R.id.expandableListView;
      ExpandableListView expandableListView = ViewBindings.findChildViewById(rootView, id);
      if (expandableListView == null) {
        break missingId;
      }

      id = R.id.filter;
      LinearLayout filter = ViewBindings.findChildViewById(rootView, id);
      if (filter == null) {
        break missingId;
      }

      id = R.id.info_action;
      ImageView infoAction = ViewBindings.findChildViewById(rootView, id);
      if (infoAction == null) {
        break missingId;
      }

      id = R.id.ll_Searchbar;
      LinearLayout llSearchbar = ViewBindings.findChildViewById(rootView, id);
      if (llSearchbar == null) {
        break missingId;
      }

      id = R.id.merchandising_pop_save_finish;
      Button merchandisingPopSaveFinish = ViewBindings.findChildViewById(rootView, id);
      if (merchandisingPopSaveFinish == null) {
        break missingId;
      }

      id = R.id.no_activity_done_layout;
      LinearLayout noActivityDoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (noActivityDoneLayout == null) {
        break missingId;
      }

      id = R.id.reason;
      TextView reason = ViewBindings.findChildViewById(rootView, id);
      if (reason == null) {
        break missingId;
      }

      id = R.id.reasonNotDone;
      RecyclerView reasonNotDone = ViewBindings.findChildViewById(rootView, id);
      if (reasonNotDone == null) {
        break missingId;
      }

      id = R.id.select_product_button;
      Button selectProductButton = ViewBindings.findChildViewById(rootView, id);
      if (selectProductButton == null) {
        break missingId;
      }

      id = R.id.select_product_category_button;
      Button selectProductCategoryButton = ViewBindings.findChildViewById(rootView, id);
      if (selectProductCategoryButton == null) {
        break missingId;
      }

      id = R.id.select_reason_button;
      TextView selectReasonButton = ViewBindings.findChildViewById(rootView, id);
      if (selectReasonButton == null) {
        break missingId;
      }

      return new FragmentMerchandisingPopListBinding((RelativeLayout) rootView,
          checkboxMerchandisingDone, clearSearchText, emptyListMessage, etSearchText,
          expandableListView, filter, infoAction, llSearchbar, merchandisingPopSaveFinish,
          noActivityDoneLayout, reason, reasonNotDone, selectProductButton,
          selectProductCategoryButton, selectReasonButton);
    }
    // Turns the numeric id into its full resource name in package:type/entry form, so the message
    // ends in id/et_searchText when that view was the first one absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
