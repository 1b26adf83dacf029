/*
 * Describes one quote question together with its answer. It carries identity and ordering (id,
 * qsNo, sequence), display data (label, tabType, possibleValues), flags (mandatoryFlag,
 * isEditable), links to quote, store and category, and a list of image strings. The two
 * field-setting constructors fill different subsets, and anything left out stays 0 or null. The
 * image list is created lazily by its getter and has no setter, so callers fill it through the
 * list that the getter returns. toString prints most fields to help with debugging.
 */
package com.syvivik.webservice.apimodel.WQFandQuotation;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class WQFandQuotationData {
    private int qsNo;
    private int quoteId;
    private String answer;
    @SerializedName("quesType")
    private int quesType;
    @SerializedName("sequence")
    private int sequence;
    private int categoryId;
    /**
     * Stays null until getImageStrings is first called, unless deserialization has already set it.
     */
    private List<String> imageStrings;
    /**
     * Has no getter or setter; in this class only toString reads it.
     */
    private int depQuesId;

    public int getIsEditable() {
        return isEditable;
    }

    public void setIsEditable(int isEditable) {
        this.isEditable = isEditable;
    }
    private int isEditable;

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    private int storeId;
    @SerializedName("id") private int id ;

    /**
     * Stored as an int flag, so it is 0 when the key is missing.
     */
    @SerializedName("mandatoryFlag") private int mandatoryFlag ;
    @SerializedName("tabType") private String tabType ;
    @SerializedName("label") private String label ;
    /**
     * Kept as one string; nothing here splits it into separate choices.
     */
    @SerializedName("possibleValues") private String possibleValues ;

    public int getQsNo() {
        return qsNo;
    }

    public void setQsNo(int qsNo) {
        this.qsNo = qsNo;
    }

    public int getQuoteId() {
        return quoteId;
    }

    public void setQuoteId(int quoteId) {
        this.quoteId = quoteId;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public int getQuesType() {
        return quesType;
    }

    public void setQuesType(int quesType) {
        this.quesType = quesType;
    }

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    /**
     * Gson can use this constructor, so any missing key leaves its field at its default.
     */
    public WQFandQuotationData() {

    }

    /**
     * Fills the eight values the six-argument form also sets, plus answer and possibleValues, and
     * leaves qsNo, quoteId, categoryId, storeId and isEditable at 0.
     */
    public WQFandQuotationData(int id, String label, String possibleValues, int mandatoryFlag, String tabType,
            String answer, int quesType, int sequence) {
        this.id = id;
        this.label = label;
        this.possibleValues = possibleValues;
        this.mandatoryFlag = mandatoryFlag;
        this.tabType = tabType;
        this.answer = answer;
        this.quesType = quesType;
        this.sequence = sequence;
    }

    /**
     * The parameter order (id, sequence, quesType, label, ...) is not the same as in the
     * eight-argument form. possibleValues and answer stay null.
     */
    public WQFandQuotationData(int id, int sequence, int quesType, String label, int mandatoryFlag, String tabType) {
        this.id = id;
        this.label = label;
        this.mandatoryFlag = mandatoryFlag;
        this.tabType = tabType;
        this.quesType = quesType;
        this.sequence = sequence;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getMandatoryFlag() {
        return mandatoryFlag;
    }

    public void setMandatoryFlag(int mandatoryFlag) {
        this.mandatoryFlag = mandatoryFlag;
    }

    public String getTabType() {
        return tabType;
    }

    public void setTabType(String tabType) {
        this.tabType = tabType;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getPossibleValues() {
        return possibleValues;
    }

    public void setPossibleValues(String possibleValues) {
        this.possibleValues = possibleValues;
    }

    /**
     * Creates and stores an empty list on the first call when none exists, so anything a caller
     * adds persists and later calls return the same list.
     */
    public List<String> getImageStrings() {
        if (imageStrings == null) {
            imageStrings = new ArrayList<>();
        }
        return imageStrings;
    }

    /**
     * Reads imageStrings directly rather than through the getter, so it prints "null" until the
     * list exists, and quoteId is left out. For example, new WQFandQuotationData(3, 1, 2, "Size",
     * 1, "A") prints id=3, label='Size', possibleValues='null' and answer='null'.
     */
    @Override
    public String toString() {
        return "WQFandQuotationData{" +
                "id=" + id +
                ", label='" + label + '\'' +
                ", possibleValues='" + possibleValues + '\'' +
                ", mandatoryFlag=" + mandatoryFlag +
                ", tabType='" + tabType + '\'' +
                ", qsNo=" + qsNo +
                ", answer='" + answer + '\'' +
                ", quesType=" + quesType +
                ", sequence=" + sequence +
                ", categoryId=" + categoryId +
                ", imageStrings=" + imageStrings +
                ", depQuesId=" + depQuesId +
                ", isEditable=" + isEditable +
                ", storeId=" + storeId +
                '}';
    }


}
