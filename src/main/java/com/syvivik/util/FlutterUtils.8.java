package com.syvivik.util;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.syvivik.activity.BaseActivity;
import com.syvivik.database.TblCampaign;
import com.syvivik.database.TblDynamicFieldDataStorage;
import com.syvivik.database.TblMerchandisingVisit;
import com.syvivik.database.TblPop;
import com.syvivik.database.TblUsers;
import com.syvivik.database.dao.MerchandisingVisitCampaignDao;
import com.syvivik.database.dao.TblMerchandisingVisitDao;
import com.syvivik.database.dao.TblMerchandisingVisitPopDao;
import com.syvivik.database.dao.TblPlannedStoreDao;
import com.syvivik.database.dao.TblProjectsDao;
import com.syvivik.database.marketactivitydao.TblCompleteActivityDao;
import com.syvivik.database.marketactivitydao.TblStoreActivityDao;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Gac;
import com.syvivik.edge.Sync;
import com.syvivik.model.StoreActivityUiModel;
import com.syvivik.model.UpdateVideosInfo;
import com.syvivik.webservice.WebServiceGateway;
import com.syvivik.webservice.apimodel.B2BAuthResponse;
import com.syvivik.webservice.apimodel.InboundSyncResponse;
import com.syvivik.webservice.apimodel.SecondarySaleSyncRequest;
import com.syvivik.webservice.apimodel.marketactivity.MarketActivityInboundSyncResponse;
import com.syvivik.webservice.apimodel.salesReturn.B2BAuthRequest;
import io.flutter.plugin.common.MethodChannel;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Bridges Flutter method-channel calls to native background work. Each task replies through the
 * MethodChannel.Result it was handed, from onPostExecute. AsyncTask runs that on the main thread,
 * which is where Flutter expects Result calls.
 */
public class FlutterUtils extends BaseActivity {
    /**
     * The Sync calls below read this field, and nothing in this class assigns it, so it must be
     * set before any task that uses it runs.
     */
    public Context mContext;

    // Runs one background job selected by type and reports the outcome to the Flutter result.
    private class AsyncTaskUtil extends AsyncTask<String, Integer, Integer> {
        MethodChannel.Result _result;
        TblUsers objUser;
        int type, activityId, storeActivityId;
        long userId;
        List<SecondarySaleSyncRequest> secondarySaleSyncRequests;
        List<TblPop> popListData;
        List<TblCampaign> campaignList;
        TblMerchandisingVisit currentMearchObj;
        boolean isMgbStorePresent, isFacingCaptured;

        /**
         * Each constructor sets only the fields its own types read, and the rest keep Java
         * defaults (null, 0, false). This one serves type 1, which dereferences objUser.
         */
        public AsyncTaskUtil(MethodChannel.Result _result, TblUsers user, int type
        ) {
            this._result = _result;
            this.objUser = user;
            this.type = type;
        }

        /**
         * Serves type 3.
         */
        public AsyncTaskUtil(MethodChannel.Result _result, List<SecondarySaleSyncRequest> requestList, int type
        ) {
            this._result = _result;
            this.secondarySaleSyncRequests = requestList;
            this.type = type;
        }

        public AsyncTaskUtil(MethodChannel.Result _result, int type, int activityId, int storeActivityId, long userId
        ) {
            this._result = _result;
            this.type = type;
            this.activityId = activityId;
            this.storeActivityId = storeActivityId;
            this.userId = userId;
        }

        /**
         * Serves types 2, 4 and 5, which take their inputs from SharedPreferenceUtil or Sync
         * rather than from fields.
         */
        public AsyncTaskUtil(MethodChannel.Result _result, int type
        ) {
            this._result = _result;
            this.type = type;
        }

        public AsyncTaskUtil(MethodChannel.Result _result, List<TblPop> popListData, List<TblCampaign> campaignList,
                             TblMerchandisingVisit mearchObj, boolean isMgbStorePresent, boolean isFacingCaptured, int type
        ) {
            this._result = _result;
            this.popListData = popListData;
            this.campaignList = campaignList;
            this.currentMearchObj = mearchObj;
            this.isMgbStorePresent = isMgbStorePresent;
            this.isFacingCaptured = isFacingCaptured;
            this.type = type;
        }


