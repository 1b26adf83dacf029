/*
 * Binds the new_reports_header1 layout: a LinearLayout root with two TextViews and two Buttons
 * under the attribute_name, attribute_value, campaign_list and show_report ids. inflate builds the
 * tree and passes its root to bind. bind resolves the four children in that order and wraps them
 * in a holder with final fields, or throws a NullPointerException naming the first absent id.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class NewReportsHeader1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same attribute_name id is a Button in the new_reports_header binding. Here only a TextView
   * is required, and since Button extends TextView, a Button under this id would also bind.
   */
  @NonNull
  public final TextView attributeName;

  @NonNull
  public final TextView attributeValue;

  @NonNull
  public final Button campaignList;

  @NonNull
  public final Button showReport;

  private NewReportsHeader1Binding(@NonNull LinearLayout rootView, @NonNull TextView attributeName,
      @NonNull TextView attributeValue, @NonNull Button campaignList, @NonNull Button showReport) {
    this.rootView = rootView;
    this.attributeName = attributeName;
    this.attributeValue = attributeValue;
    this.campaignList = campaignList;
    this.showReport = showReport;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewReportsHeader1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewReportsHeader1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the returned view is this layout's root. A
    // true attachToParent then requires a non-null parent.
    View root = inflater.inflate(R.layout.new_reports_header1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewReportsHeader1Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.attribute_name;
      TextView attributeName = ViewBindings.findChildViewById(rootView, id);
      if (attributeName == null) {
        break missingId;
      }

      id = R.id.attribute_value;
      TextView attributeValue = ViewBindings.findChildViewById(rootView, id);
      if (attributeValue == null) {
        break missingId;
      }

      id = R.id.campaign_list;
      // A view under campaign_list that is not a Button fails the unchecked cast with
      // ClassCastException, rather than failing the null check.
      Button campaignList = ViewBindings.findChildViewById(rootView, id);
      if (campaignList == null) {
        break missingId;
      }

      id = R.id.show_report;
      Button showReport = ViewBindings.findChildViewById(rootView, id);
      if (showReport == null) {
        break missingId;
      }

      return new NewReportsHeader1Binding((LinearLayout) rootView, attributeName, attributeValue,
          campaignList, showReport);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
