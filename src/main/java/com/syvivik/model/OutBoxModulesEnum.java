/*
 * Maps each outbox module to a menu id and to the local query that lists that module's records not
 * yet sent. Every constant overrides getListOfUnSyncedData and builds a new DAO on each call, so
 * no state is kept between calls and each call runs a fresh query. Several constants share one DAO
 * and differ only in the method or the integer argument they pass, and two pairs make the very
 * same call. Merchandising visits are the one case that passes through merchandisingUnsentData,
 * which merges rows for the same store and day before they are returned.
 */
package com.syvivik.model;

import com.syvivik.database.TblCheckInOutDao;
import com.syvivik.database.dao.DeleteOutletDao;
import com.syvivik.database.dao.LocationDao;
import com.syvivik.database.dao.NewTblOrderFulfillmentDao;
import com.syvivik.database.dao.ParentDeviationDao;
import com.syvivik.database.dao.ScheduleSavedRandomAttendanceDao;
import com.syvivik.database.dao.SellInParentTransactionDao;
import com.syvivik.database.dao.SkipActivityDao;
import com.syvivik.database.dao.StoreCallDetailsDao;
import com.syvivik.database.dao.TblAttendanceDao;
import com.syvivik.database.dao.TblCampaignConsumptionAuditDao;
import com.syvivik.database.dao.TblDemoDao;
import com.syvivik.database.dao.TblEachUnitSaleDao;
import com.syvivik.database.dao.TblEachUnitStockDao;
import com.syvivik.database.dao.TblInvoiceCollectionDao;
import com.syvivik.database.dao.TblMerchandisingVisitDao;
import com.syvivik.database.dao.TblPernoOutletKpiDao;
import com.syvivik.database.dao.TblPrimarySaleDao;
import com.syvivik.database.dao.TblProductExpireDao;
import com.syvivik.database.dao.TblQuotationDao;
import com.syvivik.database.dao.TblSalesReturnDao;
import com.syvivik.database.dao.TblSecondarySaleDao;
import com.syvivik.database.dao.TblSellInSaleTransactionDao;
import com.syvivik.database.dao.TblStockDao;
import com.syvivik.database.dao.TblStoreImageDao;
import com.syvivik.database.dao.TblStoresDao;
import com.syvivik.database.dao.TblSummarySaleDao;
import com.syvivik.database.dao.TblUsersDao;
import com.syvivik.database.dao.UserImageValidationDao;
import com.syvivik.database.dao.cynoVex.TblSegmentWiseSalesDataDao;
import com.syvivik.database.dao.parijatLiquidationAso.TblLiquidationAsoBrandDataDao;
import com.syvivik.database.dao.parijatLiquidationAso.TblLiquidationMonthlyAsoBrandDataDao;
import com.syvivik.database.dao.parijatLiquidationSection.TblLiquidationBrandDataDao;
import com.syvivik.database.dao.parijatLiquidationSection.TblOneTimeLiquidationBrandDataDao;
import com.syvivik.database.jointCall.JointCallDao;
import com.syvivik.database.marketactivitydao.TblAssetAssignPendingDao;
import com.syvivik.database.marketactivitydao.TblStoreActivityDao;

import java.util.ArrayList;
import java.util.List;

/**
 * values() returns the constants in declaration order, which does not follow menu id order; for
 * example, SECONDARY_SALES (10) comes before SUMMARY_SALES (3). Every menu id listed here is
 * distinct.
 */
public enum OutBoxModulesEnum {

