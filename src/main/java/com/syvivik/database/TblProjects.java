/*
 * Holds one project's settings as a flat bean: many int switches and limits, String display
 * labels, three booleans and two long ids, each reached through a plain getter and setter. Gson
 * maps JSON keys onto the fields by field name, unless an @SerializedName value gives a different
 * key, so a few fields answer to keys spelled differently from their names. Two instances are
 * equal when their ProjectId matches, and hashCode follows that same single field. toString writes
 * most fields back out as a JSON-shaped string, using the serialized key spellings for the
 * annotated fields. Setters store values as given, with no range or cross-field checks.
 */
package com.syvivik.database;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * The class has only the implicit no-argument constructor, so a new instance starts with the field
 * initializers below and with zeros, nulls and false everywhere else. Gson uses that constructor
 * when a class has one, so a JSON object that lacks a key leaves that field at its starting value
 * instead of failing. No field is final, so any caller can change a loaded instance, including its
 * ProjectId, which also changes its equality and hash.
 */
public class TblProjects {

/**
 * isSFA is the only field in this group with a starting value: if the JSON omits it, it stays 1,
 * while every other field here stays 0. Because these settings are ints and not booleans, a switch
 * that the JSON leaves out reads the same as one sent explicitly as 0. What particular values such
 * as 2 or -1 mean is not defined in this class.
 */
private int isSFA = 1, otpValidationForAddStore,PopImageMandatory,PopZeroQuantityAllowed,tagDistributorAddStore,restrictAttendanceCheck,toleranceAttendanceValue,duplicateStoreCheck,duplicateStoreCheckValue,sendMSGDistributer,popQuantityMandatory,
        showAllSkus,isSignageTracking,noStoreFrontImage,addStoreGpsMand,allPosmMandatory,mandatoryMenuId,
        isActive,priceType,maxOrderQuantitySummarySale,minOrderQuantitySummarySale,orderQuantitySummarySaleFlag,
        minMatchPercentage,allowZeroQuantity,secondarySaleEmail,gpsMandTrans,lastVisitHistoryPerno,
        checkInImage,showPlannedTab,mandateAllActivity,allowDuplicateParentOutlet,monthsAllowedForPreviousSales,disableGeocodeAPI,allowGeoTimeStampImages,geoTimestampModuleType,checkinCheckoutTime,checkinCheckoutTimeFlag,
        approvalRequiresAddStore,gpsTrackingFrequency,maxMonthlySummarySales,maxMonthlySummarySalesAllowed;
    /**
     * The = "" initializer applies to badgeSetLabel alone, not to the whole list, so badgeSetLabel
     * starts empty and every other label here starts null. Their getters pass null through, unlike
     * getDistributorDynamicLabel and getSoqDynamicLabel, so callers that concatenate or compare
     * these labels must allow for null.
     */
    private String brandsLabel,productCategoryLabel,productsLabel,skusLabel,quantityLabel,channelLabel,categoryLabel,classificationLabel,plannedLabel,unplannedLabel,marketVisitLabel,nonMarketFosLabel,outletLabel,assignedUserName,assignedUserEmail,badgeSetLabel = "", parentOutletLabel,projectCutOffTime,productLabel;
    /**
     * ProjectId is the identity used by equals and hashCode. Under Gson's default naming its
     * capital first letter carries into the JSON key, as it does for Id, UserId, ProjectName,
     * PopImageMandatory and PopZeroQuantityAllowed, so the key must arrive as ProjectId and not
     * projectId. restrictMaxValueSSCheck is exposed through getMaxSSQuantityAllowed rather than
     * under its own name.
     */
    private int ProjectId,multiplePopImage,showLastStock,periodShowUnfulfilledOrdersInMobile,showSuggestedOrderQty,highlightImage,
            allowOrderCreation,unPlannedVisitReasonMandatory,minMatchPercentageForOutletName,restrictMaxValueSSCheck,maxStockQuantity,maxStockQuantityAllowed;
    /**
     * gpsRestrictionTl and gpsRestrictionTlDistance are stored separately, so setting a distance
     * does not turn the restriction on. toleranceValue here and toleranceAttendanceValue above are
     * distinct fields with distinct accessors, and hideOrderPdf below is likewise separate from
     * hidePrimaryOrderPdfFlag.
     */
    private int showParentOutlet,modifyOutletApprovalRequired,parentChannel,parentCategory,parentClassification,gstMandatoryFlag,highlightImageSecSaleCustomField,mandatoryMenuFirst,sendOrderClient,modifyExistingOrder,videoFlagMerchandising,toleranceValue,productExpiryPeriod,enablePopComment, enablePopQuantity, jointCallType, gpsRestrictionTl ,gpsRestrictionTlDistance,priceEditFlag,secondaryPriceTypeFlag,primaryPriceTypeFlag;
    /**
     * Id is written only by setId and read only by getId. It takes no part in equals, hashCode or
     * toString, so two objects with different Id values but the same ProjectId compare equal.
     * UserId does appear in toString.
     */
    private long Id,UserId;
    /**
     * storeAttributeAllowModification and its First, Second and Third variants are four
     * independent ints: setting the general one copies nothing into the numbered ones, and each is
     * read and printed on its own.
     */
    private int outletViewFlag,salesManagement,parentLevelMWAFlag,showLatestStock,hideOrderPdf, allowedDaysForFutureAttendance,previousDayEntry, signOutMargin,storeAttributeAllowModification, storeAttributeAllowModificationFirst,storeAttributeAllowModificationSecond,storeAttributeAllowModificationThird;
    private boolean manadatoryProductCode, checkProductCode, allowDuplicate;
    /**
     * The minimum and maximum serial number lengths are stored independently, and nothing here
     * requires min to be at most max: setting min 10 and max 6 keeps both values exactly as given.
     */
    private int serialNumDataType, maxLengthSerialNumber,minLengthSerialNumber;
    /**
     * storeFrontImage has two accessor pairs, getStoreFrontImage/setStoreFrontImage and
     * getStoreFrontImageFlag/setStoreFrontImageFlag, and gpsTrackingAllowStatus is reached through
     * both getGpsTrackingAllowed and getGpsTrackingAllowStatus with their setters. A write through
     * either name is seen through both. flutterUIFlag and storeSKUGroupingFlag are left out of
     * toString.
     */
    private int showAllSecondarySku,storeFrontImage, showTimeSpentAgainstOutlet,mobileNoMandatoryInApp,maxDigitAllowedForMobile,storeSortingFlag,storeSKUGroupingFlag,showAllSkuTogether,outletNameDetectionFlag,forDeviationFlag,gpsTrackingAllowStatus,flutterUIFlag,expiryTypes,futureMonthsForExpiry,manufactureMonthRequired,maxBackdatedAttendanceAllowedInMonth,directReporteesFlag,attendanceCutOff,attendanceImageValidation,attendanceImageValidationCutoff,attendanceValidationIdProof,bannerVisibility, kpiTileVisibility;
    /**
     * The four labelFor strings are not printed by toString. restrictMaxValueAllowedSS is a
     * String, unlike the int limits around it, and is reached through getMaxSSQuantity and
     * setMaxSSQuantity. distributorDynamicLabel and soqDynamicLabel are the only labels whose
     * getters turn null into an empty string.
     */
    private String ProjectName,labelForStock,labelForEachUnitSale,labelForSummarySale,labelForMonthlySummarySale,outletAssignToUser,outletInfoDynamicLabel,posmConditionLabel,restrictMaxValueAllowedSS,distributorDynamicLabel,soqDynamicLabel;
    @SerializedName("hidePrimaryOrderPdfFlag")
    private int hidePrimaryOrderPdfFlag;

    @SerializedName("outletAssignedFromed")
    private int outletAssignedFromed;

