/*
 * Declares the app's HTTP endpoints as a Retrofit service interface. Each method maps one GET or
 * POST request: its annotations give the path, the query parameters, the headers and the body, and
 * it returns an unexecuted Call. A Retrofit instance generates the implementation at runtime. It
 * resolves each path against its base URL, turns @Body objects into request bodies and turns
 * replies into the declared return type, all through the converters registered on it. The methods
 * share no state, and nothing is sent until execute() or enqueue() is called. A Call runs only
 * once, so clone() is needed to send the same request again.
 */
package com.syvivik.webservice;

import com.syvivik.database.ParentDeviation;
import com.syvivik.database.StoreCallDetails;
import com.syvivik.database.TblPrices;
import com.syvivik.database.model.DeleteOutlet;
import com.syvivik.database.model.HierarchyStoreRequestModel;
import com.syvivik.database.model.HierarchyStoreResponseModel;
import com.syvivik.database.model.Location;
import com.syvivik.database.model.ProductExpiryResponseNew;
import com.syvivik.database.model.SellInParentTransactionModel;
import com.syvivik.database.model.TblCampaignConsumptionAudit;
import com.syvivik.database.model.UserImageValidation;
import com.syvivik.model.ActivityDetailsModel.ActivityDetailsRequest;
import com.syvivik.model.ActivityDetailsModel.ActivityDetailsResponse;
import com.syvivik.model.ApproveRejectModel.ApproveRejectRequestModel;
import com.syvivik.model.ApproveRejectModel.ApproveRejectResponseModel;
import com.syvivik.model.CancelLeaveRequest;
import com.syvivik.model.CreateLeavesModel;
import com.syvivik.model.DailyVisitSummaryModel;
import com.syvivik.model.DashboardTrackingModel;
import com.syvivik.model.FilterStoreAttributeData.FilterStoreAttributeDataRequest;
import com.syvivik.model.FilterStoreAttributeData.FilterStoreAttributeResponseModel;
import com.syvivik.model.GpsDetail;
import com.syvivik.model.LBLevelResponse;
import com.syvivik.model.LBParametersResponse;
import com.syvivik.model.LBRankRequest;
import com.syvivik.model.LBRankResponse;
import com.syvivik.model.LeavesHistoryModel;
import com.syvivik.model.MarketQRQuestionValidate;
import com.syvivik.model.MarketQRResponse;
import com.syvivik.model.PendingLeavesModel;
import com.syvivik.model.UploadOrderCodeRequest;
import com.syvivik.model.parentOutletTLModel.ParentOutletTLRequest;
import com.syvivik.model.parentOutletTLModel.ParentOutletTLResponse;
import com.syvivik.model.salesOfficeCountyDetails.SalesOfficeCountyRequest;
import com.syvivik.model.salesOfficeCountyDetails.SalesOfficeCountyResponse;
import com.syvivik.model.sellinsale.SellInSaleUpload;
import com.syvivik.webservice.SAP.dispatchStatus.DispatchRequestModel;
import com.syvivik.webservice.SAP.dispatchStatus.DispatchResponse;
import com.syvivik.webservice.SAP.invoiceDetails.InvoicePdfRequest;
import com.syvivik.webservice.SAP.invoiceDetails.InvoicePdfResponse;
import com.syvivik.webservice.SAP.invoiceDetails.InvoiceRequest;
import com.syvivik.webservice.SAP.invoiceDetails.InvoiceResponse;
import com.syvivik.webservice.SAP.outstandingDetails.OrderInfoRequest;
import com.syvivik.webservice.SAP.outstandingDetails.OrderInfoResponse;
import com.syvivik.webservice.SAP.pendingOrders.MaterialRequest;
import com.syvivik.webservice.SAP.pendingOrders.MaterialResponse;
import com.syvivik.webservice.SAP.pendingOrders.PendingOrderItem;
import com.syvivik.webservice.SAP.pendingOrders.PendingOrdersRequest;
import com.syvivik.webservice.apimodel.AbstractBaseResponse;
import com.syvivik.webservice.apimodel.ActiveStatusRequest;
import com.syvivik.webservice.apimodel.ActiveStatusResponse;
import com.syvivik.webservice.apimodel.AppResourceRequest;
import com.syvivik.webservice.apimodel.AppResourceResponse;
import com.syvivik.webservice.apimodel.AttendanceSyncRequest;
import com.syvivik.webservice.apimodel.AttendanceSyncResponse;
import com.syvivik.webservice.apimodel.B2BAuthResponse;
import com.syvivik.webservice.apimodel.BadgesResponse;
import com.syvivik.webservice.apimodel.BaseRequest;
import com.syvivik.webservice.apimodel.BeatPlan;
import com.syvivik.webservice.apimodel.BeatPlanBaseReq;
import com.syvivik.webservice.apimodel.BeatPlanConfig;
import com.syvivik.webservice.apimodel.BeatPlanRequest;
import com.syvivik.webservice.apimodel.CampaignAuditSyncResponse;
import com.syvivik.webservice.apimodel.ChangesInAddStoreRequest;
import com.syvivik.webservice.apimodel.ChangesInAddStoreResponse;
import com.syvivik.webservice.apimodel.CheckInRequest;
import com.syvivik.webservice.apimodel.CommonResponse;
import com.syvivik.webservice.apimodel.DemoHeaderSyncRequest;
import com.syvivik.webservice.apimodel.DemoSyncRequest;
import com.syvivik.webservice.apimodel.DemoSyncResponse;
import com.syvivik.webservice.apimodel.FetchLayoutRequest;
import com.syvivik.webservice.apimodel.FetchLayoutResponse;
import com.syvivik.webservice.apimodel.ForgotPasswordRequest;
import com.syvivik.webservice.apimodel.ForgotPasswordResponse;
import com.syvivik.webservice.apimodel.FutureAttendanceSyncRequest;
import com.syvivik.webservice.apimodel.GamificationBadgesRequest;
import com.syvivik.webservice.apimodel.GeoAttributeRequest;
import com.syvivik.webservice.apimodel.GeoAttributeResponse;
import com.syvivik.webservice.apimodel.GeoAttributeStoreRequest;
import com.syvivik.webservice.apimodel.GeoAttributeStoreResponse;
import com.syvivik.webservice.apimodel.InboundSyncRequest;
import com.syvivik.webservice.apimodel.InboundSyncResponse;
import com.syvivik.webservice.apimodel.InvoiceRequestModel;
import com.syvivik.webservice.apimodel.LeaveDetailsResponse;
import com.syvivik.webservice.apimodel.LeavesHistoryDataResponse;
import com.syvivik.webservice.apimodel.MSGToDistributor1;
import com.syvivik.webservice.apimodel.MerchandisingVideoResponse;
import com.syvivik.webservice.apimodel.OTPResponse;
import com.syvivik.webservice.apimodel.PendingLeavesDataResponse;
import com.syvivik.webservice.apimodel.PopImageUploadSyncRequest;
import com.syvivik.webservice.apimodel.PriceDataListRequest;
import com.syvivik.webservice.apimodel.QlikDashBoardRequest;
import com.syvivik.webservice.apimodel.QlikDashboard;
import com.syvivik.webservice.apimodel.RequestResponse;
import com.syvivik.webservice.apimodel.Response;
import com.syvivik.webservice.apimodel.SOQDataRequest;
import com.syvivik.webservice.apimodel.SOQDataResponse;
import com.syvivik.webservice.apimodel.SalesReturnOrderCodeRequest;
import com.syvivik.webservice.apimodel.SalesReturnOrderCodeResponse;
import com.syvivik.webservice.apimodel.SecondarySaleAndHeaderSyncResponse;
import com.syvivik.webservice.apimodel.SecondarySaleEmailRequest;
import com.syvivik.webservice.apimodel.SecondarySaleHeaderSyncRequest;
import com.syvivik.webservice.apimodel.SecondarySaleSyncRequest;
import com.syvivik.webservice.apimodel.SkipActivityRequest;
import com.syvivik.webservice.apimodel.SkipActivityResponse;
import com.syvivik.webservice.apimodel.StockUploadRequestNew;
import com.syvivik.webservice.apimodel.StockUploadResponseNew;
import com.syvivik.webservice.apimodel.StoreCallDetailsResponse;
import com.syvivik.webservice.apimodel.StoreDeletionRequest;
import com.syvivik.webservice.apimodel.StoreImageSyncRequest;
import com.syvivik.webservice.apimodel.StoreImageSyncResponse;
import com.syvivik.webservice.apimodel.SummarySaleHeaderSyncRequest;
import com.syvivik.webservice.apimodel.SummarySaleSyncRequest;
import com.syvivik.webservice.apimodel.SummarySaleSyncResponse;
import com.syvivik.webservice.apimodel.TargetAchievementResponse;
import com.syvivik.webservice.apimodel.TeamAttendanceSyncRequest;
import com.syvivik.webservice.apimodel.UpcomingHolidaysResponse;
import com.syvivik.webservice.apimodel.UploadBeatPlan;
import com.syvivik.webservice.apimodel.UploadThumbnailRequest;
import com.syvivik.webservice.apimodel.UploadVideoResponse;
import com.syvivik.webservice.apimodel.VisitCampaignSyncRequest;
import com.syvivik.webservice.apimodel.VisitStorePopSyncRequest;
import com.syvivik.webservice.apimodel.VisitStoreSyncRequest;
import com.syvivik.webservice.apimodel.WQFandQuotation.FetchSubmittedQuotesRequestBody;
import com.syvivik.webservice.apimodel.WQFandQuotation.FetchWQFandQuotationRequestBody;
import com.syvivik.webservice.apimodel.WQFandQuotation.SaveWQFQuoteDataRequestBody;
import com.syvivik.webservice.apimodel.WQFandQuotation.SubmittedQuoteResponse;
import com.syvivik.webservice.apimodel.WQFandQuotation.UploadEditOrCopyWQFQuoteDataRequestBody;
import com.syvivik.webservice.apimodel.WQFandQuotation.UploadWQFAnsImageRequestBody;
import com.syvivik.webservice.apimodel.WQFandQuotation.WQFImageUplaodResponse;
import com.syvivik.webservice.apimodel.WQFandQuotation.WQFQuoteDataUplaodResponse;
import com.syvivik.webservice.apimodel.WQFandQuotation.WQFandQuotationResponse;
import com.syvivik.webservice.apimodel.acc.MonthlySaleRequest;
import com.syvivik.webservice.apimodel.acc.MonthlySaleResponse;
import com.syvivik.webservice.apimodel.acc.tlRemarks.TlMonthlyDataRequest;
import com.syvivik.webservice.apimodel.acc.tlRemarks.TlRemarksDataUploadRequest;
import com.syvivik.webservice.apimodel.acc.tlRemarks.TlRemarksDataUploadResponse;
import com.syvivik.webservice.apimodel.acc.tlRemarks.TlRemarksRequest;
import com.syvivik.webservice.apimodel.acc.tlRemarks.TlRemarksResponse;
import com.syvivik.webservice.apimodel.addstore.AddParentStoreRequest;
import com.syvivik.webservice.apimodel.addstore.AddStoreRequest;
import com.syvivik.webservice.apimodel.addstore.AddStoreResponse;
import com.syvivik.webservice.apimodel.addstore.OTPRequest;
import com.syvivik.webservice.apimodel.addstore.ParentOutletBelowHierarchyModel;
import com.syvivik.webservice.apimodel.addstore.ParentOutletBelowHierarchyRequest;
import com.syvivik.webservice.apimodel.addstore.ParentOutletsListResponse;
import com.syvivik.webservice.apimodel.approvals.ApprovalRejectWQFResponse;
import com.syvivik.webservice.apimodel.approvals.ApproveRejectWQFRequest;
import com.syvivik.webservice.apimodel.approvals.FetchApprovalTabDataRequest;
import com.syvivik.webservice.apimodel.approvals.FetchApprovalTabDataResponse;
import com.syvivik.webservice.apimodel.approvals.WQFDataRequest;
import com.syvivik.webservice.apimodel.approvals.WQFDataResponse;
import com.syvivik.webservice.apimodel.asset.AssignAssetResponse;
import com.syvivik.webservice.apimodel.beatPlan.PreMonthBeatPlanRequest;
import com.syvivik.webservice.apimodel.beatPlan.PreMonthRequest;
import com.syvivik.webservice.apimodel.beatPlan.PreMonthResponse;
import com.syvivik.webservice.apimodel.callCenterModule.FreshDeskUpdateTaskStatusRequest;
import com.syvivik.webservice.apimodel.callCenterModule.TaskLogRequest;
import com.syvivik.webservice.apimodel.callCenterModule.TaskLogResponse;
import com.syvivik.webservice.apimodel.callCenterModule.TaskRequestBody;
import com.syvivik.webservice.apimodel.callCenterModule.TaskResponse;
import com.syvivik.webservice.apimodel.callCenterModule.UpdateTaskACCResponse;
import com.syvivik.webservice.apimodel.callCenterModule.UpdateTaskFreshDeskResponse;
import com.syvivik.webservice.apimodel.citycreation.CreateCityAndGetProjectConfigListRequest;
import com.syvivik.webservice.apimodel.citycreation.CreateCityAndGetProjectConfigListResponse;
import com.syvivik.webservice.apimodel.claimManagement.request.AddClaimRequestModel;
import com.syvivik.webservice.apimodel.claimManagement.request.DistanceTravelledReqModel;
import com.syvivik.webservice.apimodel.claimManagement.request.EditClaimModel;
import com.syvivik.webservice.apimodel.claimManagement.request.ExpenseForTheDayExistsModel;
import com.syvivik.webservice.apimodel.claimManagement.request.RemainingExpenseRequestModel;
import com.syvivik.webservice.apimodel.claimManagement.request.SubClaimDocsModel;
import com.syvivik.webservice.apimodel.claimManagement.request.ViewClaimBaseModel;
import com.syvivik.webservice.apimodel.claimManagement.response.RemainingExpenseAmtResp;
import com.syvivik.webservice.apimodel.claimManagement.response.RequestedClaimsResponse;
import com.syvivik.webservice.apimodel.claimManagement.response.ViewClaimRequestModel;
import com.syvivik.webservice.apimodel.claimManagement.response.ViewPolicyResponseModel;
import com.syvivik.webservice.apimodel.eachUnitSale.EachUnitSaleResponseData;
import com.syvivik.webservice.apimodel.eachUnitSale.UploadEachUnitSaleRequest;
import com.syvivik.webservice.apimodel.eachUnitStock.UploadEachUnitStockRequest;
import com.syvivik.webservice.apimodel.flipkart.FlipkartAccountRequest;
import com.syvivik.webservice.apimodel.flipkart.FlipkartAccountResponse;
import com.syvivik.webservice.apimodel.flipkart.TokenResponseModel;
import com.syvivik.webservice.apimodel.jointCall.JointCallRequest;
import com.syvivik.webservice.apimodel.jointCall.JointCallResponse;
import com.syvivik.webservice.apimodel.marketactivity.MarketActivityInboundSyncResponse;
import com.syvivik.webservice.apimodel.marketactivity.MarketActivityStoreListRequest;
import com.syvivik.webservice.apimodel.marketactivity.MarketActivityStoreListWrapper;
import com.syvivik.webservice.apimodel.marketactivity.MarketActivitySyncRequest;
import com.syvivik.webservice.apimodel.marketactivity.MarketActivityUserHierarchyRequest;
import com.syvivik.webservice.apimodel.marketactivity.outbound.MarketActivityOutboundRequest;
import com.syvivik.webservice.apimodel.marketactivity.outbound.MarketActivityOutboundResponse;
import com.syvivik.webservice.apimodel.marketactivity.outbound.PreviousMarketActivitySyncRequest;
import com.syvivik.webservice.apimodel.nearbyPlaces.DistanceMatrixResponse;
import com.syvivik.webservice.apimodel.nearbyPlaces.GPlacesTextSearchResponse;
import com.syvivik.webservice.apimodel.orderFulfillment.OrderFulfilmentRequest;
import com.syvivik.webservice.apimodel.orderFulfillment.OrderFulfilmentResponse;
import com.syvivik.webservice.apimodel.orderFulfillment.SaveOrderFulfilmentRequest;
import com.syvivik.webservice.apimodel.outletSalesData.UpdateMonthlySalesDataRequestBody;
import com.syvivik.webservice.apimodel.outletSalesData.UploadMonthlySalesResponse;
import com.syvivik.webservice.apimodel.parijat.CustomerLedgerRequest;
import com.syvivik.webservice.apimodel.parijat.CustomerLedgerResponse;
import com.syvivik.webservice.apimodel.parijat.DepotRequest;
import com.syvivik.webservice.apimodel.parijat.DepotResponse;
import com.syvivik.webservice.apimodel.parijat.ParijatCustomerProfile;
import com.syvivik.webservice.apimodel.parijat.ParijatCustomerProfileRequest;
import com.syvivik.webservice.apimodel.parijat.ParijatHRMSAttendanceRequest;
import com.syvivik.webservice.apimodel.parijat.ParijatHRMSLeaveRequest;
import com.syvivik.webservice.apimodel.parijat.ParijatHRMSODRequest;
import com.syvivik.webservice.apimodel.parijat.ParijatHRMSResponse;
import com.syvivik.webservice.apimodel.parijat.ReverseGeoCodeRequest;
import com.syvivik.webservice.apimodel.parijat.ReverseGeoCodeResponse;
import com.syvivik.webservice.apimodel.parijatLiquidationAso.LiquidationAsoDataRequestBody;
import com.syvivik.webservice.apimodel.parijatLiquidationAso.LiquidationMonthlyAsoDataRequestBody;
import com.syvivik.webservice.apimodel.parijatLiquidationSection.LiquidationDataRequestBody;
import com.syvivik.webservice.apimodel.parijatLiquidationSection.UploadLiquidationResponse;
import com.syvivik.webservice.apimodel.pernoOutlet.PernoOutletKpiRequest;
import com.syvivik.webservice.apimodel.post.Post;
import com.syvivik.webservice.apimodel.post.PostFetchRequest;
import com.syvivik.webservice.apimodel.post.PostRequest;
import com.syvivik.webservice.apimodel.post.SwagCampaign;
import com.syvivik.webservice.apimodel.primarySale.PrimarySaleRequest;
import com.syvivik.webservice.apimodel.primarySale.PrimarySaleResponseModel;
import com.syvivik.webservice.apimodel.productExpiry.ProductExpiryUpladRequestNew;
import com.syvivik.webservice.apimodel.quotationMgmt.request.FetchQuotationRequest;
import com.syvivik.webservice.apimodel.quotationMgmt.request.SubmitQuotationRequest;
import com.syvivik.webservice.apimodel.quotationMgmt.response.FetchQuotationResponse;
import com.syvivik.webservice.apimodel.quotationMgmt.response.SubmitQuotationResponse;
import com.syvivik.webservice.apimodel.randomAttendance.ScheduleRandomAttendanceListRequest;
import com.syvivik.webservice.apimodel.reports.AliasUserStoreListRequest;
import com.syvivik.webservice.apimodel.reports.AliasUserStoreListResponse;
import com.syvivik.webservice.apimodel.reports.AttendanceReportRequest;
import com.syvivik.webservice.apimodel.reports.AttendanceReportResponse;
import com.syvivik.webservice.apimodel.reports.BackBarReportRequest;
import com.syvivik.webservice.apimodel.reports.BackBarReportResponse;
import com.syvivik.webservice.apimodel.reports.BeatComplianceReportRequest;
import com.syvivik.webservice.apimodel.reports.BeatComplianceReportResponse;
import com.syvivik.webservice.apimodel.reports.CampaignReportRequest;
import com.syvivik.webservice.apimodel.reports.CampaignReportResponse;
import com.syvivik.webservice.apimodel.reports.CampaignResponseList;
import com.syvivik.webservice.apimodel.reports.CoverageReportRequest;
import com.syvivik.webservice.apimodel.reports.CoverageReportResponse;
import com.syvivik.webservice.apimodel.reports.CreateCityListRequest;
import com.syvivik.webservice.apimodel.reports.CreateCityListResponse;
import com.syvivik.webservice.apimodel.reports.CreateStateListRequest;
import com.syvivik.webservice.apimodel.reports.CreateStateListResponse;
import com.syvivik.webservice.apimodel.reports.DemoReportRequest;
import com.syvivik.webservice.apimodel.reports.DemoSummaryReportResponse;
import com.syvivik.webservice.apimodel.reports.LastVisitDetailModel;
import com.syvivik.webservice.apimodel.reports.MgbReportRequest;
import com.syvivik.webservice.apimodel.reports.MgbReportResponse;
import com.syvivik.webservice.apimodel.reports.POPReportResponse;
import com.syvivik.webservice.apimodel.reports.PRACampaign;
import com.syvivik.webservice.apimodel.reports.PRAHotel;
import com.syvivik.webservice.apimodel.reports.PRAReportRequest;
import com.syvivik.webservice.apimodel.reports.PopReportRequest;
import com.syvivik.webservice.apimodel.reports.SalesSummaryReportRequest;
import com.syvivik.webservice.apimodel.reports.SalesSummaryReportResponse;
import com.syvivik.webservice.apimodel.reports.SecondarySaleReportRequest;
import com.syvivik.webservice.apimodel.reports.SecondarySaleReportResponse;
import com.syvivik.webservice.apimodel.reports.StockReportRequest;
import com.syvivik.webservice.apimodel.reports.StockReportResponse;
import com.syvivik.webservice.apimodel.reports.TalukaListRequest;
import com.syvivik.webservice.apimodel.reports.TalukaListResponse;
import com.syvivik.webservice.apimodel.reports.TargetAchievementReportRequest;
import com.syvivik.webservice.apimodel.salesReturn.B2BAuthRequest;
import com.syvivik.webservice.apimodel.salesReturn.SalesReturnRequest;
import com.syvivik.webservice.apimodel.salesReturn.SalesReturnResponseModel;
import com.syvivik.webservice.apimodel.xiaomi.FetchStoreXiaomiMainResponse;
import com.syvivik.webservice.apimodel.xiaomi.FetchStoreXiaomiRequestBody;
import com.syvivik.webservice.attendancesummary.AttendanceSummaryRequest;
import com.syvivik.webservice.attendancesummary.AttendanceSummaryResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Api service interface.
 */
