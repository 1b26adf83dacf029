/*
 * Asks the user for a crop and a quantity, then hands both to a DialogListener when the add button
 * is pressed. The crop is picked from an autocomplete list loaded through TblCropDataDao. onCreate
 * wires the views, the focus hints and the dropdown, and the dropdown's item listener records the
 * picked TblCropData. onClick checks the quantity text and that the crop field still shows the
 * picked crop before calling the listener and dismissing, while cancel just dismisses.
 */
package com.dalsalio;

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

import androidx.annotation.NonNull;

import com.syvivik.database.dao.parijatLiquidationSection.TblCropDataDao;
import com.syvivik.database.model.TblCropData;

import java.util.List;

public class AddCropDialog extends Dialog implements View.OnClickListener {

    private static final String TAG = "AddCropDialog";
    private DialogListener listener;
    private Context mContext;
    private TextView tv_cancel, tv_add_new_crop;

    private AutoCompleteTextView crop_name_autoCompTv_dropdown;
    private EditText et_quantity;
    /**
     * Set only by choosing a dropdown entry. It stays null until then and keeps the last pick even
     * if the user later edits the text.
     */
    private TblCropData selectedCropData;

    public AddCropDialog(@NonNull Context context, DialogListener dialogListener) {
        super(context, com.syvivik.R.style.dialogparijat);
        this.mContext = context;
        this.listener = dialogListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_add_crop);

        tv_cancel = findViewById(R.id.tv_cancel);
        tv_add_new_crop = findViewById(R.id.tv_add_new_crop);
        tv_cancel.setOnClickListener(this);
        tv_add_new_crop.setOnClickListener(this);


        et_quantity = findViewById(R.id.et_quantity);
        crop_name_autoCompTv_dropdown = findViewById(R.id.crop_name_dropdown);


        et_quantity.setHint("");
        // The hint appears only while the field has focus, so an unfocused empty field shows
        // nothing.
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

        TblCropDataDao tblCropDataDao = new TblCropDataDao();
        List<TblCropData> tblCropDataList = tblCropDataDao.fetchCropList();
        // The list is copied into an array of the same size for ArrayAdapter, which renders each
        // entry with its toString. An empty list gives an empty dropdown.
        TblCropData tblCropData[] = new TblCropData[tblCropDataList.size()];

        tblCropDataList.toArray(tblCropData);

        ArrayAdapter<TblCropData> cropNameAdapter = new ArrayAdapter<TblCropData>
                (getContext(), android.R.layout.simple_spinner_dropdown_item,
                        tblCropData);
        crop_name_autoCompTv_dropdown.setAdapter(cropNameAdapter);


        crop_name_autoCompTv_dropdown.setOnItemClickListener((parent, arg1, pos, id) -> {
            Object item = parent.getItemAtPosition(pos);
            if (item instanceof TblCropData) {
                TblCropData tblCropData1 = (TblCropData) item;
                selectedCropData=new TblCropData();
                selectedCropData=tblCropData1;
            }
        });
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_cancel) {
            dismiss();
        } else if (id == R.id.tv_add_new_crop) {

            // Quantity is checked first, so when both quantity and crop are missing, only the
            // quantity message is shown.
            if (et_quantity.getText().toString().equalsIgnoreCase("Enter Quantity")
                    || et_quantity.getText().toString().equalsIgnoreCase("-")
                    || et_quantity.getText().toString().isEmpty()) {
                Toast.makeText(mContext, R.string.enter_qty_for_crop, Toast.LENGTH_SHORT).show();
            }
            else if (crop_name_autoCompTv_dropdown.getText().toString().isEmpty()
                    || crop_name_autoCompTv_dropdown.getText().toString().equalsIgnoreCase("Select from the list")
                    || selectedCropData == null
                    || !crop_name_autoCompTv_dropdown.getText().toString().equals(selectedCropData.toString())) {
                Toast.makeText(mContext, R.string.select_crop_name, Toast.LENGTH_SHORT).show();
            }
            else
            {
                // Dismiss comes after the callback, so the listener receives the crop and the
                // quantity parsed as an int from the field.
                listener.onDialogSaveClick(selectedCropData, Integer.parseInt(et_quantity.getText().toString()));
                dismiss();
            }
        }
    }

    public interface DialogListener {
        void onDialogSaveClick(TblCropData selectedCrop, int quantity);

    }
}
