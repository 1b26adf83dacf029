package com.syvivik.activity;

import static com.syvivik.MainLooper.idle;
import static com.syvivik.MainLooper.laidOut;
import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.syvivik.R;
import com.syvivik.database.TblProductExpire;
import com.syvivik.fragment.ProductExpiryByMonthDialogFragment;
import com.syvivik.fragment.StockExpireDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** The product expiry dialogs of the SKU list: a stored expiry row edited and then cancelled comes back as it was. */
@RunWith(RobolectricTestRunner.class)
public class ProductExpiryDialogsTest {

    @Test
    public void byDateDialogCancelledAfterClearingTheQuantityKeepsTheRow() {
        ArrayList<TblProductExpire> rows = storedRow();
        StockExpireDialogFragment dialog = new StockExpireDialogFragment();
        shown(dialog, rows);
        ListView list = dialog.getView().findViewById(R.id.list_rows);
        ((EditText) list.getAdapter().getView(0, null, list).findViewById(R.id.quantity_text)).setText("");
        dialog.getView().findViewById(R.id.cancel_tv).performClick();
        idle();
        assertEquals(1, rows.size());
        assertEquals(5, rows.get(0).getQuantity());
        assertEquals(20261231L, rows.get(0).getProductExpireDate());
    }

    @Test
    public void byMonthDialogCancelledAfterChangingTheQuantityKeepsTheOldQuantity() {
        ArrayList<TblProductExpire> rows = storedRow();
        ProductExpiryByMonthDialogFragment dialog = new ProductExpiryByMonthDialogFragment();
        shown(dialog, rows);
        RecyclerView list = laidOut(dialog.getView().findViewById(R.id.custom_dialog_product_expiry_month_item_rv));
        ((EditText) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rv_items_custom_dialog_product_month_exp_quantity_et)).setText("8");
        dialog.getView().findViewById(R.id.custom_dialog_product_expiry_month_cancel_tv).performClick();
        idle();
        assertEquals(1, rows.size());
        assertEquals(5, rows.get(0).getQuantity());
    }

    /** The SKU's one stored row: 5 units expiring on 31-12-2026. */
    private static ArrayList<TblProductExpire> storedRow() {
        TblProductExpire row = new TblProductExpire(5, 20261231L);
        row.setId(9);
        row.setSkuId(7001);
        row.setStoreId(1001);
        row.setExpiryMonth("");
        row.setManufacturinngMonth("");
        ArrayList<TblProductExpire> rows = new ArrayList<>();
        rows.add(row);
        return rows;
    }

    /** The dialog shown for the SKU's list, with the arguments the SKU list gives it. */
    private static void shown(DialogFragment dialog, ArrayList<TblProductExpire> rows) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Bundle args = new Bundle();
        args.putInt("position", 0);
        args.putInt("skuId", 7001);
        args.putInt("storeId", 1001);
        args.putParcelableArrayList("expireList", rows);
        dialog.setArguments(args);
        dialog.show(host.getSupportFragmentManager(), "expiry");
        idle();
    }
}
