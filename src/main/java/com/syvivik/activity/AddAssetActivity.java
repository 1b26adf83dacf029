package com.syvivik.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.syvivik.R;
import com.syvivik.database.marketactivitydao.TblAssetActivityDao;
import com.syvivik.database.marketactivitydao.TblAssetAssignPendingDao;
import com.syvivik.database.marketactivitydao.TblAssetOutletDao;
import com.syvivik.databinding.ActivityAddAssetBinding;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Gac;
import com.syvivik.webservice.apimodel.asset.AssignAssetRequest;
import com.syvivik.webservice.apimodel.asset.AssignAssetResponse;
import com.syvivik.webservice.apimodel.asset.OutletListItem;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Adds an asset to the store (extra SELECTED_STORE_ID) by the QR code on it. Save moves the
 * asset's active outlet record and its activities to this store, queues the assignment in
 * tbl_asset_assign_pending, sends the queue when online and tells AssetMgmtActivity to reload.
 */
public class AddAssetActivity extends BaseActivity {
    private ActivityAddAssetBinding binding;
    private int storeId;
    private String qrCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAddAssetBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        storeId = getIntent().getIntExtra("SELECTED_STORE_ID", 0);
        binding.activityAddAssetSaveBtn.setEnabled(false);
        binding.activityAddAssetScanQrcBtn.setOnClickListener(v -> {
            IntentIntegrator integrator = new IntentIntegrator(this);
            integrator.setDesiredBarcodeFormats(IntentIntegrator.QR_CODE);
            integrator.setPrompt(getString(R.string.scan_a_barcode));
            integrator.setOrientationLocked(false);
            integrator.initiateScan();
        });
        binding.activityAddAssetSaveBtn.setOnClickListener(v -> saveAsset());
        binding.activityAddAssetCancelBtn.setOnClickListener(v -> finish());
        binding.floatingBackBtn.setOnClickListener(v -> finish());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result == null) {
            super.onActivityResult(requestCode, resultCode, data);
        } else if (result.getContents() == null) {
            Toast.makeText(this, R.string.cancelled, Toast.LENGTH_SHORT).show();
        } else {
            qrCode = result.getContents();
            binding.activityAddAssetQrcTv.setText(qrCode);
            binding.activityAddAssetSaveBtn.setEnabled(true);
        }
    }

    private void saveAsset() {
        TblAssetOutletDao outletDao = new TblAssetOutletDao();
        int assetId = outletDao.getAssetIdByQRCode(qrCode);
        OutletListItem outlet = assetId == 0 ? null : outletDao.fetchOutletByAssetId(assetId);
        if (outlet == null) {
            Toast.makeText(this, "No asset found for this QR code.", Toast.LENGTH_SHORT).show();
            return;
        }
        if (outlet.getStoreId() == storeId) {
            Toast.makeText(this, "This asset is already assigned to this outlet.", Toast.LENGTH_SHORT).show();
            return;
        }
        outletDao.deactivatingOutlet(outlet.getStoreId(), assetId);
        outlet.setStoreId(storeId);
        outletDao.insertRow(outlet);
        new TblAssetActivityDao().updateStoreId(assetId, storeId);
        String userName = CurrentUserDetails.getUserName() == null ? "" : CurrentUserDetails.getUserName();
        new TblAssetAssignPendingDao().insertRow(new AssignAssetRequest(System.currentTimeMillis(), assetId, userName,
                storeId, CurrentUserDetails.getUserId(), CurrentUserDetails.getProjectId()));
        sendPendingAssignments();
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("listUpdateFlag").putExtra("isListUpdateRequired", true));
        Toast.makeText(this, "Asset added to this outlet.", Toast.LENGTH_SHORT).show();
        finish();
    }

    /** Sends each queued assignment; a row leaves the queue only when the server answers success. */
    private static void sendPendingAssignments() {
        if (!Gac.getInstance().isNetworkAvailable()) return;
        TblAssetAssignPendingDao pendingDao = new TblAssetAssignPendingDao();
        for (AssignAssetRequest request : pendingDao.fetchPendingAssets()) {
            HashMap<String, Object> body = new HashMap<>();
            body.put("assetId", request.getAssetId());
            body.put("userName", request.getUserName());
            body.put("storeId", request.getStoreId());
            body.put("userId", request.getUserId());
            body.put("projectId", request.getProjectId());
            Gac.getInstance().getApiClient().assignAsset(body).enqueue(new Callback<AssignAssetResponse>() {
                @Override
                public void onResponse(Call<AssignAssetResponse> call, Response<AssignAssetResponse> response) {
                    if (response.body() != null && response.body().isSucess()) pendingDao.deleteSentData(request.getTempID());
                }

                @Override
                public void onFailure(Call<AssignAssetResponse> call, Throwable t) {
                }
            });
        }
    }
}
