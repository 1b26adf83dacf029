/*
 * Lists the project's stores as strings, filters them as the user types, and opens OutletKpi for a
 * chosen entry. moveToOutletKpi sends the entry as OutletKpi's title with fromOutletSelection set,
 * which makes OutletKpi hide its button and resolve the store id from that title.
 */
package com.syvivik.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvivik.R;
import com.syvivik.adapter.OutletSelectionAdapter;
import com.syvivik.database.dao.TblStoresDao;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Gac;
import com.syvivik.webservice.TrackerName;

import java.util.ArrayList;
import java.util.List;

public class OutletSelectionActivity extends AppCompatActivity{
    private RecyclerView rv_outlet_selection;
    private TextView et_searching;
    private LinearLayout ln_no_alert;

    private TextView tv_title;
    private ImageView iv_arrow;
    private OutletSelectionAdapter outletSelectionAdapter;
    /**
     * The full list is never altered by filtering, so clearing the search box restores every entry
     * from it.
     */
    private List<String> outletList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.outlet_selection);
        rv_outlet_selection = findViewById(R.id.rv_outlet_selection);
        et_searching = findViewById(R.id.et_searching);
        ln_no_alert = findViewById(R.id.no_alert);
        ((Gac) this.getApplication()).getTracker(TrackerName.APP_TRACKER);

        final View mCustomView = LayoutInflater.from(this).inflate(R.layout.action_bar_outlet_kpi_layout,
                null);
        tv_title = mCustomView.findViewById(R.id.tv_title);
        iv_arrow = mCustomView.findViewById(R.id.arrow);

        getSupportActionBar().setDisplayOptions(androidx.appcompat.app.ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(mCustomView);
        tv_title.setText("Select Outlet");
        iv_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Each entry is passed unchanged as OutletKpi's title. OutletKpi takes the store name from
        // the text before the last hyphen.
        outletList = new TblStoresDao().fetchStoreNameClientStoreCode(CurrentUserDetails.getProjectId());

        // With no stores the list is hidden and the no-alert panel stays visible, and otherwise
        // the panel is hidden.
        if (outletList.size() == 0){
            rv_outlet_selection.setVisibility(View.GONE);
        } else{
            ln_no_alert.setVisibility(View.GONE);
        }

        outletSelectionAdapter = new OutletSelectionAdapter(this,outletList);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        rv_outlet_selection.setLayoutManager(mLayoutManager);
        rv_outlet_selection.setAdapter(outletSelectionAdapter);
        rv_outlet_selection.setItemViewCacheSize(outletList.size());

        et_searching.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Non-empty text is stripped of whitespace before filtering, so text made only of
                // spaces filters with an empty query and matches every entry.
                if(!s.toString().isEmpty()){
                    filter(s.toString().replaceAll("\\s", ""));
                }else{
                    outletSelectionAdapter.refreshList(outletList);
                }
            }
        });
    }

    /**
     * Matches case-insensitively on entries with their whitespace removed, so "main st" becomes
     * "mainst" and matches "Main Street-1234". Matches go into a new list, leaving outletList
     * whole.
     */
    private void filter(String query) {

        List<String> temp = new ArrayList<>();
        for(String d : outletList){

            if(d.replaceAll("\\s", "").toLowerCase().contains(query.toLowerCase())){

                temp.add(d);
            }
        }
        //update recyclerview
        outletSelectionAdapter.refreshList(temp);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Only the title and the outlet-selection flag are sent, and OutletKpi derives the store name
     * and id from that title.
     */
    public void moveToOutletKpi(String title) {
        Intent intent = new Intent(OutletSelectionActivity.this, OutletKpi.class);
        intent.putExtra("title",title);
        intent.putExtra("fromOutletSelection",true);
        startActivity(intent);
    }
}
