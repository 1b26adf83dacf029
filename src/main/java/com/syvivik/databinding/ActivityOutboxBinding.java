/*
 * Gives typed access to a LinearLayout-rooted screen with a ListView and a TextView. inflate
 * builds the tree and hands it to bind, which requires both ids beneath the root and checks the
 * list first. It throws a NullPointerException naming whichever view is missing first.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

/**
 * This class holds all the views on 'activity_outbox.xml'. This way, you can access the views in
 * your code. A reference to the root view is also stored in this class to expose it via the
 * {@link #getRoot} method.
 */
public final class ActivityOutboxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView outboxList;

  @NonNull
  public final TextView outboxMsgMerchandising;

  private ActivityOutboxBinding(@NonNull LinearLayout rootView, @NonNull ListView outboxList,
      @NonNull TextView outboxMsgMerchandising) {
    this.rootView = rootView;
    this.outboxList = outboxList;
    this.outboxMsgMerchandising = outboxMsgMerchandising;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOutboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOutboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the LinearLayout itself is returned, then adds it to parent
    // only on request; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_outbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOutboxBinding bind(@NonNull View rootView) {
    int id;
    // e.g. if outbox_list is found but outbox_msg_merchandising is not, id stays at
    // R.id.outbox_msg_merchandising and the message names that entry.
    missingId: {
      id = R.id.outbox_list;
      ListView outboxList = ViewBindings.findChildViewById(rootView, id);
      if (outboxList == null) {
        break missingId;
      }

      id = R.id.outbox_msg_merchandising;
      TextView outboxMsgMerchandising = ViewBindings.findChildViewById(rootView, id);
      if (outboxMsgMerchandising == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; other root types throw ClassCastException.
      return new ActivityOutboxBinding((LinearLayout) rootView, outboxList,
          outboxMsgMerchandising);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