public interface APIInterface {

    /**
     * AppResourceRequest is the body for many app-level endpoints in this interface, including
     * login, SSO validation, OTP, connection test, version check, token saving, notifications,
     * validation images and profile image upload. Which fields each endpoint reads is decided by
     * the server, so one populated instance is not interchangeable across them.
     */
    @POST("retaility/rest/app/login")
    Call<AppResourceResponse> makeLoginRequest(@Body AppResourceRequest appResourceRequest);

    /**
     * Uses the same request and response types as makeLoginRequest, so a caller can run both
     * replies through the same AppResourceResponse handling; only the path differs.
     */
    @POST("retaility/rest/app/samlcheck")
    Call<AppResourceResponse> SSoLoginValidate(@Body AppResourceRequest appResourceRequest);

    /**
     * Unlike the other AppResourceRequest endpoints it expects an OTPResponse, so the reply is
     * parsed into a different model.
     */
    @POST("retaility/rest/app/sendOTP")
    Call<OTPResponse> requestOTP(@Body AppResourceRequest appResourceRequest);

    /**
     * This and the next two methods all exchange ForgotPasswordRequest and ForgotPasswordResponse.
     * Each is a separate request, and these declarations impose no order between validating the
     * user, validating the OTP and resetting.
     */
    @POST("retaility/rest/userDetails/validateUserAndGenerateOTP")
    Call<ForgotPasswordResponse> validateUserAndGenerateOtp(@Body ForgotPasswordRequest request);

