package com.syvivik.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.syvivik.R;
import com.syvivik.adapter.OutletSelectionRvAdapter;
import com.syvivik.database.dao.SkipActivityDao;
import com.syvivik.database.marketactivitydao.TblMarketActivityDao;
import com.syvivik.databinding.AirportVisitActivityBinding;
import com.syvivik.databinding.FragmentOutletSelectionBinding;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Gac;
import com.syvivik.fragment.ActivitySelectionFragment;
import com.syvivik.fragment.LocationSelectionFragment;
import com.syvivik.fragment.ShowLocationDialogFragment;
import com.syvivik.webservice.apimodel.AbstractBaseResponse;
import com.syvivik.webservice.apimodel.GeoAttributeRequest;
import com.syvivik.webservice.apimodel.GeoAttributeResponse;
import com.syvivik.webservice.apimodel.GeoAttributeStoreRequest;
import com.syvivik.webservice.apimodel.GeoAttributeStoreResponse;
import com.syvivik.webservice.apimodel.SkipActivityModel;
import com.syvivik.webservice.apimodel.SkipActivityRequest;
import com.syvivik.webservice.apimodel.SkipActivityResponse;
import com.syvivik.webservice.apimodel.marketactivity.MarketActivityModel;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * Visit at a location such as an airport. The server lists the locations (geo attributes) with
 * those near the user's GPS position in range; the user confirms the one found or picks one from
 * the list, then the outlet at that location (skipped when there is only one), then the market
 * activity to start or skip (ActivitySelectionFragment). Skips are sent to the server at once.
 */
