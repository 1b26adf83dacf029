/*
 * Holds one inbound sync payload as a flat set of independent fields, most of them lists of
 * database or model records and two of them single objects. Gson fills the fields straight from
 * the JSON through reflection. The JSON key is the field name unless a SerializedName annotation
 * gives another one. Keys missing from the JSON leave their fields null. Every getter hands back
 * the stored reference and every setter stores the given one, so a caller reading a list sees the
 * same object that deserialization or another caller placed there. No field depends on another and
 * no call order is needed.
 */
package com.syvivik.webservice.apimodel;

import com.google.gson.annotations.SerializedName;
import com.syvivik.database.MenuMapping;
import com.syvivik.database.ParentDeviation;
import com.syvivik.database.TblAttendance;
import com.syvivik.database.TblAttendanceType;
import com.syvivik.database.TblAvailabilityNorms;
import com.syvivik.database.TblBrands;
import com.syvivik.database.TblCampaign;
import com.syvivik.database.TblCampaignPop;
import com.syvivik.database.TblCampaignStore;
import com.syvivik.database.TblCustomBanners;
import com.syvivik.database.TblDemo;
import com.syvivik.database.TblDistributor;
import com.syvivik.database.TblDistributorStockQty;
import com.syvivik.database.TblDynamicFieldAttribute;
import com.syvivik.database.TblEachUnitSale;
import com.syvivik.database.TblEachUnitStock;
import com.syvivik.database.TblExceptionUsers;
import com.syvivik.database.TblFacingNorms;
import com.syvivik.database.TblMenus;
import com.syvivik.database.TblMerchandisingVisit;
import com.syvivik.database.TblPlannedStore;
import com.syvivik.database.TblPop;
import com.syvivik.database.TblPrices;
import com.syvivik.database.TblPrimarySale;
import com.syvivik.database.TblPrimarySalePrice;
import com.syvivik.database.TblProduct;
import com.syvivik.database.TblProductCategory;
import com.syvivik.database.TblProductExpire;
import com.syvivik.database.TblProjects;
import com.syvivik.database.TblReason;
import com.syvivik.database.TblSalesReturn;
import com.syvivik.database.TblSecondarySale;
import com.syvivik.database.TblSignageStatus;
import com.syvivik.database.TblSku;
import com.syvivik.database.TblStock;
import com.syvivik.database.TblStoreCustomAttributes;
import com.syvivik.database.TblStores;
import com.syvivik.database.TblSuggestedOrderQty;
import com.syvivik.database.TblSummarySale;
import com.syvivik.database.TblUserHierarchy;
import com.syvivik.database.jointCall.JointCall;
import com.syvivik.database.jointCall.JointCallMapping;
import com.syvivik.database.model.CheckInOut;
import com.syvivik.database.model.CustomAttributeRelation;
import com.syvivik.database.model.ParentOutlet;
import com.syvivik.database.model.ProjectDocumentStructure;
import com.syvivik.database.model.RandomAttendanceList;
import com.syvivik.database.model.ScheduledRandomAttendanceModel;
import com.syvivik.database.model.SellInParentTransactionModel;
import com.syvivik.database.model.StoreDocumentsModel;
import com.syvivik.database.model.TblAttendanceRemarks;
import com.syvivik.database.model.TblCampaignConsumptionAudit;
import com.syvivik.database.model.TblCropData;
import com.syvivik.database.model.TblFacingOutlet;
import com.syvivik.database.model.TblProjectSync;
import com.syvivik.database.model.TblScheme;
import com.syvivik.model.CountryStateCity;
import com.syvivik.model.CustomTerritory;
import com.syvivik.model.InfoDetailModel;
import com.syvivik.model.PernoAssetTrackingModel;
import com.syvivik.model.PernoBrandAssetDataModel;
import com.syvivik.model.PernoPosmConditionModel;
import com.syvivik.model.PernoUserKPIDataListModel;
import com.syvivik.model.StoreAttributeHierarchyData;
import com.syvivik.model.StoreMasterAttributes;
import com.syvivik.model.sellinsale.SellInSaleModel;
import com.syvivik.model.sellinsale.SellInSaleTransactionModel;
import com.syvivik.webservice.apimodel.acc.tlRemarks.TlRemarksMonthlySaleDataModel;
import com.syvivik.webservice.apimodel.callCenterModule.FreshDeskReasonResponse;
import com.syvivik.webservice.apimodel.callCenterModule.FreshDeskStatusResponse;
import com.syvivik.webservice.apimodel.parijatLiquidationAso.LiquidationAsoData;
import com.syvivik.webservice.apimodel.parijatLiquidationAso.LiquidationMonthlyAsoData;
import com.syvivik.webservice.apimodel.parijatLiquidationSection.LiquidationData;

import java.util.List;

/**
 * No constructor is declared, so the class has only the implicit no-argument one and every field
 * starts out null. A fresh instance therefore reports null, not an empty list, for each section
 * until Gson or a setter fills it, so callers must null-check before iterating any getter's
 * result.
 */
