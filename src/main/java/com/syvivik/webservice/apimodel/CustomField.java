/*
 * Holds one custom field as an id, value and name, embedded as lists in several sync requests. The
 * fields are public and also have accessors, and the empty constructor lets instances be created
 * before any value is known.
 */
package com.syvivik.webservice.apimodel;

public class CustomField {
	public int customFieldId;
	public String customFieldValue;
	public String customFieldName;

	public CustomField() {
	}

	public CustomField(int customFieldId, String customFieldValue,
			String customFieldName) {
		// Calls Object's constructor explicitly, which has no further effect.
		super();
		this.customFieldId = customFieldId;
		this.customFieldValue = customFieldValue;
		this.customFieldName = customFieldName;
	}

	public int getCustomFieldId() {
		return customFieldId;
	}

	public void setCustomFieldId(int customFieldId) {
		this.customFieldId = customFieldId;
	}

	public String getCustomFieldValue() {
		return customFieldValue;
	}

	public void setCustomFieldValue(String customFieldValue) {
		this.customFieldValue = customFieldValue;
	}

	public String getCustomFieldName() {
		return customFieldName;
	}

	public void setCustomFieldName(String customFieldName) {
		this.customFieldName = customFieldName;
	}
}