    USER(0) {
        @Override
        public List<UnsyncedDataDetail> getListOfUnSyncedData() {
            return new TblUsersDao().fetchUnsentDataDetail();
        }
    },
    /**
     * ATTENDANCE passes 0 and TEAM_ATTENDANCE passes 1 to this same DAO method, so the argument
     * alone decides which rows each module counts. FUTURE_ATTENDANCE uses a separate method of the
     * same DAO.
     */
    ATTENDANCE(1) {
        @Override
        public List<UnsyncedDataDetail> getListOfUnSyncedData() {
            return new TblAttendanceDao().fetchUnsentDataDetail(0);
        }
    },
    IN_STORE_SALES(2) {
        @Override
        public List<UnsyncedDataDetail> getListOfUnSyncedData() {
            return new TblEachUnitSaleDao().fetchUnsentDataDetail();
        }
    },
    SECONDARY_SALES(10) {
        @Override
        public List<UnsyncedDataDetail> getListOfUnSyncedData() {
            return new TblSecondarySaleDao().fetchUnsentDataDetail();
        }
    },
    /**
     * Uses the same DAO as SECONDARY_SALES but calls a separate telephonic method, so the two
     * modules report different rows from one DAO.
     */
    TELEPHONIC_ORDER(36) {
        @Override
        public List<UnsyncedDataDetail> getListOfUnSyncedData() {
            return new TblSecondarySaleDao().fetchUnsentDataDetailTelephonic();
        }
    },
    SUMMARY_SALES(3) {
        @Override
        public List<UnsyncedDataDetail> getListOfUnSyncedData() {
            return new TblSummarySaleDao().fetchUnsentDataDetail();
        }
    },
    DEMO(5) {
        @Override
        public List<UnsyncedDataDetail> getListOfUnSyncedData() {
            return new TblDemoDao().fetchUnsentDataDetail();
        }
    },
    /**
     * STOCK and IN_STORE_STOCK (menu 12) make the identical call, so both report the same rows
     * under two menu ids.
     */
    STOCK(4) {
        @Override
        public List<UnsyncedDataDetail> getListOfUnSyncedData() {
            return new TblStockDao().fetchUnsentDataDetail();
        }
    },
    /**
     * This is the only constant with a negative menu id. It shares fetchUnsentDataDetail with
     * MODIFY_OUTLET, which passes 2 instead of 1 to select other rows.
     */
    STORE_IMAGE(-1) {
        @Override
        public List<UnsyncedDataDetail> getListOfUnSyncedData() {
            return new TblStoreImageDao().fetchUnsentDataDetail(1);
        }
    },
    /**
     * This is the only constant whose rows are post-processed. Rows for the same store on the same
     * calendar day are merged and their counts added. If the DAO returns null, the null is passed
     * on unchanged.
     */
    MERCHANDISING_VISIT(6) {
        @Override
        public List<UnsyncedDataDetail> getListOfUnSyncedData() {
            return merchandisingUnsentData(new TblMerchandisingVisitDao().fetchUnsentDataDetail());
        }
    },
    EACH_UNIT_STOCK(13) {
        @Override
        public List<UnsyncedDataDetail> getListOfUnSyncedData() {
            return new TblEachUnitStockDao().fetchUnsentDataDetail();
        }
    },
    /**
     * All of these run on one activity DAO. MARKET_ACTIVITY uses the count query that takes no
     * argument. COMPETITION_ACTIVITY, NON_MARKET_FOS_ACTIVITY and VENDOR_ACTIVITY call
     * fetchCompUnsentDataDetailCount with 1, 3 and 6. GLOBAL_ACTIVITY has a query of its own.
     */
    MARKET_ACTIVITY(27) {
        @Override
        public List<UnsyncedDataDetail> getListOfUnSyncedData() {
            return new TblStoreActivityDao().fetchUnsentDataDetailCount();
        }
    },
    COMPETITION_ACTIVITY(1000) {
        @Override
        public List<UnsyncedDataDetail> getListOfUnSyncedData() {
            return new TblStoreActivityDao().fetchCompUnsentDataDetailCount(1);
        }
    },
    IN_STORE_STOCK(12) {
        @Override
        public List<UnsyncedDataDetail> getListOfUnSyncedData() {
            return new TblStockDao().fetchUnsentDataDetail();
        }
    },
    CAMPAIGN_CONSUMPTION_AUDIT(30) {
        @Override
        public List<UnsyncedDataDetail> getListOfUnSyncedData() {
            return new TblCampaignConsumptionAuditDao().fetchUnsentDataDetail();
        }
    },
    /**
     * ORDER_FULFILMENT and ORDER_FULFILMENT_FOS both pass 1, so they return the same rows.
     * ORDER_CANCELLATION passes 2 and ORDER_MODIFICATION passes 3 to the same method.
     */
    ORDER_FULFILMENT(31) {
        @Override
        public List<UnsyncedDataDetail> getListOfUnSyncedData() {
            return new NewTblOrderFulfillmentDao().fetchUnsentDataDetail(1);
        }
    },
    ORDER_FULFILMENT_FOS(64) {
        @Override
        public List<UnsyncedDataDetail> getListOfUnSyncedData() {
            return new NewTblOrderFulfillmentDao().fetchUnsentDataDetail(1);
        }
    },
    ORDER_CANCELLATION(52) {
        @Override
        public List<UnsyncedDataDetail> getListOfUnSyncedData() {
            return new NewTblOrderFulfillmentDao().fetchUnsentDataDetail(2);
        }
    },
    ORDER_MODIFICATION(32) {
        @Override
        public List<UnsyncedDataDetail> getListOfUnSyncedData() {
            return new NewTblOrderFulfillmentDao().fetchUnsentDataDetail(3);
        }
    },

