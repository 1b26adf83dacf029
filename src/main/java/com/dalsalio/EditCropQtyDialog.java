/*
 * Lets the user change the quantity of one existing crop row. The crop name is shown as a label,
 * and the field fills with the current quantity when it gains focus. Pressing save passes the
 * parsed quantity and the row position back to the EditDialogListener, then dismisses.
 */
package com.dalsalio;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.syvivik.webservice.apimodel.parijatLiquidationSection.LiquidationCropData;

public class EditCropQtyDialog extends Dialog implements View.OnClickListener {

    private static final String TAG = "AddCropDialog";
    private EditDialogListener listener;
    private Context mContext;
    private TextView tv_cancel, tv_add_new_crop,tv_cropName;

    private EditText et_quantity;
    /**
     * The row index given by the caller. It is returned unchanged with the new quantity so the
     * caller can update that row.
     */
    private int pos;
    private LiquidationCropData liquidationCropData;

    public EditCropQtyDialog(@NonNull Context context, EditDialogListener dialogListener,
                             int position, LiquidationCropData liquidationCropData) {

        super(context, com.syvivik.R.style.dialogparijat);
        this.mContext = context;
        this.listener = dialogListener;
        this.pos = position;
        this.liquidationCropData = liquidationCropData;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_edit_crop_qty);

        tv_cancel = findViewById(R.id.tv_cancel);
        tv_add_new_crop = findViewById(R.id.tv_add_new_crop);
        tv_cropName = findViewById(R.id.tv_cropName);
        // The label is the crop_name string resource, then " : ", then the crop's name.
        tv_cropName.setText(mContext.getResources().getString(R.string.crop_name)+" : "
                +liquidationCropData.getCropName());

        tv_cancel.setOnClickListener(this);
        tv_add_new_crop.setOnClickListener(this);
        et_quantity = findViewById(R.id.et_quantity);
        et_quantity.setHint("");
        et_quantity.setOnFocusChangeListener((v, hasFocus) -> {

            if (hasFocus) {
                // Each time focus is gained, the field is refilled with the stored quantity and
                // the cursor is moved to its end. Text typed earlier is therefore replaced if
                // focus leaves and comes back.
                et_quantity.setText(""+liquidationCropData.getCropQty());
                et_quantity.setSelection(et_quantity.getText().length());

            } else {
                et_quantity.setHint("");
            }
        });

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_cancel) {
            dismiss();
        } else if (id == R.id.tv_add_new_crop) {
            // The field text must be a whole number within int range. Otherwise parseInt throws
            // NumberFormatException. Empty text saves nothing and keeps the dialog open.
            if (et_quantity.getText().toString().isEmpty()) {
                return;
            }
            listener.onEditQtyDialogSaveClick(Integer.parseInt(et_quantity.getText().toString()),pos);
            dismiss();
        }
    }

    public interface EditDialogListener {
        void onEditQtyDialogSaveClick(int quantity,int pos);

    }
}
