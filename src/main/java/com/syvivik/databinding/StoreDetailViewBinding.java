/*
 * Binds the views of the store_detail_view layout to typed, non-null fields, one for each required
 * ID. inflate creates the tree from the layout and forwards its root to bind. bind looks up all 37
 * child views in field-name order and only then builds the instance through the private
 * constructor. The first ID that cannot be found aborts binding with a NullPointerException naming
 * it. The root is cast to ScrollView only after every lookup succeeds, and getRoot hands back that
 * ScrollView.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

/**
 * Every public field is final and is set once by the constructor; the binding is not refreshed if
 * views are later removed from the tree.
 */
public final class StoreDetailViewBinding implements ViewBinding {
  /**
   * Unlike the children, the root has no ID lookup: it is whatever View bind received, cast to
   * ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Many IDs come in pairs such as assigned_user and assigned_user2; each member of a pair is
   * looked up on its own, and both must be present.
   */
  @NonNull
  public final TextView assignedUser;

  @NonNull
  public final TextView assignedUser2;

  /**
   * clientStoreCode2, like storeCity2, has no field without the 2 suffix, so no client_store_code
   * or store_city lookup is made.
   */
  @NonNull
  public final TextView clientStoreCode2;

  @NonNull
  public final LinearLayout customAttributesLayout;

  /**
   * gst_number and tv_gst_number are distinct IDs, so gstNumber and tvGstNumber are two separate
   * views.
   */
  @NonNull
  public final TextView gstNumber;

  /**
   * The lookup is generic and returns whatever type the variable declares, so if the layout
   * changes this ID to another view class, the failure is a ClassCastException at the lookup and
   * not a compile error.
   */
  @NonNull
  public final LinearLayout llAssignedUser;

  @NonNull
  public final LinearLayout llGst;

  @NonNull
  public final LinearLayout llOwnerName;

  @NonNull
  public final LinearLayout llUserEmail;

  @NonNull
  public final TextView mobileNo;

  @NonNull
  public final TextView mobileNo2;

  @NonNull
  public final LinearLayout normLayout;

  @NonNull
  public final TextView outletName;

  @NonNull
  public final TextView skuLabel;

  @NonNull
  public final TextView storeAddress;

  @NonNull
  public final TextView storeAddress2;

  @NonNull
  public final TextView storeCategory;

  @NonNull
  public final TextView storeCategory2;

  @NonNull
  public final TextView storeChannel;

  @NonNull
  public final TextView storeChannel2;

  @NonNull
  public final TextView storeCity2;

  @NonNull
  public final TextView storeClassification;

  @NonNull
  public final TextView storeClassification2;

  @NonNull
  public final TextView storeCode;

  @NonNull
  public final TextView storeCode2;

  @NonNull
  public final TextView storeImage;

  @NonNull
  public final TextView storeImage2;

  @NonNull
  public final TextView storeName;

  @NonNull
  public final TextView storeName2;

  @NonNull
  public final TextView storeViewInMap;

  @NonNull
  public final TextView tvClientOutletCodeLabel;

  @NonNull
  public final TextView tvConvert;

  @NonNull
  public final TextView tvGstNumber;

  @NonNull
  public final TextView tvOutletDetailLabel;

  @NonNull
  public final TextView tvOwnerName;

  @NonNull
  public final TextView userEmail;

  @NonNull
  public final TextView userEmail2;

