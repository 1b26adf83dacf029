/*
 * Shows Places SDK autocomplete suggestions for typed text around a center point, which starts at
 * the device's last known location. initViews initializes Places, reads the network country code
 * and requests the last location. The autocomplete adapter is built only when that location
 * arrives, so text typed earlier changes list visibility but filters nothing. Tapping the location
 * label opens a bottom sheet to pick another center; onApply moves latitude and longitude there
 * and resets the adapter. Suggestion clicks return through navigateToStore, which opens map
 * directions, and addStore, which opens the add-store screen after an attendance check.
 */
package com.syvivik.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.syvivik.R;
import com.syvivik.adapter.NearbyPlacesAutoCOmpleteAdapter;
import com.syvivik.database.dao.TblAttendanceDao;
import com.syvivik.database.dao.TblMenusDao;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.fragment.BottomSheetFragment;
import com.syvivik.util.CommonUtil;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import io.nlopez.smartlocation.SmartLocation;

public class NearByPlaceActivityNew extends BaseActivity implements NearbyPlacesAutoCOmpleteAdapter.ClickListener,
        View.OnClickListener, BottomSheetFragment.onBottomDialogItemClick {
    private EditText searchPlacesEt;    // text viwe to hold nearby places search entry
    private SmoothProgressBar smoothProgressBar;    // dialog to show progress background
    private RecyclerView recyclerSearchResult;
    private NearbyPlacesAutoCOmpleteAdapter mAutoCompleteAdapter;
    private FusedLocationProviderClient fusedLocationClient;
    /**
     * Starts empty so it is never null when there is no network; otherwise it holds the network
     * country ISO code passed to the adapter and the bottom sheet.
     */
    private String countryCodeValue = "";
    /**
     * Set inside the location callback and reused by onApply when the adapter is reset for a new
     * center.
     */
    private boolean isAddStoreAvailable = false;
    /**
     * Stay 0 until a last location arrives or a place is applied from the bottom sheet; they seed
     * the bottom sheet and the adapter's search center.
     */
    public double latitude, longitude;
    private TextView tv_location;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_near_by_places);
        // set title according to menu selected
        setDynamicTitle();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        initViews();

    }

    // set app bar title dynamically based on menu selection
    private void setDynamicTitle() {
        if (getIntent() != null && getIntent().getStringExtra("MENU_NAME") != null && !getIntent().getStringExtra("MENU_NAME").isEmpty()) {
            getSupportActionBar().setTitle(getIntent().getStringExtra("MENU_NAME"));
        }
    }

    private void initViews() {

        // Places may be initialized only once per process, so a second screen instance skips the
        // call.
        if (!Places.isInitialized()) {
            Places.initialize(getApplicationContext(), "YOUR_GOOGLE_API_KEY");
        }
        smoothProgressBar = findViewById(R.id.progress_bar);
        tv_location = (TextView) findViewById(R.id.tv_location);
        recyclerSearchResult = (RecyclerView) findViewById(R.id.search_result_rv);
        // enable text box for search entry
        searchPlacesEt = (EditText) findViewById(R.id.search_places_et);

        recyclerSearchResult.setLayoutManager(new LinearLayoutManager(this));
        // add divider for each items
        recyclerSearchResult.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        // Without network no location is requested and no adapter is created, so typing never
        // produces suggestions on this screen instance.
        if (CommonUtil.isNetworkAvailable(this)) {
            showDialog();
            TelephonyManager tm = (TelephonyManager)
                    getSystemService(Context.TELEPHONY_SERVICE);
            countryCodeValue = tm.getNetworkCountryIso();
            fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
            if (fusedLocationClient != null) {
                fusedLocationClient.getLastLocation()
                        .addOnSuccessListener(this, location -> {
                            // Got last known location. In some rare situations this can be null.
                            if (location != null) {
                                latitude = location.getLatitude();
                                longitude = location.getLongitude();
                                tv_location.setText(CommonUtil.getAddressFromLocation(NearByPlaceActivityNew.this, latitude, longitude, ""));
                                // The add-store action is offered unless the menu lookup for the
                                // current user and project returns the string NA.
                                isAddStoreAvailable = !new TblMenusDao().isMenuPresent(14,
                                        CurrentUserDetails.getUserId(),
                                        CurrentUserDetails.getProjectId()).equals("NA");
                                mAutoCompleteAdapter = new NearbyPlacesAutoCOmpleteAdapter(NearByPlaceActivityNew.this, isAddStoreAvailable, latitude, longitude, countryCodeValue);
                                recyclerSearchResult.setAdapter(mAutoCompleteAdapter);
                                mAutoCompleteAdapter.setClickListener(NearByPlaceActivityNew.this);
                            }
                        });
            } else {
                Toast.makeText(this, "Unable to fetch your current location", Toast.LENGTH_SHORT).show();
                // Returning here also skips the label click listener and the text watcher
                // registered below.
                return;
            }
        } else {
            Toast.makeText(this, getString(R.string.err_msg_no_internet), Toast.LENGTH_SHORT).show();
        }
        // This runs right after the location request is registered, not when the location arrives,
        // so the bar is visible only briefly.
        hideDialog();

        tv_location.setOnClickListener(this);
        // filter search results as the user types
        searchPlacesEt.addTextChangedListener(filterTextWatcher);
    }

    @Override
    public void navigateToStore(Place place) {
        // The origin comes from the stored GPS position reverse-geocoded to an address, not from
        // the latitude and longitude picked in the bottom sheet.
        SmartLocation.with(NearByPlaceActivityNew.this).geocoding()
                .reverse(CommonUtil.getLocationObj(CurrentUserDetails.getGpsLocation()), (location, list) -> {

                    if (list == null || list.isEmpty()) {
                        Toast.makeText(NearByPlaceActivityNew.this, getString(R.string.err_msg_api_call_default), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // navigate from current position to destination address on google map
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://www.google.com/maps/dir/?api=1&origin=" + Uri.encode(list.get(0).getAddressLine(0)) +
                                    "&destination=" + Uri.encode(place.getAddress()) + "&destination_place_id=" + Uri.encode(place.getId())));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException ane) {
                        ane.printStackTrace();
                        Toast.makeText(NearByPlaceActivityNew.this, getString(R.string.no_app_found), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public void addStore(Place place) {

        // user must have signed in today and not signed out yet
        // perform attendance check before moving forward
        TblAttendanceDao tblAttendanceDao = new TblAttendanceDao();

        // The add-store screen opens only if a present record exists for today and the user has
        // not signed out yet.
        if (!tblAttendanceDao.isSignedOutForToday() && tblAttendanceDao.isTodayPresentExist()) {
            startActivity(new Intent(this, AddStoreActivity.class)
                    .putExtra("storeName", place.getName())
                    .putExtra("storeAddress", place.getAddress())
                    .putExtra("storeLatLng", place.getLatLng().latitude + " " + place.getLatLng().longitude));
        } else {
            Toast.makeText(this, getString(R.string.attendance_not_marked_message), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Called from the text watcher, where a false result only hides the keyboard; filtering still
     * proceeds.
     */
    private boolean validateEnteredText() {

        boolean isValid = false;

        if (!CommonUtil.isNetworkAvailable(this)) {
            Toast.makeText(this, getString(R.string.err_msg_no_internet), Toast.LENGTH_SHORT).show();
        } else if (searchPlacesEt.getText().toString().isEmpty()) {
            Toast.makeText(this, getString(R.string.no_nearby_places), Toast.LENGTH_SHORT).show();
        } else if (CommonUtil.getLatLngString(CurrentUserDetails.getGpsLocation()).isEmpty()) {
            Toast.makeText(this, getString(R.string.err_msg_api_call_default), Toast.LENGTH_SHORT).show();
        } else {
            isValid = true;
        }
        return isValid;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // stop location check
        SmartLocation.with(NearByPlaceActivityNew.this).location().stop();
        // Stopping geocoding ends any reverse lookup started by navigateToStore before its
        // callback can start an activity.
        SmartLocation.with(NearByPlaceActivityNew.this).geocoding().stop();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_location) {
            CommonUtil.hideKeyboard(this, tv_location);
            // The sheet opens on the current center and country code and reports back through
            // onApply or onCancel.
            BottomSheetFragment bottomSheetFragment = BottomSheetFragment.newInstance(latitude, longitude, countryCodeValue);
            bottomSheetFragment.show(getSupportFragmentManager(), "BottomSheetFragment");
        }
    }

    private TextWatcher filterTextWatcher = new TextWatcher() {
        public void afterTextChanged(Editable s) {
            // Non-empty text filters the suggestions and shows the list, for example typing "caf"
            // filters with "caf"; clearing the box hides the list.
            if (!s.toString().equals("")) {
                // A failed check only hides the keyboard and shows its toast; filtering and
                // showing the list still run below.
                if (!validateEnteredText()) CommonUtil.hideKeyboard(NearByPlaceActivityNew.this, searchPlacesEt);
                if (mAutoCompleteAdapter != null) {
                    mAutoCompleteAdapter.getFilter().filter(s.toString());
                }
                if (recyclerSearchResult.getVisibility() == View.GONE) {
                    recyclerSearchResult.setVisibility(View.VISIBLE);
                }
            } else {
                if (recyclerSearchResult.getVisibility() == View.VISIBLE) {
                    recyclerSearchResult.setVisibility(View.GONE);
                }
            }
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // method is not used

        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // method is not used
        }
    };

    // show dialog for background
    private void showDialog() {
        smoothProgressBar.setVisibility(View.VISIBLE);
    }

    // hide dialog background
    private void hideDialog() {
        smoothProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onCancel() {
        Toast.makeText(this, "cancel", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onApply(Place place) {
        // Clearing the text triggers afterTextChanged with an empty string, which hides the list
        // before the center changes.
        searchPlacesEt.setText("");
        latitude = place.getLatLng().latitude;
        longitude = place.getLatLng().longitude;
        tv_location.setText(CommonUtil.getAddressFromLocation(this, latitude, longitude, ""));
        if (mAutoCompleteAdapter != null) {
            // When the adapter does not exist yet because no location arrived, the new center is
            // kept only in the fields and the label.
            mAutoCompleteAdapter.resetAdapter(this, isAddStoreAvailable, latitude, longitude);
            mAutoCompleteAdapter.clearExistingList();
        }
    }
}
