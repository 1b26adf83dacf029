/*
 * Renders requested expense claims as rows whose status code sets the label, colour, icon and
 * which of the View, Edit and Cancel buttons appear. The adapter itself is the click listener for
 * all three buttons. It reads the row's claim back from the button's tag and forwards it to the
 * hosting context, which must implement IClaimInterface. Policy settings supplied through
 * setClaimsList decide whether pending claims are editable and whether a draft has passed its
 * submission cut-off.
 */
package com.syvivik.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syvivik.Interface.IClaimInterface;
import com.syvivik.R;
import com.syvivik.util.DateUtil;
import com.syvivik.webservice.apimodel.claimManagement.response.RequestedClaimsResponse;
import com.syvivik.webservice.apimodel.claimManagement.response.ViewPolicyResponseModel;

import java.util.Date;
import java.util.List;

public class RequestedClaimsListAdapter extends RecyclerView.Adapter<RequestedClaimsListAdapter.ClaimsListViewHolder> implements View.OnClickListener {
    private Context mContext;
    private List<RequestedClaimsResponse> requestedClaimsList;
    private ViewPolicyResponseModel viewPolicyModel;
    /**
     * The hosting context, cast in the constructor; a context that does not implement
     * IClaimInterface makes the constructor throw ClassCastException.
     */
    private IClaimInterface iClaimInterface;

    public RequestedClaimsListAdapter(Context context, List<RequestedClaimsResponse> requestedClaimsList) {
        this.mContext = context;
        this.requestedClaimsList = requestedClaimsList;
        iClaimInterface = (IClaimInterface) context;
    }

    /**
     * Replaces both the list and the policy but does not notify, so the caller must trigger a
     * refresh for the new data to appear.
     */
    public void setClaimsList(List<RequestedClaimsResponse> requestedClaimsList, ViewPolicyResponseModel viewPolicyModel) {
        this.requestedClaimsList = requestedClaimsList;
        this.viewPolicyModel = viewPolicyModel;
    }