  /**
   * Called only from bind, with every argument already checked for null. Parameters follow field
   * order, so adding a view means changing the fields, this signature, bind's lookups and its
   * final constructor call together.
   */
  private StoreDetailViewBinding(@NonNull ScrollView rootView, @NonNull TextView assignedUser,
      @NonNull TextView assignedUser2, @NonNull TextView clientStoreCode2,
      @NonNull LinearLayout customAttributesLayout, @NonNull TextView gstNumber,
      @NonNull LinearLayout llAssignedUser, @NonNull LinearLayout llGst,
      @NonNull LinearLayout llOwnerName, @NonNull LinearLayout llUserEmail,
      @NonNull TextView mobileNo, @NonNull TextView mobileNo2, @NonNull LinearLayout normLayout,
      @NonNull TextView outletName, @NonNull TextView skuLabel, @NonNull TextView storeAddress,
      @NonNull TextView storeAddress2, @NonNull TextView storeCategory,
      @NonNull TextView storeCategory2, @NonNull TextView storeChannel,
      @NonNull TextView storeChannel2, @NonNull TextView storeCity2,
      @NonNull TextView storeClassification, @NonNull TextView storeClassification2,
      @NonNull TextView storeCode, @NonNull TextView storeCode2, @NonNull TextView storeImage,
      @NonNull TextView storeImage2, @NonNull TextView storeName, @NonNull TextView storeName2,
      @NonNull TextView storeViewInMap, @NonNull TextView tvClientOutletCodeLabel,
      @NonNull TextView tvConvert, @NonNull TextView tvGstNumber,
      @NonNull TextView tvOutletDetailLabel, @NonNull TextView tvOwnerName,
      @NonNull TextView userEmail, @NonNull TextView userEmail2) {
    this.rootView = rootView;
    this.assignedUser = assignedUser;
    this.assignedUser2 = assignedUser2;
    this.clientStoreCode2 = clientStoreCode2;
    this.customAttributesLayout = customAttributesLayout;
    this.gstNumber = gstNumber;
    this.llAssignedUser = llAssignedUser;
    this.llGst = llGst;
    this.llOwnerName = llOwnerName;
    this.llUserEmail = llUserEmail;
    this.mobileNo = mobileNo;
    this.mobileNo2 = mobileNo2;
    this.normLayout = normLayout;
    this.outletName = outletName;
    this.skuLabel = skuLabel;
    this.storeAddress = storeAddress;
    this.storeAddress2 = storeAddress2;
    this.storeCategory = storeCategory;
    this.storeCategory2 = storeCategory2;
    this.storeChannel = storeChannel;
    this.storeChannel2 = storeChannel2;
    this.storeCity2 = storeCity2;
    this.storeClassification = storeClassification;
    this.storeClassification2 = storeClassification2;
    this.storeCode = storeCode;
    this.storeCode2 = storeCode2;
    this.storeImage = storeImage;
    this.storeImage2 = storeImage2;
    this.storeName = storeName;
    this.storeName2 = storeName2;
    this.storeViewInMap = storeViewInMap;
    this.tvClientOutletCodeLabel = tvClientOutletCodeLabel;
    this.tvConvert = tvConvert;
    this.tvGstNumber = tvGstNumber;
    this.tvOutletDetailLabel = tvOutletDetailLabel;
    this.tvOwnerName = tvOwnerName;
    this.userEmail = userEmail;
    this.userEmail2 = userEmail2;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns ScrollView rather than View, narrowing the return type declared by ViewBinding.
    return rootView;
  }

