package com.syvivik.model;

/**
 * Models one option in a searchable drop-down: its displayed text, a numeric id and whether it is
 * checked.
 */
public class DropDownSearch {

    private String optionText;
    private long optionId;
    /**
     * Mutable through setChecked, so the same option object can be toggled in place.
     */
    private boolean isChecked;

    /**
     * Leaves optionText null, optionId 0 and the option unchecked.
     */
    public DropDownSearch() {
    }


    public DropDownSearch(String optionText, long optionId, boolean isChecked) {
        this.optionText = optionText;
        this.optionId = optionId;
        this.isChecked = isChecked;
    }

    public String getOptionText() {
        return optionText;
    }

    public void setOptionText(String optionText) {
        this.optionText = optionText;
    }

    public long getOptionId() {
        return optionId;
    }

    public void setOptionId(long optionId) {
        this.optionId = optionId;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
