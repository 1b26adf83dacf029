/*
 * Binds the single_page_signature_layout layout to typed fields: a LinearLayout root holding a
 * SignatureView, an ImageView, two Buttons, an ImageButton and the layouts around them. inflate
 * passes the new root to bind, which looks up seven children by id in order and throws naming the
 * first one missing. The eighth field, parentLayout, is not looked up. It is the root itself, so
 * parentLayout and getRoot refer to one view.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;
import com.syvivik.view.SignatureView;

public final class SinglePageSignatureLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final Button clearButton;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final RelativeLayout closeButtonParent;

  @NonNull
  public final ImageView imageView;

  /**
   * Holds the same LinearLayout as rootView. bind assigns it by casting the root, not from a child
   * lookup.
   */
  @NonNull
  public final LinearLayout parentLayout;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final SignatureView signatureView;

  private SinglePageSignatureLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout buttonLayout, @NonNull Button clearButton,
      @NonNull ImageButton closeButton, @NonNull RelativeLayout closeButtonParent,
      @NonNull ImageView imageView, @NonNull LinearLayout parentLayout, @NonNull Button saveButton,
      @NonNull SignatureView signatureView) {
    this.rootView = rootView;
    this.buttonLayout = buttonLayout;
    this.clearButton = clearButton;
    this.closeButton = closeButton;
    this.closeButtonParent = closeButtonParent;
    this.imageView = imageView;
    this.parentLayout = parentLayout;
    this.saveButton = saveButton;
    this.signatureView = signatureView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SinglePageSignatureLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SinglePageSignatureLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout's root rather than the parent.
    View root = inflater.inflate(R.layout.single_page_signature_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SinglePageSignatureLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      // Each lookup writes its id first, so a break carries that id out to the error message.
      id = R.id.button_layout;
      LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.clear_button;
      Button clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.close_button_parent;
      RelativeLayout closeButtonParent = ViewBindings.findChildViewById(rootView, id);
      if (closeButtonParent == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // This step has no lookup and no id update, so it cannot break. It throws ClassCastException
      // if the root is not a LinearLayout.
      LinearLayout parentLayout = (LinearLayout) rootView;

      id = R.id.save_button;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.signature_view;
      // The generic lookup takes its type from the target variable. A view with this id of another
      // class fails the implicit cast with ClassCastException rather than returning null.
      SignatureView signatureView = ViewBindings.findChildViewById(rootView, id);
      if (signatureView == null) {
        break missingId;
      }

      // All seven looked-up views are non-null here. The root is passed twice in effect, once as
      // rootView and once as parentLayout.
      return new SinglePageSignatureLayoutBinding((LinearLayout) rootView, buttonLayout,
          clearButton, closeButton, closeButtonParent, imageView, parentLayout, saveButton,
          signatureView);
    }
    // Reached only by a break, with id set to the child that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