    @SerializedName("allowUserToAssignOutlet")
    private int allowUserToAssignOutlet;
    /**
     * The JSON key is spelled differently from the field. The Java field can be renamed freely,
     * but the annotation string must keep matching what the JSON carries, or the value stays 0
     * without any error. toString prints this field under the key spelling, not under the field
     * name.
     */
    @SerializedName("previuosManufactringMonths")
    private int previousManufacturingMonths;
    /**
     * The key differs from the field name in the same way, and toString again prints the key
     * spelling.
     */
    @SerializedName("previuosMonthsForExpiry")
    private int previousMonthsForExpiry;
    /**
     * This field is bound to the key digistAllowedForMobile. maxDigitAllowedForMobile is another
     * field with its own unannotated key, and the two are never compared with or copied into each
     * other here.
     */
    @SerializedName("digistAllowedForMobile")
    private int digitAllowedForMobile;
    /**
     * The six modify...Flag fields below are int flags read from short keys: outletEmail,
     * outletAddress, mobileNumber, ownerName, outletName and outletImage. toString prints them
     * under these short keys too, so the printed output keeps the JSON spelling and not the field
     * names.
     */
    @SerializedName("outletEmail")
    private int modifyOutletEmailFlag;
    @SerializedName("outletAddress")
    private int modifyOutletAddressFlag;
    @SerializedName("mobileNumber")
    private int modifyMobileNumberFlag;
    @SerializedName("ownerName")
    private int modifyOwnerNameFlag;
    @SerializedName("outletName")
    private int modifyOutletNameFlag;
    @SerializedName("outletImage")
    private int modifyOutletImageFlag;

    public int getModifyOutletEmailFlag() {
        return modifyOutletEmailFlag;
    }

    public void setModifyOutletEmailFlag(int modifyOutletEmailFlag) {
        this.modifyOutletEmailFlag = modifyOutletEmailFlag;
    }

    public int getModifyOutletAddressFlag() {
        return modifyOutletAddressFlag;
    }

    public void setModifyOutletAddressFlag(int modifyOutletAddressFlag) {
        this.modifyOutletAddressFlag = modifyOutletAddressFlag;
    }

    public int getModifyMobileNumberFlag() {
        return modifyMobileNumberFlag;
    }

    public void setModifyMobileNumberFlag(int modifyMobileNumberFlag) {
        this.modifyMobileNumberFlag = modifyMobileNumberFlag;
    }

    public int getModifyOwnerNameFlag() {
        return modifyOwnerNameFlag;
    }

    public void setModifyOwnerNameFlag(int modifyOwnerNameFlag) {
        this.modifyOwnerNameFlag = modifyOwnerNameFlag;
    }

    /**
     * flutterUIFlag is exchanged only through this pair. toString leaves it out, so its value does
     * not appear in that string.
     */
    public int getFlutterUIFlag() {
        return flutterUIFlag;
    }

    public void setFlutterUIFlag(int flutterUIFlag) {
        this.flutterUIFlag = flutterUIFlag;
    }

    /**
     * The labelFor strings start null and their getters return them unchanged, so a caller gets
     * null when the JSON has no such key. None of the four is written by toString.
     */
    public String getLabelForStock() {
        return labelForStock;
    }

    public void setLabelForStock(String labelForStock) {
        this.labelForStock = labelForStock;
    }

    public String getLabelForEachUnitSale() {
        return labelForEachUnitSale;
    }

    public void setLabelForEachUnitSale(String labelForEachUnitSale) {
        this.labelForEachUnitSale = labelForEachUnitSale;
    }

    public String getLabelForSummarySale() {
        return labelForSummarySale;
    }

    public void setLabelForSummarySale(String labelForSummarySale) {
        this.labelForSummarySale = labelForSummarySale;
    }

    public String getLabelForMonthlySummarySale() {
        return labelForMonthlySummarySale;
    }

    public void setLabelForMonthlySummarySale(String labelForMonthlySummarySale) {
        this.labelForMonthlySummarySale = labelForMonthlySummarySale;
    }

    public int getStoreSKUGroupingFlag() {
        return storeSKUGroupingFlag;
    }

    public void setStoreSKUGroupingFlag(int storeSKUGroupingFlag) {
        this.storeSKUGroupingFlag = storeSKUGroupingFlag;
    }

    /**
     * checkinCheckoutTime and checkinCheckoutTimeFlag are stored separately. The time value is
     * kept even while the flag holds 0, and nothing here ties one to the other.
     */
    public int getCheckinCheckoutTime() {
        return checkinCheckoutTime;
    }

    public void setCheckinCheckoutTime(int checkinCheckoutTime) {
        this.checkinCheckoutTime = checkinCheckoutTime;
    }

    public int getCheckinCheckoutTimeFlag() {
        return checkinCheckoutTimeFlag;
    }

    public void setCheckinCheckoutTimeFlag(int checkinCheckoutTimeFlag) {
        this.checkinCheckoutTimeFlag = checkinCheckoutTimeFlag;
    }

    public String getOutletAssignToUser() {
        return outletAssignToUser;
    }

    public void setOutletAssignToUser(String outletAssignToUser) {
        this.outletAssignToUser = outletAssignToUser;
    }

    public int getDirectReporteesFlag() {
        return directReporteesFlag;
    }

    public void setDirectReporteesFlag(int directReporteesFlag) {
        this.directReporteesFlag = directReporteesFlag;
    }

    /**
     * Turns a missing label into an empty string: with distributorDynamicLabel null this returns
     * "", and with "Dealer" set it returns "Dealer". toString reads the field directly, so a null
     * value still prints there as "null" in quotes.
     */
    public String getDistributorDynamicLabel() {
        return distributorDynamicLabel==null?"":distributorDynamicLabel;
    }

    public void setDistributorDynamicLabel(String distributorDynamicLabel) {
        this.distributorDynamicLabel = distributorDynamicLabel;
    }
    /**
     * Follows the same null-to-empty rule as getDistributorDynamicLabel. Setting null is allowed
     * and is hidden only on read, because the field itself keeps null.
     */
    public String getSoqDynamicLabel() {
        return soqDynamicLabel==null?"":soqDynamicLabel;
    }

    public void setSoqDynamicLabel(String soqDynamicLabel) {
        this.soqDynamicLabel = soqDynamicLabel;
    }

    /**
     * Returns 1 on a fresh instance, from the field initializer, unless the JSON or setIsSFA
     * supplied another value. Every other int getter in the class starts at 0.
     */
    public int getIsSFA() {
        return isSFA;
    }

    public void setIsSFA(int isSFA) {
        this.isSFA = isSFA;
    }



    public int getExpiryTypes() {
        return expiryTypes;
    }

    public void setExpiryTypes(int expiryTypes) {
        this.expiryTypes = expiryTypes;
    }

    /**
     * The annotation binds this field to the JSON key previuosMonthsForExpiry.
     * futureMonthsForExpiry below has no annotation and uses its field name as the key.
     */
    public int getPreviousMonthsForExpiry() {
        return previousMonthsForExpiry;
    }

    public void setPreviousMonthsForExpiry(int previousMonthsForExpiry) {
        this.previousMonthsForExpiry = previousMonthsForExpiry;
    }

    public int getFutureMonthsForExpiry() {
        return futureMonthsForExpiry;
    }

    public void setFutureMonthsForExpiry(int futureMonthsForExpiry) {
        this.futureMonthsForExpiry = futureMonthsForExpiry;
    }

    public int getManufactureMonthRequired() {
        return manufactureMonthRequired;
    }

    public void setManufactureMonthRequired(int manufactureMonthRequired) {
        this.manufactureMonthRequired = manufactureMonthRequired;
    }

    /**
     * Bound to the JSON key previuosManufactringMonths. manufactureMonthRequired is a separate,
     * unannotated field, and neither accessor consults the other.
     */
    public int getPreviousManufacturingMonths() {
        return previousManufacturingMonths;
    }

    public void setPreviousManufacturingMonths(int previousManufacturingMonths) {
        this.previousManufacturingMonths = previousManufacturingMonths;
    }

    public int getSalesManagement() {
        return salesManagement;
    }

    public void setSalesManagement(int salesManagement) {
        this.salesManagement = salesManagement;
    }

