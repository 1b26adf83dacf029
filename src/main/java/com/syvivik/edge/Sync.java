package com.syvivik.edge;

import android.content.Context;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.syvivik.database.dao.TblProjectsDao;
import com.syvivik.database.dao.TblQuotationDao;
import com.syvivik.database.dao.parijatLiquidationAso.TblLiquidationAsoBrandDataDao;
import com.syvivik.database.dao.parijatLiquidationAso.TblLiquidationAsoDataDao;
import com.syvivik.database.dao.parijatLiquidationAso.TblLiquidationMonthlyAsoBrandDataDao;
import com.syvivik.database.dao.parijatLiquidationAso.TblLiquidationMonthlyAsoDataDao;
import com.syvivik.database.dao.parijatLiquidationSection.TblIOneTimeLiquidationDataDao;
import com.syvivik.database.dao.parijatLiquidationSection.TblLiquidationBrandDataDao;
import com.syvivik.database.dao.parijatLiquidationSection.TblLiquidationDataDao;
import com.syvivik.database.dao.parijatLiquidationSection.TblOneTimeLiquidationBrandDataDao;
import com.syvivik.webservice.apimodel.parijatLiquidationSection.LiquidationDataRequestBody;
import com.syvivik.database.dao.cynoVex.TblSegmentWiseSalesDataDao;
import com.syvivik.webservice.apimodel.outletSalesData.UpdateMonthlySalesDataRequestBody;
import com.syvivik.webservice.apimodel.outletSalesData.UploadMonthlySalesResponse;
import com.syvivik.webservice.apimodel.outletSalesData.outletSalesBrandRequestBody;
import com.syvivik.database.marketactivitydao.TblAssetAssignPendingDao;
import com.syvivik.webservice.apimodel.asset.AssignAssetResponse;
import com.syvivik.database.model.QuotationProductOffline;
import com.syvivik.webservice.apimodel.quotationMgmt.request.QuotationProductRequest;
import com.syvivik.webservice.apimodel.quotationMgmt.request.SubmitQuotationRequest;
import com.syvivik.webservice.apimodel.quotationMgmt.response.SubmitQuotationResponse;
import com.syvivik.database.dao.TblProjectSyncDao;
import com.syvivik.database.dao.TblMenusDao;
import com.syvivik.database.dao.MenuMappingDao;
import com.syvivik.database.dao.TblExceptionUsersDao;
import com.syvivik.database.dao.TblUserHierarchyDao;
import com.syvivik.database.dao.TblBrandsDao;
import com.syvivik.database.dao.TblProductCategoryDao;
import com.syvivik.database.dao.TblProductDao;
import com.syvivik.database.dao.TblSkuDao;
import com.syvivik.database.dao.TblPricesDao;
import com.syvivik.database.dao.TblPrimarySalePriceDao;
import com.syvivik.database.dao.TblSuggestedQuantityDao;
import com.syvivik.database.dao.TblSchemeDao;
import com.syvivik.database.dao.TblAttendanceTypeDao;
import com.syvivik.database.dao.TblAttendanceRemarksDao;
import com.syvivik.database.dao.TblReasonDao;
import com.syvivik.database.dao.TblPopDao;
import com.syvivik.database.dao.TblCampaignDao;
import com.syvivik.database.dao.TblCampaignPopDao;
import com.syvivik.database.dao.TblCampaignStoreDao;
import com.syvivik.database.dao.TblDynamicFieldAttributeDao;
import com.syvivik.database.dao.TblDistributorDao;
import com.syvivik.database.dao.TblUserDistributorDao;
import com.syvivik.database.dao.TblDistributorStockQtyDao;
import com.syvivik.database.dao.TblPlannedStoreDao;
import com.syvivik.database.dao.TblStoresDao;
import com.syvivik.database.dao.ParentOutletDao;
import com.syvivik.database.dao.ChannelDao;
import com.syvivik.database.dao.ClassificationDao;
import com.syvivik.database.dao.CategoryDao;
import com.syvivik.database.dao.CustomAttributeDao;
import com.syvivik.database.dao.CustomAttributeRelationDao;
import com.syvivik.database.dao.TblStoreCustomAttributesDao;
import com.syvivik.database.dao.StoreHierarchyDao;
import com.syvivik.database.dao.TblAvailabilityNormsDao;
import com.syvivik.database.dao.SecondaryAvailableNormDao;
import com.syvivik.database.dao.TblFacingNormsDao;
import com.syvivik.database.dao.TblFacingOutletDao;
import com.syvivik.database.TblSKUTertiaryNormsDao;
import com.syvivik.database.dao.TblSignageStatusDao;
import com.syvivik.database.dao.RandomAttendanceDao;
import com.syvivik.database.jointCall.JointCallMappingDao;
import com.syvivik.database.dao.TblCustomBannersDao;
import com.syvivik.database.dao.TblCampaignConsumptionAuditDao;
import com.syvivik.database.dao.SellInDao;
import com.syvivik.database.dao.SellInParentTransactionDao;
import com.syvivik.database.dao.TblSellInSaleDao;
import com.syvivik.database.dao.TblSellInSaleTransactionDao;
import com.syvivik.database.TblFreshDeskReasonDao;
import com.syvivik.database.TblFreshDeskStatusDao;
import com.syvivik.database.TblActivityGeofencingDao;
import com.syvivik.database.dao.parijatLiquidationSection.TblCropDataDao;
import com.syvivik.database.dao.parijatLiquidationSection.TblLiquidationDataDao;
import com.syvivik.database.dao.parijatLiquidationSection.TblIOneTimeLiquidationDataDao;
import com.syvivik.database.dao.parijatLiquidationAso.TblLiquidationAsoDataDao;
import com.syvivik.database.dao.parijatLiquidationAso.TblLiquidationMonthlyAsoDataDao;
import com.syvivik.database.dao.TblPernoOutletKpiDao;
import com.syvivik.database.dao.InfoDetailsDao;
import com.syvivik.database.PernoAssetTrackingDao;
import com.syvivik.database.PernoPosmConditionDao;
import com.syvivik.database.PernoBrandAssetDataDao;
import com.syvivik.database.dao.TblPernoUserKPIDataListDao;
import com.syvivik.database.dao.TblEachUnitStockDao;
import com.syvivik.database.dao.CountryDao;
import com.syvivik.database.dao.TblAttendanceDao;
import com.syvivik.database.dao.ScheduleSavedRandomAttendanceDao;
import com.syvivik.database.dao.TblSecondarySaleDao;
import com.syvivik.database.dao.TblLastSecondarySaleDao;
import com.syvivik.database.dao.TblStockDao;
import com.syvivik.database.dao.TblLastStockDao;
import com.syvivik.database.dao.TblSummarySaleDao;
import com.syvivik.database.dao.TblPrimarySaleDao;
import com.syvivik.database.dao.TblSalesReturnDao;
import com.syvivik.database.dao.TblEachUnitSaleDao;
import com.syvivik.database.dao.TblDemoDao;
import com.syvivik.database.dao.TblProductExpireDao;
import com.syvivik.database.dao.TblMerchandisingVisitDao;
import com.syvivik.database.jointCall.JointCallDao;
import com.syvivik.database.dao.ParentDeviationDao;
import com.syvivik.database.TblCheckInOutDao;
import com.syvivik.database.dao.ProjectDocumentStructureDao;
import com.syvivik.database.dao.StoreDocumentsDao;
import com.syvivik.database.InboundMasterRevisionDao;
import com.syvivik.database.dao.TblUsersDao;
import com.syvivik.database.dao.ProjectWiseUserDao;
import com.syvivik.database.dao.TblUserRevisionDao;
import com.syvivik.database.marketactivitydao.TblMarketActivityDao;
import com.syvivik.database.marketactivitydao.TblQuestionaireDao;
import com.syvivik.database.marketactivitydao.QuestionDao;
import com.syvivik.database.marketactivitydao.TblQuestionCategoryDao;
import com.syvivik.database.marketactivitydao.TblAnswerOptionDao;
import com.syvivik.database.marketactivitydao.TblAnswerChoiceDao;
import com.syvivik.database.marketactivitydao.TblTabularQuestionDao;
import com.syvivik.database.marketactivitydao.TblStoreActivityDao;
import com.syvivik.database.marketactivitydao.TblCompleteActivityDao;
import com.syvivik.database.marketactivitydao.TblRepetitiveActivityDao;
import com.syvivik.database.dao.TLPlannedStoreDao;
import com.syvivik.database.marketactivitydao.TblVendorActivityStoresDao;
import com.syvivik.database.marketactivitydao.TblAssetMgmtDao;
import com.syvivik.database.dao.TblLastSubmittedActivityDao;
import com.syvivik.database.dao.BrandStateDao;
import com.syvivik.database.dao.MonthlyProductStateDao;
import com.syvivik.database.dao.OutletSkuMappingDao;
import com.syvivik.database.dao.ProfitabilityCalculator.PlantDataDao;
import com.syvivik.database.dao.ProfitabilityCalculator.OtherCostDataDao;
import com.syvivik.database.dao.ProfitabilityCalculator.RmxCostAndGradeDataDao;
import com.syvivik.database.dao.cynoVex.TblAllStoresSegmentWiseSalesDataDao;
import com.syvivik.database.dao.PODetailsDao;
import com.syvivik.database.dao.TblActiveInactiveDao;
import com.syvivik.database.dao.MerchandisingVisitCampaignDao;
import com.syvivik.database.dao.TblMerchandisingVisitPopDao;
import com.syvivik.database.dao.MultiplePopImageDao;
import com.syvivik.database.dao.LocationDao;
import com.syvivik.database.dao.UserImageValidationDao;
import com.syvivik.database.dao.CustomersSalesDao;
import com.syvivik.database.dao.SkipActivityDao;
import com.syvivik.webservice.apimodel.SkipActivityModel;
import com.syvivik.webservice.apimodel.SkipActivityRequest;
import com.syvivik.webservice.apimodel.SkipActivityResponse;
import com.syvivik.database.dao.TblSalesTrendReportDao;
import com.syvivik.webservice.apimodel.acc.MonthlySaleRequest;
import com.syvivik.webservice.apimodel.acc.MonthlySaleResponse;
import com.syvivik.database.ParentDeviation;
import com.syvivik.database.TblAttendance;
import com.syvivik.database.TblProjects;
import com.syvivik.database.TblUsers;
import com.syvivik.database.jointCall.JointCall;
import com.syvivik.database.model.InboundMasterRevision;
import com.syvivik.database.model.Location;
import com.syvivik.database.model.TblUserRevision;
import com.syvivik.database.model.UserImageValidation;
import com.syvivik.webservice.apimodel.marketactivity.StoreActivity;
import com.syvivik.util.DateUtil;
import com.syvivik.util.SharedPreferenceUtil;
import com.syvivik.webservice.APIInterface;
import com.syvivik.webservice.WebServiceGateway;
import com.syvivik.webservice.apimodel.AbstractBaseResponse;
import com.syvivik.webservice.apimodel.ActiveStatusRequest;
import com.syvivik.webservice.apimodel.ActiveStatusResponse;
import com.syvivik.webservice.apimodel.AppResourceRequest;
import com.syvivik.webservice.apimodel.AttendanceSyncRequest;
import com.syvivik.webservice.apimodel.AttendanceSyncResponse;
import com.syvivik.webservice.apimodel.CampaignAuditSyncResponse;
import com.syvivik.webservice.apimodel.CheckInRequest;
import com.syvivik.webservice.apimodel.FutureAttendanceSyncRequest;
import com.syvivik.webservice.apimodel.InboundRevision;
import com.syvivik.webservice.apimodel.InboundSyncRequest;
import com.syvivik.webservice.apimodel.InboundSyncResponse;
import com.syvivik.webservice.apimodel.PopImageUploadSyncRequest;
import com.syvivik.webservice.apimodel.RequestResponse;
import com.syvivik.webservice.apimodel.Response;
import com.syvivik.webservice.apimodel.TeamAttendanceSyncRequest;
import com.syvivik.webservice.apimodel.VisitCampaignSyncRequest;
import com.syvivik.webservice.apimodel.VisitStorePopSyncRequest;
import com.syvivik.webservice.apimodel.VisitStoreSyncRequest;
import com.syvivik.webservice.apimodel.jointCall.JointCallRequest;
import com.syvivik.webservice.apimodel.jointCall.JointCallResponse;
import com.syvivik.webservice.apimodel.marketactivity.MarketActivityInboundSyncResponse;
import com.syvivik.webservice.apimodel.marketactivity.outbound.MarketActivityOutboundRequest;
import com.syvivik.webservice.apimodel.marketactivity.outbound.MarketActivityOutboundResponse;
import com.syvivik.webservice.apimodel.SecondarySaleAndHeaderSyncResponse;
import com.syvivik.webservice.apimodel.SecondarySaleSyncRequest;
import com.syvivik.database.TblDynamicFieldDataStorage;
import com.syvivik.database.TblPrimarySale;
import com.syvivik.database.TblProductExpire;
import com.syvivik.database.TblSalesReturn;
import com.syvivik.database.TblStock;
import com.syvivik.database.dao.DeleteOutletDao;
import com.syvivik.database.dao.NewTblOrderFulfillmentDao;
import com.syvivik.database.dao.NewTblOrderFulfillmentSkuDao;
import com.syvivik.database.dao.StoreCallDetailsDao;
import com.syvivik.database.dao.TblDynamicFieldDataStorageDao;
import com.syvivik.database.dao.TblInvoiceCollectionDao;
import com.syvivik.database.dao.TblStoreImageDao;
import com.syvivik.database.dao.pernoOutletKpiActionNew.TblPernoOutletCampaignActionDao;
import com.syvivik.database.dao.pernoOutletKpiActionNew.TblPernoOutletSkuActionDao;
import com.syvivik.database.model.DeleteOutlet;
import com.syvivik.database.model.NewTblOrderFulfillment;
import com.syvivik.database.model.ProductExpiryResponseNew;
import com.syvivik.database.model.ScheduledRandomAttendanceModel;
import com.syvivik.database.model.SellInParentTransactionModel;
import com.syvivik.model.sellinsale.SellInSaleUpload;
import com.syvivik.util.DynamicFieldTypeForScreen;
import com.syvivik.webservice.ParentDeviationRequest;
import com.syvivik.webservice.apimodel.CustomField;
import com.syvivik.webservice.apimodel.DemoHeaderSyncRequest;
import com.syvivik.webservice.apimodel.DemoSyncRequest;
import com.syvivik.webservice.apimodel.DemoSyncResponse;
import com.syvivik.webservice.apimodel.InvoiceRequestModel;
import com.syvivik.webservice.apimodel.SecondarySaleHeaderSyncRequest;
import com.syvivik.webservice.apimodel.StockUploadRequestNew;
import com.syvivik.webservice.apimodel.StockUploadResponseNew;
import com.syvivik.webservice.apimodel.StoreCallDetailsResponse;
import com.syvivik.webservice.apimodel.StoreDeletionRequest;
import com.syvivik.webservice.apimodel.StoreImageSyncRequest;
import com.syvivik.webservice.apimodel.StoreImageSyncResponse;
import com.syvivik.webservice.apimodel.SummarySaleHeaderSyncRequest;
import com.syvivik.webservice.apimodel.SummarySaleSyncRequest;
import com.syvivik.webservice.apimodel.SummarySaleSyncResponse;
import com.syvivik.webservice.apimodel.eachUnitSale.EachUnitSaleResponseData;
import com.syvivik.webservice.apimodel.eachUnitSale.UploadEachUnitSaleRequest;
import com.syvivik.webservice.apimodel.eachUnitSale.UploadEachUnitSales;
import com.syvivik.webservice.apimodel.eachUnitStock.UploadEachUnitStock;
import com.syvivik.webservice.apimodel.eachUnitStock.UploadEachUnitStockRequest;
import com.syvivik.webservice.apimodel.orderFulfillment.NewOrderListRequest;
import com.syvivik.webservice.apimodel.orderFulfillment.OrderFulfilmentResponse;
import com.syvivik.webservice.apimodel.orderFulfillment.SaveOrderFulfilmentRequest;
import com.syvivik.webservice.apimodel.pernoOutlet.PernoOutletKpiRequest;
import com.syvivik.webservice.apimodel.pernoOutlet.UploadPernoOutletPopCampaignActionList;
import com.syvivik.webservice.apimodel.pernoOutlet.UploadPernoOutletPopSkuActionList;
import com.syvivik.webservice.apimodel.primarySale.PrimarySaleModel;
import com.syvivik.webservice.apimodel.primarySale.PrimarySaleRequest;
import com.syvivik.webservice.apimodel.primarySale.PrimarySaleResponseModel;
import com.syvivik.webservice.apimodel.productExpiry.ProductExpiryUpladRequestNew;
import com.syvivik.webservice.apimodel.productExpiry.ProductExpiryUploadRequest;
import com.syvivik.webservice.apimodel.randomAttendance.ScheduleRandomAttendanceListRequest;
import com.syvivik.webservice.apimodel.salesReturn.SalesReturnModel;
import com.syvivik.webservice.apimodel.salesReturn.SalesReturnRequest;
import com.syvivik.webservice.apimodel.salesReturn.SalesReturnResponseModel;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import retrofit2.Call;

