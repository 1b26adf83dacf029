/*
 * Gives typed access to the twelve required child views of the about-us layout, under a
 * RelativeLayout root. inflate creates the view tree and hands it to bind; bind searches for each
 * child in a fixed order, from about_desc to the last icon, and stops at the first id that is not
 * found by throwing a NullPointerException that names it. When every lookup succeeds, the
 * constructor stores the root and all twelve views in final fields, so a built instance holds
 * non-null references to the full set and nothing else.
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

/**
 * The layout of About us screen
 */
public final class ActivityAboutUsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView aboutDesc;

  @NonNull
  public final TextView aboutDescLabel;

  @NonNull
  public final RelativeLayout callBox;

  @NonNull
  public final ImageView callIcon;

  /**
   * Declared as a plain View, so any view type carrying the divider id is accepted without a cast
   * failure.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView logoIcon;

  @NonNull
  public final RelativeLayout mailBox;

  @NonNull
  public final ImageView mailIcon;

  @NonNull
  public final TextView number;

  @NonNull
  public final TextView phNumber;

  @NonNull
  public final TextView versionId;

  @NonNull
  public final ImageView whatsappIcon;

  /**
   * Takes views already checked for null in bind, in the same order as the fields; being private,
   * it is reached through bind.
   */
  private ActivityAboutUsBinding(@NonNull RelativeLayout rootView, @NonNull TextView aboutDesc,
      @NonNull TextView aboutDescLabel, @NonNull RelativeLayout callBox,
      @NonNull ImageView callIcon, @NonNull View divider, @NonNull ImageView logoIcon,
      @NonNull RelativeLayout mailBox, @NonNull ImageView mailIcon, @NonNull TextView number,
      @NonNull TextView phNumber, @NonNull TextView versionId, @NonNull ImageView whatsappIcon) {
    this.rootView = rootView;
    this.aboutDesc = aboutDesc;
    this.aboutDescLabel = aboutDescLabel;
    this.callBox = callBox;
    this.callIcon = callIcon;
    this.divider = divider;
    this.logoIcon = logoIcon;
    this.mailBox = mailBox;
    this.mailIcon = mailIcon;
    this.number = number;
    this.phNumber = phNumber;
    this.versionId = versionId;
    this.whatsappIcon = whatsappIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no container layout params, since the parent is null.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the root is attached solely by the addView
    // below, which throws on a null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_about_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutUsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Twelve lookups run in declaration order; each one first stores its id, so a break leaves id
    // set to the view that was not found, e.g. a layout lacking call_icon but having the three
    // earlier views ends here with id equal to R.id.call_icon.
    missingId: {
      id = R.id.about_desc;
      TextView aboutDesc = ViewBindings.findChildViewById(rootView, id);
      if (aboutDesc == null) {
        break missingId;
      }

      id = R.id.about_desc_label;
      TextView aboutDescLabel = ViewBindings.findChildViewById(rootView, id);
      if (aboutDescLabel == null) {
        break missingId;
      }

      id = R.id.call_box;
      RelativeLayout callBox = ViewBindings.findChildViewById(rootView, id);
      if (callBox == null) {
        break missingId;
      }

      id = R.id.call_icon;
      ImageView callIcon = ViewBindings.findChildViewById(rootView, id);
      if (callIcon == null) {
        break missingId;
      }

      id = R.id.divider;
      // Plain View lookup: only the presence of the id is checked, not the view type.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.logo_icon;
      ImageView logoIcon = ViewBindings.findChildViewById(rootView, id);
      if (logoIcon == null) {
        break missingId;
      }

      id = R.id.mail_box;
      RelativeLayout mailBox = ViewBindings.findChildViewById(rootView, id);
      if (mailBox == null) {
        break missingId;
      }

      id = R.id.mail_icon;
      ImageView mailIcon = ViewBindings.findChildViewById(rootView, id);
      if (mailIcon == null) {
        break missingId;
      }

      id = R.id.number;
      TextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.ph_number;
      TextView phNumber = ViewBindings.findChildViewById(rootView, id);
      if (phNumber == null) {
        break missingId;
      }

      id = R.id.version_id;
      TextView versionId = ViewBindings.findChildViewById(rootView, id);
      if (versionId == null) {
        break missingId;
      }

      id = R.id.whatsapp_icon;
      ImageView whatsappIcon = ViewBindings.findChildViewById(rootView, id);
      if (whatsappIcon == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups pass, so a non-RelativeLayout root raises
      // ClassCastException only when every child exists.
      return new ActivityAboutUsBinding((RelativeLayout) rootView, aboutDesc, aboutDescLabel,
          callBox, callIcon, divider, logoIcon, mailBox, mailIcon, number, phNumber, versionId,
          whatsappIcon);
    }
    // getResourceName turns the int id back into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