    public int getAllowOrderCreation() {
        return allowOrderCreation;
    }

    public void setAllowOrderCreation(int allowOrderCreation) {
        this.allowOrderCreation = allowOrderCreation;
    }

    public int getModifyExistingOrder() {
        return modifyExistingOrder;
    }

    public void setModifyExistingOrder(int modifyExistingOrder) {
        this.modifyExistingOrder = modifyExistingOrder;

    }

    public int getVideoFlagMerchandising() {
        return videoFlagMerchandising;
    }

    public void setVideoFlagMerchandising(int videoFlagMerchandising) {
        this.videoFlagMerchandising = videoFlagMerchandising;

    }

    public int getOutletNameDetectionFlag() {
        return outletNameDetectionFlag;
    }

    public void setOutletNameDetectionFlag(int outletNameDetectionFlag) {
        this.outletNameDetectionFlag = outletNameDetectionFlag;
    }

    /**
     * Percentages are plain ints with no bound, so 120 or -5 are stored and returned unchanged.
     * minMatchPercentage is a different field with its own accessors.
     */
    public int getMinMatchPercentageForOutletName() {
        return minMatchPercentageForOutletName;
    }

    public void setMinMatchPercentageForOutletName(int minMatchPercentageForOutletName) {
        this.minMatchPercentageForOutletName = minMatchPercentageForOutletName;
    }

    public int getGpsRestrictionTl() {
        return gpsRestrictionTl;
    }

    public void setGpsRestrictionTl(int gpsRestrictionTl) {
        this.gpsRestrictionTl = gpsRestrictionTl;
    }

    public int getGpsRestrictionTlDistance() {
        return gpsRestrictionTlDistance;
    }

    public void setGpsRestrictionTlDistance(int gpsRestrictionTlDistance) {
        this.gpsRestrictionTlDistance = gpsRestrictionTlDistance;
    }

    /**
     * assignedUserName and assignedUserEmail have no starting value, so they return null until
     * set. toString prints them inside quote marks, including the text null.
     */
    public String getAssignedUserName() {
        return assignedUserName;
    }

    public void setAssignedUserName(String assignedUserName) {
        this.assignedUserName = assignedUserName;
    }

    public String getAssignedUserEmail() {
        return assignedUserEmail;
    }

    public void setAssignedUserEmail(String assignedUserEmail) {
        this.assignedUserEmail = assignedUserEmail;
    }

    public int getPriceEditFlag() {
        return priceEditFlag;
    }

    public void setPriceEditFlag(int priceEditFlag) {
        this.priceEditFlag = priceEditFlag;
    }

    public String getOutletLabel() {
        return outletLabel;
    }

    public void setOutletLabel(String outletLabel) {
        this.outletLabel = outletLabel;
    }

    public String getNonMarketFosLabel() {
        return nonMarketFosLabel;
    }

    public void setNonMarketFosLabel(String nonMarketFosLabel) {
        this.nonMarketFosLabel = nonMarketFosLabel;
    }

    public int getStoreSortingFlag() {
        return storeSortingFlag;
    }

    public void setStoreSortingFlag(int storeSortingFlag) {
        this.storeSortingFlag = storeSortingFlag;
    }

    public int getLastVisitHistoryPerno() {
        return lastVisitHistoryPerno;
    }

    public void setLastVisitHistoryPerno(int lastVisitHistoryPerno) {
        this.lastVisitHistoryPerno = lastVisitHistoryPerno;
    }

    public int getAllowZeroQuantity() {
        return allowZeroQuantity;
    }

    public void setAllowZeroQuantity(int allowZeroQuantity) {
        this.allowZeroQuantity = allowZeroQuantity;
    }

    public int getMinMatchPercentage() {
        return minMatchPercentage;
    }

    public void setMinMatchPercentage(int minMatchPercentage) {
        this.minMatchPercentage = minMatchPercentage;
    }

    public int getSecondarySaleEmail() {
        return secondarySaleEmail;
    }

    public void setSecondarySaleEmail(int secondarySaleEmail) {
        this.secondarySaleEmail = secondarySaleEmail;
    }


    public int getShowAllSecondarySku() {
        return showAllSecondarySku;
    }

    public void setShowAllSecondarySku(int showAllSecondarySku) {
        this.showAllSecondarySku = showAllSecondarySku;
    }

    public int getNoStoreFrontImage() {
        return noStoreFrontImage;
    }

    public void setNoStoreFrontImage(int noStoreFrontImage) {
        this.noStoreFrontImage = noStoreFrontImage;
    }

    public int getIsSignageTracking() {
        return isSignageTracking;
    }

    public void setIsSignageTracking(int isSignageTracking) {
        this.isSignageTracking = isSignageTracking;
    }

    public int getAddStoreGpsMand() {
        return addStoreGpsMand;
    }

    public void setAddStoreGpsMand(int addStoreGpsMand) {
        this.addStoreGpsMand = addStoreGpsMand;
    }

    public int getAllPosmMandatory() {
        return allPosmMandatory;
    }

    public void setAllPosmMandatory(int allPosmMandatory) {
        this.allPosmMandatory = allPosmMandatory;
    }

    public int getMandatoryMenuId() {
        return mandatoryMenuId;
    }

    public void setMandatoryMenuId(int mandatoryMenuId) {
        this.mandatoryMenuId = mandatoryMenuId;
    }

    public int getShowSuggestedOrderQty() {
        return showSuggestedOrderQty;
    }

    public void setShowSuggestedOrderQty(int showSuggestedOrderQty) {
        this.showSuggestedOrderQty = showSuggestedOrderQty;
    }

    public int getHighlightImage() {
        return highlightImage;
    }

    public void setHighlightImage(int highlightImage) {
        this.highlightImage = highlightImage;
    }

    public int getMultiplePopImage() {
        return multiplePopImage;
    }

    public void setMultiplePopImage(int multiplePopImage) {
        this.multiplePopImage = multiplePopImage;
    }

    public int getPeriodShowUnfulfilledOrdersInMobile() {
        return periodShowUnfulfilledOrdersInMobile;
    }

    public void setPeriodShowUnfulfilledOrdersInMobile(int periodShowUnfulfilledOrdersInMobile) {
        this.periodShowUnfulfilledOrdersInMobile = periodShowUnfulfilledOrdersInMobile;
    }

    public String getQuantityLabel() {
        return quantityLabel;
    }

    public void setQuantityLabel(String quantityLabel) {
        this.quantityLabel = quantityLabel;
    }

    public int getShowLastStock() {
        return showLastStock;
    }

    public void setShowLastStock(int showLastStock) {
        this.showLastStock = showLastStock;
    }

    public int getTagDistributorAddStore() {
        return tagDistributorAddStore;
    }

    public void setTagDistributorAddStore(int tagDistributorAddStore) {
        this.tagDistributorAddStore = tagDistributorAddStore;
    }

    public int getRestrictAttendanceCheck() {
        return restrictAttendanceCheck;
    }

    public void setRestrictAttendanceCheck(int restrictAttendanceCheck) {
        this.restrictAttendanceCheck = restrictAttendanceCheck;
    }

    public int getToleranceAttendanceValue() {
        return toleranceAttendanceValue;
    }

    public void setToleranceAttendanceValue(int toleranceAttendanceValue) {
        this.toleranceAttendanceValue = toleranceAttendanceValue;
    }

    public int getDuplicateStoreCheck() {
        return duplicateStoreCheck;
    }

    public void setDuplicateStoreCheck(int duplicateStoreCheck) {
        this.duplicateStoreCheck = duplicateStoreCheck;
    }

    public int getDuplicateStoreCheckValue() {
        return duplicateStoreCheckValue;
    }

    public void setDuplicateStoreCheckValue(int duplicateStoreCheckValue) {
        this.duplicateStoreCheckValue = duplicateStoreCheckValue;
    }

    public int getSendMSGDistributer() {
        return sendMSGDistributer;
    }

