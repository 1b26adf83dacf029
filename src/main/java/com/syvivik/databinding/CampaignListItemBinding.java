/*
 * Binds campaign_list_item, a row with an info icon and a text, to typed fields. inflate delegates
 * to bind, which looks up the two children by ID and uses the root itself as mainLayout, so that
 * field needs no lookup.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class CampaignListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView infoIcon;

  @NonNull
  public final TextView listitemtext;

  @NonNull
  public final RelativeLayout mainLayout;

  private CampaignListItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView infoIcon,
      @NonNull TextView listitemtext, @NonNull RelativeLayout mainLayout) {
    this.rootView = rootView;
    this.infoIcon = infoIcon;
    this.listitemtext = listitemtext;
    this.mainLayout = mainLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CampaignListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CampaignListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params without the view being added. attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.campaign_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CampaignListItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // Lookups stop at the first gap. If info_icon is absent, the error names info_icon even when
    // listitemtext is also absent.
    missingId: {
      id = R.id.info_icon;
      ImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      id = R.id.listitemtext;
      TextView listitemtext = ViewBindings.findChildViewById(rootView, id);
      if (listitemtext == null) {
        break missingId;
      }

      // findChildViewById searches beneath rootView, not the root itself, so mainLayout is taken
      // straight from the root. mainLayout and getRoot() therefore return the same object.
      RelativeLayout mainLayout = (RelativeLayout) rootView;

      return new CampaignListItemBinding((RelativeLayout) rootView, infoIcon, listitemtext,
          mainLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
