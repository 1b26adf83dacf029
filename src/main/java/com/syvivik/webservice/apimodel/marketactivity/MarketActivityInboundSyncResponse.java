/*
 * Bundles one response into a single object made of 23 lists covering activity, questionnaire,
 * question, answer, store, brand, product, purchase order, plant, sales and cost records, plus a
 * long revision id and four int flags. Every field has one getter and one setter that store and
 * return the reference exactly as given, with no copying, checks or defaults beyond Java's own.
 * Only brandList carries an explicit Gson key, and it matches its field name. Under Gson's default
 * naming, the JSON keys therefore equal the field names, even where the accessor names differ from
 * them.
 */
package com.syvivik.webservice.apimodel.marketactivity;

import com.google.gson.annotations.SerializedName;
import com.syvivik.database.dao.MonthlyProductStateModel;
import com.syvivik.database.model.MarketActivityStoreN;
import com.syvivik.database.model.PODetails;
import com.syvivik.model.BrandStateModel;
import com.syvivik.model.OutletSkuMappingModel;
import com.syvivik.model.ProfitabilityCalculatorModel.CostAndGradeDataModel;
import com.syvivik.model.ProfitabilityCalculatorModel.PlantDataModel;
import com.syvivik.model.StoreDetail;
import com.syvivik.webservice.apimodel.asset.AssetOutletActivityList;

import java.util.List;

public class MarketActivityInboundSyncResponse {

    /**
     * Starts null, as every list here does, until a setter stores one or Gson fills it from a key
     * of the same name; an absent key leaves it null rather than empty.
     */
    private List<MarketActivityModel> activityList;
    private List<StoreActivity> storeActivityList;
    private List<Questionnaire> questionnairList;
    private List<QuestionApi> questionList;
    private List<AnswerOption> answerOptionList;
    private List<AnswerChoice> answerChoiceList;
    private List<CompleteActivity> completeActivityList;
    private List<TabularQuestion> tabularQuestionList;
    private List<MarketActivityStoreN> plannedStoreList;
    /**
     * Defaults to 0 when it is never set or when the JSON has no latestRevisionId key.
     */
    private long latestRevisionId;
    private List<QuestionCategory> questionCategoryList;
    /**
     * Serialized under the key vendorActivityStores, while its accessors are named
     * getVendorActivityStoresList and setVendorActivityStoresList.
     */
    private List<StoreDetail> vendorActivityStores;
    private List<AssetOutletActivityList> assetOutletActivityList;
    private List<SubmittedActivityModel> lastSubmissionActivity;
    /**
     * The explicit key equals the field name, so it changes nothing under default naming, but it
     * keeps the key fixed if a different Gson naming policy is configured.
     */
    @SerializedName("brandList")
    private List<BrandStateModel> brandList;
    /**
     * Reuses CompleteActivity records, so every CompleteActivity mapping rule applies to items
     * here, including answerId feeding answerValue.
     */
    private List<CompleteActivity> repetitiveAnswerList;
    /**
     * A second, separate CompleteActivity list; its getter and setter never touch
     * repetitiveAnswerList.
     */
    private List<CompleteActivity> repetitiveDataList;



    /**
     * Serialized under the key productMappingByStateList, while its accessors are named
     * getMonthlyProductStateModelList and setMonthlyProductStateModelList; renaming the field
     * changes the JSON key.
     */
    private List<MonthlyProductStateModel> productMappingByStateList;
    /**
     * The four int flags default to 0, and this class gives no meaning to their values beyond
     * storing what is set.
     */
    private int otpFlag;
    private int outletInfoFlag;
    private int signatoryNamFlag;
    private int signatoryDesignationFlag;
    /**
     * The capitalized field name becomes the JSON key PODetailsList, while the accessors are
     * getPoDetails and setPoDetails, so a tool that reads getter names would see a property called
     * poDetails.
     */
    private List<PODetails> PODetailsList;
    private List<OutletSkuMappingModel> outletSkuMappingList;
    private List<PlantDataModel> plantDataList;
    private List<SegmentwiseSalesModel> segmentwiseSalesList;
    /**
     * Both cost lists share the CostAndGradeDataModel type, and only the field that holds each
     * list tells them apart.
     */
    private List<CostAndGradeDataModel> accRmxProfitabilityRMCost;
    private List<CostAndGradeDataModel> accRmxProfitabilityOtherCost;