    public void setSendMSGDistributer(int sendMSGDistributer) {
        this.sendMSGDistributer = sendMSGDistributer;
    }

    public String getChannelLabel() {
        return channelLabel;
    }

    public void setChannelLabel(String channelLabel) {
        this.channelLabel = channelLabel;
    }

    public String getCategoryLabel() {
        return categoryLabel;
    }

    public void setCategoryLabel(String categoryLabel) {
        this.categoryLabel = categoryLabel;
    }

    public String getClassificationLabel() {
        return classificationLabel;
    }

    public void setClassificationLabel(String classificationLabel) {
        this.classificationLabel = classificationLabel;
    }

    public int getPopQuantityMandatory() {
        return popQuantityMandatory;
    }

    public void setPopQuantityMandatory(int popQuantityMandatory) {
        this.popQuantityMandatory = popQuantityMandatory;
    }

    public int getShowAllSkus() {
        return showAllSkus;
    }

    public void setShowAllSkus(int showAllSkus) {
        this.showAllSkus = showAllSkus;
    }

    public String getBrandsLabel() {
        return brandsLabel;
    }

    public void setBrandsLabel(String brandsLabel) {
        this.brandsLabel = brandsLabel;
    }

    public String getProductCategoryLabel() {
        return productCategoryLabel;
    }

    public void setProductCategoryLabel(String productCategoryLabel) {
        this.productCategoryLabel = productCategoryLabel;
    }

    public String getProductsLabel() {
        return productsLabel;
    }

    public void setProductsLabel(String productsLabel) {
        this.productsLabel = productsLabel;
    }

    public String getSkusLabel() {
        return skusLabel;
    }

    public void setSkusLabel(String skusLabel) {
        this.skusLabel = skusLabel;
    }

    /**
     * Id is not part of equality, hashing or toString, so objects that share a ProjectId compare
     * equal whatever their Id.
     */
    public long getId() {
        return Id;
    }

    /**
     * No this. prefix is needed, because the parameter id differs in case from the field Id. The
     * same holds in setUserId, setProjectId and setProjectName.
     */
    public void setId(long id) {
        Id = id;
    }

    public long getUserId() {
        return UserId;
    }

    public void setUserId(long userId) {
        UserId = userId;
    }

    public int getProjectId() {
        return ProjectId;
    }

    /**
     * Changing ProjectId changes the hash code. Calling this on an object already held in a
     * HashSet, or used as a HashMap key, leaves it filed under the old hash, where lookups no
     * longer find it.
     */
    public void setProjectId(int projectId) {
        ProjectId = projectId;
    }

    public String getProjectName() {
        return ProjectName;
    }

    public void setProjectName(String projectName) {
        ProjectName = projectName;
    }

    /**
     * PopImageMandatory and PopZeroQuantityAllowed keep their capitalised field names both as JSON
     * keys and as toString keys.
     */
    public int getPopImageMandatory() {
        return PopImageMandatory;
    }

    public void setPopImageMandatory(int popImageMandatory) {
        PopImageMandatory = popImageMandatory;
    }

    public int getPopZeroQuantityAllowed() {
        return PopZeroQuantityAllowed;
    }

    public void setPopZeroQuantityAllowed(int popZeroQuantityAllowed) {
        PopZeroQuantityAllowed = popZeroQuantityAllowed;
    }

    public int getShowAllSkuTogether() {
        return showAllSkuTogether;
    }

    public void setShowAllSkuTogether(int showAllSkuTogether) {
        this.showAllSkuTogether = showAllSkuTogether;
    }

    /**
     * This getter follows the boolean is prefix and keeps the field's spelling, so JavaBeans-style
     * introspection reports the property as manadatoryProductCode.
     */
    public boolean isManadatoryProductCode() {
        return manadatoryProductCode;
    }

    public void setManadatoryProductCode(boolean manadatoryProductCode) {
        this.manadatoryProductCode = manadatoryProductCode;
    }

    public boolean isCheckProductCode() {
        return checkProductCode;
    }

    public void setCheckProductCode(boolean checkProductCode) {
        this.checkProductCode = checkProductCode;
    }

    public boolean isAllowDuplicate() {
        return allowDuplicate;
    }

    public void setAllowDuplicate(boolean allowDuplicate) {
        this.allowDuplicate = allowDuplicate;
    }

    public int getSerialNumDataType() {
        return serialNumDataType;
    }

    public void setSerialNumDataType(int serialNumDataType) {
        this.serialNumDataType = serialNumDataType;
    }

    public int getMinLengthSerialNumber() {
        return minLengthSerialNumber;
    }

    public void setMinLengthSerialNumber(int minLengthSerialNumber) {
        this.minLengthSerialNumber = minLengthSerialNumber;
    }

    public int getMaxLengthSerialNumber() {
        return maxLengthSerialNumber;
    }

    public void setMaxLengthSerialNumber(int maxLengthSerialNumber) {
        this.maxLengthSerialNumber = maxLengthSerialNumber;
    }

    public String getProductLabel() {
        return productLabel;
    }

    public void setProductLabel(String productLabel) {
        this.productLabel = productLabel;
    }

    public int getUnPlannedVisitReasonMandatory() {
        return unPlannedVisitReasonMandatory;
    }

    public void setUnPlannedVisitReasonMandatory(int unPlannedVisitReasonMandatory) {
        this.unPlannedVisitReasonMandatory = unPlannedVisitReasonMandatory;
    }

    public int getToleranceValue() {
        return toleranceValue;
    }

    public void setToleranceValue(int toleranceValue) {
        this.toleranceValue = toleranceValue;
    }

    public int getProductExpiryPeriod() {
        return productExpiryPeriod;
    }

    public void setProductExpiryPeriod(int productExpiryPeriod) {
        this.productExpiryPeriod = productExpiryPeriod;
    }

    public int getAllowedDaysForFutureAttendance() {
        return allowedDaysForFutureAttendance;
    }

    public void setAllowedDaysForFutureAttendance(int allowedDaysForFutureAttendance) {
        this.allowedDaysForFutureAttendance = allowedDaysForFutureAttendance;
    }

    public int getIsActive() {
        return isActive;
    }

    public void setIsActive(int isActive) {
        this.isActive = isActive;
    }

    public int getPriceType() {
        return priceType;
    }

    public void setPriceType(int priceType) {
        this.priceType = priceType;
    }

    /**
     * maxOrderQuantitySummarySale and minOrderQuantitySummarySale are set independently, and
     * orderQuantitySummarySaleFlag is a third field. Nothing here checks that min is below max, or
     * that the flag is on before the bounds are read.
     */
    public int getMaxOrderQuantitySummarySale() {
        return maxOrderQuantitySummarySale;
    }

    public void setMaxOrderQuantitySummarySale(int maxOrderQuantitySummarySale) {
        this.maxOrderQuantitySummarySale = maxOrderQuantitySummarySale;
    }

    public int getMinOrderQuantitySummarySale() {
        return minOrderQuantitySummarySale;
    }

    public void setMinOrderQuantitySummarySale(int minOrderQuantitySummarySale) {
        this.minOrderQuantitySummarySale = minOrderQuantitySummarySale;
    }

    public int getOrderQuantitySummarySaleFlag() {
        return orderQuantitySummarySaleFlag;
    }

    public void setOrderQuantitySummarySaleFlag(int orderQuantitySummarySaleFlag) {
        this.orderQuantitySummarySaleFlag = orderQuantitySummarySaleFlag;
    }

    public int getApprovalRequiresAddStore() {
        return approvalRequiresAddStore;
    }

    public void setApprovalRequiresAddStore(int approvalRequiresAddStore) {
        this.approvalRequiresAddStore = approvalRequiresAddStore;
    }

    public String getPlannedLabel() {
        return plannedLabel;
    }

    public void setPlannedLabel(String plannedLabel) {
        this.plannedLabel = plannedLabel;
    }

    public String getUnplannedLabel() {
        return unplannedLabel;
    }

