/*
 * Binds the sell_in_sale_single_item_layout layout to typed fields: a CardView root holding two
 * EditText and two TextView children. Both inflate overloads end in bind. bind looks up each child
 * by id in a fixed order and either builds the binding or throws, naming the first id it could not
 * find. Callers read the four public fields and use getRoot to place the card.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class SellInSaleSingleItemLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final EditText editTextMtdAchievement;

  @NonNull
  public final EditText editTextTieUp;

  @NonNull
  public final TextView textSkuName;

  @NonNull
  public final TextView textTarget;

  private SellInSaleSingleItemLayoutBinding(@NonNull CardView rootView,
      @NonNull EditText editTextMtdAchievement, @NonNull EditText editTextTieUp,
      @NonNull TextView textSkuName, @NonNull TextView textTarget) {
    this.rootView = rootView;
    this.editTextMtdAchievement = editTextMtdAchievement;
    this.editTextTieUp = editTextTieUp;
    this.textSkuName = textSkuName;
    this.textTarget = textTarget;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SellInSaleSingleItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SellInSaleSingleItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching
    // stays false here and is done below instead.
    View root = inflater.inflate(R.layout.sell_in_sale_single_item_layout, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SellInSaleSingleItemLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      // id is set before every lookup, so after a break it holds the id that was not found. For
      // example, a layout lacking edit_text_tie_up reports that id even though the first lookup
      // passed.
      id = R.id.edit_text_mtd_achievement;
      EditText editTextMtdAchievement = ViewBindings.findChildViewById(rootView, id);
      if (editTextMtdAchievement == null) {
        break missingId;
      }

      id = R.id.edit_text_tie_up;
      EditText editTextTieUp = ViewBindings.findChildViewById(rootView, id);
      if (editTextTieUp == null) {
        break missingId;
      }

      id = R.id.text_sku_name;
      TextView textSkuName = ViewBindings.findChildViewById(rootView, id);
      if (textSkuName == null) {
        break missingId;
      }

      id = R.id.text_target;
      TextView textTarget = ViewBindings.findChildViewById(rootView, id);
      if (textTarget == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. The cast throws ClassCastException if the
      // layout's root is not a CardView.
      return new SellInSaleSingleItemLayoutBinding((CardView) rootView, editTextMtdAchievement,
          editTextTieUp, textSkuName, textTarget);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
