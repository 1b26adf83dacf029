/*
 * Gives typed access to a ScrollView-rooted form with buttons, radio buttons, text and edit
 * fields, a HorizontalScrollView, a TableLayout and several LinearLayouts. inflate creates the
 * view tree and passes it to bind, which resolves sixteen child ids one after another inside a
 * labeled block. The first id that is not found aborts the block and is reported by name in a
 * NullPointerException. Only a complete set produces an instance, so callers can use every field
 * without null checks.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

/**
 * This class holds all the views on 'activity_new_collection.xml'. This way, you can access the
 * views in your code. A reference to the root view is also stored in this class to expose it via
 * the {@link #getRoot} method.
 */
public final class ActivityNewCollectionBinding implements ViewBinding {
  /**
   * Returned by getRoot as a ScrollView; every other view in this class is found beneath it.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnSelectDistributor;

  @NonNull
  public final Button btnSelectStore;

  @NonNull
  public final RadioButton cbAccountTransfer;

  @NonNull
  public final RadioButton cbCash;

  @NonNull
  public final RadioButton cbCheque;

  /**
   * Declared as TextView rather than EditText, so callers get only TextView methods here unless
   * they cast.
   */
  @NonNull
  public final TextView etAmount;

  @NonNull
  public final EditText etChequeNumber;

  @NonNull
  public final TextView fromDate;

  @NonNull
  public final HorizontalScrollView hsvTable;

  @NonNull
  public final LinearLayout llChequeDate;

  @NonNull
  public final LinearLayout llPaymentMode;

  /**
   * A LinearLayout found by id under the ScrollView, distinct from the root that getRoot returns.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TableLayout mainTable;

  @NonNull
  public final TextView noDataFound;

  @NonNull
  public final TextView tvOutstandingInvoice;

  @NonNull
  public final TextView tvPaymentMode;

  /**
   * Private: instances come only from bind, after all sixteen lookups have succeeded.
   */
  private ActivityNewCollectionBinding(@NonNull ScrollView rootView,
      @NonNull Button btnSelectDistributor, @NonNull Button btnSelectStore,
      @NonNull RadioButton cbAccountTransfer, @NonNull RadioButton cbCash,
      @NonNull RadioButton cbCheque, @NonNull TextView etAmount, @NonNull EditText etChequeNumber,
      @NonNull TextView fromDate, @NonNull HorizontalScrollView hsvTable,
      @NonNull LinearLayout llChequeDate, @NonNull LinearLayout llPaymentMode,
      @NonNull LinearLayout llRoot, @NonNull TableLayout mainTable, @NonNull TextView noDataFound,
      @NonNull TextView tvOutstandingInvoice, @NonNull TextView tvPaymentMode) {
    this.rootView = rootView;
    this.btnSelectDistributor = btnSelectDistributor;
    this.btnSelectStore = btnSelectStore;
    this.cbAccountTransfer = cbAccountTransfer;
    this.cbCash = cbCash;
    this.cbCheque = cbCheque;
    this.etAmount = etAmount;
    this.etChequeNumber = etChequeNumber;
    this.fromDate = fromDate;
    this.hsvTable = hsvTable;
    this.llChequeDate = llChequeDate;
    this.llPaymentMode = llPaymentMode;
    this.llRoot = llRoot;
    this.mainTable = mainTable;
    this.noDataFound = noDataFound;
    this.tvOutstandingInvoice = tvOutstandingInvoice;
    this.tvPaymentMode = tvPaymentMode;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no attachment and no layout params derived from a parent, so the
    // inflater ignores the root's own layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the returned view is the ScrollView itself, then
    // attaches it by hand only when asked; a true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_new_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewCollectionBinding bind(@NonNull View rootView) {
    int id;
    // A break from anywhere in this block skips the constructor call and falls through to the
    // exception, with id still set to the lookup that failed.
    missingId: {
      // Lookups run in this fixed order, so when several views are missing only the first in the
      // sequence is reported; e.g. with both cb_cash and main_table absent, the message names
      // cb_cash.
      id = R.id.btn_select_distributor;
      Button btnSelectDistributor = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectDistributor == null) {
        break missingId;
      }

      id = R.id.btn_select_store;
      Button btnSelectStore = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectStore == null) {
        break missingId;
      }

      id = R.id.cb_account_transfer;
      RadioButton cbAccountTransfer = ViewBindings.findChildViewById(rootView, id);
      if (cbAccountTransfer == null) {
        break missingId;
      }

      id = R.id.cb_cash;
      RadioButton cbCash = ViewBindings.findChildViewById(rootView, id);
      if (cbCash == null) {
        break missingId;
      }

      id = R.id.cb_cheque;
      RadioButton cbCheque = ViewBindings.findChildViewById(rootView, id);
      if (cbCheque == null) {
        break missingId;
      }

      id = R.id.et_amount;
      TextView etAmount = ViewBindings.findChildViewById(rootView, id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.et_cheque_number;
      EditText etChequeNumber = ViewBindings.findChildViewById(rootView, id);
      if (etChequeNumber == null) {
        break missingId;
      }

      id = R.id.from_date;
      TextView fromDate = ViewBindings.findChildViewById(rootView, id);
      if (fromDate == null) {
        break missingId;
      }

      id = R.id.hsv_table;
      HorizontalScrollView hsvTable = ViewBindings.findChildViewById(rootView, id);
      if (hsvTable == null) {
        break missingId;
      }

      id = R.id.ll_cheque_date;
      LinearLayout llChequeDate = ViewBindings.findChildViewById(rootView, id);
      if (llChequeDate == null) {
        break missingId;
      }

      id = R.id.ll_payment_mode;
      LinearLayout llPaymentMode = ViewBindings.findChildViewById(rootView, id);
      if (llPaymentMode == null) {
        break missingId;
      }

      id = R.id.ll_root;
      LinearLayout llRoot = ViewBindings.findChildViewById(rootView, id);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.main_table;
      TableLayout mainTable = ViewBindings.findChildViewById(rootView, id);
      if (mainTable == null) {
        break missingId;
      }

      id = R.id.no_data_found;
      TextView noDataFound = ViewBindings.findChildViewById(rootView, id);
      if (noDataFound == null) {
        break missingId;
      }

      id = R.id.tv_outstanding_invoice;
      TextView tvOutstandingInvoice = ViewBindings.findChildViewById(rootView, id);
      if (tvOutstandingInvoice == null) {
        break missingId;
      }

      id = R.id.tv_payment_mode;
      TextView tvPaymentMode = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentMode == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned non-null; the cast needs rootView to be a
      // ScrollView or it throws ClassCastException.
      return new ActivityNewCollectionBinding((ScrollView) rootView, btnSelectDistributor,
          btnSelectStore, cbAccountTransfer, cbCash, cbCheque, etAmount, etChequeNumber, fromDate,
          hsvTable, llChequeDate, llPaymentMode, llRoot, mainTable, noDataFound,
          tvOutstandingInvoice, tvPaymentMode);
    }
    // getResourceName converts the numeric id to its package:type/entry form, such as
    // com.syvivik:id/cb_cash, so the message names the missing view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
