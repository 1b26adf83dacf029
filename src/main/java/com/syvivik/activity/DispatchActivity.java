package com.syvivik.activity;

import android.os.Bundle;
import android.view.MenuItem;

import com.syvivik.R;
import com.syvivik.databinding.ActivityDispatchBinding;
import com.syvivik.fragment.DispatchDetailsFragment;
import com.syvivik.fragment.DispatchStatusFragment;
import com.syvivik.webservice.SAP.dispatchStatus.DispatchItem;

/**
 * Dispatch status report: DispatchStatusFragment lists a customer's dispatches for a date range,
 * and a chosen dispatch opens DispatchDetailsFragment on top of it (back returns to the list).
 */
public class DispatchActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityDispatchBinding binding = ActivityDispatchBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setTitle(SubmenuSelectionActivity.getMenuNameForInAppReport());
        if (getSupportActionBar() != null) getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        if (savedInstanceState == null)
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.dispatch_container, DispatchStatusFragment.getInstance()).commit();
    }

    /** Called by DispatchStatusCustomersAdapter's View button. */
    public void moveToDetailsScreen(DispatchItem dispatchItem) {
        DispatchDetailsFragment fragment = new DispatchDetailsFragment();
        Bundle args = new Bundle();
        args.putParcelable("DispatchOrderItem", dispatchItem);
        fragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().replace(R.id.dispatch_container, fragment)
                .addToBackStack(null).commit();
    }

    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
            setTitle(SubmenuSelectionActivity.getMenuNameForInAppReport());
        } else super.onBackPressed();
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