        @Override
        protected Integer doInBackground(String... strings) {


            // Type 1 saves the project logo only when project details exist. The image, the
            // Firebase token and the notification fetch always run, and the reply is true whatever
            // these calls do.
            if (type == 1) {

                if (objUser.getProjectWiseUserDetails() != null) {

                    WebServiceGateway webServiceGateway = new WebServiceGateway();
                    webServiceGateway.saveProjectLogo(objUser.getProjectWiseUserDetails());

                }
                WebServiceGateway webServiceGateway = new WebServiceGateway();
                webServiceGateway.saveUserImage(objUser.getUserImage());

                WebServiceGateway ws = new WebServiceGateway();
                ws.saveFirebaseToken(objUser.getUserName(), objUser.getUserId());
                new WebServiceGateway().fetchNotifyListForUser(objUser.getUserId(), 0);

            }

            // The auth call is enqueued, which makes it asynchronous, so doInBackground returns
            // before its callback runs.
            if (type == 2) {

                String b2BToken = SharedPreferenceUtil.getInstance().getB2BToken();
                B2BAuthRequest b2BAuthRequest = new B2BAuthRequest(b2BToken, SharedPreferenceUtil.getInstance().getUserPassword());

                Gac.getInstance().getB2BRestClient().authenticateB2BUser(b2BAuthRequest).
                        enqueue(new Callback<B2BAuthResponse>() {
                            @Override
                            public void onResponse(Call<B2BAuthResponse> call, Response<B2BAuthResponse> response) {

                                // Keep the refreshed token only when it belongs to the current user and a project
                                if (response.body() != null && response.body().getError() == null) {
                                    if (response.body().getUser() != null) {

                                        if (response.body().getUser().getUserId() == CurrentUserDetails.getUserId()) {

                                            if (response.body().getUser().getUserProject() != null) {

                                                SharedPreferenceUtil.getInstance().setB2BToken(response.body().getToken());

                                            }

                                        }

                                    }
                                }

                            }

                            // A failed call leaves the stored token unchanged.
                            @Override
                            public void onFailure(Call<B2BAuthResponse> call, Throwable t) {

                            }
                        });
            }

            // Only type 3 returns a computed status; every other type returns 1.
            if (type == 3) {
                return Sync.syncOutboundSecondarySaleAndUpload(secondarySaleSyncRequests);
            }
            if (type == 4) {

                Sync.getInstance().syncOutboundSummarySale(mContext);

            }
            if (type == 5) {

                Sync.getInstance().syncOutboundStockNew(mContext);
            }
            return 1;
        }

        @Override
        protected void onPostExecute(Integer value) {

            if (type == 1) {

                _result.success(true);

            }
            // Replies with whatever token is stored at this moment. If the enqueued refresh
            // completes later, Flutter gets the earlier token.
            if (type == 2) {
                String b2BToken = SharedPreferenceUtil.getInstance().getB2BToken();
                _result.success(b2BToken);
            }
            if (type == 3) {
                // value is unboxed for the comparison, and any status other than 1 reports false.
                if (value == 1) {
                    _result.success(true);
                } else
                    _result.success(false);
            }

            // doInBackground always returns 1 for these types, so this branch replies true.
            if (type == 4 || type == 5) {
                if (value == 1) {
                    _result.success(true);
                } else
                    _result.success(false);
            }
        }
    }


    /**
     * Gson payload for a summary sale. The SerializedName values are the JSON keys, and
     * customFields travels as "customFieldList".
     */
    private class SummarySaleData {
        @SerializedName("priceType")
        int priceType;

        @SerializedName("price")
        double price;

        @SerializedName("salesMonth")
        String salesMonth;

        @SerializedName("storeId")
        int storeId;

        @SerializedName("quantity")
        int quantity;

        @SerializedName("skuId")
        int skuId;

        @SerializedName("projectId")
        int projectId;

        @SerializedName("customFieldList")
        List<TblDynamicFieldDataStorage> customFields;

        public int getProjectId() {
            return projectId;
        }

        public void setProjectId(int projectId) {
            this.projectId = projectId;
        }

        public int getPriceType() {
            return priceType;
        }

