package com.syvivik.util;

import android.app.Activity;
import android.app.Dialog;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvivik.R;
import com.syvivik.database.TblDynamicFieldAttribute;
import com.syvivik.database.TblDynamicFieldDataStorage;
import com.syvivik.database.dao.TblDynamicFieldDataStorageDao;
import com.syvivik.edge.CurrentUserDetails;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * This class is used as Util for dynamic components which will be generated during run time
 * 
 */
public final class DynamicComponentUtil
{

    /**
     * Every view lookup in this class goes through this activity, so the generated views must
     * belong to its current layout.
     */
    private final Activity CONTEXT;

    private static final int EDIT_TEXT = 1;

    private static final int EDIT_TEXT_NUMBER = 2;

    private static final int SINGLE_SELECT = 3;

    private static final int MULTI_SELECT = 4;

    /**
     * These validators exist only for fields flagged mandatory, in the order the fields were
     * created.
     */
    private final List<ElementValidator> dynamicElementList = new ArrayList<ElementValidator>();

    /**
     * Field ids are kept in creation order, and saveDynamicFieldData walks them in that order.
     */
    private final List<Integer> dynamicFieldIdList = new ArrayList<Integer>();

    /**
     * Holds every attribute passed to createDynamicComponents, so findById can match a saved view
     * id back to its label.
     */
    private final List<TblDynamicFieldAttribute> dynamicElements = new ArrayList<TblDynamicFieldAttribute>();

    public DynamicComponentUtil(Activity c)
    {
        CONTEXT = c;
    }

    /**
     * This method is used to create dynamic components during run time from the given field
     * attributes
     * 
     * @param dynamicElementList
     *            List containing information about the fields to be created
     * @param parentViewId
     *            ViewId of parent under which new components will be added
     */
    public void createDynamicComponents(List<TblDynamicFieldAttribute> dynamicElementList, int parentViewId)
    {
        // The first field is placed below parentViewId and each later field below the field before
        // it, so the fields stack in list order.
        int id = parentViewId;
        for (TblDynamicFieldAttribute aData : dynamicElementList)
        {
            // getFieldType() must hold a numeric string, or parseInt throws and the remaining
            // fields are not built. Any other number creates no view.
            switch (Integer.parseInt(aData.getFieldType()))
            {
                case EDIT_TEXT:
                    createNewEditText(aData.getFieldId(), id, aData.getFieldLabel(), aData.getMandatary() == 1, false);
                    break;
                case EDIT_TEXT_NUMBER:
                    createNewEditText(aData.getFieldId(), id, aData.getFieldLabel(), aData.getMandatary() == 1, true);
                    break;
                case SINGLE_SELECT:
                case MULTI_SELECT:
                    createNewButton(aData, id);
                    break;
            }
            // The field id doubles as the view id. It must be unique within the activity, because
            // later lookups use findViewById.
            id = aData.getFieldId();
            addToDynamicFieldIdList(id);
            setDynamicElement(aData);
        }
    }

    /**
     * Method will be used to create new edit text if type is set a 1 else will create edit text
     * which only supports numbers
     * 
     * @param newEditTextId
     *            id of the new text view which will be generated
     * @param parentViewId
     *            id of the parent under which this new edittext will be added
     * @param hintText
     *            Hint to be set for this edittext
     * @param mandatory
     *            Is it mandatory for the user to enter value to this edittext
     * @param isNumbericField
     *            Is the user suppose to enter only numbers into this edittext
     */
    private void createNewEditText(int newEditTextId, int parentViewId, String hintText, boolean mandatory, boolean isNumbericField)
    {
        EditText editText = new EditText(CONTEXT);
        editText.setHint(hintText);
        editText.setId(newEditTextId);
        editText.setSingleLine(Boolean.TRUE);
        if (isNumbericField)
            editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // The view must be added before anything looks it up by id.
        addChildViewToParentLayout(editText, parentViewId);
        if (mandatory)
        {
            ElementValidator elementValidator = new ElementValidator(CONTEXT, newEditTextId, hintText, "Please enter a valid " + hintText);
            addValidationForNewElement(elementValidator);
        }

    }