import static com.syvivik.util.DynamicFieldTypeForScreen.*;

/**
 * Moves data between the local database and the server: each syncOutbound* sends one module's
 * unsent rows and marks each row sent once the server accepts it (until then it stays in the
 * outbox); the inbound calls fetch the masters and store them through the DAOs.
 */
public class Sync {
    private static Sync instance;

    public static synchronized Sync getInstance() {
        if (instance == null) instance = new Sync();
        return instance;
    }

    private static final Gson GSON = new Gson();

    private static APIInterface api() { return Gac.getInstance().getApiClient(); }

    /** The reply body of a synchronous call, or null when the server answered with an error status. */
    private static <T> T body(Call<T> call) throws IOException {
        retrofit2.Response<T> response = call.execute();
        return response.isSuccessful() ? response.body() : null;
    }

    private interface Upload<T> { boolean send(T row) throws Exception; }

    /** Sends each row on its own; a failed or refused row stays unsent and the rest still go. */
    private static <T> int send(String module, List<T> rows, Upload<T> upload) {
        int sent = 0;
        if (rows != null) for (T row : rows) {
            try {
                if (upload.send(row)) sent++;
            } catch (Exception e) {
                Gac.getInstance().log("sync " + module + ": " + e.getMessage());
            }
        }
        return sent;
    }

    private static <T> void save(List<T> list, Consumer<List<T>> saver) {
        if (list != null && !list.isEmpty()) saver.accept(list);
    }

    private static <T> void each(List<T> list, Consumer<T> saver) {
        if (list != null) for (T item : list) saver.accept(item);
    }

    private static int manufactureMonthRequired(List<TblProjects> projects, int projectId) {
        if (projects != null) for (TblProjects p : projects) if (p.getProjectId() == projectId) return p.getManufactureMonthRequired();
        return 0;
    }

    /** A photo kept as "data:image/jpeg;base64," and its file name goes as that prefix and the file's Base64, other inline data as it is, a file name as the file's Base64. */
    private String image(String value, String dirName) {
        String jpeg = "data:image/jpeg;base64,";
        if (value != null && value.startsWith(jpeg) && value.contains(".jpg")) return jpeg + getImageString(value.substring(jpeg.length()), dirName);
        return value == null || value.isEmpty() || value.startsWith("data:") ? value : getImageString(value, dirName);
    }

