/*
 * Declares the HTTP calls the app makes as annotated methods; Retrofit builds each request at
 * runtime through a generated proxy, and the interface holds no state. Most methods use Retrofit
 * 1: a method with a return type runs on the calling thread and returns the parsed body, while a
 * void method ending in a Callback queues the call and delivers the parsed body or the error to
 * that callback. The methods that return retrofit2.Call carry Retrofit 2 annotations and send
 * nothing until execute() or enqueue() is called on the returned Call. Each path is resolved
 * against the endpoint of the adapter that built the proxy, so routes outside /retaility/rest
 * reach their service only through an adapter set to that host.
 */
package com.syvivik.webservice;

import com.syvivik.database.ParentDeviation;
import com.syvivik.database.model.DeleteOutlet;
import com.syvivik.database.model.Location;
import com.syvivik.database.model.ProductExpiryResponseNew;
import com.syvivik.database.model.TblCampaignConsumptionAudit;
import com.syvivik.database.model.UserImageValidation;
import com.syvivik.model.CancelLeaveRequest;
import com.syvivik.model.CreateLeavesModel;
import com.syvivik.model.DashboardTrackingModel;
import com.syvivik.model.LBLevelResponse;
import com.syvivik.model.LBParametersResponse;
import com.syvivik.model.LBRankRequest;
import com.syvivik.model.LBRankResponse;
import com.syvivik.model.LeavesHistoryModel;
import com.syvivik.model.MarketQRQuestionValidate;
import com.syvivik.model.MarketQRResponse;
import com.syvivik.model.PendingLeavesModel;
import com.syvivik.model.UploadOrderCodeRequest;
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
import com.syvivik.webservice.apimodel.BaseRequest;
import com.syvivik.webservice.apimodel.CampaignAuditSyncResponse;
import com.syvivik.webservice.apimodel.CheckInRequest;
import com.syvivik.webservice.apimodel.DemoHeaderSyncRequest;
import com.syvivik.webservice.apimodel.DemoSyncRequest;
import com.syvivik.webservice.apimodel.DemoSyncResponse;
import com.syvivik.webservice.apimodel.EachUnitStockSyncRequest;
import com.syvivik.webservice.apimodel.EachUnitStockSyncResponse;
import com.syvivik.webservice.apimodel.FutureAttendanceSyncRequest;
import com.syvivik.webservice.apimodel.InboundSyncRequest;
import com.syvivik.webservice.apimodel.InboundSyncResponse;
import com.syvivik.webservice.apimodel.InvoiceRequestModel;
import com.syvivik.webservice.apimodel.LeaveDetailsResponse;
import com.syvivik.webservice.apimodel.LeavesHistoryDataResponse;
import com.syvivik.webservice.apimodel.MSGToDistributor1;
import com.syvivik.webservice.apimodel.OTPResponse;
import com.syvivik.webservice.apimodel.PendingLeavesDataResponse;
import com.syvivik.webservice.apimodel.PopImageUploadSyncRequest;
import com.syvivik.webservice.apimodel.RequestResponse;
import com.syvivik.webservice.apimodel.Response;
import com.syvivik.webservice.apimodel.SecondarySaleAndHeaderSyncResponse;
import com.syvivik.webservice.apimodel.SecondarySaleEmailRequest;
import com.syvivik.webservice.apimodel.SecondarySaleHeaderSyncRequest;
import com.syvivik.webservice.apimodel.SecondarySaleSyncRequest;
import com.syvivik.webservice.apimodel.StockUploadRequestNew;
import com.syvivik.webservice.apimodel.StockUploadResponseNew;
import com.syvivik.webservice.apimodel.StoreDeletionRequest;
import com.syvivik.webservice.apimodel.StoreImageSyncRequest;
import com.syvivik.webservice.apimodel.StoreImageSyncResponse;
import com.syvivik.webservice.apimodel.SummarySaleHeaderSyncRequest;
import com.syvivik.webservice.apimodel.SummarySaleSyncRequest;
import com.syvivik.webservice.apimodel.SummarySaleSyncResponse;
import com.syvivik.webservice.apimodel.TargetAchievementResponse;
import com.syvivik.webservice.apimodel.TeamAttendanceSyncRequest;
import com.syvivik.webservice.apimodel.UpcomingHolidaysResponse;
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
import com.syvivik.webservice.apimodel.addstore.AddParentStoreRequest;
import com.syvivik.webservice.apimodel.addstore.AddStoreRequest;
import com.syvivik.webservice.apimodel.addstore.AddStoreResponse;
import com.syvivik.webservice.apimodel.addstore.OTPRequest;
import com.syvivik.webservice.apimodel.addstore.ParentOutletsListResponse;
import com.syvivik.webservice.apimodel.approvals.ApprovalRejectWQFResponse;
import com.syvivik.webservice.apimodel.approvals.ApproveRejectWQFRequest;
import com.syvivik.webservice.apimodel.approvals.FetchApprovalTabDataRequest;
import com.syvivik.webservice.apimodel.approvals.FetchApprovalTabDataResponse;
import com.syvivik.webservice.apimodel.approvals.WQFDataRequest;
import com.syvivik.webservice.apimodel.approvals.WQFDataResponse;
import com.syvivik.webservice.apimodel.callCenterModule.FreshDeskUpdateTaskStatusRequest;
import com.syvivik.webservice.apimodel.callCenterModule.TaskRequestBody;
import com.syvivik.webservice.apimodel.callCenterModule.TaskResponse;
import com.syvivik.webservice.apimodel.callCenterModule.UpdateTaskACCResponse;
import com.syvivik.webservice.apimodel.citycreation.CreateCityAndGetProjectConfigListRequest;
import com.syvivik.webservice.apimodel.citycreation.CreateCityAndGetProjectConfigListResponse;
import com.syvivik.webservice.apimodel.claimManagement.request.AddClaimRequestModel;
import com.syvivik.webservice.apimodel.claimManagement.request.DistanceTravelledReqModel;
import com.syvivik.webservice.apimodel.claimManagement.request.EditClaimModel;
import com.syvivik.webservice.apimodel.claimManagement.request.RemainingExpenseRequestModel;
import com.syvivik.webservice.apimodel.claimManagement.request.SubClaimDocsModel;
import com.syvivik.webservice.apimodel.claimManagement.request.ViewClaimBaseModel;
import com.syvivik.webservice.apimodel.claimManagement.response.RemainingExpenseAmtResp;
import com.syvivik.webservice.apimodel.claimManagement.response.RequestedClaimsResponse;
import com.syvivik.webservice.apimodel.claimManagement.response.ViewClaimRequestModel;
import com.syvivik.webservice.apimodel.claimManagement.response.ViewPolicyResponseModel;
import com.syvivik.webservice.apimodel.flipkart.FlipkartAccountRequest;
import com.syvivik.webservice.apimodel.flipkart.FlipkartAccountResponse;
import com.syvivik.webservice.apimodel.flipkart.TokenResponseModel;
import com.syvivik.webservice.apimodel.jointCall.JointCallRequest;
import com.syvivik.webservice.apimodel.jointCall.JointCallResponse;
import com.syvivik.webservice.apimodel.marketactivity.MarketActivityInboundSyncResponse;
import com.syvivik.webservice.apimodel.marketactivity.MarketActivityStoreListRequest;
import com.syvivik.webservice.apimodel.marketactivity.MarketActivityStoreListWrapper;
import com.syvivik.webservice.apimodel.marketactivity.MarketActivitySyncRequest;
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
import com.syvivik.webservice.apimodel.parijat.ParijatCustomerProfile;
import com.syvivik.webservice.apimodel.parijat.ParijatDistStock;
import com.syvivik.webservice.apimodel.parijat.ParijatHRMSAttendanceRequest;
import com.syvivik.webservice.apimodel.parijat.ParijatHRMSLeaveRequest;
import com.syvivik.webservice.apimodel.parijat.ParijatHRMSODRequest;
import com.syvivik.webservice.apimodel.parijat.ParijatHRMSResponse;
import com.syvivik.webservice.apimodel.parijat.ParijatTokenResponse;
import com.syvivik.webservice.apimodel.parijat.ReverseGeoCodeRequest;
import com.syvivik.webservice.apimodel.parijat.ReverseGeoCodeResponse;
import com.syvivik.webservice.apimodel.parijatLiquidationSection.LiquidationDataRequestBody;
import com.syvivik.webservice.apimodel.parijatLiquidationSection.UploadLiquidationResponse;
import com.syvivik.webservice.apimodel.primarySale.PrimarySaleRequest;
import com.syvivik.webservice.apimodel.primarySale.PrimarySaleResponseModel;
import com.syvivik.webservice.apimodel.productExpiry.ProductExpiryUpladRequestNew;
import com.syvivik.webservice.apimodel.quotationMgmt.request.FetchQuotationRequest;
import com.syvivik.webservice.apimodel.quotationMgmt.request.SubmitQuotationRequest;
import com.syvivik.webservice.apimodel.quotationMgmt.response.FetchQuotationResponse;
import com.syvivik.webservice.apimodel.quotationMgmt.response.SubmitQuotationResponse;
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
import com.syvivik.webservice.apimodel.reports.DemoReportRequest;
import com.syvivik.webservice.apimodel.reports.DemoSummaryReportResponse;
import com.syvivik.webservice.apimodel.reports.MgbReportRequest;
import com.syvivik.webservice.apimodel.reports.MgbReportResponse;
import com.syvivik.webservice.apimodel.reports.POPReportResponse;
import com.syvivik.webservice.apimodel.reports.PopReportRequest;
import com.syvivik.webservice.apimodel.reports.SalesSummaryReportRequest;
import com.syvivik.webservice.apimodel.reports.SalesSummaryReportResponse;
import com.syvivik.webservice.apimodel.reports.SecondarySaleReportRequest;
import com.syvivik.webservice.apimodel.reports.SecondarySaleReportResponse;
import com.syvivik.webservice.apimodel.reports.StockReportRequest;
import com.syvivik.webservice.apimodel.reports.StockReportResponse;
import com.syvivik.webservice.apimodel.reports.TargetAchievementReportRequest;
import com.syvivik.webservice.apimodel.salesReturn.B2BAuthRequest;
import com.syvivik.webservice.apimodel.salesReturn.SalesReturnRequest;
import com.syvivik.webservice.apimodel.salesReturn.SalesReturnResponseModel;
import com.syvivik.webservice.apimodel.xiaomi.FetchStoreXiaomiMainResponse;
import com.syvivik.webservice.apimodel.xiaomi.FetchStoreXiaomiRequestBody;
import com.syvivik.webservice.attendancesummary.AttendanceSummaryRequest;
import com.syvivik.webservice.attendancesummary.AttendanceSummaryResponse;