    /**
     * Method will be used to create new button for single select type and multi-select type
     * 
     * @param beanForNewElement
     *            Bean containing information about the dynamic view
     * @param parentViewId
     *            id of the parent under which this new button will be added
     */
    private void createNewButton(final TblDynamicFieldAttribute beanForNewElement, int parentViewId)
    {
        Button button = new Button(CONTEXT);
        button.setText(beanForNewElement.getFieldLabel());
        // A select field starts with its label as its text. saveDynamicFieldData and
        // ElementValidator both treat that label as "nothing chosen".
        button.setId(beanForNewElement.getFieldId());
        addChildViewToParentLayout(button, parentViewId);

        // Only a value of exactly 1 makes the field mandatory.
        if (beanForNewElement.getMandatary() == 1)
        {
            ElementValidator elementValidator = new ElementValidator(CONTEXT, beanForNewElement.getFieldId(), beanForNewElement.getFieldLabel(),
                    "Please enter a valid " + beanForNewElement.getFieldLabel());
            addValidationForNewElement(elementValidator);
        }

        button.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                // The options are read from the bean on every click, so the list reflects the bean
                // at click time.
                createStringArrayList(v, beanForNewElement.getFieldValue(), beanForNewElement);
            }
        });
    }

    /**
     * Method to add view under parent component in relative layout
     * 
     * @param newViewToBeAdded
     *            view to be added
     * @param parentViewId
     *            parent under which new view will be added as child
     */
    private void addChildViewToParentLayout(View newViewToBeAdded, int parentViewId)
    {
        // Views always go into R.id.dynamicComponentHolder. parentViewId only sets which sibling
        // the new view sits below.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.BELOW, parentViewId);
        RelativeLayout parentLayoutToBeModified = (RelativeLayout) CONTEXT.findViewById(R.id.dynamicComponentHolder);
        parentLayoutToBeModified.addView(newViewToBeAdded, layoutParams);
    }

    /**
     * This method is used to add validation for every new element which is added to the page
     * because of programmatic addition
     * 
     * @param eachElementValidator
     *            Validation information about the new component
     */
    private void addValidationForNewElement(ElementValidator eachElementValidator)
    {
        dynamicElementList.add(eachElementValidator);
    }

    /**
     * This method is used to get all the validations added programmatically to validate the user
     * entered data
     * 
     * @return List containing all validation information
     */
    public List<ElementValidator> getDynamicValidatableElements()
    {
        // This returns the live list, not a copy.
        return dynamicElementList;
    }

    private void createStringArrayList(View view, String optionString, TblDynamicFieldAttribute field)
    {
        // A null or blank option string opens no dialog, so the button keeps its label.
        if (optionString != null && !"".equalsIgnoreCase(optionString.trim()))
        {
            // Entries are not trimmed, so "Red, Blue" shows "Red" and " Blue".
            String[] arrayListHolder = optionString.split(",");
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(CONTEXT, R.layout.list_adapter, R.id.listitemtext, arrayListHolder);
            Dialog dialog = new Dialog(CONTEXT);
            dialog.setTitle(R.string.alertHeader_text);
            dialog.setContentView(R.layout.select_dialog);
            ListView listview = (ListView) dialog.findViewById(R.id.listViewDialog);
            listview.setAdapter(adapter);
            // The listener is given the clicked button, so the chosen entry replaces that button's
            // text (a multi-select field's entries are added to it).
            listview.setOnItemClickListener(new DynamicElementClickListener(view, dialog, field));
            dialog.show();
        }
    }

    private class DynamicElementClickListener implements AdapterView.OnItemClickListener
    {
        private View view;

        private Dialog dialog;

        private TblDynamicFieldAttribute field;

        public DynamicElementClickListener(View view, Dialog dialog, TblDynamicFieldAttribute field)
        {
            this.view = view;
            this.dialog = dialog;
            this.field = field;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id)
        {
            // The parameter view is the tapped row. this.view is the button that opened the
            // dialog.
            TextView textView = (TextView) view.findViewById(R.id.listitemtext);
            String value = textView.getText().toString();
            // A multi-select field adds the tapped entry to its text, or takes it out when it is
            // there already, joined by "," as the options are ("Red" then "Blue" gives "Red,Blue",
            // none again gives the label back), and the dialog stays open for more entries.
            if (Integer.parseInt(field.getFieldType()) == MULTI_SELECT)
            {
                if (this.view instanceof Button)
                {
                    List<String> chosen = new ArrayList<String>();
                    String text = ((Button) this.view).getText().toString();
                    if (!text.equals(field.getFieldLabel()))
                    {
                        chosen.addAll(Arrays.asList(text.split(",")));
                    }
                    if (!chosen.remove(value))
                    {
                        chosen.add(value);
                    }
                    ((Button) this.view).setText(chosen.isEmpty() ? field.getFieldLabel() : TextUtils.join(",", chosen));
                }
                return;
            }
            if (this.view instanceof Button)
                ((Button) this.view).setText(value);
            dialog.dismiss();
        }
    }

    /**
     * @return the dynamicFieldIdList
     */
    private List<Integer> getDynamicFieldIdList()
    {
        return dynamicFieldIdList;
    }

    /**
     * @param id
     *            the field id to add to dynamicFieldIdList
     */
    private void addToDynamicFieldIdList(int id)
    {
        this.dynamicFieldIdList.add(id);
    }

    /**
      * @return the dynamicElements
      */
    private List<TblDynamicFieldAttribute> getDynamicElement()
    {
        return dynamicElements;
    }

    /**
     * @param dynamicElement the dynamicElement to add
     */
    private void setDynamicElement(TblDynamicFieldAttribute dynamicElement)
    {
        this.dynamicElements.add(dynamicElement);
    }

    /**
     * This stores one row per field whose current text is non-empty and differs from its label.
     * That skips untouched select buttons and empty edit texts, and also skips a typed value equal
     * to the label.
     */
    public void saveDynamicFieldData(int saleId)
    {
        System.out.println(getDynamicFieldIdList().toString());
        TblDynamicFieldDataStorageDao dynamicFieldAttrDao = new TblDynamicFieldDataStorageDao(CONTEXT);
        for (int fieldId : getDynamicFieldIdList())
        {
            TblDynamicFieldAttribute dBean = findById(fieldId, getDynamicElement());
            View fieldView = CONTEXT.findViewById(fieldId);
            if (fieldView == null)
                continue;
            // The cast covers both EditText and Button, since both extend TextView.
            String value = ((TextView) fieldView).getText().toString();
            if (dBean != null)
                if (!value.isEmpty() && !dBean.getFieldLabel().trim().equals(value.trim()))
                {
                    TblDynamicFieldDataStorage dData = new TblDynamicFieldDataStorage();
                    dData.setCreatedDate(DateUtil.getCurrentDateWithTime());
                    dData.setFieldId(fieldId);
                    dData.setFieldLabel(dBean.getFieldLabel());
                    dData.setFieldValue(value);
                    dData.setProjectId(CurrentUserDetails.getProjectId());
                    // New rows are stored with a sent flag of 0.
                    dData.setSentFlag(0);
                    dData.setSaleId(saleId);
                    dynamicFieldAttrDao.insertMasterLocal(dData);
                }
        }
    }

    /**
     * This returns the first attribute whose field id matches, or null if none does.
     */
    private TblDynamicFieldAttribute findById(int fieldId, List<TblDynamicFieldAttribute> dBeans)
    {
        TblDynamicFieldAttribute dBean = null;
        for (TblDynamicFieldAttribute lBean : dBeans)
        {
            if (lBean.getFieldId() == fieldId)
            {
                dBean = lBean;
                break;
            }
        }
        return dBean;
    }
}