    @POST("retaility/rest/userDetails/validateOTP")
    Call<ForgotPasswordResponse> validateOtp(@Body ForgotPasswordRequest request);

    /**
     * Sends to the resetPassword path, whatever the method name suggests.
     */
    @POST("retaility/rest/userDetails/resetPassword")
    Call<ForgotPasswordResponse> resetOtp(@Body ForgotPasswordRequest request);

    /**
     * The three inbound sync calls here all parse into InboundSyncResponse, so one result handler
     * can process full masters, TL data and TL monthly data alike.
     */
    @POST("retaility/rest/getInboundData/getData")
    Call<InboundSyncResponse> syncInboundMasters(@Body InboundSyncRequest inboundSyncRequest);

    /**
     * TLRequest has no import, so by Java's rules it resolves to a type in this same package.
     */
    @POST("retaility/rest/getInboundData/getTLData")
    Call<InboundSyncResponse> getTlData(@Body TLRequest tlRequest);

    @POST("retaility/rest/getInboundData/getTlTransactionalData")
    Call<InboundSyncResponse> getTlMonthlyData(@Body TlMonthlyDataRequest tlMonthlyDataRequest);

    /**
     * Posts to storeimage/validateStore; the method name does not match the path, so search by
     * path when tracing the server side.
     */
    @POST("retaility/rest/storeimage/validateStore")
    Call<ChangesInAddStoreResponse> syncInAddStore(@Body ChangesInAddStoreRequest addStoreValidationRequest);

    /**
     * Retrofit hands the full generic return type to the converter, so the wrapper's payload is
     * read as a List of ParentDeviation. ParentDeviationRequest has no import and therefore comes
     * from this package.
     */
    @POST("retaility/rest/sales/sendDeviationDetail")
    Call<AbstractBaseResponse<List<ParentDeviation>>> syncParentDeviations(@Body ParentDeviationRequest request);

    /**
     * Expects a bare JSON-style array at the top level, not an AbstractBaseResponse wrapper. A
     * reply shaped as a wrapper would fail conversion here, while the matching upload below does
     * use the wrapper.
     */
    @POST("retaility/rest/attendance/fetchValidationImages")
    Call<List<UserImageValidation>> fetchUserValidationImages(@Body AppResourceRequest appResourceRequest);

    /**
     * The uploaded UserImageValidation model comes back inside the wrapper, so the caller can read
     * the server's copy of the same object.
     */
    @POST("retaility/rest/attendance/uploadAttendanceImageValidation")
    Call<AbstractBaseResponse<UserImageValidation>> uploadUserImageValidation(@Body UserImageValidation userImageValidation);

    @POST("retaility/rest/store/storeValidateOTP")
    Call<AbstractBaseResponse<Integer>> validateOTP(@Body OTPRequest optRequest);

    /**
     * The payload is typed as Object, so it arrives in the converter's generic form rather than as
     * a model class. Callers must inspect it dynamically; the same applies to the other
     * AbstractBaseResponse<Object> endpoints below.
     */
    @POST("retaility/rest/store/uploadParentOutlet")
    Call<AbstractBaseResponse<Object>> addParentStore(@Body AddParentStoreRequest request);

