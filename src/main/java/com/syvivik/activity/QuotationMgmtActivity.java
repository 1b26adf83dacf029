/*
 * Lists quotations for the current user and project in a paged RecyclerView. When online it
 * fetches pages of 40 rows from the web API, and when offline it reads the locally stored rows.
 * Each successful non-empty page is appended to one shared list, the whole list is written to the
 * local table, and the adapter is notified. The adapter's loadNextResults callback asks for the
 * next page until pageNumber becomes -1. A local broadcast on "listUpdateFlag" restarts paging
 * from page 0, and tapping a row opens its file path in an external app.
 */
package com.syvivik.activity;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvivik.R;
import com.syvivik.adapter.QuotationAdapter;
import com.syvivik.database.dao.TblQuotationDao;
import com.syvivik.database.model.QuotationOffline;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Gac;
import com.syvivik.model.QuotationDetails;
import com.syvivik.util.CommonUtil;
import com.syvivik.util.DateUtil;
import com.syvivik.util.UiUtil;
import com.syvivik.webservice.apimodel.quotationMgmt.request.FetchQuotationRequest;
import com.syvivik.webservice.apimodel.quotationMgmt.response.FetchQuotationResponse;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QuotationMgmtActivity extends BaseActivity implements QuotationAdapter.ClickEvents {
    private final static String TAG = "QuotationMgmtActivity";

    @BindView(R.id.act_quotation_mgmt_new_quote_btn)
    Button newQuotationBtn;

    @BindView(R.id.act_quotation_mgmt_header_ll)
    LinearLayout parentHeaderLl;

    @BindView(R.id.act_quotation_mgmt_rv)
    RecyclerView recyclerView;

    @BindView(R.id.circular_progress_bar)
    CircularProgressBar circularProgressBar;

    @BindView(R.id.act_quotation_mgmt_new_quote_parent_cv)
    CardView parentCv;

    /**
     * quotationDetailsList is the single list given to every adapter this screen builds, so
     * clearing it or appending to it changes what is shown once the adapter is notified.
     */
    QuotationAdapter quotationAdapter;
    List<QuotationDetails> quotationDetailsList;
    /**
     * Sent as the page size of every request.
     */
    private final int PAGE_SIZE = 40;
    /**
     * Index of the last requested page, starting at 0. The value -1 means a later page came back
     * empty, and loadNextResults then does nothing until the broadcast receiver resets it.
     */
    private int pageNumber = 0;

    String menuTitle = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quotation_mgmt);
        setDynamicTitle();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Binding must follow setContentView so the annotated views exist, and must precede the
        // RecyclerView setup below, which uses the bound fields.
        ButterKnife.bind(this);

        quotationDetailsList = new ArrayList<>();
        quotationAdapter = new QuotationAdapter(quotationDetailsList, this, true);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.addItemDecoration(new DividerItemDecoration(QuotationMgmtActivity.this, DividerItemDecoration.VERTICAL));
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(quotationAdapter);

        // Without a network only stored rows are shown and no page is requested. With a network,
        // page 0 is requested, which clears the list first.
        if (!CommonUtil.isNetworkAvailable(this)) {
            fetchQuotationOffline();
        } else {
            fetchQuotation(pageNumber);
        }
    }

    private void setDynamicTitle() {
        if (getIntent() != null) {
            menuTitle = getIntent().getStringExtra("MENU_NAME");
            if (menuTitle != null && !menuTitle.isEmpty()) {
                getSupportActionBar().setTitle(menuTitle);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume can run many times and nothing unregisters in onPause, so removing the receiver
        // before adding it keeps a single registration.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, new IntentFilter("listUpdateFlag"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
    }

    /**
     * Broadcasts on this action reload the list only when isListUpdateRequired is true; any other
     * broadcast on it is ignored.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean isListUpdateRequired = intent.getBooleanExtra("isListUpdateRequired", false);
            if (isListUpdateRequired) {
                // Resetting to 0 clears the end marker -1 and makes fetchQuotation empty the list,
                // so paging restarts from the top.
                pageNumber=0;
                fetchQuotation(pageNumber);
            }
        }
    };
    @OnClick(R.id.act_quotation_mgmt_new_quote_btn)
    public void onClickNewQuotation() {
        Intent newQuotationIntent = new Intent(QuotationMgmtActivity.this, NewQuotationActivity.class);
        // Passes the menu title on under the same MENU_NAME key that this screen reads.
        newQuotationIntent.putExtra("MENU_NAME", menuTitle);
        startActivity(newQuotationIntent);
    }

   /**
    * Page 0 empties the list before the request, so a reload replaces the rows while later pages
    * append. The adapter is told of the clear at once, and again when a non-empty response arrives.
    */
   private void fetchQuotation(int pageNo) {
       if(pageNo==0)
       {
           quotationDetailsList.clear();
           quotationAdapter.notifyDataSetChanged();
       }
        // The progress bar stays visible until one of the callbacks hides it.
        showDialog();
       Gac.getInstance().getApiClient().fetchQuotation(createRequestData(pageNo)).enqueue(new Callback<FetchQuotationResponse>() {
           @Override
           public void onResponse(Call<FetchQuotationResponse> call, Response<FetchQuotationResponse> response) {
               hideDialog();
               if (response.isSuccessful()) {
                   // Uses the page number echoed in the response body, not pageNo. For example,
                   // page 3 with no rows sets pageNumber to -1 and leaves the shown rows as they
                   // are. Page 0 with no rows falls through to the else branch, which hides the
                   // card and shows the no-data toast.
                   if(response.body().getPageNumber()>0 && (response.body().getQuotationDataList()==null || response.body().getQuotationDataList().size()==0))
                   {
                       pageNumber= -1;
                   }
                   else {
                       if (response.body().getQuotationDataList() != null && response.body().getQuotationDataList().size() != 0) {
                           parentCv.setVisibility(View.VISIBLE);
                           for (int i = 0; i < response.body().getQuotationDataList().size(); i++) {
                               quotationDetailsList.add(new QuotationDetails(response.body().getQuotationDataList().get(i).getQuotationNumber(), response.body().getQuotationDataList().get(i).getCustomerName(),
                                       response.body().getQuotationDataList().get(i).getCompanyName(), response.body().getQuotationDataList().get(i).getCreatedDate(), response.body().getQuotationDataList().get(i).getFilePath()));
                           }
                           // Passes the whole accumulated list, including rows from earlier pages,
                           // to the local store, not only this page's rows.
                           saveQuotationListOffline(quotationDetailsList);
                           quotationAdapter.notifyDataSetChanged();
                       } else {
                           parentCv.setVisibility(View.GONE);
                           Toast.makeText(getApplicationContext(), getString(R.string.no_data_available), Toast.LENGTH_SHORT).show();
                       }
                   }
               }
               else {
                   // A non-successful status here and a failure in onFailure both end with the
                   // same toast, and neither changes pageNumber.
                   Toast.makeText(getApplicationContext(), getString(R.string.err_msg_api_call_default), Toast.LENGTH_SHORT).show();
               }
           }

           @Override
           public void onFailure(Call<FetchQuotationResponse> call, Throwable t) {
               hideDialog();
                  Toast.makeText(getApplicationContext(),getString(R.string.err_msg_api_call_default), Toast.LENGTH_SHORT).show();
           }
       });
   }

    private void fetchQuotationOffline() {
        // Reads stored rows for the current user and project, passing the same constant 1 that
        // saveQuotationListOffline writes into each row.
        List<QuotationOffline> quotationOfflineList = new TblQuotationDao().fetchQuotationsList(CurrentUserDetails.getUserId(), CurrentUserDetails.getProjectId(),1);
        if (quotationOfflineList != null && quotationOfflineList.size() > 0)
        {
            for (int i = 0; i < quotationOfflineList.size(); i++) {
                // Stored rows keep no file path, so each row gets an empty one.
                quotationDetailsList.add(new QuotationDetails(quotationOfflineList.get(i).getQuotationNumber(), quotationOfflineList.get(i).getCustName(),
                        quotationOfflineList.get(i).getCompName(), quotationOfflineList.get(i).getCreatedDate(), ""));
            }

            // Replaces the adapter built in onCreate with one on the same list that passes false.
            // If no rows are stored, the original adapter and the card's layout visibility stay as
            // they were.
            quotationAdapter = new QuotationAdapter(quotationDetailsList, this, false);
            recyclerView.setAdapter(quotationAdapter);
            parentCv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Maps each row to a QuotationOffline tagged with the current user and project ids and the
     * constant 1, then inserts all of them in one insertList call.
     */
    private void saveQuotationListOffline(List<QuotationDetails> quotationDetails) {
        List<QuotationOffline> quotationOfflineList = new LinkedList<>();
        for (int i = 0; i < quotationDetails.size(); i++) {
            quotationOfflineList.add(new QuotationOffline(CurrentUserDetails.getUserId(), CurrentUserDetails.getProjectId(),
                    quotationDetails.get(i).getQuotationNumber(), quotationDetails.get(i).getSentTo(), quotationDetails.get(i).getCompanyName(), quotationDetails.get(i).getDate(), 1));
        }
        TblQuotationDao tblQuotationDao = new TblQuotationDao();
        tblQuotationDao.insertList(quotationOfflineList);
    }

    /**
     * Every number is sent as a string. For pageNumber 2 the page field is "2" and the size field
     * is "40", alongside the user id, user name, current date string and project id.
     */
    private FetchQuotationRequest createRequestData(int pageNumber) {
        FetchQuotationRequest requestData = new FetchQuotationRequest(CurrentUserDetails.getUserId(),
                CurrentUserDetails.getUserName(),
                DateUtil.getCurrentDateString(),
                String.valueOf(CurrentUserDetails.getProjectId()),
                String.valueOf(pageNumber),
                String.valueOf(PAGE_SIZE)
        );
        return requestData;
    }

    @Override
    public void itemClick(String fileUrl) {
        // With no network, an alert is shown and no viewer is launched.
        if (Gac.getInstance().isNetworkAvailable()) {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(fileUrl));
            try {
                startActivity(browserIntent);
            } catch (ActivityNotFoundException ex) {
                ex.printStackTrace();
                Toast.makeText(this, getString(R.string.no_app_found), Toast.LENGTH_SHORT).show();
            }
        } else {
            UiUtil.showAlert(this, getResources().getString(R.string.alert), getResources().getString(R.string.kindly_turn_on_your_internet));
        }
    }

    @Override
    public void loadNextResults() {
       // Once pageNumber is -1, calls return at once. Otherwise, for example, a call made after
       // page 0 requests page 1.
       if(pageNumber==-1)
        return;
       pageNumber++;
       fetchQuotation(pageNumber);
    }

    private void showDialog() {
        circularProgressBar.setVisibility(View.VISIBLE);
    }

    private void hideDialog() {
        circularProgressBar.setVisibility(View.GONE);
    }
}