    SALES_RETURN(33) {
        @Override
        public List<UnsyncedDataDetail> getListOfUnSyncedData() {
            return new TblSalesReturnDao().fetchUnsentDataDetail();
        }
    },
    PRIMARY_SALES(34) {
        @Override
        public List<UnsyncedDataDetail> getListOfUnSyncedData() {
            return new TblPrimarySaleDao().fetchUnsentDataDetail();
        }
    },
    COLLECTION(35) {
        @Override
        public List<UnsyncedDataDetail> getListOfUnSyncedData() {
            return new TblInvoiceCollectionDao().fetchUnsentDataDetail();
        }
    },
    PRODUCT_EXPIRE(37) {
        @Override
        public List<UnsyncedDataDetail> getListOfUnSyncedData() {
            return new TblProductExpireDao().fetchUnsentDataDetail();
        }
    },
    FUTURE_ATTENDANCE(16) {
        @Override
        public List<UnsyncedDataDetail> getListOfUnSyncedData() {
            return new TblAttendanceDao().fetchFutureUnsentDataDetail();
        }
    },
    GLOBAL_ACTIVITY(39) {
        @Override
        public List<UnsyncedDataDetail> getListOfUnSyncedData() {
            return new TblStoreActivityDao().fetchGlobalUnsentDataDetailCount();
        }
    },

    TEAM_ATTENDANCE(42) {
        @Override
        public List<UnsyncedDataDetail> getListOfUnSyncedData() {
            return new TblAttendanceDao().fetchUnsentDataDetail(1);
        }
    },

    ADD_OUTLET(14) {
        @Override
        public List<UnsyncedDataDetail> getListOfUnSyncedData() {
            return new TblStoresDao().fetchUnsentDataDetail();
        }
    },
    MODIFY_OUTLET(47) {
        @Override
        public List<UnsyncedDataDetail> getListOfUnSyncedData() {
            return new TblStoreImageDao().fetchUnsentDataDetail(2);
        }
    },

    JOINT_CALL(49) {

        @Override
        public List<UnsyncedDataDetail> getListOfUnSyncedData() {
            return new JointCallDao().fetchUnsentDataDetail();
        }
    },


    NON_MARKET_FOS_ACTIVITY(1001) {
        @Override
        public List<UnsyncedDataDetail> getListOfUnSyncedData() {
            return new TblStoreActivityDao().fetchCompUnsentDataDetailCount(3);
        }
    },

