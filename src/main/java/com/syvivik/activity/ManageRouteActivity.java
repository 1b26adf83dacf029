/*
 * Shows a map of planned stores or attendance points, lets the user pick a start and an end point,
 * and draws a route between them. The start and end can come from Places autocomplete, from the
 * stored current location, or, in attendance mode, from tapping a store marker. They are kept in
 * markerPoints, with the start at index 0 and the end at index 1. A route request builds a
 * Directions web URL, downloads it in DownloadTask, parses it in ParserTask, then redraws the
 * markers, the polyline and the distance text. The ATTENDANCE_CHECK extra switches the data
 * source, the camera zoom, the marker-tap behaviour and whether store waypoints are added to the
 * URL.
 */
package com.syvivik.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.ButtCap;
import com.google.android.gms.maps.model.Dash;
import com.google.android.gms.maps.model.Dot;
import com.google.android.gms.maps.model.Gap;
import com.google.android.gms.maps.model.JointType;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PatternItem;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.RoundCap;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.AutocompleteActivity;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.google.maps.model.TravelMode;
import com.syvivik.R;
import com.syvivik.adapter.RouteStoreListAdapter;
import com.syvivik.database.dao.TblPlannedStoreDao;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Gac;
import com.syvivik.edge.PlannedStoreListHelper;
import com.syvivik.model.GpsDetail;
import com.syvivik.util.CommonUtil;
import com.syvivik.util.SharedPreferenceUtil;
import com.syvivik.util.UiUtil;
import com.syvivik.util.helper.OnStartDragListener;
import com.syvivik.util.helper.SimpleItemTouchHelperCallback;

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ManageRouteActivity extends BaseActivity
        implements OnMapReadyCallback, OnStartDragListener, View.OnClickListener,
        GoogleMap.OnMyLocationButtonClickListener,
        GoogleMap.OnMyLocationClickListener {

    private static final String TAG = ManageRouteActivity.class.getSimpleName();
    /**
     * The same key initialises Places in onCreate and is appended as the key parameter by
     * getDirectionsUrl, after the URL has been logged.
     */
    private static final String PLACES_API_KEY = "YOUR_PLACES_API_KEY";
    private Context mContext;
    private GoogleMap mMap;
    private UiSettings mUiSettings;
    /**
     * gpsDetailList feeds the store markers, the reorderable list and the URL waypoints.
     * attendanceGpsList comes from the intent, and when it is non-empty its markers replace the
     * store markers.
     */
    private List<GpsDetail> gpsDetailList, attendanceGpsList;
    private LatLng origin;
    /**
     * Index 0 is the start and index 1 is the end. Index 0 may briefly hold null after an
     * attendance marker tap. A route is requested only when the list has exactly two entries.
     */
    ArrayList<LatLng> markerPoints;
    /**
     * Holds the label text of the checked radio button. getDirectionsUrl and ParserTask compare
     * it, ignoring case, with R.string.walking to choose walking mode and a dotted line. Every
     * other value means driving.
     */
    private String strMode;
    private ImageView ivStartCurrent, ivEndCurrent;
    private Button btnStartLocation, btnEndLocation;
    private TextView tvGetRoute, tvShowDistance, btnVisualizeRoute;
    private LinearLayout llBottomView, llBtnRoute;
    private RadioGroup rbMode;
    private RadioButton rbDriving, rbWalking;
    private ProgressBar progressBar;
    private FrameLayout flRoot;
    /**
     * Used as the titles of the green start marker and the red end marker drawn after a route
     * arrives.
     */
    private String startLocationTitle, endLocationTitle;
    private ItemTouchHelper mItemTouchHelper;
    private RecyclerView recyclerView;
    private SimpleTooltip tooltip;
    /**
     * showPicker mirrors whether the bottom picker panel is open, so that ll_btn_route can toggle
     * it and a map tap can reset it.
     */
    private boolean showPicker = false, attendanceCheck;

    /**
     * Reassigned for every store marker added, so it ends up holding the last one.
     */
    private Marker marker;

    /**
     * onActivityResult uses these codes to tell whether the start button or the end button
     * launched autocomplete.
     */
    private static final int REQUEST_CODE_AUTOCOMPLETE_START_LOCATION = 1;
    private static final int REQUEST_CODE_AUTOCOMPLETE_END_LOCATION = 2;

    /**
     * Pattern lengths are in pixels: a 10 px gap and a 50 px dash.
     */
    private static final int PATTERN_GAP_LENGTH_PX = 10;
    private static final int PATTERN_DASH_LENGTH_PX = 50;

    private static final Dot DOT = new Dot();
    private static final Dash DASH = new Dash(PATTERN_DASH_LENGTH_PX);
    private static final Gap GAP = new Gap(PATTERN_GAP_LENGTH_PX);
    /**
     * Dotted repeats a dot followed by a 10 px gap. Dashed repeats a 50 px dash followed by a gap.
     */
    private static final List<PatternItem> PATTERN_DOTTED = Arrays.asList(DOT, GAP);
    private static final List<PatternItem> PATTERN_DASHED = Arrays.asList(DASH, GAP);
    private static final List<PatternItem> PATTERN_MIXED = Arrays.asList(DOT, GAP, DOT, DASH, GAP);
    /**
     * getSelectedPattern maps an index to a pattern through these resource ids: 0 is solid, 1
     * dotted, 2 dashed and 3 mixed.
     */
    private static final int PATTERN_TYPE_NAME_RESOURCE_IDS[] = new int[] {R.string.pattern_solid, R.string.pattern_dotted, R.string.pattern_dashed, R.string.pattern_mixed};
    private LatLng dest, currentLocation;

    /**
     * Fills the place_details string resource with the place name and address, then parses it as
     * HTML so it can be set as styled button text.
     */
    private static Spanned formatPlaceDetails(Resources res, CharSequence name, CharSequence address) {
        return Html.fromHtml(res.getString(R.string.place_details, name, address));
    }

    /**
     * Scales the value by 10^places, rounds to the nearest long, and divides back. For example,
     * round(3.14159, 2) gives 314.159, then 314, then 3.14. A negative places value throws
     * IllegalArgumentException.
     */
    private static double round(double value, int places) {
        if (places < 0) throw new IllegalArgumentException();

        long factor = (long) Math.pow(10, places);
        value = value * factor;
        long tmp = Math.round(value);
        return (double) tmp / factor;
    }

    /**
     * Switches on the resource id at the given index, not on the index itself. Solid, and any id
     * not listed, returns null, which means no pattern. An index outside 0..3 throws
     * ArrayIndexOutOfBoundsException.
     */
    private List<PatternItem> getSelectedPattern(int patternIndex) {
        switch(PATTERN_TYPE_NAME_RESOURCE_IDS[patternIndex]) {
            case R.string.pattern_dashed:
                return PATTERN_DASHED;
            case R.string.pattern_dotted:
                return PATTERN_DOTTED;
            case R.string.pattern_mixed:
                return PATTERN_MIXED;
            case R.string.pattern_solid:
            default:
                return null;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_route);
        mContext = ManageRouteActivity.this;
        // Places must be initialised before any autocomplete intent is built in
        // openAutocompleteActivity.
        Places.initialize(getApplicationContext(), PLACES_API_KEY);
        // Create a new Places client instance.
        Places.createClient(this);

        // Driving is the default until the radio group reports a change.
        strMode = getString(R.string.driving);
        markerPoints = new ArrayList<LatLng>();

        attendanceCheck = getIntent().getBooleanExtra("ATTENDANCE_CHECK", false);
        // Outside attendance mode, the planned stores that have GPS data are read from the local
        // table and then passed through the helper's sort before being used.
        if (!attendanceCheck) {
            TblPlannedStoreDao tblPlannedStoreDao = new TblPlannedStoreDao(mContext);
            gpsDetailList = tblPlannedStoreDao.fetchPlannedStoreListWithGps();

            PlannedStoreListHelper plannedStoreListHelper = new PlannedStoreListHelper();
            plannedStoreListHelper.sortGpsDetailList(gpsDetailList);
        } else {
            attendanceGpsList = getIntent().getParcelableArrayListExtra("attendanceGpsList");
            // If the attendance list is missing or empty, the GPS_LIST extra supplies
            // gpsDetailList, so store markers and marker taps still work. Otherwise gpsDetailList
            // stays null and only the screen title changes.
            if (attendanceGpsList == null || attendanceGpsList.size() <= 0) {
                gpsDetailList = getIntent().getParcelableArrayListExtra("GPS_LIST");

                PlannedStoreListHelper plannedStoreListHelper = new PlannedStoreListHelper();
                plannedStoreListHelper.sortGpsDetailList(gpsDetailList);
            } else {
                setTitle(getString(R.string.view_your_location));
            }
        }

        getIds();
        setListeners();
        // The hint is only shown outside attendance mode. It is dismissed the first time
        // ll_btn_route opens the picker.
        if (!attendanceCheck) {
            tooltip = new SimpleTooltip.Builder(this)
                    .anchorView(llBtnRoute)
                    .animated(true)
                    .focusable(true)
                    .backgroundColor(ContextCompat.getColor(mContext, R.color.one_channel_theme_color))
                    .textColor(Color.WHITE)
                    .arrowColor(ContextCompat.getColor(mContext, R.color.one_channel_theme_color))
                    .gravity(Gravity.TOP)
                    .highlightShape(1)
                    .showArrow(true)
                    .text(getString(R.string.click_here_to_visualize_your_route))
                    .transparentOverlay(false)
                    .build();
            tooltip.show();
        }
    }

    /**
     * The map arrives later through onMapReady, so mMap stays null until then. The six click
     * registrations all go to onClick, which dispatches on the view id.
     */
    private void getIds() {
        flRoot = findViewById(R.id.fl_root);
        llBtnRoute = findViewById(R.id.ll_btn_route);
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);

        tvShowDistance = findViewById(R.id.show_distance);
        llBottomView = findViewById(R.id.ll_bottom_view);
        btnStartLocation = findViewById(R.id.btn_start_location);
        btnEndLocation = findViewById(R.id.btn_end_location);
        btnVisualizeRoute = findViewById(R.id.btn_get_route);
        tvGetRoute = findViewById(R.id.tv_get_route);
        rbDriving = findViewById(R.id.rb_driving);
        rbWalking = findViewById(R.id.rb_walking);
        rbMode = findViewById(R.id.rg_mode);
        progressBar = findViewById(R.id.progressBar);
        ivStartCurrent = findViewById(R.id.iv_start_current);
        ivEndCurrent = findViewById(R.id.iv_end_current);

        llBtnRoute.setOnClickListener(this);
        tvGetRoute.setOnClickListener(this);
        btnStartLocation.setOnClickListener(this);
        btnEndLocation.setOnClickListener(this);
        ivStartCurrent.setOnClickListener(this);
        ivEndCurrent.setOnClickListener(this);
    }

    private void setListeners() {

        RouteStoreListAdapter routeStoreListAdapter;
        // Attendance mode shows an empty list. Otherwise the adapter is built from gpsDetailList
        // itself.
        if (attendanceCheck) {
            routeStoreListAdapter = new RouteStoreListAdapter(mContext, this, new ArrayList<GpsDetail>());
        } else {
            routeStoreListAdapter = new RouteStoreListAdapter(mContext, this, gpsDetailList);
        }
        recyclerView = findViewById(R.id.rl_stores);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(routeStoreListAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        // The touch helper lets rows be dragged. The adapter starts a drag through onStartDrag,
        // which forwards it to mItemTouchHelper.
        SimpleItemTouchHelperCallback callback =
                new SimpleItemTouchHelperCallback(routeStoreListAdapter);
        mItemTouchHelper = new ItemTouchHelper(callback);
        mItemTouchHelper.attachToRecyclerView(recyclerView);

        rbMode.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Storing the trimmed label, rather than the id, means walking mode is detected
                // only if the rb_walking label matches R.string.walking, ignoring case.
                switch (checkedId) {
                    case R.id.rb_driving:
                        strMode = rbDriving.getText().toString().trim();
                        break;
                    case R.id.rb_walking:
                        strMode = rbWalking.getText().toString().trim();
                        break;
                }
            }
        });
    }

    /**
     * Parses a "lat lon" string by splitting at the last space, so "10.5 20.25" gives 10.5 and
     * 20.25. A value without a space makes substring throw. Needs mMap, so it is called from
     * onMapReady. The value 1 zooms to 12 and any other value to 8, and the only caller passes 0.
     * In attendance mode the zoom is 13.
     */
    private void addMarkerToCurrentLocation(int  value) {

        if (CurrentUserDetails.getGpsLocation() != null && !CurrentUserDetails.getGpsLocation().equalsIgnoreCase("")) {
            String latString = CurrentUserDetails.getGpsLocation().
                    substring(0, CurrentUserDetails.getGpsLocation().lastIndexOf(" "));
            String longString = CurrentUserDetails.getGpsLocation().
                    substring((CurrentUserDetails.getGpsLocation().lastIndexOf(" ") + 1),
                            CurrentUserDetails.getGpsLocation().length());
            currentLocation = new LatLng(Double.valueOf(latString), Double.valueOf(longString));

            if (!attendanceCheck) {
                if (value == 1) {
                    mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLocation, 12));
                } else {
                    mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLocation,8));
                }
            } else {
                mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLocation, 13));
            }

        } else {
            // Fallback when the user details hold no location. It is skipped when the stored
            // string is null or equals the literal checked here. In that case the camera is not
            // moved and currentLocation keeps its previous value.
            String gpsLocation = SharedPreferenceUtil.getInstance().getGpsLocationWithDefault();
            if (gpsLocation != null && !gpsLocation.equalsIgnoreCase("12.5")) {
                String latString = gpsLocation.
                        substring(0, gpsLocation.lastIndexOf(" "));
                String longString = gpsLocation.
                        substring((gpsLocation.lastIndexOf(" ") + 1),
                                gpsLocation.length());
                currentLocation = new LatLng(Double.valueOf(latString), Double.valueOf(longString));

                if (value == 1) {
                    mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLocation, 12));
                } else {
                    mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLocation,8));
                }
            }
        }

        //Setting the current address as start location in attendance mode
       if(attendanceCheck){
           // In attendance mode the start point is filled automatically. The button shows the
           // address, and the current location is placed at index 0, but only when no points exist
           // yet, so an earlier choice is never replaced.
           if (currentLocation != null) {
               startLocationTitle = CommonUtil.getCurrentAddress(currentLocation.latitude,currentLocation.longitude);
               btnStartLocation.setText(startLocationTitle);
           }

           if(markerPoints != null && markerPoints.size() == 0 && currentLocation != null )
               markerPoints.add(currentLocation);
       }

    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        mUiSettings = mMap.getUiSettings();
        mUiSettings.setZoomControlsEnabled(false);
        mUiSettings.setCompassEnabled(true);
        mUiSettings.setMyLocationButtonEnabled(true);
        mUiSettings.setScrollGesturesEnabled(true);
        mUiSettings.setZoomGesturesEnabled(true);
        mUiSettings.setTiltGesturesEnabled(true);
        mUiSettings.setRotateGesturesEnabled(true);

        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            mMap.setMyLocationEnabled(true);
            mMap.setOnMyLocationButtonClickListener(this);
            mMap.setOnMyLocationClickListener(this);
        }

        // Uses the same test as ParserTask.onPostExecute, so the same marker set is drawn again
        // after a route clears the map.
        if (attendanceGpsList != null && attendanceGpsList.size() > 0) {
            addMarkerToAttendanceLocation();
        } else {
            addMarkerToStoreLocation();
        }
        addMarkerToCurrentLocation(0);

        // getInfoWindow returns null, so the default frame is kept and only its contents come from
        // the inflated layout.
        mMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {

            @Override
            public View getInfoContents(Marker arg0) {
                View v = ((AppCompatActivity) mContext).getLayoutInflater().inflate(R.layout.custom_info_contents, null);
                TextView tvTitle = v.findViewById(R.id.tv_title);
                TextView tvSnippet = v.findViewById(R.id.tv_snippet);

                // The title shows only the text before the first '#'. A title without '#' is shown
                // whole.
                if (arg0.getTitle() != null) {
                    String[] parts = arg0.getTitle().split("#");

                    tvTitle.setText(parts[0]);
                }

                return v;
            }

            @Override
            public View getInfoWindow(Marker arg0) {
                return null;
            }
        });

        // Tapping the map hides the picker and resets showPicker, so the next ll_btn_route tap
        // opens the panel again.
        mMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng point) {
                llBottomView.setVisibility(View.GONE);
                showPicker = false;
            }
        });
    }


    /**
     * method to set attendance location markers on map
     */
    public void addMarkerToAttendanceLocation() {
        // Adds a red marker at 70% opacity for each entry that is non-null and has a non-empty
        // name. The title is the name plus " Location", and the tag is the GpsDetail object. Each
        // GPS string is split at its last space, as in addMarkerToCurrentLocation.
        List<LatLng> markerList = new ArrayList<>();
        if (attendanceGpsList != null) {
            for (int i = 0; i < attendanceGpsList.size(); i++) {
                if (attendanceGpsList.get(i) != null && !attendanceGpsList.get(i).getName().equals("")) {
                    String latString = attendanceGpsList.get(i).getGps().
                            substring(0, attendanceGpsList.get(i).getGps().lastIndexOf(" "));
                    String longString = attendanceGpsList.get(i).getGps().
                            substring((attendanceGpsList.get(i).getGps().lastIndexOf(" ") + 1));


                    final LatLng latLng = new LatLng(Double.valueOf(latString), Double.valueOf(longString));

                    String title = attendanceGpsList.get(i).getName() + " Location";

                    BitmapDescriptor icon = BitmapDescriptorFactory
                            .defaultMarker(BitmapDescriptorFactory.HUE_RED);

                    Marker marker;
                    marker = mMap.addMarker(new MarkerOptions().
                            position(new LatLng(Double.valueOf(latString), Double.valueOf(longString))).title(title)
                            .flat(false).alpha(0.7f).icon(icon));

                    markerList.add(latLng);

                    marker.setTag(attendanceGpsList.get(i));
                }
            }
        }

    }

    /**
     * Requires gpsDetailList to be non-null. onMapReady and ParserTask call this only when the
     * attendance list is empty, which is the case where gpsDetailList was loaded. Entries with a
     * null or empty GPS string are skipped.
     */
    private void addMarkerToStoreLocation() {

        List<LatLng> markerList = new ArrayList<>();
        for (int i = 0; i < gpsDetailList.size(); i++) {
            if (gpsDetailList.get(i).getGps() != null && !gpsDetailList.get(i).getGps().equals("")) {
                String latString = gpsDetailList.get(i).getGps().
                        substring(0, gpsDetailList.get(i).getGps().lastIndexOf(" "));
                String longString = gpsDetailList.get(i).getGps().
                        substring((gpsDetailList.get(i).getGps().lastIndexOf(" ") + 1),
                                gpsDetailList.get(i).getGps().length());


                final LatLng latLng = new LatLng(Double.valueOf(latString), Double.valueOf(longString));

                // The title spans two lines, name and code. Its snippet is the list index as text,
                // and its tag is the store name, which the marker-tap listener reads.
                String title = "Outlet Name - " + gpsDetailList.get(i).getName() + "\n"
                        + "Outlet Code - " + gpsDetailList.get(i).getCode();

                BitmapDescriptor icon = BitmapDescriptorFactory
                        .defaultMarker(BitmapDescriptorFactory.HUE_RED);
                marker = mMap.addMarker(new MarkerOptions().snippet(""+i).
                        position(new LatLng(Double.valueOf(latString), Double.valueOf(longString))).title(title)
                        .flat(false).alpha(0.7f).icon(icon));

                markerList.add(latLng);

                marker.setTag(gpsDetailList.get(i).getName());


            }
        }
        // A marker tap picks the end point only in attendance mode. Otherwise a tap just shows the
        // info window.
        if(attendanceCheck) {
            mMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker) {

                    if (markerPoints == null) {
                        markerPoints = new ArrayList<>();
                    }

                    // Sets the tapped position as the end point at index 1. An empty list becomes
                    // [null, P], and tv_get_route later replaces the null start with the current
                    // location. A list of one becomes [start, P]. A longer list has index 1
                    // replaced.
                    if(markerPoints != null && markerPoints.size()==0){
                        markerPoints.add(null);
                        markerPoints.add(marker.getPosition());
                    }else if(markerPoints.size()==1){
                        markerPoints.add(marker.getPosition());
                    }else {
                        markerPoints.set(1, marker.getPosition());
                    }

                    Object tagLocation = marker.getTag();
                    if(tagLocation != null) {
                        endLocationTitle = tagLocation.toString();

                        btnEndLocation.setText(endLocationTitle);
                    }

                    // Returning false keeps the default behaviour of showing the info window and
                    // centring on the marker.
                    return false;
                }
            });
        }
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        mItemTouchHelper.startDrag(viewHolder);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_end_location:
                // An end point may only be chosen once the start button shows text.
                if (btnStartLocation.getText() != null && !btnStartLocation.getText().toString().equalsIgnoreCase("")) {
                    openAutocompleteActivity(REQUEST_CODE_AUTOCOMPLETE_END_LOCATION);
                } else {
                    Gac.getInstance().showSnackBarMessage(getString(R.string.first_select_start_location), flRoot);
                }
                break;

            case R.id.btn_start_location:
                openAutocompleteActivity(REQUEST_CODE_AUTOCOMPLETE_START_LOCATION);
                break;

            case R.id.iv_end_current:
                if (btnStartLocation.getText() != null && !btnStartLocation.getText().toString().equalsIgnoreCase("")) {
                    // Removes any existing end point, then puts the current location at index 1,
                    // but only when a start exists at index 0. If currentLocation is null, the end
                    // is simply removed. markerPoints is created in onCreate, so the unguarded
                    // size() call is reached with a list.
                    if (markerPoints != null && markerPoints.size() > 1)
                        markerPoints.remove(1);

                    if (markerPoints.size() >= 1)
                        if (currentLocation != null) {
                            markerPoints.add(1, currentLocation);
                            endLocationTitle = CurrentUserDetails.getAddress();

                            btnEndLocation.setText(endLocationTitle);
                        }
                } else {
                    Gac.getInstance().showSnackBarMessage(getString(R.string.first_select_start_location), flRoot);
                }

                break;

            case R.id.iv_start_current:
                // The title is set even when currentLocation is null. In that case the old start
                // is removed without replacement, and an existing end slides to index 0. For
                // example, [S, E] becomes [E].
                startLocationTitle = CurrentUserDetails.getAddress();
                btnStartLocation.setText(startLocationTitle);

                if (markerPoints != null && markerPoints.size() > 0)
                    markerPoints.remove(0);

                if (currentLocation != null)
                    markerPoints.add(0, currentLocation);
                break;

            case R.id.ll_btn_route:

                // Toggles the picker panel. The first opening also dismisses the hint tooltip.
                if (!showPicker) {
                    if (tooltip != null && tooltip.isShowing()) {
                        tooltip.dismiss();
                    }
                    llBottomView.setVisibility(View.VISIBLE);
                    showPicker = true;
                } else {
                    llBottomView.setVisibility(View.GONE);
                    showPicker = false;
                }
                break;

            case R.id.tv_get_route:

                // A route needs a network connection and exactly two points. Fewer or more shows
                // the select-start-and-end message instead.
                if (Gac.getInstance().isNetworkAvailable()) {
                    if (markerPoints.size() == 2) {

                        // A missing start point falls back to the current location
                        origin = markerPoints.get(0);
                        if (origin == null)
                            if (currentLocation != null) {
                                markerPoints.set(0, currentLocation);
                                origin = currentLocation;
                            }
                        dest = markerPoints.get(1);
                        // Covers a null end point, and a null start when no current location is
                        // known.
                        if (origin == null || dest == null) {
                            Gac.getInstance().showSnackBarMessage(getString(R.string.please_select_start_and_end_location), flRoot);
                            return;
                        }

                        // Getting URL to the Google Directions API
                        String url = getDirectionsUrl(origin, dest);

                        // The panel is hidden before the download starts. DownloadTask shows the
                        // progress bar, and ParserTask later draws the result.
                        llBottomView.setVisibility(View.GONE);

                        DownloadTask downloadTask = new DownloadTask();

                        // Start downloading json data from Google Directions API
                        downloadTask.execute(url);

                    } else {
                        Gac.getInstance().showSnackBarMessage(getString(R.string.please_select_start_and_end_location), flRoot);
                    }
                } else {
                    UiUtil.showAlert(mContext, getString(R.string.no_network_connection),
                            getString(R.string.no_network_connection_route));
                }
                break;
        }
    }

    /**
     * Opens full-screen Places autocomplete that returns the id, name, coordinates, address and
     * address components. The result returns to onActivityResult under req_code.
     */
    private void openAutocompleteActivity(int req_code) {

        List<Place.Field> fields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.LAT_LNG, Place.Field.ADDRESS, Place.Field.ADDRESS_COMPONENTS);

        // Start the autocomplete intent.
        Intent intent = new Autocomplete.IntentBuilder(
                AutocompleteActivityMode.FULLSCREEN, fields)
                .build(this);
        startActivityForResult(intent, req_code);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_AUTOCOMPLETE_START_LOCATION) {
            if (resultCode == RESULT_OK) {
                Place place = Autocomplete.getPlaceFromIntent(data);

                LatLng lltSource = place.getLatLng();
                Log.i(TAG, "Place Selected: " + place.getName() + " Start Location " + lltSource.toString());

                // Replaces index 0 with the chosen place, so an existing end point stays at index
                // 1.
                if (markerPoints != null && markerPoints.size() > 0)
                    markerPoints.remove(0);
                markerPoints.add(0, lltSource);

                startLocationTitle = place.getName().toString();

                btnStartLocation.setText(formatPlaceDetails(getResources(), place.getName(), place.getAddress()));

            } else if (resultCode == AutocompleteActivity.RESULT_ERROR) {
                Status status = Autocomplete.getStatusFromIntent(data);
                Gac.getInstance().showSnackBarMessage(status.toString(), flRoot);

            }
        } else if (requestCode == REQUEST_CODE_AUTOCOMPLETE_END_LOCATION) {
            if (resultCode == RESULT_OK) {
                Place place = Autocomplete.getPlaceFromIntent(data);
                LatLng lltDestination = place.getLatLng();
                Log.i(TAG, "Place Selected: " + place.getName() + " End Location " + lltDestination.toString());

                // The end point is inserted only when exactly one point remains. With no start in
                // the list, the place is dropped, but the end title and button text are still
                // updated.
                if (markerPoints != null && markerPoints.size() == 2)
                    markerPoints.remove(1);

                if (markerPoints != null && markerPoints.size() == 1)
                    markerPoints.add(1, lltDestination);

                endLocationTitle = place.getName().toString();

                btnEndLocation.setText(formatPlaceDetails(getResources(), place.getName(), place.getAddress()));
            } else if (resultCode == AutocompleteActivity.RESULT_ERROR) {
                Status status = Autocomplete.getStatusFromIntent(data);
                Gac.getInstance().showSnackBarMessage(status.toString(), flRoot);

            }
        }
    }

    /**
     * A method to download json data from url
     */
    private String downloadUrl(String strUrl) throws IOException {
        String data = "";
        InputStream iStream = null;
        HttpURLConnection urlConnection = null;
        try {
            URL url = new URL(strUrl);

            // Creating an http connection to communicate with url
            urlConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());

            // Connecting to url
            urlConnection.connect();

            // Reading data from url
            iStream = urlConnection.getInputStream();

            BufferedReader br = new BufferedReader(new InputStreamReader(iStream));

            StringBuilder sb = new StringBuilder();

            String line;
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }

            data = sb.toString();

            br.close();

        } catch (Exception e) {
            Log.d("Exception download url", e.toString());
        } finally {
            if (iStream != null)
                iStream.close();
            if (urlConnection != null)
                urlConnection.disconnect();
        }
        return data;
    }

    /**
     * A class to download data from Google Directions API
     */
    private class DownloadTask extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            callProgressBar();
        }

        // Downloading data in non-ui thread
        @Override
        protected String doInBackground(String... url) {

            // For storing data from web service
            String data = "";

            // Any failure leaves data empty. ParserTask then cannot parse it, returns null routes,
            // and only hides the progress bar.
            try {
                // Fetching the data from web service
                data = downloadUrl(url[0]);
            } catch (Exception e) {
                // A failed download leaves the result empty
            }
            return data;
        }

        // Executed after the complete execution of doInBackground() method
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            // Invokes the thread for parsing the JSON data
            ParserTask parserTask = new ParserTask();

            // Start parsing the data
            parserTask.execute(result);
        }
    }

    /**
     * A class to parse the Google Directions in JSON format
     */
    private class ParserTask extends AsyncTask<String, Integer, List<List<HashMap<String, String>>>> {

        String status, errorMessage;

        @Override
        protected void onPreExecute() {
        }

        // Parsing the data in non-ui thread
        @Override
        protected List<List<HashMap<String, String>>> doInBackground(String... jsonData) {

            JSONObject jObject;
            List<List<HashMap<String, String>>> routes = null;

            try {
                jObject = new JSONObject(jsonData[0]);

                status = jObject.getString("status");

                // keep the API's error message, if any
                if (jObject.has("error_message")) {
                    // Kept so that the failure branch of onPostExecute can show the service's own
                    // error text.
                    errorMessage = jObject.getString("error_message") != null ? jObject.getString("error_message") : "";
                }
                // Routes are parsed only when the status is OK, ignoring case, and at least one
                // route exists. In every other case the method returns null.
                if (jObject.getString("status").equalsIgnoreCase("Ok")) {
                    JSONArray routesArray = jObject.getJSONArray("routes");
                    if (routesArray.length() >= 1) {
                        DirectionsJSONParser parser = new DirectionsJSONParser();

                        // Starts parsing data
                        routes = parser.parse(jObject);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return routes;
        }

        // Executed after the complete execution of doInBackground() method
        @Override
        protected void onPostExecute(List<List<HashMap<String, String>>> result) {
            // Builds polyline options for every route, but lineOptions is reassigned on each pass,
            // so only the last route is drawn. The distance text is also rewritten for every point
            // and ends with the distance value stored on the last point read.
            ArrayList points;
            PolylineOptions lineOptions = null;
            if (result != null && result.size() >= 1) {
                // Traversing through all the routes
                for (int i = 0; i < result.size(); i++) {
                    points = new ArrayList();
                    lineOptions = new PolylineOptions();

                    // Fetching i-th route
                    List<HashMap<String, String>> path = result.get(i);
                    // Fetching all the points in i-th route
                    for (int j = 0; j < path.size(); j++) {
                        HashMap point = path.get(j);

                        double lat = Double.parseDouble((String) point.get("lat"));
                        double lng = Double.parseDouble((String) point.get("lng"));

                        tvShowDistance.setText("Distance : " + (String) point.get("distance"));

                        LatLng positions = new LatLng(lat, lng);
                        points.add(positions);
                    }

                    // Adding all the points in the route to LineOptions

                    lineOptions.width(10);

                    // The route is drawn 10 px wide, with a butt start cap, a round end cap and
                    // round joints. Walking mode uses the dotted pattern at index 1.
                    lineOptions.startCap(new ButtCap());
                    lineOptions.endCap(new RoundCap());
                    lineOptions.jointType(JointType.ROUND);
                    if (strMode.equalsIgnoreCase(getString(R.string.walking))) {
                        lineOptions.pattern(getSelectedPattern(1));
                    }
                    lineOptions.color(ContextCompat.getColor(mContext, R.color.one_channel_theme_color));
                    lineOptions.addAll(points);
                    lineOptions.visible(true);
                }
                // Clearing the map removes the previous route and all markers, including any "you
                // are here" markers. The store or attendance markers are then redrawn, followed by
                // the green start and red end markers.
                mMap.clear();
                if (attendanceGpsList != null && attendanceGpsList.size() > 0) {
                    addMarkerToAttendanceLocation();
                } else {
                    addMarkerToStoreLocation();
                }
                addMarkerToStartEndLocation(markerPoints, startLocationTitle, endLocationTitle);
                tvShowDistance.setVisibility(View.VISIBLE);
                showPicker = false;

                // Drawing the last route's polyline in the Google Map
                if (lineOptions != null) {
                    mMap.addPolyline(lineOptions);

                    progressBar.setVisibility(View.GONE);
                }

            } else {
                // The failure path shows the service's error message only when one was returned. A
                // failed download or unparsable body just hides the progress bar.
                if (progressBar != null && progressBar.isShown()) {
                    progressBar.setVisibility(View.GONE);
                }

                if (errorMessage != null) {
                    Gac.getInstance().showSnackBarMessage(errorMessage, flRoot);
                }
            }
        }

    }

    /**
     * Called from DownloadTask.onPreExecute on the UI thread.
     */
    private void callProgressBar() {
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Needs at least two entries with non-null positions. The start is green and the end is red,
     * and each is titled with the name picked earlier.
     */
    private void addMarkerToStartEndLocation(List<LatLng> markerPoints, String startLocationTitle, String endLocationTitle) {

        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(markerPoints.get(0));
        markerOptions.title(startLocationTitle);
        markerOptions.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN));
        mMap.addMarker(markerOptions);

        MarkerOptions markerOptions2 = new MarkerOptions();
        markerOptions2.position(markerPoints.get(1));
        markerOptions2.title(endLocationTitle);
        markerOptions2.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED));
        mMap.addMarker(markerOptions2);
    }

    /**
     * For example, start (10.5, 20.25) and end (11.0, 21.5) outside attendance mode, with one
     * store "10.8 20.9", give
     * origin=10.5,20.25&destination=11.0,21.5&sensor=false&waypoints=10.8,20.9|&mode=…, then
     * &key=…. The waypoint order follows gpsDetailList.
     */
    private String getDirectionsUrl(LatLng start, LatLng end) {
        String str_origin = "origin=" + start.latitude + "," + start.longitude;
        String str_dest = "destination=" + end.latitude + "," + end.longitude;

        String mode = "";
        if (strMode.equalsIgnoreCase(getString(R.string.walking))) {
            mode = "mode=" + TravelMode.WALKING;
        } else {
            mode = "mode=" + TravelMode.DRIVING;
        }
        // Building the parameters to the web service
        StringBuilder str_waypoints = new StringBuilder();
        // The "waypoints=" prefix is written whenever the list is non-empty. If no entry has a GPS
        // string, the parameter stays empty. Every appended point ends with "|", including the
        // last.
        if (gpsDetailList != null && gpsDetailList.size() > 0)
            str_waypoints.append("waypoints=");
        for (int i = 0; gpsDetailList != null && i < gpsDetailList.size(); i++){
            if (gpsDetailList.get(i).getGps() != null && !gpsDetailList.get(i).getGps().equals("")) {
                String latString = gpsDetailList.get(i).getGps().
                        substring(0, gpsDetailList.get(i).getGps().lastIndexOf(" "));
                String longString = gpsDetailList.get(i).getGps().
                        substring((gpsDetailList.get(i).getGps().lastIndexOf(" ") + 1),
                                gpsDetailList.get(i).getGps().length());

                final LatLng latLng = new LatLng(Double.valueOf(latString), Double.valueOf(longString));

                //Loop through waypoints and create string
                str_waypoints.append(latLng.latitude);
                str_waypoints.append(",");
                str_waypoints.append(latLng.longitude);
                str_waypoints.append("|");
            }
        }

        // Building the parameters to the web service
        String parameters = str_origin + "&" + str_dest + "&sensor=false&";
        // In attendance mode the store waypoints are built but not sent, so the route runs only
        // from origin to destination.
        if (attendanceCheck) {
            parameters += mode;
        } else {
            parameters += str_waypoints + "&" + mode;
        }
        // Building the url to the web service
        String url = "https://maps.googleapis.com/maps/api/directions/json?" + parameters;
        // Spaces are percent-encoded before the key is appended, so the logged URL never contains
        // the key.
        url = url.replaceAll(" ","%20");
        Log.e(TAG, "getDirectionsUrl = " + url);
        return url + "&key=" + PLACES_API_KEY;
    }

    @Override
    public void onBackPressed() {
        // Asks for confirmation while the picker panel is visible. The first listener finishes the
        // activity, and the second closes the dialog and stays on the screen.
        if (llBottomView != null && llBottomView.getVisibility() == View.VISIBLE
                || llBottomView.isShown()) {
            UiUtil.showAlert(this,
                    getString(R.string.do_you_want_to_go_back), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    finish();
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {}
            });
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onMyLocationButtonClick() {

        if (currentLocation != null) {
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLocation, 20));

            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(currentLocation);
            markerOptions.icon(BitmapDescriptorFactory.defaultMarker(209.66f));
            markerOptions.title(getString(R.string.you_are_here));
            markerOptions.visible(true);
            mMap.addMarker(markerOptions);
        }

        return false;
    }

    @Override
    public void onMyLocationClick(Location location) {
        // Shows the address that CommonUtil resolves for the tapped blue-dot position.
        Toast.makeText(this, "Current Location : \n" + CommonUtil.getCurrentAddress(location.getLatitude(),location.getLongitude()), Toast.LENGTH_LONG).show();

    }
}
