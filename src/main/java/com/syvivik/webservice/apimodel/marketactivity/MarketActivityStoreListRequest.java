/*
 * Carries the filters for a store-list query tied to one activity: project, user, distance range,
 * current GPS, several selection strings and custom attribute conditions. Values are set only
 * through the two constructors, and the class has no accessors. Both constructors derive
 * allSelected from distanceRange in the same way. They differ only in which optional selections
 * they accept.
 */
package com.syvivik.webservice.apimodel.marketactivity;

import com.syvivik.activity.MarketWorkingStoreActivity;

import java.util.List;

public class MarketActivityStoreListRequest {
    private static final String TAG = "MarketActivityStoreListRequest";

    private long projectId;
    private long userId;
    private long distanceRange;
    private long activityId;
    private String currentGps;
    private String userEmail;
    /**
     * A byte flag holding 1 or 0. It is never passed in; each constructor derives it from
     * distanceRange.
     */
    private byte allSelected;
    private String selectedUsers;
    private String selectedStoreName;
    private String selectedStates;
    private String selectedCities;
    private String selectedChannels;
    private String selectedCategories;
    private String selectedClassifications;
    private String selectedSalesOffices;
    private String selectedCounties;
    /**
     * Set only by the second constructor; the first leaves it null.
     */
    private String selectedParentOutletIds;
    private List<CustomAttributeModel> customAttributeList;

    /**
     * Variant carrying sales offices and counties; selectedParentOutletIds stays null.
     */
    public MarketActivityStoreListRequest(long projectId, long userId, long distanceRange, long activityId, String currentGps, String userEmail, String selectedUsers, String selectedStoreName, String selectedStates, String selectedCities, String selectedChannels, String selectedCategories, String selectedClassifications, String selectedSalesOffices, String selectedCounties, List<CustomAttributeModel> customAttributeList) {
        this.projectId = projectId;
        this.userId = userId;
        this.distanceRange = distanceRange;
        this.activityId = activityId;
        this.currentGps = currentGps;
        this.userEmail = userEmail;
        // allSelected becomes 1 only when distanceRange equals the value of
        // StoreActivityFilter.ALL, and 0 for any other range, so that one range value also marks
        // an all-stores query.
        this.allSelected = (byte) (distanceRange == MarketWorkingStoreActivity.StoreActivityFilter.ALL.getValue() ? 1 : 0);
        this.selectedUsers = selectedUsers;
        this.selectedStoreName = selectedStoreName;
        this.selectedStates = selectedStates;
        this.selectedCities = selectedCities;
        this.selectedChannels = selectedChannels;
        this.selectedCategories = selectedCategories;
        this.selectedClassifications = selectedClassifications;
        this.selectedSalesOffices = selectedSalesOffices;
        this.selectedCounties = selectedCounties;
        this.customAttributeList = customAttributeList;
    }

    /**
     * Variant taking selectedParentOutletIds as its last argument. It takes no sales offices or
     * counties, so those two fields stay null. The two overloads differ in argument count and in
     * where the list sits, which decides which one a call binds to.
     */
    public MarketActivityStoreListRequest(long projectId, long userId, long distanceRange, long activityId, String currentGps, String userEmail, String selectedUsers, String selectedStoreName, String selectedStates, String selectedCities, String selectedChannels, String selectedCategories, String selectedClassifications, List<CustomAttributeModel> customAttributeList, String selectedParentOutletIds) {
        this.projectId = projectId;
        this.userId = userId;
        this.distanceRange = distanceRange;
        this.activityId = activityId;
        this.currentGps = currentGps;
        this.userEmail = userEmail;
        this.allSelected = (byte) (distanceRange == MarketWorkingStoreActivity.StoreActivityFilter.ALL.getValue() ? 1 : 0);
        this.selectedUsers = selectedUsers;
        this.selectedStoreName = selectedStoreName;
        this.selectedStates = selectedStates;
        this.selectedCities = selectedCities;
        this.selectedChannels = selectedChannels;
        this.selectedCategories = selectedCategories;
        this.selectedClassifications = selectedClassifications;
        this.customAttributeList = customAttributeList;
        this.selectedParentOutletIds = selectedParentOutletIds;
    }

}
