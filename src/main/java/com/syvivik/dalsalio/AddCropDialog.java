/*
 * Shows a dialog where the user picks one crop from a dropdown and types a quantity, then passes
 * both to the DialogListener given at construction. onCreate binds the views, fills the dropdown
 * from TblCropDataDao and stores the picked entry in selectedCropData. onClick checks the
 * quantity, then checks that the dropdown text still matches the picked entry, before calling the
 * listener and closing. Cancel just dismisses without calling back.
 */
package com.syvivik.dalsalio;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.syvivik.R;
import com.syvivik.database.dao.parijatLiquidationSection.TblCropDataDao;
import com.syvivik.database.model.TblCropData;

import java.util.List;

public class AddCropDialog extends Dialog implements View.OnClickListener {
    private static final String TAG = "AddCropDialog";
    private final Context mContext;

    private TextView tv_cancel;
    private TextView tv_add_new_crop;
    private EditText et_quantity;

    /**
     * Null until an entry is tapped in the dropdown. It is not cleared when the user later edits
     * the text, which is why onClick compares the text with it again.
     */
    private TblCropData selectedCropData;
    private AutoCompleteTextView crop_name_autoCompTv_dropdown;
    /**
     * Receives the chosen crop and quantity, at most once per successful Add tap, just before
     * dismiss.
     */
    private DialogListener listener;

    public AddCropDialog(Context context, DialogListener listener) {
        super(context, R.style.dialogparijat);
        this.mContext = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The feature request comes before setContentView, as Android requires for window
        // features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_add_crop);

        tv_cancel = findViewById(R.id.tv_cancel);
        tv_add_new_crop = findViewById(R.id.tv_add_new_crop);
        tv_cancel.setOnClickListener(this);
        tv_add_new_crop.setOnClickListener(this);
        et_quantity = findViewById(R.id.et_quantity);
        crop_name_autoCompTv_dropdown = findViewById(R.id.crop_name_dropdown);

        // Hints show only while a field has focus and are blanked otherwise.
        et_quantity.setHint("");
        et_quantity.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                et_quantity.setHint("Enter Quantity");
            } else {
                et_quantity.setHint("");
            }
        });
        crop_name_autoCompTv_dropdown.setHint("");
        crop_name_autoCompTv_dropdown.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                crop_name_autoCompTv_dropdown.setHint(R.string.select_from_list);
            } else {
                crop_name_autoCompTv_dropdown.setHint("");
            }
        });

        // The crop list is read from the DAO on the thread that builds the dialog, each time the
        // dialog is created.
        TblCropDataDao cropDataDao = new TblCropDataDao();
        List<TblCropData> cropDataList = cropDataDao.fetchCropList();
        TblCropData[] tblCropData = cropDataList.toArray(new TblCropData[0]);
        // ArrayAdapter shows and filters entries by TblCropData.toString(), so the text placed in
        // the field on a pick equals selectedCropData.toString().
        ArrayAdapter<TblCropData> schemeArrayAdapter = new ArrayAdapter<>(getContext(),
                android.R.layout.simple_spinner_dropdown_item, tblCropData);
        crop_name_autoCompTv_dropdown.setAdapter(schemeArrayAdapter);
        crop_name_autoCompTv_dropdown.setOnItemClickListener((parent, view, position, id) -> {
            Object item = parent.getItemAtPosition(position);
            if (item instanceof TblCropData) {
                TblCropData data = (TblCropData) item;
                selectedCropData = new TblCropData();
                selectedCropData = data;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_add_new_crop:

                // Rejects an empty field, a lone "-" and the hint text itself. Any other text
                // reaches Integer.parseInt on save, which accepts only an optionally signed
                // decimal int.
                if (et_quantity.getText().toString().equalsIgnoreCase("Enter Quantity")
                        || et_quantity.getText().toString().equalsIgnoreCase("-")
                        || et_quantity.getText().toString().isEmpty()) {
                    Toast.makeText(mContext, R.string.enter_qty_for_crop, Toast.LENGTH_SHORT).show();
                } else {
                    // a crop must have been picked from the dropdown, typed text alone is not enough
                    if (crop_name_autoCompTv_dropdown.getText().toString().isEmpty() ||
                            crop_name_autoCompTv_dropdown.getText().toString().equalsIgnoreCase("Select from the list")
                            || selectedCropData == null
                            || !crop_name_autoCompTv_dropdown.getText().toString().equals(selectedCropData.toString())) {
                        Toast.makeText(mContext, R.string.select_crop_name, Toast.LENGTH_SHORT).show();
                    } else {
                        // The listener runs first and dismiss second, so the caller has the crop
                        // before the dialog closes.
                        listener.onDialogSaveClick(selectedCropData, Integer.parseInt(et_quantity.getText().toString()));
                        dismiss();

                    }
                }
                break;

        }
    }

    /**
     * Implemented by the host, here CropDetailsActivity, to receive a crop and quantity that
     * passed the checks in onClick.
     */
    public interface DialogListener {
        void onDialogSaveClick(TblCropData tblCropData, int quantity);
    }
}
