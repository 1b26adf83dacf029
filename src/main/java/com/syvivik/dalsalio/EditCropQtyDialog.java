/*
 * Shows one crop's name and lets the user change its quantity, then returns the new number and the
 * row position to the EditDialogListener. The position and the LiquidationCropData are fixed at
 * construction. onCreate shows the name and prefills the quantity whenever the field gains focus,
 * and onClick reports back and closes.
 */
package com.syvivik.dalsalio;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.syvivik.R;
import com.syvivik.webservice.apimodel.parijatLiquidationSection.LiquidationCropData;

public class EditCropQtyDialog extends Dialog implements View.OnClickListener {
    private static final String TAG = "AddCropDialog";
    private final Context mContext;

    private TextView tv_cancel;
    private TextView tv_add_new_crop;
    private EditText et_quantity;
    /**
     * Row index in the caller's list. It is never read here, only passed back unchanged so the
     * caller knows which row to update.
     */
    private int pos;
    private TextView tv_cropName;
    private LiquidationCropData liquidationCropData;

    private EditDialogListener listener;


    public EditCropQtyDialog(Context context, EditDialogListener listener, int pos, LiquidationCropData liquidationCropData) {
        super(context, R.style.dialogparijat);
        this.mContext = context;
        this.listener = listener;
        this.pos = pos;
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
        tv_cropName.setText(mContext.getResources().getString(R.string.crop_name) + " : " + liquidationCropData.getCropName());

        tv_cancel.setOnClickListener(this);
        tv_add_new_crop.setOnClickListener(this);
        et_quantity = findViewById(R.id.et_quantity);
        et_quantity.setHint("");
        // Each time the field gains focus, its text is replaced with the stored quantity and the
        // cursor moves to the end, so refocusing discards anything typed.
        et_quantity.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                et_quantity.setText("" + liquidationCropData.getCropQty());
                et_quantity.setSelection(et_quantity.getText().length());
            } else {
                et_quantity.setHint("");
            }
        });
        et_quantity.requestFocus();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_add_new_crop:
                // An empty field closes the dialog without calling the listener; dismiss follows
                // in both cases. Non-empty text must parse as an int.
                if (!et_quantity.getText().toString().isEmpty())
                    listener
                            .onEditQtyDialogSaveClick(Integer.parseInt(et_quantity.getText().toString()), pos);
                dismiss();
                break;

        }
    }

    /**
     * Implemented by CropDetailsActivity, which writes the quantity into its row at pos.
     */
    public interface EditDialogListener {
        void onEditQtyDialogSaveClick(int quantity, int pos);
    }
}
