/*
 * Searches for places matching typed text around the user's stored GPS position and lists them
 * with driving distance and travel time. Each search runs as two chained asynchronous calls:
 * fetchNearbyPlaces queries the text search endpoint and stores the next-page token. It then hands
 * the raw results to fetchDistanceTime, which asks the distance matrix endpoint for one origin
 * against all results and appends the merged NearbyPlacesResult rows to the list the adapter
 * shows. The adapter calls back through ClickEvents to open the add-store screen, open map
 * directions, or load the next page, which reuses the stored token and the same distance step. The
 * progress bar is shown before a request and hidden from the response or failure callbacks.
 */
package com.syvivik.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Toast;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvivik.R;
import com.syvivik.adapter.NearByPlacesAdapter;
import com.syvivik.database.dao.TblAttendanceDao;
import com.syvivik.database.dao.TblMenusDao;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Gac;
import com.syvivik.util.CommonUtil;
import com.syvivik.webservice.apimodel.nearbyPlaces.DistanceMatrixResponse;
import com.syvivik.webservice.apimodel.nearbyPlaces.GPlacesTextSearchResponse;
import com.syvivik.webservice.apimodel.nearbyPlaces.results.NearbyPlacesResult;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import io.nlopez.smartlocation.SmartLocation;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * description to fetch nearby places and perform respective actions on them
 */
public class NearByPlaceActivity extends BaseActivity implements NearByPlacesAdapter.ClickEvents {

    public static final String TAG = "NearByPlaceActivity"; // TAG FOR LOG

    private EditText searchPlacesEt;    // text view to hold nearby places search entry
    private SmoothProgressBar smoothProgressBar;    // dialog to show progress background

    private NearByPlacesAdapter nearbyPlaceAdapter; // adapter to hold nearby places list
    /**
     * After being handed to the adapter, this list is only cleared or appended to in place, each
     * time followed by notifyDataSetChanged, so the adapter and the activity keep working on the
     * same instance.
     */
    private List<NearbyPlacesResult> nearbyPlacesResultList;    // list of nearby places