    @POST("retaility/rest/store/getAllParentOutlets")
    Call<ParentOutletsListResponse> fetchParentOutletsList(@Body BaseRequest baseRequest);

    @POST("/retaility/rest/store/fetchHierarchyStoreList")
    Call<CommonResponse<ParentOutletBelowHierarchyModel>> fetchParentOutletBelowHierarchyList(@Body ParentOutletBelowHierarchyRequest baseRequest);

    @POST("retaility/rest/store/fetchParentOutletData")
    Call<ParentOutletTLResponse> fetchParentOutletData(@Body ParentOutletTLRequest parentOutletTLRequest);

    @POST("retaility/rest/parentOutletLayout/fetchLayouts")
    Call<FetchLayoutResponse> fetchLayouts(@Body FetchLayoutRequest request);

    /**
     * The country, state, city-creation and city-list calls under store/ all return
     * CreateCityAndGetProjectConfigListResponse from one request type.
     */
    @POST("retaility/rest/store/getCountryList")
    Call<CreateCityAndGetProjectConfigListResponse> getCountryList(@Body CreateCityAndGetProjectConfigListRequest request);

    /**
     * Overloaded with the next method: the static type of the argument selects both the path and
     * the response type. A CreateCityAndGetProjectConfigListRequest goes to store/getStateList,
     * and a CreateStateListRequest goes to reports/getStateList.
     */
    @POST("retaility/rest/store/getStateList")
    Call<CreateCityAndGetProjectConfigListResponse> getStateList(@Body CreateCityAndGetProjectConfigListRequest request);

    @POST("retaility/rest/reports/getStateList")
    Call<CreateStateListResponse> getStateList(@Body CreateStateListRequest request);

    /**
     * Creating a city returns the same response type as the list calls, so the reply can be
     * handled like a list result.
     */
    @POST("retaility/rest/store/createCityV2")
    Call<CreateCityAndGetProjectConfigListResponse> createCityAndGetProjectConfigList(@Body CreateCityAndGetProjectConfigListRequest request);

    /**
     * Overloaded the same way as getStateList. The CreateCityAndGetProjectConfigListRequest
     * overload hits store/getCityList, and the CreateCityListRequest overload below hits
     * reports/getCityList with its own response type.
     */
    @POST("retaility/rest/store/getCityList")
    Call<CreateCityAndGetProjectConfigListResponse> getCityList(@Body CreateCityAndGetProjectConfigListRequest request);

    @POST("retaility/rest/reports/getCityList")
    Call<CreateCityListResponse> getCityList(@Body CreateCityListRequest request);

    @POST("retaility/rest/store/createStoreV2")
    Call<AddStoreResponse> addStore(@Body AddStoreRequest request);

    /**
     * The posted Location comes back inside AbstractBaseResponse, so the caller gets the server's
     * view of the same point.
     */
    @POST("retaility/rest/gpstracker/save")
    Call<AbstractBaseResponse<Location>> uploadGpsTracking(@Body Location location);

    /**
     * The payload is a bare Integer; its meaning is set by the server, so callers should read it
     * only as the server documents.
     */
    @POST("retaility/rest/leave/create")
    Call<AbstractBaseResponse<Integer>> createLeave(@Body CreateLeavesModel model);

    @POST("retaility/rest/leave/fetchHistory")
    Call<AbstractBaseResponse<List<LeavesHistoryDataResponse>>> fetchHistory(@Body LeavesHistoryModel model);

    @POST("retaility/rest/leave/fetchPendingLeaves")
    Call<AbstractBaseResponse<List<PendingLeavesDataResponse>>> getPendingLeaves(@Body PendingLeavesModel model);

    /**
     * Leading slash, so it resolves from the host root; see fetchParentOutletBelowHierarchyList.
     * The same applies to callApproveReject below.
     */
    @POST("/retaility/rest/getActivityRevision/fetchActivityDetailsList")
    Call<ActivityDetailsResponse> callActivityDetailsApi(@Body ActivityDetailsRequest request);

    @POST("/retaility/rest/getActivityRevision/approveStoreActivity")
    Call<ApproveRejectResponseModel> callApproveReject(@Body ApproveRejectRequestModel request);

    /**
     * OrderFulfilmentResponse is the reply type for several unrelated endpoints here: daily visit,
     * store order detail, order fulfilment, collections and the market-activity hierarchy. Callers
     * must know which fields a given endpoint fills.
     */
    @POST("retaility/rest/reports/getDailyVisitReport")
    Call<OrderFulfilmentResponse> getDailyVisitReport(@Body DailyVisitSummaryModel request);

    /**
     * Takes the same DailyVisitSummaryModel as getDailyVisitReport and getStoreDetailReport but
     * returns a wrapped LastVisitDetailModel, so one request object can feed all three calls.
     */
    @POST("retaility/rest/reports/getPernoLastVisit")
    Call<AbstractBaseResponse<LastVisitDetailModel>> getPernoLastVisit(@Body DailyVisitSummaryModel request);

    /**
     * The payload of the wrapper is a String.
     */
    @POST("retaility/rest/leave/cancel")
    Call<AbstractBaseResponse<String>> cancelLeave(@Body CancelLeaveRequest request);

    /**
     * Sale lines and the sale header are posted by two separate calls sharing one response type.
     * Neither declaration depends on the other, so any ordering between them is left to the
     * caller. The summary-sale and demo pairs below follow the same pattern.
     */
    @POST("retaility/rest/sales/uploadSecondarySaleV2")
    Call<SecondarySaleAndHeaderSyncResponse> syncSecondarySale(@Body SecondarySaleSyncRequest request);

    @POST("retaility/rest/sales/uploadSecondarySaleHeaderV2")
    Call<SecondarySaleAndHeaderSyncResponse> syncSecondarySaleHeader(@Body SecondarySaleHeaderSyncRequest request);

    @POST("retaility/rest/sales/sendEmailSecondarySale")
    Call<RequestResponse> sendEmailApi(@Body SecondarySaleEmailRequest request);

    @POST("retaility/rest/sales/sendOrderDetails")
    Call<RequestResponse> sendOrderDetails(@Body UploadOrderCodeRequest request);

    /**
     * Overloaded with the next method; both post to the same uploadAttendance path. The
     * compile-time type of the argument, AttendanceSyncRequest or FutureAttendanceSyncRequest,
     * decides only how the body is built, not where it is sent.
     */
    @POST("retaility/rest/attendance/uploadAttendance")
    Call<AttendanceSyncResponse> syncAttendance(@Body AttendanceSyncRequest attendanceSyncRequest);

    @POST("retaility/rest/attendance/uploadAttendance")
    Call<AttendanceSyncResponse> syncAttendance(@Body FutureAttendanceSyncRequest futureAttendanceSyncRequest);

    @POST("retaility/rest/attendance/uploadTeamAttendance")
    Call<AttendanceSyncResponse> uploadTeamAttendance(@Body TeamAttendanceSyncRequest teamAttendanceSyncRequest);

    @POST("retaility/rest/sales/uploadSummarySaleV2")
    Call<SummarySaleSyncResponse> syncSummarySale(@Body SummarySaleSyncRequest request);

    @POST("retaility/rest/sales/uploadSummarySaleHeaderV2")
    Call<SummarySaleSyncResponse> syncSummarySaleHeader(@Body SummarySaleHeaderSyncRequest request);

    @POST("retaility/rest/storeimage/uploadStoreImage")
    Call<StoreImageSyncResponse> syncStoreImage(@Body StoreImageSyncRequest request);

    /**
     * The path sits under geoAttribute and carries the saveSkipedActivities spelling as it stands;
     * a wrapped SkipActivityResponse comes back.
     */
    @POST("retaility/rest/geoAttribute/saveSkipedActivities")
    Call<AbstractBaseResponse<SkipActivityResponse>> sendUnsentSkippedActivities(@Body SkipActivityRequest request);

    /**
     * RouteOptimizeRequest has no import and resolves to this package. The reply's payload is read
     * as an ordered List of GpsDetail.
     */
    @POST("retaility/rest/store/fetchOptimizedRoute")
    Call<AbstractBaseResponse<List<GpsDetail>>> fetchOptimizedRoute(@Body RouteOptimizeRequest request);

    /**
     * The Authorization header value is supplied on every call; Retrofit omits a header whose
     * value is null. The String body goes through whichever registered converter accepts String
     * first, so its exact wire form depends on the Retrofit setup. The path has no retaility
     * prefix and resolves purely against the base URL.
     */
    @POST("flipkart-api-token")
    Call<TokenResponseModel> getFlipKartToken(@Header("Authorization") String authorization, @Body String body);

    /**
     * Same per-call Authorization header as the token call; here the body is a typed request
     * model.
     */
    @POST("flipkart-api")
    Call<FlipkartAccountResponse> getFlipKartAccountDetails(@Header("Authorization") String authorization, @Body FlipkartAccountRequest body);

    @POST("retaility/rest/stock/uploadStockV2")
    Call<StockUploadResponseNew> syncStockNew(@Body StockUploadRequestNew request);