import java.util.List;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.Headers;
import retrofit.http.POST;
import retrofit.http.Query;

import retrofit2.Call;

/**
 * Each method carries exactly one HTTP method annotation. In the Retrofit 1 methods, an
 * asynchronous call returns void and takes its Callback as the last parameter, and a synchronous
 * call returns the model with no Callback; Retrofit 1 does not accept a method that mixes the two
 * forms.
 */
public interface ApiService
{
    /**
     * Blocking login: the call runs on the caller's thread. A network failure or non-2xx status
     * comes back as a thrown RetrofitError, not a null return, so on Android the caller has to run
     * it off the main thread.
     */
    @POST("/retaility/rest/app/login")
    AppResourceResponse makeLoginRequest(@Body AppResourceRequest requestBody);
    
    /**
     * Uses the same AppResourceRequest model as login, but runs asynchronously. Retrofit 1 reads
     * the response type from the Callback's type argument, here OTPResponse, and parses the body
     * into it before calling success.
     */
    @POST("/retaility/rest/app/sendOTP")
    void requestOTP(@Body AppResourceRequest requestBody, Callback<OTPResponse> callback);

    /**
     * This path lacks the /retaility/rest prefix and uses its own request and response models, so
     * it must go through an adapter whose endpoint serves the B2B auth route.
     */
    @POST("/login/api/auth/login")
    void authenticateB2BUser(@Body B2BAuthRequest requestBody, Callback<B2BAuthResponse> callback);

    /**
     * Retrofit 1 reads the full parameterised return type, so the body is parsed as an
     * AbstractBaseResponse whose payload is a CheckInRequest, the same model that was sent.
     */
    @POST("/retaility/rest/sales/sendCheckIn")
    AbstractBaseResponse<CheckInRequest> uploadCheckIn(@Body CheckInRequest requestBody);
    
    /**
     * AppResourceRequest and AppResourceResponse are reused by several /app routes: login,
     * notifications, profile update, connection test, version match and token save. A field added
     * to or removed from either model changes the JSON for all of them.
     */
    @POST("/retaility/rest/app/notificationList")
    AppResourceResponse fetchNotifyList(@Body AppResourceRequest requestBody);
    
    /**
     * Demo detail and demo header are uploaded by separate posts that share DemoSyncResponse.
     * Nothing in this interface orders the two calls, so any required sequence has to come from
     * the caller.
     */
    @POST("/retaility/rest/sales/demoUploadV2")
    DemoSyncResponse syncDemo(@Body DemoSyncRequest requestBody);

