/*
 * Home screen of the help portal, with cards for help center, community, my tickets and new
 * ticket, and a live chat button. onCreate wires each card and then checks the type of the
 * repository's config data. A String means the configuration is ready, so modules are filtered at
 * once. A Call means it must be fetched first, so a loader shows and the modules stay hidden until
 * the callback succeeds. A DeskErrorModel leaves the modules hidden and shows a no-internet toast.
 * openChat opens chat directly once it is initiated, and otherwise fetches the configuration
 * first.
 */
package com.zoho.deskportalsdk.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zoho.deskportalsdk.R;
import com.zoho.deskportalsdk.ZohoDeskPortalSDK;
import com.zoho.deskportalsdk.android.localdata.DeskFileHandler;
import com.zoho.deskportalsdk.android.model.DeskErrorModel;
import com.zoho.deskportalsdk.android.network.DeskConfigResponse;
import com.zoho.deskportalsdk.android.repository.DeskBaseRepository;
import com.zoho.deskportalsdk.android.util.DeskInitCallback;
import com.zoho.deskportalsdk.android.util.DeskUtil;
import com.zoho.deskportalsdk.android.util.TypefaceUtils;
import com.zoho.livechat.android.ZohoLiveChat;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DeskMainActivity extends DeskBaseActivity {

	/**
	 * Module cards. setVisibilityToModules sets them all together, and showHideModuels then hides
	 * the ones not allowed.
	 */
	private CardView community, helpCenter, submitTicket,myTickets;
	private FloatingActionButton mChatFAB;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The default font is set only while TypefaceUtils.isLoaded is false.
		if(!TypefaceUtils.isLoaded){
			TypefaceUtils.setDefaultFont();
		}
		setContentView(R.layout.desk_mainlayout);
		Toolbar toolbar = findViewById(R.id.deskhelptoolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		TextView title=toolbar.findViewById(R.id.helpcenter_title);
		DeskFileHandler deskFileHandler = DeskFileHandler.getInstance(getApplicationContext());
		// The toolbar title is replaced only by a non-empty stored title.
		if (!TextUtils.isEmpty(deskFileHandler.getAppTiltle())) {
			title.setText(deskFileHandler.getAppTiltle());
		}
		helpCenter = findViewById(R.id.desk_helpcenter);
		helpCenter.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openHelpCenter();
			}
		});

		community = findViewById(R.id.desk_community);
		community.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openCommunity();
			}
		});

		myTickets = findViewById(R.id.desk_my_ticket);
		myTickets.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openMyTickets();
			}
		});

		community.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openCommunity();
			}
		});

		submitTicket = findViewById(R.id.desk_submit_ticket);
		submitTicket.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openNewTicket();
			}
		});

		mChatFAB = (FloatingActionButton) findViewById(R.id.desk_live_chat);
		mChatFAB.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openChat();
			}
		});

		DeskBaseRepository repository = DeskBaseRepository.getInstance(getApplicationContext());
		// getConfigData returns one of several types. Each branch below handles one, and any other
		// type leaves the screen as laid out.
		Object configInfo = repository.getConfigData();
		if (configInfo instanceof String) {
			showHideModuels();
		} else if (configInfo instanceof Call) {
			View loader = findViewById(R.id.loading);
			loader.setVisibility(View.VISIBLE);
			setVisibilityToModules(View.GONE);
			((Call<DeskConfigResponse>) configInfo).enqueue(new DeskInitCallback(getApplicationContext()) {
				@Override
				public void onInitSuccess() {
					// The base callback runs first. Then the loader hides, all modules are shown,
					// and showHideModuels removes the ones not allowed.
					super.onInitSuccess();
					findViewById(R.id.loading).setVisibility(View.GONE);
					setVisibilityToModules(View.VISIBLE);
					showHideModuels();
				}

				@Override
				public void onInitFailure() {
					// On failure the loader hides, but the modules stay GONE.
					super.onInitFailure();
					findViewById(R.id.loading).setVisibility(View.GONE);
				}
			});
		} else if (configInfo instanceof DeskErrorModel) {
			View loader = findViewById(R.id.loading);
			loader.setVisibility(View.VISIBLE);
			// The loading container stays visible with only its progress bar hidden.
			findViewById(R.id.loading_bar).setVisibility(View.GONE);
			setVisibilityToModules(View.GONE);
			//noinspection ResourceType
			Toast.makeText(this, R.string.DeskPortal_Error_message_noInternet, Toast.LENGTH_SHORT).show();
		}
	}

	private void openHelpCenter(){
		// Navigation positions used here: 0 for help center, 1 for community and 3 for my tickets.
		openNavigationActivity(0);
	}

	private void openNewTicket() {
		Intent intent = new Intent(this,DeskNewTicketArchActivity.class);
		startActivity(intent);
	}

	private void openChat() {
		// When chat is not yet initiated and the device is online, the configuration is fetched
		// again, but only if getConfigData returns a Call. Other return types do nothing.
		if(DeskFileHandler.getInstance(getApplication()).isLiveChatInitiated()){
			ZohoLiveChat.Chat.show();
		} else {
			if(!DeskUtil.isConnectedToNetwork(getApplicationContext())) {
				//noinspection ResourceType
				Toast.makeText(this, R.string.DeskPortal_Error_message_noInternet, Toast.LENGTH_SHORT).show();
			} else {
				final DeskBaseRepository repository = DeskBaseRepository.getInstance(getApplicationContext());
				Object configCall = repository.getConfigData();
				if (configCall instanceof Call) {
					((Call<DeskConfigResponse>) configCall).enqueue(new Callback<DeskConfigResponse>() {
						@Override
						public void onResponse(@NonNull Call<DeskConfigResponse> call, @NonNull Response<DeskConfigResponse> configResponse) {
							if (configResponse.body() != null) {
								// The key is stored first, and isLiveChatInitiated is checked
								// again against that new data before chat opens on the UI thread.
								DeskFileHandler.getInstance(getApplicationContext()).setDeskKey(configResponse.body());
								if (DeskFileHandler.getInstance(getApplication()).isLiveChatInitiated()) {
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											ZohoLiveChat.Chat.show();
										}
									});
								} else {
									DeskUtil.checkAndLogMessage("Live chat is not configured for your app.");
								}
							} else {
								// A null body means an error response, and its error body is
								// logged.
								repository.checkAndLogInitAPIErrorMessage(configResponse.errorBody());
							}
						}
						@Override
						public void onFailure(@NonNull Call<DeskConfigResponse> call, @NonNull Throwable t) {
							// A network failure clears the stored init data and logs the message.
							repository.clearDataOnInitError();
							DeskUtil.checkAndLogMessage(t.getMessage());
						}
						});
					}
			}
		}
	}

	private void openCommunity() {
		openNavigationActivity(1);
	}

	private void openNavigationActivity(int position){
		DeskUtil.openDeskNavigation(this,position);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			// The toolbar up arrow behaves like the back key.
			case android.R.id.home:
				onBackPressed();
				return true;
		}
		return super.onOptionsItemSelected(item);
	}

	public void openMyTickets(){
		openNavigationActivity(3);
	}

	private void showHideModuels() {
		// Community is hidden if the host disables it, if the portal forum is not visible, or if
		// the help center is private and no user is signed in. For example, a private help center
		// with a signed-out user hides it even when the other flags allow it.
		if (!DeskUtil.getInstance(getApplicationContext()).isShowCommunity() || !DeskFileHandler.getInstance(getApplicationContext()).isForumVisible() || (!DeskFileHandler.getInstance(getApplicationContext()).isHelpCenterPublic() && !ZohoDeskPortalSDK.getInstance(getApplication()).isUserSignedIn())) {
			community.setVisibility(View.GONE);
		}
		if (!DeskUtil.getInstance(getApplicationContext()).isShowKB() || !DeskFileHandler.getInstance(getApplicationContext()).isKBVisisble() || (!DeskFileHandler.getInstance(getApplicationContext()).isHelpCenterPublic() && !ZohoDeskPortalSDK.getInstance(getApplication()).isUserSignedIn())) {
			helpCenter.setVisibility(View.GONE);
		}
		if (!DeskUtil.getInstance(getApplicationContext()).isShowCreateTicket()) {
			submitTicket.setVisibility(View.GONE);
		}
		// My tickets needs both the host flag and a signed-in user.
		if (!DeskUtil.getInstance(getApplicationContext()).isShowMyTickets() || !ZohoDeskPortalSDK.getInstance(getApplication()).isUserSignedIn()) {
			myTickets.setVisibility(View.GONE);
		}
		// INVISIBLE rather than GONE keeps the button's layout space.
		if (!DeskFileHandler.getInstance(getApplicationContext()).isLiveChatInitiated() || !DeskUtil.getInstance(getApplicationContext()).isChatAllowed()) {
			mChatFAB.setVisibility(View.INVISIBLE);
		}
	}

	private void setVisibilityToModules(int visibility) {
		helpCenter.setVisibility(visibility);
		community.setVisibility(visibility);
		myTickets.setVisibility(visibility);
		submitTicket.setVisibility(visibility);
		// GONE is turned into INVISIBLE for the chat button only. VISIBLE is passed through.
		mChatFAB.setVisibility(View.GONE==visibility?View.INVISIBLE:visibility);
	}

}