    /**
     * Holds the token from the latest successful, non-empty result page, or an empty string when
     * that page had none; fetchNextSetResultsNearbyPlaces treats an empty value as the last page.
     */
    private String nextPageToken;   // to change and hold pageoken for next set of nearby result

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
        // The title is replaced only when the intent carries a non-empty MENU_NAME extra;
        // otherwise the default title stays.
        if (getIntent() != null && getIntent().getStringExtra("MENU_NAME") != null && !getIntent().getStringExtra("MENU_NAME").isEmpty()) {
            getSupportActionBar().setTitle(getIntent().getStringExtra("MENU_NAME"));
        }
    }

    private void initViews() {

        smoothProgressBar = findViewById(R.id.progress_bar);
        // enable text box for search entry
        searchPlacesEt = (EditText) findViewById(R.id.search_places_et);

        // set focus on edit text
        searchPlacesEt.requestFocus();

        // click listener for search btn
        searchPlacesEt.setOnEditorActionListener((v, actionId, event) -> {

            // Only the keyboard's search action is handled; returning true consumes it even when
            // validation fails, while any other action returns false so the system handles it.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                if (validateEnteredText()) {
                    // hide keyboard when search is clicked
                    CommonUtil.hideKeyboard(NearByPlaceActivity.this, searchPlacesEt);

                    // clear  current list
                    nearbyPlacesResultList.clear();
                    // fetchDistanceTime only appends rows, so the list must be emptied here or a
                    // new query's results would follow the previous query's rows; notifying now
                    // blanks the screen while the two requests run.
                    nearbyPlaceAdapter.notifyDataSetChanged();

                    // fetch nearby places
                    fetchNearbyPlaces(searchPlacesEt.getText().toString().trim());
                }
                return true;
            }
            return false;
        });

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.search_result_rv);
        recyclerView.setNestedScrollingEnabled(false);
        // setHasFixedSize tells the RecyclerView that content changes do not resize the view
        // itself, so it can skip some relayout work when notified.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // add divider for each items
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        nearbyPlacesResultList = new ArrayList<>();

        // The add-store action is offered unless the menu lookup for the current user and project
        // returns the string NA.
        boolean addStoreVisibility = !new TblMenusDao().isMenuPresent(14,
                CurrentUserDetails.getUserId(),
                CurrentUserDetails.getProjectId()).equals("NA");

        // The adapter receives the same list instance that the callbacks below fill, plus the
        // add-store flag, and reports clicks back to this activity.
        nearbyPlaceAdapter = new NearByPlacesAdapter(nearbyPlacesResultList, this, addStoreVisibility);
        recyclerView.setAdapter(nearbyPlaceAdapter);
    }

    private boolean validateEnteredText() {

        // Checks run in order: network, then empty text, then whether the stored GPS position
        // formats to a non-empty lat/lng string; the first failing check shows its toast and the
        // method returns false.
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

    private void fetchNearbyPlaces(String searchText) {

        // On the success path the bar stays visible across both requests and is hidden only by
        // fetchDistanceTime's callbacks.
        showDialog();

        // fetch nearby places using text search api
        Call<GPlacesTextSearchResponse> fetchNearbyPlacesCall = Gac.getInstance().getGoogleApiClient().
                fetchNearbyPlaceByTextSearch(searchText, CurrentUserDetails.getGpsLocation(), 1000, "YOUR_GOOGLE_API_KEY");
        // Retrofit on Android delivers these callbacks on the main thread, so they can update
        // views directly.
        fetchNearbyPlacesCall.enqueue(new Callback<GPlacesTextSearchResponse>() {
            @Override
            public void onResponse(Call<GPlacesTextSearchResponse> call, Response<GPlacesTextSearchResponse> response) {

                // Three outcomes end the search: a non-2xx response shows the generic error, a
                // status other than OK (for example ZERO_RESULTS) shows the no-places message, and
                // an OK status with a null or empty result list shows the same no-places message.
                if (response.isSuccessful()) {
                    // check response status
                    if (response.body().getStatus().equalsIgnoreCase("OK")) {

                        if (response.body().getResults() != null && response.body().getResults().size() > 0) {
                            // add search result to list for processing
                            List<GPlacesTextSearchResponse.ResultsItem> searchResults = new ArrayList<>();
                            // The results are copied into a local list, which fetchDistanceTime
                            // indexes in step with the distance matrix elements.
                            searchResults.addAll(response.body().getResults());

                            // An absent token is stored as an empty string, which stops
                            // fetchNextSetResultsNearbyPlaces from requesting another page.
                            if (response.body().getNextPageToken() != null) {
                                nextPageToken = response.body().getNextPageToken();
                            } else {
                                nextPageToken = "";
                            }
                            // The progress bar is deliberately left visible here because the
                            // distance request is still pending.
                            fetchDistanceTime(searchResults, CommonUtil.getLatLngString(CurrentUserDetails.getGpsLocation()));

                        } else {
                            hideDialog();
                            Toast.makeText(getApplicationContext(), getString(R.string.no_nearby_places), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        hideDialog();
                        Toast.makeText(getApplicationContext(), getString(R.string.no_nearby_places), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    hideDialog();
                    Toast.makeText(getApplicationContext(), getString(R.string.err_msg_api_call_default), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<GPlacesTextSearchResponse> call, Throwable t) {
                hideDialog();
                Toast.makeText(getApplicationContext(), getString(R.string.err_msg_api_call_default), Toast.LENGTH_SHORT).show();
            }
        });
    }


    // fetch distance and time from google matrix api
    private void fetchDistanceTime(List<GPlacesTextSearchResponse.ResultsItem> searchResultsList, String currentLocation) {

        // calling distance matrix api to find distance and time
        Call<DistanceMatrixResponse> distanceMatrixResponseCall = Gac.getInstance().getGoogleApiClient().
                fetchDistanceTime("YOUR_GOOGLE_API_KEY", currentLocation, CommonUtil.getDestinations(searchResultsList),
                        "metric", "driving");

        // With a single origin the response has one row, and element i of that row belongs to
        // destination i. The pairing below therefore assumes getDestinations lists destinations in
        // the same order as searchResultsList.
        distanceMatrixResponseCall.enqueue(new Callback<DistanceMatrixResponse>() {
            @Override
            public void onResponse(Call<DistanceMatrixResponse> call, Response<DistanceMatrixResponse> response) {

                if (response.isSuccessful()) {

                    // check response status
                    if (response.body().getStatus().equalsIgnoreCase("OK")) {

                        if (response.body().getRows() != null && response.body().getRows().size() > 0) {

                            // fetch size of destinations
                            int desCount = response.body().getRows().get(0).getElements().size();

                            for (int i = 0; i < desCount; i++) {

                                // When an element has no distance or duration object, the getter
                                // chain throws NullPointerException. The place is then still
                                // added, with empty distance and duration texts and a distance
                                // value of 0.
                                try {
                                    nearbyPlacesResultList.add(new NearbyPlacesResult(searchResultsList.get(i).getName(),
                                            searchResultsList.get(i).getFormattedAddress(),
                                            response.body().getRows().get(0).getElements().get(i).getDistance().getText(),
                                            response.body().getRows().get(0).getElements().get(i).getDuration().getText(),
                                            searchResultsList.get(i).getPlaceId(),
                                            response.body().getRows().get(0).getElements().get(i).getDistance().getValue(),
                                            searchResultsList.get(i).getGeometry().getLocation().getLat(),
                                            searchResultsList.get(i).getGeometry().getLocation().getLng()
                                    ));
                                } catch (NullPointerException ne) {
                                    ne.printStackTrace();
                                    nearbyPlacesResultList.add(new NearbyPlacesResult(searchResultsList.get(i).getName(),
                                            searchResultsList.get(i).getFormattedAddress(),
                                            "",
                                            "",
                                            searchResultsList.get(i).getPlaceId(),
                                            0,
                                            searchResultsList.get(i).getGeometry().getLocation().getLat(),
                                            searchResultsList.get(i).getGeometry().getLocation().getLng()));
                                }
                            }

                            // Rows are appended after any rows already present, so a next page
                            // extends the list and a fresh search starts from the list cleared in
                            // the search listener.
                            hideDialog();

                            // notify adapter
                            nearbyPlaceAdapter.notifyDataSetChanged();

                            // clear focus from search box
                            searchPlacesEt.clearFocus();
                        } else {
                            hideDialog();
                            Toast.makeText(getApplicationContext(), getString(R.string.err_msg_api_call_default), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        hideDialog();
                        Toast.makeText(getApplicationContext(), getString(R.string.err_msg_api_call_default), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    hideDialog();
                    Toast.makeText(getApplicationContext(), getString(R.string.err_msg_api_call_default), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<DistanceMatrixResponse> call, Throwable t) {
                hideDialog();
                Toast.makeText(getApplicationContext(), getString(R.string.err_msg_api_call_default), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * method to handle add store modules.
     * It checks whether the user has marked attendance for today before opening add store
     */
    @Override
    public void addStore(String name, String address, double latitude, double longitude) {

        // user must have signed in today and not signed out yet
        // perform attendance check before moving forward
        TblAttendanceDao tblAttendanceDao = new TblAttendanceDao();

        // The add-store screen opens only if a present record exists for today and the user has
        // not signed out; someone who signed in and then signed out the same day gets the
        // attendance message.
        if (!tblAttendanceDao.isSignedOutForToday() && tblAttendanceDao.isTodayPresentExist()) {
            // The coordinates travel as one extra joined by a single space, for example "12.97
            // 77.59".
            startActivity(new Intent(this, AddStoreActivity.class)
                    .putExtra("storeName", name)
                    .putExtra("storeAddress", address)
                    .putExtra("storeLatLng", latitude + " " + longitude));
        } else {
            Toast.makeText(this, getString(R.string.attendance_not_marked_message), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void navigateToMap(String storePlaceId, String address) {

        // The stored GPS position is reverse-geocoded to a street address, which becomes the
        // origin of the directions URL; the bar is hidden first thing in the callback, whatever
        // the outcome.
        showDialog();

        SmartLocation.with(NearByPlaceActivity.this).geocoding()
                .reverse(CommonUtil.getLocationObj(CurrentUserDetails.getGpsLocation()), (location, list) -> {

                    hideDialog();

                    // A null or empty geocoding result leaves no origin address, so no directions
                    // are opened.
                    if (list == null || list.isEmpty()) {
                        Toast.makeText(NearByPlaceActivity.this, getString(R.string.err_msg_api_call_default), Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // navigate from current position to destination address on google map
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://www.google.com/maps/dir/?api=1&origin=" + Uri.encode(list.get(0).getAddressLine(0)) +
                                    "&destination=" + Uri.encode(address) + "&destination_place_id=" + Uri.encode(storePlaceId)));
                    // Each URL part is passed through Uri.encode so that spaces or ampersands in
                    // addresses cannot break the query. ActivityNotFoundException is raised when
                    // no installed app can handle the ACTION_VIEW URL.
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException ane) {
                        ane.printStackTrace();
                        Toast.makeText(NearByPlaceActivity.this, getString(R.string.no_app_found), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    // fetch next set of results
    @Override
    public void fetchNextSetResultsNearbyPlaces() {

        // no more results to fetch
        if (nextPageToken.isEmpty()) {
            // An empty token means the last page has already been loaded, so nothing is requested
            // and the progress bar is not shown.
            return;
        } else {
            showDialog();
        }

        // Only the token is sent; the query text and location of the original search are carried
        // by the token.
        Call<GPlacesTextSearchResponse> nearbyPlacesCall = Gac.getInstance().getGoogleApiClient().
                fetchNearbyPlacesTextSearchNextResults(nextPageToken, "YOUR_GOOGLE_API_KEY");

        nearbyPlacesCall.enqueue(new Callback<GPlacesTextSearchResponse>() {
            @Override
            public void onResponse(Call<GPlacesTextSearchResponse> call, Response<GPlacesTextSearchResponse> response) {

                if (response.isSuccessful()) {
                    // check response status
                    if (response.body().getStatus().equalsIgnoreCase("OK")) {

                        if (response.body().getResults() != null && response.body().getResults().size() > 0) {
                            // add search result to list for processing
                            List<GPlacesTextSearchResponse.ResultsItem> searchResults = new ArrayList<>();
                            searchResults.addAll(response.body().getResults());

                            if (response.body().getNextPageToken() != null) {
                                nextPageToken = response.body().getNextPageToken();
                            } else {
                                nextPageToken = "";
                            }

                            // On this path the bar is hidden before the distance request; its rows
                            // are appended below the rows already listed.
                            hideDialog();

                            // get distance and time for each location
                            fetchDistanceTime(searchResults, CurrentUserDetails.getGpsLocation());

                        } else {
                            hideDialog();
                            Toast.makeText(getApplicationContext(), getString(R.string.no_nearby_places), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        hideDialog();
                        Toast.makeText(getApplicationContext(), getString(R.string.no_nearby_places), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    hideDialog();
                    Toast.makeText(getApplicationContext(), getString(R.string.err_msg_api_call_default), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<GPlacesTextSearchResponse> call, Throwable t) {
                hideDialog();
                Toast.makeText(getApplicationContext(), getString(R.string.err_msg_api_call_default), Toast.LENGTH_SHORT).show();
            }
        });
    }

    // show dialog for background
    private void showDialog() {
        // There is no counter of pending requests, so overlapping requests share one bar and the
        // first callback to hide it removes it for all.
        smoothProgressBar.setVisibility(View.VISIBLE);
    }

    // hide dialog background
    private void hideDialog() {
        smoothProgressBar.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // stop location check
        SmartLocation.with(NearByPlaceActivity.this).location().stop();
        // Stopping geocoding ends any reverse lookup started by navigateToMap, so its callback
        // does not start an activity for a destroyed screen.
        SmartLocation.with(NearByPlaceActivity.this).geocoding().stop();
    }
}