    public void setUnplannedLabel(String unplannedLabel) {
        this.unplannedLabel = unplannedLabel;
    }

    public int getGpsMandTrans() {
        return gpsMandTrans;
    }

    public void setGpsMandTrans(int gpsMandTrans) {
        this.gpsMandTrans = gpsMandTrans;
    }

    public int getShowParentOutlet() {
        return showParentOutlet;
    }

    public void setShowParentOutlet(int showParentOutlet) {
        this.showParentOutlet = showParentOutlet;
    }

    public String getParentOutletLabel() {
        return parentOutletLabel;
    }

    public void setParentOutletLabel(String parentOutletLabel) {
        this.parentOutletLabel = parentOutletLabel;
    }

    public int getModifyOutletApprovalRequired() {
        return modifyOutletApprovalRequired;
    }

    public void setModifyOutletApprovalRequired(int modifyOutletApprovalRequired) {
        this.modifyOutletApprovalRequired = modifyOutletApprovalRequired;
    }

    /**
     * Returns "" on a fresh instance because of the field's initializer, unlike the other label
     * getters, which return null. After setBadgeSetLabel(null) runs, this returns null as well.
     */
    public String getBadgeSetLabel() {

        return badgeSetLabel;
    }

    public void setBadgeSetLabel(String badgeSetLabel) {
        this.badgeSetLabel = badgeSetLabel;
    }

    public int getParentChannel() {
        return parentChannel;
    }

    public void setParentChannel(int parentChannel) {
        this.parentChannel = parentChannel;
    }

    public int getParentCategory() {
        return parentCategory;
    }

    public void setParentCategory(int parentCategory) {
        this.parentCategory = parentCategory;
    }

    public int getParentClassification() {
        return parentClassification;
    }

    public void setParentClassification(int parentClassification) {
        this.parentClassification = parentClassification;
    }

    public int getGstMandatoryFlag() {
        return gstMandatoryFlag;
    }

    public void setGstMandatoryFlag(int gstMandatoryFlag) {
        this.gstMandatoryFlag = gstMandatoryFlag;
    }

    public int getSecondaryPriceTypeFlag() {
        return secondaryPriceTypeFlag;
    }

    public void setSecondaryPriceTypeFlag(int secondaryPriceTypeFlag) {
        this.secondaryPriceTypeFlag = secondaryPriceTypeFlag;
    }

    public int getPrimaryPriceTypeFlag() {
        return primaryPriceTypeFlag;
    }

    public void setPrimaryPriceTypeFlag(int primaryPriceTypeFlag) {
        this.primaryPriceTypeFlag = primaryPriceTypeFlag;
    }

    public int getHighlightImageSecSaleCustomField() {
        return highlightImageSecSaleCustomField;
    }

    public void setHighlightImageSecSaleCustomField(int highlightImageSecSaleCustomField) {
        this.highlightImageSecSaleCustomField = highlightImageSecSaleCustomField;
    }

    public int getMandatoryMenuFirst() {
        return mandatoryMenuFirst;
    }

    public void setMandatoryMenuFirst(int mandatoryMenuFirst) {
        this.mandatoryMenuFirst = mandatoryMenuFirst;
    }

    public int getSendOrderClient() {
        return sendOrderClient;
    }

    public void setSendOrderClient(int sendOrderClient) {
        this.sendOrderClient = sendOrderClient;
    }

    public String getMarketVisitLabel() {
        return marketVisitLabel;
    }

    public void setMarketVisitLabel(String marketVisitLabel) {
        this.marketVisitLabel = marketVisitLabel;
    }

    public int getEnablePopComment() {
        return enablePopComment;
    }

    public void setEnablePopComment(int enablePopComment) {
        this.enablePopComment = enablePopComment;
    }

    public int getEnablePopQuantity() {
        return enablePopQuantity;
    }

    public void setEnablePopQuantity(int enablePopQuantity) {
        this.enablePopQuantity = enablePopQuantity;
    }

    public int getPreviousDayEntry() {
        return previousDayEntry;
    }

    public void setPreviousDayEntry(int previousDayEntry) {
        this.previousDayEntry = previousDayEntry;
    }

    public int getSignOutMargin() {
        return signOutMargin;
    }

    public void setSignOutMargin(int signOutMargin) {
        this.signOutMargin = signOutMargin;
    }

    public int getStoreAttributeAllowModification() {
        return storeAttributeAllowModification;
    }

    public void setStoreAttributeAllowModification(int storeAttributeAllowModification) {
        this.storeAttributeAllowModification = storeAttributeAllowModification;
    }

    public int getStoreAttributeAllowModificationFirst() {
        return storeAttributeAllowModificationFirst;
    }

    public void setStoreAttributeAllowModificationFirst(int storeAttributeAllowModificationFirst) {
        this.storeAttributeAllowModificationFirst = storeAttributeAllowModificationFirst;
    }

    public int getStoreAttributeAllowModificationSecond() {
        return storeAttributeAllowModificationSecond;
    }

    public void setStoreAttributeAllowModificationSecond(int storeAttributeAllowModificationSecond) {
        this.storeAttributeAllowModificationSecond = storeAttributeAllowModificationSecond;
    }

    public int getStoreAttributeAllowModificationThird() {
        return storeAttributeAllowModificationThird;
    }

    public void setStoreAttributeAllowModificationThird(int storeAttributeAllowModificationThird) {
        this.storeAttributeAllowModificationThird = storeAttributeAllowModificationThird;
    }

    public int getShowLatestStock() {
        return showLatestStock;
    }

    public void setShowLatestStock(int showLatestStock) {
        this.showLatestStock = showLatestStock;
    }

    /**
     * Reads gpsTrackingAllowStatus, the same field returned by getGpsTrackingAllowStatus, so the
     * two getters always return the same value.
     */
    public int getGpsTrackingAllowed() {
        return gpsTrackingAllowStatus;
    }

    /**
     * Writes gpsTrackingAllowStatus, which setGpsTrackingAllowStatus also writes, so whichever
     * setter runs last decides the stored value.
     */
    public void setGpsTrackingAllowed(int gpsTracking) {
        this.gpsTrackingAllowStatus = gpsTracking;
    }

    /**
     * Stored as a plain int. No unit or minimum is fixed in this class, and 0 is what a fresh
     * instance or a missing key gives.
     */
    public int getGpsTrackingFrequency() {
        return gpsTrackingFrequency;
    }

    public void setGpsTrackingFrequency(int gpsTrackingFrequency) {
        this.gpsTrackingFrequency = gpsTrackingFrequency;
    }

    public int getCheckInImage() {
        return checkInImage;
    }

    public void setCheckInImage(int checkInImage) {
        this.checkInImage = checkInImage;
    }

    public int getShowPlannedTab() {
        return showPlannedTab;
    }

    public void setShowPlannedTab(int showPlannedTab) {
        this.showPlannedTab = showPlannedTab;
    }

    public int getMandateAllActivity() {
        return mandateAllActivity;
    }

    public void setMandateAllActivity(int mandateAllActivity) {
        this.mandateAllActivity = mandateAllActivity;
    }

    public int getOtpValidationForAddStore() {
        return otpValidationForAddStore;
    }

    public void setOtpValidationForAddStore(int otpValidationForAddStore) {
        this.otpValidationForAddStore = otpValidationForAddStore;
    }

    public int getHideOrderPdf() {
        return hideOrderPdf;
    }

    public void setHideOrderPdf(int hideOrderPdf) {
        this.hideOrderPdf = hideOrderPdf;
    }

    public int getDisableGeocodeAPI() {
        return disableGeocodeAPI;
    }

    public void setDisableGeocodeAPI(int disableGeocodeAPI) {
        this.disableGeocodeAPI = disableGeocodeAPI;
    }

    public int getJointCallType() {
        return jointCallType;
    }

    public void setJointCallType(int jointCallType) {
        this.jointCallType = jointCallType;
    }