public class AirportVisitActivity extends BaseActivity implements View.OnClickListener,
        ActivitySelectionFragment.OnFragmentInteractionListener, LocationSelectionFragment.OnFragmentInteractionListener {

    private static final int FETCH_LOCATIONS = 1, FETCH_OUTLETS = 2, SEND_SKIPPED_ACTIVITIES = 4;

    private AirportVisitActivityBinding binding;
    private ArrayList<GeoAttributeResponse> geoAttributeList = new ArrayList<>();
    private GeoAttributeResponse selectedLocation;
    private List<GeoAttributeStoreResponse> outletList = new ArrayList<>();
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AirportVisitActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        if (getSupportActionBar() != null) getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        if (savedInstanceState == null) new FetchData(this, FETCH_LOCATIONS).execute();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.positive_button) {
            for (GeoAttributeResponse location : geoAttributeList)
                if (location.getInRange() == 1) {
                    selectLocation(location);
                    break;
                }
        } else if (id == R.id.select_location_button) {
            show(LocationSelectionFragment.newInstance(geoAttributeList), true);
        } else if (id == R.id.recycler_view_location_item) {
            selectLocation((GeoAttributeResponse) v.getTag());
        } else if (id == R.id.recycler_view_outlet_item) {
            selectOutlet((GeoAttributeStoreResponse) v.getTag());
        } else if (id == R.id.close_button || id == R.id.okay_button) {
            finish();
        }
    }

    private void show(Fragment fragment, boolean addToBackStack) {
        if (isFinishing() || getSupportFragmentManager().isStateSaved()) return;
        androidx.fragment.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .replace(binding.fragmentContainer.getId(), fragment);
        if (addToBackStack) transaction.addToBackStack(null);
        transaction.commit();
    }

    private void selectLocation(GeoAttributeResponse location) {
        selectedLocation = location;
        new FetchData(this, FETCH_OUTLETS).execute();
    }

    private void selectOutlet(GeoAttributeStoreResponse outlet) {
        // The activities' done/skipped state is read again from the local records of this outlet.
        List<MarketActivityModel> activities = outlet.getActivityModelList();
        if (activities != null && outlet.getSkippedActivityList() != null) {
            StringBuilder ids = new StringBuilder();
            for (MarketActivityModel activity : activities) ids.append(ids.length() > 0 ? "," : "").append(activity.getActivityId());
            List<MarketActivityModel> local = new TblMarketActivityDao().fetchActiveMarketActivity(outlet, ids.toString());
            activities.clear();
            activities.addAll(local);
        }
        ActivitySelectionFragment fragment = ActivitySelectionFragment.newInstance();
        fragment.setSelectedGeoStore(outlet);
        show(fragment, true);
    }

    private void onFetched(int type, int status) {
        if (status == 2) {
            Toast.makeText(this, R.string.no_network_connection, Toast.LENGTH_SHORT).show();
            if (type == FETCH_LOCATIONS) finish();
            return;
        }
        if (status != 1) {
            if (type != SEND_SKIPPED_ACTIVITIES) Toast.makeText(this, R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
            if (type == FETCH_LOCATIONS) finish();
            return;
        }
        if (type == FETCH_LOCATIONS) {
            show(ShowLocationDialogFragment.newInstance(geoAttributeList, new ArrayList<>()), false);
        } else if (type == FETCH_OUTLETS) {
            if (outletList.isEmpty())
                Toast.makeText(this, R.string.no_outlet_is_available_under_this_module_kindly_contact_your_reporting_manager, Toast.LENGTH_LONG).show();
            else if (outletList.size() == 1) selectOutlet(outletList.get(0));
            else show(new OutletSelectionFragment(), true);
        }
    }

    /** Runs in the background; 1 success, 2 no network or no answer, 3 an error answer. */
    private int fetch(int type) throws Exception {
        if (!Gac.getInstance().isNetworkAvailable()) return 2;
        if (type == FETCH_LOCATIONS) {
            GeoAttributeRequest request = new GeoAttributeRequest();
            request.setUserId(CurrentUserDetails.getUserId());
            request.setProjectId(CurrentUserDetails.getProjectId());
            request.setGps(CurrentUserDetails.getGpsLocation());
            Response<AbstractBaseResponse<List<GeoAttributeResponse>>> response = Gac.getInstance().getApiClient().getGeoAttributes(request).execute();
            if (response.body() == null) return 2;
            if (response.body().getStatusCode() != 200 || response.body().getResponseData() == null) return 3;
            geoAttributeList = new ArrayList<>(response.body().getResponseData());
        } else if (type == FETCH_OUTLETS) {
            GeoAttributeStoreRequest request = new GeoAttributeStoreRequest();
            request.setUserId(CurrentUserDetails.getUserId());
            request.setProjectId(CurrentUserDetails.getProjectId());
            request.setName(selectedLocation.getName());
            request.setCity(selectedLocation.getCity());
            Response<AbstractBaseResponse<List<GeoAttributeStoreResponse>>> response = Gac.getInstance().getApiClient().getGeoAttributeStores(request).execute();
            if (response.body() == null) return 2;
            if (response.body().getStatusCode() != 200) return 3;
            outletList = response.body().getResponseData() == null ? new ArrayList<>() : response.body().getResponseData();
        } else if (type == SEND_SKIPPED_ACTIVITIES) {
            SkipActivityDao skipActivityDao = new SkipActivityDao();
            List<SkipActivityModel> unsent = skipActivityDao.fetchUnsentSkippedActivities();
            if (unsent.isEmpty()) return 1;
            SkipActivityRequest request = new SkipActivityRequest();
            request.setUserId(CurrentUserDetails.getUserId());
            request.setProjectId(CurrentUserDetails.getProjectId());
            request.setSkipActivityList(unsent);
            Response<AbstractBaseResponse<SkipActivityResponse>> response = Gac.getInstance().getApiClient().sendUnsentSkippedActivities(request).execute();
            if (response.body() == null) return 2;
            if (response.body().getStatusCode() != 200) return 3;
            // insert replaces the record of the same outlet, activity and day: this marks it sent.
            for (SkipActivityModel model : unsent) {
                model.setSentFlag(1);
                skipActivityDao.insert(model);
            }
        }
        return 1;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
        super.onDestroy();
    }

    /** Server calls of this screen: 1 the locations, 2 the outlets at the chosen one, 4 send the skips. */
    public static class FetchData extends AsyncTask<Void, Void, Integer> {
        private final WeakReference<AirportVisitActivity> mActivityRef;
        private final int type;

        public FetchData(AirportVisitActivity activity, int type) {
            mActivityRef = new WeakReference<>(activity);
            this.type = type;
        }

        @Override
        protected void onPreExecute() {
            AirportVisitActivity activity = mActivityRef.get();
            if (activity != null && type != SEND_SKIPPED_ACTIVITIES)
                activity.progressDialog = ProgressDialog.show(activity, null, activity.getString(R.string.please_wait), true, false);
        }

        @Override
        protected Integer doInBackground(Void... voids) {
            try {
                return mActivityRef.get() == null ? 0 : mActivityRef.get().fetch(type);
            } catch (Exception e) {
                e.printStackTrace();
                return 2;
            }
        }

        @Override
        protected void onPostExecute(Integer status) {
            AirportVisitActivity activity = mActivityRef.get();
            if (activity == null || activity.isFinishing()) return;
            if (activity.progressDialog != null && activity.progressDialog.isShowing()) activity.progressDialog.dismiss();
            activity.onFetched(type, status);
        }
    }

    /** The outlets at the chosen location, each with its activities' progress; a tap opens its activities. */
    public static class OutletSelectionFragment extends Fragment {
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            FragmentOutletSelectionBinding outletBinding = FragmentOutletSelectionBinding.inflate(inflater, container, false);
            AirportVisitActivity activity = (AirportVisitActivity) requireActivity();
            outletBinding.outletSelectionRecyclerview.setLayoutManager(new LinearLayoutManager(activity));
            outletBinding.outletSelectionRecyclerview.setAdapter(new OutletSelectionRvAdapter(activity, activity.outletList));
            return outletBinding.getRoot();
        }

        @Override
        public void onResume() {
            super.onResume();
            AirportVisitActivity activity = (AirportVisitActivity) requireActivity();
            if (activity.getSupportActionBar() != null) activity.getSupportActionBar().setTitle(R.string.select_outlet);
        }
    }
}
