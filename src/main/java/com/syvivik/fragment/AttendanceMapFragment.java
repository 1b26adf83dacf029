/*
 * Shows a Google map centred on the user's last known position with a "you are here" marker. If
 * the arguments ask for it, the attendance GPS points are handed to a route screen as soon as the
 * map is ready. Attendance points and that flag come from the arguments, while store points are
 * read from the local stores table in onCreate. When the current project enables attendance image
 * validation, a round reference image is loaded from stored user images; tapping it opens the
 * reference-image screen once a model file exists on the device. The marker and camera methods use
 * mMap, so they only run after onMapReady has set it.
 */
package com.syvivik.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.syvivik.R;
import com.syvivik.activity.ManageRouteActivity;
import com.syvivik.activity.ShowStoresOnMapActivity;
import com.syvivik.activity.ViewReferenceImageActivity;
import com.syvivik.database.TblProjects;
import com.syvivik.database.dao.TblProjectsDao;
import com.syvivik.database.dao.TblStoresDao;
import com.syvivik.database.dao.UserImageValidationDao;
import com.syvivik.database.model.UserImageValidation;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Gac;
import com.syvivik.model.GpsDetail;
import com.syvivik.util.DeviceUtils;
import com.syvivik.util.SharedPreferenceUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class AttendanceMapFragment extends Fragment implements OnMapReadyCallback, View.OnClickListener {

    private static final String ATTENDANCE_GPS_LIST = "attendanceGpsList";
    private static final String SHOW_ATTENDANCE_LOCATION = "showAttendanceLocation";
    @SuppressWarnings("unused")
    private static final String STORES_GPS_LIST = "storesGpsList";

    private List<GpsDetail> attendanceGpsList;
    private List<GpsDetail> storesGpsList;
    private Context mContext;
    private GoogleMap mMap;
    private LatLng currentLocation;
    private boolean showAttendanceLocation;
    private TblProjects projects;

    /**
     * The cast means the caller must pass an ArrayList, otherwise a ClassCastException is thrown;
     * store points are not put in the arguments but loaded from the database in onCreate.
     */
    public static AttendanceMapFragment newInstance(List<GpsDetail> attendanceGpsList,
                                                    List<GpsDetail> storesGpsList, boolean showAttendanceLocation) {
        AttendanceMapFragment fragment = new AttendanceMapFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList(ATTENDANCE_GPS_LIST, (ArrayList<? extends Parcelable>) attendanceGpsList);
        args.putBoolean(SHOW_ATTENDANCE_LOCATION, showAttendanceLocation);
        fragment.setArguments(args);
        return fragment;
    }

    public AttendanceMapFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both lists stay null and the flag stays false; showAttendancesInMap
        // substitutes an empty list for a null attendance list.
        if (getArguments() != null) {
            attendanceGpsList = getArguments().getParcelableArrayList(ATTENDANCE_GPS_LIST);
            storesGpsList = new ArrayList<>();
            new TblStoresDao().fetchStoreWithGPS(storesGpsList);
            showAttendanceLocation = getArguments().getBoolean(SHOW_ATTENDANCE_LOCATION);
        }
        // The activity is kept as the context for the later permission checks and intents.
        mContext = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_attendance_map, container, false);
        // The map is a child fragment declared in the inflated layout, so it is found through the
        // child fragment manager; getMapAsync calls onMapReady later, once the map can be used.
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);

        ImageButton storesInMap = view.findViewById(R.id.stores_location_in_map);
        storesInMap.setOnClickListener(this);

        // The project is looked up by the current project id, and only an attendance image
        // validation value of exactly 1 shows the reference image; any other value hides it.
        projects = new TblProjectsDao().fetchProjectDetailsForReporting(CurrentUserDetails.getProjectId());

        CircleImageView referenceImage = view.findViewById(R.id.reference_image);
        if (projects.getAttendanceImageValidation() == 1) {
            setReferenceImageAndHandleClick(referenceImage);
        }else {
            referenceImage.setVisibility(View.GONE);
        }

        return view;
    }

    private void setReferenceImageAndHandleClick(ImageView imageView) {

        // Results of both DAO queries are merged, first the one taking only the project id and
        // then the one with the extra argument 2, and only the first entry is displayed; with no
        // entries the view keeps its layout image.
        List<UserImageValidation> imageList = new ArrayList<>();
        imageList.addAll(new UserImageValidationDao().getUserValidationImages(CurrentUserDetails.getProjectId()));
        imageList.addAll(new UserImageValidationDao().getUserValidationImages(CurrentUserDetails.getProjectId(), 2));

        if (imageList.size() > 0) {
            String imageBaseString = imageList.get(0).getUserImage();
            // A value containing the JPEG data-URI marker is decoded from Base64 on the device;
            // any other non-empty value is given to Glide as a load source instead.
            if (imageBaseString != null && imageBaseString.contains("data:image/jpeg;base64,")) {
                String encodedImage = imageBaseString.substring(22);
                byte[] imageArray = new byte[0];
                // Decoding failures are printed and leave the image view as it was.
                try {
                    imageArray = Base64.decode(encodedImage, Base64.DEFAULT);
                    Bitmap decodedByte = BitmapFactory.decodeByteArray(imageArray, 0, imageArray.length);
                    imageView.setImageBitmap(decodedByte);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {

                // Glide centre-crops to a 32dp square and shows the profile icon both while
                // loading and on error.
                RequestOptions requestOptions = new RequestOptions()
                        .centerCrop()
                        .override(Gac.getInstance().convertDptoPixles(32),
                                Gac.getInstance().convertDptoPixles(32))
                        .placeholder(getActivity().getResources().getDrawable(R.drawable.ic_profile))
                        .error(getActivity().getResources().getDrawable(R.drawable.ic_profile));

                Glide.with(this)
                        .load(imageList.get(0).getUserImage())
                        .apply(requestOptions)
                        .into(imageView);
            }
        }


        // The click listener is attached even when no image was found, so a tap still reaches
        // onClick and the model-file check.
        imageView.setOnClickListener(this);
    }


    @Override
    public void onMapReady(GoogleMap googleMap) {

        mMap = googleMap;
        mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);

        UiSettings uiSettings = mMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setCompassEnabled(true);
        uiSettings.setMyLocationButtonEnabled(false);
        uiSettings.setScrollGesturesEnabled(true);
        uiSettings.setZoomGesturesEnabled(true);
        uiSettings.setTiltGesturesEnabled(true);
        uiSettings.setRotateGesturesEnabled(true);

        // The built-in my-location layer is enabled only when both fine and coarse location
        // permissions are granted; otherwise only the custom marker added below is shown.
        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            mMap.setMyLocationEnabled(true);
        }

        addMarkerToCurrentLocation();

        if (showAttendanceLocation) {
            showAttendancesInMap();
        }
    }

    private void addMarkerToCurrentLocation() {
        // The stored location is a "latitude longitude" string split at the last space; for
        // example "12.97 77.59" gives latitude 12.97 and longitude 77.59, and the camera moves
        // there at zoom 17.
        if (CurrentUserDetails.getGpsLocation() != null && !CurrentUserDetails.getGpsLocation().equalsIgnoreCase("")) {

            String latitude = CurrentUserDetails.getGpsLocation().substring(0, CurrentUserDetails.getGpsLocation().lastIndexOf(" "));
            String longitude = CurrentUserDetails.getGpsLocation().substring(CurrentUserDetails.getGpsLocation().lastIndexOf(" ") + 1);

            currentLocation = new LatLng(Double.valueOf(latitude), Double.valueOf(longitude));

            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLocation, 17));

        } else {

            // Fallback to the saved preference value: an empty string blanks the map tiles with
            // MAP_TYPE_NONE, and both an empty string and the literal "12.5" skip positioning,
            // leaving currentLocation unset.
            String gpsLocation = SharedPreferenceUtil.getInstance().getGpsLocationWithDefault();
            if (gpsLocation.equalsIgnoreCase("")) {
                mMap.setMapType(GoogleMap.MAP_TYPE_NONE);
            }

            if (!gpsLocation.equalsIgnoreCase("12.5") && !gpsLocation.equalsIgnoreCase("")) {
                String latitude = gpsLocation.substring(0, gpsLocation.lastIndexOf(" "));
                String longitude = gpsLocation.substring(gpsLocation.lastIndexOf(" ") + 1, gpsLocation.length());
                currentLocation = new LatLng(Double.valueOf(latitude), Double.valueOf(longitude));
                mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLocation, 17));

            }
        }

        // Runs on both branches; it adds nothing when no location could be parsed.
        showCurrentLocationMarker();
    }

    public void showCurrentLocationMarker() {
        if (currentLocation != null) {
            // Zooms to 20, overriding the zoom 17 set just before by the caller, so the closer
            // view is what the user sees.
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLocation, 20));

            MarkerOptions markerOptions = new MarkerOptions();

            markerOptions.position(currentLocation);
            markerOptions.icon(BitmapDescriptorFactory.defaultMarker(209.66f));
            markerOptions.title(getString(R.string.you_are_here));
            markerOptions.visible(true);
            mMap.addMarker(markerOptions);
        }
    }

    @Override
    public void onClick(View v) {
        // One listener serves both the stores button and the reference image, choosing the action
        // by view id.
        if (v.getId() == R.id.stores_location_in_map) {
            showStoresInMap();
        } else if (v.getId() == R.id.reference_image) {
            moveToViewReferenceImages();
        }
    }

    private void moveToViewReferenceImages() {

        String path = "User_Reference";
        String fileName = "face_feature.tflite";

        // The reference screen opens only when face_feature.tflite exists under User_Reference;
        // otherwise a toast asks the user to retry after the model has downloaded.
        if (DeviceUtils.checkIfFilePresent(path, fileName)) {
            startActivity(new Intent(mContext, ViewReferenceImageActivity.class));
        } else {
            Toast.makeText(getActivity(), "Please try again after model downloading completes", Toast.LENGTH_SHORT).show();
        }
    }

    public void showStoresInMap() {
        // Launches the store map screen with ATTENDANCE_CHECK set to true.
        Intent intent = new Intent(mContext, ShowStoresOnMapActivity.class);
        Bundle bundle = new Bundle();
        if (storesGpsList == null)
            storesGpsList = new ArrayList<GpsDetail>();
        intent.putExtras(bundle);
        intent.putExtra("ATTENDANCE_CHECK", true);
        startActivity(intent);
    }

    private void showAttendancesInMap() {
        Intent intent = new Intent(mContext, ManageRouteActivity.class);
        Bundle bundle = new Bundle();
        if (attendanceGpsList == null)
            attendanceGpsList = new ArrayList<GpsDetail>();
        // The attendance points go under the same key used for the fragment arguments, and a null
        // list is replaced with an empty one so the extra is always present; onMapReady calls
        // this, so the route screen opens right after the map is ready.
        bundle.putParcelableArrayList("attendanceGpsList", (ArrayList<? extends Parcelable>) attendanceGpsList);
        intent.putExtras(bundle);
        intent.putExtra("ATTENDANCE_CHECK", true);
        startActivity(intent);
    }
}