    /**
     * attendanceCutOff is an int, while projectCutOffTime below is a String. They are separate
     * fields, and neither is derived from the other here.
     */
    public int getAttendanceCutOff() {
        return attendanceCutOff;
    }

    public void setAttendanceCutOff(int attendanceCutOff) {
        this.attendanceCutOff = attendanceCutOff;
    }

    /**
     * The value is kept as a String exactly as received. No parsing or format check happens in
     * this class.
     */
    public String getProjectCutOffTime() {
        return projectCutOffTime;
    }

    public void setProjectCutOffTime(String projectCutOffTime) {
        this.projectCutOffTime = projectCutOffTime;
    }

    /**
     * Reads the same field as getGpsTrackingAllowed. toString prints it under the key
     * gpsTrackingAllowStatus, which is also its JSON key.
     */
    public int getGpsTrackingAllowStatus() {
        return gpsTrackingAllowStatus;
    }

    public void setGpsTrackingAllowStatus(int gpsTrackingAllowStatus) {
        this.gpsTrackingAllowStatus = gpsTrackingAllowStatus;
    }

    public int getAttendanceImageValidation() {
        return attendanceImageValidation;
    }

    public void setAttendanceImageValidation(int attendanceImageValidation) {
        this.attendanceImageValidation = attendanceImageValidation;
    }

    public int getAttendanceImageValidationCutoff() {
        return attendanceImageValidationCutoff;
    }

    public void setAttendanceImageValidationCutoff(int attendanceImageValidationCutoff) {
        this.attendanceImageValidationCutoff = attendanceImageValidationCutoff;
    }

    public int getAttendanceValidationIdProof() {
        return attendanceValidationIdProof;
    }

    public void setAttendanceValidationIdProof(int attendanceValidationIdProof) {
        this.attendanceValidationIdProof = attendanceValidationIdProof;
    }

    public int getOutletViewFlag() {
        return outletViewFlag;
    }

    public void setOutletViewFlag(int outletViewFlag) {
        this.outletViewFlag = outletViewFlag;
    }

    public int getParentLevelMWAFlag() {
        return parentLevelMWAFlag;
    }

    public void setParentLevelMWAFlag(int parentLevelMWAFlag) {
        this.parentLevelMWAFlag = parentLevelMWAFlag;
    }

    public int getAllowDuplicateParentOutlet() {
        return allowDuplicateParentOutlet;
    }

    public void setAllowDuplicateParentOutlet(int allowDuplicateParentOutlet) {
        this.allowDuplicateParentOutlet = allowDuplicateParentOutlet;
    }

    public int getMonthsAllowedForPreviousSales() {
        return monthsAllowedForPreviousSales;
    }

    public void setMonthsAllowedForPreviousSales(int monthsAllowedForPreviousSales) {
        this.monthsAllowedForPreviousSales = monthsAllowedForPreviousSales;
    }

    /**
     * Reads the storeFrontImage field, the same one returned by getStoreFrontImage.
     * noStoreFrontImage is a different field.
     */
    public int getStoreFrontImageFlag() {
        return storeFrontImage;
    }

    /**
     * Writes storeFrontImage, the field shared with setStoreFrontImage, so the later of the two
     * calls determines the stored value.
     */
    public void setStoreFrontImageFlag(int storeFrontImageFlag) {
        this.storeFrontImage = storeFrontImageFlag;
    }

    public int getModifyOutletImageFlag() {
        return modifyOutletImageFlag;
    }

    public void setModifyOutletImageFlag(int modifyOutletImageFlag) {
        this.modifyOutletImageFlag = modifyOutletImageFlag;
    }

    public int getModifyOutletNameFlag() {
        return modifyOutletNameFlag;
    }

    public void setModifyOutletNameFlag(int modifyOutletNameFlag) {
        this.modifyOutletNameFlag = modifyOutletNameFlag;
    }



    public String getOutletInfoDynamicLabel() {
        return outletInfoDynamicLabel;
    }

    public void setOutletInfoDynamicLabel(String outletInfoDynamicLabel) {
        this.outletInfoDynamicLabel = outletInfoDynamicLabel;
    }

    public int getForDeviationFlag() {
        return forDeviationFlag;
    }

    public void setForDeviationFlag(int forDeviationFlag) {
        this.forDeviationFlag = forDeviationFlag;
    }

    /**
     * This is the second accessor for storeFrontImage, and toString prints that field under the
     * key storeFrontImage.
     */
    public int getStoreFrontImage() {
        return storeFrontImage;
    }

    public void setStoreFrontImage(int storeFrontImage) {
        this.storeFrontImage = storeFrontImage;
    }
    public int getMaxBackdatedAttendanceAllowedInMonth() {
        return maxBackdatedAttendanceAllowedInMonth;
    }

    public void setMaxBackdatedAttendanceAllowedInMonth(int maxBackdatedAttendanceAllowedInMonth) {
        this.maxBackdatedAttendanceAllowedInMonth = maxBackdatedAttendanceAllowedInMonth;
    }
    public int getHidePrimaryOrderPdfFlag() {
        return hidePrimaryOrderPdfFlag;
    }

    public void setHidePrimaryOrderPdfFlag(int hidePrimaryOrderPdfFlag) {
        this.hidePrimaryOrderPdfFlag = hidePrimaryOrderPdfFlag;
    }


    /**
     * Equality depends on ProjectId alone. Two instances with ProjectId 7 are equal even if every
     * label, flag, Id and UserId differs, so a HashSet of these holds at most one instance per
     * ProjectId.
     */
    @Override
    public boolean equals(Object o) {
        // The same reference is equal without any field being compared.
        if (this == o) return true;
        // Uses getClass instead of instanceof, so an instance of a subclass is never equal to a
        // plain TblProjects and equals stays symmetric. A null argument yields false.
        if (o == null || getClass() != o.getClass()) return false;

        TblProjects projects = (TblProjects) o;

        // Compares the int ids with ==. No other field is read.
        return ProjectId == projects.ProjectId;
    }

    /**
     * Stays consistent with equals because it hashes only ProjectId. Objects.hash wraps the single
     * value in an array, so the result is 31 + ProjectId: ProjectId 5 hashes to 36, and ProjectId
     * 0 on a fresh instance hashes to 31.
     */
    @Override
    public int hashCode() {
        return Objects.hash(ProjectId);
    }

    /**
     * maxStockQuantityAllowed and maxStockQuantity are plain fields with their own accessors. The
     * MaxSS accessors further down touch different fields despite their similar names.
     */
    public int getMaxStockQuantityAllowed() {
        return maxStockQuantityAllowed;
    }

    public void setMaxStockQuantityAllowed(int maxStockQuantityAllowed) {
        this.maxStockQuantityAllowed = maxStockQuantityAllowed;
    }

    public int getMaxStockQuantity() {
        return maxStockQuantity;
    }

    public void setMaxStockQuantity(int maxStockQuantity) {
        this.maxStockQuantity = maxStockQuantity;
    }

    /**
     * Reads restrictMaxValueSSCheck, not maxStockQuantityAllowed. Both the JSON key and the
     * toString key for this value are restrictMaxValueSSCheck.
     */
    public int getMaxSSQuantityAllowed() {
        return restrictMaxValueSSCheck;
    }

    /**
     * Writes restrictMaxValueSSCheck; the maxStockQuantityAllowed field is left untouched.
     */
    public void setMaxSSQuantityAllowed(int maxSSQuantityAllowed) {
        this.restrictMaxValueSSCheck = maxSSQuantityAllowed;
    }

    /**
     * Returns the String field restrictMaxValueAllowedSS, which is null until set. This getter
     * does no parsing, so a caller that needs a number has to convert the text itself.
     */
    public String getMaxSSQuantity() {
        return restrictMaxValueAllowedSS;
    }

    /**
     * The parameter is named maxStockQuantity, but the value goes into restrictMaxValueAllowedSS,
     * and the maxStockQuantity field keeps its value.
     */
    public void setMaxSSQuantity(String maxStockQuantity) {
        this.restrictMaxValueAllowedSS = maxStockQuantity;
    }

