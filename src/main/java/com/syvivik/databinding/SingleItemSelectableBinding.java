/*
 * Binds the single_item_selectable layout, whose root is itself a TextView with no children to
 * look up. bind therefore does no id search: the root serves as both getRoot and listitemtext.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvivik.R;

public final class SingleItemSelectableBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView listitemtext;

  private SingleItemSelectableBinding(@NonNull TextView rootView, @NonNull TextView listitemtext) {
    this.rootView = rootView;
    this.listitemtext = listitemtext;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleItemSelectableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleItemSelectableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.single_item_selectable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleItemSelectableBinding bind(@NonNull View rootView) {
    // This is the only check bind can make. A null root fails here with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This is the same object as the root, so changing listitemtext changes the view getRoot
    // returns. A root that is not a TextView throws ClassCastException.
    TextView listitemtext = (TextView) rootView;

    return new SingleItemSelectableBinding((TextView) rootView, listitemtext);
  }
}
