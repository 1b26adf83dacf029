/*
 * Binds a summary row layout whose root is a RelativeLayout holding nine required children: an
 * image, a card and seven text views. The inflate overloads build the view tree and hand it to
 * bind. bind resolves each child by id in a fixed order and builds the immutable holder only if
 * all nine lookups succeed. If any lookup fails, no object is returned and the exception names the
 * id of the first child that was missing. The caller then sets text on these references and owns
 * the returned root.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class RvItemsSecSaleSummaryBinding implements ViewBinding {
  /**
   * Top view of the layout; every child reference below was found somewhere beneath it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final TextView rvDistributorName;

  /**
   * Bound as a field of its own; the text views are searched from the root, not from this card, so
   * their lookup does not depend on where they sit under it.
   */
  @NonNull
  public final CardView rvItemsFragTaskUpdateLogCardView;

  @NonNull
  public final TextView rvItemsSecSaleSumCreatedOnTv;

  @NonNull
  public final TextView rvItemsSecSaleSumDistributorTv;

  @NonNull
  public final TextView rvItemsSecSaleSumOrderCodeTv;

  @NonNull
  public final TextView rvItemsSecSaleSumTotalLinesSoldTv;

  @NonNull
  public final TextView rvItemsSecSaleSumTotalQtyTv;

  @NonNull
  public final TextView rvItemsSecSaleSumTotalValueTv;

  /**
   * Takes every child already resolved; nothing here checks for null, which is why bind must
   * filter out missing views first.
   */
  private RvItemsSecSaleSummaryBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageView2, @NonNull TextView rvDistributorName,
      @NonNull CardView rvItemsFragTaskUpdateLogCardView,
      @NonNull TextView rvItemsSecSaleSumCreatedOnTv,
      @NonNull TextView rvItemsSecSaleSumDistributorTv,
      @NonNull TextView rvItemsSecSaleSumOrderCodeTv,
      @NonNull TextView rvItemsSecSaleSumTotalLinesSoldTv,
      @NonNull TextView rvItemsSecSaleSumTotalQtyTv,
      @NonNull TextView rvItemsSecSaleSumTotalValueTv) {
    this.rootView = rootView;
    this.imageView2 = imageView2;
    this.rvDistributorName = rvDistributorName;
    this.rvItemsFragTaskUpdateLogCardView = rvItemsFragTaskUpdateLogCardView;
    this.rvItemsSecSaleSumCreatedOnTv = rvItemsSecSaleSumCreatedOnTv;
    this.rvItemsSecSaleSumDistributorTv = rvItemsSecSaleSumDistributorTv;
    this.rvItemsSecSaleSumOrderCodeTv = rvItemsSecSaleSumOrderCodeTv;
    this.rvItemsSecSaleSumTotalLinesSoldTv = rvItemsSecSaleSumTotalLinesSoldTv;
    this.rvItemsSecSaleSumTotalQtyTv = rvItemsSecSaleSumTotalQtyTv;
    this.rvItemsSecSaleSumTotalValueTv = rvItemsSecSaleSumTotalValueTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemsSecSaleSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the row gets no layout parameters from a container;
    // use the three-argument form when it will sit in a list.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without letting the inflater attach, then adds the root by hand when attachToParent
   * is true; parent must be non-null in that case.
   */
  @NonNull
  public static RvItemsSecSaleSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rv_items_sec_sale_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemsSecSaleSummaryBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break, it still identifies the child that
    // failed.
    int id;
    // The lookups run in the same order as the constructor parameters. If the created-on text view
    // is missing, for example, the image, distributor name and card are found, the fourth lookup
    // breaks out, and the message names rv_items_sec_sale_sum_created_on_tv.
    missingId: {
      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.rv_distributor_name;
      TextView rvDistributorName = ViewBindings.findChildViewById(rootView, id);
      if (rvDistributorName == null) {
        break missingId;
      }

      id = R.id.rv_items_frag_task_update_log_card_view;
      CardView rvItemsFragTaskUpdateLogCardView = ViewBindings.findChildViewById(rootView, id);
      if (rvItemsFragTaskUpdateLogCardView == null) {
        break missingId;
      }

      id = R.id.rv_items_sec_sale_sum_created_on_tv;
      TextView rvItemsSecSaleSumCreatedOnTv = ViewBindings.findChildViewById(rootView, id);
      if (rvItemsSecSaleSumCreatedOnTv == null) {
        break missingId;
      }

      id = R.id.rv_items_sec_sale_sum_distributor_tv;
      TextView rvItemsSecSaleSumDistributorTv = ViewBindings.findChildViewById(rootView, id);
      if (rvItemsSecSaleSumDistributorTv == null) {
        break missingId;
      }

      id = R.id.rv_items_sec_sale_sum_order_code_tv;
      TextView rvItemsSecSaleSumOrderCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (rvItemsSecSaleSumOrderCodeTv == null) {
        break missingId;
      }

      id = R.id.rv_items_sec_sale_sum_total_lines_sold_tv;
      TextView rvItemsSecSaleSumTotalLinesSoldTv = ViewBindings.findChildViewById(rootView, id);
      if (rvItemsSecSaleSumTotalLinesSoldTv == null) {
        break missingId;
      }

      id = R.id.rv_items_sec_sale_sum_total_qty_tv;
      TextView rvItemsSecSaleSumTotalQtyTv = ViewBindings.findChildViewById(rootView, id);
      if (rvItemsSecSaleSumTotalQtyTv == null) {
        break missingId;
      }

      id = R.id.rv_items_sec_sale_sum_total_value_tv;
      TextView rvItemsSecSaleSumTotalValueTv = ViewBindings.findChildViewById(rootView, id);
      if (rvItemsSecSaleSumTotalValueTv == null) {
        break missingId;
      }

      // Only reached when all nine lookups returned non-null; the cast requires the inflated root
      // to be a RelativeLayout.
      return new RvItemsSecSaleSummaryBinding((RelativeLayout) rootView, imageView2,
          rvDistributorName, rvItemsFragTaskUpdateLogCardView, rvItemsSecSaleSumCreatedOnTv,
          rvItemsSecSaleSumDistributorTv, rvItemsSecSaleSumOrderCodeTv,
          rvItemsSecSaleSumTotalLinesSoldTv, rvItemsSecSaleSumTotalQtyTv,
          rvItemsSecSaleSumTotalValueTv);
    }
    // Runs only after a break from the labeled block, so id is always the failing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