    /**
     * Returns a top-level List of EachUnitSaleResponseData, the same element type as
     * saveScheduleAndRandomAttendance and uploadEachUnitSaleRequest.
     */
    @POST("retaility/rest/stock/addStockV2")
    Call<List<EachUnitSaleResponseData>> syncStockV2(@Body UploadEachUnitStockRequest request);

    @POST("retaility/rest/stockTest/productexpiry")
    Call<ProductExpiryResponseNew> syncProductExpireNew(@Body ProductExpiryUpladRequestNew request);

    /**
     * Save and delete share both the request and response types, so the path alone decides the
     * operation. The sales-return pair below follows the same pattern.
     */
    @POST("retaility/rest/sales/primary/save")
    Call<PrimarySaleResponseModel> primarySaleApi(@Body PrimarySaleRequest primarySaleRequest);

    @POST("retaility/rest/sales/primary/delete")
    Call<PrimarySaleResponseModel> deletePrimarySaleApi(@Body PrimarySaleRequest primarySaleRequest);

    @POST("retaility/rest/sales/return/save")
    Call<SalesReturnResponseModel> salesReturnApi(@Body SalesReturnRequest salesReturnRequest);

    @POST("retaility/rest/sales/return/delete")
    Call<SalesReturnResponseModel> deleteSalesReturnApi(@Body SalesReturnRequest salesReturnRequest);

    @POST("retaility/rest/sales/demoUploadV2")
    Call<DemoSyncResponse> syncDemo(@Body DemoSyncRequest request);

    @POST("retaility/rest/sales/demoHeaderUploadV2")
    Call<DemoSyncResponse> syncDemoHeader(@Body DemoHeaderSyncRequest request);

    /**
     * Posts an ActiveStatusRequest to app/getActiveStatus and reads the reply as
     * ActiveStatusResponse.
     */
    @POST("retaility/rest/app/getActiveStatus")
    Call<ActiveStatusResponse> getUserProjectActiveStatus(@Body ActiveStatusRequest request);

    /**
     * BaseRequest is the shared minimal body for several fetch endpoints, including holidays,
     * leave details, parent outlets, swag campaigns, policies and claims.
     */
    @POST("retaility/rest/leave/holidayEntries")
    Call<UpcomingHolidaysResponse> fetchHolidayEntries(@Body BaseRequest request);

    @POST("retaility/rest/leave/fetchLeavesDetails")
    Call<LeaveDetailsResponse> fetchLeaveDetails(@Body BaseRequest request);

    @POST("retaility/rest/reports/getStoreOrderDetail")
    Call<OrderFulfilmentResponse> getStoreDetailReport(@Body DailyVisitSummaryModel request);

    /**
     * Notifications come back as AppResourceResponse, the same model as login.
     */
    @POST("retaility/rest/app/notificationList")
    Call<AppResourceResponse> fetchNotifyList(@Body AppResourceRequest request);

    /**
     * Leading slash, so it resolves from the host root rather than under the base URL's path.
     */
    @POST("/retaility/rest/store/filteredStoreAttributeData")
    Call<FilterStoreAttributeResponseModel> getFilteredStoreAttributeData(@Body FilterStoreAttributeDataRequest request);

    @POST("retaility/rest/reports/track")
    Call<AbstractBaseResponse<Integer>> saveReportData(@Body DashboardTrackingModel request);

    /**
     * Uses CommonResponse as the wrapper, while other endpoints use AbstractBaseResponse. The
     * wrapper type decides how a caller unwraps the payload, so match it per endpoint.
     */
    @POST("retaility/rest/qlik/getQlikTabs")
    Call<CommonResponse<QlikDashboard>> qlikDashboardList(@Body QlikDashBoardRequest request);

    /**
     * The three leaderboard calls post to fetch paths despite their upload names. They share
     * LBRankRequest, and each parses its own response type.
     */
    @POST("retaility/rest/leaderboard/fetchParameters")
    Call<LBParametersResponse> uploadParamsData(@Body LBRankRequest request);

    @POST("retaility/rest/leaderboard/fetchLevelList")
    Call<LBLevelResponse> uploadLevelData(@Body LBRankRequest request);

    @POST("retaility/rest/leaderboard/fetchRankScore")
    Call<LBRankResponse> uploadRankScore(@Body LBRankRequest request);

    /**
     * The badges and gamification-sets calls share both request and response types and differ only
     * by path.
     */
    @POST("retaility/rest/gamification/getUserBadges")
    Call<CommonResponse<BadgesResponse>> getUserBadges(@Body GamificationBadgesRequest request);

    @POST("retaility/rest/gamification/getGamificationSets")
    Call<CommonResponse<BadgesResponse>> getGamificationSets(@Body GamificationBadgesRequest request);

    /**
     * The int arguments become query parameters beside the JSON body. For example, postId 42 and
     * liked 1 give ?postId=42&liked=1. Primitive ints can never be null, so both are always sent.
     */
    @POST("retaility/rest/post/uploadLike")
    Call<AbstractBaseResponse<Integer>> uploadLike(@Query("postId") int postId, @Query("liked") int liked, @Body BaseRequest request);

    @POST("retaility/rest/post/fetchSwagCampaign")
    Call<CommonResponse<SwagCampaign>> getSwagCampaign(@Body BaseRequest request);

    @POST("retaility/rest/post/getPost")
    Call<CommonResponse<Post>> getPosts(@Body PostFetchRequest request);

    /**
     * Call<Void> makes Retrofit discard the response body, so the caller can check only the
     * status. The leading slash resolves the path from the host root.
     */
    @POST("/retaility/rest/post/logUserView")
    Call<Void> sendVideoViewLog(@Query("postId") int postId, @Body BaseRequest request);

    @POST("retaility/rest/post/deletePost")
    Call<AbstractBaseResponse<Integer>> deletePost(@Query("postId") int postId, @Body BaseRequest request);

    /**
     * All three values are sent as URL-encoded query parameters, not in the body. Retrofit skips a
     * query parameter whose value is null, so a null desc is left out while the int values are
     * always present.
     */
    @POST("retaility/rest/post/updatePost")
    Call<AbstractBaseResponse<Integer>> updatePost(@Query("postId") int postId, @Query("desc") String desc,
                                                   @Query("swagId") int swagId, @Body BaseRequest request);

    /**
     * The fully qualified type is the same apimodel Response imported above and used by the next
     * three methods.
     */
    @POST("retaility/rest/merchandising/visitStore")
    Call<com.syvivik.webservice.apimodel.Response> syncVisitStore(@Body VisitStoreSyncRequest visitStoreSyncRequest);

    @POST("retaility/rest/merchandising/campaignVisitUpload")
    Call<Response> syncVisitStoreCampaign (@Body VisitCampaignSyncRequest visitCampaignSyncRequest);

    @POST("retaility/rest/merchandising/popVisitUpload")
    Call<Response> syncVisitStorePop(@Body VisitStorePopSyncRequest visitStorePopSyncRequest);

    @POST("retaility/rest/merchandising/popImageUpload")
    Call<Response> uploadPopImage(@Body PopImageUploadSyncRequest popImageUploadSyncRequest);

    @POST("retaility/rest/post/uploadPost")
    Call<AbstractBaseResponse<Post>> uploadPost(@Body PostRequest postRequest);

    /**
     * Like sendVideoViewLog, the Void return means only the HTTP status is available to the
     * caller.
     */
    @POST("retaility/rest/post/uploadVideoThumbnail")
    Call<Void> uploadVideoThumbnail(@Body UploadThumbnailRequest uploadThumbnailRequest);

    /**
     * Fetching tasks and their log uses retaility/rest paths, while updateTasksFreshDesk below
     * posts to a different resource path with its own response type.
     */
    @POST("retaility/rest/getFreshDeskData/fetchTaskDetails")
    Call<TaskResponse> fetchTaskDetails(@Body TaskRequestBody body);

    @POST("retaility/rest/freshdeskResource/updateFreshdeskTicket")
    Call<UpdateTaskFreshDeskResponse> updateTasksFreshDesk(@Body FreshDeskUpdateTaskStatusRequest body);

    @POST("retaility/rest/getFreshDeskData/fetchTaskLog")
    Call<TaskLogResponse> fetchTaskLog(@Body TaskLogRequest body);

    /**
     * This path and the next three start with rest/ and lack the retaility prefix, so they land
     * where intended only under the base URL of the Retrofit instance that builds this interface.
     */
    @POST("rest/updateFreshdeskTicket")
    Call<UpdateTaskACCResponse> updateTasksACC(@Body FreshDeskUpdateTaskStatusRequest body);

    @POST("rest/getTlStoreSalesData")
    Call<TlRemarksResponse> getTlRemarksData(@Body TlRemarksRequest body);

    @POST("rest/uploadTlRemarksData")
    Call<TlRemarksDataUploadResponse> saveTlRemarks(@Body TlRemarksDataUploadRequest body);

    @POST("rest/monthlySalesData")
    Call<MonthlySaleResponse> getMonthlySalesData(@Body MonthlySaleRequest body);

    @POST("retaility/rest/reports/downloadBackBarReport")
    Call<BackBarReportResponse> getBackBarReport(@Body BackBarReportRequest body);

