/*
 * Shows report dashboards for the current user. On create it fetches the assigned dashboard list
 * on a background task, then either opens the single dashboard directly or lists them in a
 * RecyclerView. Opening a dashboard does four things: it posts a tracking record, obtains a login
 * ticket over a client-certificate HTTPS request, appends the ticket to the dashboard's mobile URL
 * and loads that URL in the WebView. dashboardList is the shared state: fetchDashboardList
 * replaces it, both adapters read it live through weak references, and the ticket task indexes it
 * by position. A slide-in tab panel lets the user switch dashboards; the menu item or horizontal
 * flings toggle it. Back navigation steps through web history, then the picker, then finishes.
 */
package com.syvivik.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvivik.R;
import com.syvivik.database.TblUsers;
import com.syvivik.database.dao.TblProjectsDao;
import com.syvivik.database.dao.TblUsersDao;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Gac;
import com.syvivik.model.DashboardTrackingModel;
import com.syvivik.util.UiUtil;
import com.syvivik.webservice.apimodel.AbstractBaseResponse;
import com.syvivik.webservice.apimodel.CommonResponse;
import com.syvivik.webservice.apimodel.QlikDashBoardRequest;
import com.syvivik.webservice.apimodel.QlikDashboard;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WebViewActivity extends AppCompatActivity {
    private GestureDetector detector;
    private WebView webView;
    private String projectName;
    private ProgressDialog progressDialog;
    private RecyclerView dashboardRecyclerView;
    private RecyclerView listRecyclerView;
    private ProgressBar progressBar;
    private LinearLayout tabLayout;
    /**
     * True while the tab panel is shown or sliding in. showTabList sets it at once, but it is
     * cleared only when the hide animation ends, so a second toggle during a hide still sees true.
     */
    private boolean isShowing = false;
    private TextView mToolBarTextView;
    private TblUsers user;
    private DashboardTrackingModel dashboardTrackingModel;
    /**
     * Replaced as a whole, never edited in place. fetchDashboardList swaps in a new list before
     * and after the request, so a failed fetch leaves it empty. Every reader indexes whatever
     * instance is current at that moment.
     */
    private List<QlikDashboard> dashboardList = new ArrayList<>();

    /**
     * Static so the static fetchDashboardList can read the store id from it; onCreate overwrites
     * it on each creation.
     */
    private static Intent intent;


    // returns 1 on success, 2 without network, 3 when no dashboard is assigned,
    // 4 when the response fails and 5 when an exception occurs
    private static int fetchDashboardList(WeakReference<WebViewActivity> mActivityRef) {
        // Cleared first so that any outcome other than success leaves an empty list rather than
        // the previous one.
        if (mActivityRef.get() != null) {
            mActivityRef.get().dashboardList = new ArrayList<>();
        }


        if (Gac.getInstance().isNetworkAvailable()) {
            int storeId = 0;
            if (intent != null) {
                // A missing extra or null intent sends store id 0.
                storeId = intent.getIntExtra("storeId", 0);
            }
            Call<CommonResponse<QlikDashboard>> call = Gac.getInstance().getApiClient().qlikDashboardList(new QlikDashBoardRequest(CurrentUserDetails.getUserId(), CurrentUserDetails.getUserName(), CurrentUserDetails.getProjectId(), storeId));
            try {
                // execute is synchronous and blocks the calling thread, so this method must run
                // off the main thread, as FetchDashBoard.doInBackground does.
                Response<CommonResponse<QlikDashboard>> response = call.execute();
                if (response.body() != null) {
                    // Both the numeric code 200 and the exact status string SUCCESS are required;
                    // either mismatch yields 4.
                    if (response.body().getStatusCode() == 200 && response.body().getStatus().equals("SUCCESS")) {
                        if (response.body().getResponseData() != null && response.body().getResponseData().size() > 0) {
                            if (mActivityRef.get() != null) mActivityRef.get().dashboardList = response.body().getResponseData();
                            return 1;
                        } else if (response.body().getError() == null) {
                            return 3;
                        } else {
                            return 4;
                        }

                    } else {
                        return 4;
                    }
                } else {
                    return 4;
                }
            } catch (Exception e) {
                call.cancel();
                e.printStackTrace();
                return 5;
            }
        } else {
            return 2;
        }
    }


    /**
     * Runs the ticket login off the main thread, then builds the ticketed URL for the dashboard at
     * position and loads it. The weak reference lets a finished activity be collected while the
     * task runs, and each step checks it before use.
     */
    static class GenerateTicketAndOpenWebView extends AsyncTask<Void, Void, String> {
        private final WeakReference<WebViewActivity> mActivityRef;
        private int position;

        GenerateTicketAndOpenWebView(WebViewActivity mActivityRef, int position) {
            this.mActivityRef = new WeakReference<>(mActivityRef);
            this.position = position;
        }


        @Override
        protected void onPreExecute() {
            if (mActivityRef.get() != null) {
                mActivityRef.get().showProgress();
            }
        }

        @Override
        protected String doInBackground(Void... voids) {
            try {
                if (mActivityRef.get() != null) {
                    // user is read here; onCreate sets it before any fetch or dashboard open can
                    // start.
                    return QlikTicketGenerator.qlikLogin(mActivityRef.get().user.getUserCode(), mActivityRef.get().user.getFirstName());
                }
                // Empty only when the activity is already gone, in which case onPostExecute does
                // nothing.
                return "";
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (RuntimeException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Any exception yields null, which onPostExecute reports as a retry alert.
            return null;

        }

        @Override
        protected void onPostExecute(String ticket) {
            super.onPostExecute(ticket);

            if (mActivityRef.get() != null) {
                // On the success branch the progress bar stays up; MyBrowser.onPageFinished hides
                // it once the page loads.
                if (ticket == null) {
                    mActivityRef.get().showAlertDialog(mActivityRef.get().getString(R.string.please_try_again));
                    mActivityRef.get().dismissProgress();
                } else {
                    // position was captured when the dashboard was opened, so dashboardList must
                    // still hold that index when the task finishes.
                    String mobileUrl = mActivityRef.get().dashboardList.get(position).getMobileUrl();
                    String ticketUrl;
                    // A URL ending in .html has no query yet, so the ticket starts one:
                    // report.html becomes report.html?qlikTicket=T1. Any other URL gets
                    // &qlikTicket=T1 appended to its existing text.
                    if (mobileUrl.endsWith(".html")) {
                        ticketUrl = mobileUrl + "?qlikTicket=" + ticket;
                    } else {
                        ticketUrl = mobileUrl + "&qlikTicket=" + ticket;
                    }
                    mActivityRef.get().openWebView(ticketUrl);
                }
            }
        }
    }

    /**
     * Runs fetchDashboardList in the background and maps its result code to the UI. Code 1 shows
     * the picker or opens the sole dashboard. Codes 2 to 5 hide the progress bar and show an alert
     * that finishes the activity when dismissed.
     */
    static class FetchDashBoard extends AsyncTask<Void, Void, Integer> {
        private final WeakReference<WebViewActivity> mActivityRef;

        FetchDashBoard(WebViewActivity mActivityRef) {
            this.mActivityRef = new WeakReference<>(mActivityRef);
        }


        @Override
        protected void onPreExecute() {
            if (mActivityRef.get() != null) {
                mActivityRef.get().showProgress();
            }
        }

        @Override
        protected Integer doInBackground(Void... voids) {
            try {
                return fetchDashboardList(mActivityRef);
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (RuntimeException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Reached only if fetchDashboardList throws; 0 matches no case below, so onPostExecute
            // changes nothing on screen.
            return 0;

        }

        @Override
        protected void onPostExecute(Integer value) {
            super.onPostExecute(value);
            if (mActivityRef.get() != null) {
                switch (value) {
                    case 1:
                        // The progress bar is left to showDashboardList, which keeps it visible
                        // when it opens a single dashboard directly.
                        mActivityRef.get().showDashboardList();
                        break;
                    case 2:
                        // when no network
                        mActivityRef.get().dismissProgress();
                        mActivityRef.get().showAlertDialog(mActivityRef.get().getString(R.string.please_connect_to_network_to_access_dashboard));
                        break;
                    case 3:
                        // when dashboard list empty
                        mActivityRef.get().dismissProgress();
                        mActivityRef.get().showAlertDialog(mActivityRef.get().getString(R.string.no_dashboard_assign_to_you_contact_helpdesk));
                        break;
                    case 4:
                        // if response fails
                    case 5:
                        // if exception occurs
                        mActivityRef.get().dismissProgress();
                        mActivityRef.get().showAlertDialog(mActivityRef.get().getString(R.string.please_try_again));
                        break;
                }
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.qlik_menu_drawer, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Handle item selection
        switch (item.getItemId()) {
            case (R.id.show_list):
                // The menu item toggles the tab panel by the same state the fling handler uses.
                if (isShowing) {
                    hideTabList();
                } else {
                    showTabList();
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview);
        initializeGestureDetector();
        intent = getIntent();
        dashboardRecyclerView = findViewById(R.id.dashboard_tabs);
        listRecyclerView = findViewById(R.id.dashboard_tab_list);
        tabLayout = findViewById(R.id.tabs_layout);
        webView = findViewById(R.id.dashboard_web_view);
        // Forwarding touches to the detector lets a fling over the page open or close the tab
        // panel. onDown returns false, so the down event is reported unhandled and the web view
        // still receives its normal touches.
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return detector.onTouchEvent(event);
            }
        });

        // The same forwarding on the panel's list lets a left-to-right fling over it close the
        // panel.
        listRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return detector.onTouchEvent(event);
            }
        });

        progressBar = findViewById(R.id.progressBar);

        // Toolbar and lists must exist before the fetch task starts, since its result writes into
        // them.
        initToolbar();
        initializeRecycleView();
        // The locally stored user supplies the code and first name that the ticket login sends.
        user = new TblUsersDao(WebViewActivity.this).getUser();
        projectName = new TblProjectsDao(this).fetchProjectNameByProjectId(CurrentUserDetails.getProjectId());
        // A user code of 0 blocks the dashboard: no fetch is started, and the alert finishes the
        // activity.
        if (user.getUserCode() == 0) {
            showAlertDialog("Please log out first to access your dashboard");
        } else {
            FetchDashBoard dashBoard = new FetchDashBoard(this);
            dashBoard.execute();
        }


    }

    /**
     * Sets up two lists over the same dashboardList, each with its own adapter.
     * dashboardRecyclerView is the full-screen picker, and listRecyclerView sits in the slide-in
     * tab panel.
     */
    private void initializeRecycleView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        dashboardRecyclerView.setHasFixedSize(true);
        dashboardRecyclerView.setLayoutManager(layoutManager);
        dashboardRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter reads dashboardList and its size on each call, so it reflects whichever list
        // the fetch last stored.
        DashboardListAdapter adapter = new DashboardListAdapter(this);
        dashboardRecyclerView.setAdapter(adapter);

        LinearLayoutManager listManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        listRecyclerView.setHasFixedSize(true);
        listRecyclerView.setLayoutManager(listManager);
        listRecyclerView.setItemAnimator(new DefaultItemAnimator());
        DashboardListAdapter listAdapter = new DashboardListAdapter(this);
        listRecyclerView.setAdapter(listAdapter);
    }

    /**
     * Binds dashboard labels and opens the clicked dashboard; holds only a weak reference so a
     * list view cannot keep a finished activity alive.
     */
    static class DashboardListAdapter extends RecyclerView.Adapter<DashboardListAdapter.ViewHolder> {
        private final WeakReference<WebViewActivity> mActivityRef;

        DashboardListAdapter(WebViewActivity mActivityRef) {
            this.mActivityRef = new WeakReference<>(mActivityRef);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            LayoutInflater inflater = LayoutInflater.from(context);
            View v = inflater.inflate(R.layout.dashboard_list_item, parent, false);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {
            holder.itemView.setTag(position);
            if (mActivityRef.get() != null) {
                final QlikDashboard dashboard = mActivityRef.get().dashboardList.get(position);
                holder.dashboardLabel.setText(dashboard.getTabLabel());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // getAdapterPosition is read at click time rather than using the bound
                        // position, so the index matches the item's current place.
                        mActivityRef.get().openWebView(holder.getAdapterPosition());
                    }
                });
            }

        }

        @Override
        public int getItemCount() {
            if (mActivityRef.get() != null) {
                return mActivityRef.get().dashboardList.size();
            }
            // Zero items once the activity is gone.
            return 0;
        }

        static class ViewHolder extends RecyclerView.ViewHolder {
            private TextView dashboardLabel;

            ViewHolder(View view) {
                super(view);
                dashboardLabel = view.findViewById(R.id.display_text);
            }
        }
    }

    /**
     * Only flings are handled; every other callback returns false or does nothing, so taps,
     * scrolls and long presses pass through to the views.
     */
    private void initializeGestureDetector() {
        detector = new GestureDetector(this, new GestureDetector.OnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return false;
            }

            @Override
            public void onShowPress(MotionEvent e) {

            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return false;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {

            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                float diffY = e2.getY() - e1.getY();
                float diffX = e2.getX() - e1.getX();
                // A fling counts only if it is mostly horizontal and travels over 100 pixels at
                // over 100 pixels per second. For example, dx -150, dy 40 and vx -900 passes,
                // while dx -80 does not.
                if (Math.abs(diffX) > Math.abs(diffY)) {
                    if (Math.abs(diffX) > 100 && Math.abs(velocityX) > 100) {
                        if (diffX < 0) {
                            // Right-to-left flings open the panel only when they start within 100
                            // pixels of the web view's right edge. With a 1080-pixel-wide view, a
                            // start at x 1000 qualifies and one at x 900 does not.
                            if (!isShowing && e1.getX() > webView.getMeasuredWidth() - 100) {
                                showTabList();
                                return true;
                            }
                        } else {
                            // Left-to-right flings close the panel whenever the panel's list is
                            // visible, regardless of isShowing.
                            if (listRecyclerView.getVisibility() == View.VISIBLE) {
                                hideTabList();
                                return true;
                            }
                        }
                    }
                }

                return false;
            }
        });
    }

    /**
     * Slides the panel right by the list's width to move it off screen. Visibility is left as it
     * is, and isShowing becomes false only in onAnimationEnd.
     */
    private void hideTabList() {
        tabLayout.animate().translationX(listRecyclerView.getWidth()).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                isShowing = false;
            }
        });
    }

    private void showTabList() {
        listRecyclerView.setVisibility(View.VISIBLE);
        tabLayout.setAlpha(0.0f);
        // A ViewPropertyAnimator keeps its listener between animations, so clearing it stops the
        // listener left by hideTabList from firing at the end of this show and resetting
        // isShowing.
        tabLayout.animate().translationX(0.0f).alpha(1).setListener(null);
        // Set immediately rather than at animation end, so a toggle during the slide-in hides the
        // panel.
        isShowing = true;
    }

    /**
     * The default title is hidden and a custom TextView carries it. The navigation arrow calls
     * onBackPressed, so it follows the same web-history, picker, finish order as the back key.
     */
    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        mToolBarTextView = findViewById(R.id.text_view_toolbar_title);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        toolbar.setNavigationIcon(R.drawable.ic_arrow_left);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mToolBarTextView.setText(getString(R.string.select_report));
    }


    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Returns to the picker: loading about:blank drops the current page before the web view is
     * hidden, and the title resets.
     */
    private void populateRecycleView() {
        webView.setVisibility(View.GONE);
        webView.loadUrl("about:blank");
        dashboardRecyclerView.setVisibility(View.VISIBLE);
        mToolBarTextView.setText(getString(R.string.select_report));
    }


    public void dismissProgress() {
        progressBar.setVisibility(View.GONE);
    }

    /**
     * With exactly one dashboard the picker is skipped, and the progress bar stays up through the
     * ticket request and page load. With any other size, the progress bar is hidden and the picker
     * is shown.
     */
    private void showDashboardList() {
        if (dashboardList != null && dashboardList.size() == 1) {
            openWebView(0);
        } else if (dashboardList != null) {
            dismissProgress();
            populateRecycleView();
        }
    }

    /**
     * Pressing the alert's button dismisses it and finishes the activity, so each path that calls
     * this leaves the screen.
     */
    private void showAlertDialog(String message) {
        UiUtil.showAlert(this, "Alert", message, false, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                WebViewActivity.this.finish();
            }
        });
    }

    /**
     * Opens the dashboard at position. It sets the title, posts a tracking record, closes the tab
     * panel if open and starts the ticket task. Without network it only shows a toast and keeps
     * the current view.
     */
    private void openWebView(int position) {
        if (Gac.getInstance().isNetworkAvailable()) {
            webView.setVisibility(View.VISIBLE);
            dashboardRecyclerView.setVisibility(View.GONE);
            mToolBarTextView.setText(dashboardList.get(position).getTabLabel());

            dashboardTrackingModel = new DashboardTrackingModel();
            dashboardTrackingModel.setUserId(CurrentUserDetails.getUserId());
            dashboardTrackingModel.setUserEmail(CurrentUserDetails.getUserName());
            dashboardTrackingModel.setProjectId(CurrentUserDetails.getProjectId());
            dashboardTrackingModel.setProjectName(projectName);
            dashboardTrackingModel.setReportName(dashboardList.get(position).getTabLabel());
            // Report ids get an AD prefix: tab id 7 is sent as AD7.
            dashboardTrackingModel.setReportId("AD" + dashboardList.get(position).getTabId());
            // The tracking call runs alongside the ticket task, and its outcome does not affect
            // page loading.
            apiCall(dashboardTrackingModel);
            if (isShowing) {
                hideTabList();
            }
            GenerateTicketAndOpenWebView ticketAndOpenWebView = new GenerateTicketAndOpenWebView(this, position);
            ticketAndOpenWebView.execute();
        } else {
            Toast.makeText(getApplicationContext(), getString(R.string.please_connect_to_network), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Posts the tracking record asynchronously behind a non-cancelable loading dialog. Retrofit
     * delivers both callbacks on the main thread, and each dismisses the dialog, so it closes
     * whether the call succeeds or fails.
     */
    private void apiCall(DashboardTrackingModel dashboardTrackingModel) {
        if (Gac.getInstance().isNetworkAvailable()) {
            showLoadingDialog();
            Gac.getInstance().getApiClient().saveReportData(dashboardTrackingModel).enqueue(new Callback<AbstractBaseResponse<Integer>>() {
                @Override
                public void onResponse(Call<AbstractBaseResponse<Integer>> call, Response<AbstractBaseResponse<Integer>> response) {
                    // The response body is not inspected; any HTTP response takes this path.
                    Log.d("Dashboard Tracking", "onResponse: success");
                    dismissLoadingDialog();
                }

                @Override
                public void onFailure(Call<AbstractBaseResponse<Integer>> call, Throwable t) {
                    Log.d("Dashboard Tracking", "onResponse: failed");
                    dismissLoadingDialog();
                }
            });
        } else {
            Toast.makeText(this, "Please connect to network", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The finally clears the field even when dismissal is skipped or throws. Each dialog is
     * therefore dismissed at most once, and the next apiCall creates a fresh one.
     */
    private void dismissLoadingDialog() {
        try {
            // Dismissal is skipped while the activity is finishing; exceptions are logged rather
            // than thrown.
            if (progressDialog.isShowing() && !this.isFinishing()) {
                progressDialog.dismiss();
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            progressDialog = null;
        }
    }

    private void showLoadingDialog() {
        progressDialog = ProgressDialog.show(WebViewActivity.this, null, getString(R.string.fetching), false, false);
    }

    /**
     * Configures the web view each time a dashboard loads, then loads url. JavaScript and DOM
     * storage are on, file access is off, and the cache is bypassed so each load fetches fresh
     * content.
     */
    private void openWebView(String url) {
        webView.setWebViewClient(new MyBrowser());
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.getSettings().setSupportMultipleWindows(true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                WebView newPage = new WebView(WebViewActivity.this);
                WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                transport.setWebView(newPage);
                resultMsg.sendToTarget();
                return true;
            }
        });

        // Remote debugging of web content follows the app's debuggable flag.
        WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // Earlier back entries are cleared before the new load, so onBackPressed's history check
        // counts from this dashboard.
        webView.clearHistory();
        webView.loadUrl(url);
    }

    /**
     * Defined as an inner class so its callbacks reach the activity's webView, progress bar and
     * onBackPressed.
     */
    private class MyBrowser extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // After each page finishes, a script sets the opacity of the element with id popup to
            // 0, hiding it while it stays in the page. The progress bar shown since the ticket
            // task began is then hidden.
            webView.evaluateJavascript("javascript:document.getElementById('popup').style.opacity = 0.0;", null);
            dismissProgress();
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // Load errors are ignored while the network is up. When it is down, a toast is shown
            // and back navigation runs, which may return to the picker or finish the activity.
            if (!Gac.getInstance().isNetworkAvailable()) {
                Toast.makeText(getApplicationContext(), R.string.network_connection_error_message, Toast.LENGTH_SHORT).show();
                onBackPressed();
            }
        }

    }

    /**
     * Requests a login ticket from the analytics server over HTTPS, using a client certificate
     * loaded from app assets. Its methods are static and need no activity, and failures are logged
     * and turned into null.
     */
    private static class QlikTicketGenerator {
        private static final String qlikHOST = "analytics.example";
        private static final String qlikPassword = "<KEYSTORE_PASSWORD>";
        private static final String userDirectoryPrefix = "ACMEPORTALUDC";
        private static final String proxyPrefix = "acmeportal";

        static String qlikLogin(int userCode, String firstName) {
            // The id is a lowercased concatenation: user code 42 and first name X give qlik42x
            // followed by the fixed suffix.
            String userId = "qlik" + userCode + firstName + "acmeportal";
            userId = userId.toLowerCase();

            SSLSocketFactory sslSocketFactory = null;
            HttpsURLConnection httpsURLConnection = null;
            String ticket = "";
            OutputStreamWriter outputStreamWriter = null;
            BufferedReader reader = null;
            StringBuilder stringBuilder;

            try {


                // The same fixed key is sent both as the xrfkey query parameter and in the
                // x-qlik-xrfkey header set below.
                URL url = new URL("https://" + qlikHOST + ":4243/qps/" + proxyPrefix + "/ticket?xrfkey=7rBHABt65vFflaZ7");

                httpsURLConnection = (HttpsURLConnection) url.openConnection();

                // A null factory from a failed keystore load makes setSSLSocketFactory throw
                // IllegalArgumentException, which the catch below turns into a null ticket.
                sslSocketFactory = setCertificateConfiguration();

                httpsURLConnection.setSSLSocketFactory(sslSocketFactory);

                httpsURLConnection.setRequestProperty("x-qlik-xrfkey", "7rBHABt65vFflaZ7");

                httpsURLConnection.setDoOutput(true);
                httpsURLConnection.setDoInput(true);
                httpsURLConnection.setRequestProperty("Content-Type", "application/json");
                httpsURLConnection.setRequestProperty("Accept", "application/json");
                httpsURLConnection.setRequestMethod("POST");

                // A host is accepted only if it equals the configured host, ignoring case, and the
                // platform's default verifier also accepts it for the session.
                httpsURLConnection.setHostnameVerifier(new HostnameVerifier() {
                    @Override
                    public boolean verify(String host, SSLSession sslSession) {
                        return qlikHOST.equalsIgnoreCase(host) && HttpsURLConnection.getDefaultHostnameVerifier().verify(host, sslSession);
                    }
                });


                // escape quotes so the user id cannot break out of its JSON string
                String escapedUserId = userId.replace("\\", "\\\\").replace("'", "\\'");
                // The body names the user id and user directory with an empty attribute list.
                String jsonBody = "{ 'UserId':'" + escapedUserId + "'," + "'UserDirectory':'" + userDirectoryPrefix + "',";
                jsonBody += "'Attributes': [],";
                jsonBody += "}";


                outputStreamWriter = new OutputStreamWriter(httpsURLConnection.getOutputStream());
                outputStreamWriter.write(jsonBody);
                outputStreamWriter.flush();
                // getInputStream completes the request and throws on an HTTP error status, which
                // also ends in a null ticket.
                reader = new BufferedReader(new InputStreamReader(httpsURLConnection.getInputStream()));

                stringBuilder = new StringBuilder();

                String line;
                // Lines are joined without separators, so the response is parsed as one string.
                while ((line = reader.readLine()) != null) {
                    stringBuilder.append(line);
                }
                reader.close();
                ticket = getTicketFromResponse(stringBuilder.toString());
            } catch (Exception e) {
                e.printStackTrace();
                ticket = null;
            } finally {
                closeQuietly(outputStreamWriter);
                closeQuietly(reader);
                if (httpsURLConnection != null) {
                    httpsURLConnection.disconnect();
                }
            }
            // Null on any failure, otherwise the parsed ticket, which is empty if the response has
            // fewer than four comma-separated parts.
            return ticket;
        }

        /**
         * Lets the finally blocks close several streams without one failure skipping the rest;
         * streams never opened are null and are ignored.
         */
        private static void closeQuietly(Closeable closeable) {
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        private static String getTicketFromResponse(String response) {
            if (response != null && response.length() != 0) {
                // the ticket is the value of the fourth comma-separated key:value pair
                String ticket = "";
                // Only opening braces and double quotes are stripped. For example,
                // {"a":1,"b":2,"c":3,"t":"T1","e":5} becomes a:1,b:2,c:3,t:T1,e:5} and arr[3] is
                // t:T1.
                response = response.replace("{", "");
                response = response.replace("\"", "");
                String[] arr = response.split(",");
                for (int i = 0; i < arr.length; i++) {
                    if (i == 3) {
                        String[] ticketArr = arr[i].split(":");
                        // Takes the text between the first and second colon, T1 in the example. A
                        // fourth part with no colon throws ArrayIndexOutOfBoundsException, which
                        // qlikLogin catches.
                        ticket = ticketArr[1];
                    }
                }
                return ticket;
            } else {
                // Null for an empty response, which GenerateTicketAndOpenWebView treats as a
                // failure.
                return null;
            }
        }

        /**
         * Builds the socket factory from two asset keystores of the default keystore type.
         * client.bks supplies key material through KeyManagerFactory, and root.bks supplies
         * trusted roots through TrustManagerFactory. Any caught exception leaves socketFactory
         * null, and both streams are closed in finally either way.
         */
        private static SSLSocketFactory setCertificateConfiguration() {
            BufferedInputStream certInputStream = null;
            BufferedInputStream rootInputStream = null;

            char[] keyPass = "<KEYSTORE_PASSWORD>".toCharArray();
            KeyStore keyStore;
            SSLSocketFactory socketFactory = null;

            try {
                keyStore = KeyStore.getInstance(KeyStore.getDefaultType());

                certInputStream = new BufferedInputStream(Gac.getInstance().getAssets().open("client.bks"));

                keyStore.load(certInputStream, keyPass);

                KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                kmf.init(keyStore, keyPass);

                SSLContext sslContext = SSLContext.getInstance("SSL");

                char[] rootPass = "<KEYSTORE_PASSWORD>".toCharArray();
                KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());

                rootInputStream = new BufferedInputStream(Gac.getInstance().getAssets().open("root.bks"));

                trustStore.load(rootInputStream, rootPass);

                TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                tmf.init(trustStore);

                TrustManager[] tm = tmf.getTrustManagers();
                // A null SecureRandom makes the context use its default source of randomness.
                sslContext.init(kmf.getKeyManagers(), tm, null);

                socketFactory = sslContext.getSocketFactory();
            } catch (KeyStoreException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (CertificateException e) {
                e.printStackTrace();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (UnrecoverableKeyException e) {
                e.printStackTrace();
            } catch (KeyManagementException e) {
                e.printStackTrace();
            } finally {
                closeQuietly(certInputStream);
                closeQuietly(rootInputStream);
            }
            return socketFactory;
        }
    }

    /**
     * Back steps through three levels: earlier pages in the web view, then the picker when more
     * than one dashboard exists, then finishing the activity.
     */
    @Override
    public void onBackPressed() {
        if (webView.getVisibility() == View.VISIBLE) {
            WebBackForwardList mWebBackForwardList = webView.copyBackForwardList();
            // Goes back in web history only when the current index is above 1. At index 0 or 1 a
            // back press leaves the web view instead of revisiting those entries.
            if (webView.canGoBack() && mWebBackForwardList.getCurrentIndex() > 1) {
                webView.goBack();

            } else {
                // With a single dashboard there is no picker to return to, so the activity
                // finishes.
                if (dashboardList.size() > 1) {
                    dismissProgress();
                    if (isShowing) {
                        hideTabList();
                    }
                    populateRecycleView();
                } else {
                    finish();
                }
            }
        } else {
            // From the picker, back finishes the activity.
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is routed to onBackPressed, and false is returned after handling it; other
        // keys keep the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