public class InboundSyncResponse {
    /**
     * Fields without an annotation use their own name as the JSON key under Gson's default naming
     * policy. Renaming such a field silently changes which key it reads, and the section then
     * stays null for payloads that still use the old key.
     */
    private List<TblBrands> brandList;
    private List<TblAttendanceType> attendanceStatusList;
    /**
     * The declaration below reuses TblAttendance for a second key. Records arriving under
     * "attendanceList" and "futureAttendanceList" stay in separate lists, and nothing here merges
     * or sorts them by date.
     */
    private List<TblAttendance> attendanceList;
    private List<TblAttendance> futureAttendanceList;
    private List<TblAttendanceRemarks> attendanceStatusRemarksList;
    private List<TblCampaign> campList;
    private List<TblCampaignPop> campPopList;
    private List<TblCampaignStore> campStoreList;
    private List<TblDynamicFieldAttribute> dynamicFieldList;
    private List<TblReason> reasonList;
    private List<TblPop> popList;
    /**
     * The key is matched exactly as the field is spelled, so a payload that writes the word
     * another way leaves this list null. The next field holds the same element type under its own
     * key, and the two lists are filled independently.
     */
    private List<TblDistributor> distributerList;
    private List<TblDistributor> userDistributerList;
    private List<TblDistributorStockQty> distributorStockList;
    private List<TblMenus> menuList;
    private List<MenuMapping> menuMappingList;
    private List<TblPlannedStore> plannedStoreList;
    private List<TblDemo> demoList;
    private List<TblProjectSync> projectSyncList;
    //secondary sale
    private List<TblSecondarySale> secondarySaleList;
    private List<TblSalesReturn> saleReturnList;
    private List<TblPrimarySale> primarySaleList;
    /**
     * Current stock rows come in under this key. Rows of the same type under "lastStockList" land
     * in a separate field, so code reading stock must pick the right list rather than expect one
     * combined set.
     */
    private List<TblStock> stockList;
    private List<TblSummarySale> summarySaleList;
    private List<TblStores> storeList;
    private List<TblEachUnitStock> eachUnitStockList;
    private List<TblEachUnitSale> eachUnitSaleList;

    /**
     * These four fields take their element types from classes nested in StoreMasterAttributes.
     * Each one is still a separate top-level JSON key whose array is parsed into the matching
     * nested class.
     */
    private List<StoreMasterAttributes.Channel> channelList;
    private List<StoreMasterAttributes.Classification> classificationList;
    private List<StoreMasterAttributes.Category> categoryList;
    private List<StoreMasterAttributes.CustomAttributes> customAttributeList;
    private List<TblAvailabilityNorms> skuAvailabilityNormsList;
    private List<TblFacingNorms> skuFacingNormsList;
    private List<TblStoreCustomAttributes> storeCustomAttributesList;
    /**
     * This is a single object, not a list. When the key is absent or explicitly null the field
     * stays null rather than holding an empty object, so callers must check it before reading its
     * members.
     */
    private CountryStateCity countryStateCityObj;
    private List<TblProduct> productList;
    private List<TblSku> skuList;
    /**
     * This list and priceDataList both hold TblPrices but are read from different keys. Filling
     * one never fills the other.
     */
    private List<TblPrices> skuPriceList;

    /**
     * Despite a name without a List suffix this is a list, read from the key
     * "skuSuggestedOrderQty" exactly as written.
     */
    private List<TblSuggestedOrderQty> skuSuggestedOrderQty;
    private List<TblScheme> schemeList;
    private List<ParentOutlet> parentOutlets;
    private List<TblMerchandisingVisit> merchandisingList;
    private List<RandomAttendanceList> randomAttendanceList;
    private List<ProjectDocumentStructure> documentStructureList;
    private List<StoreDocumentsModel> storeDocumentsList;
    private List<TblCampaignConsumptionAudit> campaignConsumptionAuditList;
    private List<TblProductCategory> productCategoryList;
    /**
     * These two fields reuse TblStock and TblSecondarySale, which the stockList and
     * secondarySaleList fields above also hold. They arrive under their own keys and share no
     * storage with those fields.
     */
    private List<TblStock> lastStockList;
    private List<TblSecondarySale> lastSecondarySaleList;
    private List<TblProductExpire> productExpireList;
    private List<JointCallMapping> jointCallMapping;
    private List<JointCall> jointCallDataList;
    /**
     * This list reuses TblAvailabilityNorms, as skuAvailabilityNormsList does, but from its own
     * key. The two sets of norms are kept apart and are never merged here.
     */
    private List<TblAvailabilityNorms> secondaryAvailabilityNormList;
    private List<InboundRevision> revisionDataList;
    private List<SellInResponse> sellInDataList;
    private List<CheckInOut> storeCheckInList;
    private List<SellInSaleModel> sellInSaleDataList;
    private List<SellInSaleTransactionModel> sellInSaleTransactions;