    /**
     * Attendance scheduling replies with the same list element type as the stock and
     * each-unit-sale uploads.
     */
    @POST("retaility/rest/attendance/saveScheduledRandomAttendance")
    Call<List<EachUnitSaleResponseData>> saveScheduleAndRandomAttendance(@Body ScheduleRandomAttendanceListRequest body);

    @POST("retaility/rest/store/reverseGeoCode")
    Call<ReverseGeoCodeResponse> fetchReverseGeocodeAddress(@Body ReverseGeoCodeRequest request);

    /**
     * A GET with four query parameters: query, location, radius and key. The API key is passed on
     * every call instead of being configured once. A null String argument drops that parameter,
     * but radius is an int and is always sent.
     */
    @GET("place/textsearch/json?")
    Call<GPlacesTextSearchResponse> fetchNearbyPlaceByTextSearch(@Query("query") String input,
                                                                 @Query("location") String location,
                                                                 @Query("radius") int radius,
                                                                 @Query("key") String key);

    /**
     * Fetches a following page of the text search. The argument named input is sent as pagetoken,
     * and no search query accompanies it.
     */
    @GET("place/textsearch/json?")
    Call<GPlacesTextSearchResponse> fetchNearbyPlacesTextSearchNextResults(@Query("pagetoken") String input,
                                                                           @Query("key") String key);

    /**
     * Retrofit appends query parameters in declaration order, so the URL reads
     * ?key=...&origins=...&destinations=...&units=...&modes=.... Any argument passed as null is
     * left out.
     */
    @GET("distancematrix/json?")
    Call<DistanceMatrixResponse> fetchDistanceTime(@Query("key") String key,
                                                   @Query("origins") String origins,
                                                   @Query("destinations") String destinations,
                                                   @Query("units") String units,
                                                   @Query("modes") String modes);

    /**
     * A GET with a single macId query parameter. The reply is read as a String, so which converter
     * handles String decides whether it arrives raw or decoded.
     */
    @GET("sales/meetings")
    Call<String> callMintmApi(@Query("macId") String macId);

    /**
     * The body is the StoreCallDetails database model itself, serialised as is.
     */
    @POST("account/getCallLogData")
    Call<StoreCallDetailsResponse> uploadStoreCallDetails(@Body StoreCallDetails body);

    /**
     * This and the following order, invoice and credit calls use bare paths without the retaility
     * prefix. The trailing slash is part of the address sent.
     */
    @POST("PullDeliveries/")
    Call<DispatchResponse> getDispatchOrdersList(@Body DispatchRequestModel request);

    /**
     * The reply must be a top-level array, read into a List of PendingOrderItem; getMaterialList
     * below expects the same shape.
     */
    @POST("getCustomerOrderStatusByCode")
    Call<List<PendingOrderItem>> getPendingOrdersList(@Body PendingOrdersRequest request);

    @POST("getCustomerOrderMaterial")
    Call<List<MaterialResponse>> getMaterialList(@Body MaterialRequest request);

    @POST("Invoices/")
    Call<InvoiceResponse> getInvoicesList(@Body InvoiceRequest request);

    @POST("Invoice_Pdf/")
    Call<InvoicePdfResponse> getInvoicePdf(@Body InvoicePdfRequest request);

    @POST("Credit_Limit/")
    Call<OrderInfoResponse> getAdditionalOrderInfo(@Body OrderInfoRequest request);

    @POST("retaility/rest/xiaomi/qrCode/fetchStores")
    Call<FetchStoreXiaomiMainResponse> fetchStoresForXiaomi(@Body FetchStoreXiaomiRequestBody body);

    /**
     * The fulfilment endpoints here all reply with OrderFulfilmentResponse.
     */
    @POST("retaility/rest/orders/getnotfulfilledV2")
    Call<OrderFulfilmentResponse> getOrderFulfilment(@Body OrderFulfilmentRequest orderFulfilmentRequest);

    /**
     * Save, cancel and update post the same SaveOrderFulfilmentRequest, so only the chosen
     * method's path tells the server which action to take.
     */
    @POST("retaility/rest/orders/savfulfillmentsV2")
    Call<OrderFulfilmentResponse> saveOrderFulfilledQuantity(@Body SaveOrderFulfilmentRequest saveOrderFulfilmentRequest);

    @POST("retaility/rest/orders/cancelV2")
    Call<OrderFulfilmentResponse> orderCancellation(@Body SaveOrderFulfilmentRequest saveOrderFulfilmentRequest);

    @POST("retaility/rest/orders/updateV2")
    Call<OrderFulfilmentResponse> orderQuantityUpdate(@Body SaveOrderFulfilmentRequest saveOrderFulfilmentRequest);

    /**
     * Pending collections and saving collections share InvoiceRequestModel and differ only by
     * path.
     */
    @POST("retaility/rest/collections/pending")
    Call<OrderFulfilmentResponse> getInvoice(@Body InvoiceRequestModel invoiceRequestModel);

    @POST("retaility/rest/collections/save")
    Call<OrderFulfilmentResponse> saveInvoice(@Body InvoiceRequestModel invoiceRequestModel);

    @POST("retaility/rest/sales/fetchSOQData")
    Call<SOQDataResponse> getSOQdata(@Body SOQDataRequest soqDataRequest);

    /**
     * Prices come back as a top-level List of the TblPrices database model.
     */
    @POST("retaility/rest/sales/priceDataList")
    Call<List<TblPrices>> getPriceDataList(@Body PriceDataListRequest priceDataListRequest);

    /**
     * A raw HashMap body, so the request's field names and values are whatever keys and objects
     * the caller puts in. No model class checks them at compile time.
     */
    @POST("retaility/rest/asset/assignAsset")
    Call<AssignAssetResponse> assignAsset(@Body HashMap<String, Object> assignAssetSet);

    /**
     * The fully qualified AbstractBaseResponse is the same class as the import; it wraps a List of
     * GeoAttributeStoreResponse.
     */
    @POST("retaility/rest/geoAttribute/fetchStores")
    Call<com.syvivik.webservice.apimodel.AbstractBaseResponse<List<GeoAttributeStoreResponse>>> getGeoAttributeStores(@Body GeoAttributeStoreRequest request);

    @POST("retaility/rest/geoAttribute/fetchAttributes")
    Call<com.syvivik.webservice.apimodel.AbstractBaseResponse<List<GeoAttributeResponse>>> getGeoAttributes(@Body GeoAttributeRequest request);

    @POST("retaility/rest/store/fetchBeatPlanConfig")
    Call<com.syvivik.webservice.apimodel.AbstractBaseResponse<BeatPlanConfig>> getBeatPlanConfig(@Body BeatPlanBaseReq request);

    /**
     * Fetching and uploading beat plans post the same BeatPlanRequest but parse different payload
     * lists, BeatPlan and UploadBeatPlan.
     */
    @POST("retaility/rest/store/fetchBeatPlan")
    Call<com.syvivik.webservice.apimodel.AbstractBaseResponse<List<BeatPlan>>> getBeatPlanList(@Body BeatPlanRequest request);

    @POST("retaility/rest/store/uploadBeatPlan")
    Call<com.syvivik.webservice.apimodel.AbstractBaseResponse<List<UploadBeatPlan>>> uploadBeatPlan(@Body BeatPlanRequest request);

    /**
     * The posted CheckInRequest is also the payload type of the reply.
     */
    @POST("retaility/rest/sales/sendCheckIn")
    Call<com.syvivik.webservice.apimodel.AbstractBaseResponse<CheckInRequest>> uploadCheckIn(@Body CheckInRequest request);

    /**
     * copyBeatPlan returns the same List of BeatPlan as getBeatPlanList, so a copied plan can be
     * shown like a fetched one.
     */
    @POST("retaility/rest/store/copyBeatPlan")
    Call<com.syvivik.webservice.apimodel.AbstractBaseResponse<List<BeatPlan>>> getPreMonthBeatPlanList(@Body PreMonthBeatPlanRequest request);

    @POST("retaility/rest/store/getMonthsList")
    Call<PreMonthResponse> getPreMonthList(@Body PreMonthRequest request);

    @POST("retaility/rest/reports/targetVsAchievementReport")
    Call<TargetAchievementResponse> fetchTargetAchievement(@Body TargetAchievementReportRequest request);

    /**
     * Both fully qualified names refer to the same model types imported at the top.
     */
    @POST("retaility/rest/getActivityOutBound/getQRScanStatus")
    Call<com.syvivik.model.MarketQRResponse> validateMarketQRCodeQuestion(@Body com.syvivik.model.MarketQRQuestionValidate object);

    @POST("retaility/rest/app/testConnection")
    Call<AppResourceResponse> getConnectionStatus(@Body AppResourceRequest appResourceRequest);

    /**
     * Posts to the app version-check path and returns AppResourceResponse like the other app
     * endpoints.
     */
    @POST("retaility/rest/app/test1ChannelVersion")
    Call<AppResourceResponse> matchAppVersion(@Body AppResourceRequest appResourceRequest);

