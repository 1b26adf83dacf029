/*
 * Provides a typed view holder for one row of the generic_dialog_item layout, exposing its count
 * and display_text text views. inflate produces the row, optionally adding it to a parent, and
 * passes the root to bind. bind finds both text views by id under the root and returns the
 * binding, or throws if either is absent.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class GenericDialogItemBinding implements ViewBinding {
  /**
   * Held as RelativeLayout because bind casts the given root to that type; a different root class
   * throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView count;

  @NonNull
  public final TextView displayText;

  private GenericDialogItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView count,
      @NonNull TextView displayText) {
    this.rootView = rootView;
    this.count = count;
    this.displayText = displayText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GenericDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the row gets no layout params from a container; callers such as adapters
    // usually want the three-argument form with the parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GenericDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false so that the inflater returns the row root itself rather than the
    // parent, which bind needs; addView then attaches it only when asked.
    View root = inflater.inflate(R.layout.generic_dialog_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenericDialogItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // count is looked up first, so a row missing both views reports the count id.
      id = R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.display_text;
      TextView displayText = ViewBindings.findChildViewById(rootView, id);
      if (displayText == null) {
        break missingId;
      }

      return new GenericDialogItemBinding((RelativeLayout) rootView, count, displayText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