    /**
     * maxMonthlySummarySalesAllowed and maxMonthlySummarySales are independent ints, and neither
     * accessor consults the other.
     */
    public int getMaxMonthlySummarySalesAllowed() {
        return maxMonthlySummarySalesAllowed;
    }

    public void setMaxMonthlySummarySalesAllowed(int maxMonthlySummarySalesAllowed) {
        this.maxMonthlySummarySalesAllowed = maxMonthlySummarySalesAllowed;
    }

    public int getMaxMonthlySummarySales() {
        return maxMonthlySummarySales;
    }

    public void setMaxMonthlySummarySales(int maxMonthlySummarySales) {
        this.maxMonthlySummarySales = maxMonthlySummarySales;
    }

    public int getShowTimeSpentAgainstOutlet() {
        return showTimeSpentAgainstOutlet;
    }

    public void setShowTimeSpentAgainstOutlet(int showTimeSpentAgainstOutlet) {
        this.showTimeSpentAgainstOutlet = showTimeSpentAgainstOutlet;
    }

    public int getMobileNoMandatoryInApp() {
        return mobileNoMandatoryInApp;
    }

    public void setMobileNoMandatoryInApp(int mobileNoMandatoryInApp) {
        this.mobileNoMandatoryInApp = mobileNoMandatoryInApp;
    }

    /**
     * Returns the value read from the JSON key digistAllowedForMobile, and toString writes it back
     * under that same key.
     */
    public int getDigitAllowedForMobile() {
        return digitAllowedForMobile;
    }

    public void setDigitAllowedForMobile(int digitAllowedForMobile) {
        this.digitAllowedForMobile = digitAllowedForMobile;
    }

    /**
     * maxDigitAllowedForMobile is read from its own key and may differ from
     * getDigitAllowedForMobile. Nothing here reconciles the two.
     */
    public int getMaxDigitAllowedForMobile() {
        return maxDigitAllowedForMobile;
    }

    public void setMaxDigitAllowedForMobile(int maxDigitAllowedForMobile) {
        this.maxDigitAllowedForMobile = maxDigitAllowedForMobile;
    }

    public int getAllowUserToAssignOutlet() {
        return allowUserToAssignOutlet;
    }

    public void setAllowUserToAssignOutlet(int allowUserToAssignOutlet) {
        this.allowUserToAssignOutlet = allowUserToAssignOutlet;
    }

    public int getOutletAssignedFromed() {
        return outletAssignedFromed;
    }

    public void setOutletAssignedFromed(int outletAssignedFromed) {
        this.outletAssignedFromed = outletAssignedFromed;
    }


    public int getAllowGeoTimeStampImages() {
        return allowGeoTimeStampImages;
    }

    public void setAllowGeoTimeStampImages(int allowGeoTimeStampImages) {
        this.allowGeoTimeStampImages = allowGeoTimeStampImages;
    }


    /**
     * geoTimestampModuleType is stored apart from allowGeoTimeStampImages. It keeps its value even
     * while that switch holds 0.
     */
    public int getGeoTimestampModuleType() {
        return geoTimestampModuleType;
    }

    public void setGeoTimestampModuleType(int geoTimestampModuleType) {
        this.geoTimestampModuleType = geoTimestampModuleType;
    }

    public String getPosmConditionLabel() {
        return posmConditionLabel;
    }

    public void setPosmConditionLabel(String posmConditionLabel) {
        this.posmConditionLabel = posmConditionLabel;
    }

    /**
     * bannerVisibility and kpiTileVisibility are independent ints. Both start at 0 and are printed
     * by toString under their field names.
     */
    public int getBannerVisibility() {
        return bannerVisibility;
    }

    public void setBannerVisibility(int bannerVisibility) {
        this.bannerVisibility = bannerVisibility;
    }
    public int getKpiTileVisibility() {
        return kpiTileVisibility;
    }

    public void setKpiTileVisibility(int kpiTileVisibility) {
        this.kpiTileVisibility = kpiTileVisibility;
    }

