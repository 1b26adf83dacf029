/*
 * Shows a claim policy passed in through the intent. With a "policy" extra, it copies the policy
 * name, the approver and the "MyList" expense heads into a ViewPolicyResponseModel and lists the
 * heads in a RecyclerView. Without that extra, it hides the policy layout, shows the no-policy
 * text and gives the adapter a null list. findViews must run first, because it creates the model
 * and the layout manager that onCreate then uses.
 */
package com.syvivik.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvivik.R;
import com.syvivik.adapter.ShowPolicyListAdapter;
import com.syvivik.webservice.apimodel.claimManagement.response.ViewPolicyResponseModel;

public class ShowClaimPolicyActivity extends BaseActivity {

    private TextView textPolicyName, textApproverName, textNoPolicy;
    private RecyclerView recyclerViewExpenseList;
    private LinearLayoutManager layoutManager;
    private ShowPolicyListAdapter policyListAdapter;
    private LinearLayout layoutPolicy;
    private ViewPolicyResponseModel viewPolicyModel;
    private ActionBar actionBar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_claim_policy);

        findViews();
        actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        Intent intent = getIntent();

        // Only the policy extra chooses the branch, and the approver and list extras are read only
        // when it is present.
        if (intent.getStringExtra("policy") == null) {
            layoutPolicy.setVisibility(View.GONE);
            textNoPolicy.setVisibility(View.VISIBLE);
            policyListAdapter = new ShowPolicyListAdapter(ShowClaimPolicyActivity.this, null);
        } else {

            layoutPolicy.setVisibility(View.VISIBLE);
            textNoPolicy.setVisibility(View.GONE);

            viewPolicyModel.setPolicyName(intent.getStringExtra("policy"));
            viewPolicyModel.setApproverName(intent.getStringExtra("approver"));
            viewPolicyModel.setExpenseHeadsList(intent.getParcelableArrayListExtra("MyList"));

            textPolicyName.setText(viewPolicyModel.getPolicyName());
            textApproverName.setText(viewPolicyModel.getApproverName());
            policyListAdapter = new ShowPolicyListAdapter(ShowClaimPolicyActivity.this, viewPolicyModel.getExpenseHeadsList());
        }
        // Both branches create an adapter, so the list is attached and laid out either way.
        recyclerViewExpenseList.setAdapter(policyListAdapter);
        recyclerViewExpenseList.setLayoutManager(layoutManager);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow enabled in onCreate just closes this screen.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void  findViews() {
        textPolicyName = (TextView) findViewById(R.id.text_policy_name);
        textApproverName = (TextView) findViewById(R.id.text_approver_name);
        recyclerViewExpenseList = (RecyclerView) findViewById(R.id.recycler_view_expense_list);
        textNoPolicy = (TextView) findViewById(R.id.text_no_policy);
        layoutManager = new LinearLayoutManager(ShowClaimPolicyActivity.this);
        layoutPolicy = (LinearLayout) findViewById(R.id.layout_policy);
        viewPolicyModel = new ViewPolicyResponseModel();
    }
}
