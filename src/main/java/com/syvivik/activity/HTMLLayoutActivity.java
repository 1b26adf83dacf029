/*
 * Shows a store layout page in an AdvancedWebView and keeps the page's completed and incomplete
 * store markers in step with local activity data. onCreate reads the parent outlet, the layout URL
 * and comma-separated store id lists from the intent, then loads the page. When loading finishes,
 * the two id lists go to the page's updateMultipleStoreLayout function and each store's status is
 * saved through TblHtmlStoreStatusDao. The page calls back through the "Android" bridge with JSON
 * naming a store, which records activeStoreId and opens StoreMWAListActivity. On return, onResume
 * recomputes that store's status from market activity data, moves its id between the two lists,
 * and pushes and saves them again.
 */
package com.syvivik.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.syvivik.R;
import com.syvivik.database.TblHtmlStoreStatusDao;
import com.syvivik.database.marketactivitydao.TblMarketActivityDao;
import com.syvivik.database.marketactivitydao.TblStoreActivityDao;
import com.syvivik.database.model.TblHtmlStoreStatus;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.util.CommonUtil;
import com.syvivik.util.SharedPreferenceUtil;
import com.syvivik.util.UiUtil;
import com.syvivik.webservice.apimodel.marketactivity.MarketActivityModel;