    RANDOM_ATTENDANCE(1002) {
        @Override
        public List<UnsyncedDataDetail> getListOfUnSyncedData() {
            return new ScheduleSavedRandomAttendanceDao().fetchUnsentDataDetail();
        }
    },

    SKIP_ACTIVITY(1004) {
        @Override
        public List<UnsyncedDataDetail> getListOfUnSyncedData() {
            return new SkipActivityDao().fetchUnsentDataDetail();
        }
    },

    CHECK_IN_OUT(55) {
        @Override
        public List<UnsyncedDataDetail> getListOfUnSyncedData() {
            return new TblCheckInOutDao().fetchUnsentDataDetail();
        }
    },
    DELETE_OUTLET(61) {
        @Override
        public List<UnsyncedDataDetail> getListOfUnSyncedData() {
            return new DeleteOutletDao().fetchUnsentDataDetail();
        }
    },
    SELL_IN(63) {
        @Override
        public List<UnsyncedDataDetail> getListOfUnSyncedData() {
            return new SellInParentTransactionDao().fetchUnsentDataDetail();
        }
    },
    /**
     * Reports unsent GPS points from the location DAO rather than through a fetchUnsentDataDetail
     * method.
     */
    BACKGROUND_ACTIVITY(1003) {
        @Override
        public List<UnsyncedDataDetail> getListOfUnSyncedData() {
            return new LocationDao().fetchUnsentGpsData();
        }
    },
    VENDOR_ACTIVITY(65) {
        @Override
        public List<UnsyncedDataDetail> getListOfUnSyncedData() {
            return new TblStoreActivityDao().fetchCompUnsentDataDetailCount(6);
        }
    },
    PARENT_DEVIATION(1005) {
        @Override
        public List<UnsyncedDataDetail> getListOfUnSyncedData() {
            return new ParentDeviationDao().fetchUnsentDataDetail();
        }
    },
    IMAGE_VALIDATION(10005) {
        @Override
        public List<UnsyncedDataDetail> getListOfUnSyncedData() {
            return new UserImageValidationDao().fetchUnsentDataDetail();
        }
    },

    /**
     * From here on, several constants call listOfUnSyncedData instead of fetchUnsentDataDetail.
     * Each must still return List<UnsyncedDataDetail> to satisfy the abstract method.
     */
    QUOTATION_MANAGEMENT(11129) {
        @Override
        public List<UnsyncedDataDetail> getListOfUnSyncedData() {
            return new TblQuotationDao().listOfUnSyncedData();
        }
    },

    ASSET_ASSIGNMENT(69) {
        @Override
        public List<UnsyncedDataDetail> getListOfUnSyncedData() {
            return new TblAssetAssignPendingDao().listOfUnSyncedData();
        }
    },

    LIQUIDATION_DATA(11134) {
        @Override
        public List<UnsyncedDataDetail> getListOfUnSyncedData() {
            return new TblLiquidationBrandDataDao().listOfUnSyncedData();
        }
    },

    LIQUIDATION_ASO_DATA(11138) {
        @Override
        public List<UnsyncedDataDetail> getListOfUnSyncedData() {
            return new TblLiquidationAsoBrandDataDao().listOfUnSyncedData();
        }
    },

    LIQUIDATION_ASO_MONTHLY_DATA(11140) {
        @Override
        public List<UnsyncedDataDetail> getListOfUnSyncedData() {
            return new TblLiquidationMonthlyAsoBrandDataDao().listOfUnSyncedData();
        }
    },

    SELL_IN_SALE(82) {
        @Override
        public List<UnsyncedDataDetail> getListOfUnSyncedData() {
            return new TblSellInSaleTransactionDao().listOfUnSyncedData();
        }
    },
    
