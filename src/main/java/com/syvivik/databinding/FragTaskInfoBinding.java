/*
 * Binds the frag_task_info layout: a NestedScrollView root over nineteen TextViews, one per task
 * detail such as agent, city, status, tags and the four utm values. inflate creates the tree and
 * always finishes in bind. bind resolves each TextView by id, in the order of the field list, and
 * builds the binding only when every lookup succeeds. Otherwise it throws NullPointerException
 * carrying the resource name of the first absent view. Because the constructor is private and
 * reached only from bind, every field of a returned binding refers to a view that was found.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class FragTaskInfoBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Each public field is final and is assigned once from bind's result, so callers can write into
   * these views but cannot swap one for another view.
   */
  @NonNull
  public final TextView fragTaskInfoAgentTv;

  @NonNull
  public final TextView fragTaskInfoBucketTypeTv;

  @NonNull
  public final TextView fragTaskInfoCityTv;

  @NonNull
  public final TextView fragTaskInfoContactNoTv;

  @NonNull
  public final TextView fragTaskInfoConversationStatusTv;

  @NonNull
  public final TextView fragTaskInfoCreatedTimeTv;

  @NonNull
  public final TextView fragTaskInfoCustomerNameTv;

  @NonNull
  public final TextView fragTaskInfoDescriptionTv;

  @NonNull
  public final TextView fragTaskInfoDistrictTv;

  @NonNull
  public final TextView fragTaskInfoSourceTv;

  @NonNull
  public final TextView fragTaskInfoStateTv;

  @NonNull
  public final TextView fragTaskInfoStatusTv;

  @NonNull
  public final TextView fragTaskInfoTagsTv;

  @NonNull
  public final TextView fragTaskInfoTicketIdTv;

  @NonNull
  public final TextView fragTaskInfoTypeQueryTv;

  @NonNull
  public final TextView fragTaskInfoUtmCampaignTv;

  @NonNull
  public final TextView fragTaskInfoUtmMediumTv;

  @NonNull
  public final TextView fragTaskInfoUtmSourceTv;

  @NonNull
  public final TextView fragTaskInfoUtmTermTv;

  /**
   * Takes the root plus all nineteen TextViews in one fixed order, which must match the argument
   * order in bind's return statement. Two adjacent arguments swapped there would still compile,
   * since every one is a TextView, yet would bind fields to the wrong views.
   */
  private FragTaskInfoBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView fragTaskInfoAgentTv, @NonNull TextView fragTaskInfoBucketTypeTv,
      @NonNull TextView fragTaskInfoCityTv, @NonNull TextView fragTaskInfoContactNoTv,
      @NonNull TextView fragTaskInfoConversationStatusTv,
      @NonNull TextView fragTaskInfoCreatedTimeTv, @NonNull TextView fragTaskInfoCustomerNameTv,
      @NonNull TextView fragTaskInfoDescriptionTv, @NonNull TextView fragTaskInfoDistrictTv,
      @NonNull TextView fragTaskInfoSourceTv, @NonNull TextView fragTaskInfoStateTv,
      @NonNull TextView fragTaskInfoStatusTv, @NonNull TextView fragTaskInfoTagsTv,
      @NonNull TextView fragTaskInfoTicketIdTv, @NonNull TextView fragTaskInfoTypeQueryTv,
      @NonNull TextView fragTaskInfoUtmCampaignTv, @NonNull TextView fragTaskInfoUtmMediumTv,
      @NonNull TextView fragTaskInfoUtmSourceTv, @NonNull TextView fragTaskInfoUtmTermTv) {
    this.rootView = rootView;
    this.fragTaskInfoAgentTv = fragTaskInfoAgentTv;
    this.fragTaskInfoBucketTypeTv = fragTaskInfoBucketTypeTv;
    this.fragTaskInfoCityTv = fragTaskInfoCityTv;
    this.fragTaskInfoContactNoTv = fragTaskInfoContactNoTv;
    this.fragTaskInfoConversationStatusTv = fragTaskInfoConversationStatusTv;
    this.fragTaskInfoCreatedTimeTv = fragTaskInfoCreatedTimeTv;
    this.fragTaskInfoCustomerNameTv = fragTaskInfoCustomerNameTv;
    this.fragTaskInfoDescriptionTv = fragTaskInfoDescriptionTv;
    this.fragTaskInfoDistrictTv = fragTaskInfoDistrictTv;
    this.fragTaskInfoSourceTv = fragTaskInfoSourceTv;
    this.fragTaskInfoStateTv = fragTaskInfoStateTv;
    this.fragTaskInfoStatusTv = fragTaskInfoStatusTv;
    this.fragTaskInfoTagsTv = fragTaskInfoTagsTv;
    this.fragTaskInfoTicketIdTv = fragTaskInfoTicketIdTv;
    this.fragTaskInfoTypeQueryTv = fragTaskInfoTypeQueryTv;
    this.fragTaskInfoUtmCampaignTv = fragTaskInfoUtmCampaignTv;
    this.fragTaskInfoUtmMediumTv = fragTaskInfoUtmMediumTv;
    this.fragTaskInfoUtmSourceTv = fragTaskInfoUtmSourceTv;
    this.fragTaskInfoUtmTermTv = fragTaskInfoUtmTermTv;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragTaskInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout parameters from a container, which matters for a
    // scroll view whose size depends on them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragTaskInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding afterwards keeps root pointing at the layout's
    // own root, so bind always receives the NestedScrollView.
    View root = inflater.inflate(R.layout.frag_task_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragTaskInfoBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block so that its last value survives the break and
    // reaches the error message.
    int id;
    missingId: {
      // First of nineteen lookups, each of the same shape: set id, search from the root, break on
      // null.
      id = R.id.frag_task_info_agent_tv;
      TextView fragTaskInfoAgentTv = ViewBindings.findChildViewById(rootView, id);
      if (fragTaskInfoAgentTv == null) {
        break missingId;
      }

      id = R.id.frag_task_info_bucket_type_tv;
      TextView fragTaskInfoBucketTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (fragTaskInfoBucketTypeTv == null) {
        break missingId;
      }

      id = R.id.frag_task_info_city_tv;
      TextView fragTaskInfoCityTv = ViewBindings.findChildViewById(rootView, id);
      if (fragTaskInfoCityTv == null) {
        break missingId;
      }

      id = R.id.frag_task_info_contact_no_tv;
      TextView fragTaskInfoContactNoTv = ViewBindings.findChildViewById(rootView, id);
      if (fragTaskInfoContactNoTv == null) {
        break missingId;
      }

      id = R.id.frag_task_info_conversation_status_tv;
      TextView fragTaskInfoConversationStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (fragTaskInfoConversationStatusTv == null) {
        break missingId;
      }

      // Halfway through the chain, reaching this point means the first five views were all found.
      // A failure from here on reports one of the later ids instead.
      id = R.id.frag_task_info_created_time_tv;
      TextView fragTaskInfoCreatedTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (fragTaskInfoCreatedTimeTv == null) {
        break missingId;
      }

      id = R.id.frag_task_info_customer_name_tv;
      TextView fragTaskInfoCustomerNameTv = ViewBindings.findChildViewById(rootView, id);
      if (fragTaskInfoCustomerNameTv == null) {
        break missingId;
      }

      id = R.id.frag_task_info_description_tv;
      TextView fragTaskInfoDescriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (fragTaskInfoDescriptionTv == null) {
        break missingId;
      }

      id = R.id.frag_task_info_district_tv;
      TextView fragTaskInfoDistrictTv = ViewBindings.findChildViewById(rootView, id);
      if (fragTaskInfoDistrictTv == null) {
        break missingId;
      }

      // Every lookup starts from the root rather than from the view found before it, so the layout
      // can nest these TextViews in any containers.
      id = R.id.frag_task_info_source_tv;
      TextView fragTaskInfoSourceTv = ViewBindings.findChildViewById(rootView, id);
      if (fragTaskInfoSourceTv == null) {
        break missingId;
      }

      id = R.id.frag_task_info_state_tv;
      TextView fragTaskInfoStateTv = ViewBindings.findChildViewById(rootView, id);
      if (fragTaskInfoStateTv == null) {
        break missingId;
      }

      id = R.id.frag_task_info_status_tv;
      TextView fragTaskInfoStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (fragTaskInfoStatusTv == null) {
        break missingId;
      }

      id = R.id.frag_task_info_tags_tv;
      TextView fragTaskInfoTagsTv = ViewBindings.findChildViewById(rootView, id);
      if (fragTaskInfoTagsTv == null) {
        break missingId;
      }

      id = R.id.frag_task_info_ticket_id_tv;
      TextView fragTaskInfoTicketIdTv = ViewBindings.findChildViewById(rootView, id);
      if (fragTaskInfoTicketIdTv == null) {
        break missingId;
      }

      id = R.id.frag_task_info_type_query_tv;
      TextView fragTaskInfoTypeQueryTv = ViewBindings.findChildViewById(rootView, id);
      if (fragTaskInfoTypeQueryTv == null) {
        break missingId;
      }

      // The four utm lookups run last. A layout missing only these still fails, and is reported at
      // the first one absent, starting with campaign.
      id = R.id.frag_task_info_utm_campaign_tv;
      TextView fragTaskInfoUtmCampaignTv = ViewBindings.findChildViewById(rootView, id);
      if (fragTaskInfoUtmCampaignTv == null) {
        break missingId;
      }

      id = R.id.frag_task_info_utm_medium_tv;
      TextView fragTaskInfoUtmMediumTv = ViewBindings.findChildViewById(rootView, id);
      if (fragTaskInfoUtmMediumTv == null) {
        break missingId;
      }

      id = R.id.frag_task_info_utm_source_tv;
      TextView fragTaskInfoUtmSourceTv = ViewBindings.findChildViewById(rootView, id);
      if (fragTaskInfoUtmSourceTv == null) {
        break missingId;
      }

      // If this final lookup fails, id holds R.id.frag_task_info_utm_term_tv. In every case the id
      // reported is the earliest missing one in this order.
      id = R.id.frag_task_info_utm_term_tv;
      TextView fragTaskInfoUtmTermTv = ViewBindings.findChildViewById(rootView, id);
      if (fragTaskInfoUtmTermTv == null) {
        break missingId;
      }

      // The cast to NestedScrollView happens only after all nineteen views are found, so a root of
      // another type throws ClassCastException rather than the missing-view error.
      return new FragTaskInfoBinding((NestedScrollView) rootView, fragTaskInfoAgentTv,
          fragTaskInfoBucketTypeTv, fragTaskInfoCityTv, fragTaskInfoContactNoTv,
          fragTaskInfoConversationStatusTv, fragTaskInfoCreatedTimeTv, fragTaskInfoCustomerNameTv,
          fragTaskInfoDescriptionTv, fragTaskInfoDistrictTv, fragTaskInfoSourceTv,
          fragTaskInfoStateTv, fragTaskInfoStatusTv, fragTaskInfoTagsTv, fragTaskInfoTicketIdTv,
          fragTaskInfoTypeQueryTv, fragTaskInfoUtmCampaignTv, fragTaskInfoUtmMediumTv,
          fragTaskInfoUtmSourceTv, fragTaskInfoUtmTermTv);
    }
    // getResourceName yields the full resource name for id, which the message below appends after
    // its fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