    /**
     * Posts the header half of a demo upload and is answered with the same response model as the
     * detail upload above.
     */
    @POST("/retaility/rest/sales/demoHeaderUploadV2")
    DemoSyncResponse syncDemoHeader(@Body DemoHeaderSyncRequest requestBody);

    /**
     * Returns the plain Response model rather than a route-specific type, like the other
     * merchandising uploads below, so callers judge success only from the fields Response carries.
     */
    @POST("/retaility/rest/merchandising/visitStore")
    Response syncVisitStore(@Body VisitStoreSyncRequest requestBody);

    /**
     * Blocking upload whose response is parsed into StoreImageSyncResponse, so a failed upload
     * surfaces as a thrown RetrofitError on the calling thread.
     */
    @POST("/retaility/rest/storeimage/uploadStoreImage")
    StoreImageSyncResponse syncStoreImage(@Body StoreImageSyncRequest requestBody);


    /**
     * Merchandising image upload returning the shared Response model, like the visit, POP and
     * campaign uploads around it.
     */
    @POST("/retaility/rest/merchandising/popImageUpload")
    Response uploadPopImage(@Body PopImageUploadSyncRequest requestBody);


    /**
     * Sends POP visit data to the merchandising route and blocks until the shared Response model
     * is parsed.
     */
    @POST("/retaility/rest/merchandising/popVisitUpload")
    Response syncVisitStorePop(@Body VisitStorePopSyncRequest requestBody);


    /**
     * Campaign visit upload, answered with the same generic Response as the other merchandising
     * posts.
     */
    @POST("/retaility/rest/merchandising/campaignVisitUpload")
    Response syncVisitStoreCampaign(@Body VisitCampaignSyncRequest requestBody);

    /**
     * Both addStock declarations post the same request to the same route. Java picks this blocking
     * form when it is called with one argument, and the callback form below when a Callback is
     * passed as well.
     */
    @POST("/retaility/rest/stock/addStock")
    EachUnitStockSyncResponse syncStock(@Body EachUnitStockSyncRequest requestBody);

    /**
     * Asynchronous twin of the blocking syncStock. The result arrives in the callback's success or
     * failure, not as a return value, so nothing can be read from it right after the call.
     */
    @POST("/retaility/rest/stock/addStock")
    void syncStock(@Body EachUnitStockSyncRequest requestBody, Callback<EachUnitStockSyncResponse> callback);
    
    /**
     * Posts a QR question for validation to the activity outbound route and delivers the
     * MarketQRResponse through the callback.
     */
    @POST("/retaility/rest/getActivityOutBound/getQRScanStatus")
    void validateMarketQRCodeQuestion(@Body MarketQRQuestionValidate requestBody, Callback<MarketQRResponse> callback);
    
    /**
     * Secondary sale detail and header uploads are separate blocking posts that share
     * SecondarySaleAndHeaderSyncResponse. Any ordering between them is left to the caller.
     */
    @POST("/retaility/rest/sales/uploadSecondarySaleV2")
    SecondarySaleAndHeaderSyncResponse syncSecondarySale(@Body SecondarySaleSyncRequest requestBody);

    /**
     * Header half of the secondary sale upload, parsed into the same response type as the detail
     * upload.
     */
    @POST("/retaility/rest/sales/uploadSecondarySaleHeaderV2")
    SecondarySaleAndHeaderSyncResponse syncSecondarySaleHeader(@Body SecondarySaleHeaderSyncRequest requestBody);
    
    
    
    /**
     * Summary sale detail and header follow the same split as secondary sale: two blocking posts
     * that share SummarySaleSyncResponse.
     */
    @POST("/retaility/rest/sales/uploadSummarySaleV2")
    SummarySaleSyncResponse syncSummarySale(@Body SummarySaleSyncRequest requestBody);
    
    /**
     * Header half of the summary sale upload, answered with the shared SummarySaleSyncResponse.
     */
    @POST("/retaility/rest/sales/uploadSummarySaleHeaderV2")
    SummarySaleSyncResponse syncSummarySaleHeader(@Body SummarySaleHeaderSyncRequest requestBody);
    
    /**
     * Both syncAttendance overloads post to uploadAttendance. The compiler picks one from the
     * static type of the argument, so an AttendanceSyncRequest and a FutureAttendanceSyncRequest
     * end up on the same route with the same response type.
     */
    @POST("/retaility/rest/attendance/uploadAttendance")
    AttendanceSyncResponse syncAttendance(@Body AttendanceSyncRequest requestBody);
    
    /**
     * Overload for future-dated attendance. Only the JSON produced from
     * FutureAttendanceSyncRequest differs from the overload above; the route and the
     * AttendanceSyncResponse parsing are the same.
     */
    @POST("/retaility/rest/attendance/uploadAttendance")
    AttendanceSyncResponse syncAttendance(@Body FutureAttendanceSyncRequest requestBody);
    
    /**
     * Blocking fetch of master data. The whole response is parsed into InboundSyncResponse before
     * the method returns, so a large payload keeps the calling thread busy for the whole download
     * and parse.
     */
    @POST("/retaility/rest/getInboundData/getData")
    InboundSyncResponse syncInboundMasters(@Body InboundSyncRequest requestBody);

    /**
     * Blocking market activity fetch, parsed into MarketActivityInboundSyncResponse.
     */
    @POST("/retaility/rest/getActivityInboundData/getActivityData")
    MarketActivityInboundSyncResponse marketActivitySync(@Body MarketActivitySyncRequest requestBody);

    /**
     * Uses the same response type as marketActivitySync but is asynchronous and hits the revision
     * route. The Callback parameter is named after its own type, which is legal Java because
     * parameter and type names live in different namespaces.
     */
    @POST("/retaility/rest/getActivityRevision/getSubmittedMarketActivity")
    void previousMarketActivitySync(@Body PreviousMarketActivitySyncRequest parameters, Callback<MarketActivityInboundSyncResponse> Callback);
    
    /**
     * Blocking stock upload on the V2 route, separate from the per-unit addStock calls above.
     */
    @POST("/retaility/rest/stock/uploadStockV2")
    StockUploadResponseNew syncStockNew(@Body StockUploadRequestNew requestBody);
    
    /**
     * The response model comes from the database.model package rather than the api models, so its
     * serialized fields double as the wire format for this route.
     */
    @POST("/retaility/rest/stockTest/productexpiry")
    ProductExpiryResponseNew syncProductExpireNew(@Body ProductExpiryUpladRequestNew requestBody);
    
