/*
 * Shows a location-choice AlertDialog over AirportVisitActivity, built from the geo attribute
 * lists given to newInstance. onCreate reads the lists from the arguments. onResume sets the
 * toolbar title and shows the dialog, building it on the first call and reshowing the same
 * instance after that. onPause dismisses it. The dialog's title and buttons depend on how many
 * rows are in range, and the host activity handles every button click.
 */
package com.syvivik.fragment;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.syvivik.R;
import com.syvivik.activity.AirportVisitActivity;
import com.syvivik.webservice.apimodel.GeoAttributeResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The host must be an AirportVisitActivity that also implements View.OnClickListener, since
 * getActivity() is cast to both.
 */
public class ShowLocationDialogFragment extends Fragment {

    private static final String IN_RANGE_GEO_ATTRIBUTE_RESPONSE_LIST = "in_range_geo_attribute_response_list";
    private static final String GEO_ATTRIBUTE_RESPONSE_LIST = "geo_attribute_response_list";
    private List<GeoAttributeResponse> geoAttributeResponseList;
    private List<GeoAttributeResponse> inRangeGeoAttributeList;
    private AlertDialog selectLocationDialog;

    public ShowLocationDialogFragment() {
    }

    /**
     * Both lists must really be ArrayLists of Parcelable GeoAttributeResponse, because they are
     * cast to ArrayList before being stored.
     */
    public static ShowLocationDialogFragment newInstance(List<GeoAttributeResponse> geoAttributeList, List<GeoAttributeResponse> inRangeGeoAttributeList) {
        ShowLocationDialogFragment fragment = new ShowLocationDialogFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList(GEO_ATTRIBUTE_RESPONSE_LIST, (ArrayList<? extends Parcelable>) geoAttributeList);
        args.putParcelableArrayList(IN_RANGE_GEO_ATTRIBUTE_RESPONSE_LIST, (ArrayList<? extends Parcelable>) inRangeGeoAttributeList);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (((AirportVisitActivity) getActivity()).getSupportActionBar() != null) {
            ((AirportVisitActivity) getActivity()).getSupportActionBar().setTitle(getString(R.string.select_location_));
        }
        showDialog();
    }

    /**
     * The dialog is built only once. Later resumes show the same instance, so its title and button
     * states stay as set at the first build.
     */
    private void showDialog() {
        if (selectLocationDialog != null) {
            selectLocationDialog.show();
        } else {
            showSelectLocationDialog();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            geoAttributeResponseList = getArguments().getParcelableArrayList(GEO_ATTRIBUTE_RESPONSE_LIST);
            inRangeGeoAttributeList = getArguments().getParcelableArrayList(IN_RANGE_GEO_ATTRIBUTE_RESPONSE_LIST);
        }
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_show_location_dialog, container, false);
    }

    private void showSelectLocationDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity(), R.style.dialogWithShadowTheme);
        View layout = View.inflate(getActivity(), R.layout.airport_visit_dialog, null);
        alertDialogBuilder.setView(layout);

        if (geoAttributeResponseList != null) {
            for (GeoAttributeResponse geoAttributeResponse : geoAttributeResponseList) {
                if (geoAttributeResponse.getInRange() == 1 && !inRangeGeoAttributeList.contains(geoAttributeResponse)) {
                    // Rows with inRange 1 not already held are appended to the in-range list passed
                    // in. That list must be non-null, so both arguments are required.
                    inRangeGeoAttributeList.add(geoAttributeResponse);
                }
            }
        }

        TextView tvTitle1 = (TextView) layout.findViewById(R.id.dialog_title_1);
        TextView tvTitle2 = (TextView) layout.findViewById(R.id.dialog_title_2);
        Button btnPositiveButton = (Button) layout.findViewById(R.id.positive_button);
        Button btnLocationButton = (Button) layout.findViewById(R.id.select_location_button);
        Button btnOkButton = (Button) layout.findViewById(R.id.okay_button);
        ImageButton closeBtn = (ImageButton) layout.findViewById(R.id.close_button);
        // Exactly one in-range location gives a title naming it with its city. Zero or several
        // locations use fixed strings and hide the second title and the positive button.
        if (inRangeGeoAttributeList.size() == 1) {
            tvTitle1.setText("Seems like you are at " + inRangeGeoAttributeList.get(0).getName() + ", " + inRangeGeoAttributeList.get(0).getCity() + ".");
        } else {
            if (inRangeGeoAttributeList.size() == 0) {
                tvTitle1.setText(getString(R.string.we_could_not_find_any_location_near_you));
            } else {
                tvTitle1.setText(getString(R.string.we_have_found_multiple_locations_near_you));
            }
            tvTitle2.setVisibility(View.GONE);
            btnPositiveButton.setVisibility(View.GONE);
        }
        // When both lists are empty there is nothing to choose, so an OK button replaces the
        // location button.
        if (geoAttributeResponseList.size() == 0 && inRangeGeoAttributeList.size() == 0) {
            btnLocationButton.setVisibility(View.GONE);
            btnOkButton.setVisibility(View.VISIBLE);
            btnOkButton.setOnClickListener((View.OnClickListener) getActivity());
        }
        // Each click listener is the activity itself; the cast throws if the activity does not
        // implement View.OnClickListener.
        btnPositiveButton.setOnClickListener((View.OnClickListener) getActivity());
        closeBtn.setOnClickListener((View.OnClickListener) getActivity());
        btnLocationButton.setOnClickListener((View.OnClickListener) getActivity());
        selectLocationDialog = alertDialogBuilder.create();
        // Back cancels the dialog and forwards the back press to the activity, while touches
        // outside leave it open.
        selectLocationDialog.setCancelable(true);
        selectLocationDialog.setCanceledOnTouchOutside(false);
        selectLocationDialog.setOnCancelListener(dialog -> {
            getActivity().onBackPressed();
        });
        Window window = selectLocationDialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        selectLocationDialog.show();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dismissing here and showing again in onResume keeps the dialog visible only while the
        // fragment is resumed.
        dismissLocationDialog();
    }

    private void dismissLocationDialog() {
        // The isShowing check skips dismissing a dialog that is already hidden.
        if (selectLocationDialog != null && selectLocationDialog.isShowing()) {
            selectLocationDialog.dismiss();
        }
    }
}