import im.delight.android.webview.AdvancedWebView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HTMLLayoutActivity extends AppCompatActivity {

    AdvancedWebView webView;

    private ProgressDialog progressDialog;
    private int parentOutletId, projectId;
    /**
     * Values written to the status table: saveStoreStatus turns COMPLETED into 1 and every other
     * code into 0.
     */
    private final int COMPLETION_VALUE_COMPLETE = 1, COMPLETION_VALUE_NOT_COMPLETE = 0, COMPLETION_VALUE_DRAFT = 2;
    /**
     * Stays 0 until the page reports a store, so onResume does no status work before the first
     * tap.
     */
    private int activeStoreId = 0; //Store id which activity is to be carried out
    /**
     * storeCodes starts as "" so the contains and trim calls in onCreate work when the extra is
     * absent; the two status strings may stay null.
     */
    private String layoutFileUrl="", parentOutletName ="", storeCodes = "", completedStoreString,
            inCompletedStoreString;
    /**
     * Codes passed to the single-store saveStoreStatus; they differ from
     * checkStoreCompletionStatus results, where 1 is complete, 2 is draft and 0 is not completed.
     */
    private final int COMPLETED = 0, NOT_COMPLETED = 1, DRAFT = 2;
    /**
     * One entry per comma-separated store code, or a single 0 entry when storeCodes is blank.
     */
    private int[] allStoreIdArray;
    /**
     * Working status lists, seeded from the intent and changed on each resume, then rebuilt into
     * strings for the page and the table.
     */
    private final ArrayList<Integer> completeStoreIds = new ArrayList<>();
    private final ArrayList<Integer> incompleteStoreIds = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_html_layout);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        webView = (AdvancedWebView) findViewById(R.id.activity_html_layout_wv);

        parentOutletId = getIntent().getIntExtra("parentOutletId", 0);
        projectId = getIntent().getIntExtra("projectId", 0);
        layoutFileUrl = getIntent().getStringExtra("layoutFileUrl");
        parentOutletName = getIntent().getStringExtra("parentOutletName");
        // Keeps the "" default when the extra is missing, so storeCodes is never null afterwards.
        if (getIntent().getStringExtra("storeCodes")!=null) {
            storeCodes = getIntent().getStringExtra("storeCodes");
        }
        completedStoreString = getIntent().getStringExtra("completedStoreIds");
        inCompletedStoreString = getIntent().getStringExtra("inCompleteStoreIds");

        // Each comma-separated piece must be an integer, since parseInt throws otherwise; for
        // example "3, 7" becomes [3, 7].
        if (completedStoreString != null && !completedStoreString.isEmpty()) {
            String[] idArray = completedStoreString.split(",");
            completeStoreIds.clear();
            for (String id : idArray) {
                completeStoreIds.add(Integer.parseInt(id.trim()));
            }
        }
        if (inCompletedStoreString != null && !inCompletedStoreString.isEmpty()) {
            String[] idArray = inCompletedStoreString.split(",");
            incompleteStoreIds.clear();
            for (String id : idArray) {
                incompleteStoreIds.add(Integer.parseInt(id.trim()));
            }
        }

        // For example "12,15" gives [12, 15], "12" gives [12], and "" or "  " gives [0].
        if (storeCodes.contains(",")) {
            String[] storeIdArray = storeCodes.split(",");
            allStoreIdArray = new int[storeIdArray.length];
            for (int i = 0; i < storeIdArray.length; i++) {
                allStoreIdArray[i] = Integer.parseInt(storeIdArray[i].trim());
            }
        } else {
            allStoreIdArray = new int[1];
            if (!storeCodes.trim().isEmpty()) {
                allStoreIdArray[0] = Integer.parseInt(storeCodes.trim());
            }
        }

        // Runs last, since the page-load callbacks read storeCodes and the status strings set
        // above.
        initWebView();
    }

    private void initWebView() {


        webView.setVisibility(View.VISIBLE);
        this.setTitle(parentOutletName);
        WebSettings webSettings = webView.getSettings();
        // JavaScript must be on for the bridge object and for evaluateJavascript calls to run.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);

        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setSupportZoom(true);

        webSettings.setDefaultTextEncodingName("utf-8");
        // Skips the cache, so each visit fetches the layout file again.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // The page reaches WebAppInterface as the global object Android.
        webView.addJavascriptInterface(new WebAppInterface(HTMLLayoutActivity.this), "Android");
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Dismissing first stops a second page start from stacking a new dialog on top of
                // the old one.
                dismissLoadingDialog();
                showLoadingDialogue(getString(R.string.fetching_layout));
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Uses the intent's strings here, with null swapped for "" so the page gets empty
                // strings rather than the word null.
                if (storeCodes!=null && !storeCodes.isEmpty())
                invokeBatchJSFromAndroid(completedStoreString != null ? completedStoreString : "",
                        inCompletedStoreString != null ? inCompletedStoreString : "");
                dismissLoadingDialog();
            }
        });
        webView.setCookiesEnabled(true);
        webView.setThirdPartyCookiesEnabled(true);
        webView.loadUrl(layoutFileUrl);
    }



    public class WebAppInterface {
        Context mContext;

        WebAppInterface(Context c) {
            mContext = c;
        }

        @JavascriptInterface
        public void sumbmitToAndroid(String jsonString) {
            // A tap passes tapAction 1 and a long press passes 0; both forward the page's JSON
            // unchanged.
            moveToMWAListActivity(jsonString,1);
        }

        @JavascriptInterface
        public void sumbmitLongPressToAndroid(String jsonString) {
            moveToMWAListActivity(jsonString,0);
        }

        @JavascriptInterface
        public String getMsgFromAndroid() {
            return "Hi HTML-JScript from Android.";
        }
    }

    /**
     * Needs JSON with integer storeId and parentStoreId. activeStoreId is set before the next
     * activity starts, so onResume can recompute that store on return. If parentStoreId is
     * missing, activeStoreId is already set but no activity opens; either failure is only logged.
     */
    private void moveToMWAListActivity(String jsonString, int tapAction) {
        int storeId = 0, parentStoreId = 0;
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            storeId = jsonObject.getInt("storeId");
            activeStoreId = storeId;
            parentStoreId = jsonObject.getInt("parentStoreId");
            startActivity(new Intent(HTMLLayoutActivity.this, StoreMWAListActivity.class)
                    .putExtra("storeId", storeId)
                    .putExtra("parentStoreId", parentStoreId)
                    .putExtra("tapAction", tapAction)
                    .putExtra("parentOutletName", parentOutletName));
        } catch (JSONException e) {
            Log.d("Error", e.toString());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // webView.onResume is only called here, once a store has been opened from the page.
        if (activeStoreId != 0) {
            webView.onResume();
            TblMarketActivityDao tblMarketActivityDao = new TblMarketActivityDao();
            HashMap<Integer, List<MarketActivityModel>> storeIdActivityMap;
            // Returns activity lists keyed by store id; checkStoreCompletionStatus looks up the
            // active store in this map.
            storeIdActivityMap = tblMarketActivityDao.fetchActiveCompActivity(CurrentUserDetails.getProjectId(), 0, 1);
            checkActiveStoreIdStatusAndInvoke(activeStoreId, storeIdActivityMap);

        }
    }

    /**
     * Status 1 puts the store in completeStoreIds and takes it out of incompleteStoreIds, status 2
     * does the reverse, and 0 removes it from both. For example, store 7 in the incomplete list
     * with status 1 ends in the complete list only. Both lists are then sent to the page and
     * saved.
     */
    private void checkActiveStoreIdStatusAndInvoke(int activeStoreId,
                                                   HashMap<Integer, List<MarketActivityModel>> storeIdActivityMap) {

        int completionStatus = checkStoreCompletionStatus(activeStoreId, storeIdActivityMap);

        if (completionStatus == 1) {
            if (!completeStoreIds.contains(activeStoreId) && incompleteStoreIds.contains(activeStoreId)) {
                completeStoreIds.add(activeStoreId);
                // Integer.valueOf makes this a remove-by-value; remove(int) would remove by index.
                incompleteStoreIds.remove(Integer.valueOf(activeStoreId));
            } else if (!completeStoreIds.contains(activeStoreId) && !incompleteStoreIds.contains(activeStoreId)) {
                completeStoreIds.add(activeStoreId);
            }

        } else if (completionStatus == 2) {
            if (completeStoreIds.contains(activeStoreId) && !incompleteStoreIds.contains(activeStoreId)) {
                incompleteStoreIds.add(activeStoreId);
                completeStoreIds.remove(Integer.valueOf(activeStoreId));
            } else if (!completeStoreIds.contains(activeStoreId) && !incompleteStoreIds.contains(activeStoreId)) {
                incompleteStoreIds.add(activeStoreId);
            }
        } else {
            if (completeStoreIds.contains(activeStoreId)) {
                completeStoreIds.remove(Integer.valueOf(activeStoreId));
            }
            if (incompleteStoreIds.contains(activeStoreId)) {
                incompleteStoreIds.remove(Integer.valueOf(activeStoreId));
            }
        }

        // Lists are turned back into comma-separated strings, the form the page function and
        // saveStoreStatus both parse.
        String completeStoreIdsInString = CommonUtil.convertArrayListToCommaSeparatedString(completeStoreIds,
                false);
        String incompleteStoreIdsInString = CommonUtil.convertArrayListToCommaSeparatedString(incompleteStoreIds, false);

        invokeBatchJSFromAndroid(completeStoreIdsInString, incompleteStoreIdsInString);

    }

    /**
     * Returns 0 when the store has no activities. With no mandatory activities, any done activity
     * gives 1, otherwise any draft gives 2. Otherwise only mandatory activities count: all done
     * gives 1, some done gives 2, none done gives 2 if any is in draft, else 0. For example, three
     * activities with two mandatory and one of those done gives 1 < 2, so 2.
     */
    private int checkStoreCompletionStatus(int activeStoreId, HashMap<Integer, List<MarketActivityModel>> storeIdActivityMap) {
        int status = 0, completeMandatoryActivity = 0, mandatoryActivityCount = 0,
                draftedActivity = 0, completeActivity = 0;
        TblStoreActivityDao dao = new TblStoreActivityDao();

        List<MarketActivityModel> activityList = storeIdActivityMap.get(activeStoreId);
        if (activityList != null && activityList.size() > 0) {
            int size = activityList.size();
            for (int i = 0; i < activityList.size(); i++) {
                // The count decides the branch: none mandatory, all mandatory, or a mix.
                if (activityList.get(i).getMandatory() == 1) {
                    mandatoryActivityCount++;
                }
            }
            if (mandatoryActivityCount == 0) {
                // Stops at the first done activity, so a single completed optional activity marks
                // the store complete.
                for (int p = 0; p < activityList.size(); p++) {
                    if (dao.isActivityDone(CurrentUserDetails.getProjectId(), activeStoreId,
                            activityList.get(p).getActivityId())) {
                        completeActivity++;
                        status = 1; //STATUS IS COMPLETED
                        break;
                    }
                }
                if (completeActivity == 0) {
                    for (int q = 0; q < activityList.size(); q++) {
                        if (dao.isActivityInDraft(CurrentUserDetails.getProjectId(), activeStoreId,
                                activityList.get(q).getActivityId())) {
                            status = 2; //STATUS IS DRAFT
                            break;
                        }
                    }
                }
            }
            else if (mandatoryActivityCount == size) {
                // Each activity is checked for completion against the current project and store.
                for (int a = 0; a < activityList.size(); a++) {
                    if (dao.isActivityDone(CurrentUserDetails.getProjectId(), activeStoreId,
                            activityList.get(a).getActivityId())) {
                        completeMandatoryActivity++;
                    }
                }
                if (completeMandatoryActivity == 0) {
                    for (int b = 0; b < activityList.size(); b++) {
                        if (dao.isActivityInDraft(CurrentUserDetails.getProjectId(), activeStoreId,
                                activityList.get(b).getActivityId())) {
                            draftedActivity++;
                        }
                    }
                    if (draftedActivity > 0) {
                        status = 2; //STATUS IS DRAFT
                    } else
                        status = 0; //STATUS IS NOT_COMPLETED
                } else {
                    if (completeMandatoryActivity < mandatoryActivityCount) {
                        status = 2; //STATUS IS DRAFT
                    } else if (completeMandatoryActivity == mandatoryActivityCount) {
                        status = 1; //STATUS IS COMPLETED
                    }
                }
            } else if (mandatoryActivityCount < size) {
                // Optional activities are skipped here, so they have no effect on a mixed store's
                // status.
                for (MarketActivityModel model :
                        activityList) {
                    if (model.getMandatory() == 1) {
                        if (dao.isActivityDone(CurrentUserDetails.getProjectId(), activeStoreId,
                                model.getActivityId())) {
                            completeMandatoryActivity++;
                        }
                    }
                }

                if (completeMandatoryActivity == 0) {
                    for (MarketActivityModel model2 :
                            activityList) {
                        if (model2.getMandatory() == 1) {
                            if (dao.isActivityInDraft(CurrentUserDetails.getProjectId(), activeStoreId,
                                    model2.getActivityId())) {
                                draftedActivity++;
                            }
                        }
                    }
                    if (draftedActivity > 0) {
                        status = 2; //STATUS IS DRAFT
                    } else
                        status = 0; //STATUS IS NOT_COMPLETED
                } else {
                    if (completeMandatoryActivity < mandatoryActivityCount) {
                        status = 2; //STATUS IS DRAFT
                    } else if (completeMandatoryActivity == mandatoryActivityCount) {
                        status = 1; //STATUS IS COMPLETED
                    }
                }
            }
        }


        return status;
    }

    /**
     * For "3,5" and "8" this runs javascript:updateMultipleStoreLayout("3,5", "8"); with no result
     * callback. The status is saved before the page is updated.
     */
    private void invokeBatchJSFromAndroid(String completeStoreIdsInString, String incompleteStoreIdsInString) {
        String jsToInvokeStoreLayout = "javascript:updateMultipleStoreLayout" +
                "(\"" + completeStoreIdsInString + "\", \"" + incompleteStoreIdsInString + "\");";

        // parentOutletId is stored as the parent of every listed store.
        saveStoreStatus(completeStoreIdsInString, parentOutletId, incompleteStoreIdsInString);

        webView.evaluateJavascript(jsToInvokeStoreLayout, null);

    }

    /**
     * The delete before the insert keeps at most one row for each store, user and project pair. A
     * DRAFT code is stored as 0, the same as not completed.
     */
    private void saveStoreStatus(int storeId, int parentStoreId, int completionStatus) {
        TblHtmlStoreStatusDao htmlStoreStatusDao = new TblHtmlStoreStatusDao();
        htmlStoreStatusDao.deleteStoreStatusEntry(storeId, CurrentUserDetails.getUserId(),
                CurrentUserDetails.getProjectId());
        if (completionStatus == COMPLETED) {
            completionStatus = COMPLETION_VALUE_COMPLETE;
        } else {
            completionStatus = COMPLETION_VALUE_NOT_COMPLETE;
        }

        TblHtmlStoreStatus status = new TblHtmlStoreStatus(storeId, parentStoreId, completionStatus,
                CurrentUserDetails.getProjectId(), CurrentUserDetails.getUserId());
        htmlStoreStatusDao.insertRow(status);
    }

    /**
     * The isEmpty checks matter because "".split(",") yields [""], which parseInt would reject.
     */
    private void saveStoreStatus(String allStoreId, int parentStoreId, String inCompletedStoreString) {
        String[] storeIds = allStoreId.split(",");
        String[] inCompletedStoreArray = inCompletedStoreString.split(",");
        if (!allStoreId.trim().isEmpty()) {
            for (String id : storeIds) {
                saveStoreStatus(Integer.parseInt(id.trim()), parentStoreId, COMPLETED);
            }
        }
        if (!inCompletedStoreString.trim().isEmpty()) {
            for (String id : inCompletedStoreArray) {
                saveStoreStatus(Integer.parseInt(id.trim()), parentStoreId, NOT_COMPLETED);
            }
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // finish closes the layout screen before the default up navigation runs.
        finish();
        return super.onSupportNavigateUp();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Closes the dialog when the screen stops, so it is not left attached to a hidden window.
        if (progressDialog != null)
            dismissLoadingDialog();
    }

    /**
     * Swallows errors from dismiss, such as an IllegalArgumentException when the dialog's window
     * is already detached.
     */
    private void dismissLoadingDialog() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void showLoadingDialogue(String message) {
        // The dialog is determinate-off and not cancelable, so the user cannot close it; the field
        // always holds the latest one.
        progressDialog = ProgressDialog.show(this, null, message, false, false);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with the saved language, so strings such as fetching_layout load
        // in that locale.
        super.attachBaseContext(UiUtil.setLangLocale(newBase, SharedPreferenceUtil.getInstance().getLanguageCode()));
    }
}
