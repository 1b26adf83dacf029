/*
 * Binds empty_message, a layout whose root is a single TextView. The binding exposes that TextView
 * both as the root and as emptyListMessage. No child lookup takes place.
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

/**
 * The empty_message.xml layout inflater class.
 */
public final class EmptyMessageBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * The same object as rootView, since bind passes the root cast to TextView for both arguments.
   */
  @NonNull
  public final TextView emptyListMessage;

  private EmptyMessageBinding(@NonNull TextView rootView, @NonNull TextView emptyListMessage) {
    this.rootView = rootView;
    this.emptyListMessage = emptyListMessage;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.empty_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyMessageBinding bind(@NonNull View rootView) {
    // A null root is rejected here with a NullPointerException naming rootView, before the casts
    // below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView fails this cast with ClassCastException. No id is checked.
    TextView emptyListMessage = (TextView) rootView;

    return new EmptyMessageBinding((TextView) rootView, emptyListMessage);
  }
}
