/*
 * Gives typed access to a TextView, an ImageView and a RecyclerView inside the
 * activity_store_mwa_list layout, whose root is a LinearLayout. inflate builds the tree and passes
 * it to bind. bind must find all three views before it constructs the binding; otherwise it
 * throws, naming the first one not found.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class ActivityStoreMwaListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView actStoreMwaListNoImgTv;

  @NonNull
  public final ImageView actStoreMwaListOutletIv;

  @NonNull
  public final RecyclerView actStoreMwaListRv;

  /**
   * Called only from bind, once each argument is known to be non-null.
   */
  private ActivityStoreMwaListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView actStoreMwaListNoImgTv, @NonNull ImageView actStoreMwaListOutletIv,
      @NonNull RecyclerView actStoreMwaListRv) {
    this.rootView = rootView;
    this.actStoreMwaListNoImgTv = actStoreMwaListNoImgTv;
    this.actStoreMwaListOutletIv = actStoreMwaListOutletIv;
    this.actStoreMwaListRv = actStoreMwaListRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStoreMwaListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStoreMwaListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never allowed to attach. With attachToParent true, the root is added to
    // parent here, so parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_store_mwa_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStoreMwaListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each null check jumps past the return to the throw below. The block itself can only end in
    // that return, so the throw runs only after a break.
    missingId: {
      id = R.id.act_store_mwa_list_no_img_tv;
      TextView actStoreMwaListNoImgTv = ViewBindings.findChildViewById(rootView, id);
      if (actStoreMwaListNoImgTv == null) {
        break missingId;
      }

      id = R.id.act_store_mwa_list_outlet_iv;
      ImageView actStoreMwaListOutletIv = ViewBindings.findChildViewById(rootView, id);
      if (actStoreMwaListOutletIv == null) {
        break missingId;
      }

      id = R.id.act_store_mwa_list_rv;
      RecyclerView actStoreMwaListRv = ViewBindings.findChildViewById(rootView, id);
      if (actStoreMwaListRv == null) {
        break missingId;
      }

      return new ActivityStoreMwaListBinding((LinearLayout) rootView, actStoreMwaListNoImgTv,
          actStoreMwaListOutletIv, actStoreMwaListRv);
    }
    // For instance, a tree holding act_store_mwa_list_no_img_tv but not
    // act_store_mwa_list_outlet_iv leaves with id set to the latter, so the message ends with
    // id/act_store_mwa_list_outlet_iv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