    private List<SellInParentTransactionModel> sellInTransactions;
    private List<ParentDeviation> parentDeviationData;
    private List<FreshDeskReasonResponse> freshdeskReasonList;
    /**
     * This one declaration creates two fields of the same type. Each reads its own JSON key named
     * after the field, and neither has a setter.
     */
    private List<FreshDeskStatusResponse> freshdeskStatusList, freshdeskCommercialComplaintStatusList;
    private List<ActivityGeofencingListResponse> activityGeofencingList;
    private List<TblPrices> priceDataList;
    private List<TblPrimarySalePrice> primarySalePriceList;
    private List<TblExceptionUsers> exceptionUsersList;
    /**
     * Two accessor pairs further down both read and write this one field. A value set through
     * either pair is what the other pair returns.
     */
    private List<ScheduledRandomAttendanceModel> scheduleSaveRandomAttendanceList;
    private List<TblUserHierarchy> userHierarchyList;
    /**
     * The JSON key is this exact field name, so its spelling is part of the wire format that
     * sender and receiver must share.
     */
    private List<SKUTertiaryNormsResponse> skuTertairyAvailabilityNormsList;
    private List<TblFacingOutlet> facingOutletDataList;
    private List<CustomAttributeRelation> customAttributeRelationList;
    private List<TblCropData> cropDataList;
    /**
     * The accessors for this field are named getBannersList and setBannersList. The JSON key is
     * still "customBannerNew", so renaming the accessors does not affect parsing, but renaming the
     * field does.
     */
    private List<TblCustomBanners> customBannerNew;
    /**
     * This list and bulkLiquidationData below share the LiquidationData type while coming from
     * separate keys.
     */
    private List<LiquidationData> liquidationData;

    /**
     * Gson reads this list from the JSON key "pernoOutletKpiListNew" and also writes it under that
     * key when serializing. The Java field name can change without touching the wire format.
     */
    @SerializedName("pernoOutletKpiListNew")
    private List<PernoOutletKpiModel> pernoOutletKpiList;

    private List<LiquidationAsoData> asoLiquidationData;
    /**
     * The annotation binds this field to "asoMonthlyLiquidationData", so a payload keyed by the
     * field's own name, "asoLiquidationMonthly", would leave it null.
     */
    @SerializedName("asoMonthlyLiquidationData")
    private List<LiquidationMonthlyAsoData> asoLiquidationMonthly;
    /**
     * The annotation maps the short key "tlRemarks" onto a single object, not a list. Absent data
     * leaves the field null.
     */
    @SerializedName("tlRemarks")
    private TlRemarksMonthlySaleDataModel tlRemarksMonthlySaleData;
    /**
     * These records share LiquidationData with liquidationData but come from the key
     * "bulkLiquidationData". Consumers choose between the two lists, which are never combined
     * here.
     */
    private List<LiquidationData> bulkLiquidationData;

    /**
     * The accessors for this field drop the s, as getInfoDetailMasterList and
     * setInfoDetailMasterList, while the JSON key keeps the field's own spelling,
     * "infoDetailsMasterList".
     */
    private List<InfoDetailModel> infoDetailsMasterList;

    private List<StoreAttributeHierarchyData> storeAttributeHierarchyData;

    /**
     * This second list of TblUserHierarchy comes from the key "userHierarchyListNew" and is
     * independent of userHierarchyList above.
     */
    private List<TblUserHierarchy> userHierarchyListNew;

    private List<CustomTerritory> customTerritoryList;

    private List<PernoAssetTrackingModel> pernoAssetTrackingDataList;

    private List<PernoPosmConditionModel> pernoPosmConditionDataList;

    /**
     * This field holds PernoBrandAssetDataModel records even though its name matches the stem of
     * pernoAssetTrackingDataList, which holds a different model type.
     */
    private List<PernoBrandAssetDataModel> pernoAssetTrackingMasterList;

    private List<PernoUserKPIDataListModel> pernoUserKPIDataList;
    /**
     * Gson matches keys case-sensitively, so only the key "SignageTrackList" with a capital S
     * fills this field, and a lower-case "signageTrackList" in the payload is ignored.
     */
    @SerializedName("SignageTrackList")
    private List<TblSignageStatus> signageTrackList;

    /**
     * This annotation repeats the field name. It pins the key to "projectList", so the Java field
     * can later be renamed without changing what Gson reads.
     */
    @SerializedName("projectList")
    private List<TblProjects> projectList;

    /**
     * The getter returns the stored list itself, not a copy. Adding to or clearing the result
     * changes what every later caller of this getter sees.
     */
    public List<LiquidationData> getBulkLiquidationData() {
        return bulkLiquidationData;
    }

    /**
     * The setter keeps the caller's reference. Changes the caller later makes to that list show
     * through the getter, and passing null returns the section to its unset state.
     */
    public void setBulkLiquidationData(List<LiquidationData> bulkLiquidationData) {
        this.bulkLiquidationData = bulkLiquidationData;
    }
    public List<TblCropData> getCropDataList() {
        return cropDataList;
    }