    public List<SegmentwiseSalesModel> getSegmentwiseSalesList() {
        return segmentwiseSalesList;
    }

    public void setSegmentwiseSalesList(List<SegmentwiseSalesModel> segmentwiseSalesList) {
        this.segmentwiseSalesList = segmentwiseSalesList;
    }

    public int getOtpFlag() {
        return otpFlag;
    }

    public void setOtpFlag(int otpFlag) {
        this.otpFlag = otpFlag;
    }

    public int getOutletInfoFlag() {
        return outletInfoFlag;
    }

    public void setOutletInfoFlag(int outletInfoFlag) {
        this.outletInfoFlag = outletInfoFlag;
    }

    /**
     * Returns the same list reference that setPoDetails stored, so changes made through it show up
     * in this object.
     */
    public List<PODetails> getPoDetails() {
        return PODetailsList;
    }

    public void setPoDetails(List<PODetails> PODetailsList) {
        this.PODetailsList = PODetailsList;
    }

    public int getSignatoryNamFlag() {
        return signatoryNamFlag;
    }

    public void setSignatoryNamFlag(int signatoryNamFlag) {
        this.signatoryNamFlag = signatoryNamFlag;
    }

    public int getSignatoryDesignationFlag() {
        return signatoryDesignationFlag;
    }

    public void setSignatoryDesignationFlag(int signatoryDesignationFlag) {
        this.signatoryDesignationFlag = signatoryDesignationFlag;
    }

    public List<MarketActivityModel> getActivityList() {
        return activityList;
    }

    public void setActivityList(List<MarketActivityModel> activityList) {
        this.activityList = activityList;
    }

    public List<StoreActivity> getStoreActivityList() {
        return storeActivityList;
    }

    public void setStoreActivityList(List<StoreActivity> storeActivityList) {
        this.storeActivityList = storeActivityList;
    }

    public List<Questionnaire> getQuestionnairList() {
        return questionnairList;
    }

    public void setQuestionnairList(List<Questionnaire> questionnairList) {
        this.questionnairList = questionnairList;
    }

    public List<QuestionApi> getQuestionList() {
        return questionList;
    }

    public void setQuestionList(List<QuestionApi> questionList) {
        this.questionList = questionList;
    }

    public List<AnswerOption> getAnswerOptionList() {
        return answerOptionList;
    }

    public void setAnswerOptionList(List<AnswerOption> answerOptionList) {
        this.answerOptionList = answerOptionList;
    }

    public List<AnswerChoice> getAnswerChoiceList() {
        return answerChoiceList;
    }

    public void setAnswerChoiceList(List<AnswerChoice> answerChoiceList) {
        this.answerChoiceList = answerChoiceList;
    }

    public List<CompleteActivity> getCompleteActivityList() {
        return completeActivityList;
    }

    public void setCompleteActivityList(List<CompleteActivity> completeActivityList) {
        this.completeActivityList = completeActivityList;
    }

    public List<TabularQuestion> getTabularQuestionList() {
        return tabularQuestionList;
    }

    public void setTabularQuestionList(List<TabularQuestion> tabularQuestionList) {
        this.tabularQuestionList = tabularQuestionList;
    }

    public List<MarketActivityStoreN> getPlannedStoreList() {
        return plannedStoreList;
    }

    public void setPlannedStoreList(List<MarketActivityStoreN> plannedStoreList) {
        this.plannedStoreList = plannedStoreList;
    }