    OUTLETWISE_SALESDATA(80) {
        @Override
        public List<UnsyncedDataDetail> getListOfUnSyncedData() {
            return new TblSegmentWiseSalesDataDao().listOfUnSyncedData();
        }
    },

    OUTLET_KPI(94) {
        @Override
        public List<UnsyncedDataDetail> getListOfUnSyncedData() {
            return new TblPernoOutletKpiDao().fetchUnsentDataDetail();
        }
    },

    BULK_LIQUIDATION(11137) {
        @Override
        public List<UnsyncedDataDetail> getListOfUnSyncedData() {
            return new TblOneTimeLiquidationBrandDataDao().listOfUnSyncedData();
        }
    },

    STORE_CALL_DURATION(119) {
        @Override
        public List<UnsyncedDataDetail> getListOfUnSyncedData() {
            return new StoreCallDetailsDao().fetchUnsentDataDetail();
        }
    },
    /**
     * The semicolon closes the constant list. A new module goes above it with a menu id and its
     * own override; without the override it will not compile, because getListOfUnSyncedData is
     * abstract.
     */
    ;

    /**
     * Set once by the constructor and never changed afterwards. It is the only per-constant field.
     */
    private final int menuId;

    OutBoxModulesEnum(int menuId) {
        this.menuId = menuId;
    }

    /**
     * Merges rows that share a store id and a calendar day into the first such row, adding each
     * later row's storeIdCount to it. Rows keep the order of their first appearance. The kept rows
     * are the caller's own objects, so an input row that absorbs others has its count changed in
     * place. Example: (store 7, 3 Jan, 2), (store 8, 3 Jan, 1), (store 7, 3 Jan, 5) gives (store
     * 7, 3 Jan, 7), then (store 8, 3 Jan, 1).
     */
    private static List<UnsyncedDataDetail> merchandisingUnsentData(List<UnsyncedDataDetail> list) {
        List<UnsyncedDataDetail> mergedList = new ArrayList<>();
        // A null input skips the loop and returns null rather than an empty list. An empty input
        // returns an empty list.
        if (list != null)
            for (int i = 0; i < list.size(); i++) {
                // The first row has nothing to compare with, so it is kept as it is. Each later
                // row is either merged or appended.
                if (mergedList.size() > 0) {
                    boolean isIn = false;
                    int index = -1;
                    // The scan does not stop at a match, so the last matching kept row wins.
                    // Because kept rows never repeat a store and date, there is at most one match.
                    // Dates are compared by the day, month and year of each date, not as whole
                    // objects. A row with a null date, on either side, never matches and is always
                    // kept on its own.
                    for (int j = 0; j < mergedList.size(); j++)
                        if (mergedList.get(j).getStoreId() == list.get(i).getStoreId() && list.get(i).getDate() != null && mergedList.get(j).getDate() != null && list.get(i).getDate().getDate() == mergedList.get(j).getDate().getDate()
                                && list.get(i).getDate().getMonth() == mergedList.get(j).getDate().getMonth() && list.get(i).getDate().getYear() == mergedList.get(j).getDate().getYear()) {
                            isIn = true;
                            index = j;
                        }
                    // Adds the later row's count into the kept row and leaves the kept row's date
                    // and other fields unchanged. The later row itself is not added.
                    if (isIn) mergedList.get(index).setStoreIdCount(mergedList.get(index).getStoreIdCount() + list.get(i).getStoreIdCount());
                    else mergedList.add(list.get(i));
                } else mergedList.add(list.get(i));
            }
        else return null;
        return mergedList;
    }


    /**
     * Returns the number given to the constructor, for example 31 for ORDER_FULFILMENT and -1 for
     * STORE_IMAGE.
     */
    public int getMenuId() {
        return menuId;
    }

    /**
     * Each constant runs a new query on every call. For MERCHANDISING_VISIT the result is null
     * when its DAO returns null.
     */
    abstract public List<UnsyncedDataDetail> getListOfUnSyncedData();


}