    /**
     * This returns the field customBannerNew. The accessor name and the JSON key differ, so code
     * that searches for either name alone can miss the other.
     */
    public List<TblCustomBanners> getBannersList() {
        return customBannerNew;
    }
    public void setBannersList(List<TblCustomBanners> customBannerNew) {
        this.customBannerNew=customBannerNew;
    }

    public void setCropDataList(List<TblCropData> cropDataList) {
        this.cropDataList = cropDataList;
    }

    public List<LiquidationData> getLiquidationData() {
        return liquidationData;
    }

    public List<LiquidationAsoData> getAsoLiquidationData() {
        return asoLiquidationData;
    }

    public void setAsoLiquidationData(List<LiquidationAsoData> asoLiquidationData) {
        this.asoLiquidationData = asoLiquidationData;
    }

    public void setLiquidationData(List<LiquidationData> liquidationData) {
        this.liquidationData = liquidationData;
    }

    /**
     * This pair and the pair named getScheduleRandomAttendanceList and
     * setScheduleRandomAttendanceList share the field scheduleSaveRandomAttendanceList. Either
     * pair may be used, and a write through one is seen by both.
     */
    public List<ScheduledRandomAttendanceModel> getScheduleSaveRandomAttendanceList() {
        return scheduleSaveRandomAttendanceList;
    }

    public void setScheduleSaveRandomAttendanceList(List<ScheduledRandomAttendanceModel> scheduleSaveRandomAttendanceList) {
        this.scheduleSaveRandomAttendanceList = scheduleSaveRandomAttendanceList;
    }
    public List<StoreAttributeHierarchyData> getStoreAttributeHierarchyData() {
        return storeAttributeHierarchyData;
    }

    public void setStoreAttributeHierarchyData(List<StoreAttributeHierarchyData> storeAttributeHierarchyData) {
        this.storeAttributeHierarchyData=storeAttributeHierarchyData;
    }
    /**
     * A null result means the JSON carried no "storeCheckInList" key or set it to null, which
     * callers cannot tell apart through this getter.
     */
    public List<CheckInOut> getStoreCheckInList(){
        return storeCheckInList;
    }
    public void setStoreCheckInList(List<CheckInOut> storeCheckInList){
        this.storeCheckInList = storeCheckInList;
    }
    public List<TblPrimarySalePrice> getPrimarySalePriceList() {
        return primarySalePriceList;
    }

    public void setPrimarySalePriceList(List<TblPrimarySalePrice> primarySalePriceList) {
        this.primarySalePriceList = primarySalePriceList;
    }

    public List<TblExceptionUsers> getExceptionUsersList() {
        return exceptionUsersList;
    }

    public void setExceptionUsersList(List<TblExceptionUsers> exceptionUsersList) {
        this.exceptionUsersList = exceptionUsersList;
    }

    /**
     * This pair is an alias for the accessors above on the same field, so no separate data exists
     * behind the shorter name.
     */
    public List<ScheduledRandomAttendanceModel> getScheduleRandomAttendanceList() {
        return scheduleSaveRandomAttendanceList;
    }

    public void setScheduleRandomAttendanceList(List<ScheduledRandomAttendanceModel> scheduleSaveRandomAttendanceList) {
        this.scheduleSaveRandomAttendanceList = scheduleSaveRandomAttendanceList;
    }

    public List<RandomAttendanceList> getRandomAttendanceList() {
        return randomAttendanceList;
    }

    public void setRandomAttendanceList(List<RandomAttendanceList> randomAttendanceList) {
        this.randomAttendanceList = randomAttendanceList;
    }

    public List<TblBrands> getBrandList() {
        return brandList;
    }

    public void setBrandList(List<TblBrands> brandList) {
        this.brandList = brandList;
    }

    public List<TblProductCategory> getProductCategoryList() {
        return productCategoryList;
    }

    public void setProductCategoryList(List<TblProductCategory> productCategoryList) {
        this.productCategoryList = productCategoryList;
    }

    public List<TblProduct> getProductList() {
        return productList;
    }

    public void setProductList(List<TblProduct> productList) {
        this.productList = productList;
    }

    public List<TblSku> getSkuList() {
        return skuList;
    }

    public void setSkuList(List<TblSku> skuList) {
        this.skuList = skuList;
    }

    public List<TblDistributorStockQty> getDistributorStockList() {
        return distributorStockList;
    }

    public void setDistributorStockList(List<TblDistributorStockQty> distributorStockList) {
        this.distributorStockList = distributorStockList;
    }

    public List<TblPop> getPopList() {
        return popList;
    }

    public void setPopList(List<TblPop> popList) {
        this.popList = popList;
    }

    public List<TblAttendanceType> getAttendanceStatusList() {
        return attendanceStatusList;
    }

    public void setAttendanceStatusList(List<TblAttendanceType> attendanceStatusList) {
        this.attendanceStatusList = attendanceStatusList;
    }

    public List<TblCampaign> getCampList() {
        return campList;
    }

    public void setCampList(List<TblCampaign> campList) {
        this.campList = campList;
    }

    public List<TblCampaignPop> getCampPopList() {
        return campPopList;
    }