    /** Base64 of the file fileName (bare, or tagged "data:image/jpeg;base64," as a post's picture is) in the app-private directory dirName, or "" when it cannot be read. */
    public String getImageString(String fileName, String dirName) {
        if (fileName == null || fileName.isEmpty()) return "";
        if (fileName.startsWith("data:image/jpeg;base64,")) {
            fileName = fileName.substring("data:image/jpeg;base64,".length());
        }
        File file = new File(Gac.getInstance().getApplicationContext().getDir(dirName, Context.MODE_PRIVATE), fileName);
        if (!file.exists()) return "";
        byte[] bytes = new byte[(int) file.length()];
        try (FileInputStream in = new FileInputStream(file)) {
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) break;
                read += n;
            }
            return Base64.encodeToString(bytes, 0, read, Base64.NO_WRAP);
        } catch (Exception e) {
            Gac.getInstance().log("getImageString " + fileName + ": " + e.getMessage());
            return "";
        }
    }

    /** Sends each request; 1 when the server accepted all of them, 0 otherwise. */
    public static int syncOutboundSecondarySaleAndUpload(List<SecondarySaleSyncRequest> requests) {
        try {
            for (SecondarySaleSyncRequest request : requests) {
                retrofit2.Response<SecondarySaleAndHeaderSyncResponse> response = Gac.getInstance().getApiClient().syncSecondarySale(request).execute();
                if (!response.isSuccessful() || response.body() == null || !response.body().getSuccess()) return 0;
            }
            return 1;
        } catch (Exception e) {
            Gac.getInstance().log("syncOutboundSecondarySaleAndUpload: " + e.getMessage());
            return 0;
        }
    }

    // ---- whole sync ----

    public void SyncAllOutboundData(Context context) {
        syncOutboundAttendance(context);
        syncOutboundCheckIn(context);
        syncScheduleAndRandomAttendance(context);
        syncOutboundStoreImage(context);
        syncOutboundEachUnitStock(context);
        syncUploadEachUnitSaleRequest(context);
        syncOutboundSecondarySale(context);
        syncOutboundSecondarySaleMarkByPhone(context);
        syncOutboundSummarySale(context);
        syncOutboundStockNew(context);
        syncOutboundPrimarySale(context);
        syncOutboundDeletePrimarySale(context);
        syncOutboundSalesReturn(context);
        syncOutboundProductExpiry(context);
        syncOutboundDemo(context);
        syncOutboundMerchVisit(context);
        syncOutboundMerchVisitCampaign(context);
        syncOutboundMerchVisitPop(context);
        syncOutboundMerchVisitPopImages(context);
        syncOutboundCampaignConsumptionAudit(context);
        syncOutboundJointCall(context);
        syncOutboundParentDeviation(context);
        syncOutboundOutletDeletion(context);
        syncOutboundOutletKpi(context);
        syncOutboundTeamAttendance(context);
        syncOutboundFutureAttendance(context);
        syncOutboundSellIn(context);
        syncOrderFulfilment(context);
        syncOrderCancellation(context);
        syncOrderQuantityUpdation(context);
        syncInvoiceCollection(context);
        syncStoreCallDetails(context);
        syncUserImage(context);
        syncUserImageValidation(context);
        syncOutboundMarketActivity();
        syncOutboundLocationTracking(context, CurrentUserDetails.getUserName());
        syncOutboundSkippedActivities(context);
        syncOutboundQuotation(context);
        syncOutboundAssetAssignment(context);
        syncOutboundOutletSalesData(context);
        syncOutboundLiquidation(context);
        syncMonthlySalesData(context);
        CurrentUserDetails.setOutComplete(!Gac.getInstance().checkUnSentData());
    }

    /** True when every master was fetched and stored. */
    public boolean syncAllInboundData(Context context) {
        try {
            InboundSyncRequest request = new InboundSyncRequest(CurrentUserDetails.getUserId(),
                    new InboundMasterRevisionDao().fetchReceivedRevisionList(), CurrentUserDetails.getUserName(),
                    Gac.getInstance().appVersion(), DateUtil.getCurrentDateString(), SharedPreferenceUtil.getInstance().getLanguageCode());
            InboundSyncResponse response = body(Gac.getInstance().getApiClient().syncInboundMasters(request));
            return response != null && syncAllInboundDataNew(context, response).isEmpty();
        } catch (Exception e) {
            Gac.getInstance().log("syncAllInboundData: " + e.getMessage());
            return false;
        }
    }

    /** Stores the masters of one inbound reply; returns "" on success, else the error. */
    public String syncAllInboundDataNew(Context context, InboundSyncResponse r) {
        if (r == null) return "no inbound data";
        int userId = CurrentUserDetails.getUserId(), projectId = CurrentUserDetails.getProjectId();
        try {
            save(r.getProjectList(), l -> new TblProjectsDao().updateProjectLocal(l, userId));
            save(r.getProjectSyncList(), l -> new TblProjectSyncDao().insertProjectLocal(l, userId));
            save(r.getMenuList(), l -> {
                TblMenusDao menusDao = new TblMenusDao();
                menusDao.deleteMenusLocal(); // the reply holds the user's whole menu list, which replaces the menus kept
                menusDao.insertMenuLocal(l, userId);
            });
            save(r.getMenuMappingList(), new MenuMappingDao()::insertMenuMappingLocal);
            save(r.getExceptionUsersList(), l -> new TblExceptionUsersDao().insertProjectLocal(l, userId));
            save(r.getUserHierarchyList(), l -> new TblUserHierarchyDao().insertUpdateDelete(l, userId));
            save(r.getUserHierarchyListNew(), l -> new TblUserHierarchyDao().insertUpdateDelete(l, userId));
            save(r.getBrandList(), new TblBrandsDao()::updateInsertDelete);
            save(r.getProductCategoryList(), new TblProductCategoryDao()::updateInsertDelete);
            save(r.getProductList(), new TblProductDao()::updateInsertDelete);
            save(r.getSkuList(), new TblSkuDao()::updateInsertDelete);
            save(r.getSkuPriceList(), new TblPricesDao()::insertUpdateDelete);
            save(r.getPriceDataList(), new TblPricesDao()::insertPricesLocalMaster);
            save(r.getPrimarySalePriceList(), new TblPrimarySalePriceDao()::updatePrimarySalePriceLocal);
            save(r.getSkuSuggestedOrderQty(), new TblSuggestedQuantityDao()::updateInsertDelete);
            save(r.getSchemeList(), new TblSchemeDao()::updateInsertDelete);
            save(r.getAttendanceStatusList(), new TblAttendanceTypeDao()::insertUpdateDelete);
            save(r.getAttendanceStatusRemarksList(), new TblAttendanceRemarksDao()::insertUpdateDelete);
            save(r.getReasonList(), new TblReasonDao()::insertUpdateDelete);
            save(r.getPopList(), new TblPopDao()::updateInsertDelete);
            save(r.getCampList(), new TblCampaignDao()::updateInsertDelete);
            save(r.getCampPopList(), new TblCampaignPopDao()::updateInsertDelete);
            save(r.getCampStoreList(), new TblCampaignStoreDao()::insertUpdateDelete);
            save(r.getDynamicFieldList(), new TblDynamicFieldAttributeDao()::updateInsertDelete);
            save(r.getDistributerList(), new TblDistributorDao()::insertUpdateDelete);
            save(r.getUserDistributerList(), new TblUserDistributorDao()::insertUpdateDelete);
            save(r.getDistributorStockList(), new TblDistributorStockQtyDao()::updateInsertDelete);
            save(r.getPlannedStoreList(), new TblPlannedStoreDao()::insertUpdateDelete);
            save(r.getStoreList(), l -> new TblStoresDao().insertUpdateDelete(l, userId));
            save(r.getParentOutlets(), new ParentOutletDao()::updateInsertDelete);
            save(r.getChannelList(), new ChannelDao()::insertUpdateDelete);
            save(r.getClassificationList(), new ClassificationDao()::insertUpdateDelete);
            save(r.getCategoryList(), new CategoryDao()::insertUpdateDelete);
            save(r.getCustomAttributeList(), new CustomAttributeDao()::insertUpdateDelete);
            save(r.getCustomAttributeRelationList(), new CustomAttributeRelationDao()::insertUpdateDelete);
            save(r.getStoreCustomAttributesList(), new TblStoreCustomAttributesDao()::insertUpdateDelete);
            save(r.getStoreAttributeHierarchyData(), new StoreHierarchyDao()::insertStoreLocal);
            save(r.getSkuAvailabilityNormsList(), new TblAvailabilityNormsDao()::insertUpdateDelete);
            save(r.getSecondaryAvailabilityNormList(), new SecondaryAvailableNormDao()::insertUpdateDelete);
            save(r.getSkuFacingNormsList(), new TblFacingNormsDao()::insertUpdateDelete);
            save(r.getFacingOutletDataList(), new TblFacingOutletDao()::insertUpdateDelete);
            save(r.getSkuTertairyAvailabilityNormsList(), new TblSKUTertiaryNormsDao()::insertList);
            save(r.getSignageTrackList(), new TblSignageStatusDao()::insertUpdateDelete);
            save(r.getRandomAttendanceList(), new RandomAttendanceDao()::insertUpdateDelete);
            save(r.getJointCallMapping(), l -> new JointCallMappingDao().insertUpdateDelete(l, userId));
            save(r.getBannersList(), new TblCustomBannersDao()::insertUpdateDelete);
            save(r.getCampaignConsumptionAuditList(), new TblCampaignConsumptionAuditDao()::insertUpdateList);
            save(r.getSellInDataList(), l -> new SellInDao().insertUpdateDelete(l, false));
            save(r.getSellInTransactions(), l -> new SellInParentTransactionDao().insertUpdateDelete(l, true));
            save(r.getSellInSaleDataList(), l -> {
                TblSellInSaleDao sellInSaleDao = new TblSellInSaleDao();
                sellInSaleDao.deleteSellInSaleLocal(); // the reply holds the month's whole list, which replaces the one kept
                sellInSaleDao.insertSellInSaleLocal(l, projectId);
            });
            save(r.getSellInSaleTransactionList(), l -> new TblSellInSaleTransactionDao().insertSellInSaleTransactionLocal(l, projectId, 1));
            save(r.getFreshdeskReasonList(), new TblFreshDeskReasonDao()::insertList);
            if (r.getFreshdeskStatusList() != null || r.getFreshdeskCommercialComplaintStatusList() != null)
                new TblFreshDeskStatusDao().insertList(r.getFreshdeskStatusList(), r.getFreshdeskCommercialComplaintStatusList());
            save(r.getActivityGeofencingList(), new TblActivityGeofencingDao()::insertList);
            save(r.getCropDataList(), new TblCropDataDao()::insertCropLocal);
            save(r.getLiquidationData(), new TblLiquidationDataDao()::updateData);
            save(r.getBulkLiquidationData(), new TblIOneTimeLiquidationDataDao()::updateData);
            save(r.getAsoLiquidationData(), new TblLiquidationAsoDataDao()::updateData);
            save(r.getAsoLiquidationMonthly(), new TblLiquidationMonthlyAsoDataDao()::updateData);
            save(r.getPernoOutletKpiList(), new TblPernoOutletKpiDao()::updateData);
            save(r.getInfoDetailMasterList(), new InfoDetailsDao()::updateData);
            save(r.getPernoAssetTrackingDataList(), new PernoAssetTrackingDao()::updateData);
            save(r.getPernoPosmConditionDataList(), new PernoPosmConditionDao()::updateData);
            save(r.getPernoAssetTrackingMasterList(), new PernoBrandAssetDataDao()::updateData);
            save(r.getPernoUserKPIDataList(), new TblPernoUserKPIDataListDao()::insertPernoUserKPIDataListLocal);
            save(r.getEachUnitStockList(), new TblEachUnitStockDao()::insertMasterLocal);
            if (r.getCountryStateCityObj() != null) new CountryDao().insertUpdateDelete(r.getCountryStateCityObj());

            // transactions already on the server: stored as sent, once each
            TblAttendanceDao attendanceDao = new TblAttendanceDao();
            each(r.getAttendanceList(), a -> { a.setSentFlag(1); if (!attendanceDao.isDataPresent(a)) attendanceDao.insertMasterLocal(a); });
            each(r.getFutureAttendanceList(), a -> { a.setSentFlag(1); if (!attendanceDao.isDataPresent(a)) attendanceDao.insertMasterLocal(a); });
            ScheduleSavedRandomAttendanceDao scheduleDao = new ScheduleSavedRandomAttendanceDao();
            each(r.getScheduleSaveRandomAttendanceList(), a -> { if (!scheduleDao.isDataPresent(a)) scheduleDao.insertMasterLocal(a); });
            TblSecondarySaleDao secondarySaleDao = new TblSecondarySaleDao();
            each(r.getSecondarySaleList(), s -> { s.setSentFlag(1); s.setUserId(userId); if (!secondarySaleDao.isDataPresent(s)) secondarySaleDao.insertMasterLocal(s); });
            TblLastSecondarySaleDao lastSecondarySaleDao = new TblLastSecondarySaleDao();
            each(r.getLastSecondarySaleList(), s -> { s.setSentFlag(1); s.setUserId(userId); lastSecondarySaleDao.insertMasterLocal(s); });
            TblStockDao stockDao = new TblStockDao();
            each(r.getStockList(), s -> { s.setSentFlag(1); if (!stockDao.isDataPresent(s)) stockDao.insertMasterLocal(s); });
            TblLastStockDao lastStockDao = new TblLastStockDao();
            each(r.getLastStockList(), s -> { s.setSentFlag(1); s.setUserId(userId); if (!lastStockDao.isDataPresent(s)) lastStockDao.insertMasterLocal(s); });
            TblSummarySaleDao summarySaleDao = new TblSummarySaleDao();
            each(r.getSummarySaleList(), s -> { s.setSentFlag(1); if (!summarySaleDao.isDataPresent(s)) summarySaleDao.insertMasterLocal(s); });
            TblPrimarySaleDao primarySaleDao = new TblPrimarySaleDao();
            each(r.getPrimarySaleList(), s -> { s.setSentFlag(1); if (!primarySaleDao.isDataPresent(s)) primarySaleDao.insertMasterLocal(s); });
            TblSalesReturnDao salesReturnDao = new TblSalesReturnDao();
            each(r.getSaleReturnList(), s -> { s.setSentFlag(1); if (!salesReturnDao.isDataPresent(s)) salesReturnDao.insertRecords(s); });
            TblEachUnitSaleDao eachUnitSaleDao = new TblEachUnitSaleDao();
            each(r.getEachUnitSaleList(), s -> { s.setSentFlag(1); if (!eachUnitSaleDao.isDataPresent(s)) eachUnitSaleDao.insertMasterLocal(s); });
            TblDemoDao demoDao = new TblDemoDao();
            each(r.getDemoList(), d -> { d.setSentFlag(1); if (!demoDao.isDataPresent(d)) demoDao.insertMasterLocal(d); });
            TblProductExpireDao expireDao = new TblProductExpireDao();
            each(r.getProductExpireList(), e -> { e.setSentFlag(1); e.setUserId(userId); if (!expireDao.isDataPresent(e)) expireDao.insertMasterLocal(e, manufactureMonthRequired(r.getProjectList(), e.getProjectId())); });
            TblMerchandisingVisitDao visitDao = new TblMerchandisingVisitDao();
            each(r.getMerchandisingList(), v -> { v.setSentFlag(1); visitDao.insertMVisitLocal(v); });
            JointCallDao jointCallDao = new JointCallDao();
            each(r.getJointCallDataList(), j -> { j.setSentFlag(1); if (!jointCallDao.isDataPresent(j)) jointCallDao.insertLocal(j); });
            each(r.getParentDeviationData(), new ParentDeviationDao()::insertMasterLocal);
            each(r.getStoreCheckInList(), c -> { c.setSentFlag(1); new TblCheckInOutDao().insertUpdateCheckInOut(c); });
            save(r.getDocumentStructureList(), l -> {
                ProjectDocumentStructureDao documentsDao = new ProjectDocumentStructureDao();
                documentsDao.deleteMastLocal(); // the reply holds the user's whole document tree, which replaces the one kept
                l.forEach(documentsDao::insertDocumentStructureLocal);
            });
            save(r.getStoreDocumentsList(), l -> {
                StoreDocumentsDao storeDocumentsDao = new StoreDocumentsDao();
                storeDocumentsDao.deleteMastLocal(); // as are the stores' documents
                l.forEach(storeDocumentsDao::insertStoreDocumentsLocal);
            });

            if (r.getRevisionDataList() != null && !r.getRevisionDataList().isEmpty()) {
                InboundMasterRevisionDao revisionDao = new InboundMasterRevisionDao();
                revisionDao.deleteMastLocal();
                for (InboundRevision revision : r.getRevisionDataList()) {
                    JsonObject o = GSON.toJsonTree(revision).getAsJsonObject();
                    InboundMasterRevision row = new InboundMasterRevision(o.get("masterId").getAsInt(), Collections.singletonList(0),
                            o.get("revisionId").getAsLong(), o.get("userSpecific").getAsInt() == 1, o.get("revision").getAsInt() == 1);
                    row.setProjectIds(o.has("projectIds") ? o.get("projectIds").getAsString() : "");
                    revisionDao.insertInboundMasterRevision(row);
                }
            }
            return "";
        } catch (Exception e) {
            Gac.getInstance().log("syncAllInboundDataNew: " + e);
            return e.getMessage() != null ? e.getMessage() : e.toString();
        }
    }

    /** The back end's monthly sales figures of the project (from the uploads), read by the performance and sales trend reports. */
    public void syncMonthlySalesData(Context context) {
        int projectId = CurrentUserDetails.getProjectId();
        try {
            MonthlySaleResponse r = body(api().getMonthlySalesData(new MonthlySaleRequest(uName(), CurrentUserDetails.getUserId(), projectId)));
            if (r == null) return;
            if (r.getCustomerSalesData() != null) new CustomersSalesDao().insertSalesData(r.getCustomerSalesData(), projectId);
            if (r.getSaleSummaryList() != null) new TblSalesTrendReportDao().updateData(r.getSaleSummaryList(), projectId);
        } catch (Exception e) {
            Gac.getInstance().log("syncMonthlySalesData: " + e.getMessage());
        }
    }

    /** Login against the server: 0 ok, 1 wrong user or password, -1 try again, -2 version expired. */
    public int syncInboundWithLogin(String userName, String password, boolean isSAML, Context context) {
        WebServiceGateway gateway = new WebServiceGateway();
        TblUsers user = gateway.makeLoginRequest(userName, password, isSAML);
        if (user.getUserId() == -1) return -1;
        if (user.getUserId() == 0) return 1;
        CurrentUserDetails.setUserName(userName);
        CurrentUserDetails.setUserId(user.getUserId());
        CurrentUserDetails.setProjectId(0);
        CurrentUserDetails.setUserType(user.getUserType());
        if (gateway.matchAppVersion(Gac.getInstance().appVersion()) == 1) return -2;
        TblUsersDao usersDao = new TblUsersDao();
        ProjectWiseUserDao projectWiseUserDao = new ProjectWiseUserDao();
        projectWiseUserDao.deleteUserLocal();
        usersDao.deleteUserLocal(user);
        if (usersDao.insertUserLocal(user) > 0 && user.getProjectWiseUserDetails() != null)
            projectWiseUserDao.insertMasterLocal(user.getProjectWiseUserDetails());
        TblUserRevisionDao revisionDao = new TblUserRevisionDao();
        if (!revisionDao.checkUserExists(user.getUserId())) {
            revisionDao.insertUserRevision(new TblUserRevision(user.getUserId(), TblUserRevision.RevisionType.USER_SPECIFIC, 0));
            revisionDao.insertUserRevision(new TblUserRevision(user.getUserId(), TblUserRevision.RevisionType.PROJECT_SPECIFIC, 0));
        }
        callActiveApi(userName, user.getUserId(), 0, context);
        return syncAllInboundData(context) ? 0 : -1;
    }

    /** Stores the market-activity masters and transactions of one reply, and its revision. */
    public void saveGetActivityData(MarketActivityInboundSyncResponse r, int userId, String userEmail) {
        if (r == null) return;
        long now = DateUtil.getCurrentDateWithTime();
        save(r.getActivityList(), new TblMarketActivityDao()::updateData);
        save(r.getQuestionnairList(), l -> new TblQuestionaireDao().updateData(l, now));
        save(r.getQuestionList(), l -> new QuestionDao().updateData(l, now));
        save(r.getQuestionCategoryList(), l -> new TblQuestionCategoryDao().updateData(l, now));
        save(r.getAnswerOptionList(), l -> new TblAnswerOptionDao().updateData(l, 0));
        save(r.getAnswerChoiceList(), l -> new TblAnswerChoiceDao().updateData(l, 0));
        save(r.getTabularQuestionList(), l -> new TblTabularQuestionDao().updateData(l, 0));
        save(r.getStoreActivityList(), new TblStoreActivityDao()::insertUpdateList);
        save(r.getCompleteActivityList(), new TblCompleteActivityDao()::updateData);
        save(r.getRepetitiveDataList(), new TblRepetitiveActivityDao()::updateData);
        save(r.getPlannedStoreList(), new TLPlannedStoreDao()::updateData);
        save(r.getVendorActivityStoresList(), l -> new TblVendorActivityStoresDao().updateData(l, now));
        save(r.getAssetOutletActivityList(), new TblAssetMgmtDao()::updateData);
        save(r.getLastSubmissionActivity(), new TblLastSubmittedActivityDao()::updateData);
        save(r.getBrandList(), new BrandStateDao()::updateData);
        save(r.getMonthlyProductStateModelList(), new MonthlyProductStateDao()::updateData);
        save(r.getOutletSkuMappingList(), new OutletSkuMappingDao()::updateData);
        save(r.getPlantDataList(), new PlantDataDao()::updateData);
        save(r.getAccRmxProfitabilityOtherCost(), new OtherCostDataDao()::updateData);
        save(r.getAccRmxProfitabilityRMCost(), new RmxCostAndGradeDataDao()::updateData);
        save(r.getSegmentwiseSalesList(), new TblAllStoresSegmentWiseSalesDataDao()::updateData);
        save(r.getPoDetails(), new PODetailsDao()::updateData);
        if (r.getLatestRevisionId() > 0)
            new TblUserRevisionDao().insertUpdateUserRevision(new TblUserRevision(userId, TblUserRevision.RevisionType.MARKET_ACTIVITY_SPECIFIC, r.getLatestRevisionId()));
    }

    /** Fetches the user's project active/inactive status and stores it (callers read it from TblActiveInactiveDao). */
    public void callActiveApi(String userName, int userId, int flag, Context context) {
        try {
            ActiveStatusResponse response = body(Gac.getInstance().getApiClient().getUserProjectActiveStatus(
                    new ActiveStatusRequest("android", userName, userId, Gac.getInstance().appVersion())));
            if (response != null && response.activeStatusList != null && !response.activeStatusList.isEmpty()) {
                TblActiveInactiveDao dao = new TblActiveInactiveDao();
                dao.deleteRecord();
                dao.insertRecord(response.activeStatusList);
            }
        } catch (Exception e) {
            Gac.getInstance().log("callActiveApi(" + flag + "): " + e.getMessage());
        }
    }

    public void callActiveApiFromPin(String userName, int userId, int flag, Context context) {
        callActiveApi(userName, userId, flag, context);
    }

    // ---- one module each ----

    public void syncOutboundAttendance(Context context) { uploadAttendance(new TblAttendanceDao().fetchUnsentData()); }
    public void syncOutboundAttendanceForSentFlag1(Context context) { uploadAttendance(new TblAttendanceDao().fetchUnsentDataForSentFlag1()); }

    private void uploadAttendance(List<TblAttendance> list) {
        TblAttendanceDao dao = new TblAttendanceDao();
        send("attendance", list, a -> {
            AttendanceSyncResponse r = body(api().syncAttendance(new AttendanceSyncRequest.AttendanceBuilder()
                    .setuName(CurrentUserDetails.getUserName()).setGpsLocation(a.getGpsLocation()).setGpsAccuracy(a.getGpsAccuracy())
                    .setCreatedDate(String.valueOf(a.getCreatedDate())).setAttendanceDateTime(String.valueOf(a.getAttendanceDateTime()))
                    .setDateTimeAsPerTimeZone(a.getAttendanceDateAsPerTimeZone()).setUserImage(a.getUserImage())
                    .setDeviceName(Gac.getInstance().deviceName()).setUserId(a.getUserId()).setProjectId(a.getProjectId())
                    .setAttendanceId(a.getAttendanceOptionId()).setId_pk((int) a.getId()).setSentStatus(a.getIsSignoutType())
                    .setVersion(Gac.getInstance().appVersion()).setPreviousDate(a.getPreviousDate())
                    .setAttendanceRemark(a.getIsSignoutType() == 1 ? a.getSignoutRemarks() : a.getAttendanceRemarks())
                    .setImageValidationScore(a.getValidationPercentage()).setNearestStoreId(a.getNearestStoreId())
                    .setNearestStoreGps(a.getNearestStoreGps()).setDistanceToStore(a.getDistanceToStore())
                    .setOutStoreId(a.getOutStoreId()).setOutStoreGps(a.getOutStoreGps()).setDistanceToSignOutStore(a.getDistanceToSignOutStore()).build()));
            if (r == null || !r.getStatus()) return false;
            dao.updateUploadedLocal(a.getId());
            return true;
        });
    }

    public void syncOutboundTeamAttendance(Context context) {
        TblAttendanceDao dao = new TblAttendanceDao();
        send("team attendance", dao.fetchTeamAttendanceUnsentData(), a -> {
            AttendanceSyncResponse r = body(api().uploadTeamAttendance(new TeamAttendanceSyncRequest(CurrentUserDetails.getUserName(),
                    a.getGpsLocation(), a.getGpsAccuracy(), String.valueOf(a.getCreatedDate()), String.valueOf(a.getAttendanceDateTime()),
                    a.getUserImage(), Gac.getInstance().deviceName(), a.getUserId(), a.getProjectId(), a.getAttendanceOptionId(), (int) a.getId(),
                    a.getIsSignoutType(), Gac.getInstance().appVersion(), a.getSelectedUsers(), a.getTeamAttendanceFlag(), a.getDate(), a.getRemovedUsers())));
            if (r == null || !r.getStatus()) return false;
            dao.updateUploadedLocal(a.getId());
            return true;
        });
    }

    public void syncOutboundFutureAttendance(Context context) {
        TblAttendanceDao dao = new TblAttendanceDao();
        send("future attendance", dao.fetchFutureUnsentData(), a -> {
            AttendanceSyncResponse r = body(api().syncAttendance(new FutureAttendanceSyncRequest(CurrentUserDetails.getUserName(),
                    a.getGpsLocation(), a.getGpsAccuracy(), String.valueOf(a.getCreatedDate()), String.valueOf(a.getAttendanceDateTime()),
                    a.getUserImage(), Gac.getInstance().deviceName(), a.getUserId(), a.getProjectId(), a.getAttendanceOptionId(), (int) a.getId(),
                    a.getIsSignoutType(), Gac.getInstance().appVersion(), a.getFutureFlag(), a.getNearestStoreId(), a.getNearestStoreGps(), a.getDistanceToStore())));
            if (r == null || !r.getStatus()) return false;
            dao.updateUploadedLocal(a.getId());
            return true;
        });
    }

    public void syncOutboundCheckIn(Context context) {
        TblCheckInOutDao dao = new TblCheckInOutDao();
        send("check-in", dao.fetchUnsentData(), c -> {
            AbstractBaseResponse<CheckInRequest> r = body(api().uploadCheckIn(new CheckInRequest(c.getCheckInId(), c.getStoreId(),
                    c.getStoreImageName(), c.getReasonId(), c.getPlanId(), c.getProjectId(), c.getCreatedBy(), c.getGps(), c.getCheckInDate(),
                    c.getCheckOutDate(), c.getUnplannedReasonId(), c.getSignageIds(), c.getDeviceName(), c.getAppVersion(), c.getStoreAssignId(),
                    c.getCheckOutGPS(), c.getuName(), c.getGpsAccuracy(), c.getCheckInImage())));
            if (r == null || r.getResponseData() == null) return false;
            c.setCheckInId(r.getResponseData().getCheckInId());
            dao.updateLocalCheckIn(c);
            return true;
        });
    }

    public void syncOutboundMerchVisit(Context context) {
        TblMerchandisingVisitDao dao = new TblMerchandisingVisitDao();
        send("merchandising visit", dao.fetchUnsentData(), v -> {
            Response r = body(api().syncVisitStore(new VisitStoreSyncRequest(v.getProjectId(), v.getStoreId(), v.getUserId(), v.getGPSLocation(),
                    v.getGpsAccuracy(), v.getMerchDone(), v.getReasonId(), String.valueOf(v.getMerchDate()), image(v.getStoreFrontImage(), "MA_Images"),
                    v.getStoreId(), Gac.getInstance().deviceName(), Gac.getInstance().appVersion(), v.getComments(), v.getUnPlannedReasonId(),
                    CurrentUserDetails.getUserName(), v.getSignageIds(), v.getDate(), v.getMenuId())));
            if (r == null || !r.getSuccess()) return false;
            dao.updateMVisitSentLocal(v.getId(), r.getVisitId());
            new MerchandisingVisitCampaignDao().updateStoreImageId(r.getVisitId(), v);
            new TblMerchandisingVisitPopDao().updateStoreImageId(r.getVisitId(), v);
            new MultiplePopImageDao().updateStoreImageId(r.getVisitId(), v);
            return true;
        });
    }

    public void syncOutboundMerchVisitCampaign(Context context) {
        MerchandisingVisitCampaignDao dao = new MerchandisingVisitCampaignDao();
        send("merchandising campaign", dao.fetchUnsentData(), c -> {
            Response r = body(api().syncVisitStoreCampaign(new VisitCampaignSyncRequest(c.getUserId(), c.getProjectId(), c.getPlanId(),
                    c.getCampaignId(), c.getStoreId(), c.getReasonId(), c.getCreatedDate(), c.getMarkForDelete(), CurrentUserDetails.getUserName(),
                    Gac.getInstance().deviceName(), Gac.getInstance().appVersion(), c.getGpsLocation(), c.getGpsAccuracy(), c.getDate())));
            if (r == null || !r.getSuccess()) return false;
            dao.updateVisitCampaignSentLocal(c.getId());
            return true;
        });
    }

    public void syncOutboundMerchVisitPop(Context context) {
        TblMerchandisingVisitPopDao dao = new TblMerchandisingVisitPopDao();
        send("merchandising pop", dao.fetchUnsentData(), p -> {
            Response r = body(api().syncVisitStorePop(new VisitStorePopSyncRequest(p.getProjectId(), p.getStoreId(), p.getUserId(),
                    p.getFkStoreImageId(), p.getPopId(), p.getCampaineId(), p.getQuantity(), p.getStoreId(), Gac.getInstance().appVersion(),
                    p.getGPSLocation(), p.getGpsAccuracy(), String.valueOf(p.getPopDate()), image(p.getPopImage(), "MA_Images"),
                    Gac.getInstance().deviceName(), p.getPopReason(), CurrentUserDetails.getUserName(), p.getDate(), p.getPosmConditionId(),
                    p.getTransactionFlag(), p.getpreviousCount(), p.getMenuId())));
            if (r == null || !r.getSuccess()) return false;
            dao.updateMVisitPopSentLocal(p.getId());
            return true;
        });
    }

    public void syncOutboundMerchVisitPopImages(Context context) {
        MultiplePopImageDao dao = new MultiplePopImageDao();
        send("merchandising pop images", dao.fetchUnsentData(), i -> {
            Response r = body(api().uploadPopImage(new PopImageUploadSyncRequest(CurrentUserDetails.getUserName(), i.getUserId(),
                    i.getProjectId(), i.getPopId(), i.getStoreId(), i.getImageDate(), i.getGpsLocation(), i.getGpsAccuracy(),
                    image(i.getImageFile() != null ? i.getImageFile() : i.getFileName(), "MA_Images"), i.getImageId(), i.getMarkForDelete(), i.getDate())));
            if (r == null || !r.getSuccess()) return false;
            dao.updatePopImageSentLocal(i.getId(), i.getImageId(), 1);
            return true;
        });
    }

    public void syncOutboundCampaignConsumptionAudit(Context context) {
        TblCampaignConsumptionAuditDao dao = new TblCampaignConsumptionAuditDao();
        send("campaign consumption audit", dao.fetchUnsentData(), a -> {
            CampaignAuditSyncResponse r = body(api().syncCampaignAudit(a));
            if (r == null || !r.getStatus()) return false;
            dao.updateUploadedLocal(a);
            return true;
        });
    }

    /** The quotations NewQuotationActivity kept offline, sent as the screen sends a new one; a sent one is deleted (the list fetches it from the server). */
    public void syncOutboundQuotation(Context context) {
        TblQuotationDao dao = new TblQuotationDao();
        send("quotation", dao.fetchQuotationsList(CurrentUserDetails.getUserId(), CurrentUserDetails.getProjectId(), 0), q -> {
            SubmitQuotationRequest request = new SubmitQuotationRequest();
            request.setUserId(q.getUserId());
            request.setUserEmail(q.getUserEmail());
            request.setProjectId(String.valueOf(q.getProjectId()));
            request.setAppVersion(String.valueOf(Gac.getInstance().appVersion()));
            request.setDeviceName(Gac.getInstance().deviceName());
            request.setGpsLocation(CurrentUserDetails.getGpsLocation());
            request.setGpsAccuracy(String.valueOf(CurrentUserDetails.getGpsAccuracy()));
            request.setCreatedDate(q.getCreatedDate());
            request.setCustomerName(q.getCustName());
            request.setCompanyName(q.getCompName());
            request.setRegion(q.getRegion());
            request.setPeriodOfSuppy(q.getPeriodSupply());
            request.setPaymentTerms(q.getPaymentTerms());
            request.setValidity(q.getValidity());
            List<QuotationProductRequest> products = new ArrayList<>();
            if (q.getQuotationProductOfflineList() != null) for (QuotationProductOffline p : q.getQuotationProductOfflineList())
                products.add(new QuotationProductRequest(p.getDestination(), p.getProduct(), p.getPacking(), p.getProductId(), p.getPrice(), p.getQuantity()));
            request.setQuotationProduct(products);
            SubmitQuotationResponse r = body(api().submitQuotation(request));
            if (r == null || !"true".equalsIgnoreCase(r.getSuccess())) return false;
            dao.deleteSentData(q.getUserId(), q.getProjectId(), q.getQuotationNumber());
            return true;
        });
    }

    /** The asset assignments AddAssetActivity queued, sent as that screen sends them; a row leaves the queue when the server answers success. */
    public void syncOutboundAssetAssignment(Context context) {
        TblAssetAssignPendingDao dao = new TblAssetAssignPendingDao();
        send("asset assignment", dao.fetchPendingAssets(), a -> {
            HashMap<String, Object> request = new HashMap<>();
            request.put("assetId", a.getAssetId());
            request.put("userName", a.getUserName());
            request.put("storeId", a.getStoreId());
            request.put("userId", a.getUserId());
            request.put("projectId", a.getProjectId());
            AssignAssetResponse r = body(api().assignAsset(request));
            if (r == null || !r.isSucess()) return false;
            dao.deleteSentData(a.getTempID());
            return true;
        });
    }

    /** The outlet-wise sales BrandSalesDataActivity kept pending, per store of the project, sent as that screen sends them (last month's); sent rows leave pending (2). */
    public void syncOutboundOutletSalesData(Context context) {
        TblSegmentWiseSalesDataDao dao = new TblSegmentWiseSalesDataDao();
        send("outlet sales data", dao.getSyncPendingStoreID(), storeId -> {
            List<outletSalesBrandRequestBody> brands = dao.fetchEditedBrandDataToSync(storeId);
            if (brands.isEmpty()) return false; // pending in another project
            UpdateMonthlySalesDataRequestBody request = new UpdateMonthlySalesDataRequestBody();
            request.setUserId(CurrentUserDetails.getUserId());
            request.setUserName(CurrentUserDetails.getUserName());
            request.setProjectId(CurrentUserDetails.getProjectId());
            request.setStoreId(storeId);
            request.setSalesYear(Integer.parseInt(com.syvivik.cynovex.Util.getYear()));
            request.setSalesMonth(Integer.parseInt(com.syvivik.cynovex.Util.getPrevMonInNumber()));
            request.setSalesDataList(brands);
            UploadMonthlySalesResponse r = body(api().updateMonthlySalesData(request));
            if (r == null) return false;
            dao.updateIsPendingStatus(storeId, CurrentUserDetails.getProjectId(), 2);
            return true;
        });
    }

    /** The liquidation, one-time, ASO and ASO monthly liquidation brands kept pending, sent as their screens send them (the month's header and the pending brands); accepted, they leave pending. */
    public void syncOutboundLiquidation(Context context) {
        TblLiquidationBrandDataDao brands = new TblLiquidationBrandDataDao();
        TblOneTimeLiquidationBrandDataDao oneTimeBrands = new TblOneTimeLiquidationBrandDataDao();
        try {
            if (!brands.fetchListToUpload().isEmpty()) {
                LiquidationDataRequestBody request = new TblLiquidationDataDao().fetchLiquidationData();
                request.setLiquidationBrandList(brands.fetchListToUpload());
                if (body(api().uploadLiquidationData(request)) != null) brands.updateAllIsPendingStatus();
            }
            if (!oneTimeBrands.fetchListToUpload().isEmpty()) {
                LiquidationDataRequestBody request = new TblIOneTimeLiquidationDataDao().fetchLiquidationData();
                request.setLiquidationBrandList(oneTimeBrands.fetchListToUpload());
                if (body(api().uploadLiquidationData(request)) != null) oneTimeBrands.updateAllIsPendingStatus();
            }
            TblLiquidationAsoBrandDataDao asoBrands = new TblLiquidationAsoBrandDataDao();
            if (pending(asoBrands.listOfUnSyncedData()) && body(api().uploadLiquidationAsoData(new TblLiquidationAsoDataDao().fetchLiquidationData())) != null)
                asoBrands.updateAllIsPendingStatus();
            TblLiquidationMonthlyAsoBrandDataDao monthlyBrands = new TblLiquidationMonthlyAsoBrandDataDao();
            if (pending(monthlyBrands.listOfUnSyncedData()) && body(api().uploadLiquidationMonthlyAsoData(new TblLiquidationMonthlyAsoDataDao().fetchLiquidationData())) != null)
                monthlyBrands.updateAllIsPendingStatus();
        } catch (Exception e) {
            Gac.getInstance().log("syncOutboundLiquidation: " + e.getMessage());
        }
    }

    private static boolean pending(List<?> unsynced) {
        return unsynced != null && !unsynced.isEmpty();
    }

    public void syncOutboundJointCall(Context context) {
        JointCallDao dao = new JointCallDao();
        List<JointCall> list = dao.getUnsentData();
        if (list == null || list.isEmpty()) return;
        try {
            JointCallResponse r = body(api().uploadJointCallData(new JointCallRequest(CurrentUserDetails.getUserName(), list)));
            if (r == null || r.getResponseList() == null) return;
            for (int i = 0; i < list.size() && i < r.getResponseList().size(); i++)
                if (r.getResponseList().get(i) != null && r.getResponseList().get(i).getResponseData() != null) dao.updateSentFlag(list.get(i).getJointCallId());
        } catch (Exception e) {
            Gac.getInstance().log("syncOutboundJointCall: " + e.getMessage());
        }
    }

    public void syncOutboundLocationTracking(Context context, String userName) {
        LocationDao dao = new LocationDao();
        List<Location.LocationData> list = dao.fetchUnsentGpsData(userName);
        if (list == null || list.isEmpty()) return;
        try {
            AbstractBaseResponse<Location> r = body(api().uploadGpsTracking(new Location(list)));
            if (r != null && r.getStatusCode() == 200) dao.setSentFlag(list);
        } catch (Exception e) {
            Gac.getInstance().log("syncOutboundLocationTracking: " + e.getMessage());
        }
    }

    /** Activities skipped at an outlet (the airport visit's upload); the server's acceptance marks them sent. */
    public void syncOutboundSkippedActivities(Context context) {
        SkipActivityDao dao = new SkipActivityDao();
        batch("skipped activities", dao.fetchUnsentSkippedActivities(), list -> {
            SkipActivityRequest request = new SkipActivityRequest();
            request.setUserId(CurrentUserDetails.getUserId());
            request.setProjectId(CurrentUserDetails.getProjectId());
            request.setSkipActivityList(list);
            AbstractBaseResponse<SkipActivityResponse> r = body(api().sendUnsentSkippedActivities(request));
            if (r == null || r.getStatusCode() != 200) return;
            // insert replaces the record of the same outlet, activity and day: this marks it sent
            for (SkipActivityModel model : list) {
                model.setSentFlag(1);
                dao.insert(model);
            }
        });
    }

    public void syncUserImageValidation(Context context) {
        UserImageValidationDao dao = new UserImageValidationDao();
        send("user image validation", dao.getUnsentUserValidationImages(), v -> {
            AbstractBaseResponse<UserImageValidation> r = body(api().uploadUserImageValidation(v));
            if (r == null || r.getResponseData() == null) return false;
            dao.updateSentFlag(v.getId(), r.getResponseData().getServerId());
            return true;
        });
    }

    public void syncUserImage(Context context) {
        TblUsersDao dao = new TblUsersDao();
        TblUsers user = dao.getUnsyncProfile();
        // with no unsent profile the DAO gives a blank user (id 0)
        if (user == null || user.getUserId() == 0) return;
        try {
            RequestResponse r = body(api().uploadProfileImage(new AppResourceRequest(user.getUserName(), user.getUserId(),
                    image(user.getUserImage(), "User_Image"))));
            if (r != null && r.getSuccess()) dao.updateSentFlag();
        } catch (Exception e) {
            Gac.getInstance().log("syncUserImage: " + e.getMessage());
        }
    }

    public void syncOutboundMarketActivity() {
        List<StoreActivity> list = new TblStoreActivityDao().fetchUnsyncedStoreActivityList();
        if (list != null) for (StoreActivity activity : list) uploadMarketActivity(activity);
    }

    public static void syncOutboundMarketActivity(long localStoreActivityId, long storeActivityId) {
        StoreActivity activity = new TblStoreActivityDao().fetchStoreActivity(localStoreActivityId, storeActivityId);
        if (activity != null) uploadMarketActivity(activity);
    }

    private static boolean uploadMarketActivity(StoreActivity activity) {
        try {
            MarketActivityOutboundResponse r = body(api().marketActivityOutbound(MarketActivityOutboundRequest.buildRequest(activity)));
            if (r == null || !r.isSuccess()) return false;
            TblStoreActivityDao.updateSyncAndStoreActivityIdValues(activity, r.getStoreActivityId());
            TblCompleteActivityDao.updateSyncAndStoreActiivtyValues(activity, r.getStoreActivityId());
            TblRepetitiveActivityDao.updateSyncAndStoreActiivtyValues(activity, r.getStoreActivityId());
            return true;
        } catch (Exception e) {
            Gac.getInstance().log("syncOutboundMarketActivity " + activity.getLocalRowId() + ": " + e.getMessage());
            return false;
        }
    }

    // ---- helpers of the modules below ----

    private static String uName() {
        String name = CurrentUserDetails.getUserName();
        return name == null ? "" : name;
    }

    private static String nz(String value) { return value == null ? "" : value; }

    private interface Batch<T> { void send(List<T> rows) throws Exception; }

    /** Sends all rows in one request; on failure every row stays unsent. */
    private static <T> void batch(String module, List<T> rows, Batch<T> upload) {
        if (rows == null || rows.isEmpty()) return;
        try {
            upload.send(rows);
        } catch (Exception e) {
            Gac.getInstance().log("sync " + module + ": " + e.getMessage());
        }
    }

    /** The unsent custom-field values that a row (each_unit_id = its _id) carries on one screen. */
    private static List<TblDynamicFieldDataStorage> fieldRows(long id, DynamicFieldTypeForScreen type, int projectId) {
        return new TblDynamicFieldDataStorageDao().getDynamicFieldListById(id, type.getFieldTypeValue(), projectId);
    }

    private static List<CustomField> fields(List<TblDynamicFieldDataStorage> rows) {
        List<CustomField> list = new ArrayList<>();
        each(rows, f -> list.add(new CustomField(f.getFieldId(), f.getFieldValue(), f.getFieldLabel())));
        return list;
    }

    private static void fieldsSent(List<TblDynamicFieldDataStorage> rows) {
        TblDynamicFieldDataStorageDao dao = new TblDynamicFieldDataStorageDao();
        each(rows, f -> dao.updateUploadedLocal(f.getId()));
    }

    /** The server key the reply gives for an each-unit row (matched by store, SKU and serial number), else its own. */
    private static long serverKey(List<EachUnitSaleResponseData> saved, int storeId, int skuId, String serial, long own) {
        for (EachUnitSaleResponseData d : saved)
            if (d.getStoreId() == storeId && d.getSkuId() == skuId && String.valueOf(d.getSerailNumber()).equals(serial)) return d.getPrimaryKey();
        return own;
    }

    // ---- the remaining modules ----

    public void syncScheduleAndRandomAttendance(Context context) {
        ScheduleSavedRandomAttendanceDao dao = new ScheduleSavedRandomAttendanceDao();
        batch("scheduled/random attendance", dao.fetchAllUnsentData(context), list -> {
            ScheduleRandomAttendanceListRequest request = new ScheduleRandomAttendanceListRequest();
            request.setUName(uName());
            request.setScheduleRandomAttendanceList(list);
            if (body(api().saveScheduleAndRandomAttendance(request)) != null)
                for (ScheduledRandomAttendanceModel a : list) dao.updateUploadedLocal(a.getId(), 0);
        });
    }

    public void syncOutboundStoreImage(Context context) {
        TblStoreImageDao dao = new TblStoreImageDao();
        send("store image", dao.fetchUnsentData(), s -> {
            StoreImageSyncResponse r = body(api().syncStoreImage(new StoreImageSyncRequest(s, uName(), Gac.getInstance().appVersion(), Gac.getInstance().deviceName())));
            if (r == null || !r.getSuccess()) return false;
            dao.updateUploadedLocal(s.getId());
            return true;
        });
    }

    public void syncOutboundEachUnitStock(Context context) {
        TblEachUnitStockDao dao = new TblEachUnitStockDao();
        batch("each-unit stock", dao.fetchAllUnsentData(context), list -> {
            List<EachUnitSaleResponseData> r = body(api().syncStockV2(new UploadEachUnitStockRequest(uName(), list)));
            if (r == null) return;
            for (UploadEachUnitStock s : list) {
                dao.updateUploadedLocal(s.getId_pk(), serverKey(r, s.getStoreId(), s.getSkuId(), s.getSerialNumber(), 0));
                fieldsSent(fieldRows(s.getId_pk(), s.getSkuId() == -5 ? EACH_UNIT_STOCK_HEADER : EACH_UNIT_STOCK_ITEM, s.getProjectId()));
            }
        });
    }

    public void syncUploadEachUnitSaleRequest(Context context) {
        TblEachUnitSaleDao dao = new TblEachUnitSaleDao();
        batch("each-unit sale", dao.fetchAllUnsentData(context), list -> {
            UploadEachUnitSaleRequest request = new UploadEachUnitSaleRequest();
            request.setuName(uName());
            request.setUploadEachUnitList(list);
            List<EachUnitSaleResponseData> r = body(api().uploadEachUnitSaleRequest(request));
            if (r == null) return;
            for (UploadEachUnitSales s : list) {
                dao.updateUploadedLocal(s.getId_pk(), serverKey(r, s.getStoreId(), s.getSkuId(), s.getSerialNumber(), s.getPkServer()));
                fieldsSent(fieldRows(s.getId_pk(), s.getSkuId() == -5 ? EACH_UNIT_SALE_HEADER : EACH_UNIT_SALE_ITEM, s.getProjectId()));
            }
        });
    }

    public void syncOutboundSecondarySale(Context context) { uploadSecondarySale(0); }
    public void syncOutboundSecondarySaleMarkByPhone(Context context) { uploadSecondarySale(1); }

    /** Orders taken at the store (markByPhone 0) or over the phone (1); a row with sku id -5 is an order's header. */
    private void uploadSecondarySale(int markByPhone) {
        TblSecondarySaleDao dao = new TblSecondarySaleDao();
        int version = Gac.getInstance().appVersion();
        String device = Gac.getInstance().deviceName();
        send("secondary sale", dao.fetchUnsentData(markByPhone), s -> {
            boolean header = s.getSkuId() == -5;
            List<TblDynamicFieldDataStorage> rows = fieldRows(s.getId(), header ? SECONDARY_SALE_HEADER : SECONDARY_SALE, s.getProjectId());
            SecondarySaleAndHeaderSyncResponse r = body(header
                    ? api().syncSecondarySaleHeader(new SecondarySaleHeaderSyncRequest(s, fields(rows), uName(), version, device))
                    : api().syncSecondarySale(new SecondarySaleSyncRequest(s, fields(rows), uName(), version, device)));
            if (r == null || !r.getSuccess()) return false;
            if (r.getSecondarySalePrimaryKey() > 0)
                dao.insertServerPrimaryKey(s.getId(), r.getSecondarySalePrimaryKey(), r.getOrderCode() > 0 ? r.getOrderCode() : s.getOrderCode());
            dao.updateUploadedLocal(s.getId());
            fieldsSent(rows);
            return true;
        });
    }

    /** A row with sku id -5 is the header of a store's summary sale. */
    public void syncOutboundSummarySale(Context context) {
        TblSummarySaleDao dao = new TblSummarySaleDao();
        int version = Gac.getInstance().appVersion();
        String device = Gac.getInstance().deviceName();
        send("summary sale", dao.fetchUnsentData(), s -> {
            boolean header = s.getSkuId() == -5;
            List<TblDynamicFieldDataStorage> rows = fieldRows(s.getId(), header ? SUMMARY_SALE_HEADER : SUMMARY_SALE, s.getProjectId());
            SummarySaleSyncResponse r = body(header
                    ? api().syncSummarySaleHeader(new SummarySaleHeaderSyncRequest(s, fields(rows), uName(), version, device))
                    : api().syncSummarySale(new SummarySaleSyncRequest(s, fields(rows), uName(), version, device)));
            if (r == null || !r.getSuccess()) return false;
            dao.updateUploadedLocal(s.getId());
            fieldsSent(rows);
            return true;
        });
    }

    public void syncOutboundStockNew(Context context) {
        TblStockDao dao = new TblStockDao();
        batch("stock", dao.fetchUnsentData(), list -> {
            List<StockUploadRequestNew.Stock> stocks = new ArrayList<>();
            for (TblStock s : list)
                stocks.add(new StockUploadRequestNew.Stock(s, fields(fieldRows(s.getId(), s.getSkuId() == -5 ? STOCK_HEADER : STOCK_ITEM, s.getProjectId())),
                        Gac.getInstance().appVersion(), Gac.getInstance().deviceName()));
            StockUploadResponseNew r = body(api().syncStockNew(new StockUploadRequestNew(uName(), stocks)));
            if (r == null || r.getStatusCode() != 200) return;
            TblDynamicFieldDataStorageDao fieldDao = new TblDynamicFieldDataStorageDao();
            for (TblStock s : list) {
                dao.updateUploadedLocal(s.getId());
                fieldDao.updateUploadedStockLocal(s.getId());
            }
        });
    }

    private static PrimarySaleModel primarySaleModel(TblPrimarySale p) {
        PrimarySaleModel m = new PrimarySaleModel();
        m.version = Gac.getInstance().appVersion();
        m.deviceName = Gac.getInstance().deviceName();
        m.userName = uName();
        m.userId = p.getUserId();
        m.orderCode = p.getOrderCode();
        m.saleReturnMasterId = p.getSaleReturnMasterId();
        m.saleReturnSkuId = p.getSaleReturnSkuMasterId();
        m.projectId = p.getProjectId();
        m.storeId = p.getStoreId();
        m.distributorId = p.getDistributorId();
        m.skuId = p.getSkuId();
        m.createdDateTime = p.getCreatedDate();
        m.gpsLocation = p.getGpsLocation();
        m.gpsAccuracy = p.getGpsAccuracy();
        m.skus = p.getSkus();
        return m;
    }

    public void syncOutboundPrimarySale(Context context) {
        TblPrimarySaleDao dao = new TblPrimarySaleDao();
        send("primary sale", dao.fetchUnsentData(), p -> {
            PrimarySaleRequest request = new PrimarySaleRequest();
            request.setReturnedSales(Collections.singletonList(primarySaleModel(p)));
            PrimarySaleResponseModel r = body(api().primarySaleApi(request));
            if (r == null || r.statusCode != 200) return false;
            each(r.savedData, saved -> dao.updateRecord(saved, 0));
            return true;
        });
    }

    public void syncOutboundDeletePrimarySale(Context context) {
        TblPrimarySaleDao dao = new TblPrimarySaleDao();
        // the fetch lists a group's object once per row
        send("primary sale deletion", new ArrayList<>(new LinkedHashSet<>(dao.fetchUnsentDataToDelete())), p -> {
            PrimarySaleModel m = primarySaleModel(p);
            PrimarySaleRequest request = new PrimarySaleRequest();
            request.setDeleteRequests(Collections.singletonList(m));
            PrimarySaleResponseModel r = body(api().deletePrimarySaleApi(request));
            if (r == null || r.statusCode != 200) return false;
            dao.updateMarkDeleteRecord(m);
            return true;
        });
    }

    private static SalesReturnModel salesReturnModel(TblSalesReturn s) {
        SalesReturnModel m = new SalesReturnModel();
        m.version = Gac.getInstance().appVersion();
        m.deviceName = Gac.getInstance().deviceName();
        m.userName = uName();
        m.userId = s.getUserId();
        m.projectId = s.getProjectId();
        m.planId = s.getPlanId();
        m.storeId = s.getStoreId();
        m.distributorId = s.getDistributorId();
        m.skuId = s.getSkuId();
        m.saleReturnMasterId = s.getSaleReturnMasterId();
        m.saleReturnSkuId = s.getSaleReturnSkuMasterId();
        m.createdDateTime = s.getCreatedDate();
        m.gpsLocation = s.getGpsLocation();
        m.gpsAccuracy = s.getGpsAccuracy();
        m.skus = s.getSkus();
        m.headerFields = s.getHeaderFields();
        return m;
    }

    /** Sales returns, then their deletions (a quantity set back to 0). */
    public void syncOutboundSalesReturn(Context context) {
        TblSalesReturnDao dao = new TblSalesReturnDao();
        send("sales return", dao.fetchUnsentData(), s -> {
            SalesReturnRequest request = new SalesReturnRequest();
            request.setReturnedSales(Collections.singletonList(salesReturnModel(s)));
            SalesReturnResponseModel r = body(api().salesReturnApi(request));
            if (r == null || r.statusCode != 200) return false;
            each(r.savedData, saved -> dao.updateRecord(saved, 0));
            return true;
        });
        send("sales return deletion", new ArrayList<>(new LinkedHashSet<>(dao.fetchUnsentDataToDelete())), s -> {
            SalesReturnModel m = salesReturnModel(s);
            SalesReturnRequest request = new SalesReturnRequest();
            request.setDeleteRequests(Collections.singletonList(m));
            SalesReturnResponseModel r = body(api().deleteSalesReturnApi(request));
            if (r == null || r.statusCode != 200) return false;
            dao.updateMarkDeleteRecord(m);
            return true;
        });
    }

    public void syncOutboundProductExpiry(Context context) {
        TblProductExpireDao dao = new TblProductExpireDao();
        send("product expiry", dao.fetchUnsentData(), e -> {
            ProductExpiryUpladRequestNew request = new ProductExpiryUpladRequestNew();
            request.setuName(uName());
            request.setUploadProductExpireList(Collections.singletonList(new ProductExpiryUploadRequest((int) e.getUserId(), e.getProjectId(),
                    e.getSkuId(), e.getStoreId(), e.getQuantity(), e.getPlanId(), e.getMarkForDelete(), Gac.getInstance().appVersion(),
                    String.valueOf(e.getProductExpireDate()), nz(e.getGpsLocation()), e.getGpsAccuracy(), String.valueOf(e.getCreatedDate()),
                    nz(Gac.getInstance().deviceName()), e.getNoProductToReport(), String.valueOf(e.getTransDateTime()), e.getPrimaryId(),
                    nz(e.getExpiryMonth()), nz(e.getManufacturinngMonth()))));
            ProductExpiryResponseNew r = body(api().syncProductExpireNew(request));
            if (r == null || r.getStatusCode() != 200) return false;
            List<TblProductExpire> saved = r.getSavedData();
            dao.updateUploadedLocal(e.getId(), saved != null && !saved.isEmpty() ? saved.get(0).getPrimaryId() : e.getPrimaryId());
            return true;
        });
    }

    /** A row with sku id -5 carries the store's demo header fields. */
    public void syncOutboundDemo(Context context) {
        TblDemoDao dao = new TblDemoDao();
        int version = Gac.getInstance().appVersion();
        String device = Gac.getInstance().deviceName();
        send("demo", dao.fetchUnsentData(), d -> {
            boolean header = d.getSkuId() == -5;
            List<TblDynamicFieldDataStorage> rows = fieldRows(d.getId(), header ? DEMO_HEADER : DEMO_ITEM, d.getProjectId());
            DemoSyncResponse r = body(header
                    ? api().syncDemoHeader(new DemoHeaderSyncRequest(d.getUserId(), d.getProjectId(), d.getStoreId(), version, d.getGpsLocation(),
                            d.getGpsAccuracy(), String.valueOf(d.getCreatedDate()), device, uName(), fields(rows)))
                    : api().syncDemo(new DemoSyncRequest(d.getUserId(), d.getProjectId(), d.getSkuId(), d.getStoreId(), d.getPlanId(), version,
                            fields(rows), (int) d.getPkValOnServer(), d.getGpsLocation(), d.getGpsAccuracy(), String.valueOf(d.getCreatedDate()),
                            String.valueOf(d.getTransDateTime()), device, uName(), d.getPrice(), d.getPriceType())));
            if (r == null || !r.getSuccess()) return false;
            dao.updateUploadedLocal(d.getId(), 1, r.getPk());
            fieldsSent(rows);
            return true;
        });
    }

    public void syncOutboundParentDeviation(Context context) {
        ParentDeviationDao dao = new ParentDeviationDao();
        batch("parent deviation", dao.fetchUnsentData(), list -> {
            AbstractBaseResponse<List<ParentDeviation>> r = body(api().syncParentDeviations(new ParentDeviationRequest(uName(), list)));
            if (r != null && r.getStatusCode() == 200) each(list, dao::updateSentStatus);
        });
    }

    public void syncOutboundOutletDeletion(Context context) {
        DeleteOutletDao dao = new DeleteOutletDao();
        batch("outlet deletion", dao.fetchUnsentData(), list -> {
            AbstractBaseResponse<List<DeleteOutlet>> r = body(api().deleteStore(new StoreDeletionRequest(uName(), list)));
            if (r != null && r.getStatusCode() == 200) each(list, d -> dao.updateUploadedLocal(d.getId()));
        });
    }

    public void syncOutboundOutletKpi(Context context) {
        TblPernoOutletKpiDao dao = new TblPernoOutletKpiDao();
        TblPernoOutletCampaignActionDao campaignDao = new TblPernoOutletCampaignActionDao();
        TblPernoOutletSkuActionDao skuDao = new TblPernoOutletSkuActionDao();
        send("outlet kpi", dao.fetchUnsentdata(), k -> {
            List<UploadPernoOutletPopCampaignActionList> campaigns = new ArrayList<>();
            each(campaignDao.fetchPopCampaignActionUnsentData(k.getId()), a -> campaigns.add(new UploadPernoOutletPopCampaignActionList(
                    a.getPopCampaignActionStatus(), a.getPopCampaignMsgId(), a.getTransactionDateTime())));
            List<UploadPernoOutletPopSkuActionList> skus = new ArrayList<>();
            each(skuDao.fetchPopSkuActionUnsentData(k.getId()), a -> skus.add(new UploadPernoOutletPopSkuActionList(
                    a.getPopSkuMsgId(), a.getPopSkuActionStatus(), a.getTransactionDateTime())));
            AbstractBaseResponse<Object> r = body(api().upLoadPernoOutletKpi(new PernoOutletKpiRequest(uName(), CurrentUserDetails.getUserId(),
                    k.getActionStatus(), k.getId(), k.getTransactionDateTime(), k.getProjectId(), campaigns, skus)));
            if (r == null || r.getStatusCode() != 200) return false;
            dao.updateUploadedOutletKpiLocal(k.getId(), k.getProjectId());
            campaignDao.updateUploadedCampaignKpiLocal(k.getId(), k.getProjectId());
            skuDao.updateUploadedSkuKpiLocal(k.getId(), k.getProjectId());
            return true;
        });
    }

    /** Sell-in sale transactions, then the sell-in agreements (transactions per outlet and month). */
    public void syncOutboundSellIn(Context context) {
        TblSellInSaleTransactionDao saleDao = new TblSellInSaleTransactionDao();
        batch("sell-in sale", saleDao.fetchUnsentData(), list -> {
            AbstractBaseResponse<Object> r = body(api().uploadSellInSale(new SellInSaleUpload(CurrentUserDetails.getUserId(),
                    CurrentUserDetails.getProjectId(), uName(), list)));
            if (r != null && r.getStatusCode() == 200) saleDao.updateSentFlag();
        });
        SellInParentTransactionDao dao = new SellInParentTransactionDao();
        batch("sell-in", dao.fetchUnsentData(), list -> {
            for (SellInParentTransactionModel t : list) {
                t.setUserId(CurrentUserDetails.getUserId());
                t.setUserName(uName());
                t.setDeviceName(Gac.getInstance().deviceName());
                t.setAppVersion(Gac.getInstance().appVersion());
            }
            AbstractBaseResponse<List<SellInParentTransactionModel>> r = body(api().uploadSellIn(list));
            if (r != null && r.getStatusCode() == 200) for (SellInParentTransactionModel t : list) dao.updateSentFlag(t.getTransactionId());
        });
    }

    public void syncOrderFulfilment(Context context) { uploadOrders(context, 1); }
    public void syncOrderCancellation(Context context) { uploadOrders(context, 2); }
    public void syncOrderQuantityUpdation(Context context) { uploadOrders(context, 3); }

    /** Orders changed offline, one request per project and store: 1 fulfilled quantities, 2 cancellations, 3 ordered quantities. */
    private void uploadOrders(Context context, int flag) {
        NewTblOrderFulfillmentDao dao = new NewTblOrderFulfillmentDao(context);
        NewTblOrderFulfillmentSkuDao skuDao = new NewTblOrderFulfillmentSkuDao(context);
        List<NewTblOrderFulfillment> unsent = flag == 1 ? dao.fetchUnsentData() : flag == 2 ? dao.fetchUnsentCancelledData() : dao.fetchUnsentUpdatedOrderedQtyData();
        Map<String, NewTblOrderFulfillment> stores = new LinkedHashMap<>();
        each(unsent, o -> stores.putIfAbsent(o.getProjectId() + "/" + o.getStoreId(), o));
        send("orders (" + flag + ")", new ArrayList<>(stores.values()), o -> {
            SaveOrderFulfilmentRequest request = new SaveOrderFulfilmentRequest();
            request.orders = dao.getOrderListSyncData(o.getStoreId(), flag, o.getProjectId());
            request.projectId = o.getProjectId();
            request.userId = CurrentUserDetails.getUserId();
            request.userName = uName();
            if (request.orders.isEmpty()) return false;
            OrderFulfilmentResponse r = body(flag == 1 ? api().saveOrderFulfilledQuantity(request)
                    : flag == 2 ? api().orderCancellation(request) : api().orderQuantityUpdate(request));
            if (r == null || r.getStatusCode() != 200 || !"SUCCESS".equalsIgnoreCase(r.getStatus())) return false;
            for (NewOrderListRequest order : request.orders) {
                dao.updateUploadedLocal(order.getOrderCode());
                if (flag == 1) each(order.getSkus(), sku -> skuDao.updateUploadedLocalFulfillment(order.getOrderCode(), sku.getSkuId()));
                else skuDao.updateUploadedLocal(order.getOrderCode());
            }
            return true;
        });
    }

    /** Collections against invoices, one request per project, store and distributor. */
    public void syncInvoiceCollection(Context context) {
        TblInvoiceCollectionDao dao = new TblInvoiceCollectionDao();
        Map<String, InvoiceRequestModel> groups = new LinkedHashMap<>();
        each(dao.fetchUnsentData(), i -> groups.computeIfAbsent(i.getProjectId() + "/" + i.getStoreId() + "/" + i.getDistributorId(), key -> {
            InvoiceRequestModel m = new InvoiceRequestModel();
            m.projectId = i.getProjectId();
            m.storeId = i.getStoreId();
            m.distributorId = i.getDistributorId();
            m.userId = CurrentUserDetails.getUserId();
            m.userName = uName();
            m.version = Gac.getInstance().appVersion();
            m.invoices = new ArrayList<>();
            return m;
        }).invoices.add(i));
        send("invoice collection", new ArrayList<>(groups.values()), m -> {
            OrderFulfilmentResponse r = body(api().saveInvoice(m));
            if (r == null || r.getStatusCode() != 200 || !"SUCCESS".equalsIgnoreCase(r.getStatus())) return false;
            each(m.invoices, i -> dao.updateUploadedLocal(i.getInvoiceId()));
            return true;
        });
    }

    /** Calls to stores made from the app, with their durations. */
    public void syncStoreCallDetails(Context context) {
        StoreCallDetailsDao dao = new StoreCallDetailsDao();
        send("store call details", dao.fetchUnsentData(), c -> {
            StoreCallDetailsResponse r = body(api().uploadStoreCallDetails(c));
            if (r == null || r.getStatusCode() != 200) return false;
            dao.updateLocal(c);
            return true;
        });
    }
}
