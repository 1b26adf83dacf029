package com.syvivik.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.syvivik.R;
import com.syvivik.databinding.ActivityCustomerLedgerBinding;
import com.syvivik.edge.Gac;
import com.syvivik.util.DatePickerDialogHelper;
import com.syvivik.util.DateUtil;
import com.syvivik.webservice.apimodel.parijat.CustomerLedgerRequest;
import com.syvivik.webservice.apimodel.parijat.CustomerLedgerResponse;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Asks the server for the ledger of one customer (extra CLIENT_STORE_CODE) between two dates and
 * opens the ledger link it returns.
 */
public class CustomerLedgerActivity extends BaseActivity implements DatePickerDialogHelper.IDatePickerInterface {

    private ActivityCustomerLedgerBinding binding;
    private String clientStoreCode;
    private Calendar fromDate = Calendar.getInstance();
    private Calendar toDate = Calendar.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCustomerLedgerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        if (getSupportActionBar() != null) getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        clientStoreCode = getIntent().getStringExtra("CLIENT_STORE_CODE");
        fromDate.set(Calendar.DATE, 1);
        showDate(binding.fromDate, fromDate);
        showDate(binding.toDate, toDate);
        View.OnClickListener picker = v -> new DatePickerDialogHelper(this, fromDate, toDate, (TextView) v).showDatePickerDialog(this, fromDate);
        binding.fromDate.setOnClickListener(picker);
        binding.toDate.setOnClickListener(picker);
        binding.btnShowLedger.setOnClickListener(v -> fetchLedger());
    }

    private void showDate(TextView textView, Calendar calendar) {
        DecimalFormat two = new DecimalFormat("00");
        textView.setText(two.format(calendar.get(Calendar.DATE)) + "-" + two.format(calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.YEAR));
    }

    @Override
    public void onSetDate(int viewId, int year, int monthOfYear, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(DatePickerDialogHelper.getDateTimeFromDaysYearMonth(year, monthOfYear, dayOfMonth)));
        if (viewId == R.id.from_date) {
            fromDate = calendar;
            showDate(binding.fromDate, fromDate);
        } else {
            toDate = calendar;
            showDate(binding.toDate, toDate);
        }
    }

    private void fetchLedger() {
        if (fromDate.after(toDate)) {
            Toast.makeText(this, R.string.please_select_correct_date, Toast.LENGTH_SHORT).show();
            return;
        }
        if (!Gac.getInstance().isNetworkAvailable()) {
            Gac.getInstance().showSnackBarMessage(getString(R.string.err_msg_no_internet), binding.getRoot());
            return;
        }
        binding.btnShowLedger.setEnabled(false);
        CustomerLedgerRequest request = new CustomerLedgerRequest(clientStoreCode,
                DateUtil.getMarketApiDateFormatString(fromDate.getTime()), DateUtil.getMarketApiDateFormatString(toDate.getTime()));
        Gac.getInstance().getApiClient().getCustomerLedgerParijat(request).enqueue(new Callback<CustomerLedgerResponse>() {
            @Override
            public void onResponse(Call<CustomerLedgerResponse> call, Response<CustomerLedgerResponse> response) {
                binding.btnShowLedger.setEnabled(true);
                if (response.body() != null && response.body().getUrl() != null && !response.body().getUrl().isEmpty()) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(response.body().getUrl())));
                } else {
                    Toast.makeText(CustomerLedgerActivity.this, R.string.no_data_available, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CustomerLedgerResponse> call, Throwable t) {
                binding.btnShowLedger.setEnabled(true);
                Toast.makeText(CustomerLedgerActivity.this, R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
