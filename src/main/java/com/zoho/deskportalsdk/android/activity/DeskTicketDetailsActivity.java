/*
 * Shows one ticket's details by reading the "ticketId" extra and asking
 * DeskTicketConversationsViewModel, initialised with the shared DeskBaseRepository, for that
 * ticket. When a non-null response arrives, the toolbar title is set to the ticket number and a
 * DeskTicketDetailsFragment built from the response is placed in the details container; until then
 * the title stays hidden.
 */
package com.zoho.deskportalsdk.android.activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.zoho.deskportalsdk.R;
import com.zoho.deskportalsdk.android.fragment.DeskTicketDetailsFragment;
import com.zoho.deskportalsdk.android.network.DeskTicketResponse;
import com.zoho.deskportalsdk.android.repository.DeskBaseRepository;
import com.zoho.deskportalsdk.android.viewmodel.DeskTicketConversationsViewModel;

public class DeskTicketDetailsActivity extends DeskBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_desk_ticket_details);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        getSupportActionBar().setDisplayShowTitleEnabled(false);

        String ticketId = getIntent().getStringExtra("ticketId");
        DeskBaseRepository repository = DeskBaseRepository.getInstance(getApplicationContext());
        DeskTicketConversationsViewModel viewModel = ViewModelProviders.of(this).get(DeskTicketConversationsViewModel.class);
        viewModel.init(repository);

        viewModel.getTicketList(ticketId).observe(this, new Observer<DeskTicketResponse>() {
            @Override
            public void onChanged(DeskTicketResponse deskTicketResponse) {

                // A null response leaves the title hidden and no fragment shown; each later
                // non-null emission replaces the fragment, and ticket number 42 gives the title
                // "#42".
                if(deskTicketResponse != null){
                    getSupportActionBar().setDisplayShowTitleEnabled(true);
                    getSupportActionBar().setTitle("#" + deskTicketResponse.getTicketNumber());

                    DeskTicketDetailsFragment deskTicketDetailsFragment = DeskTicketDetailsFragment.newInstance(deskTicketResponse);

                    getSupportFragmentManager().beginTransaction().replace(R.id.details_container, deskTicketDetailsFragment).commit();
                }


            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            // Returning true marks the Up press as handled, so the superclass isn't asked.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