    @NonNull
    @Override
    public ClaimsListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.claims_layout_recycler_row, parent, false);
        return new ClaimsListViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ClaimsListViewHolder holder, int position) {
        // Recycled holders may carry hidden buttons from a previous row, so all three are made
        // visible before the status rules hide some of them.
        holder.btnCancel.setVisibility(View.VISIBLE);
        holder.btnEdit.setVisibility(View.VISIBLE);
        holder.btnView.setVisibility(View.VISIBLE);

        // Status 0 is pending: View and Cancel stay. Edit stays only when a policy is set and
        // allows editing pending claims; a missing policy hides it.
        if (requestedClaimsList.get(position).getClaimStatus() == 0) {
            holder.textClaimStatus.setText(mContext.getString(R.string._pending));
            holder.textClaimStatus.setTextColor(Color.parseColor("#FFA500"));
            holder.imageClaimStatus.setBackgroundResource(R.drawable.ic_activity_incomplete);
            if (viewPolicyModel != null && viewPolicyModel.getAllowEditClaimsInPendingStatus() == 1) {
                holder.btnEdit.setVisibility(View.VISIBLE);
            } else {
                holder.btnEdit.setVisibility(View.GONE);
            }
        } else if (requestedClaimsList.get(position).getClaimStatus() == 1) {
            holder.textClaimStatus.setText(mContext.getString(R.string.approved));
            holder.textClaimStatus.setTextColor(Color.parseColor("#2E7D32"));
            holder.imageClaimStatus.setBackgroundResource(R.drawable.ic_success_small);
            holder.btnEdit.setVisibility(View.GONE);
            holder.btnCancel.setVisibility(View.GONE);
        } else if (requestedClaimsList.get(position).getClaimStatus() == 3) {
            holder.textClaimStatus.setText(mContext.getString(R.string.on_hold));
            holder.textClaimStatus.setTextColor(Color.parseColor("#FFA500"));
            holder.imageClaimStatus.setBackgroundResource(R.drawable.ic_activity_incomplete);
            holder.btnView.setVisibility(View.GONE);
        } else if (requestedClaimsList.get(position).getClaimStatus() == 4) {
            holder.textClaimStatus.setText(mContext.getString(R.string.draft));
            holder.textClaimStatus.setTextColor(Color.parseColor("#FFA500"));
            holder.imageClaimStatus.setBackgroundResource(R.drawable.ic_save_draft);
            holder.btnView.setVisibility(View.GONE);
        } else {
            holder.textClaimStatus.setText(mContext.getString(R.string.rejected));
            holder.textClaimStatus.setTextColor(Color.parseColor("#FF0000"));
            holder.imageClaimStatus.setBackgroundResource(R.drawable.ic_claim_rejected);
            holder.btnEdit.setVisibility(View.GONE);
            holder.btnCancel.setVisibility(View.GONE);
        }

        // Can only hide Edit, never show it again, so it applies on top of the status rules above.
        if(isCutOffDateCrossed(requestedClaimsList.get(position)))
            holder.btnEdit.setVisibility(View.GONE);

        // The code is prefixed with "C": claim code 123 shows as C123.
        holder.textClaimCode.setText("C" + requestedClaimsList.get(position).getClaimCode());
        holder.textClaimDate.setText(requestedClaimsList.get(position).getCreatedOn());
        // Each button carries the row's claim object so the shared onClick can tell which row was
        // tapped.
        holder.btnView.setTag(requestedClaimsList.get(position));
        holder.btnCancel.setTag(requestedClaimsList.get(position));
        holder.btnEdit.setTag(requestedClaimsList.get(position));
        holder.btnView.setOnClickListener(this);
        holder.btnCancel.setOnClickListener(this);
        holder.btnEdit.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return requestedClaimsList.size();
    }

    @Override
    public void onClick(View view) {
        // Dispatches on button id; any other view id does nothing. Cancel passes only the claim
        // code, while View and Edit pass the whole claim.
        switch (view.getId()) {
            case R.id.btn_view:
                iClaimInterface.viewClaim(((RequestedClaimsResponse) view.getTag()));
                break;
            case R.id.btn_cancel:
                RequestedClaimsResponse requestClaimResponse = ((RequestedClaimsResponse) view.getTag());
                iClaimInterface.cancelClaim(requestClaimResponse.getClaimCode());
                break;
            case R.id.btn_edit:
                iClaimInterface.editClaim(((RequestedClaimsResponse) view.getTag()));
                break;
        }
    }

    /**
     * Returns true only for drafts outside the policy's submission window, or when evaluating that
     * throws. A draft checked before any policy is set throws on the null policy and counts as
     * crossed. Non-draft claims always return false.
     */
    private boolean isCutOffDateCrossed(RequestedClaimsResponse requestedClaimsResponse)
    {
        try {
            // Status 4 is a draft claim
            if (requestedClaimsResponse.getClaimStatus() == 4) {
                // numOfMonths is the month distance computed by DateUtil between today and the
                // expense month, which is parsed with the pattern "MMM - yyyy".
                long numOfMonths = DateUtil.getMonthDifference(new Date(), DateUtil.getDateFromString(requestedClaimsResponse.getExpenseMonth(), "MMM - yyyy"));
                // Without previous-month submission, any positive distance is too late. With it,
                // the distance may not exceed the allowed count. At exactly the allowed count,
                // today's day must not be past the cut-off day: allowed 2, distance 2 and cut-off
                // 10 is crossed on day 15 but not on day 5. Any other setting value never crosses.
                if (viewPolicyModel.getAllowPreviuosMonthSubmission() == 0 && numOfMonths > 0) {
                    return true;
                } else if (viewPolicyModel.getAllowPreviuosMonthSubmission() == 1 && numOfMonths > viewPolicyModel.getNumberOfPreviuosMonthAllowed()) {
                    return true;
                } else if (viewPolicyModel.getAllowPreviuosMonthSubmission() == 1 && viewPolicyModel.getNumberOfPreviuosMonthAllowed() == numOfMonths &&
                        DateUtil.getDayNoFromDate(new Date()) > viewPolicyModel.getMonthlyCutOffDateForCurrentMonth()) {
                    return true;
                }
            }
        } catch (Exception exception) {
            // Any parse or policy error is logged and hides Edit rather than leaving it enabled.
            Log.e("Error - ", exception.getLocalizedMessage());
            return true;
        }
        return false;
    }

    public class ClaimsListViewHolder extends RecyclerView.ViewHolder {

        private TextView textClaimCode;
        private TextView textClaimDate;
        private TextView textClaimStatus;
        private ImageView imageClaimStatus;
        private Button btnView;
        private Button btnEdit;
        private Button btnCancel;

        public ClaimsListViewHolder(@NonNull View itemView) {
            super(itemView);
            textClaimCode = itemView.findViewById(R.id.text_claim_code);
            imageClaimStatus = itemView.findViewById(R.id.image_claim_status);
            textClaimStatus = itemView.findViewById(R.id.text_claim_status);
            textClaimDate = itemView.findViewById(R.id.text_claim_date);
            btnView = itemView.findViewById(R.id.btn_view);
            btnEdit = itemView.findViewById(R.id.btn_edit);
            btnCancel = itemView.findViewById(R.id.btn_cancel);
        }
    }
}