    /**
     * Takes the base request, and the callback receives LeaveDetailsResponse parsed from the body.
     */
    @POST("/retaility/rest/leave/fetchLeavesDetails")
    void fetchLeaveDetails(@Body BaseRequest requestBody, Callback<LeaveDetailsResponse> callback);
    
    /**
     * Retrofit 1 needs the Callback's full generic type to parse nested generics. Here the body is
     * an AbstractBaseResponse whose payload is a list of PendingLeavesDataResponse.
     */
    @POST("/retaility/rest/leave/fetchPendingLeaves")
    void getPendingLeaves(@Body PendingLeavesModel requestBody, Callback<AbstractBaseResponse<List<PendingLeavesDataResponse>>> callback);

    /**
     * The blocking form of getclaimsreq. Its return type is a bare List, so the body is parsed as
     * a JSON array of RequestedClaimsResponse.
     */
    @POST("/retaility/rest/policy/getclaimsreq")
    List<RequestedClaimsResponse> getRequestedClaimsList(@Body BaseRequest request);

    /**
     * Asynchronous call on the same getclaimsreq route, whose callback expects the list wrapped in
     * an AbstractBaseResponse.
     */
    @POST("/retaility/rest/policy/getclaimsreq")
    void getRequestedClaimsList(@Body BaseRequest request, Callback<AbstractBaseResponse<List<RequestedClaimsResponse>>> callback);

    /**
     * Posts a ViewClaimBaseModel instead of a BaseRequest to the same getclaimsreq route, with the
     * same wrapped-list callback type as the asynchronous call above.
     */
    @POST("/retaility/rest/policy/getclaimsreq")
    void filterRequestedClaims(@Body ViewClaimBaseModel request, Callback<AbstractBaseResponse<List<RequestedClaimsResponse>>> callback);

    /**
     * The callback receives an AbstractBaseResponse holding a list of RemainingExpenseAmtResp
     * parsed from the body.
     */
    @POST("/retaility/rest/policy/expenseStatus")
    void getRemainingExpenseStatus(@Body RemainingExpenseRequestModel request, Callback<AbstractBaseResponse<List<RemainingExpenseAmtResp>>> callback);

    /*INVOICES*/
    @POST("/Invoices/")
    void getInvoicesList(@Body InvoiceRequest body, Callback<InvoiceResponse> callback);
    
    /**
     * Like the other routes in this group with capitalised names and trailing slashes, this one
     * sits outside /retaility/rest and needs an adapter set to the invoice service. Retrofit keeps
     * the trailing slash as written.
     */
    @POST("/Invoice_Pdf/")
    void getInvoicePdf(@Body InvoicePdfRequest body, Callback<InvoicePdfResponse> callback);
    
    //FOLLOWING APIS ARE FOR ORDER DISTRIBUTION STATUS - 'ORDER FULFILMENT' FEATURE
    @POST("/getCustomerOrderStatusByCode")
    void getPendingOrdersList(@Body PendingOrdersRequest body, Callback<List<PendingOrderItem>> callback);
    
    /**
     * Dispatch lookup on the order fulfilment service; the whole DispatchResponse is delivered to
     * the callback.
     */
    @POST("/PullDeliveries/")
    void getDispatchOrdersList(@Body DispatchRequestModel body, Callback<DispatchResponse> callback);
    
    /**
     * Shares InvoiceRequestModel with saveInvoice below. This asynchronous call reads pending
     * collections, while saveInvoice writes to collections/save on the calling thread.
     */
    @POST("/retaility/rest/collections/pending")
    void getInvoice(@Body InvoiceRequestModel body, Callback<OrderFulfilmentResponse> callback);
    
    /**
     * Reads orders that are not yet fulfilled. The blocking cancel, save and update calls below
     * post changes back with SaveOrderFulfilmentRequest and get the same OrderFulfilmentResponse
     * type.
     */
    @POST("/retaility/rest/orders/getnotfulfilledV2")
    void getOrderFulfilment(@Body OrderFulfilmentRequest body, Callback<OrderFulfilmentResponse> callback);

    /**
     * The payload is a single ViewPolicyResponseModel inside AbstractBaseResponse, not a list.
     */
    @POST("/retaility/rest/policy/policylist")
    void getViewPolicyResponse(@Body BaseRequest request, Callback<AbstractBaseResponse<ViewPolicyResponseModel>> callback);

    /**
     * A blocking call whose path lacks the /retaility/rest prefix, so it reaches the sales data
     * service only through an adapter set to that host.
     */
    @POST("/monthlySalesData")
    MonthlySaleResponse getMonthlySalesData(@Body MonthlySaleRequest body);
    
    /**
     * Blocking write that reuses the pending-collections request model, and is answered with
     * OrderFulfilmentResponse like the order fulfilment routes.
     */
    @POST("/retaility/rest/collections/save")
    OrderFulfilmentResponse saveInvoice(@Body InvoiceRequestModel body);
    
    /**
     * Credit limit lookup on the same outside service as the invoice routes, parsed into
     * OrderInfoResponse.
     */
    @POST("/Credit_Limit/")
    void getAdditionalOrderInfo(@Body OrderInfoRequest body, Callback<OrderInfoResponse> callback);
    
    /**
     * Cancel, save and update all post SaveOrderFulfilmentRequest and block for an
     * OrderFulfilmentResponse; the route alone decides which change the server applies.
     */
    @POST("/retaility/rest/orders/cancelV2")
    OrderFulfilmentResponse orderCancellation(@Body SaveOrderFulfilmentRequest body);
    
    /**
     * Posts fulfilled quantities on the same request model as cancel and update.
     */
    @POST("/retaility/rest/orders/savfulfillmentsV2")
    OrderFulfilmentResponse saveOrderFulfilledQuantity(@Body SaveOrderFulfilmentRequest body);
    
    /**
     * Quantity update, the third route sharing SaveOrderFulfilmentRequest.
     */
    @POST("/retaility/rest/orders/updateV2")
    OrderFulfilmentResponse orderQuantityUpdate(@Body SaveOrderFulfilmentRequest body);
    
    /**
     * Asynchronous check on the same app resource models as login.
     */
    @POST("/retaility/rest/app/samlcheck")
    void SSoLoginValidate(@Body AppResourceRequest body, Callback<AppResourceResponse> callback);
    
    @GET("/sales/meetings")
	void callMintmApi(@Query("macId") String macId, Callback<String> callback);
    
    //OTP Validate For Add Store
    @POST("/retaility/rest/store/storeValidateOTP")
    void validateOTP(@Body OTPRequest body, Callback<AbstractBaseResponse<Integer>> callback);
    
