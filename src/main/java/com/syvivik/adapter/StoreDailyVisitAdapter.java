/*
 * Shows the stores visited on one date as expandable rows. Tapping a store header opens it,
 * requests that store's SKU detail for the date from the API, and places the result in the row's
 * nested list; tapping again collapses it. The open flag lives on each VisitStoreModel, so
 * onBindViewHolder restores the arrow and visibility when holders are recycled. A single
 * ProgressDialog field is shared by showLoadingDialog and dismissLoadingDialog around each
 * request, and the nested adapter is attached only from the request's success callback.
 */
package com.syvivik.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvivik.R;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Gac;
import com.syvivik.model.DailyVisitSummaryModel;
import com.syvivik.webservice.apimodel.VisitStoreModel;
import com.syvivik.webservice.apimodel.orderFulfillment.OrderFulfilmentResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StoreDailyVisitAdapter extends RecyclerView.Adapter<StoreDailyVisitAdapter.ViewHolder> {

    private static final String TAG = StoreDailyVisitAdapter.class.getSimpleName();
    private Context mContext;
    private List<VisitStoreModel> storeList;
    /**
     * Report date passed unchanged into every detail request.
     */
    private String date;
    /**
     * Set by showLoadingDialog and set back to null by dismissLoadingDialog after each request.
     */
    private ProgressDialog progressDialog;


    public StoreDailyVisitAdapter(Context context, List<VisitStoreModel> storeList, String date) {
        this.mContext = context;
        this.storeList = storeList;
        this.date = date;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.row_store_daily_report, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        holder.tvStoreName.setText(storeList.get(position).getStoreName());
        holder.tvStoreVisitDate.setText(storeList.get(position).getStoreVisitDate());

        // An order-by-phone flag of 1 shows the telephone icon, and any other value hides it; both
        // branches set visibility because a recycled holder may still show the icon from another
        // store.
        if (storeList.get(position).getOrderByPhone() == 1) {
            holder.ivSaleType.setImageResource(R.drawable.telephonic);
            holder.ivSaleType.setVisibility(View.VISIBLE);
        } else {
            holder.ivSaleType.setVisibility(View.GONE);
        }

        // Re-applies the store's saved open state; this only shows or hides the nested list and
        // requests no data.
        if (storeList.get(position).isOpen()) {
            holder.tvStoreName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_arrow_down_w, 0, 0, 0);
            holder.rvTransactionDetail.setVisibility(View.VISIBLE);
        } else {
            holder.tvStoreName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_arrow_right_w, 0, 0, 0);
            holder.rvTransactionDetail.setVisibility(View.GONE);
        }

        holder.rlStoreHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read from the holder at click time rather than from the bound
                // position, which can be out of date once items move. Opening requests data every
                // time, including after a collapse, so each expand costs one API call.
                if (!storeList.get(holder.getAdapterPosition()).isOpen()) {
                    // callApi only enqueues the request; the list is made visible right away and
                    // is filled when the response arrives.
                    callApi(holder.getAdapterPosition(), holder);
                    storeList.get(holder.getAdapterPosition()).setOpen(true);
                    holder.tvStoreName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_arrow_down_w, 0, 0, 0);
                    holder.rvTransactionDetail.setVisibility(View.VISIBLE);
                } else {
                    holder.rvTransactionDetail.setVisibility(View.GONE);
                    storeList.get(holder.getAdapterPosition()).setOpen(false);
                    holder.tvStoreName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_arrow_right_w, 0, 0, 0);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return storeList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvStoreName, tvStoreVisitDate;
        private LinearLayout rlStoreHeader;
        private RecyclerView rvTransactionDetail;
        private ImageView ivSaleType;

        public ViewHolder(View view) {
            super(view);
            tvStoreName = view.findViewById(R.id.tv_store);
            tvStoreVisitDate = view.findViewById(R.id.tv_store_visit_time);
            ivSaleType = view.findViewById(R.id.iv_sale_type);
            rvTransactionDetail = view.findViewById(R.id.rv_transaction_details);
            rlStoreHeader = view.findViewById(R.id.rl_store_header);
            // Auto-measure lets the nested list size itself to its rows inside the outer row.
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            rvTransactionDetail.setLayoutManager(layoutManager);
            layoutManager.setAutoMeasureEnabled(true);
        }
    }


    /**
     * Builds a request from the current user's name, id and project, the adapter's date, the store
     * id parsed to an Integer and the store's phone-order flag, then enqueues it on the API
     * client. Without network it only shows a toast, and the row still opens without new detail.
     */
    private void callApi(int pos, final ViewHolder holder) {

        if (Gac.getInstance().isNetworkAvailable()) {
            showLoadingDialog();

            Call<OrderFulfilmentResponse> call = Gac.getInstance().getApiClient().getStoreDetailReport(
                    new DailyVisitSummaryModel(
                            CurrentUserDetails.getUserName(), CurrentUserDetails.getUserId(), CurrentUserDetails.getProjectId(),
                            date, Integer.valueOf(storeList.get(pos).getStoreId()), storeList.get(pos).getOrderByPhone()));

            call.enqueue(new Callback<OrderFulfilmentResponse>() {
                @Override
                public void onResponse(Call<OrderFulfilmentResponse> call, Response<OrderFulfilmentResponse> response) {

                    // The dialog is dismissed before the body is checked, so it closes on every
                    // response, including error status codes.
                    dismissLoadingDialog();

                    // Detail is shown only when the body exists, reports status code 200 and the
                    // status text SUCCESS, and carries response data; any other response leaves
                    // the nested list without a new adapter and shows no message.
                    if (response.body() != null && response.body().getStatusCode() == 200 &&
                            response.body().getStatus().equals("SUCCESS")) {

                        if (response.body().getResponseData() != null) {
                            Log.e(TAG, "success " + response.body().toString());
                            holder.rvTransactionDetail.setVisibility(View.VISIBLE);
                            // A fresh StoreVisitDetailAdapter replaces whatever the recycled
                            // holder showed before; pos is the position captured at click time, so
                            // the store name comes from that entry.
                            holder.rvTransactionDetail.setAdapter(new StoreVisitDetailAdapter(mContext,
                                    response.body().getResponseData().getSkuList(),
                                    response.body().getResponseData().getTls(),
                                    response.body().getResponseData().getTotalUnits(),
                                    response.body().getResponseData().getTotalValue(),
                                    response.body().getResponseData().getReasonDesc(),
                                    storeList.get(pos).getStoreName()));
                        }
                    }
                }

                @Override
                public void onFailure(Call<OrderFulfilmentResponse> call, Throwable t) {
                    // Covers network and conversion errors: the dialog is closed and the error is
                    // only logged.
                    call.cancel();
                    dismissLoadingDialog();
                    Log.e(TAG, "failure " + t.getMessage());
                }
            });

        } else {
            Toast.makeText(mContext, mContext.getString(R.string.network_not_available), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * show loading dialog while api call
     */
    private void showLoadingDialog() {
        // Shown as not indeterminate and not cancelable, so the user cannot dismiss it; it stays
        // until onResponse or onFailure calls dismissLoadingDialog.
        progressDialog = ProgressDialog.show(mContext, null, mContext.getString(R.string.fetching), false, false);
    }

    /**
     * dismiss loading dialog after response
     */
    private void dismissLoadingDialog() {
        // With no dialog held, the null access throws a NullPointerException that the general
        // catch absorbs; a dismiss after the window's context is gone can throw
        // IllegalArgumentException, which is caught first. The finally step clears the field
        // either way, so the next request shows a new dialog.
        try {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (IllegalArgumentException exception) {
            exception.printStackTrace();
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            progressDialog = null;
        }
    }


}