        public void setPriceType(int priceType) {
            this.priceType = priceType;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public String getSalesMonth() {
            return salesMonth;
        }

        public void setSalesMonth(String salesMonth) {
            this.salesMonth = salesMonth;
        }

        public int getStoreId() {
            return storeId;
        }

        public void setStoreId(int storeId) {
            this.storeId = storeId;
        }

        public int getQuantity() {
            return quantity;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        public int getSkuId() {
            return skuId;
        }

        public void setSkuId(int skuId) {
            this.skuId = skuId;
        }

        public List<TblDynamicFieldDataStorage> getCustomFields() {
            return customFields;
        }

        public void setCustomFields(List<TblDynamicFieldDataStorage> customFields) {
            this.customFields = customFields;
        }

        @Override
        public String toString() {
            return "{" +
                    "priceType = " + priceType + ", " +
                    "price = " + price + ", " +
                    "storeId=" + storeId + ", " +
                    "quantity=" + quantity + ", " +
                    "skuId=" + skuId + ", " +
                    "customFields=" + customFields +
                    ", salesMonth='" + salesMonth + '\'' +
                    '}';
        }
    }

    /**
     * This is an inner class so that onPostExecute can call the enclosing activity's upload
     * methods. It uploads videos starting from index 0 and finishes the store activity only when
     * every video is counted as uploaded.
     */
    class UploadVideosTask extends AsyncTask<Void, Void, Integer> {
        private final List<String> filesNameList;
        private final List<UpdateVideosInfo> updateVideosList;
        private final String activityCode;
        private final long storeId;
        private final StoreActivityUiModel storeActivity;
        private final int activityType;
        private final int parentId;

        UploadVideosTask(List<String> filesNameList, List<UpdateVideosInfo> updateVideosList,
                         String activityCode, long storeId, StoreActivityUiModel storeActivity, int activityType,
                         int parentId) {
            this.filesNameList = filesNameList;
            this.updateVideosList = updateVideosList;
            this.activityCode = activityCode;
            this.storeId = storeId;
            this.storeActivity = storeActivity;
            this.activityType = activityType;
            this.parentId = parentId;
        }


        @Override
        protected Integer doInBackground(Void... voids) {
            return videosUploaded(0, filesNameList, updateVideosList, activityCode, storeId);
        }

        @Override
        protected void onPostExecute(Integer videosUploaded) {
            // Finish the activity only once every video has been uploaded
            if (filesNameList.size() == videosUploaded) {
                // These steps run only on a full upload. After a partial one nothing is marked, so
                // the activity stays unfinished.
                new TblCompleteActivityDao().updateVideos(updateVideosList, -1);
                TblStoreActivityDao.markActivityAsFinished(storeActivity.getLocalRowId(), activityType, 0,
                        storeActivity.getSubmittedStoreActId(), parentId);

                // fetchPernodProjectCount decides which of the two upload paths runs.
                if (new TblProjectsDao().fetchPernodProjectCount("")) {
                    testNetworkConnectionAndUploadPernoSpecific();
                } else {
                    testNetworkConnectionAndUpload(storeActivity.getLocalRowId(), storeActivity.getStoreActivityId());
                }
            }
        }
    }

    /**
     * Saves inbound sync payloads or merchandising visits in the background. It replies to Flutter
     * for types 1, 2 and 4; type 5 sends no reply.
     */
    private class AsyncTaskSaveInboundData extends AsyncTask<String, Integer, String> {
        MethodChannel.Result _result;
        String response, userEmail;
        int userId, type, storeId, selectedMWOptionId;
        List<TblPop> popListData;
        List<TblCampaign> campaignList;
        TblMerchandisingVisit currentMearchObj;
        boolean isMgbStorePresent, isFacingCaptured;
        String fromScreen;

        /**
         * Serves type 1, which also needs mContext.
         */
        public AsyncTaskSaveInboundData(MethodChannel.Result _result, String response, int type) {
            this._result = _result;
            this.response = response;
            this.type = type;
        }

        /**
         * Serves type 2.
         */
        public AsyncTaskSaveInboundData(MethodChannel.Result _result, String response, String userEmail, int userId, int type) {
            this._result = _result;
            this.response = response;
            this.userEmail = userEmail;
            this.userId = userId;
            this.type = type;
        }

        /**
         * Serves types 4 and 5. Type 4 calls equals on fromScreen, so fromScreen must not be null.
         */
        public AsyncTaskSaveInboundData(MethodChannel.Result _result, List<TblPop> popListData,
                                        List<TblCampaign> campaignList,
                                        TblMerchandisingVisit currentMargObj,
                                        boolean isMgbStorePresent, boolean isFacingCaptured, String fromScreen, int type,
                                        int storeId, int selectedMWOptionId) {
            this._result = _result;
            this.popListData = popListData;
            this.campaignList = campaignList;
            this.currentMearchObj = currentMargObj;
            this.isMgbStorePresent = isMgbStorePresent;
            this.isFacingCaptured = isFacingCaptured;
            this.fromScreen = fromScreen;
            this.type = type;
            this.storeId = storeId;
            this.selectedMWOptionId = selectedMWOptionId;
        }

        @Override
        protected String doInBackground(String... strings) {

            // Only type 1 sets error; every other type passes this initial value on to
            // onPostExecute.
            String error = "";
            if (type == 1) {
                Gson gson = new Gson();
                // Gson returns null for a null or empty string, and that null goes straight to the
                // sync call.
                InboundSyncResponse inboundSyncResponse = gson.fromJson(response, InboundSyncResponse.class);
                error = Sync.getInstance().syncAllInboundDataNew(mContext, inboundSyncResponse);
            }

            if (type == 2) {
                Gson gson = new Gson();
                MarketActivityInboundSyncResponse responseData = gson.fromJson(response, MarketActivityInboundSyncResponse.class);
                Sync.getInstance().saveGetActivityData(responseData, userId, userEmail);
            }
            if (type == 4) {
                // On the campaign screen, a visit not yet marked done is always saved. A done
                // visit is saved together with its pops and campaigns only when popCountTemp or
                // campaignPresentTemp holds. Otherwise nothing is written, yet Flutter still gets
                // true.
                if (fromScreen.equals("CampaignScreen")) {

                    if (currentMearchObj != null && currentMearchObj.getMerchDone() == 0) {
                        Log.d("Tag47", "inside if");
                        // The planned-store status is updated before the visit row is written, and
                        // the upload runs last, after every local write.
                        if (CurrentUserDetails.getIsStoreByBeatPlan()) {
                            new TblPlannedStoreDao().updateVisitStatusByPlanId(currentMearchObj.getPlanId());
                        }

                        // The stored local record for this store, the current project and the
                        // selected option is looked up and passed along with the visit.
                        new TblMerchandisingVisitDao().insertUpdateVisitLocal(currentMearchObj,
                                new TblMerchandisingVisitDao().fetchLocalVisitRecord(storeId, CurrentUserDetails.getProjectId(), selectedMWOptionId));
                        testNetworkConnectionAndUpload(storeId, selectedMWOptionId);

                    } else if (popCountTemp(popListData) || campaignPresentTemp(campaignList)) {
                        Log.d("Tag47", "inside else");
                        if (CurrentUserDetails.getIsStoreByBeatPlan()) {
                            new TblPlannedStoreDao().updateVisitStatusByPlanId(currentMearchObj.getPlanId());
                        }

                        new TblMerchandisingVisitDao().insertUpdateVisitLocal(currentMearchObj,
                                new TblMerchandisingVisitDao().fetchLocalVisitRecord(storeId, CurrentUserDetails.getProjectId(), selectedMWOptionId));
                        new TblMerchandisingVisitPopDao().insertUpdateVisitPopLocal(popListData, selectedMWOptionId);
                        new MerchandisingVisitCampaignDao().insertUpdateData(campaignList, storeId);
                        testNetworkConnectionAndUpload(storeId, selectedMWOptionId);
                    }
                } else {

                    // Any other screen saves the visit unconditionally, without pop or campaign
                    // data.
                    if (CurrentUserDetails.getIsStoreByBeatPlan()) {
                        new TblPlannedStoreDao().updateVisitStatusByPlanId(currentMearchObj.getPlanId());
                    }

                    new TblMerchandisingVisitDao().insertUpdateVisitLocal(currentMearchObj,
                            new TblMerchandisingVisitDao().fetchLocalVisitRecord(storeId, CurrentUserDetails.getProjectId(), selectedMWOptionId));
                    testNetworkConnectionAndUpload(storeId, selectedMWOptionId);
                }
            }

            // Type 5 only starts an upload, using the same project check as UploadVideosTask.
            if (type == 5) {
                if (new TblProjectsDao().fetchPernodProjectCount("")) {
                    testNetworkConnectionAndUploadPernoSpecific();
                } else {
                    testNetworkConnectionAndUploadForCheckInCheckOut();
                }
            }
            return error;
        }

        @Override
        protected void onPostExecute(String value) {

            Log.e("SaveData - ", value);

            if (type == 1) {
                // Flutter receives "true" followed by the error text, so it has to inspect the
                // suffix rather than compare the whole reply for equality.
                _result.success("true" + value);
            }
            if (type == 2) {
                _result.success(true);
            }
            if (type == 4) {
                _result.success(true);
            }

        }
    }
}
