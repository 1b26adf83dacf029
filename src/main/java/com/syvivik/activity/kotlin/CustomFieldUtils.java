/*
 * Builds, fills, checks and saves a dialog of configurable custom fields loaded from attribute
 * rows for a screen flag. Supported fields are text, number, decimal, email, single select, multi
 * select, image or PDF, and date. The caller passes an Activity context and then calls one
 * getDataSet overload, which stores its inputs and at once builds and shows the dialog. The type
 * value decides where values are read from and written to: 1 uses the static storage of
 * NewOrderFulfillmentAdapter, 2 uses the transactions map keyed by store and distributor, and 3
 * writes rows through TblDynamicFieldDataStorageDao. Image and PDF capture start activities for
 * results 200 and 201, after which the host activity must call processImage,
 * processImageFromGallery or processPdfFromGallery to write a data URI into imageFieldList. The
 * dialog and its field container are static, so every instance reads and changes whichever dialog
 * was built last.
 */
package com.syvivik.activity.kotlin;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.InputType;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.syvivik.R;
import com.syvivik.activity.NewOrderFulfillmentActivity;
import com.syvivik.activity.SalesReturnActivity;
import com.syvivik.activity.SecondarySaleActivity;
import com.syvivik.activity.TakePhotoActivity;
import com.syvivik.adapter.NewOrderFulfillmentAdapter;
import com.syvivik.database.TblDynamicFieldAttribute;
import com.syvivik.database.TblDynamicFieldDataStorage;
import com.syvivik.database.dao.TblDynamicFieldAttributeDao;
import com.syvivik.database.dao.TblDynamicFieldDataStorageDao;
import com.syvivik.database.dao.TblProjectsDao;
import com.syvivik.domain.service.SecondarySaleKey;
import com.syvivik.domain.service.SecondarySaleTransaction;
import com.syvivik.domain.service.SecondarySaleTransactionHelper;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Gac;
import com.syvivik.model.SecondarySaleRefreshEvent;
import com.syvivik.util.DatePickerDialogHelper;
import com.syvivik.util.DateUtil;
import com.syvivik.util.DialogComponentValidator;
import com.syvivik.util.DynamicFieldTypeForScreen;
import com.syvivik.util.ImageUtil;
import com.syvivik.util.SaveImageData;
import com.syvivik.util.UiUtil;
import com.syvivik.webservice.apimodel.SalesReturnOrderCodeModel;
import com.syvivik.webservice.apimodel.SalesReturnOrderCodeRequest;
import com.syvivik.webservice.apimodel.SalesReturnOrderCodeResponse;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CustomFieldUtils {

    private static final String TAG = CustomFieldUtils.class.getSimpleName();

    private Context mContext;
    private List<TblDynamicFieldDataStorage> customFields;
    private int skuId;
    /**
     * Shared container of the last built dialog; fetchSalesReturnOrderCode hides rows in it by
     * child index, so its child order must follow the attribute list order.
     */
    private static LinearLayout layout;
    private ImageUtil imageUtil;
    private ImageView imagePreview;
    private Button saveCustomFieldButton;
    /**
     * Static so that onSetDate and fetchEditTextContactNo, which look up views by field id, always
     * act on the most recently built dialog, whichever instance built it.
     */
    private static Dialog customDialog;
    private ProgressBar progressBar;
    private boolean isOfflineSave;
    /**
     * Image values found while restoring cached order-fulfillment data; saveLocalData falls back
     * to them for an image field that has no new capture. It is created only by the first
     * getDataSet overload.
     */
    private ArrayList<SaveImageData> arlRestoreImage;
    private String imageFileName;
    private ProgressDialog pd;

    private View customFieldButton;

    /**
     * Validators added while the fields are built and cleared at the start of each build; the save
     * click runs them in insertion order and stops at the first one that returns true.
     */
    private final List<DialogComponentValidator> dynamicElementList = new ArrayList<>();
    /**
     * Selects the restore and save path: 1 is order fulfillment storage, 2 is secondary sale
     * transactions, 3 is direct rows in TblDynamicFieldDataStorageDao; any other value restores
     * nothing and saving does nothing.
     */
    private int type;
    /**
     * Passed to getDynamicFieldListCommon to pick the attribute list; it also picks the upload
     * path and, in type 3, whether the header or the item variant is saved.
     */
    private int customFlag;
    /**
     * Codes compared with Integer.parseInt of each attribute's field type when the dialog is
     * built; EMAIL is matched a second time by the string "8" in createNewEditTextOnDialog.
     */
    private static final int EDIT_TEXT = 1;
    private static final int EDIT_TEXT_NUMBER = 2;
    private static final int SINGLE_SELECT = 3;
    private static final int MULTI_SELECT = 4;
    private static final int IMAGE_TYPE = 5;
    private static final int EDIT_TEXT_DECIMAL = 6;
    private static final int DATE = 7;
    private static final int EMAIL = 8;

    /**
     * Field id to data URI of an image or PDF captured while this dialog is open; the click
     * handler and the save code prefer it over a value restored from storage.
     */
    private HashMap<Integer, String> imageFieldList = new HashMap<>();
    /**
     * Field id to image button, so that the result handlers, which only know selectedImageField,
     * can relabel and recolour the right button.
     */
    private HashMap<Integer, Button> imageFieldButton = new HashMap<>();
    /**
     * Set on every image button tap and read later by the capture result handlers; it must hold
     * the tapped field id before processImage or the gallery handlers run, or the value is stored
     * under the wrong id.
     */
    private int selectedImageField = 0;
    /**
     * Working selection for the multi-select checklist. It is cleared when the checklist opens,
     * seeded from the button text, changed by each checkbox tap and cleared again after OK or
     * Cancel.
     */
    private List<String> selectedOptions = new ArrayList<>();
    private Map<SecondarySaleKey, SecondarySaleTransactionHelper> transactions = new HashMap<>();
    private int distributorId = 0;
    private int storeId = 0;
    /**
     * When true and isOfflineSave is false, the save button is hidden and secondary sale inputs
     * are disabled while restoring.
     */
    private boolean isOrderStatus = false;
    private int dateType= 0;
    /**
     * Option labels shown in the chooser lists; launchUploadIntent and addOrViewDownloadPdf match
     * the tapped row with equals against these same strings, so both sides must stay identical.
     */
    private String IMAGE_GALLERY = "Image/Pdf From Gallery";
    private String IMAGE_CAMERA = "Image From Camera";
    private String DOWNLOAD_PDF ="Download PDF";
    private String VIEW_PDF ="View PDF";
    private String ADD_NEW = "Add New";
    private AlertDialog alertDialog;
    /**
     * Filled by fetchEditTextContactNo from the EditText whose label contains "Contact"; both stay
     * null until such a field is found.
     */
    private String contactNoValue = null, contactNoLabel = null;
    /**
     * Order quantity set from the last order-code response; it stays 0 until a response arrives,
     * and the type 2 save compares salesReturnQuantity against it.
     */
    private  int quantity;
  /**
   * Flag that, together with the project id check, turns on the sales-return path; onSetDate and
   * the third getDataSet overload set it.
   */
  private   int types;
  private   int salesReturnQuantity;


    public CustomFieldUtils(Context mContext) {
        this.mContext = mContext;
    }
    /**
     * Each order-code response entry is copied into this list, which is only appended to and so
     * grows across fetches.
     */
    List<SalesReturnOrderCodeModel> salesReturnOrderCodeModelList = new ArrayList<>();

    /**
     * Turns the picked date into dd-MM-yyyy with zero padding and writes it on the button with the
     * given id. For example, day 7 and month 3 give "07-03-" followed by the year padded to four
     * digits. The month is formatted as given, with no offset added.
     */
    public void onSetDate(int id, int year, int month, int day,int types) {
        this.types = types;
        String monthValue = new DecimalFormat("00").format(month);
        String dayValue = new DecimalFormat("00").format(day) + "-" + monthValue + "-" + new DecimalFormat("0000").format(year);
        // The button is looked up in the shared static dialog; if that dialog has no view with
        // this id, nothing changes and no fetch starts.
        Button updatedDate = customDialog.findViewById(id);
        if (updatedDate != null) {

            updatedDate.setText(dayValue);
            // On the sales-return path, choosing a date starts a server lookup of the order code
            // and quantities for the current SKU, using the date text just set.
            if (CurrentUserDetails.getProjectId() == 1139 && this.types == 2) {
                fetchSalesReturnOrderCode(skuId,updatedDate);
            }

        }
    }

    /**
     * Plain overload used for order fulfillment and demo screens. It resets the restored-image
     * list and then builds and shows the dialog with the fields it just stored.
     */
    public void getDataSet(int customFlag ,View customFieldButton, int skuId, List<TblDynamicFieldDataStorage> customFields, int type) {
        this.customFlag = customFlag;
        imageUtil = new ImageUtil(mContext);
        this.customFieldButton = customFieldButton;
        this.skuId = skuId;
        this.customFields = customFields;
        this.type = type;
        arlRestoreImage = new ArrayList<>();
        createDynamicComponentsForDialog();

    }

    /**
     * Secondary sale overload: transactions must already hold a helper for the store and
     * distributor key, with a transaction for skuId, because restore and save read them without
     * checks.
     */
    public void getDataSet(int customFlag, View customFieldButton, int skuId,
                           List<TblDynamicFieldDataStorage> customFields,
                           Map<SecondarySaleKey, SecondarySaleTransactionHelper> transactions,
                           int type, int storeId, int distributorId, boolean isOfflineSave, boolean isOrderStatus) {
        this.customFlag = customFlag;
        imageUtil = new ImageUtil(mContext);
        this.customFieldButton = customFieldButton;
        this.skuId = skuId;
        this.customFields = customFields;
        this.transactions = transactions;
        this.type = type;
        this.distributorId = distributorId;
        this.storeId = storeId;
        this.isOfflineSave = isOfflineSave;
        this.isOrderStatus = isOrderStatus;
        createDynamicComponentsForDialog();
    }

    /**
     * Sales-return overload. Copying type into types turns on the sales-return path from the
     * start, so the quantity and order-code fields are disabled at build time, before any date is
     * picked.
     */
    public void getDataSet(int customFlag, View customFieldButton, int skuId,
                           List<TblDynamicFieldDataStorage> customFields,
                           Map<SecondarySaleKey, SecondarySaleTransactionHelper> transactions,
                           int type, int storeId, int distributorId,int salesReturnQuantity) {
        this.customFlag = customFlag;
        imageUtil = new ImageUtil(mContext);
        this.customFieldButton = customFieldButton;
        this.skuId = skuId;
        this.customFields = customFields;
        this.transactions = transactions;
        this.type = type;
        this.distributorId = distributorId;
        this.storeId = storeId;
        this.salesReturnQuantity = salesReturnQuantity;
        types = type;
        createDynamicComponentsForDialog();
    }


    /**
     * Reads media.jpg from the app-private Images directory, re-encodes it as JPEG at quality 80
     * and stores it as a data URI for the selected field. It also relabels that field's button as
     * a viewable image.
     */
    private void changeImageFieldValue() {
        File direct = new File(Gac.getInstance().getApplicationContext().getDir("Images", Context.MODE_PRIVATE), "media.jpg");
        Bitmap bitmapOrg = BitmapFactory.decodeFile(direct.toString());
        ByteArrayOutputStream bao = new ByteArrayOutputStream();
        bitmapOrg.compress(Bitmap.CompressFormat.JPEG, 80, bao);
        byte[] ba = bao.toByteArray();
        imageFieldButton.get(selectedImageField).setText(mContext.getResources().getString(R.string.view_image));
        imageFieldButton.get(selectedImageField).setTextColor(ContextCompat.getColor(mContext, R.color.blue));
        // Base64.DEFAULT wraps lines. The stored value is keyed by
        // selectedImageField, so that field must be set by the image button click before the
        // camera result is processed.
        imageFieldList.put(selectedImageField, "data:image/jpeg;base64," + Base64.encodeToString(ba, Base64.DEFAULT));
    }

    /**
     * Same as changeImageFieldValue, but the source is SS_Images/<imageName>.jpg, the file the
     * gallery flow is expected to have written under that name.
     */
    private void updateImageFieldValue(String imageName) throws IOException {
        File direct = new File(mContext.getDir("SS_Images", Context.MODE_PRIVATE), imageName + ".jpg");
        Bitmap bitmapOrg = BitmapFactory.decodeFile(direct.toString());
        ByteArrayOutputStream bao = new ByteArrayOutputStream();
        bitmapOrg.compress(Bitmap.CompressFormat.JPEG, 80, bao);
        byte[] ba = bao.toByteArray();
        imageFieldButton.get(selectedImageField).setText(mContext.getResources().getString(R.string.view_image));
        imageFieldButton.get(selectedImageField).setTextColor(ContextCompat.getColor(mContext, R.color.blue));
        imageFieldList.put(selectedImageField, "data:image/jpeg;base64," + Base64.encodeToString(ba, Base64.DEFAULT));
        bao.flush();
        bao.close();
    }

    /**
     * Only the size of this list is used: changeColorOfButton skips its mandatory check when no
     * secondary sale fields are configured.
     */
    private List<TblDynamicFieldAttribute> getDynamicFields() {
        TblDynamicFieldAttributeDao dynamicFieldAttributeDao = new TblDynamicFieldAttributeDao(mContext);
        return dynamicFieldAttributeDao.getDynamicFieldList(DynamicFieldTypeForScreen.SECONDARY_SALE);
    }

    /**
     * Creates a new dialog, clears the validators, adds one view per attribute with the view id
     * set to the field id, wires the save button and shows the dialog. Every later lookup by field
     * id depends on those ids.
     */
    private void createDynamicComponentsForDialog() {
        customDialog = new Dialog(mContext);
        customDialog.setContentView(R.layout.custom);
        customDialog.setTitle(R.string.other_details);
        dynamicElementList.clear();
        layout = customDialog.findViewById(R.id.customFieldContainer);
        TblDynamicFieldAttributeDao dynamicFieldAttributeDao = new TblDynamicFieldAttributeDao(mContext);
        List<TblDynamicFieldAttribute> dynamicFieldAttributes = dynamicFieldAttributeDao.getDynamicFieldListCommon(customFlag);
        String fileToPath = "";
        // Picks the image folder path from customFlag in pairs; a flag not listed keeps the empty
        // path. The path is only handed on to the image preview.
        switch (customFlag) {
            case 0:
            case 6:
                fileToPath = "/images/summary_sale_image";
                break;
            case 10:
            case 11:
                fileToPath = "/images/sale_return_image";
                break;
            case 1:
            case 7:
                fileToPath = "/images/each_unit_image";
                break;
            case 3:
            case 9:
                fileToPath = "/images/demo_images";
                break;
            case 12:
            case 13:
                fileToPath = "/images/stock_image";
                break;
            case 4:
            case 5:
                fileToPath = "/images/secondary_sale_image";
                break;
            case 14:
                fileToPath = "/images/order_fulfillment_images";
                break;
        }
        for (TblDynamicFieldAttribute field : dynamicFieldAttributes) {
            // A field type that is not numeric makes parseInt throw and stops the build; a numeric
            // type outside 1 to 8 gets no view.
            switch (Integer.parseInt(field.getFieldType())) {
                case EDIT_TEXT:
                    createNewEditTextOnDialog(customDialog, field, layout, false, skuId, false);
                    break;
                case EDIT_TEXT_NUMBER:
                    createNewEditTextOnDialog(customDialog, field, layout, true, skuId, false);
                    break;
                case SINGLE_SELECT:
                    createNewButtonOnDialog(customDialog, field, layout, skuId);
                    break;
                case MULTI_SELECT:
                    createNewMultiSelectButtonOnDialog(customDialog, field, layout, skuId);
                    break;
                case IMAGE_TYPE:
                    // Captured values from an earlier dialog are dropped here, before any field of
                    // the new dialog can capture, so each build starts with no new images.
                    imageFieldList.clear();
                    createNewImageButtonOnDialog(customDialog, field, layout, skuId, fileToPath);
                    break;
                case EDIT_TEXT_DECIMAL:
                    createNewEditTextOnDialog(customDialog, field, layout, false, skuId, true);
                    break;
                case DATE:
                    createNewDateOnDialog(customDialog, field, layout, skuId);
                    break;
                case EMAIL:
                    createNewEditTextOnDialog(customDialog, field, layout, false, skuId, false);
                    break;
            }

            // On the sales-return path the server fills these fields, so they are disabled for
            // typing. The casts assume these labelled fields are EditTexts, and "Remaining
            // Quantity" already matches the "Quantity" check.
            if (CurrentUserDetails.getProjectId() == 1139 && types == 2) {

                View dynamicLayout = customDialog.findViewById(field.getFieldId());
                if (field.getFieldLabel().contains("Quantity")) {
                    ((EditText) dynamicLayout).setEnabled(false);

                }
                if (field.getFieldLabel().contains("Order Code")) {
                    ((EditText) dynamicLayout).setEnabled(false);

                }
                if (field.getFieldLabel().contains("Remaining Quantity")) {

                    ((EditText) dynamicLayout).setEnabled(false);


                }

            }


        }

        saveCustomFieldButton = customDialog.findViewById(R.id.btn_ok);
        // An order locked by status is shown read-only while online, so the user cannot save
        // changes to it.
        if (!isOfflineSave && isOrderStatus)
            saveCustomFieldButton.setVisibility(View.GONE);

        saveCustomFieldButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A validator that returns true stops the save and leaves the dialog open.
                for (DialogComponentValidator validator : dynamicElementList)
                    if (validator.validate())
                        return;
                switch (type) {
                    case 1:
                        saveLocalData(customDialog);
                        break;
                    case 2:
                        if (CurrentUserDetails.getProjectId() == 1139 && types == 2) {
                            // Example: with quantity 5 set by the fetch, a return of 6 shows the
                            // toast and does not save. Because quantity starts at 0, any positive
                            // return is refused until a fetch has set it.
                            if (salesReturnQuantity > quantity) {
                                Toast.makeText(mContext, "Return cannot exceed remaining quantity", Toast.LENGTH_SHORT).show();
                            } else

                            {
                                storeCustomFieldsData(skuId, customDialog);
                                // Unless skuId is -5, the launching button is tinted green to show
                                // that its details were filled, then listeners are told through
                                // EventBus to refresh from the updated transactions.
                                if (skuId != -5) {
                                    addColor((Button) customFieldButton);
                                }
                                customDialog.dismiss();
                                EventBus.getDefault().post(new SecondarySaleRefreshEvent(transactions));

                            }

                        } else {

                            storeCustomFieldsData(skuId, customDialog);
                            if (skuId != -5) {
                                addColor((Button) customFieldButton);
                            }
                            customDialog.dismiss();
                            EventBus.getDefault().post(new SecondarySaleRefreshEvent(transactions));

                        }


                        break;
                    case 3:

                        // Demo data is saved with saleId 0, as header rows when customFlag is the
                        // demo header value and as item rows otherwise.
                        if (customFlag == DynamicFieldTypeForScreen.DEMO_HEADER.getFieldTypeValue())
                            saveDynamicFieldData(0, DynamicFieldTypeForScreen.DEMO_HEADER);
                         else
                            saveDynamicFieldData(0, DynamicFieldTypeForScreen.DEMO_ITEM);

                        customDialog.dismiss();
                        EventBus.getDefault().post(new SecondarySaleRefreshEvent(transactions));
                        break;
                }
            }
        });
        customDialog.show();
    }

    private void checkOrderStatus(Map<SecondarySaleKey, SecondarySaleTransactionHelper> transactions, Button customFieldButton) {
        if (isOrderStatus) {
            customFieldButton.setVisibility(View.GONE);
        } else {
            SecondarySaleTransaction transaction = transactions.get(getKey()).get(skuId);
            if (transaction.getOrderStatus() == 3)
                for (TblDynamicFieldAttribute field : transaction.getDynamicFiledForSku())
                    if (field.getFieldValue().length() > 0) {
                        isOrderStatus = true;
                        break;
                    }

        }
        if (isOrderStatus)
            customFieldButton.setVisibility(View.GONE);
    }

    /**
     * Builds one horizontal row: a label at weight 0.4 and an EditText at weight 0.6. A mandatory
     * field gets " *" on its label. A validator is registered with the field type and min and max
     * numbers, and any stored value is then restored.
     */
    private void createNewEditTextOnDialog(Dialog customDialog, TblDynamicFieldAttribute field, LinearLayout layout, boolean isNumber, int skuId, boolean isDecimal) {
        LinearLayout gLayout = new LinearLayout(mContext);

        TextView dynamicLabel = new TextView(mContext);
        if (field.getMandatary()==1){
            dynamicLabel.setText(field.getFieldLabel() + " *");
        } else {
            dynamicLabel.setText(field.getFieldLabel());
        }
        dynamicLabel.setPadding(0, 0, 0, 0);
        LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 0.4f);
        dynamicLabel.setLayoutParams(labelParams);
        dynamicLabel.setGravity(Gravity.CENTER);
        gLayout.addView(dynamicLabel);
        EditText dynamicEditText = new EditText(mContext);
        dynamicEditText.setId(field.getFieldId());
        dynamicEditText.setSingleLine(Boolean.TRUE);
        LinearLayout.LayoutParams editTextParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 0.6f);
        dynamicEditText.setLayoutParams(editTextParams);
        dynamicEditText.setGravity(Gravity.BOTTOM);
        // Each setInputType call replaces the one before it, so decimal wins over number, and
        // field type "8" turns on email input after both.
        if (isNumber) {
            dynamicEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        if (isDecimal) {
            dynamicEditText.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_CLASS_NUMBER);
        }
        if (field.getFieldType().equalsIgnoreCase("8"))
        dynamicEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);

        gLayout.addView(dynamicEditText);
        addChildViewToParentLayout(gLayout, layout);
        DialogComponentValidator validator = new DialogComponentValidator(customDialog
                , field.getFieldId()
                , "", "Please enter a valid " + field.getFieldLabel()
                , field.getFieldType()
                , field.getMinNumber()
                , field.getMaxNumber()
                , field.getMandatary() == 1
        );
        addValidationForNewElement(validator);
        // Restore runs after the view is in the layout and its validator is registered, so a
        // restored value is present before any save click can validate.
        restoreCustomFieldData(skuId, dynamicEditText);
    }

    /**
     * Only types 1 and 2 have stored values; type 3 dialogs always open with labels only.
     */
    private void restoreCustomFieldData(int skuId, View dynamicEditText) {

        switch (type) {
            case 1:
                restoreNewFullFillmentOrderData(dynamicEditText);
                break;
            case 2:
                restoreCustomFieldSecondarySaleData(skuId, dynamicEditText);
                break;
        }
    }

    /**
     * Because && binds tighter than ||, the cache is used either when skuId is -5 and the header
     * list is non-empty, or when the per-SKU map already holds this skuId. Otherwise the cache is
     * first seeded from customFields. Seeded rows copy only field id, label, value, id and project
     * id.
     */
    private void restoreNewFullFillmentOrderData(View dynamicEditText) {
        if (NewOrderFulfillmentAdapter.arlTblDynamicFieldAttribute != null && NewOrderFulfillmentAdapter.arlTblDynamicFieldAttribute.size() > 0 && skuId == -5 ||
                (NewOrderFulfillmentAdapter.skuCustomStorage != null && skuId != -5 && NewOrderFulfillmentAdapter.skuCustomStorage.size() > 0 && NewOrderFulfillmentAdapter.skuCustomStorage.containsKey(skuId))) {
            setDynamicData(dynamicEditText);
        } else {
            ArrayList<TblDynamicFieldAttribute> arrayList = new ArrayList<>();
            if (customFields != null && customFields.size() > 0) {
                for (int i = 0; i < customFields.size(); i++) {
                    TblDynamicFieldAttribute items = new TblDynamicFieldAttribute();
                    items.setFieldId(customFields.get(i).getFieldId());
                    items.setFieldLabel(customFields.get(i).getFieldLabel());
                    items.setFieldValue(customFields.get(i).getFieldValue());
                    items.setId(customFields.get(i).getId());
                    items.setProjectId(customFields.get(i).getProjectId());
                    arrayList.add(items);
                }
            }

            if (skuId == -5) {
                NewOrderFulfillmentAdapter.arlTblDynamicFieldAttribute = new ArrayList<>();
                NewOrderFulfillmentAdapter.arlTblDynamicFieldAttribute.addAll(arrayList);
            }

            if (skuId != -5)
                NewOrderFulfillmentAdapter.skuCustomStorage.put(skuId, arrayList);

            setDynamicData(dynamicEditText);
        }
    }

    /**
     * Fills one view from the cached rows that share its id. Image fields are marked viewable and
     * their values are kept in arlRestoreImage for saving. Other values are shown only when they
     * split into a single part on commas, so "Red" is shown but "Red, Blue" is not.
     */
    private void setDynamicData(View dynamicEditText) {

        if (skuId == -5) {
            for (TblDynamicFieldAttribute field : NewOrderFulfillmentAdapter.arlTblDynamicFieldAttribute) {

                if (dynamicEditText.getId() == field.getFieldId()) {

                    // The field type is looked up in the database for each matching row, since
                    // seeded cache rows do not carry it; 5 means image.
                    if (new TblDynamicFieldAttributeDao().fetchFieldType(field.getFieldId()) == 5) {

                        if (field.getFieldValue() != null && field.getFieldValue().length() > 0) {
                            UiUtil.setViewText(dynamicEditText, mContext.getResources().getString(R.string.view_image));
                            ((Button) dynamicEditText).setTextColor(ContextCompat.getColor(mContext, R.color.blue));
                            SaveImageData data = new SaveImageData();
                            data.setFieldId(field.getFieldId());
                            data.setRestoreImageValue(field.getFieldValue());
                            arlRestoreImage.add(data);
                        }

                    } else {
                        if (field.getFieldValue().split(",").length > 1) {
                        } else {
                            if (field.getFieldValue().length() > 0) {
                                UiUtil.setViewText(dynamicEditText, field.getFieldValue());
                            }
                        }
                    }
                }
            }
        } else {

            for (TblDynamicFieldAttribute field : NewOrderFulfillmentAdapter.skuCustomStorage.get(skuId)) {

                if (dynamicEditText.getId() == field.getFieldId()) {

                    if (new TblDynamicFieldAttributeDao().fetchFieldType(field.getFieldId()) == 5) {
                        if (field.getFieldValue() != null && field.getFieldValue().length() > 0) {
                            UiUtil.setViewText(dynamicEditText, mContext.getResources().getString(R.string.view_image));
                            ((Button) dynamicEditText).setTextColor(ContextCompat.getColor(mContext, R.color.blue));
                            SaveImageData data = new SaveImageData();
                            data.setFieldId(field.getFieldId());
                            data.setRestoreImageValue(field.getFieldValue());
                            arlRestoreImage.add(data);
                        }
                    } else {
                        if (field.getFieldValue().split(",").length > 1) {
                        } else {
                            if (field.getFieldValue().length() > 0) {
                                UiUtil.setViewText(dynamicEditText, field.getFieldValue());
                            }
                        }
                    }
                }
            }
        }
    }

    private void viewOrderStatus(int skuId, View dynamicEditText) {
        if (isOrderStatus)
            dynamicEditText.setEnabled(false);
        else {
            SecondarySaleTransaction transaction = transactions.get(getKey()).get(skuId);
            if (transaction.getOrderStatus() == 3 && transaction.getDynamicFiledForSku() != null)
                for (TblDynamicFieldAttribute field : transaction.getDynamicFiledForSku()) {
                    if (field.getFieldValue().length() > 0) {
                        isOrderStatus = true;
                        break;
                    }

                }

        }
        if (isOrderStatus)
            dynamicEditText.setEnabled(false);

    }

    /**
     * Fills one view from the transaction for the current key and skuId. For an image field the
     * button label depends on the stored value: an https URL containing ".pdf" gives download, a
     * "data:doc" URI gives view PDF, and anything else gives view image.
     */
    private void restoreCustomFieldSecondarySaleData(int skuId, View dynamicEditText) {
        if (!isOfflineSave && isOrderStatus) {
            dynamicEditText.setEnabled(false);
        }

        SecondarySaleTransaction transaction = transactions.get(getKey()).get(skuId);
        if (transaction.getDynamicFiledForSku() != null) {
            for (TblDynamicFieldAttribute field : transaction.getDynamicFiledForSku()) {

                if (dynamicEditText.getId() == field.getFieldId()) {

                    if (new TblDynamicFieldAttributeDao().fetchFieldType(field.getFieldId()) == 5) {

                        if (field.getFieldValue() != null && field.getFieldValue().length() > 0) {
                            if (field.getFieldValue().contains("https://") && field.getFieldValue().contains(".pdf")) {
                                UiUtil.setViewText(dynamicEditText, mContext.getString(R.string.download)+" pdf");
                            } else if (field.getFieldValue().contains("data:doc")){
                                UiUtil.setViewText(dynamicEditText, mContext.getString(R.string.view_pdf));
                            }  else {
                                UiUtil.setViewText(dynamicEditText, mContext.getString(R.string.view_image));
                            }
                            ((Button) dynamicEditText).setTextColor(ContextCompat.getColor(mContext, R.color.blue));
                        }

                    } else {
                        if (field.getFieldValue().length() > 0) {
                            UiUtil.setViewText(dynamicEditText, field.getFieldValue());
                        }
                    }
                }
            }
        }
    }

    /**
     * Reads every attribute's view in the dialog into a fresh list and replaces the cached header
     * list (skuId -5) or this SKU's map entry. Rows whose value stays null, meaning an image field
     * with nothing new or restored, are left out of the cache.
     */
    private void saveLocalData(Dialog customDialog) {
        ArrayList<TblDynamicFieldAttribute> arrayList = new ArrayList<>();
        TblDynamicFieldAttributeDao dynamicFieldAttributeDao = new TblDynamicFieldAttributeDao(mContext);
        List<TblDynamicFieldAttribute> dynamicFieldAttributes = dynamicFieldAttributeDao.getDynamicFieldListCommon(customFlag);
        for (TblDynamicFieldAttribute field : dynamicFieldAttributes) {
            String value = null;
            View dynamicLayout = customDialog.findViewById(field.getFieldId());
            // EditText and Button both extend TextView, so they must be tested before the TextView
            // branch; the TextView branch only handles other text views.
            if (dynamicLayout instanceof EditText)
                value = ((EditText) dynamicLayout).getText().toString().trim();
            else if (dynamicLayout instanceof Button) {
                if (new TblDynamicFieldAttributeDao().fetchFieldType(field.getFieldId()) != 5) {
                    value = ((Button) dynamicLayout).getText().toString().trim();
                    // A button that still shows its plain label was never chosen, so it is saved
                    // as empty.
                    if (value.equalsIgnoreCase(field.getFieldLabel()))
                        value = "";
                } else {
                    if (imageFieldList.get(field.getFieldId()) != null && imageFieldList.get(field.getFieldId()).length() > 0)
                        value = imageFieldList.get(field.getFieldId());
                    else {
                        if (arlRestoreImage != null && arlRestoreImage.size() > 0) {
                            for (int i = 0; i < arlRestoreImage.size(); i++) {
                                if (arlRestoreImage.get(i).getFieldId() == field.getFieldId()) {
                                    value = arlRestoreImage.get(i).getRestoreImageValue();
                                    break;
                                }
                            }
                        }
                    }
                }
            } else if (dynamicLayout instanceof TextView) {
                value = ((TextView) dynamicLayout).getText().toString().trim();
            }
            if (value != null) {
                field.setFieldValue(value);
                arrayList.add(field);
            }
        }

        if (skuId == -5) {
            NewOrderFulfillmentAdapter.arlTblDynamicFieldAttribute = new ArrayList<>();
            NewOrderFulfillmentAdapter.arlTblDynamicFieldAttribute.addAll(arrayList);
        }

        if (skuId != -5)
            NewOrderFulfillmentAdapter.skuCustomStorage.put(skuId, arrayList);
        customDialog.dismiss();
    }

    /**
     * Single-select field shown as a button whose text becomes the chosen option. A validator is
     * added only when the field is mandatory, and a tap opens a list built from the
     * comma-separated option values.
     */
    private void createNewButtonOnDialog(Dialog customDialog, TblDynamicFieldAttribute field, LinearLayout layout, int skuId) {
        Button dynamicButton = new Button(mContext);
        dynamicButton.setId(field.getFieldId());
        if (field.getMandatary()==1){
            dynamicButton.setText(field.getFieldLabel() + " *");
        } else {
            dynamicButton.setText(field.getFieldLabel());
        }
        addChildViewToParentLayout(dynamicButton, layout);
        if (field.getMandatary()==1) {
            DialogComponentValidator validator = new DialogComponentValidator(customDialog
                    , field.getFieldId()
                    , field.getFieldLabel()+" *", "Please enter a valid " +
                    field.getFieldLabel()
                    , field.getMandatary() == 1
            );
            addValidationForNewElement(validator);
        }
        dynamicButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createStringArrayList(v, field.getOptionValues());
            }
        });
        restoreCustomFieldData(skuId, dynamicButton);

    }

    /**
     * Image or PDF field. The button is registered in imageFieldButton for the result handlers,
     * and the stored value is copied onto field so that the click handler can offer view or
     * download before anything new is captured. The progressBar field is replaced by each image
     * field built.
     */
    private void createNewImageButtonOnDialog(Dialog customDialog, TblDynamicFieldAttribute field,
                                              LinearLayout layout, int skuId, String filePath) {
        progressBar = new ProgressBar(mContext);
        Button uploadImage = new Button(mContext);
        uploadImage.setText(field.getFieldLabel());
        Button imageButton = new Button(mContext);
        if (field.getMandatary() == 1){
            imageButton.setText(field.getFieldLabel() + " *");
        } else {
            imageButton.setText(field.getFieldLabel());
        }
        imageButton.setId(field.getFieldId());
        imageFieldButton.put(field.getFieldId(), imageButton);
        addChildViewToParentLayout(imageButton, layout);

        switch (type) {
            case 1:
                if (NewOrderFulfillmentAdapter.arlTblDynamicFieldAttribute != null) {
                    for (TblDynamicFieldAttribute custom : NewOrderFulfillmentAdapter.arlTblDynamicFieldAttribute) {
                        if (imageButton.getId() == custom.getFieldId() && custom.getFieldValue() != null && custom.getFieldValue().length() > 0) {
                            UiUtil.setViewText(imageButton, mContext.getString(R.string.view_image));
                            imageButton.setTextColor(ContextCompat.getColor(mContext, R.color.blue));
                            field.setFieldValue(custom.getFieldValue());
                        }
                    }
                }
                break;
            case 2:
                SecondarySaleTransaction transaction = transactions.get(getKey()).get(skuId);
                if (transaction.getDynamicFiledForSku() != null) {
                    for (TblDynamicFieldAttribute custom : transaction.getDynamicFiledForSku()) {
                        // For type 2 the stored image is shown only while changeColorOfButton
                        // returns true, so a new transaction with an empty mandatory field keeps
                        // the plain label.
                        if (imageButton.getId() == custom.getFieldId() && changeColorOfButton(transaction, getDynamicFields().size()) &&
                                (custom.getFieldValue() != null && custom.getFieldValue().length() > 0)) {
                            UiUtil.setViewText(imageButton, mContext.getString(R.string.view_image));
                            imageButton.setTextColor(ContextCompat.getColor(mContext, R.color.blue));
                            field.setFieldValue(custom.getFieldValue());
                        }
                    }
                }
                break;
        }

        if (field.getMandatary() == 1) {
            DialogComponentValidator validator = new DialogComponentValidator(customDialog
                    , field.getFieldId()
                    , field.getFieldLabel()+" *",
                     mContext.getString(R.string.please_click_photo)
                    , field.getMandatary() == 1
            );
            addValidationForNewElement(validator);
        }

        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Decision order on tap: a value captured in this dialog, then the stored value,
                // then a new capture. PDFs are recognised by "data:doc" or an https URL containing
                // ".pdf", images by "data:image" or an https URL containing ".jpg". A value
                // matching neither, for example an https ".png" URL, makes the tap do nothing.
                selectedImageField = field.getFieldId();
                if (null != imageFieldList.get(selectedImageField) && imageFieldList.get(selectedImageField).length() > 0) {

                    if (imageFieldList.get(selectedImageField).contains("data:doc") ||
                            (imageFieldList.get(selectedImageField).contains("https://") && imageFieldList.get(selectedImageField).contains(".pdf"))){
                        showOptionsForViewPdf(imageFieldList.get(selectedImageField));
                    } else if (imageFieldList.get(selectedImageField).contains("data:image") ||
                            (imageFieldList.get(selectedImageField).contains("https://") && imageFieldList.get(selectedImageField).contains(".jpg"))) {

                        createImagePreviewDialogue(imageFieldList.get(selectedImageField), filePath, field).show();
                    }
                } else if (field.getFieldValue() != null && field.getFieldValue().length() > 0) {

                    if ((field.getFieldValue().contains("https://") && field.getFieldValue().contains(".pdf"))
                            || field.getFieldValue().contains("data:doc")){
                        showOptionsForViewPdf(field.getFieldValue());
                    } else if ((field.getFieldValue().contains("https://") && field.getFieldValue().contains(".jpg")) ||
                            field.getFieldValue().contains("data:image")) {

                        createImagePreviewDialogue(field.getFieldValue(), filePath, field).show();
                    }
                } else if (field.getAllowBrowsing() == 1) {
                    showOptionsForImages();
                } else {
                    imageFromCameraIntent();
                }
            }
        });
        restoreCustomFieldData(skuId, imageButton);

    }

    /**
     * The dialog is kept in the alertDialog field so the item click can dismiss it before starting
     * the chosen upload.
     */
    private void showOptionsForImages() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);
        alertDialogBuilder.setTitle(mContext.getString(R.string.select_upload_type));
        ListView listView = new ListView(mContext);
        String[] options = {IMAGE_GALLERY, IMAGE_CAMERA};
        ArrayAdapter<String> adapter = new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1, android.R.id.text1, options);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String selectedOption = (String) listView.getItemAtPosition(position);
                if (alertDialog != null && alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }
                launchUploadIntent(selectedOption);
            }
        });
        alertDialogBuilder.setView(listView);
        alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    private void launchUploadIntent(String selectedOption) {
        if (selectedOption.equals(IMAGE_GALLERY)) {
                imageFromGalleryIntent();
        } else if (selectedOption.equals(IMAGE_CAMERA)) {
            imageFromCameraIntent();
        }
    }

    /**
     * Only the four known host activities are asked for camera permission; any other context
     * leaves the flag false and nothing starts. The request allows any type but limits it to
     * images and PDF through EXTRA_MIME_TYPES, and the result comes back to the host activity with
     * request code 201.
     */
    private void imageFromGalleryIntent() {
        boolean enableCameraButton = false;
        if (mContext instanceof SecondarySaleActivity) {
            enableCameraButton = ((SecondarySaleActivity) mContext).checkCameraPermission();
        } else if (mContext instanceof SalesReturnActivity) {
            enableCameraButton = ((SalesReturnActivity) mContext).checkCameraPermission();
        } else if (mContext instanceof NewOrderFulfillmentActivity) {
            enableCameraButton = ((NewOrderFulfillmentActivity) mContext).checkCameraPermission();
        } else if (mContext instanceof TelephonicOrder) {
            enableCameraButton = ((TelephonicOrder) mContext).checkCameraPermission();
        }
        if (enableCameraButton) {
            // The file name joins store, project and user ids with the current date and time and
            // is passed as an extra for the host to save the picked file under.
            imageFileName = "SS000" + storeId + "P000" + CurrentUserDetails.getProjectId() + "U000" + CurrentUserDetails.getUserId() + DateUtil.getCurrentDateWithTime();
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("*/*");
            String[] mineTypes = {"image/*","application/pdf"};
            intent.putExtra(Intent.EXTRA_MIME_TYPES,mineTypes);
            intent.putExtra("imageFileName", imageFileName);
            ((Activity) mContext).startActivityForResult(intent, 201);
        }
    }

    /**
     * Copies in 1024-byte chunks until read returns 0 or -1. Errors are printed, not thrown, and
     * both the output stream and the caller's input stream are closed before returning.
     */
    public void copyInputStreamToFile(InputStream inputStream, File file) {
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            byte[] buf = new byte[1024];
            int len;
            while ((len = inputStream.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A remote PDF URL offers a download; a data URI offers viewing in place. Both offer Add New,
     * which reopens the upload choice.
     */
    private void showOptionsForViewPdf(String pdfBase64) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);
        alertDialogBuilder.setTitle("Select Action");

        ListView listView = new ListView(mContext);
        String[] options;
        if (pdfBase64.contains("https://") && pdfBase64.contains(".pdf"))
            options = new String[]{DOWNLOAD_PDF, ADD_NEW};
        else
            options = new String[]{VIEW_PDF, ADD_NEW};

        ArrayAdapter<String> adapter = new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1, android.R.id.text1, options);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String selectedOption = (String) listView.getItemAtPosition(position);
                if (alertDialog != null && alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }
                addOrViewDownloadPdf(selectedOption, pdfBase64);
             }
        });
        alertDialogBuilder.setView(listView);
        alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }
    /**
     * Viewing strips the 20-character "data:doc/pdf;base64," prefix before decoding.
     */
    private void addOrViewDownloadPdf(String selectedOption, String pdfBase64) {

        if (selectedOption.equals(ADD_NEW)) {
            showOptionsForImages();
        } else if (selectedOption.equals(VIEW_PDF)) {
            openAndViewPdfFile(convertBase64ToPdf(pdfBase64.substring(20)));
        } else if (selectedOption.equals(DOWNLOAD_PDF)) {
            downloadPdfFile(pdfBase64);
        }
    }

    /**
     * Queues the URL with the system DownloadManager over Wi-Fi or mobile data, saving to public
     * Downloads as "Sec_Sale_" plus the field id plus the text from the URL's last dot. For
     * example, field 42 and a URL ending in "report.pdf" give "Sec_Sale_42.pdf".
     */
    private void downloadPdfFile(String pdfBase64){
        DownloadManager downloadManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(pdfBase64));
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        request.setTitle(mContext.getString(R.string.download_data));
        request.setDescription(mContext.getString(R.string.downloading_file));
        request.allowScanningByMediaScanner();
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "Sec_Sale_" + selectedImageField + pdfBase64.substring(pdfBase64.lastIndexOf(".")));
        downloadManager.enqueue(request);
        }

    /**
     * Writes the decoded bytes to one fixed file in the app files directory, replacing any earlier
     * one; on a write error the error is printed and the file is still returned.
     */
    private File convertBase64ToPdf(String pdfBase64) {

        byte[] pdfBytes = Base64.decode(pdfBase64, Base64.DEFAULT);
        File pdfFile = new File(mContext.getFilesDir(), "temp_pdf_file.pdf");
        try {
            FileOutputStream fos = new FileOutputStream(pdfFile);
            fos.write(pdfBytes);
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return pdfFile;
    }

    /**
     * The FileProvider authority, package name plus ".a.provider", must match the provider
     * declared for the app. The read-URI flag lets the external viewer open this private file. A
     * toast is shown when no app can handle PDFs.
     */
    private void openAndViewPdfFile(File selectedFile) {
        Uri fileUri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".a.provider", selectedFile);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(fileUri, "application/pdf");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); // Grant read permission for the URI
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.resolveActivity(mContext.getPackageManager());
        if (intent.resolveActivity(mContext.getPackageManager()) != null)
            mContext.startActivity(intent);
        else
            Toast.makeText(mContext, "No App found to open this file", Toast.LENGTH_SHORT).show();
    }


    /**
     * Returns false only when the transaction is a new insert, secondary sale fields are
     * configured and a mandatory field is empty. Example: INSERT with a mandatory field holding ""
     * gives false; the same field in an UPDATE gives true.
     */
    private boolean changeColorOfButton(SecondarySaleTransaction transaction, int customField) {
        if (transaction.getTransactionStatus() == SecondarySaleTransaction.TransactionStatus.INSERT &&
                customField > 0) {
            for (TblDynamicFieldAttribute field : transaction.getDynamicFiledForSku()) {
                if (field.getMandatary() == 1) {
                    if (field.getFieldValue().isEmpty()) return false;

                }
            }

        }
        return true;
    }

    /**
     * Builds the preview dialog with the image loaded into imagePreview. OK just closes it, and
     * Add New closes it and restarts capture in the same way as the first tap.
     */
    private AlertDialog createImagePreviewDialogue(String value, String filePath, TblDynamicFieldAttribute field) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
        alertDialog.setTitle(mContext.getString(R.string.image));

        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        @SuppressLint("InflateParams") final View dialogView = inflater.inflate(R.layout.image_dialog, null, false);
        imagePreview = dialogView.findViewById(R.id.preview_image_view);
        ProgressBar progressBar = dialogView.findViewById(R.id.progress_bar);
        progressBar.setVisibility(View.GONE);
        setImageFromBitmapEncodedString(value, imagePreview, filePath);
        alertDialog.setView(dialogView);
        alertDialog.setCancelable(true);
        alertDialog.setPositiveButton(mContext.getString(R.string.alert_dialog_ok_label), null);
        alertDialog.setNegativeButton(mContext.getString(R.string.add_new), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                if (field.getAllowBrowsing() == 1) {
                    showOptionsForImages();
                } else {
                    imageFromCameraIntent();
                }
            }
        });
        return alertDialog.create();
    }

    /**
     * A JPEG data URI is decoded and shown at once; any other non-null value is treated as a URL
     * and loaded with Glide, but only while the network is available. Otherwise nothing is shown.
     * Decode failures are printed.
     */
    private void setImageFromBitmapEncodedString(String value, ImageView img, String filePath) {
        if (value != null && value.contains("data:image/jpeg;base64,")) {
            String base64val = value.substring(22, value.length());// strip the data URI prefix
            try {
                byte[] decoded = Base64.decode(base64val, Base64.DEFAULT);
                img.setImageBitmap(BitmapFactory.decodeByteArray(decoded, 0, decoded.length));
            } catch (Exception e) {
                e.printStackTrace();
            }
            img.setVisibility(View.VISIBLE);
        } else if (value != null && Gac.getInstance().isNetworkAvailable()) {
            Glide.with(mContext)
                    .load(value)
                    .addListener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            progressBar.setVisibility(View.GONE);
                            Toast.makeText(mContext, R.string.network_connection_error_message, Toast.LENGTH_SHORT).show();
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {


                            progressBar.setVisibility(View.GONE);

                            return false;
                        }
                    })
                    .into(img);
        }
    }

    /**
     * Starts TakePhotoActivity with ImageUtil's temp file as output, for request code 200.
     * HIGHLIGHT_IMAGE is 1 only on secondary sale screens whose project setting asks for it, and 0
     * everywhere else.
     */
    private void imageFromCameraIntent() {
        boolean enableCameraButton = false;
        if (mContext instanceof SecondarySaleActivity) {
            enableCameraButton = ((SecondarySaleActivity) mContext).checkCameraPermission();
        } else if (mContext instanceof SalesReturnActivity) {
            enableCameraButton = ((SalesReturnActivity) mContext).checkCameraPermission();
        } else if (mContext instanceof NewOrderFulfillmentActivity) {
            enableCameraButton = ((NewOrderFulfillmentActivity) mContext).checkCameraPermission();
        } else if (mContext instanceof TelephonicOrder) {
            enableCameraButton = ((TelephonicOrder) mContext).checkCameraPermission();
        }
        if (enableCameraButton) {
            Intent intent = new Intent(mContext, TakePhotoActivity.class);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUtil.getTempFile());
            if (customFlag == DynamicFieldTypeForScreen.SECONDARY_SALE.getFieldTypeValue() ||
                    customFlag == DynamicFieldTypeForScreen.SECONDARY_SALE_HEADER.getFieldTypeValue()) {
                TblProjectsDao tblProjectsDao = new TblProjectsDao();
                int highlightImage = tblProjectsDao.fetchLabelsData(CurrentUserDetails.getProjectId()).getHighlightImageSecSaleCustomField();
                if (highlightImage == 1) {
                    intent.putExtra("HIGHLIGHT_IMAGE", 1);
                } else {
                    intent.putExtra("HIGHLIGHT_IMAGE", 0);
                }
            } else {
                intent.putExtra("HIGHLIGHT_IMAGE", 0);
            }
            ((Activity) mContext).startActivityForResult(intent, 200);
        }
    }

    /**
     * To be called by the host after result 200. ImageUtil processes the capture and a background
     * thread updates the preview, then the Images file is encoded into the selected field and its
     * button is relabelled.
     */
    public void processImage() {
        imageUtil.processImage();
        imageUtil.getImageProgressThread(imagePreview, null).start();
        Toast.makeText(mContext, mContext.getString(R.string.image_captured), Toast.LENGTH_LONG).show();
        changeImageFieldValue();

    }

    /**
     * To be called after result 201 for an image; it expects the host to have saved the picked
     * file as SS_Images/<imageName>.jpg. A read failure is printed and no value is stored.
     */
    public void processImageFromGallery(String imageName) {
        imageUtil.processImage();
        File direct = new File(mContext.getDir("SS_Images", Context.MODE_PRIVATE), imageName + ".jpg");
        imageUtil.getImageProgressThread(imagePreview, direct).start();

        try {
            updateImageFieldValue(imageName);
            Toast.makeText(mContext, "Image Uploaded.", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * PDF variant of the gallery handler; it expects the file at SS_Documents/<imageName>.pdf.
     */
    public void processPdfFromGallery(String imageName) {
        try {
            updatePdfFieldValue(imageName);
            Toast.makeText(mContext, "Pdf Uploaded.", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The whole file is stored under a "data:doc/pdf;base64," prefix, which the click and restore
     * code recognise through the "data:doc" check.
     */
    private void updatePdfFieldValue(String file) throws IOException {
        File pdfFile = new File(mContext.getDir("SS_Documents", Context.MODE_PRIVATE), file + ".pdf");
        byte[] pdfBytes = readBytesFromFile(pdfFile);
        String base64Pdf = Base64.encodeToString(pdfBytes, Base64.DEFAULT);
        imageFieldButton.get(selectedImageField).setText(R.string.view_pdf);
        imageFieldButton.get(selectedImageField).setTextColor(ContextCompat.getColor(mContext, R.color.blue));
        imageFieldList.put(selectedImageField, "data:doc/pdf;base64," + base64Pdf);
    }
    /**
     * Reads the whole file into memory in 1024-byte chunks until end of stream.
     */
    private byte[] readBytesFromFile(File file) throws IOException {
        InputStream inputStream = new FileInputStream(file);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int bytesRead;

        while ((bytesRead = inputStream.read(buffer)) != -1) {
            byteArrayOutputStream.write(buffer, 0, bytesRead);
        }

        byte[] pdfBytes = byteArrayOutputStream.toByteArray();
        inputStream.close();
        return pdfBytes;
    }


    /**
     * Multi-select field whose stored value is the ", "-joined option text shown on the button.
     * Type 1 pre-fills from the header cache and type 2 from the transaction while
     * changeColorOfButton allows it; a tap opens a checklist seeded from the current button text.
     */
    private void createNewMultiSelectButtonOnDialog(Dialog customDialog, TblDynamicFieldAttribute field, LinearLayout layout, int skuId) {
        final Button multiSelect = new Button(mContext);
        if (field.getMandatary() == 1){
            multiSelect.setText(field.getFieldLabel() + " *");
        } else {
            multiSelect.setText(field.getFieldLabel());
        }
        multiSelect.setId(field.getFieldId());
        addChildViewToParentLayout(multiSelect, layout);
        switch (type) {
            case 1:

                if (NewOrderFulfillmentAdapter.arlTblDynamicFieldAttribute != null) {
                    for (TblDynamicFieldAttribute custom : NewOrderFulfillmentAdapter.arlTblDynamicFieldAttribute) {
                        if (multiSelect.getId() == custom.getFieldId() && custom.getFieldValue().length() > 0) {
                            UiUtil.setViewText(multiSelect, custom.getFieldValue());
                        }
                    }
                }
                break;
            case 2:


                SecondarySaleTransaction transaction = transactions.get(getKey()).get(skuId);
                if (transaction.getDynamicFiledForSku() != null) {
                    for (TblDynamicFieldAttribute custom : transaction.getDynamicFiledForSku()) {
                        if (multiSelect.getId() == custom.getFieldId() && changeColorOfButton(transaction, getDynamicFields().size())) {
                            if (custom.getFieldValue().length() > 0) {
                                UiUtil.setViewText(multiSelect, custom.getFieldValue());
                            }
                        }
                    }
                }
                break;
        }

        if (field.getMandatary()==1){
            DialogComponentValidator validator = new DialogComponentValidator(customDialog
                    , field.getFieldId()
                    , field.getFieldLabel()+" *", "Please enter a valid " +
                    field.getFieldLabel()
                    , field.getMandatary() == 1
            );
            addValidationForNewElement(validator);
        }
        multiSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShowDropDownSelectDialog(multiSelect, field, multiSelect.getText().toString());
            }
        });
        restoreCustomFieldData(skuId, multiSelect);
    }

    /**
     * Blank or missing option values open nothing. The checklist is seeded by matching the button
     * text against the options; ticking or unticking adds or removes that label, OK writes the
     * result to the button and Cancel drops it.
     */
    private void mShowDropDownSelectDialog(final Button multiSelect, final TblDynamicFieldAttribute field, String existingValue) {
        if (field.getOptionValues() != null && !"".equalsIgnoreCase(field.getOptionValues().trim())) {

            boolean[] checkedItem;
            selectedOptions.clear();
            if (existingValue != null && existingValue.length() > 0) {
                checkedItem = getCheckedItemsArray(field.getOptionValues(), existingValue);
            } else {
                checkedItem = getCheckedItemsArray(field.getOptionValues(), multiSelect.getText().toString());
            }

            final CharSequence[] optionList = getOptionListItem(field.getOptionValues());
            AlertDialog builder = new AlertDialog.Builder(mContext)
                    .setMultiChoiceItems(optionList, checkedItem, new DialogInterface.OnMultiChoiceClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                            if (isChecked)
                                selectedOptions.add(optionList[which].toString());
                            else
                                selectedOptions.remove(optionList[which].toString());
                        }
                    })
                    .setTitle(R.string.alertHeader_text)
                    .setPositiveButton(mContext.getString(R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            displaySelectedOptionIdsText(field, multiSelect);

                        }
                    })
                    .setNegativeButton(mContext.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            selectedOptions.clear();
                        }
                    }).create();
            builder.show();
        }
    }

    /**
     * Clearing every option puts the label back, with " *" when mandatory, so saving treats it as
     * unchosen only when the label has no star. Otherwise the text follows the order of
     * selectedOptions: seeded options in option order, then new ticks in tap order. Example:
     * options "A, B, C" with B seeded and A ticked give "B, A".
     */
    private void displaySelectedOptionIdsText(
            TblDynamicFieldAttribute field, Button multiSelect) {
        if (selectedOptions.size() == 0) {
            if (field.getMandatary()==1){
                multiSelect.setText(field.getFieldLabel() + " *");
            } else {
                multiSelect.setText(field.getFieldLabel());
            }
        } else {
            multiSelect.setText(getDisplayText());
        }
        selectedOptions.clear();
    }

    /**
     * Joins with ", " and cuts the trailing two characters. The caller calls it only with a
     * non-empty selection, since an empty builder would make the end index -2 and throw.
     */
    private String getDisplayText() {

        StringBuilder sb = new StringBuilder();

        for (String selectedOption : selectedOptions) {
            sb.append(selectedOption);
            sb.append(", ");
        }
        return sb.toString().substring(0, sb.toString().length() - 2);
    }

    /**
     * Splits both the options and the current text on exactly ", ", then marks each option found
     * by exact match. Example: options "Red, Green, Blue" and text "Blue, Red" give [true, false,
     * true] and seed selectedOptions with Red and Blue. A label with no matching option checks
     * nothing.
     */
    private boolean[] getCheckedItemsArray(String optionList, String values) {
        String value = values;
        List<String> valueList = new ArrayList<>();
        String[] items = optionList.split(", ");
        boolean[] checkedItem = new boolean[items.length];
        if (value != null) {
            while (value.contains(", ")) {
                int index = value.indexOf(", ");
                String label = value.substring(0, index);
                valueList.add(label);
                value = value.substring(index + 2, value.length());
            }
            valueList.add(value);
            int size = items.length;
            for (int index = 0; index < size; index++) {
                checkedItem[index] = valueList.contains(items[index]);
                if (checkedItem[index]) {
                    selectedOptions.add(items[index]);
                }
            }
        }
        return checkedItem;
    }

    /**
     * Uses the same ", " split as getCheckedItemsArray, so checklist positions line up with the
     * checked array.
     */
    private CharSequence[] getOptionListItem(String optionList) {
        String[] items = optionList.split(", ");
        CharSequence[] itemArray = new CharSequence[items.length];
        System.arraycopy(items, 0, itemArray, 0, items.length);
        return itemArray;
    }

    /**
     * Date field shown as a button in its own row. On the sales-return path a tap first needs a
     * "Contact" field with exactly 10 characters; that field must exist, since contactNoValue
     * stays null otherwise. The field's date type must be numeric for parseInt.
     */
    private void createNewDateOnDialog(Dialog customDialog, final TblDynamicFieldAttribute field, LinearLayout layout, int skuId) {
        LinearLayout jLayout = new LinearLayout(mContext);
        final Button dynamicDate = new Button(mContext);
        LinearLayout.LayoutParams editParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
        dynamicDate.setLayoutParams(editParams);
        if (field.getMandatary()==1){
            dynamicDate.setText(field.getFieldLabel() + " *");
        } else {
            dynamicDate.setText(field.getFieldLabel());
        }
        dynamicDate.setId(field.getFieldId());
        jLayout.addView(dynamicDate);
        addChildViewToParentLayout(jLayout, layout);
        if (field.getMandatary() == 1){
            DialogComponentValidator validator = new DialogComponentValidator(customDialog,
                    field.getFieldId(),
                    field.getFieldLabel()+" *",
                    "Please enter a valid " + field.getFieldLabel(),
                    field.getMandatary() == 1);
            addValidationForNewElement(validator);
        }
        dynamicDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CurrentUserDetails.getProjectId() == 1139 && types == 2) {
                    fetchEditTextContactNo();
                    if (contactNoValue.length() == 10) {
                        dateType = Integer.parseInt(field.getDateType());
                        // The tapped button is passed as the target view together with customFlag
                        // and the parsed date type.
                        DatePickerDialogHelper datePickerDialogHelper = new DatePickerDialogHelper(mContext, null, null, (TextView) v, customFlag, dateType);
                        datePickerDialogHelper.showDatePickerDialog((Activity) mContext, null);

                    } else {
                        Toast.makeText(mContext, "Please Enter a valid " + contactNoLabel, Toast.LENGTH_SHORT).show();
                    }

                } else {

                    dateType = Integer.parseInt(field.getDateType());
                    DatePickerDialogHelper datePickerDialogHelper = new DatePickerDialogHelper(mContext, null, null, (TextView) v, customFlag, dateType);
                    datePickerDialogHelper.showDatePickerDialog((Activity) mContext, null);
                }

            }
        });
        restoreCustomFieldData(skuId, dynamicDate);
    }


    /**
     * Each field row fills the width, wraps its height and gets a 5-pixel top margin.
     */
    private void addChildViewToParentLayout(View child, LinearLayout parentLayout) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        params.setMargins(0, 5, 0, 0);
        parentLayout.addView(child, params);
    }

    /**
     * Splits options on a bare comma, so "A, B" lists "A" and " B" with its leading space; the
     * chosen text is trimmed when saved.
     */
    private void createStringArrayList(View selectedElement, String values) {
        if (values != null && !"".equalsIgnoreCase(values.trim())) {
            String[] dynamicFieldValues = values.split(",");

            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(
                    mContext, R.layout.list_adapter, R.id.listitemtext, dynamicFieldValues);

            Dialog attributeSelectorDialog = new Dialog(mContext);
            attributeSelectorDialog.setTitle(R.string.alertHeader_text);
            attributeSelectorDialog.setContentView(R.layout.select_dialog);
            ListView listView = attributeSelectorDialog.findViewById(R.id.listViewDialog);
            listView.setAdapter(arrayAdapter);
            listView.setOnItemClickListener(
                    new DynamicElementClickListener(selectedElement, attributeSelectorDialog));
            attributeSelectorDialog.show();
        }
    }

    private void addValidationForNewElement(DialogComponentValidator validator) {
        dynamicElementList.add(validator);
    }

    /**
     * Walks the transaction's own field list, not the attribute table, and reads each value from
     * the dialog. An image field with nothing new captured stays unchanged. A NOT_MODIFIED
     * transaction becomes UPDATE when any value differs ignoring case, and the transaction is
     * written back into the helper and the map.
     */
    private void storeCustomFieldsData(int skuId, Dialog customDialog) {
        SecondarySaleTransactionHelper transactionHelper = transactions.get(getKey());
        SecondarySaleTransaction transaction = transactionHelper.get(skuId);
        List<TblDynamicFieldAttribute> dynamicFieldAttributeList = transaction.getDynamicFiledForSku();
        for (TblDynamicFieldAttribute field : dynamicFieldAttributeList) {
            String value = null;
            View dynamicLayout = customDialog.findViewById(field.getFieldId());
            if (dynamicLayout instanceof EditText) {
                value = ((EditText) dynamicLayout).getText().toString().trim();
            } else if (dynamicLayout instanceof Button) {
                if (new TblDynamicFieldAttributeDao().fetchFieldType(field.getFieldId()) != 5) {
                    value = ((Button) dynamicLayout).getText().toString().trim();
                    if (value.equalsIgnoreCase(field.getFieldLabel()))
                        value = "";
                } else {
                    if (null != imageFieldList.get(field.getFieldId()) && imageFieldList.get(field.getFieldId()).length() > 0)
                        value = imageFieldList.get(field.getFieldId());
                    else
                        value = null;

                }
            } else if (dynamicLayout instanceof TextView) {
                value = ((TextView) dynamicLayout).getText().toString().trim();
            }
            if (value != null) {
                // Example: stored "abc" and typed "ABC" store the new text without changing the
                // status; INSERT and UPDATE are never changed here.
                if (!field.getFieldValue().equalsIgnoreCase(value) &&
                        transaction.getTransactionStatus() == SecondarySaleTransaction.TransactionStatus.NOT_MODIFIED)
                    transaction.setTransactionStatus(SecondarySaleTransaction.TransactionStatus.UPDATE);
                field.setFieldValue(value);
            }
        }
        transaction.setDynamicFiledForSku(dynamicFieldAttributeList);
        transactionHelper.add(skuId, transaction);
        transactions.put(getKey(), transactionHelper);
    }
    /**
     * Scans the transaction's fields for EditTexts whose label contains "Contact"; if there are
     * several, the last one wins.
     */
    private void fetchEditTextContactNo() {
        SecondarySaleTransactionHelper transactionHelper = transactions.get(getKey());
        SecondarySaleTransaction transaction = transactionHelper.get(skuId);
        List<TblDynamicFieldAttribute> dynamicFieldAttributeList = transaction.getDynamicFiledForSku();
        for (TblDynamicFieldAttribute field : dynamicFieldAttributeList) {
            View dynamicLayout = customDialog.findViewById(field.getFieldId());
            if (dynamicLayout instanceof EditText) {
                if (field.getFieldLabel().contains("Contact")) {
                    contactNoValue = ((EditText) dynamicLayout).getText().toString().trim();
                    contactNoLabel = field.getFieldLabel();
                }
            }
        }
    }

    /**
     * Sends the user, project, distributor, store, SKU, picked date text and contact number, then
     * fills the sales-return fields from each returned entry. Without a network connection only a
     * toast is shown.
     */
    private void fetchSalesReturnOrderCode(int skuId,Button updatedDate ) {
        if (Gac.getInstance().isNetworkAvailable()) {
            TblDynamicFieldAttributeDao dynamicFieldAttributeDao = new TblDynamicFieldAttributeDao(mContext);
            List<TblDynamicFieldAttribute> dynamicFieldAttributes = dynamicFieldAttributeDao.getDynamicFieldList(DynamicFieldTypeForScreen.SALES_RETURN);
             fetchEditTextContactNo();
            Gac.getInstance().getApiClient().getSalesReturnOrderCode(new SalesReturnOrderCodeRequest(CurrentUserDetails.getUserId(), CurrentUserDetails.getUserName(), CurrentUserDetails.getProjectId(), distributorId, storeId, CurrentUserDetails.getUserId(), skuId, updatedDate.getText().toString(),contactNoValue)).enqueue(new Callback<SalesReturnOrderCodeResponse>() {
                @Override
                public void onResponse(Call<SalesReturnOrderCodeResponse> call, Response<SalesReturnOrderCodeResponse> response) {

                    if ((response.body() != null) && (response.body().getResponseData().size() > 0)) {

                        for (SalesReturnOrderCodeModel orderCodeModel : response.body().getResponseData()) {
                            SalesReturnOrderCodeModel orderModel = new SalesReturnOrderCodeModel();
                            orderModel.setOrderCode(orderCodeModel.getOrderCode());
                            orderModel.setQuantity(orderCodeModel.getQuantity());
                            orderModel.setSalesReturn(orderCodeModel.getSalesReturn());
                            salesReturnOrderCodeModelList.add(orderModel);

                            // i counts attributes as they are visited, so layout.getChildAt(i - 1)
                            // is the row built for the current field, provided the dialog built
                            // one row per attribute in this same order.
                            int i = 0;
                            for (TblDynamicFieldAttribute field : dynamicFieldAttributes) {
                                i++;

                                View dynamicLayout = customDialog.findViewById(field.getFieldId());
                                // "Remaining Quantity" also contains "Quantity", so that field
                                // first gets the order quantity and sets quantity before the
                                // remaining branch below changes it.
                                if (field.getFieldLabel().contains("Quantity")) {
                                    field.setFieldValue(String.valueOf(orderCodeModel.getQuantity()));
                                    ((EditText) dynamicLayout).setText(String.valueOf(orderCodeModel.getQuantity()));
                                    ((EditText) dynamicLayout).setEnabled(false);
                                    quantity = orderCodeModel.getQuantity();
                                }
                                if (field.getFieldLabel().contains("Order Code")) {
                                    ((EditText) dynamicLayout).setEnabled(false);
                                    field.setFieldValue(String.valueOf(orderCodeModel.getOrderCode()));
                                    ((EditText) dynamicLayout).setText(String.valueOf(orderCodeModel.getOrderCode()));
                                }
                                if (field.getFieldLabel().contains("Remaining Quantity")) {
                                    // With no earlier returns, the remaining row is hidden and the
                                    // limit is the order quantity. Otherwise remaining is quantity
                                    // minus returns: quantity 10 and returns 4 give 6, and a
                                    // return of 7 shows the toast and disables the save button.
                                    if (orderCodeModel.getSalesReturn() == 0) {

                                        layout.getChildAt(i - 1).setVisibility(View.GONE);
                                        ((EditText) dynamicLayout).setVisibility(View.GONE);
                                        if (salesReturnQuantity > quantity) {

                                            Toast.makeText(mContext, "Return cannot exceed sales quantity", Toast.LENGTH_SHORT).show();
                                            saveCustomFieldButton.setEnabled(false);
                                        }

                                    } else {
                                        field.setFieldValue(String.valueOf(orderCodeModel.getQuantity() - orderCodeModel.getSalesReturn()));
                                        ((EditText) dynamicLayout).setText(String.valueOf(orderCodeModel.getQuantity() - orderCodeModel.getSalesReturn()));
                                        ((EditText) dynamicLayout).setEnabled(false);
                                        if (salesReturnQuantity > orderCodeModel.getQuantity() - orderCodeModel.getSalesReturn()) {
                                            Toast.makeText(mContext, "Return cannot exceed remaining quantity", Toast.LENGTH_SHORT).show();
                                            saveCustomFieldButton.setEnabled(false);
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        Toast.makeText(mContext, "No sales found", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<SalesReturnOrderCodeResponse> call, Throwable t) {

                    call.cancel();
                    Gac.getInstance().showMessage(mContext.getString(R.string.network_connection_error_message));

                }


            });
        } else
            Toast.makeText(mContext, "Please Connect to Internet", Toast.LENGTH_SHORT).show();

    }
    /**
     * Deletes earlier rows for this sale id and type, then inserts one row per attribute with the
     * current date and time, project id, type and sent flag 0. Every attribute must map to a
     * TextView in the dialog, because each is cast and read.
     */
    private void saveDynamicFieldData(int saleId, DynamicFieldTypeForScreen demoHeader) {

        TblDynamicFieldDataStorageDao tblDynamicFieldDataStorageDao = new TblDynamicFieldDataStorageDao(mContext);
        //remove previous entries
        tblDynamicFieldDataStorageDao.deletePreviousData(saleId, demoHeader.getFieldTypeValue());
        TblDynamicFieldAttributeDao dynamicFieldAttributeDao = new TblDynamicFieldAttributeDao(mContext);
        List<TblDynamicFieldAttribute> dynamicFieldAttributes = dynamicFieldAttributeDao.getDynamicFieldListCommon(customFlag);
        for (int i = 0; i < dynamicFieldAttributes.size(); i++) {
            TblDynamicFieldAttribute dynamicFieldAttribute = findById(dynamicFieldAttributes.get(i).getFieldId(), dynamicFieldAttributes);
            TextView dynamicLayout = customDialog.findViewById(dynamicFieldAttributes.get(i).getFieldId());
            String fieldValue = dynamicLayout.getText().toString();
            // For image fields a capture made in this dialog replaces the button text; with no
            // capture the button text is kept and, if it equals the label, saved as empty.
            if (Integer.parseInt(dynamicFieldAttribute.getFieldType()) == 5) {
                if (null != imageFieldList.get(dynamicFieldAttribute.getFieldId()) && imageFieldList.get(dynamicFieldAttribute.getFieldId()).length() > 0)
                    fieldValue = imageFieldList.get(dynamicFieldAttribute.getFieldId());
            }
            TblDynamicFieldDataStorage secondarySaleDynamicData = new TblDynamicFieldDataStorage();
            secondarySaleDynamicData.setCreatedDate(DateUtil.getCurrentDateWithTime());
            secondarySaleDynamicData.setFieldId(dynamicFieldAttributes.get(i).getFieldId());
            secondarySaleDynamicData.setFieldLabel(dynamicFieldAttribute.getFieldLabel());
            // An empty value, or text equal to the label after trimming both, is stored as "".
            if (!fieldValue.isEmpty() && !dynamicFieldAttribute.getFieldLabel().trim().equals(fieldValue.trim()))
                secondarySaleDynamicData.setFieldValue(fieldValue);
            else
                secondarySaleDynamicData.setFieldValue("");
            secondarySaleDynamicData.setProjectId(CurrentUserDetails.getProjectId());
            secondarySaleDynamicData.setSentFlag(0);
            secondarySaleDynamicData.setType(demoHeader.getFieldTypeValue());
            secondarySaleDynamicData.setSaleId(saleId);
            tblDynamicFieldDataStorageDao.insertMasterLocal(secondarySaleDynamicData);

        }
    }

    /**
     * Linear search that returns the first attribute with the given id, or null when none has it.
     */
    private TblDynamicFieldAttribute findById(int fieldId, List<TblDynamicFieldAttribute> dynamicFieldAttributes) {
        for (TblDynamicFieldAttribute dynamicFieldAttribute : dynamicFieldAttributes) {
            if (dynamicFieldAttribute.getFieldId() == fieldId) {
                return dynamicFieldAttribute;
            }
        }
        return null;
    }
    /*
     * Action listener for elements
     * */
    private class DynamicElementClickListener implements AdapterView.OnItemClickListener {
        /**
         * Target view for the chosen option; only a Button target gets the text.
         */
        private View view;
        private Dialog dialog;

        DynamicElementClickListener(View view, Dialog dialog) {
            this.view = view;
            this.dialog = dialog;
        }

        /**
         * The value comes from the row's listitemtext view, so the row layout must contain that
         * id; the selector dialog is closed after every pick.
         */
        public void onItemClick(AdapterView<?> adapterView, View view1, int position, long id) {
            String selectedValue = (
                    (TextView) view1.findViewById(R.id.listitemtext)).getText().toString();

            if (view instanceof Button) {
                ((Button) view).setText(selectedValue);
            }
            dialog.dismiss();
        }
    }

    /**
     * Builds a fresh key from storeId and distributorId for each lookup into transactions.
     */
    private SecondarySaleKey getKey() {
        return new SecondarySaleKey(storeId, distributorId);
    }

    /**
     * Tints the button's current background dim_green with SRC_ATOP; a null button is skipped.
     */
    private void addColor(Button button) {
        if (button != null) {
            Drawable draw = button.getBackground();
            draw.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(mContext,
                    R.color.dim_green), PorterDuff.Mode.SRC_ATOP));
            button.setBackground(draw);
        }
    }
}
