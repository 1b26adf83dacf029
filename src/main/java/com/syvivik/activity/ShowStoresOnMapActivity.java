/*
 * Shows stores or attendance locations as map markers and lets the user choose a start and an end
 * point for a route. onCreate picks the data source from the ATTENDANCE_CHECK extra: planned
 * stores, an attendance GPS list passed in the intent, or all stores with GPS. It then binds the
 * views and starts the asynchronous map load; onMapReady adds the markers and then centres the
 * camera on the current or stored location. The field markerPoints holds the start point at index
 * 0 and the end point at index 1. It is filled by autocomplete results, by the current-location
 * icons, or by marker taps in attendance mode. getDirectionsUrl builds a Directions web service
 * request from an origin, a destination and the store list, and downloadUrl fetches a URL's body
 * as one string.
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
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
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
import com.google.android.gms.maps.model.Dash;
import com.google.android.gms.maps.model.Dot;
import com.google.android.gms.maps.model.Gap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PatternItem;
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
import com.syvivik.database.dao.TblStoresDao;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Gac;
import com.syvivik.edge.PlannedStoreListHelper;
import com.syvivik.model.GpsDetail;
import com.syvivik.util.CommonUtil;
import com.syvivik.util.SharedPreferenceUtil;
import com.syvivik.util.UiUtil;
import com.syvivik.util.helper.OnStartDragListener;
import com.syvivik.util.helper.SimpleItemTouchHelperCallback;

import io.github.douglasjunior.androidSimpleTooltip.OverlayView;
import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ShowStoresOnMapActivity extends BaseActivity implements OnMapReadyCallback, OnStartDragListener, View.OnClickListener, GoogleMap.OnMyLocationButtonClickListener, GoogleMap.OnMyLocationClickListener {

    private static final String TAG = "ManageRouteActivity";
    private static final int REQUEST_CODE_AUTOCOMPLETE_START_LOCATION = 1; //start
    private static final int REQUEST_CODE_AUTOCOMPLETE_END_LOCATION = 2; // end
    /**
     * The gap is shared by all three patterns, and the dash length is used only by DASH.
     */
    private static final int PATTERN_GAP_LENGTH_PX = 10;
    private static final Dot DOT = new Dot();
    private static final int PATTERN_DASH_LENGTH_PX = 50;
    private static final Dash DASH = new Dash(PATTERN_DASH_LENGTH_PX);
    private static final Gap GAP = new Gap(PATTERN_GAP_LENGTH_PX);
    /**
     * DOT with GAP repeats as dot-gap, while PATTERN_MIXED repeats dot, gap, dot, dash, gap.
     */
    private static final List<PatternItem> PATTERN_DOTTED = Arrays.asList(DOT, GAP);
    private static final List<PatternItem> PATTERN_DASHED = Arrays.asList(DASH, GAP);
    private static final List<PatternItem> PATTERN_MIXED = Arrays.asList(DOT, GAP, DOT, DASH, GAP);
    /**
     * The order of this array is the position index that getSelectedPattern takes: 0 solid, 1
     * dotted, 2 dashed, 3 mixed.
     */
    private static final int[] PATTERN_TYPE_NAME_RESOURCE_IDS =
            {
                    R.string.pattern_solid,
                    R.string.pattern_dotted,
                    R.string.pattern_dashed,
                    R.string.pattern_mixed};
    /**
     * Route endpoints: index 0 is the start and index 1 is the end, and index 0 may hold null
     * after a marker tap on an empty list.
     */
    ArrayList<LatLng> markerPoints;
    private GoogleMap mMap;
    private UiSettings mUiSettings;
    /**
     * Tracks whether the bottom route panel was opened by the route button, so that the next press
     * closes it.
     */
    private boolean showPicker = false;
    private RecyclerView recyclerView;
    private ItemTouchHelper mItemTouchHelper;
    private SimpleTooltip tooltip;
    private RadioGroup rbMode;
    private RadioButton rbDriving, rbWalking;
    private Button btnStartLocation, btnEndLocation;
    /**
     * strMode starts as the driving label and later holds the trimmed text of the checked radio
     * button, which getDirectionsUrl compares with the walking string.
     */
    private String startLocationTitle, endLocationTitle, strMode;
    private LinearLayout llBottomView, llBtnRoute;
    private TextView btnVisualizeRoute, tvGetRoute, tvShowDistance;
    private FrameLayout flRoot;
    private Context mContext;
    private LatLng origin, dest;
    /**
     * Set only by addMarkerToCurrentLocation from the user's stored GPS string, not from the live
     * my-location fix.
     */
    private LatLng currentLocation;
    /**
     * Holds only the most recent store marker, because each loop pass in addMarkerToStoreLocation
     * overwrites it.
     */
    private Marker marker;
    private List<GpsDetail> gpsDetailList;
    /**
     * True when the intent asked for the attendance view; this switches the data source, the
     * tooltip, the marker tap handling and the waypoints.
     */
    private boolean attendanceCheck;
    private List<GpsDetail> attendanceGpsList;
    private ProgressBar progressBar;
    private ImageView ivStartCurrent, ivEndCurrent;

    /**
     * Fills the place_details string resource's format arguments with the name and address, then
     * parses the result as HTML so that any markup in the resource shows as styling on the button.
     */
    private static Spanned formatPlaceDetails(Resources res, CharSequence storeName, CharSequence address) {
        return Html.fromHtml(res.getString(R.string.place_details, storeName, address));

    }

    /**
     * Rounds half up to the given number of decimals by scaling with a power of ten, for example
     * round(3.14159, 2): factor 100, 314.159 rounds to 314, and 314 / 100.0 gives 3.14.
     */
    private static double round(double d, int decimal) {
        // A negative count would give a fractional factor that truncates to 0 as a long, so it is
        // rejected up front.
        if (decimal < 0) throw new IllegalArgumentException();
        long factor = (long) Math.pow(10, decimal);
        d = d * factor;
        long tmp = Math.round(d);
        return (double) tmp / factor;
    }

    /**
     * Maps a position in PATTERN_TYPE_NAME_RESOURCE_IDS to a pattern list, and a position outside
     * 0 to 3 throws ArrayIndexOutOfBoundsException.
     */
    private List<PatternItem> getSelectedPattern(int pos) {
        switch (PATTERN_TYPE_NAME_RESOURCE_IDS[pos]) {
            case R.string.pattern_dashed:
                return PATTERN_DASHED;
            case R.string.pattern_dotted:
                return PATTERN_DOTTED;
            case R.string.pattern_mixed:
                return PATTERN_MIXED;
            // Position 0, the solid entry, lands here and returns null, meaning no dash pattern.
            default:
                return null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_route);
        mContext = ShowStoresOnMapActivity.this;
        // Places must be initialized before createClient and before the autocomplete intent is
        // built in openAutocompleteActivity.
        Places.initialize(getApplicationContext(), "YOUR_MAPS_API_KEY");
        Places.createClient(this);
        strMode = getString(R.string.driving);
        markerPoints = new ArrayList<LatLng>();
        // Absent extra defaults to false, which is the planned-store route mode.
        attendanceCheck = getIntent().getBooleanExtra("ATTENDANCE_CHECK", false);
        if (!attendanceCheck) {
            // Route mode: the planned stores that have GPS, sorted by the helper, are used both
            // for markers and for directions waypoints.
            gpsDetailList = new TblPlannedStoreDao(mContext).fetchPlannedStoreListWithGps();
            PlannedStoreListHelper plannedStoreListHelper = new PlannedStoreListHelper();
            plannedStoreListHelper.sortGpsDetailList(gpsDetailList);
        } else {
            attendanceGpsList = getIntent().getParcelableArrayListExtra("attendanceGpsList");
            // A non-empty attendance list takes priority; gpsDetailList then stays null and
            // onMapReady shows only the attendance markers.
            if (attendanceGpsList != null && attendanceGpsList.size() > 0) {
                this.setTitle(getString(R.string.view_your_location));
            } else {
                // Attendance mode without a passed list falls back to every store with GPS, which
                // the DAO appends into this new list.
                gpsDetailList = new ArrayList<>();
                TblStoresDao tblStoresDao = new TblStoresDao();
                tblStoresDao.fetchStoreWithGPS(gpsDetailList);
                PlannedStoreListHelper plannedStoreListHelper = new PlannedStoreListHelper();
                plannedStoreListHelper.sortGpsDetailList(gpsDetailList);
            }
        }
        // getIds must run first, because setListeners uses rbMode, and the tooltip below anchors
        // on llBtnRoute, both of which getIds looks up.
        getIds();
        setListeners();
        if (!attendanceCheck) {
            // The hint is shown only in route mode and points at the route button; onClick
            // dismisses it when the panel is first opened.
            tooltip = new SimpleTooltip.Builder(this).anchorView(llBtnRoute).animated(true).focusable(true).backgroundColor(ContextCompat.getColor(mContext, R.color.one_channel_theme_color)).textColor(Color.WHITE).arrowColor(ContextCompat.getColor(mContext, R.color.one_channel_theme_color)).gravity(Gravity.TOP).highlightShape(OverlayView.HIGHLIGHT_SHAPE_RECTANGULAR).showArrow(true).text(ShowStoresOnMapActivity.this.getString(R.string.click_here_to_visualize_your_route)).transparentOverlay(false).build();
            tooltip.show();
        }
    }

    private void getIds() {
        flRoot = findViewById(R.id.fl_root);
        LinearLayout lnr = findViewById(R.id.lnr_btm);
        lnr.setVisibility(View.GONE);
        llBtnRoute = findViewById(R.id.ll_btn_route);
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // Map-dependent work cannot run here, because the map arrives later through onMapReady on
        // this activity.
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
    }

    private void setListeners() {
        RouteStoreListAdapter adapter;
        // In attendance mode the list gets no rows, so there is nothing to drag.
        if (attendanceCheck) {
            adapter = new RouteStoreListAdapter(mContext, ShowStoresOnMapActivity.this, new ArrayList<>());
        } else {
            adapter = new RouteStoreListAdapter(mContext, ShowStoresOnMapActivity.this, gpsDetailList);
        }
        recyclerView = findViewById(R.id.rl_stores);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The touch helper's callback wraps the adapter so that drag gestures reach it, and
        // onStartDrag starts a drag for a given row.
        ItemTouchHelper.Callback callback = new SimpleItemTouchHelperCallback(adapter);
        mItemTouchHelper = new ItemTouchHelper(callback);
        mItemTouchHelper.attachToRecyclerView(recyclerView);
        rbMode.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only the two known ids change strMode; any other id leaves the previous mode.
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
     * Reads the current location (or the stored fallback) and moves the camera to it.
     * In attendance mode the current address is also used as the start location.
     */

    private void addMarkerToCurrentLocation(int tag) {
        if (CurrentUserDetails.getGpsLocation() != null && !CurrentUserDetails.getGpsLocation().equalsIgnoreCase("")) {
            // The stored string is "latitude longitude" split at the last space, for example
            // "12.97 77.59" gives lastIndexOf 5, "12.97" and "77.59"; a string with no space makes
            // substring(0, -1) throw.
            String strLat = CurrentUserDetails.getGpsLocation().substring(0, CurrentUserDetails.getGpsLocation().lastIndexOf(" "));
            String strLong = CurrentUserDetails.getGpsLocation().substring(CurrentUserDetails.getGpsLocation().lastIndexOf(" ") + 1, CurrentUserDetails.getGpsLocation().length());
            currentLocation = new LatLng(Double.valueOf(strLat), Double.valueOf(strLong));
            if (attendanceCheck) {
                // Zoom 13 in attendance mode, otherwise zoom 12 for tag 1 or zoom 8 for any other
                // tag; onMapReady passes 0, so route mode opens at zoom 8.
                mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLocation, 13));
            } else {
                if (tag == 1) {
                    mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLocation, 12));//calling here camera focus
                } else {
                    mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLocation, 8));
                }
            }

        } else {
            // Fallback when the user's current GPS string is empty: it is parsed only if it is
            // non-null and not the literal compared here, otherwise currentLocation keeps its
            // earlier value.
            final String gpsLocation = SharedPreferenceUtil.getInstance().getGpsLocationWithDefault();
            if (gpsLocation != null && !gpsLocation.equalsIgnoreCase("12.5")) {
                String strLat = gpsLocation.substring(0, gpsLocation.lastIndexOf(" "));
                String strLong = gpsLocation.substring(gpsLocation.lastIndexOf(" ") + 1, gpsLocation.length());
                currentLocation = new LatLng(Double.valueOf(strLat), Double.valueOf(strLong));
                // This branch ignores attendanceCheck, so only the tag decides the zoom.
                if (tag == 1) {
                    mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLocation, 12));//calling here camera focus
                } else {
                    mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLocation, 8));
                }
            }
        }
        // This block reads currentLocation.latitude, so it runs only once one of the branches
        // above has set currentLocation. The current location fills index 0 only while
        // the list is still empty.
        if (attendanceCheck && currentLocation != null) {
            // The reverse-geocoded address becomes the start label, so the end-location button's
            // non-empty start check passes without a manual pick.
            startLocationTitle = CommonUtil.getCurrentAddress(currentLocation.latitude, currentLocation.longitude);
            btnStartLocation.setText(startLocationTitle);
            if (markerPoints != null && markerPoints.size() == 0) {
                if (currentLocation != null) {
                    markerPoints.add(currentLocation);
                }
            }
        }
    }

    /**
     * Manipulates the map once available.
     * This callback is triggered when the map is ready to be used.
     */

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        // Built-in zoom buttons are turned off, while gestures, the compass and the my-location
        // button stay on.
        mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        mUiSettings = mMap.getUiSettings();
        mUiSettings.setZoomControlsEnabled(false);
        mUiSettings.setCompassEnabled(true);
        mUiSettings.setMyLocationButtonEnabled(true);
        mUiSettings.setScrollGesturesEnabled(true);
        mUiSettings.setZoomGesturesEnabled(true);
        mUiSettings.setTiltGesturesEnabled(true);
        mUiSettings.setRotateGesturesEnabled(true);
        // Both fine and coarse permission must be granted; if either is missing the blue dot stays
        // off and the two my-location callbacks are never registered.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            mMap.setMyLocationEnabled(true);
            mMap.setOnMyLocationButtonClickListener(this);
            mMap.setOnMyLocationClickListener(this);
        }
        // Markers are added before addMarkerToCurrentLocation moves the camera, so the first view
        // is centred on the user and not on any marker.
        if (attendanceGpsList != null && attendanceGpsList.size() > 0) {
            addMarkerToAttendanceLocation();
        } else {
            addMarkerToStoreLocation();
        }
        addMarkerToCurrentLocation(0);
        mMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
            @Override
            public View getInfoWindow(Marker marker) {
                // Returning null keeps the default window frame and asks getInfoContents for the
                // body only.
                return null;
            }

            @Override
            public View getInfoContents(Marker marker) {
                Context context = mContext;
                LayoutInflater inflater = ((AppCompatActivity) context).getLayoutInflater();
                View view = inflater.inflate(R.layout.custom_info_contents, null);
                TextView tvTitle = view.findViewById(R.id.tv_title);
                TextView tvContent = view.findViewById(R.id.tv_snippet);
                if (marker.getTitle() != null) {
                    // Only the text before the first '#' is shown; store and attendance titles
                    // built here contain no '#', so they appear whole.
                    tvTitle.setText(marker.getTitle().split("#")[0]);
                }
                return view;
            }
        });
        // Tapping empty map hides the route panel.
        mMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                llBottomView.setVisibility(View.GONE);
            }
        });
    }

    public void addMarkerToAttendanceLocation() {
        // Local list shadows the field, so attendance markers never become route endpoints.
        List<LatLng> markerPoints = new ArrayList<LatLng>();
        String gpsStr, lat, lng;
        LatLng latLng;
        if (attendanceGpsList != null) {
            for (int i = 0; i < attendanceGpsList.size(); i++) {
                // Entries that are null or have an empty name get no marker.
                if (attendanceGpsList.get(i) != null && !attendanceGpsList.get(i).getName().equals("")) {
                    gpsStr = attendanceGpsList.get(i).getGps();
                    lat = gpsStr.substring(0, attendanceGpsList.get(i).getGps().lastIndexOf(" "));
                    lng = gpsStr.substring(attendanceGpsList.get(i).getGps().lastIndexOf(" ") + 1);
                    latLng = new LatLng(Double.valueOf(lat), Double.valueOf(lng));
                    final String title = attendanceGpsList.get(i).getName() + " Location";
                    BitmapDescriptor icon = BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED);
                    Marker marker = mMap.addMarker(new MarkerOptions().position(new LatLng(Double.valueOf(lat), Double.valueOf(lng))).title(title).flat(false).alpha(0.7f).icon(icon));
                    markerPoints.add(latLng);
                    // The whole GpsDetail object is the tag, unlike store markers, which carry
                    // only the name.
                    marker.setTag(attendanceGpsList.get(i));
                }
            }
        }

    }

    private void addMarkerToStoreLocation() {
        String gpsStr, lat, lng;
        LatLng latLng;
        List<LatLng> markerPoints = new ArrayList<LatLng>();
        // The planned ids are read once, so each store only needs a list lookup to pick its
        // colour.
        List<Integer> tempStotreList = new TblPlannedStoreDao().fetchPlannedStoresIdsList();
        for (int i = 0; i < gpsDetailList.size(); i++) {
            if (gpsDetailList.get(i).getGps() != null && !gpsDetailList.get(i).getGps().equals("")) {
                gpsStr = gpsDetailList.get(i).getGps();
                lat = gpsStr.substring(0, gpsDetailList.get(i).getGps().lastIndexOf(" "));
                lng = gpsStr.substring(gpsDetailList.get(i).getGps().lastIndexOf(" ") + 1, gpsDetailList.get(i).getGps().length());
                latLng = new LatLng(Double.valueOf(lat), Double.valueOf(lng));
                final String title = "Outlet Name - " + gpsDetailList.get(i).getName() + "\nOutlet Code - " + gpsDetailList.get(i).getCode();
                BitmapDescriptor icon;
                // Planned stores are shown green, the others red
                if (tempStotreList.contains(Integer.valueOf(gpsDetailList.get(i).getId()))) {
                    icon = BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN);
                } else {
                    icon = BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED);
                }
                // The snippet keeps the store's index in gpsDetailList as text, and the tag below
                // keeps its name, which becomes the end label on tap.
                marker = mMap.addMarker(new MarkerOptions().snippet(String.valueOf(i)).position(new LatLng(Double.valueOf(lat), Double.valueOf(lng))).title(title).flat(false).alpha(0.7f).icon(icon));
                markerPoints.add(latLng);
                marker.setTag(gpsDetailList.get(i).getName());
            }
        }
        // Marker taps choose the end point only in attendance mode; in route mode the points come
        // from the buttons and autocomplete.
        if (attendanceCheck) {
            mMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker) {
                    if (ShowStoresOnMapActivity.this.markerPoints == null) {
                        ShowStoresOnMapActivity.this.markerPoints = new ArrayList<>();
                    }
                    // Rules: an empty list gets [null, tapped] so the tap lands at index 1 and the
                    // start slot stays reserved; a list holding only the start gets the tap
                    // appended; a full list has its end replaced, for example [current] then a tap
                    // on A gives [current, A], and a tap on B gives [current, B].
                    if (ShowStoresOnMapActivity.this.markerPoints != null && ShowStoresOnMapActivity.this.markerPoints.size() == 0) {
                        ShowStoresOnMapActivity.this.markerPoints.add(null);
                        ShowStoresOnMapActivity.this.markerPoints.add(marker.getPosition());
                    } else if (ShowStoresOnMapActivity.this.markerPoints.size() == 1) {
                        ShowStoresOnMapActivity.this.markerPoints.add(marker.getPosition());
                    } else {
                        ShowStoresOnMapActivity.this.markerPoints.set(1, marker.getPosition());
                    }
                    Object tag = marker.getTag();
                    if (tag != null) {
                        endLocationTitle = tag.toString();
                        btnEndLocation.setText(endLocationTitle);
                    }
                    // Returning false keeps the map's default tap behaviour of showing the info
                    // window and centring the marker.
                    return false;
                }
            });
        }
    }

    /**
     * Starts dragging the given row of the store list.
     */

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        // Passes the row to the touch helper, which runs the drag through
        // SimpleItemTouchHelperCallback and the adapter.
        mItemTouchHelper.startDrag(viewHolder);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_start_location: {
                openAutocompleteActivity(REQUEST_CODE_AUTOCOMPLETE_START_LOCATION);
                break;
            }
            case R.id.btn_end_location: {
                // An end point needs a start label first, so that index 0 is taken before index 1
                // is written.
                if (btnStartLocation.getText() != null && !btnStartLocation.getText().toString().equalsIgnoreCase("")) {
                    openAutocompleteActivity(REQUEST_CODE_AUTOCOMPLETE_END_LOCATION);
                } else {
                    Gac.getInstance().showSnackBarMessage(getString(R.string.first_select_start_location), flRoot);
                }
                break;
            }
            case R.id.iv_start_current: {
                // The start label comes from the user's stored address, while index 0 gets the
                // parsed currentLocation.
                startLocationTitle = CurrentUserDetails.getAddress();
                btnStartLocation.setText(startLocationTitle);
                if (markerPoints != null && markerPoints.size() > 0) {
                    markerPoints.remove(0);
                }
                if (currentLocation != null) {
                    markerPoints.add(0, currentLocation);
                }
                break;
            }
            case R.id.iv_end_current: {
                if (btnStartLocation.getText() != null && !btnStartLocation.getText().toString().equalsIgnoreCase("")) {
                    // Any old end point is dropped, and the current location is inserted at index
                    // 1 only when a start entry exists, so it never slides into the start slot.
                    if (markerPoints != null && markerPoints.size() > 1) {
                        markerPoints.remove(1);
                    }
                    if (markerPoints.size() >= 1) {
                        if (currentLocation != null) {
                            markerPoints.add(1, currentLocation);
                            endLocationTitle = CurrentUserDetails.getAddress();
                            btnEndLocation.setText(endLocationTitle);
                        }
                    }
                } else {
                    Gac.getInstance().showSnackBarMessage(getString(R.string.first_select_start_location), flRoot);
                }
                break;
            }
            case R.id.ll_btn_route: {
                // The first press opens the panel and dismisses the hint; the next press closes
                // it.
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
            }
        }
    }

    /**
     * The request code is echoed back to onActivityResult, which uses it to decide whether the
     * picked place is the start or the end.
     */
    private void openAutocompleteActivity(int REQUEST_CODE_AUTOCOMPLETE_LOCATION) {
        List<Place.Field> fields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.LAT_LNG, Place.Field.ADDRESS, Place.Field.ADDRESS_COMPONENTS);
        // Start the autocomplete intent.
        Intent intent = new Autocomplete.IntentBuilder(AutocompleteActivityMode.FULLSCREEN, fields).build(this);
        startActivityForResult(intent, REQUEST_CODE_AUTOCOMPLETE_LOCATION);
    }

    /**
     * Called when the autocomplete activity finishes.
     * In this case, get the selected place and set its details (name and address) on
     * the corresponding button.
     *
     * @param requestCode The request code passed when calling startActivityForResult.
     * @param resultCode  The result of the activity.
     * @param data        The returned data.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Start selection: any old start at index 0 is replaced, and an existing end at index 1 is
        // kept.
        if (requestCode == REQUEST_CODE_AUTOCOMPLETE_START_LOCATION) {

            switch (resultCode) {
                case RESULT_OK:
                    Place place = Autocomplete.getPlaceFromIntent(data);
                    LatLng storeLatag = place.getLatLng();
                    Log.i(TAG, "Place Selected: " + place.getName() + " Start Location " + storeLatag.toString());
                    if (markerPoints != null && markerPoints.size() > 0) {
                        markerPoints.remove(0);
                    }
                    markerPoints.add(0, storeLatag);
                    startLocationTitle = place.getName().toString();
                    btnStartLocation.setText(formatPlaceDetails(getResources(), place.getName(), place.getAddress()));
                    break;
                case AutocompleteActivity.RESULT_ERROR:
                    // Handle the error.
                    Status status = Autocomplete.getStatusFromIntent(data);
                    // The status text from the Places widget is shown to the user in a snackbar on
                    // the root layout.
                    Gac.getInstance().showSnackBarMessage(status.toString(), flRoot);
                    break;
                case RESULT_CANCELED:
                    // Indicates that the activity closed before a selection was made. For example if the user presses the back button.
                    break;
            }
        } else if (requestCode == REQUEST_CODE_AUTOCOMPLETE_END_LOCATION) {
            switch (resultCode) {
                case RESULT_OK:
                    Place place = Autocomplete.getPlaceFromIntent(data);
                    LatLng storeLatag = place.getLatLng();
                    Log.i(TAG, "Place Selected: " + place.getName() + " End Location " + storeLatag.toString());
                    // End selection: an old end is removed first, then the new end is added only
                    // when exactly the start is present. With [] the list stays empty but the
                    // button label still changes, and [s, e] becomes [s, e2].
                    if (markerPoints != null && markerPoints.size() == 2) {
                        markerPoints.remove(1);
                    }
                    if (markerPoints != null && markerPoints.size() == 1) {
                        markerPoints.add(1, storeLatag);
                    }
                    endLocationTitle = place.getName().toString();
                    btnEndLocation.setText(formatPlaceDetails(getResources(), place.getName(), place.getAddress()));
                    break;
                case AutocompleteActivity.RESULT_ERROR:
                    // Handle the error.
                    Status status = Autocomplete.getStatusFromIntent(data);
                    Gac.getInstance().showSnackBarMessage(status.toString(), flRoot);
                    break;
                case RESULT_CANCELED:
                    // Indicates that the activity closed before a selection was made. For example if the user presses the back button.
                    break;
            }
        }
    }

    /**
     * Returns the whole response body with line breaks removed; any failure inside the try is only
     * logged and yields the empty string, while a failing close in finally still throws
     * IOException.
     */
    private String downloadUrl(String strUrl) throws IOException {
        String data = "";
        InputStream iStream = null;
        HttpURLConnection urlConnection = null;
        try {
            URL url = new URL(strUrl);
            // Creating an http connection to communcate with url
            urlConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            // Connecting to url
            urlConnection.connect();
            // Reading data from url
            iStream = urlConnection.getInputStream();
            // Reads with the platform default charset, and concatenating lines drops their
            // separators, which JSON parsing does not need.
            BufferedReader br = new BufferedReader(new InputStreamReader(iStream));
            StringBuilder sb = new StringBuilder();
            String line = "";
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
            data = sb.toString();
            br.close();
        } catch (Exception e) {
            Log.d("Exception download url", e.toString());
        } finally {
            if (iStream != null) {
                iStream.close();
            }
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return data;
    }

    private String getDirectionsUrl(LatLng origin, LatLng dest) {
        // Origin of route
        String str_origin = "origin=" + origin.latitude + "," + origin.longitude;
        // Destination of route
        String str_dest = "destination=" + dest.latitude + "," + dest.longitude;
        // Travel mode for the directions (driving or walking)
        String mode = strMode.equalsIgnoreCase(getString(R.string.walking)) ? "mode=" + TravelMode.WALKING : "mode=" + TravelMode.DRIVING;
        String parameters, url;
        StringBuilder waypoints = new StringBuilder();
        // Waypoints of the stores in the list
        if (gpsDetailList.size() > 0) {
            waypoints.append("waypoints=");
        }
        for (int i = 0; i < gpsDetailList.size(); i++) {
            if (gpsDetailList.get(i).getGps() != null && !gpsDetailList.get(i).getGps().equals("")) {
                String strLat = gpsDetailList.get(i).getGps().substring(0, gpsDetailList.get(i).getGps().lastIndexOf(" "));
                String strLong = gpsDetailList.get(i).getGps().substring(gpsDetailList.get(i).getGps().lastIndexOf(" ") + 1, gpsDetailList.get(i).getGps().length());
                LatLng gpsLocation = new LatLng(Double.valueOf(strLat), Double.valueOf(strLong));
                waypoints.append(gpsLocation.latitude).append(",").append(gpsLocation.longitude).append("|");
            }
        }
        if (attendanceCheck) {
            parameters = str_origin + "&" + str_dest + "&" + "sensor=" + "false" + "&" + mode + "&key=" + "YOUR_MAPS_API_KEY";
        } else {
            parameters = str_origin + "&" + str_dest + "&" + "sensor=" + "false" + "&" + waypoints + "&" + mode + "&key=" + "YOUR_MAPS_API_KEY";
        }
        // Output format
        String output = "json";
        // Building the url to the web service
        url = "https://maps.googleapis.com/maps/api/directions/" + output + "?" + parameters;
        // Encodes only spaces; other characters in the parameters are left as they are.
        url = url.replaceAll(" ", "%20");
        Log.e(TAG, "getDirectionsUrl = " + url);
        return url;

    }

    @Override
    public void onBackPressed() {
        // While the route panel is showing, back asks for confirmation; the positive button
        // finishes the activity and the negative one just closes the dialog.
        if ((llBottomView != null && llBottomView.getVisibility() == View.VISIBLE) || llBottomView.isShown()) {
            UiUtil.showAlert(ShowStoresOnMapActivity.this, getString(R.string.do_you_want_to_go_back), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
        } else {
            super.onBackPressed();
        }
    }

    private void callProgressBar() {
        // Only makes the bar visible; nothing here hides it again.
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Add marker to start and end location
     *
     * @param points       start point at index 0, end point at index 1
     * @param startAddress title of the start marker
     * @param endAddress   title of the end marker
     */
    private void addMarkerToStartEndLocation(List<LatLng> points, String startAddress, String endAddress) {
        // Add a marker to the starting point
        MarkerOptions markerOptions = new MarkerOptions();
        // Needs at least two points; the start gets a green marker and the end a red one, and a
        // shorter list throws IndexOutOfBoundsException.
        markerOptions.position(points.get(0));
        markerOptions.title(startAddress);
        markerOptions.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN));
        mMap.addMarker(markerOptions);
        // Add a marker to the destination point
        MarkerOptions markerOptions1 = new MarkerOptions();
        markerOptions1.position(points.get(1));
        markerOptions1.title(endAddress);
        markerOptions1.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED));
        mMap.addMarker(markerOptions1);
    }

    @Override
    public boolean onMyLocationButtonClick() {
        // Uses the cached currentLocation, not the live fix, zooms to 20 and adds a marker at that
        // spot on every press.
        if (currentLocation != null) {
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLocation, 20));//calling here camera focus
            MarkerOptions lastLoc = new MarkerOptions();
            lastLoc.position(currentLocation);
            lastLoc.icon(BitmapDescriptorFactory.defaultMarker(209.66f));
            lastLoc.title(getString(R.string.you_are_here));
            lastLoc.visible(true);
            mMap.addMarker(lastLoc);
        }
        // Returning false lets the map also run its default my-location camera move after this
        // handler.
        return false;
    }

    @Override
    public void onMyLocationClick(Location location) {
        // Reverse-geocodes the tapped blue dot through CommonUtil and shows the address in a long
        // toast.
        final String currentAddress = CommonUtil.getCurrentAddress(location.getLatitude(), location.getLongitude());
        Toast.makeText(this, "Current Location : \n" + currentAddress, Toast.LENGTH_LONG).show();
    }
}
