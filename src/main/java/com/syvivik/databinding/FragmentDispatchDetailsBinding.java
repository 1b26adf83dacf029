/*
 * Gives typed access to the eight TextViews of the fragment_dispatch_details layout, whose root is
 * a LinearLayout. inflate creates the tree and passes its root to bind, and bind can also be
 * called alone on an existing tree. bind resolves the ids one after another and builds the binding
 * only when every view is present. Otherwise it throws with the resource name of the first missing
 * id.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class FragmentDispatchDetailsBinding implements ViewBinding {
  /**
   * Returned by getRoot as a LinearLayout. The caller places this object in the screen's
   * hierarchy; the binding itself never attaches it anywhere.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView city;

  @NonNull
  public final TextView deliveryNumber;

  @NonNull
  public final TextView materialDesc;

  @NonNull
  public final TextView quantity;

  @NonNull
  public final TextView salesDocNumber;

  @NonNull
  public final TextView shipToParty;

  @NonNull
  public final TextView transporterNumber;

  @NonNull
  public final TextView truckNumber;

  /**
   * Only bind calls this, and only after each TextView has been found, so no field is ever null.
   */
  private FragmentDispatchDetailsBinding(@NonNull LinearLayout rootView, @NonNull TextView city,
      @NonNull TextView deliveryNumber, @NonNull TextView materialDesc, @NonNull TextView quantity,
      @NonNull TextView salesDocNumber, @NonNull TextView shipToParty,
      @NonNull TextView transporterNumber, @NonNull TextView truckNumber) {
    this.rootView = rootView;
    this.city = city;
    this.deliveryNumber = deliveryNumber;
    this.materialDesc = materialDesc;
    this.quantity = quantity;
    this.salesDocNumber = salesDocNumber;
    this.shipToParty = shipToParty;
    this.transporterNumber = transporterNumber;
    this.truckNumber = truckNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and leaves the root detached; the caller is then responsible for adding
   * getRoot() to a container.
   */
  @NonNull
  public static FragmentDispatchDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; otherwise the addView call below fails
   * on null.
   */
  @NonNull
  public static FragmentDispatchDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so the inflater returns the layout root and not parent.
    // parent only supplies layout params here, and attaching is done by hand afterwards.
    View root = inflater.inflate(R.layout.fragment_dispatch_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException when a child id is missing, and ClassCastException when the root
   * is not a LinearLayout or a view has an unexpected class.
   */
  @NonNull
  public static FragmentDispatchDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is set before every lookup, so whichever lookup fails first leaves its own id in place
      // for the error message. If city and delivery_number are both absent, only city is reported.
      id = R.id.city;
      TextView city = ViewBindings.findChildViewById(rootView, id);
      if (city == null) {
        break missingId;
      }

      id = R.id.delivery_number;
      TextView deliveryNumber = ViewBindings.findChildViewById(rootView, id);
      if (deliveryNumber == null) {
        break missingId;
      }

      id = R.id.material_desc;
      TextView materialDesc = ViewBindings.findChildViewById(rootView, id);
      if (materialDesc == null) {
        break missingId;
      }

      id = R.id.quantity;
      TextView quantity = ViewBindings.findChildViewById(rootView, id);
      if (quantity == null) {
        break missingId;
      }

      id = R.id.sales_doc_number;
      TextView salesDocNumber = ViewBindings.findChildViewById(rootView, id);
      if (salesDocNumber == null) {
        break missingId;
      }

      id = R.id.ship_to_party;
      TextView shipToParty = ViewBindings.findChildViewById(rootView, id);
      if (shipToParty == null) {
        break missingId;
      }

      id = R.id.transporter_number;
      TextView transporterNumber = ViewBindings.findChildViewById(rootView, id);
      if (transporterNumber == null) {
        break missingId;
      }

      id = R.id.truck_number;
      TextView truckNumber = ViewBindings.findChildViewById(rootView, id);
      if (truckNumber == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only after all eight children were found.
      return new FragmentDispatchDetailsBinding((LinearLayout) rootView, city, deliveryNumber,
          materialDesc, quantity, salesDocNumber, shipToParty, transporterNumber, truckNumber);
    }
    // getResourceName maps the int id to a readable package:type/entry name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
