/*
 * Lists expense heads, each showing a name, a policy label and a description. The label is the
 * amount followed by a bracketed string resource chosen by expense type, where types 1 to 7 each
 * have their own text. The distance-slab container in each row is hidden on every bind.
 * createLinearLayout can build one horizontal row for a distance slab, with min distance, max
 * distance and amount in equal cells separated by thin black dividers. The adapter needs a
 * non-null expense list and a Context for inflating rows and reading resources.
 */
package com.syvivik.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syvivik.R;
import com.syvivik.webservice.apimodel.claimManagement.DistanceSlabModel;
import com.syvivik.webservice.apimodel.claimManagement.ExpenseHeadModel;

import java.util.List;

public class ShowPolicyListAdapter extends RecyclerView.Adapter<ShowPolicyListAdapter.ExpenseListHolder> {

    private List<ExpenseHeadModel> expenseHeadsList;
    private Context context;

    public ShowPolicyListAdapter(Context context, List<ExpenseHeadModel> expenseHeadsList) {
        this.expenseHeadsList = expenseHeadsList;
        this.context = context;
    }

    @NonNull
    @Override
    public ExpenseListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_claim_policy_single_row_layout, parent, false);
        return new ExpenseListHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ShowPolicyListAdapter.ExpenseListHolder holder, int position) {

        // The label starts with the amount as text, and a type from 1 to 7 appends its bracketed
        // text. Example: amount 250 with type 2 gives "250(" plus the on_actual string plus ")".
        // Any other type leaves just the amount.
        String policyType = expenseHeadsList.get(position).getExpAmount() + "";
        String policyDescription = expenseHeadsList.get(position).getExpDescription();

        if(expenseHeadsList.get(position).getExpType() == 1) {
            policyType = policyType + "(" + context.getResources().getString(R.string.fixed_total_for_day) + ")";
        } else if(expenseHeadsList.get(position).getExpType() == 2) {
            policyType = policyType + "(" + context.getResources().getString(R.string.on_actual) + ")";
        } else if(expenseHeadsList.get(position).getExpType() == 3) {
            policyType = policyType + "(" + context.getResources().getString(R.string.actual_km) + ")";
        } else if(expenseHeadsList.get(position).getExpType() == 4) {
            policyType = policyType + "(" + context.getResources().getString(R.string.manual_km) + ")";
        } else if(expenseHeadsList.get(position).getExpType() == 5) {
            policyType = policyType + "(" + context.getResources().getString(R.string.fixed_once_for_day) + ")";
        } else if(expenseHeadsList.get(position).getExpType() == 6) {
            policyType = policyType + "(" + context.getResources().getString(R.string.manual_km_start_end) + ")";
        } else if(expenseHeadsList.get(position).getExpType() == 7) {
            policyType = policyType + "(" + context.getResources().getString(R.string.max_limit_per_claim) + ")";
        }

        holder.textExpenseName.setText(expenseHeadsList.get(position).getExpenseName());
        holder.textPolicyType.setText(policyType);
        holder.textPolicyDescription.setText(policyDescription);
        // Hidden for every row, whatever the expense type.
        holder.llDistanceSlabs.setVisibility(View.GONE);
    }

    /**
     * Builds the row for the slab at this index in distanceSlabModelList, not at the adapter
     * position, so the list needs an element there. Cells run min distance, divider, max distance,
     * divider, amount.
     */
    private LinearLayout createLinearLayout(List<DistanceSlabModel> distanceSlabModelList, int position) {

        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setLayoutParams(
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,    // width
                        LinearLayout.LayoutParams.WRAP_CONTENT  // height
                )
        );
        // The three text cells each have width 0 and weight 1 against a weight sum of 3, so they
        // split the width left after the dividers equally.
        linearLayout.setWeightSum(3);
        linearLayout.setPadding(10, 10, 10, 10);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);

        TextView textMin = new TextView(context);
        LinearLayout.LayoutParams textViewLayoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        textMin.setLayoutParams(textViewLayoutParams);
        textMin.setText(String.valueOf(distanceSlabModelList.get(position).getMinDistance()));
        textMin.setGravity(Gravity.CENTER);

        View viewMin = new View(context);
        // Divider: 1 pixel wide, full row height, black.
        LinearLayout.LayoutParams viewLayoutParams = new LinearLayout.LayoutParams(1, LinearLayout.LayoutParams.MATCH_PARENT);
        viewMin.setLayoutParams(viewLayoutParams);
        viewMin.setBackgroundColor(context.getResources().getColor(android.R.color.black));

        TextView textMax = new TextView(context);
        LinearLayout.LayoutParams textViewLayoutParamsMax = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        textMax.setLayoutParams(textViewLayoutParamsMax);
        textMax.setText(String.valueOf(distanceSlabModelList.get(position).getMaxDistance()));
        textMax.setGravity(Gravity.CENTER);

        View viewSecond = new View(context);
        LinearLayout.LayoutParams viewLayoutParamsSecond = new LinearLayout.LayoutParams(1, LinearLayout.LayoutParams.MATCH_PARENT);
        viewSecond.setLayoutParams(viewLayoutParamsSecond);
        viewSecond.setBackgroundColor(context.getResources().getColor(android.R.color.black));

        TextView textAmount = new TextView(context);
        LinearLayout.LayoutParams textViewLayoutParamsAmount = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        textAmount.setLayoutParams(textViewLayoutParamsAmount);
        textAmount.setText(String.valueOf(distanceSlabModelList.get(position).getAmount()));
        textAmount.setGravity(Gravity.CENTER);

        // Children are added in display order, left to right.
        linearLayout.addView(textMin);
        linearLayout.addView(viewMin);
        linearLayout.addView(textMax);
        linearLayout.addView(viewSecond);
        linearLayout.addView(textAmount);

        return linearLayout;

    }

    @Override
    public int getItemCount() {
        // Expects the list from the constructor to be non-null.
        return expenseHeadsList.size();
    }

    public class ExpenseListHolder extends RecyclerView.ViewHolder {

        private TextView textExpenseName;
        private TextView textPolicyType;
        private TextView textPolicyDescription;
        private LinearLayout llDistanceSlabs;
        public ExpenseListHolder(@NonNull View itemView) {
            super(itemView);

            textExpenseName = itemView.findViewById(R.id.text_expense_name);
            textPolicyType = itemView.findViewById(R.id.text_policy_type);
            textPolicyDescription = itemView.findViewById(R.id.text_policy_description);
            llDistanceSlabs = itemView.findViewById(R.id.ll_distance_slabs);
        }
    }
}
