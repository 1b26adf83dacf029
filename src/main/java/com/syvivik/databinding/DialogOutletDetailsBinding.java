/*
 * Wraps the view tree inflated from the dialog_outlet_details layout, a ScrollView root holding
 * seven TextViews, and exposes each as a typed field. Both inflate overloads hand the inflated
 * tree to bind, which looks up the seven ids in order and builds the binding only if all are
 * found; otherwise it throws naming the first missing id.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class DialogOutletDetailsBinding implements ViewBinding {
  /**
   * Top of the tree, returned through getRoot; it is never looked up by id.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView brandName;

  @NonNull
  public final TextView brandName2;

  @NonNull
  public final TextView size;

  @NonNull
  public final TextView size2;

  @NonNull
  public final TextView storeName;

  @NonNull
  public final TextView storeName2;

  @NonNull
  public final TextView tvOutletDetailLabel;

  /**
   * Reached only from bind, once all seven text views are known to be non-null.
   */
  private DialogOutletDetailsBinding(@NonNull ScrollView rootView, @NonNull TextView brandName,
      @NonNull TextView brandName2, @NonNull TextView size, @NonNull TextView size2,
      @NonNull TextView storeName, @NonNull TextView storeName2,
      @NonNull TextView tvOutletDetailLabel) {
    this.rootView = rootView;
    this.brandName = brandName;
    this.brandName2 = brandName2;
    this.size = size;
    this.size2 = size2;
    this.storeName = storeName;
    this.storeName2 = storeName2;
    this.tvOutletDetailLabel = tvOutletDetailLabel;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOutletDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOutletDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done manually below, so a true
    // attachToParent with a null parent throws a NullPointerException there.
    View root = inflater.inflate(R.layout.dialog_outlet_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOutletDetailsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Returns happen inside this block; falling out of it means a break, with id naming the failed
    // lookup, so if both size and store_name are absent only size is reported.
    missingId: {
      id = R.id.brand_name;
      // Assigning to a TextView casts the result, so a view with this id of another class throws
      // ClassCastException.
      TextView brandName = ViewBindings.findChildViewById(rootView, id);
      if (brandName == null) {
        break missingId;
      }

      id = R.id.brand_name2;
      TextView brandName2 = ViewBindings.findChildViewById(rootView, id);
      if (brandName2 == null) {
        break missingId;
      }

      id = R.id.size;
      TextView size = ViewBindings.findChildViewById(rootView, id);
      if (size == null) {
        break missingId;
      }

      id = R.id.size2;
      TextView size2 = ViewBindings.findChildViewById(rootView, id);
      if (size2 == null) {
        break missingId;
      }

      id = R.id.store_name;
      TextView storeName = ViewBindings.findChildViewById(rootView, id);
      if (storeName == null) {
        break missingId;
      }

      id = R.id.store_name2;
      TextView storeName2 = ViewBindings.findChildViewById(rootView, id);
      if (storeName2 == null) {
        break missingId;
      }

      id = R.id.tv_outlet_detail_label;
      TextView tvOutletDetailLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvOutletDetailLabel == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a ScrollView fails after all seven
      // lookups pass.
      return new DialogOutletDetailsBinding((ScrollView) rootView, brandName, brandName2, size,
          size2, storeName, storeName2, tvOutletDetailLabel);
    }
    // The numeric id is turned into its full resource name so the message shows which view was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