    public long getLatestRevisionId() {
        return latestRevisionId;
    }

    public void setLatestRevisionId(long latestRevisionId) {
        this.latestRevisionId = latestRevisionId;
    }

    public List<QuestionCategory> getQuestionCategoryList() {
        return questionCategoryList;
    }

    public void setQuestionCategoryList(List<QuestionCategory> questionCategoryList) {
        this.questionCategoryList = questionCategoryList;
    }

    /**
     * The getter name ends in List, but it returns the vendorActivityStores field.
     */
    public List<StoreDetail> getVendorActivityStoresList() {
        return vendorActivityStores;
    }

    /**
     * The parameter name differs from the field, and the setter writes vendorActivityStores.
     */
    public void setVendorActivityStoresList(List<StoreDetail> vendorActivityStoresList) {
        this.vendorActivityStores = vendorActivityStoresList;
    }

    public List<AssetOutletActivityList> getAssetOutletActivityList() {
        return assetOutletActivityList;
    }

    public void setAssetOutletActivityList(List<AssetOutletActivityList> assetOutletActivityList) {
        this.assetOutletActivityList = assetOutletActivityList;
    }

    public List<SubmittedActivityModel> getLastSubmissionActivity() {
        return lastSubmissionActivity;
    }

    public void setLastSubmissionActivity(List<SubmittedActivityModel> lastSubmissionActivity) {
        this.lastSubmissionActivity = lastSubmissionActivity;
    }

    public List<CompleteActivity> getRepetitiveAnswerList() {
        return repetitiveAnswerList;
    }

    public void setRepetitiveAnswerList(List<CompleteActivity> repetitiveAnswerList) {
        this.repetitiveAnswerList = repetitiveAnswerList;
    }

    public List<BrandStateModel> getBrandList() {
        return brandList;
    }

    public void setBrandList(List<BrandStateModel> brandList) {
        this.brandList = brandList;
    }

    public List<CompleteActivity> getRepetitiveDataList() {
        return repetitiveDataList;
    }

    public void setRepetitiveDataList(List<CompleteActivity> repetitiveDataList) {
        this.repetitiveDataList = repetitiveDataList;
    }

    /**
     * Appears before its getter in the file and writes productMappingByStateList, not a field
     * named after the method.
     */
    public void setMonthlyProductStateModelList(List<MonthlyProductStateModel>  productMappingByStateList) {
        this.productMappingByStateList=productMappingByStateList;
    }

    public List<MonthlyProductStateModel> getMonthlyProductStateModelList() {
        return productMappingByStateList;
    }

    public List<OutletSkuMappingModel> getOutletSkuMappingList() {
        return outletSkuMappingList;
    }

    public void setOutletSkuMappingList(List<OutletSkuMappingModel> outletSkuMappingList) {
        this.outletSkuMappingList = outletSkuMappingList;
    }

    public List<PlantDataModel> getPlantDataList() {
        return plantDataList;
    }

    public void setPlantDataList(List<PlantDataModel> plantDataList) {
        this.plantDataList = plantDataList;
    }

    /**
     * The getter for the other-cost list appears before the RM-cost one; each pair reads and
     * writes only its own field.
     */
    public List<CostAndGradeDataModel> getAccRmxProfitabilityOtherCost() {
        return accRmxProfitabilityOtherCost;
    }

    public void setAccRmxProfitabilityOtherCost(List<CostAndGradeDataModel> accRmxProfitabilityOtherCost) {
        this.accRmxProfitabilityOtherCost = accRmxProfitabilityOtherCost;
    }

    public List<CostAndGradeDataModel> getAccRmxProfitabilityRMCost() {
        return accRmxProfitabilityRMCost;
    }

    public void setAccRmxProfitabilityRMCost(List<CostAndGradeDataModel> accRmxProfitabilityRMCost) {
        this.accRmxProfitabilityRMCost = accRmxProfitabilityRMCost;
    }
}