    @POST("retaility/rest/app/saveFirebaseToken")
    Call<AppResourceResponse> saveFirebaseToken(@Body AppResourceRequest appResourceRequest);

    @POST("retaility/rest/policy/policylist")
    Call<AbstractBaseResponse<ViewPolicyResponseModel>> getViewPolicyResponse(@Body BaseRequest baseRequest);

    /**
     * The body is the TblCampaignConsumptionAudit database model sent directly.
     */
    @POST("retaility/rest/audit/campaignConsumptionAudit")
    Call<CampaignAuditSyncResponse> syncCampaignAudit(@Body TblCampaignConsumptionAudit request);

    @POST("retaility/rest/reports/downloadMGBReport")
    Call<MgbReportResponse> getMGBReport(@Body MgbReportRequest object);

    /**
     * A multipart request. Each map entry becomes a query parameter via its value's toString, and
     * Retrofit throws IllegalArgumentException on a null key or value. The MultipartBody.Part is
     * sent as given, so the caller sets its name, filename and media type. The leading slash
     * resolves from the host root.
     */
    @Multipart
    @POST("/retaility/test/uploadClaimDocNew")
    Call<SubClaimDocsModel> uploadClaimAttachmentsToServerNew(@QueryMap Map<String, Object> params,
                                                              @Part MultipartBody.Part file);

    /**
     * The body is a JSON-style array of SubClaimDocsModel, and the reply is an array of the same
     * type.
     */
    @POST("retaility/rest/policy/uploadclaim")
    Call<List<SubClaimDocsModel>> uploadClaimAttachmentsToServer(@Body List<SubClaimDocsModel> object);

    /**
     * Expense status comes back as a wrapped List of RemainingExpenseAmtResp; the request is a
     * RemainingExpenseRequestModel.
     */
    @POST("retaility/rest/policy/expenseStatus")
    Call<AbstractBaseResponse<List<RemainingExpenseAmtResp>>> getRemainingExpenseStatus(@Body RemainingExpenseRequestModel object);

    /**
     * Adding a claim returns an untyped Object payload, like editing and cancelling below.
     */
    @POST("retaility/rest/policy/addclaimrequests")
    Call<AbstractBaseResponse<Object>> addClaimRequest(@Body AddClaimRequestModel object);

    /**
     * This and filterRequestedClaims post to the same getclaimsreq path. Only the body type
     * differs, BaseRequest here and ViewClaimBaseModel there, and both parse the same list
     * response.
     */
    @POST("retaility/rest/policy/getclaimsreq")
    Call<AbstractBaseResponse<List<RequestedClaimsResponse>>> getRequestedClaimsList(@Body BaseRequest baseRequest);

    @POST("retaility/rest/policy/getclaimsreq")
    Call<AbstractBaseResponse<List<RequestedClaimsResponse>>> filterRequestedClaims(@Body ViewClaimBaseModel model);

    @POST("retaility/rest/policy/viewclaim")
    Call<AbstractBaseResponse<ViewClaimRequestModel>> viewClaimRequest(@Body ViewClaimBaseModel object);

    @POST("retaility/rest/policy/editclaim")
    Call<AbstractBaseResponse<Object>> editClaimRequest(@Body EditClaimModel object);

    @POST("retaility/rest/policy/cancelclaim")
    Call<AbstractBaseResponse<Object>> cancelClaimRequest(@Body ViewClaimBaseModel object);

    /**
     * Leading slash, so this claim path resolves from the host root, unlike the other policy paths
     * in this group.
     */
    @POST("/retaility/rest/policy/expenseForTheDayExists")
    Call<AbstractBaseResponse<Integer>> getPolicyClaimedDateWiseStatus(@Body ExpenseForTheDayExistsModel object);

    /**
     * The store list is parsed into MarketActivityStoreListWrapper rather than a generic wrapper.
     */
    @POST("retaility/rest/getMarketWorkingActivity/getStoreMarketWorkingActivity")
    Call<MarketActivityStoreListWrapper> getStoresListMarketAcivity(@Body MarketActivityStoreListRequest object);

    /**
     * The inbound sync and previousMarketActivitySync both parse into
     * MarketActivityInboundSyncResponse, so submitted activity can be read through the same model
     * as fresh inbound data.
     */
    @POST("retaility/rest/getActivityInboundData/getActivityData")
    Call<MarketActivityInboundSyncResponse> marketActivitySync(@Body MarketActivitySyncRequest object);


    @POST("retaility/rest/getActivityOutBound/getMarketActivityOutBound")
    Call<MarketActivityOutboundResponse> marketActivityOutbound(@Body MarketActivityOutboundRequest object);

    @POST("retaility/rest/getActivityRevision/getSubmittedMarketActivity")
    Call<MarketActivityInboundSyncResponse> previousMarketActivitySync(@Body PreviousMarketActivitySyncRequest object);

    /**
     * The hierarchy list reuses OrderFulfilmentResponse as its reply type.
     */
    @POST("retaility/rest/getMarketWorkingActivity/getUserHierarchyList")
    Call<OrderFulfilmentResponse> getUserHierarchyListMarketActivity(@Body MarketActivityUserHierarchyRequest request);



    /**
     * The payload is a boxed Float, so a missing value arrives as null rather than zero.
     */
    @POST("retaility/rest/policy/distanceTravelled")
    Call<AbstractBaseResponse<Float>> getClaimDistanceTravelled(@Body DistanceTravelledReqModel object);

    /**
     * The three timeOffice calls use external/ paths without the retaility prefix and share
     * ParijatHRMSResponse, so they depend on the base URL in use.
     */
    @POST("external/timeOffice/leave/Request")
    Call<ParijatHRMSResponse> callParijatHRMSForLeaveRequest(@Body ParijatHRMSLeaveRequest object);

    @POST("external/timeOffice/attendance/request")
    Call<ParijatHRMSResponse> callParijatHRMSForAttendance(@Body ParijatHRMSAttendanceRequest object);

    @POST("external/timeOffice/onduty/Request")
    Call<ParijatHRMSResponse> callParijatHRMSForOD(@Body ParijatHRMSODRequest object);

    /**
     * Outstanding-data and depot-stock calls post under retaility/rest/sales, each with its own
     * request and response pair.
     */
    @POST("retaility/rest/sales/sendParijatOutstandingData")
    Call<ParijatCustomerProfile> getParijatCustProfile(@Body ParijatCustomerProfileRequest object);

    @POST("retaility/rest/sales/sendParijatDepotStock")
    Call<DepotResponse> getParijatDistStock(@Body DepotRequest object);

    @POST("api_ms/app.php?rquest=getLedgerURL")
    Call<CustomerLedgerResponse> getCustomerLedgerParijat(@Body CustomerLedgerRequest request);

    /**
     * This liquidation upload uses a relative path while the two ASO uploads below start with a
     * slash. With a base URL that has its own path, they resolve to different directories, though
     * all three share UploadLiquidationResponse.
     */
    @POST("retaility/rest/liquidation/uploadLiquidationData")
    Call<UploadLiquidationResponse> uploadLiquidationData(@Body LiquidationDataRequestBody request);

    @POST("/retaility/rest/liquidation/uploadAsoLiquidationData")
    Call<UploadLiquidationResponse> uploadLiquidationAsoData(@Body LiquidationAsoDataRequestBody request);

    @POST("/retaility/rest/liquidation/uploadAsoMonthlyLiquidationData")
    Call<UploadLiquidationResponse> uploadLiquidationMonthlyAsoData(@Body LiquidationMonthlyAsoDataRequestBody request);

    /**
     * Posts an UpdateMonthlySalesDataRequestBody to sales/updateMonthlySalesData and reads
     * UploadMonthlySalesResponse.
     */
    @POST("retaility/rest/sales/updateMonthlySalesData")
    Call<UploadMonthlySalesResponse> updateMonthlySalesData(@Body UpdateMonthlySalesDataRequestBody request);

    @POST("retaility/rest/reports/getAliasUserStoreList")
    Call<AliasUserStoreListResponse> getAliasUserStoreList(@Body AliasUserStoreListRequest object);

    /**
     * Takes the same PopReportRequest as getPOPSummaryReport, so one filter object serves both
     * calls.
     */
    @POST("retaility/rest/reports/fetchCampaignList")
    Call<CampaignResponseList> fetchCampaignList(@Body PopReportRequest object);

    /**
     * Multipart upload built like uploadClaimAttachmentsToServerNew: map values become query
     * parameters, and none may be null.
     */
    @Multipart
    @POST("retaility/test/uploadMerchandisingServlet")
    Call<MerchandisingVideoResponse> saveMerchandisingDataApi(@QueryMap Map<String, Object> params,
                                                              @Part MultipartBody.Part file);

    /**
     * Sell-in sale upload returns an untyped Object payload.
     */
    @POST("retaility/rest/sellIn/sellInSalesTransaction")
    Call<AbstractBaseResponse<Object>> uploadSellInSale(@Body SellInSaleUpload object);


    /**
     * The body is a top-level list of SellInParentTransactionModel, and the reply wraps a list of
     * the same type.
     */
    @POST("retaility/rest/sellIn/uploadSellIn")
    Call<AbstractBaseResponse<List<SellInParentTransactionModel>>> uploadSellIn(@Body List<SellInParentTransactionModel> object);