    /**
     * Builds a JSON-shaped string by concatenation, with one key for every field except Id,
     * flutterUIFlag, storeSKUGroupingFlag and the four labelFor strings. Annotated fields appear
     * under their serialized keys, such as outletImage and previuosMonthsForExpiry, so those keys
     * line up with the JSON input.
     */
    @Override
    public String toString() {
        // Ints, longs and booleans go in bare. Strings are wrapped in quote marks as they are, and
        // a null String appears as the quoted text null: with ProjectId 12 and ProjectName null,
        // the output contains "ProjectId":12 and "ProjectName":"null". The closing '}' is a char
        // appended to a String, so it adds the brace character itself and not its numeric code.
        return "{ \"isSFA\":" + isSFA + ", \"UserId\":" + UserId + ", \"ProjectId\":" +
                ProjectId + ", \"PopImageMandatory\":" + PopImageMandatory + ", \"PopZeroQuantityAllowed\":" +
                PopZeroQuantityAllowed + ", \"unPlannedVisitReasonMandatory\":" + unPlannedVisitReasonMandatory +
                ", \"ProjectName\":\"" + ProjectName + "\", \"showAllSkuTogether\":" +
                showAllSkuTogether + ", \"manadatoryProductCode\":" + manadatoryProductCode +
                ", \"checkProductCode\":" + checkProductCode + ", \"allowDuplicate\":" +
                allowDuplicate + ", \"serialNumDataType\":" + serialNumDataType +
                ", \"minLengthSerialNumber\":" + minLengthSerialNumber + ", \"maxLengthSerialNumber\":" +
                maxLengthSerialNumber + ", \"productLabel\":\"" + productLabel +
                "\", \"toleranceValue\":" + toleranceValue +
                ", \"brandsLabel\":\"" + brandsLabel + "\", \"productCategoryLabel\":\"" +
                productCategoryLabel + "\", \"productsLabel\":\"" + productsLabel +
                "\", \"skusLabel\":\"" + skusLabel + "\", \"showAllSkus\":" + showAllSkus +
                ", \"popQuantityMandatory\":" + popQuantityMandatory + ", \"channelLabel\":\"" +
                channelLabel + "\", \"categoryLabel\":\"" + categoryLabel +
                "\", \"classificationLabel\":\"" + classificationLabel + "\", \"sendMSGDistributer\":" +
                sendMSGDistributer + ", \"restrictAttendanceCheck\":" + restrictAttendanceCheck +
                ", \"toleranceAttendanceValue\":" + toleranceAttendanceValue + ", \"duplicateStoreCheck\":" +
                duplicateStoreCheck + ", \"duplicateStoreCheckValue\":" +
                duplicateStoreCheckValue + ", \"tagDistributorAddStore\":" +
                tagDistributorAddStore + ", \"showLastStock\":" + showLastStock +
                ", \"quantityLabel\":\"" + quantityLabel + "\", \"periodShowUnfulfilledOrdersInMobile\":" +
                periodShowUnfulfilledOrdersInMobile + ", \"showSuggestedOrderQty\":" +
                showSuggestedOrderQty + ", \"showLatestStock\":" + showLatestStock +
                ", \"isActive\":" + isActive + ", \"multiplePopImage\":" + multiplePopImage +
                ", \"highlightImage\":" + highlightImage + ", \"allPosmMandatory\":" +
                allPosmMandatory + ", \"mandatoryMenuId\":" + mandatoryMenuId +
                ", \"productExpiryPeriod\":" + productExpiryPeriod + ", \"addStoreGpsMand\":" +
                addStoreGpsMand + ", \"allowedDaysForFutureAttendance\":" +
                allowedDaysForFutureAttendance + ", \"priceType\":" + priceType +
                ", \"maxOrderQuantitySummarySale\":" + maxOrderQuantitySummarySale +
                ", \"minOrderQuantitySummarySale\":" + minOrderQuantitySummarySale +
                ", \"orderQuantitySummarySaleFlag\":" + orderQuantitySummarySaleFlag +
                ", \"showAllSecondarySku\":" + showAllSecondarySku + ", \"isSignageTracking\":" +
                isSignageTracking + ", \"noStoreFrontImage\":" +
                noStoreFrontImage + ", \"secondarySaleEmail\":" +
                secondarySaleEmail + ", \"approvalRequiresAddStore\":" +
                approvalRequiresAddStore + ", \"minMatchPercentage\":" +
                minMatchPercentage + ", \"plannedLabel\":\"" +
                plannedLabel + "\", \"unplannedLabel\":\"" +
                unplannedLabel + "\", \"allowZeroQuantity\":" +
                allowZeroQuantity + ", \"gpsMandTrans\":" +
                gpsMandTrans + ", \"showParentOutlet\":" +
                showParentOutlet + ", \"parentOutletLabel\":\"" +
                parentOutletLabel + "\", \"modifyOutletApprovalRequired\":" +
                modifyOutletApprovalRequired + ", \"badgeSetLabel\":\"" +
                badgeSetLabel + "\", \"parentChannel\":" +
                parentChannel + ", \"parentCategory\":" +
                parentCategory + ", \"parentClassification\":" +
                parentClassification + ", \"gstMandatoryFlag\":" +
                gstMandatoryFlag + ", \"secondaryPriceTypeFlag\":" +
                secondaryPriceTypeFlag + ", \"primaryPriceTypeFlag\":" +
                primaryPriceTypeFlag + ", \"highlightImageSecSaleCustomField\":" +
                highlightImageSecSaleCustomField + ", \"mandatoryMenuFirst\":" +
                mandatoryMenuFirst + ", \"sendOrderClient\":" +
                sendOrderClient + ", \"marketVisitLabel\":\"" +
                marketVisitLabel + "\", \"enablePopComment\":" +
                enablePopComment + ", \"enablePopQuantity\":" +
                enablePopQuantity + ", \"lastVisitHistoryPerno\":" +
                lastVisitHistoryPerno + ", \"storeSortingFlag\":" +
                storeSortingFlag + ", \"nonMarketFosLabel\":\"" +
                nonMarketFosLabel + "\", \"outletLabel\":\"" +
                outletLabel + "\", \"previousDayEntry\":" +
                previousDayEntry + ", \"signOutMargin\":" +
                signOutMargin + ", \"storeAttributeAllowModification\":" +
                storeAttributeAllowModification + ", \"storeAttributeAllowModificationFirst\":" +
                storeAttributeAllowModificationFirst + ", \"storeAttributeAllowModificationSecond\":" +
                storeAttributeAllowModificationSecond + ", \"storeAttributeAllowModificationThird\":" +
                storeAttributeAllowModificationThird + ", \"priceEditFlag\":" +
                priceEditFlag + ", \"gpsTrackingAllowStatus\":" +
                gpsTrackingAllowStatus + ", \"gpsTrackingFrequency\":" +
                gpsTrackingFrequency + ", \"checkInImage\":" +
                checkInImage + ", \"assignedUserName\":\"" +
                assignedUserName + "\", \"showPlannedTab\":" +
                showPlannedTab + ", \"mandateAllActivity\":" +
                mandateAllActivity + ", \"otpValidationForAddStore\":" +
                otpValidationForAddStore + ", \"hideOrderPdf\":" +
                hideOrderPdf + ", \"disableGeocodeAPI\":" +
                disableGeocodeAPI + ", \"jointCallType\":" +
                jointCallType + ", \"outletNameDetectionFlag\":" +
                outletNameDetectionFlag + ", \"minMatchPercentageForOutletName\":" +
                minMatchPercentageForOutletName + ", \"gpsRestrictionTl\":" +
                gpsRestrictionTl + ", \"gpsRestrictionTlDistance\":" +
                gpsRestrictionTlDistance + ", \"assignedUserEmail\":\"" +
                assignedUserEmail + "\", \"attendanceCutOff\":" +
                attendanceCutOff + ", \"projectCutOffTime\":\"" +
                projectCutOffTime + "\", \"attendanceImageValidation\":" +
                attendanceImageValidation + ", \"attendanceImageValidationCutoff\":" +
                attendanceImageValidationCutoff + ", \"attendanceValidationIdProof\":" +
                attendanceValidationIdProof + ", \"outletViewFlag\":" +
                outletViewFlag + ", \"parentLevelMWAFlag\":" +
                parentLevelMWAFlag + ", \"salesManagement\":" +
                salesManagement + ", \"allowOrderCreation\":" +
                allowOrderCreation + ", \"modifyExistingOrder\":" +
                modifyExistingOrder + ", \"storeFrontImage\":" +
                storeFrontImage + ", \"forDeviationFlag\":" +
                forDeviationFlag + ", \"allowDuplicateParentOutlet\":" +
                allowDuplicateParentOutlet + ", \"monthsAllowedForPreviousSales\":" +
                monthsAllowedForPreviousSales + ", \"outletImage\":" +
                modifyOutletImageFlag + ", \"outletName\":" +
                modifyOutletNameFlag + ", \"ownerName\":" +
                modifyOwnerNameFlag + ", \"mobileNumber\":" +
                modifyMobileNumberFlag + ", \"outletEmail\":" +
                modifyOutletEmailFlag + ", \"outletAddress\":" +
                modifyOutletAddressFlag + ", \"posmConditionLabel\":\"" +
                posmConditionLabel + "\", \"bannerVisibility\":" +
                bannerVisibility + ", \"kpiTileVisibility\":" +
                kpiTileVisibility + ", \"outletInfoDynamicLabel\":\"" +
                outletInfoDynamicLabel + "\", \"expiryTypes\":" +
                expiryTypes + ", \"previuosMonthsForExpiry\":" +
                previousMonthsForExpiry + ", \"futureMonthsForExpiry\":" +
                futureMonthsForExpiry + ", \"manufactureMonthRequired\":" +
                manufactureMonthRequired + ", \"previuosManufactringMonths\":" +
                previousManufacturingMonths + ", \"hidePrimaryOrderPdfFlag\":" +
                hidePrimaryOrderPdfFlag + ", \"maxBackdatedAttendanceAllowedInMonth\":" +
                maxBackdatedAttendanceAllowedInMonth + ", \"maxStockQuantityAllowed\":" +
                maxStockQuantityAllowed + ", \"maxStockQuantity\":" +
                maxStockQuantity + ", \"restrictMaxValueSSCheck\":" +
                restrictMaxValueSSCheck + ", \"restrictMaxValueAllowedSS\":\"" +
                restrictMaxValueAllowedSS + "\", \"maxMonthlySummarySalesAllowed\":" +
                maxMonthlySummarySalesAllowed + ", \"maxMonthlySummarySales\":" +
                maxMonthlySummarySales + ", \"showTimeSpentAgainstOutlet\":" +
                showTimeSpentAgainstOutlet + ", \"mobileNoMandatoryInApp\":" +
                mobileNoMandatoryInApp + ", \"digistAllowedForMobile\":" +
                digitAllowedForMobile + ", \"maxDigitAllowedForMobile\":" +
                maxDigitAllowedForMobile + ", \"allowUserToAssignOutlet\":" +
                allowUserToAssignOutlet + ", \"outletAssignedFromed\":" +
                outletAssignedFromed + ", \"allowGeoTimeStampImages\":" +
                allowGeoTimeStampImages + ", \"geoTimestampModuleType\":" +
                geoTimestampModuleType + ", \"distributorDynamicLabel\":\"" +
                distributorDynamicLabel + "\", \"soqDynamicLabel\":\"" +
                soqDynamicLabel + "\", \"outletAssignToUser\":\"" +
                outletAssignToUser + "\", \"directReporteesFlag\":" +
                directReporteesFlag + ", \"checkinCheckoutTime\":" +
                checkinCheckoutTime + ", \"checkinCheckoutTimeFlag\":" +
                checkinCheckoutTimeFlag + ", \"videoFlagMerchandising\":" +
                videoFlagMerchandising + '}';
    }


}