    public void setCampPopList(List<TblCampaignPop> campPopList) {
        this.campPopList = campPopList;
    }

    public List<TblDynamicFieldAttribute> getDynamicFieldList() {
        return dynamicFieldList;
    }

    public void setDynamicFieldList(List<TblDynamicFieldAttribute> dynamicFieldList) {
        this.dynamicFieldList = dynamicFieldList;
    }

    public List<TblReason> getReasonList() {
        return reasonList;
    }

    public void setReasonList(List<TblReason> reasonList) {
        this.reasonList = reasonList;
    }
    /**
     * The getter name follows the field, while the JSON key is the capitalised "SignageTrackList"
     * set by the annotation on the field.
     */
    public List<TblSignageStatus> getSignageTrackList(){
        return signageTrackList;
    }
    public void setSignageTrackList(List<TblSignageStatus> signageTrackList){
        this.signageTrackList = signageTrackList;
    }


    public List<TblSuggestedOrderQty> getSkuSuggestedOrderQty() {
        return skuSuggestedOrderQty;
    }

    public void setSkuSuggestedOrderQty(List<TblSuggestedOrderQty> skuSuggestedOrderQty) {
        this.skuSuggestedOrderQty = skuSuggestedOrderQty;
    }

    public List<TblScheme> getSchemeList() {
        return schemeList;
    }

    public void setSchemeList(List<TblScheme> schemeList) {
        this.schemeList = schemeList;
    }

    public List<ParentOutlet> getParentOutlets() {
        return parentOutlets;
    }

    public void setParentOutlets(List<ParentOutlet> parentOutlets) {
        this.parentOutlets = parentOutlets;
    }

    public List<TblCampaignStore> getCampStoreList() {
        return campStoreList;
    }

    public void setCampStoreList(List<TblCampaignStore> campStoreList) {
        this.campStoreList = campStoreList;
    }

    /**
     * This getter and getUserDistributerList below return two independent lists of the same
     * TblDistributor type, filled from different keys.
     */
    public List<TblDistributor> getDistributerList() {
        return distributerList;
    }

    public void setDistributerList(List<TblDistributor> distributerList) {
        this.distributerList = distributerList;
    }

    public List<TblDistributor> getUserDistributerList() {
        return userDistributerList;
    }

    public void setUserDistributerList(List<TblDistributor> userDistributerList) {
        this.userDistributerList = userDistributerList;
    }

    public List<TblMenus> getMenuList() {
        return menuList;
    }

    public void setMenuList(List<TblMenus> menuList) {
        this.menuList = menuList;
    }

    public List<MenuMapping> getMenuMappingList() {
        return menuMappingList;
    }

    public void setMenuMappingList(List<MenuMapping> menuMappingList) {
        this.menuMappingList = menuMappingList;
    }

    public List<TblPlannedStore> getPlannedStoreList() {
        return plannedStoreList;
    }

    public void setPlannedStoreList(List<TblPlannedStore> plannedStoreList) {
        this.plannedStoreList = plannedStoreList;
    }

    /**
     * The list behind this getter is bound by annotation to the key "projectList".
     */
    public List<TblProjects> getProjectList() {
        return projectList;
    }

    public void setProjectList(List<TblProjects> projectList) {
        this.projectList = projectList;
    }

    public List<TblProjectSync> getProjectSyncList() {
        return projectSyncList;
    }

    public void setProjectSyncList(List<TblProjectSync> projectSyncList) {
        this.projectSyncList = projectSyncList;
    }

    public List<TblSecondarySale> getSecondarySaleList() {
        return secondarySaleList;
    }

    public void setSecondarySaleList(List<TblSecondarySale> secondarySaleList) {
        this.secondarySaleList = secondarySaleList;
    }

    public List<TblSalesReturn> getSaleReturnList() {
        return saleReturnList;
    }

    public void setSaleReturnList(List<TblSalesReturn> saleReturnList) {
        this.saleReturnList = saleReturnList;
    }

    public List<TblPrimarySale> getPrimarySaleList() {
        return primarySaleList;
    }

    public void setPrimarySaleList(List<TblPrimarySale> primarySaleList) {
        this.primarySaleList = primarySaleList;
    }

    public List<TblStock> getStockList() {
        return stockList;
    }

    public void setStockList(List<TblStock> stockList) {
        this.stockList = stockList;
    }

    public List<TblSummarySale> getSummarySaleList() {
        return summarySaleList;
    }

    public void setSummarySaleList(List<TblSummarySale> summarySaleList) {
        this.summarySaleList = summarySaleList;
    }

    public List<TblStores> getStoreList() {
        return storeList;
    }

    public void setStoreList(List<TblStores> storeList) {
        this.storeList = storeList;
    }

    public List<TblEachUnitStock> getEachUnitStockList() {
        return eachUnitStockList;
    }

    public void setEachUnitStockList(List<TblEachUnitStock> eachUnitStockList) {
        this.eachUnitStockList = eachUnitStockList;
    }

