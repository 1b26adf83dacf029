/*
 * Shows a searchable list of GeoAttributeResponse locations inside AirportVisitActivity.
 * newInstance places the list in the arguments, onCreate reads it back, and onCreateView hands it
 * to LocationSelectionRVAdapter. Each edit in the search bar trims the text and filters names
 * case-insensitively into a reused list that is swapped into the adapter. The close button clears
 * the text and restores the full list. onAttach requires the host to implement
 * OnFragmentInteractionListener.
 */
package com.syvivik.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvivik.R;
import com.syvivik.activity.AirportVisitActivity;
import com.syvivik.adapter.LocationSelectionRVAdapter;
import com.syvivik.webservice.apimodel.GeoAttributeResponse;

import java.util.ArrayList;
import java.util.List;

public class LocationSelectionFragment extends Fragment {

    private static final String GEO_ATTRIBUTE_LIST = "geoAttributeList";

    private OnFragmentInteractionListener mListener;
    private List<GeoAttributeResponse> geoAttributeList;
    private List<GeoAttributeResponse> filteredAttributeList;
    private LocationSelectionRVAdapter locationSelectionRVAdapter;
    private RecyclerView locationSelectionRecyclerView;
    private EditText searchBar;
    private RelativeLayout closeButtonParent;
    private ImageButton closeButton;


    public LocationSelectionFragment() {
        // Required empty public constructor
    }

    public static LocationSelectionFragment newInstance(List<GeoAttributeResponse> geoAttributeList) {
        LocationSelectionFragment fragment = new LocationSelectionFragment();
        Bundle args = new Bundle();
        // At runtime the cast checks only that the list is an ArrayList, so passing any other List
        // type throws ClassCastException here.
        args.putParcelableArrayList(GEO_ATTRIBUTE_LIST, (ArrayList<? extends Parcelable>) geoAttributeList);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cast assumes the host is AirportVisitActivity, and any other host throws
        // ClassCastException.
        if (((AirportVisitActivity) getActivity()).getSupportActionBar() != null) {
            ((AirportVisitActivity) getActivity()).getSupportActionBar().setTitle(R.string.select_location_);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments geoAttributeList stays null, so the fragment should be created through
        // newInstance.
        if (getArguments() != null) {
            geoAttributeList = getArguments().getParcelableArrayList(GEO_ATTRIBUTE_LIST);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_location_selection, container, false);
        locationSelectionRecyclerView = view.findViewById(R.id.location_selection_recyclerview);
        searchBar = view.findViewById(R.id.search_bar);
        closeButtonParent = view.findViewById(R.id.close_button_parent);
        closeButton = view.findViewById(R.id.close_button);

        locationSelectionRVAdapter = new LocationSelectionRVAdapter(getActivity(), geoAttributeList);
        locationSelectionRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        locationSelectionRecyclerView.setAdapter(locationSelectionRVAdapter);

        MyTextWatcher myTextWatcher = new MyTextWatcher();
        // The adapter ends up holding this same list object, which is cleared and refilled on each
        // non-empty edit rather than replaced.
        filteredAttributeList = new ArrayList<>();
        searchBar.addTextChangedListener(myTextWatcher);

        closeButton.setOnClickListener(view1 -> {
            // setText("") already fires the watcher with empty text, which restores the full list
            // and hides the close button before the next two lines run.
            searchBar.setText("");
            locationSelectionRVAdapter.setAttributeList(geoAttributeList);
            locationSelectionRVAdapter.notifyDataSetChanged();
        });

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the interface fails immediately with a RuntimeException;
        // the stored reference is cleared again in onDetach.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }


    private class MyTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Trimming means that "  ab " searches for "ab", and text made only of spaces counts
            // as empty and shows the full list.
            String searchString = charSequence.toString().trim();
            if (!searchString.equals("")) {
                closeButtonParent.setVisibility(View.VISIBLE);
                filteredAttributeList.clear();
                for (GeoAttributeResponse m : geoAttributeList) {
                    if (m.getName().toLowerCase().contains(searchString.toLowerCase())) {
                        filteredAttributeList.add(m);
                    }
                }
                locationSelectionRVAdapter.setAttributeList(filteredAttributeList);
                locationSelectionRVAdapter.notifyDataSetChanged();
            } else {
                // INVISIBLE rather than GONE keeps the close button's space in the layout, so the
                // search bar does not shift as the user types.
                closeButtonParent.setVisibility(View.INVISIBLE);
                locationSelectionRVAdapter.setAttributeList(geoAttributeList);
                locationSelectionRVAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }


    /**
     * The interface declares no methods, so implementing it only satisfies the onAttach check.
     */
    public interface OnFragmentInteractionListener {
    }
}
