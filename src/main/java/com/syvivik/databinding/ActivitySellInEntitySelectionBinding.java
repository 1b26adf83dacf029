/*
 * Gives typed access to seven views of the activity_sell_in_entity_selection layout. Either
 * inflate overload builds the view tree and passes it to bind, and bind can also wrap a tree built
 * elsewhere. bind looks up every view before it constructs anything, so a binding exists only when
 * all seven were found. The root must be a RelativeLayout because bind casts it.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class ActivitySellInEntitySelectionBinding implements ViewBinding {
  /**
   * Private and reached through getRoot, which narrows the interface's View return type to
   * RelativeLayout so callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnOutlet;

  @NonNull
  public final Button btnSyndicate;

  @NonNull
  public final LinearLayout choiceLayout;

  @NonNull
  public final RecyclerView elvParent;

  @NonNull
  public final Button proceedButton;

  @NonNull
  public final EditText searchStores;

  @NonNull
  public final TextView selectSyndicate;

  /**
   * Private so that instances come only from bind, which has already rejected every null view
   * before calling this.
   */
  private ActivitySellInEntitySelectionBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnOutlet, @NonNull Button btnSyndicate, @NonNull LinearLayout choiceLayout,
      @NonNull RecyclerView elvParent, @NonNull Button proceedButton,
      @NonNull EditText searchStores, @NonNull TextView selectSyndicate) {
    this.rootView = rootView;
    this.btnOutlet = btnOutlet;
    this.btnSyndicate = btnSyndicate;
    this.choiceLayout = choiceLayout;
    this.elvParent = elvParent;
    this.proceedButton = proceedButton;
    this.searchStores = searchStores;
    this.selectSyndicate = selectSyndicate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySellInEntitySelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the root element have no container to become
    // layout params, and the caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySellInEntitySelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. parent is passed only so the root's layout params suit it,
    // and the add happens below. When attachToParent is true, parent must be non-null or addView
    // fails.
    View root = inflater.inflate(R.layout.activity_sell_in_entity_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySellInEntitySelectionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search, so when a null result leaves the block it still holds the id
    // of the absent view. Only the first gap in this order is reported.
    missingId: {
      id = R.id.btn_outlet;
      Button btnOutlet = ViewBindings.findChildViewById(rootView, id);
      if (btnOutlet == null) {
        break missingId;
      }

      id = R.id.btn_syndicate;
      Button btnSyndicate = ViewBindings.findChildViewById(rootView, id);
      if (btnSyndicate == null) {
        break missingId;
      }

      id = R.id.choice_layout;
      LinearLayout choiceLayout = ViewBindings.findChildViewById(rootView, id);
      if (choiceLayout == null) {
        break missingId;
      }

      id = R.id.elv_parent;
      RecyclerView elvParent = ViewBindings.findChildViewById(rootView, id);
      if (elvParent == null) {
        break missingId;
      }

      id = R.id.proceed_button;
      Button proceedButton = ViewBindings.findChildViewById(rootView, id);
      if (proceedButton == null) {
        break missingId;
      }

      id = R.id.search_stores;
      EditText searchStores = ViewBindings.findChildViewById(rootView, id);
      if (searchStores == null) {
        break missingId;
      }

      id = R.id.select_syndicate;
      TextView selectSyndicate = ViewBindings.findChildViewById(rootView, id);
      if (selectSyndicate == null) {
        break missingId;
      }

      return new ActivitySellInEntitySelectionBinding((RelativeLayout) rootView, btnOutlet,
          btnSyndicate, choiceLayout, elvParent, proceedButton, searchStores, selectSyndicate);
    }
    // Example: if btn_outlet is found but btn_syndicate is not, id here equals R.id.btn_syndicate
    // and the exception text ends with <package>:id/btn_syndicate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