    public List<TblEachUnitSale> getEachUnitSaleList() {
        return eachUnitSaleList;
    }

    public void setEachUnitSaleList(List<TblEachUnitSale> eachUnitSaleList) {
        this.eachUnitSaleList = eachUnitSaleList;
    }

    public List<TblDemo> getDemoList() {
        return demoList;
    }

    public void setDemoList(List<TblDemo> demoList) {
        this.demoList = demoList;
    }

    /**
     * This getter and getFutureAttendanceList return separate lists of TblAttendance, each filled
     * only from its own key.
     */
    public List<TblAttendance> getAttendanceList() {
        return attendanceList;
    }

    public void setAttendanceList(List<TblAttendance> attendanceList) {
        this.attendanceList = attendanceList;
    }

    public List<TblAttendance> getFutureAttendanceList() {
        return futureAttendanceList;
    }

    public void setFutureAttendanceList(List<TblAttendance> futureAttendanceList) {
        this.futureAttendanceList = futureAttendanceList;
    }

    /**
     * This getter returns the list from "userHierarchyList". The list from "userHierarchyListNew"
     * comes through getUserHierarchyListNew and is never merged with it.
     */
    public List<TblUserHierarchy> getUserHierarchyList() {
        return userHierarchyList;
    }

    public void setUserHierarchyList(List<TblUserHierarchy> userHierarchyList) {
        this.userHierarchyList = userHierarchyList;
    }

    public List<TblAvailabilityNorms> getSkuAvailabilityNormsList() {
        return skuAvailabilityNormsList;
    }

    public void setSkuAvailabilityNormsList(List<TblAvailabilityNorms> skuAvailabilityNormsList) {
        this.skuAvailabilityNormsList = skuAvailabilityNormsList;
    }

    public List<TblFacingNorms> getSkuFacingNormsList() {
        return skuFacingNormsList;
    }

    public void setSkuFacingNormsList(List<TblFacingNorms> skuFacingNormsList) {
        this.skuFacingNormsList = skuFacingNormsList;
    }

    public List<TblStoreCustomAttributes> getStoreCustomAttributesList() {
        return storeCustomAttributesList;
    }

    public void setStoreCustomAttributesList(List<TblStoreCustomAttributes> storeCustomAttributesList) {
        this.storeCustomAttributesList = storeCustomAttributesList;
    }

    public List<TblMerchandisingVisit> getMerchandisingList() {
        return merchandisingList;
    }

    public void setMerchandisingList(List<TblMerchandisingVisit> merchandisingList) {
        this.merchandisingList = merchandisingList;
    }

    public List<ProjectDocumentStructure> getDocumentStructureList() {
        return documentStructureList;
    }

    public void setDocumentStructureList(List<ProjectDocumentStructure> documentStructureList) {
        this.documentStructureList = documentStructureList;
    }

    public List<StoreDocumentsModel> getStoreDocumentsList() {
        return storeDocumentsList;
    }

    public void setStoreDocumentsList(List<StoreDocumentsModel> storeDocumentsList) {
        this.storeDocumentsList = storeDocumentsList;
    }

    public List<TblCampaignConsumptionAudit> getCampaignConsumptionAuditList() {
        return campaignConsumptionAuditList;
    }

    public void setCampaignConsumptionAuditList(List<TblCampaignConsumptionAudit> campaignConsumptionAuditList) {
        this.campaignConsumptionAuditList = campaignConsumptionAuditList;
    }

    /**
     * These rows came under "lastStockList" and are distinct from getStockList's rows even though
     * both are TblStock.
     */
    public List<TblStock> getLastStockList() {
        return lastStockList;
    }

    public void setLastStockList(List<TblStock> lastStockList) {
        this.lastStockList = lastStockList;
    }

    public List<TblSecondarySale> getLastSecondarySaleList() {
        return lastSecondarySaleList;
    }

    public void setLastSecondarySaleList(List<TblSecondarySale> lastSecondarySaleList) {
        this.lastSecondarySaleList = lastSecondarySaleList;
    }

    public List<TblProductExpire> getProductExpireList() {
        return productExpireList;
    }

    public void setProductExpireList(List<TblProductExpire> productExpireList) {
        this.productExpireList = productExpireList;
    }


    public List<JointCallMapping> getJointCallMapping() {
        return jointCallMapping;
    }

    public void setJointCallMapping(List<JointCallMapping> jointCallMapping) {
        this.jointCallMapping = jointCallMapping;
    }

    public List<JointCall> getJointCallDataList() {
        return jointCallDataList;
    }

    public void setJointCallDataList(List<JointCall> jointCallDataList) {
        this.jointCallDataList = jointCallDataList;
    }

    /**
     * Prices read from "skuPriceList" come through here. Those from "priceDataList" come through
     * getPriceDataList, so each getter reflects only its own key.
     */
    public List<TblPrices> getSkuPriceList() {
        return skuPriceList;
    }

    public void setSkuPriceList(List<TblPrices> skuPriceList) {
        this.skuPriceList = skuPriceList;
    }

