/*
 * Checks one view inside a Dialog, found by element id, and shows an alert through UiUtil when its
 * content breaks a rule. validate reads the value, then tries a mandatory-placeholder check, an
 * email check, a numeric range check and a length check in that order. At most one of these runs,
 * and validate returns true when the field is invalid. Equality and hashing use only the element
 * id, so hash-based collections keep one validator per view.
 */
package com.syvivik.util;

import android.app.Dialog;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.syvivik.R;

public class DialogComponentValidator {
    private static final String TAG = "DialogComponentValidator";

    private final Dialog dialog;
    private  int  elementId;
    /**
     * Every constructor sets these to 0, so the resource lookups in the getters below run only
     * when the matching string argument is null.
     */
    private final int initialText;
    private final int alertMessage;
    private final String strAlertMessage;
    private final String strInitialText;
    private String fieldType;
    private double minNumber;
    private double maxNumber;
    private boolean isMandatory;

    public DialogComponentValidator(Dialog dialog, int elementId, String initialText, String alertMessage) {
        this.dialog = dialog;
        this.elementId = elementId;
        this.initialText = 0;
        this.alertMessage = 0;
        this.strAlertMessage = alertMessage;
        this.strInitialText = initialText;
    }
    public DialogComponentValidator(Dialog dialog, int elementId, String initialText, String alertMessage, boolean isMandatory) {
        this.dialog = dialog;
        this.elementId = elementId;
        this.initialText = 0;
        this.alertMessage = 0;
        this.isMandatory= isMandatory;
        this.strAlertMessage=alertMessage;
        this.strInitialText=initialText;
    }

    public DialogComponentValidator(Dialog dialog, int elementId, String initialText, String alertMessage, String fieldType, double minNumber, double maxNumber,boolean isMandatory) {
        this.dialog = dialog;
        this.elementId = elementId;
        this.initialText = 0;
        this.alertMessage  = 0;
        this.fieldType=fieldType;
        this.minNumber=minNumber;
        this.maxNumber=maxNumber;
        this.isMandatory=isMandatory;
        this.strAlertMessage=alertMessage;
        this.strInitialText=initialText;
    }

    private String getInitialText() {
        if(strInitialText != null){
            return strInitialText;
        }
        return dialog.getContext().getResources().getString(initialText);
    }

    private String getAlertMessage() {
        if(strAlertMessage != null){
            return strAlertMessage;
        }
        return dialog.getContext().getResources().getString(alertMessage);
    }

    public int getElementId() {
        return elementId;
    }

    /**
     * A blank EditText falls back to its trimmed hint, while typed text is returned untrimmed.
     * Other TextViews give trimmed text, and a missing view or any other type gives "".
     */
    private String getValue() {
        View view= dialog.findViewById(getElementId());
        String value="";
        if(view instanceof EditText) {
            EditText editText = (EditText) view;
            if(editText.getText().toString().trim().length()>0)
                value=editText.getText().toString();
            else if(editText.getHint()!=null)
                value=editText.getHint().toString().trim();
        }else if(view instanceof TextView){
            value = ((TextView)view).getText().toString().trim();
        }
        return value;
    }

    /**
     * For an EditText only typed text counts, so a hint that getValue supplies is not treated as
     * input.
     */
    private boolean hasInput() {
        View view = dialog.findViewById(getElementId());
        if (view instanceof EditText) {
            return ((EditText) view).getText().toString().trim().length() > 0;
        }
        return getValue().length() > 0;
    }

    public boolean validate() {
        boolean  isInvalid = false;
        String value = getValue();
        // A mandatory field whose value equals the placeholder text, ignoring case, is invalid.
        // With a blank EditText the value is its hint, so a hint equal to the initial text fails
        // here.
        if ((isMandatory)&&(getInitialText().equalsIgnoreCase(value))) {
            isInvalid = getInitialText().equalsIgnoreCase(value);
            UiUtil.showAlert(dialog.getContext(), dialog.getContext().getString(R.string.alert), getAlertMessage());
        }else if (hasInput() && fieldType!= null && fieldType.equalsIgnoreCase("8") && !Patterns.EMAIL_ADDRESS.matcher(value).matches()) {
                isInvalid=!Patterns.EMAIL_ADDRESS.matcher(value).matches();
               UiUtil.showAlert(dialog.getContext(), dialog.getContext().getString(R.string.alert), getAlertMessage());
        }else if(fieldType != null && fieldType.equalsIgnoreCase("6") && (maxNumber != 0)){
            double number = Double.NaN;
            if(value != null && hasInput()){
                try {
                    number = Double.parseDouble(value.trim());
                } catch (NumberFormatException e) {
                    number = Double.NaN;
                }
            }
            if(value != null && hasInput() && (Double.isNaN(number) || number < minNumber || number > maxNumber)){
                isInvalid= true;
                UiUtil.showAlert(dialog.getContext(), dialog.getContext().getString(R.string.alert), getAlertMessage()+".Min Number : "+minNumber+"Max Number : "+maxNumber);
            }
        }else if(fieldType != null && fieldType.equalsIgnoreCase("2") && (minNumber != 0 && maxNumber != 0)){
            if(value != null && hasInput() && (value.length()<minNumber || value.length()>maxNumber)){
                isInvalid= value.length() < minNumber || value.length() > maxNumber;
                UiUtil.showAlert(dialog.getContext(), dialog.getContext().getString(R.string.alert), getAlertMessage()+".Min Digits : "+minNumber+" Max Digits : "+maxNumber);
            }
        }
        return isInvalid;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + elementId ;
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        DialogComponentValidator other = (DialogComponentValidator) obj;
        if (elementId != other.elementId)
            return false;
        return true;
    }

    public boolean isMandatory() {
        return isMandatory;
    }

}
