/*
 * Checks whether a view on an activity screen still shows its placeholder and, if so, alerts the
 * user. A validator holds a view id plus either string resource ids or literal strings for the
 * placeholder and alert text, and the literal strings win when they are set. validate looks the
 * view up through the activity, reads its current value, and reports the field as invalid when
 * that value equals the placeholder, ignoring case.
 */
package com.syvivik.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.syvivik.R;

public class ElementValidator
{

    private final Context mContext;

    private static final String INVALID_VIEW_CONTEXT = "Invalid Context Programming Error";

    private final int elementId;

    /**
     * These are resource ids, used only when the matching string field is null; the string
     * constructor sets them to 0.
     */
    private final int initialText;

    private final int alertMessage;
    
    private final String strAlertMessage;
    
    private final String strInitialText;

    public ElementValidator(Context context, int viewId, int initialTextId, int alertMessageId)
    {
        mContext = context;
        elementId = viewId;
        initialText = initialTextId;
        alertMessage = alertMessageId;
        strAlertMessage = null;
        strInitialText = null;
        // Both constructors reject any context that is not an Activity, because getValue finds the
        // view through Activity.findViewById.
        if (!(mContext instanceof Activity))
        {
            throw new RuntimeException("Context must be an activity type");
        }
    }
    
    public ElementValidator(Context context, int viewId, String strInitialTextId, String strAlertMessageId)
    {
        mContext = context;
        elementId = viewId;
        initialText = 0;
        alertMessage = 0;
        strAlertMessage = strAlertMessageId;
        strInitialText = strInitialTextId;
        if (!(mContext instanceof Activity))
        {
            throw new RuntimeException("Context must be an activity type");
        }
    }

    /**
     * Equality and hash use only the view id, so two validators for the same view count as one in
     * collections.
     */
    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        result = prime * result + elementId;
        return result;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        if (obj == null)
        {
            return false;
        }
        if (getClass() != obj.getClass())
        {
            return false;
        }
        ElementValidator other = (ElementValidator) obj;
        if (elementId != other.elementId)
        {
            return false;
        }
        return true;
    }

    private String getInitialText()
    {
        if(strInitialText != null)
        {
            return strInitialText;
        }
        return mContext.getResources().getString(initialText);
    }

    private String getAlertMessage()
    {
        if(strAlertMessage != null)
        {
            return strAlertMessage;
        }
        return mContext.getResources().getString(alertMessage);
    }

    private int getElementId()
    {
        return elementId;
    }

    /**
     * An EditText with text yields "", and an empty one yields its hint, or the initial text when it
     * has no hint. Other TextViews, such as
     * buttons, yield their text.
     */
    private String getValue()
    {
        if (mContext instanceof Activity)
        {
            View view = ((Activity) mContext).findViewById(getElementId());
            if (view instanceof EditText)
            {
                final EditText editText = (EditText) view;
                String editTextValue = editText.getText().toString().trim();
                final CharSequence hint = editText.getHint();
                // For example, an empty EditText hinted "Qty" yields "Qty", which matches a
                // placeholder of "Qty" in validate.
                return (editTextValue.length() > 0) ? "" : (hint != null) ? hint.toString().trim() : getInitialText();
            }
            else if (view instanceof TextView)
            {
                return ((TextView) view).getText().toString().trim();
            }
            return "";
        }
        return INVALID_VIEW_CONTEXT;
    }

    public boolean validate()
    {
        // Returns true when the field is invalid and also shows an alert with the alert message.
        // For example, a Button still labelled "Colour" with placeholder "Colour" is flagged,
        // while one showing "Red" passes.
        boolean invalid = getInitialText().equalsIgnoreCase(getValue());
        if (invalid)
        {
            UiUtil.showAlert(mContext, mContext.getString(R.string.alertHeader_text), getAlertMessage());
        }
        return invalid;
    }
}