    /**
     * This returns a single object, or null when the payload had no such key. Callers reading its
     * parts must check for null first.
     */
    public CountryStateCity getCountryStateCityObj() {
        return countryStateCityObj;
    }

    public void setCountryStateCityObj(CountryStateCity countryStateCityObj) {
        this.countryStateCityObj = countryStateCityObj;
    }

    public List<StoreMasterAttributes.Classification> getClassificationList() {
        return classificationList;
    }

    public void setClassificationList(List<StoreMasterAttributes.Classification> classificationList) {
        this.classificationList = classificationList;
    }

    public List<StoreMasterAttributes.Category> getCategoryList() {
        return categoryList;
    }

    public void setCategoryList(List<StoreMasterAttributes.Category> categoryList) {
        this.categoryList = categoryList;
    }

    public List<StoreMasterAttributes.Channel> getChannelList() {
        return channelList;
    }

    public void setChannelList(List<StoreMasterAttributes.Channel> channelList) {
        this.channelList = channelList;
    }

    public List<StoreMasterAttributes.CustomAttributes> getCustomAttributeList() {
        return customAttributeList;
    }

    public void setCustomAttributeList(List<StoreMasterAttributes.CustomAttributes> customAttributeList) {
        this.customAttributeList = customAttributeList;
    }

    /**
     * The element type InboundRevision lives in this same package, so no import is needed for it.
     */
    public List<InboundRevision> getRevisionDataList() {
        return revisionDataList;
    }

    public void setRevisionDataList(List<InboundRevision> revisionDataList) {
        this.revisionDataList = revisionDataList;
    }

    public List<TblAvailabilityNorms> getSecondaryAvailabilityNormList() {
        return secondaryAvailabilityNormList;
    }

    public void setSecondaryAvailabilityNormList(List<TblAvailabilityNorms> secondaryAvailabilityNormList) {
        this.secondaryAvailabilityNormList = secondaryAvailabilityNormList;
    }

    public List<TblAttendanceRemarks> getAttendanceStatusRemarksList() {
        return attendanceStatusRemarksList;
    }

    public void setAttendanceStatusRemarksList(List<TblAttendanceRemarks> attendanceStatusRemarksList) {
        this.attendanceStatusRemarksList = attendanceStatusRemarksList;
    }

    public List<SellInResponse> getSellInDataList() {
        return sellInDataList;
    }

    public void setSellInDataList(List<SellInResponse> sellInDataList) {
        this.sellInDataList = sellInDataList;
    }

    public List<SellInParentTransactionModel> getSellInTransactions() {
        return sellInTransactions;
    }

    public void setSellInTransactions(List<SellInParentTransactionModel> sellInTransactions) {
        this.sellInTransactions = sellInTransactions;
    }

    public List<ParentDeviation> getParentDeviationData() {
        return parentDeviationData;
    }

    public void setParentDeviationData(List<ParentDeviation> parentDeviationData) {
        this.parentDeviationData = parentDeviationData;
    }

    /**
     * This getter and the two after it have no matching setters. Gson still fills their fields,
     * since it writes fields directly through reflection, but other code cannot replace these
     * lists except by mutating the returned list.
     */
    public List<FreshDeskReasonResponse> getFreshdeskReasonList() {
        return freshdeskReasonList;
    }

    public List<FreshDeskStatusResponse> getFreshdeskStatusList() {
        return freshdeskStatusList;
    }

    /**
     * This field was declared together with the other status list on one line. It is filled from
     * the key "freshdeskCommercialComplaintStatusList" independently of that list.
     */
    public List<FreshDeskStatusResponse> getFreshdeskCommercialComplaintStatusList() {
        return freshdeskCommercialComplaintStatusList;
    }

    public List<ActivityGeofencingListResponse> getActivityGeofencingList() {
        return activityGeofencingList;
    }

    public void setActivityGeofencingList(List<ActivityGeofencingListResponse> activityGeofencingList) {
        this.activityGeofencingList = activityGeofencingList;
    }

    public List<SellInSaleModel> getSellInSaleDataList() {
        return sellInSaleDataList;
    }

    public void setSellInSaleDataList(List<SellInSaleModel> sellInSaleDataList) {
        this.sellInSaleDataList = sellInSaleDataList;
    }

    /**
     * The accessor adds List to the name, while the field and JSON key are
     * "sellInSaleTransactions". The similarly named sellInTransactions field holds a different
     * model type.
     */
    public List<SellInSaleTransactionModel> getSellInSaleTransactionList() {
        return sellInSaleTransactions;
    }

    public void setSellInSaleTransactionList(List<SellInSaleTransactionModel> sellInSaleTransactions) {
        this.sellInSaleTransactions = sellInSaleTransactions;
    }

    /**
     * The getter keeps the field's spelling, which also serves as the JSON key.
     */
    public List<SKUTertiaryNormsResponse> getSkuTertairyAvailabilityNormsList() {
        return skuTertairyAvailabilityNormsList;
    }