  @NonNull
  public static StoreDetailViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no LayoutParams from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreDetailViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so root is the layout's own top view; a non-null parent still
    // supplies its LayoutParams.
    View root = inflater.inflate(R.layout.store_detail_view, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it;
    // attaching happens before bind, so the view remains in parent even if bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreDetailViewBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing view, leaving its ID in id.
    int id;
    missingId: {
      // Checks run alphabetically by field name, so with both store_code and user_email absent the
      // message names store_code, which is checked first.
      id = R.id.assigned_user;
      // findChildViewById searches beneath rootView and ignores the root's own ID; if rootView has
      // no matching descendants, this first lookup fails and assigned_user is reported.
      TextView assignedUser = ViewBindings.findChildViewById(rootView, id);
      if (assignedUser == null) {
        break missingId;
      }

      id = R.id.assigned_user2;
      TextView assignedUser2 = ViewBindings.findChildViewById(rootView, id);
      if (assignedUser2 == null) {
        break missingId;
      }

      id = R.id.client_store_code2;
      TextView clientStoreCode2 = ViewBindings.findChildViewById(rootView, id);
      if (clientStoreCode2 == null) {
        break missingId;
      }

      id = R.id.custom_attributes_layout;
      LinearLayout customAttributesLayout = ViewBindings.findChildViewById(rootView, id);
      if (customAttributesLayout == null) {
        break missingId;
      }

      id = R.id.gst_number;
      TextView gstNumber = ViewBindings.findChildViewById(rootView, id);
      if (gstNumber == null) {
        break missingId;
      }

      id = R.id.ll_assigned_user;
      LinearLayout llAssignedUser = ViewBindings.findChildViewById(rootView, id);
      if (llAssignedUser == null) {
        break missingId;
      }

      id = R.id.ll_gst;
      LinearLayout llGst = ViewBindings.findChildViewById(rootView, id);
      if (llGst == null) {
        break missingId;
      }

      id = R.id.ll_owner_name;
      LinearLayout llOwnerName = ViewBindings.findChildViewById(rootView, id);
      if (llOwnerName == null) {
        break missingId;
      }

      id = R.id.ll_user_email;
      LinearLayout llUserEmail = ViewBindings.findChildViewById(rootView, id);
      if (llUserEmail == null) {
        break missingId;
      }

      id = R.id.mobile_no;
      TextView mobileNo = ViewBindings.findChildViewById(rootView, id);
      if (mobileNo == null) {
        break missingId;
      }

      id = R.id.mobile_no2;
      TextView mobileNo2 = ViewBindings.findChildViewById(rootView, id);
      if (mobileNo2 == null) {
        break missingId;
      }

      id = R.id.norm_layout;
      LinearLayout normLayout = ViewBindings.findChildViewById(rootView, id);
      if (normLayout == null) {
        break missingId;
      }

      id = R.id.outlet_name;
      TextView outletName = ViewBindings.findChildViewById(rootView, id);
      if (outletName == null) {
        break missingId;
      }

      id = R.id.sku_label;
      TextView skuLabel = ViewBindings.findChildViewById(rootView, id);
      if (skuLabel == null) {
        break missingId;
      }

      id = R.id.store_address;
      TextView storeAddress = ViewBindings.findChildViewById(rootView, id);
      if (storeAddress == null) {
        break missingId;
      }

      id = R.id.store_address2;
      TextView storeAddress2 = ViewBindings.findChildViewById(rootView, id);
      if (storeAddress2 == null) {
        break missingId;
      }

      id = R.id.store_category;
      TextView storeCategory = ViewBindings.findChildViewById(rootView, id);
      if (storeCategory == null) {
        break missingId;
      }

      id = R.id.store_category2;
      TextView storeCategory2 = ViewBindings.findChildViewById(rootView, id);
      if (storeCategory2 == null) {
        break missingId;
      }

      id = R.id.store_channel;
      TextView storeChannel = ViewBindings.findChildViewById(rootView, id);
      if (storeChannel == null) {
        break missingId;
      }

      id = R.id.store_channel2;
      TextView storeChannel2 = ViewBindings.findChildViewById(rootView, id);
      if (storeChannel2 == null) {
        break missingId;
      }

      id = R.id.store_city2;
      TextView storeCity2 = ViewBindings.findChildViewById(rootView, id);
      if (storeCity2 == null) {
        break missingId;
      }

      id = R.id.store_classification;
      TextView storeClassification = ViewBindings.findChildViewById(rootView, id);
      if (storeClassification == null) {
        break missingId;
      }

      id = R.id.store_classification2;
      TextView storeClassification2 = ViewBindings.findChildViewById(rootView, id);
      if (storeClassification2 == null) {
        break missingId;
      }

      id = R.id.store_code;
      TextView storeCode = ViewBindings.findChildViewById(rootView, id);
      if (storeCode == null) {
        break missingId;
      }

      id = R.id.store_code2;
      TextView storeCode2 = ViewBindings.findChildViewById(rootView, id);
      if (storeCode2 == null) {
        break missingId;
      }

      id = R.id.store_image;
      TextView storeImage = ViewBindings.findChildViewById(rootView, id);
      if (storeImage == null) {
        break missingId;
      }

      id = R.id.store_image2;
      TextView storeImage2 = ViewBindings.findChildViewById(rootView, id);
      if (storeImage2 == null) {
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

      id = R.id.store_view_in_map;
      TextView storeViewInMap = ViewBindings.findChildViewById(rootView, id);
      if (storeViewInMap == null) {
        break missingId;
      }

      id = R.id.tv_client_outlet_code_label;
      TextView tvClientOutletCodeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvClientOutletCodeLabel == null) {
        break missingId;
      }

      id = R.id.tv_convert;
      TextView tvConvert = ViewBindings.findChildViewById(rootView, id);
      if (tvConvert == null) {
        break missingId;
      }

      id = R.id.tv_gst_number;
      TextView tvGstNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvGstNumber == null) {
        break missingId;
      }

      id = R.id.tv_outlet_detail_label;
      TextView tvOutletDetailLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvOutletDetailLabel == null) {
        break missingId;
      }

      id = R.id.tv_owner_name;
      TextView tvOwnerName = ViewBindings.findChildViewById(rootView, id);
      if (tvOwnerName == null) {
        break missingId;
      }

      id = R.id.user_email;
      TextView userEmail = ViewBindings.findChildViewById(rootView, id);
      if (userEmail == null) {
        break missingId;
      }

      id = R.id.user_email2;
      TextView userEmail2 = ViewBindings.findChildViewById(rootView, id);
      if (userEmail2 == null) {
        break missingId;
      }

      // The root is cast only after all 37 lookups, so a root that is not a ScrollView fails with
      // ClassCastException, not the missing-view message, and only once every child was found.
      return new StoreDetailViewBinding((ScrollView) rootView, assignedUser, assignedUser2,
          clientStoreCode2, customAttributesLayout, gstNumber, llAssignedUser, llGst, llOwnerName,
          llUserEmail, mobileNo, mobileNo2, normLayout, outletName, skuLabel, storeAddress,
          storeAddress2, storeCategory, storeCategory2, storeChannel, storeChannel2, storeCity2,
          storeClassification, storeClassification2, storeCode, storeCode2, storeImage,
          storeImage2, storeName, storeName2, storeViewInMap, tvClientOutletCodeLabel, tvConvert,
          tvGstNumber, tvOutletDetailLabel, tvOwnerName, userEmail, userEmail2);
    }
    // The message carries the resource name of the ID that failed, for example one ending in
    // id/tv_convert when id holds R.id.tv_convert.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