    @POST("retaility/rest/sales/fetchSaleReturnOrderCode")
    Call<SalesReturnOrderCodeResponse> getSalesReturnOrderCode(@Body SalesReturnOrderCodeRequest object);

    /**
     * Deletion replies with a wrapped List of DeleteOutlet.
     */
    @POST("retaility/rest/store/deleteStore")
    Call<AbstractBaseResponse<List<DeleteOutlet>>> deleteStore(@Body StoreDeletionRequest object);

    @POST("retaility/rest/pernoOutlet/pernoOutletAction")
    Call<AbstractBaseResponse<Object>> upLoadPernoOutletKpi(@Body PernoOutletKpiRequest request);

    /**
     * Posts a JointCallRequest to stock/uploadJointCall and reads JointCallResponse.
     */
    @POST("retaility/rest/stock/uploadJointCall")
    Call<JointCallResponse> uploadJointCallData(@Body JointCallRequest object);

    @POST("retaility/rest/reports/fetchSalesOfficeAndCountyDetails")
    Call<SalesOfficeCountyResponse> getSalesOfficeCountyDetailsList(@Body SalesOfficeCountyRequest request);


    /**
     * Leading slash, so it resolves from the host root while other getInboundData paths are
     * relative.
     */
    @POST("/retaility/rest/getInboundData/hierarchyStoreList")
    Call<HierarchyStoreResponseModel> fetchHierarchyStoreList(@Body HierarchyStoreRequestModel requestModel);

    /**
     * Returns a top-level List of EachUnitSaleResponseData, the same element type as syncStockV2.
     */
    @POST("retaility/rest/sales/uploadEachUnitSale")
    Call<List<EachUnitSaleResponseData>> uploadEachUnitSaleRequest(@Body UploadEachUnitSaleRequest object);

    /**
     * This and uploadMWAVideo differ only by servlet path and share UploadVideoResponse. Map
     * values follow the same no-null rule as the other multipart calls.
     */
    @Multipart
    @POST("retaility/test/uploadServlet")
    Call<UploadVideoResponse> uploadVideo(@QueryMap Map<String, Object> params,
                                          @Part MultipartBody.Part file);

    @Multipart
    @POST("retaility/test/uploadMWAServlet")
    Call<UploadVideoResponse> uploadMWAVideo(@QueryMap Map<String, Object> params,
                                             @Part MultipartBody.Part file);


    /**
     * The profile image travels in an AppResourceRequest body, not as a multipart part, and the
     * reply is a RequestResponse.
     */
    @POST("retaility/rest/app/updateUserProfile")
    Call<RequestResponse> uploadProfileImage(@Body AppResourceRequest localImage);

    @Headers("Content-Type: application/json;charset=utf-8")
    @POST("retaility/rest/quotation/getQuotationData")
    Call<FetchQuotationResponse> fetchQuotation(@Body FetchQuotationRequest request);

    /**
     * Carries the same fixed Content-Type header as fetchQuotation.
     */
    @Headers("Content-Type: application/json;charset=utf-8")
    @POST("retaility/rest/quotation/createQuotation")
    Call<SubmitQuotationResponse> submitQuotation(@Body SubmitQuotationRequest request);

    /**
     * Posts an AttendanceSummaryRequest to reports/getattendanceSummary and reads
     * AttendanceSummaryResponse.
     */
    @POST("retaility/rest/reports/getattendanceSummary")
    Call<AttendanceSummaryResponse> fetchAttendanceSummary(@Body AttendanceSummaryRequest request);

    @POST("retaility/rest/reports/popDeploymentReport")
    Call<POPReportResponse> getPOPSummaryReport(@Body PopReportRequest request);

    @POST("retaility/rest/reports/attendanceReport")
    Call<AttendanceReportResponse> getUserAttendanceReport(@Body AttendanceReportRequest request);

    @POST("retaility/rest/reports/beatComplianceReport")
    Call<BeatComplianceReportResponse> getUserBeatComplianceReport(@Body BeatComplianceReportRequest request);

    /**
     * The each-unit and summary sale reports share SalesSummaryReportRequest and
     * SalesSummaryReportResponse and differ only by path.
     */
    @POST("retaility/rest/reports/eachUnitSaleReport")
    Call<SalesSummaryReportResponse> getUserEachUnitSalesReport(@Body SalesSummaryReportRequest request);

    @POST("retaility/rest/reports/summarySaleReport")
    Call<SalesSummaryReportResponse> getUserSalesSummaryReport(@Body SalesSummaryReportRequest request);

    @POST("retaility/rest/reports/getTalukaList")
    Call<TalukaListResponse> fetchTalukaList(@Body TalukaListRequest request);

    /**
     * The campaign and hotel lists share PRAReportRequest and the CommonResponse wrapper, each
     * with its own element type.
     */
    @POST("retaility/rest/pracampaign/fetchCampaignList")
    Call<CommonResponse<PRACampaign>> getPRACampaigns(@Body PRAReportRequest request);

    @POST("retaility/rest/pracampaign/fetchHotelList")
    Call<CommonResponse<PRAHotel>> getPRAHotels(@Body PRAReportRequest request);

    @POST("retaility/rest/reports/downloadCampaignReport")
    Call<CampaignReportResponse> getCampaignReport(@Body CampaignReportRequest request);

    @POST("retaility/rest/reports/downloadSecondarySalesReport")
    Call<SecondarySaleReportResponse> getSecondarySaleReport(@Body SecondarySaleReportRequest request);

    @POST("retaility/rest/reports/stockReportNew")
    Call<StockReportResponse> getStockSummaryReport(@Body StockReportRequest request);

    @POST("retaility/rest/reports/downloadCoverageReport")
    Call<CoverageReportResponse> getCoverageReport(@Body CoverageReportRequest coverageReportRequest);

    /**
     * Posts a DemoReportRequest to reports/demoReport and reads the reply as
     * DemoSummaryReportResponse.
     */
    @POST("retaility/rest/reports/demoReport")
    Call<DemoSummaryReportResponse> getDemoSummaryReport(@Body DemoReportRequest request);

    /**
     * The path has no retaility prefix, so where it lands rests on the base URL of the instance
     * used.
     */
    @POST("login/api/auth/login")
    Call<B2BAuthResponse> authenticateB2BUser(@Body B2BAuthRequest request);

    /**
     * The fully qualified names are the same WQFandQuotation types imported at the top.
     */
    @POST("retaility/rest/wqfQuote/fetchSavedQuoteData")
    Call<com.syvivik.webservice.apimodel.WQFandQuotation.SubmittedQuoteResponse> fetchSavedQuoteData(@Body com.syvivik.webservice.apimodel.WQFandQuotation.FetchSubmittedQuotesRequestBody request);

    /**
     * This and fetchWQFandQuoteData post to the same getWQFQuoteData path with different request
     * and response models. Each method parses the server's reply into its own model class.
     */
    @POST("retaility/rest/wqfQuote/getWQFQuoteData")
    Call<WQFDataResponse> fetchWQFQuoteQuestions(@Body WQFDataRequest request);

    @POST("retaility/rest/wqfQuote/getWQFQuoteData")
    Call<WQFandQuotationResponse> fetchWQFandQuoteData(@Body FetchWQFandQuotationRequestBody request);

    /**
     * Saving a new quote and updating an edited or copied quote both reply with
     * WQFQuoteDataUplaodResponse.
     */
    @POST("retaility/rest/wqfQuote/saveWQFQuoteData")
    Call<com.syvivik.webservice.apimodel.WQFandQuotation.WQFQuoteDataUplaodResponse> saveWQFQuoteData(@Body com.syvivik.webservice.apimodel.WQFandQuotation.SaveWQFQuoteDataRequestBody request);

    @POST("retaility/rest/wqfQuote/updateQuoteData")
    Call<WQFQuoteDataUplaodResponse> updateEditedQuoteData(@Body UploadEditOrCopyWQFQuoteDataRequestBody request);

    @POST("retaility/rest/wqfQuote/uploadWQFAnswerImage")
    Call<WQFImageUplaodResponse> uploadWQFAnsImages(@Body UploadWQFAnsImageRequestBody request);

    @POST("retaility/rest/wqfQuote/fetchQuoteDataForApprovalTabs")
    Call<FetchApprovalTabDataResponse> fetchApprovalTabData(@Body FetchApprovalTabDataRequest request);

    /**
     * Posts an ApproveRejectWQFRequest to approveRejectQuote and reads ApprovalRejectWQFResponse.
     */
    @POST("retaility/rest/wqfQuote/approveRejectQuote")
    Call<ApprovalRejectWQFResponse> approveRejectWQF(@Body ApproveRejectWQFRequest request);

    /**
     * The reply is read as a String, so its raw or decoded form depends on which registered
     * converter handles String.
     */
    @POST("retaility/rest/stock/msgToDistributer")
    Call<String> msgToDistributor(@Body MSGToDistributor1 msgToDistributor);

}