    public void setSkuTertairyAvailabilityNormsList(List<SKUTertiaryNormsResponse> skuTertairyAvailabilityNormsList) {
        this.skuTertairyAvailabilityNormsList = skuTertairyAvailabilityNormsList;
    }

    public List<TblFacingOutlet> getFacingOutletDataList() {
        return facingOutletDataList;
    }

    public void setFacingOutletDataList(List<TblFacingOutlet> facingOutletDataList) {
        this.facingOutletDataList = facingOutletDataList;
    }

    public List<CustomAttributeRelation> getCustomAttributeRelationList() {
        return customAttributeRelationList;
    }

    public void setCustomAttributeRelationList(List<CustomAttributeRelation> customAttributeRelationList) {
        this.customAttributeRelationList = customAttributeRelationList;
    }

    /**
     * The list returned here was read from the JSON key "pernoOutletKpiListNew", not from the
     * field's own name.
     */
    public List<PernoOutletKpiModel> getPernoOutletKpiList() {
        return pernoOutletKpiList;
    }

    public void setPernoOutletKpiList(List<PernoOutletKpiModel> pernoOutletKpiList) {
        this.pernoOutletKpiList = pernoOutletKpiList;
    }

    /**
     * The data returned here came from the key "asoMonthlyLiquidationData" set by the field's
     * annotation.
     */
    public List<LiquidationMonthlyAsoData> getAsoLiquidationMonthly() {
        return asoLiquidationMonthly;
    }

    public void setAsoLiquidationMonthly(List<LiquidationMonthlyAsoData> asoLiquidationMonthly) {
        this.asoLiquidationMonthly = asoLiquidationMonthly;
    }

    /**
     * This returns the single object parsed from the "tlRemarks" key, or null when that key was
     * absent.
     */
    public TlRemarksMonthlySaleDataModel getTlRemarksMonthlySaleData() {
        return tlRemarksMonthlySaleData;
    }

    public void setTlRemarksMonthlySaleData(TlRemarksMonthlySaleDataModel tlRemarksMonthlySaleData) {
        this.tlRemarksMonthlySaleData = tlRemarksMonthlySaleData;
    }

    public List<TblPrices> getPriceDataList() {
        return priceDataList;
    }

    public void setPriceDataList(List<TblPrices> priceDataList) {
        this.priceDataList = priceDataList;
    }

    /**
     * This reads the field infoDetailsMasterList, whose JSON key keeps the s that this accessor
     * name drops.
     */
    public List<InfoDetailModel> getInfoDetailMasterList() {
        return infoDetailsMasterList;
    }

    public void setInfoDetailMasterList(List<InfoDetailModel> infoDetailsMasterList) {
        this.infoDetailsMasterList = infoDetailsMasterList;
    }

    public List<TblUserHierarchy> getUserHierarchyListNew() {
        return userHierarchyListNew;
    }

    public void setUserHierarchyListNew(List<TblUserHierarchy> userHierarchyListNew) {
        this.userHierarchyListNew = userHierarchyListNew;
    }

    public List<CustomTerritory> getCustomTerritoryList() {
        return customTerritoryList;
    }

    public void setCustomTerritoryList(List<CustomTerritory> customTerritoryList) {
        this.customTerritoryList=customTerritoryList;
    }

    public List<PernoAssetTrackingModel> getPernoAssetTrackingDataList() {
        return pernoAssetTrackingDataList;
    }

    /**
     * The setter's name carries an extra d compared with getPernoAssetTrackingDataList. Callers
     * must use it as spelled, and it writes the same field that getter reads.
     */
    public void setPernodAssetTrackingDataList(List<PernoAssetTrackingModel> pernoAssetTrackingDataList) {
        this.pernoAssetTrackingDataList=pernoAssetTrackingDataList;
    }
    public List<PernoPosmConditionModel> getPernoPosmConditionDataList() {
        return pernoPosmConditionDataList;
    }

    public void setPernoPosmConditionDataList(List<PernoPosmConditionModel> pernoPosmConditionDataList) {
        this.pernoPosmConditionDataList=pernoPosmConditionDataList;
    }
    /**
     * The result holds PernoBrandAssetDataModel records, not PernoAssetTrackingModel records,
     * despite the shared name stem with getPernoAssetTrackingDataList.
     */
    public List<PernoBrandAssetDataModel> getPernoAssetTrackingMasterList() {
        return pernoAssetTrackingMasterList;
    }

    public void setPernoAssetTrackingMasterList(List<PernoBrandAssetDataModel> pernoAssetTrackingMasterList) {
        this.pernoAssetTrackingMasterList=pernoAssetTrackingMasterList;
    }
    /**
     * Like every other getter here, this returns the stored reference, or null when the key
     * "pernoUserKPIDataList" was absent.
     */
    public List<PernoUserKPIDataListModel> getPernoUserKPIDataList() {
        return pernoUserKPIDataList;
    }

    public void setPernoUserKPIDataList(List<PernoUserKPIDataListModel> pernoUserKPIDataList) {
        this.pernoUserKPIDataList=pernoUserKPIDataList;
    }
}