    //ADD Store
    @POST("/retaility/rest/store/createStoreV2")
    AddStoreResponse addStore(@Body AddStoreRequest body);
    
    /**
     * Asynchronous overload of createStoreV2. It sends the same body as the blocking addStore
     * above and passes the parsed AddStoreResponse to the callback.
     */
    @POST("/retaility/rest/store/createStoreV2")
    void addStore(@Body AddStoreRequest body, Callback<AddStoreResponse> callback);
    
    //DELETE Store
    @POST("/retaility/rest/store/deleteStore")
    AbstractBaseResponse<List<DeleteOutlet>> deleteStore(@Body StoreDeletionRequest request);

    //Country List
    @POST("/retaility/rest/store/getCountryList")
    void getCountryList(@Body CreateCityAndGetProjectConfigListRequest body, Callback<CreateCityAndGetProjectConfigListResponse> callback);
    
    //State List
    @POST("/retaility/rest/store/getStateList")
    void getStateList(@Body CreateCityAndGetProjectConfigListRequest body, Callback<CreateCityAndGetProjectConfigListResponse> callback);
    
    //City List
    @POST("/retaility/rest/store/getCityList")
    void getCityList(@Body CreateCityAndGetProjectConfigListRequest body, Callback<CreateCityAndGetProjectConfigListResponse> callback);

    /*Create City and Get Project config list */
    @POST("/retaility/rest/store/createCityV2")
    void createCityAndGetProjectConfigList(@Body CreateCityAndGetProjectConfigListRequest body, Callback<CreateCityAndGetProjectConfigListResponse> callback);
    
    /**
     * Save and delete for primary sale share one request model and one response model, so the
     * route alone tells the server which action to take.
     */
    @POST("/retaility/rest/sales/primary/save")
    PrimarySaleResponseModel primarySaleApi(@Body PrimarySaleRequest request);
    
    /**
     * Delete on the primary sale route, with the same body shape as the save call.
     */
    @POST("/retaility/rest/sales/primary/delete")
    PrimarySaleResponseModel deletePrimarySaleApi(@Body PrimarySaleRequest request);
    
    /**
     * Blocking post that returns RequestResponse, the same type used by the profile image and
     * order detail uploads.
     */
    @POST("/retaility/rest/sales/sendEmailSecondarySale")
    RequestResponse sendEmailApi(@Body SecondarySaleEmailRequest request);
    
    /**
     * Sales return save and delete mirror the primary sale pair: the same models, with the route
     * picking the action.
     */
    @POST("/retaility/rest/sales/return/save")
    SalesReturnResponseModel salesReturnApi(@Body SalesReturnRequest request);
    
    /**
     * Delete counterpart of salesReturnApi.
     */
    @POST("/retaility/rest/sales/return/delete")
    SalesReturnResponseModel deleteSalesReturnApi(@Body SalesReturnRequest request);

    /**
     * Reuses AppResourceRequest, so the profile image travels inside whichever fields that shared
     * model serializes.
     */
    @POST("/retaility/rest/app/updateUserProfile")
    RequestResponse uploadProfileImage(@Body AppResourceRequest request);
    
    /**
     * Blocking upload of order codes, parsed into RequestResponse.
     */
    @POST("/retaility/rest/sales/sendOrderDetails")
    RequestResponse sendOrderDetails(@Body UploadOrderCodeRequest request);
    
    /**
     * The body is a database table model sent as-is, so every field it serializes becomes part of
     * the JSON posted here.
     */
    @POST("/retaility/rest/audit/campaignConsumptionAudit")
    CampaignAuditSyncResponse syncCampaignAudit(@Body TblCampaignConsumptionAudit body);
    
    /**
     * Each report download below is asynchronous, and its parsed response is handed to the
     * callback on completion.
     */
    @POST("/retaility/rest/reports/downloadBackBarReport")
    void getBackBarReport(@Body BackBarReportRequest body, Callback<BackBarReportResponse> callback);
    
    /**
     * Campaign report download; the parsed CampaignReportResponse arrives in the callback.
     */
    @POST("/retaility/rest/reports/downloadCampaignReport")
    void getCampaignReport(@Body CampaignReportRequest body, Callback<CampaignReportResponse> callback);

    /**
     * Reuses PopReportRequest, the same body as the POP deployment report, to fetch the campaign
     * list.
     */
    @POST("/retaility/rest/reports/fetchCampaignList")
    void fetchCampaignList(@Body PopReportRequest body, Callback<CampaignResponseList> callback);
    
    /**
     * Coverage report download, delivered asynchronously.
     */
    @POST("/retaility/rest/reports/downloadCoverageReport")
    void getCoverageReport(@Body CoverageReportRequest body, Callback<CoverageReportResponse> callback);
    
    /**
     * MGB report, with its own request and response models.
     */
    @POST("/retaility/rest/reports/downloadMGBReport")
    void getMGBReport(@Body MgbReportRequest body, Callback<MgbReportResponse> callback);
    
    /**
     * Secondary sales report download, delivered through the callback.
     */
    @POST("/retaility/rest/reports/downloadSecondarySalesReport")
    void getSecondarySaleReport(@Body SecondarySaleReportRequest body, Callback<SecondarySaleReportResponse> callback);
    
    /**
     * Takes only the base request and returns the parent outlet list to the callback.
     */
    @POST("/retaility/rest/store/getAllParentOutlets")
    void fetchParentOutletsList(@Body BaseRequest requestBody, Callback<ParentOutletsListResponse> callback);
    
    /**
     * The asynchronous and blocking uploadParentOutlet overloads send the same body. The payload
     * type is Object, so the converter's default mapping decides what shape the payload takes.
     */
    @POST("/retaility/rest/store/uploadParentOutlet")
    void addParentStore(@Body AddParentStoreRequest requestBody, Callback<AbstractBaseResponse<Object>> callback);

    /**
     * Blocking overload of addParentStore, chosen when no Callback is passed.
     */
    @POST("/retaility/rest/store/uploadParentOutlet")
    AbstractBaseResponse<Object> addParentStore(@Body AddParentStoreRequest requestBody);
    
    /**
     * Demo summary report, delivered asynchronously.
     */
    @POST("/retaility/rest/reports/demoReport")
    void getDemoSummaryReport(@Body DemoReportRequest body, Callback<DemoSummaryReportResponse> callback);

    /**
     * POP summary report, sharing PopReportRequest with fetchCampaignList.
     */
    @POST("/retaility/rest/reports/popDeploymentReport")
    void getPOPSummaryReport(@Body PopReportRequest body, Callback<POPReportResponse> callback);
    
    /**
     * User beat compliance report, delivered through the callback.
     */
    @POST("/retaility/rest/reports/beatComplianceReport")
    void getUserBeatComplianceReport(@Body BeatComplianceReportRequest body, Callback<BeatComplianceReportResponse> callback);
    
    /**
     * User attendance report, with its own request and response models.
     */
    @POST("/retaility/rest/reports/attendanceReport")
    void getUserAttendanceReport(@Body AttendanceReportRequest body, Callback<AttendanceReportResponse> callback);
    
    /**
     * Summary sale and each-unit sale reports send the same request model and parse into the same
     * response model; only the route differs.
     */
    @POST("/retaility/rest/reports/summarySaleReport")
    void getUserSalesSummaryReport(@Body SalesSummaryReportRequest body, Callback<SalesSummaryReportResponse> callback);
    
    /**
     * Each-unit counterpart of the summary sales report, on the eachUnitSaleReport route.
     */
    @POST("/retaility/rest/reports/eachUnitSaleReport")
    void getUserEachUnitSalesReport(@Body SalesSummaryReportRequest body, Callback<SalesSummaryReportResponse> callback);
    
    /**
     * Stock summary report on the stockReportNew route.
     */
    @POST("/retaility/rest/reports/stockReportNew")
    void getStockSummaryReport(@Body StockReportRequest body, Callback<StockReportResponse> callback);
    
    /*LeaderBoard Api*/
    @POST("/retaility/rest/leaderboard/fetchLevelList")
    LBLevelResponse uploadLevelData(@Body LBRankRequest leaderBoardRequest);
    
    /**
     * Blocking leaderboard fetch that posts the same LBRankRequest as the level list and rank
     * score calls.
     */
    @POST("/retaility/rest/leaderboard/fetchParameters")
    LBParametersResponse uploadParamsData(@Body LBRankRequest leaderBoardRequest);
    
    /**
     * Third leaderboard route on LBRankRequest, parsed into LBRankResponse.
     */
    @POST("/retaility/rest/leaderboard/fetchRankScore")
    LBRankResponse uploadRankScore(@Body LBRankRequest leaderBoardRequest);

    /**
     * Blocking connection test on the shared app resource models; an unreachable server surfaces
     * as a thrown RetrofitError, not as a response.
     */
    @POST("/retaility/rest/app/testConnection")
    AppResourceResponse getConnectionStatus(@Body AppResourceRequest connectionRequest);
    
    /**
     * Target versus achievement report, delivered to the callback as TargetAchievementResponse.
     */
    @POST("/retaility/rest/reports/targetVsAchievementReport")
    void fetchTargetAchievement(@Body TargetAchievementReportRequest body, Callback<TargetAchievementResponse> callback);
    
    //==================================================WQF AND QUOTATION======================================================
    
    @POST("/retaility/rest/wqfQuote/getWQFQuoteData")
    void fetchWQFandQuoteData(@Body FetchWQFandQuotationRequestBody requestBody, Callback<WQFandQuotationResponse> callback);
    
    /**
     * Save, update and image upload in the WQF quote group are all asynchronous. Save and update
     * both expect WQFQuoteDataUplaodResponse.
     */
    @POST("/retaility/rest/wqfQuote/saveWQFQuoteData")
    void saveWQFQuoteData(@Body SaveWQFQuoteDataRequestBody requestBody, Callback<WQFQuoteDataUplaodResponse> callback);
    
    /**
     * Fetches quote data for the approval tabs; approveRejectWQF posts the decisions back.
     */
    @POST("/retaility/rest/wqfQuote/fetchQuoteDataForApprovalTabs")
    void fetchApprovalTabData(@Body FetchApprovalTabDataRequest requestBody, Callback<FetchApprovalTabDataResponse> callback);
    
    /**
     * Fetches saved quotes, parsed into SubmittedQuoteResponse.
     */
    @POST("/retaility/rest/wqfQuote/fetchSavedQuoteData")
    void fetchSavedQuoteData(@Body FetchSubmittedQuotesRequestBody requestBody, Callback<SubmittedQuoteResponse> callback);
    
    /**
     * Posts an approve or reject decision and delivers ApprovalRejectWQFResponse.
     */
    @POST("/retaility/rest/wqfQuote/approveRejectQuote")
    void approveRejectWQF(@Body ApproveRejectWQFRequest requestBody, Callback<ApprovalRejectWQFResponse> callback);
    
    /**
     * Update for edited or copied quotes, answered with the same response type as
     * saveWQFQuoteData.
     */
    @POST("/retaility/rest/wqfQuote/updateQuoteData")
    void updateEditedQuoteData(@Body UploadEditOrCopyWQFQuoteDataRequestBody requestBody, Callback<WQFQuoteDataUplaodResponse> callback);
    
    /**
     * Same getWQFQuoteData route as fetchWQFandQuoteData above, but with a different body model
     * and a different response model.
     */
    @POST("/retaility/rest/wqfQuote/getWQFQuoteData")
    void fetchWQFQuoteQuestions(@Body WQFDataRequest requestBody, Callback<WQFDataResponse> callback);
    
    /**
     * Answer image upload; the callback receives WQFImageUplaodResponse.
     */
    @POST("/retaility/rest/wqfQuote/uploadWQFAnswerImage")
    void uploadWQFAnsImages(@Body UploadWQFAnsImageRequestBody requestBody, Callback<WQFImageUplaodResponse> callback);

    /**
     * Blocking call whose body is parsed as a bare JSON array of UserImageValidation.
     */
    @POST("/retaility/rest/attendance/fetchValidationImages")
    List<UserImageValidation> fetchUserValidationImages(@Body AppResourceRequest requestBody);

    /**
     * Sends one database-package validation record and gets it back wrapped in
     * AbstractBaseResponse.
     */
    @POST("/retaility/rest/attendance/uploadAttendanceImageValidation")
    AbstractBaseResponse<UserImageValidation> uploadUserImageValidation(@Body UserImageValidation requestBody);
    
    /**
     * Add, cancel and edit claim calls receive an AbstractBaseResponse with an Object payload,
     * whose shape depends on the converter's default mapping.
     */
    @POST("/retaility/rest/policy/addclaimrequests")
    void addClaimRequest(@Body AddClaimRequestModel requestBody, Callback<AbstractBaseResponse<Object>> callback);
    
    /**
     * Viewing a claim returns a single ViewClaimRequestModel payload; cancel below posts the same
     * ViewClaimBaseModel body.
     */
    @POST("/retaility/rest/policy/viewclaim")
    void viewClaimRequest(@Body ViewClaimBaseModel requestBody, Callback<AbstractBaseResponse<ViewClaimRequestModel>> callback);
    
    /**
     * Cancel uses the same ViewClaimBaseModel body as viewClaimRequest and as the claim filter.
     */
    @POST("/retaility/rest/policy/cancelclaim")
    void cancelClaimRequest(@Body ViewClaimBaseModel requestBody, Callback<AbstractBaseResponse<Object>> callback);
    
    /**
     * Edit posts an EditClaimModel and receives the same Object-payload wrapper as add and cancel.
     */
    @POST("/retaility/rest/policy/editclaim")
    void editClaimRequest(@Body EditClaimModel requestBody, Callback<AbstractBaseResponse<Object>> callback);

    /**
     * The body is a list, so it is serialized as a JSON array, and the callback expects an array
     * of the same model back.
     */
    @POST("/retaility/rest/policy/uploadclaim")
    void uploadClaimAttachmentsToServer(@Body List<SubClaimDocsModel> requestBody, Callback<List<SubClaimDocsModel>> callback);
    
    /*attendance summary*/
    @POST("/retaility/rest/reports/getattendanceSummary")
    void fetchAttendanceSummary(@Body AttendanceSummaryRequest attendanceSummaryRequest, Callback<AttendanceSummaryResponse> attendanceSummaryListener);
    
    /**
     * Blocking team attendance upload that shares AttendanceSyncResponse with the individual
     * attendance uploads.
     */
    @POST("/retaility/rest/attendance/uploadTeamAttendance")
    AttendanceSyncResponse uploadTeamAttendance(@Body TeamAttendanceSyncRequest requestBody);
    
    /**
     * Blocking version check on the shared app resource models.
     */
    @POST("/retaility/rest/app/test1ChannelVersion")
    AppResourceResponse matchAppVersion(@Body AppResourceRequest bodyRequest);

    /**
     * Blocking token save on the same app resource models.
     */
    @POST("/retaility/rest/app/saveFirebaseToken")
    AppResourceResponse saveFirebaseToken(@Body AppResourceRequest appResourceRequest);

    /**
     * Blocking fetch of the user's project active status.
     */
    @POST("/retaility/rest/app/getActiveStatus")
    ActiveStatusResponse getUserProjectActiveStatus(@Body ActiveStatusRequest activeStatusRequest);
    
    /**
     * The return type is String, so the adapter's converter turns the response body into a String,
     * and the call blocks the caller.
     */
    @POST("/retaility/rest/stock/msgToDistributer")
    String msgToDistributor(@Body MSGToDistributor1 msgToDistributor1);

    /**
     * Posts dashboard tracking data; the callback receives an AbstractBaseResponse with an Integer
     * payload.
     */
    @POST("/retaility/rest/reports/track")
    void saveReportData(@Body DashboardTrackingModel reportsTrackData, Callback<AbstractBaseResponse<Integer>> callback);

    /**
     * Store list for market working activity, delivered through a wrapper response.
     */
    @POST("/retaility/rest/getMarketWorkingActivity/getStoreMarketWorkingActivity")
    void getStoresListMarketAcivity(@Body MarketActivityStoreListRequest marketActivityStoreListRequest,
                                    Callback<MarketActivityStoreListWrapper> marketActivityStoreListWrapperCallback);

    /**
     * The path is the root, so the request goes to the adapter's endpoint itself; that endpoint
     * has to be the customer ledger service.
     */
    @POST("/")
    void getCustomerLedgerParijat(@Body CustomerLedgerRequest customerLedgerRequest,
                          Callback<CustomerLedgerResponse> customerLedgerResponseCallback);
    
    /**
     * Blocking outbound fetch for market activity, parsed into MarketActivityOutboundResponse.
     */
    @POST("/retaility/rest/getActivityOutBound/getMarketActivityOutBound")
    MarketActivityOutboundResponse MarketActivityOutbound(@Body MarketActivityOutboundRequest request);

    /**
     * Another route without the /retaility/rest prefix, sharing the order service host with
     * getPendingOrdersList. Its body is parsed as a JSON array of MaterialResponse.
     */
    @POST("/getCustomerOrderMaterial")
    void getMaterialList(@Body MaterialRequest parameters, Callback<List<MaterialResponse>> callback);

    /**
     * Create returns an Integer payload, and cancel a String payload, each inside
     * AbstractBaseResponse.
     */
    @POST("/retaility/rest/leave/create")
    void createLeave(@Body CreateLeavesModel parameters, Callback<AbstractBaseResponse<Integer>> callback);

    /**
     * Holiday entries fetched with the base request.
     */
    @POST("/retaility/rest/leave/holidayEntries")
    void fetchHolidayEntries(@Body BaseRequest request, Callback<UpcomingHolidaysResponse> callback);

    /**
     * Cancel leave, with a String payload in the AbstractBaseResponse wrapper.
     */
    @POST("/retaility/rest/leave/cancel")
    void cancelLeave(@Body CancelLeaveRequest request, Callback<AbstractBaseResponse<String>> callback);

    /**
     * Leave history, a list of LeavesHistoryDataResponse inside the wrapper.
     */
    @POST("/retaility/rest/leave/fetchHistory")
    void fetchHistory(@Body LeavesHistoryModel leavesHistoryModel, Callback<AbstractBaseResponse<List<LeavesHistoryDataResponse>>> callback);

    /**
     * Blocking upload whose wrapped payload is parsed as a list of the database-package
     * ParentDeviation records.
     */
    @POST("/retaility/rest/sales/sendDeviationDetail")
    AbstractBaseResponse<List<ParentDeviation>> syncParentDeviations(@Body ParentDeviationRequest request);

    /**
     * The parameter name does not match its type, which is TaskRequestBody. The callback receives
     * the parsed TaskResponse.
     */
    @POST("/retaility/rest/getFreshDeskData/fetchTaskDetails")
    void fetchTaskDetails(@Body TaskRequestBody reportsTrackData, Callback<TaskResponse> callback);

    /**
     * Path without the /retaility/rest prefix, so the task status update reaches its service only
     * through an adapter set to that host.
     */
    @POST("/updateFreshdeskTicket")
    void updateTasksACC(@Body FreshDeskUpdateTaskStatusRequest reportsTrackData, Callback<UpdateTaskACCResponse> callback);

    /**
     * Asynchronous liquidation upload, answered with UploadLiquidationResponse.
     */
    @POST("/retaility/rest/liquidation/uploadLiquidationData")
    void uploadLiquidationData(@Body LiquidationDataRequestBody liquidationDataRequest, Callback<UploadLiquidationResponse> liquidationDataCallback);
    
    /**
     * Store fetch for the QR code route, delivered asynchronously.
     */
    @POST("/retaility/rest/xiaomi/qrCode/fetchStores")
    void fetchStoresForXiaomi(@Body FetchStoreXiaomiRequestBody requestBody, Callback<FetchStoreXiaomiMainResponse> callback);

    /**
     * Blocking joint call upload, parsed into JointCallResponse.
     */
    @POST("/retaility/rest/stock/uploadJointCall")
    JointCallResponse uploadJointCallData(@Body JointCallRequest jointCallRequest);

    /**
     * Sends a database-package Location record and gets it back inside AbstractBaseResponse. The
     * call blocks, so a caller taking regular location samples needs a background thread.
     */
    @POST("/retaility/rest/gpstracker/save")
    AbstractBaseResponse<Location> uploadGpsTracking(@Body Location location);

    /**
     * The distance comes back as a Float payload inside AbstractBaseResponse.
     */
    @POST("/retaility/rest/policy/distanceTravelled")
    void getClaimDistanceTravelled(@Body DistanceTravelledReqModel request, Callback<AbstractBaseResponse<Float>> callback);

    @retrofit2.http.GET("distancematrix/json?")
    Call<DistanceMatrixResponse> fetchDistanceTime(@retrofit2.http.Query("key") String apiKey, @retrofit2.http.Query("origins") String origins,
                                                   @retrofit2.http.Query("destinations") String destinations, @retrofit2.http.Query("units") String units, @retrofit2.http.Query("mode") String modes);

    /**
     * Attendance and on-duty requests to the HRMS routes block the caller; the leave request below
     * is asynchronous but parses into the same ParijatHRMSResponse.
     */
    @POST("/external/timeOffice/attendance/request")
    ParijatHRMSResponse callParijatHRMSForAttendance(@Body ParijatHRMSAttendanceRequest parameters);

    /**
     * On-duty request on the same HRMS host, parsed into ParijatHRMSResponse.
     */
    @POST("/external/timeOffice/onduty/Request")
    ParijatHRMSResponse callParijatHRMSForOD(@Body ParijatHRMSODRequest parameters);

    /**
     * Asynchronous HRMS leave request; the result is handed to the callback.
     */
    @POST("/external/timeOffice/leave/Request")
    void callParijatHRMSForLeaveRequest(@Body ParijatHRMSLeaveRequest parameters, Callback<ParijatHRMSResponse> callback);

    /**
     * The callback parameter is named for quotes, but the call posts sell-in sale data and
     * receives an Object-payload wrapper.
     */
    @POST("/retaility/rest/sellIn/sellInSalesTransaction")
    void uploadSellInSale(@Body SellInSaleUpload sellInSaleUpload,
                          Callback<AbstractBaseResponse<Object>> submitQuoteCallBack);

    /**
     * The Authorization header is set per call from authHeader. The raw String body still passes
     * through the adapter's converter, so its exact encoding depends on that converter.
     */
    @POST("/flipkart-api-token")
    void getFlipKartToken(@Header(value = "Authorization") String authHeader, @Body String bodyRequest, Callback<TokenResponseModel> callback);

    /**
     * Sends the Authorization header value passed in by the caller along with the account request
     * body.
     */
    @POST("/flipkart-api")
    void getFlipKartAccountDetails(@Header(value = "Authorization") String auth, @Body FlipkartAccountRequest request, Callback<FlipkartAccountResponse> callback);

    /**
     * Reverse geocoding goes through the app's own store route, not directly to a geocoding
     * service.
     */
    @POST("/retaility/rest/store/reverseGeoCode")
    void fetchReverseGeocodeAddress(@Body ReverseGeoCodeRequest reverseGeoCodeRequest, Callback<ReverseGeoCodeResponse> callback);

    @FormUrlEncoded
    @POST("/client-service/api/token/getParijatToken")
    void getParijatToken(@Field("userName") String userName, Callback<ParijatTokenResponse> callback);

    /**
     * Retrofit 1 GET with a per-call Authorization header and a CustomerCode query. A null
     * customerCode is dropped from the URL, and the body is parsed as a JSON array.
     */
    @GET("/api/ChannelPlay/GetDistributorSalesCollection")
    void getParijatCustProfile(@Header("Authorization") String authHeader, @retrofit.http.Query("CustomerCode") String customerCode, Callback<List<ParijatCustomerProfile>> customerProfileCallback);

    /**
     * Same pattern as getParijatCustProfile, with DepotCode as the query key.
     */
    @GET("/api/ChannelPlay/GetDepotStock")
    void getParijatDistStock(@Header("Authorization") String authHeader, @retrofit.http.Query("DepotCode") String depotCode, Callback<List<ParijatDistStock>> distStockCallback);

    /**
     * The radius is a primitive int, so it is always present in the query; the string parameters
     * are dropped when null.
     */
    @retrofit2.http.GET("place/textsearch/json?")
    Call<GPlacesTextSearchResponse> fetchNearbyPlaceByTextSearch(@retrofit2.http.Query("query") String query, @retrofit2.http.Query("location") String location,
                                                                @retrofit2.http.Query("radius") int radius, @retrofit2.http.Query("key") String key);

    /**
     * Asks for a further page of the same text search: the pagetoken from an earlier response is
     * sent with the key, and no query or location.
     */
    @retrofit2.http.GET("place/textsearch/json?")
    Call<GPlacesTextSearchResponse> fetchNearbyPlacesTextSearchNextResults(@retrofit2.http.Query("pagetoken") String searchTextNext, @retrofit2.http.Query("key") String key);

    /**
     * Asynchronous monthly sales update on the main server.
     */
    @POST("/retaility/rest/sales/updateMonthlySalesData")
    void updateMonthlySalesData(@Body UpdateMonthlySalesDataRequestBody salesDataRequestBody, Callback<UploadMonthlySalesResponse> salesDataCallback);

    @Headers("Content-Type: application/json;charset=utf-8")
    @retrofit2.http.POST("/retaility/rest/quotation/getQuotationData")
    Call<FetchQuotationResponse> fetchQuotation(@retrofit2.http.Body FetchQuotationRequest request);

    /**
     * Same header and path rules as fetchQuotation. Nothing is sent until the returned Call is
     * executed or enqueued.
     */
    @Headers("Content-Type: application/json;charset=utf-8")
    @retrofit2.http.POST("/retaility/rest/quotation/createQuotation")
    Call<SubmitQuotationResponse> submitQuotation(@retrofit2.http.Body SubmitQuotationRequest request);

}
