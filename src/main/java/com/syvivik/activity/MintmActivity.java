package com.syvivik.activity;

import android.os.Bundle;
import android.text.InputType;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.syvivik.R;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Gac;
import com.syvivik.model.mintm.MintmDeserializer;
import com.syvivik.util.ModuleIdentifierForTransaction;
import com.syvivik.webservice.APIInterface;
import com.syvivik.webservice.apimodel.mintm.MintmImpressions;
import com.syvivik.webservice.apimodel.mintm.MintmOuterData;
import com.syvivik.webservice.apimodel.mintm.MintmResponse;
import com.syvivik.webservice.apimodel.mintm.MintmViews;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Store module 40 (MINTM): shows the audience measured by the store's display device (sales/meetings
 * by the device's MAC id: impressions, views and their durations); Save marks the module done at
 * the store. Extras: SELECTED_STORE_ID, SELECTED_STORE_NAME, MENU_NAME, TIME_SPENT_ON_STORE_ENABLED.
 */
public class MintmActivity extends BaseActivity {

    private int storeId;
    private EditText macIdText;
    private TextView resultText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        storeId = getIntent().getIntExtra("SELECTED_STORE_ID", 0);
        timeSpentOnStoreEnabled = getIntent().getBooleanExtra("TIME_SPENT_ON_STORE_ENABLED", false);
        String title = getIntent().getStringExtra("MENU_NAME");
        setTitle(title != null ? title : getIntent().getStringExtra("SELECTED_STORE_NAME"));
        if (getSupportActionBar() != null) getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        int pad = Gac.getInstance().convertDptoPixles(16);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(pad, pad, pad, pad);
        macIdText = new EditText(this);
        macIdText.setHint("Device MAC id");
        macIdText.setInputType(InputType.TYPE_CLASS_TEXT);
        layout.addView(macIdText);
        Button fetch = new Button(this);
        fetch.setText("Fetch");
        fetch.setOnClickListener(v -> fetchMeetings());
        layout.addView(fetch);
        resultText = new TextView(this);
        layout.addView(resultText);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(layout);
        setContentView(scroll);
    }

    /** The reply's text fields may hold objects, so they are read as raw JSON text. */
    private static APIInterface mintmClient() {
        Gson gson = new GsonBuilder().setLenient().registerTypeAdapter(String.class, new MintmDeserializer()).create();
        return new Retrofit.Builder().baseUrl(Gac.getInstance().getBaseURL() + "/")
                .addConverterFactory(GsonConverterFactory.create(gson)).build().create(APIInterface.class);
    }

    private void fetchMeetings() {
        String macId = macIdText.getText().toString().trim();
        if (macId.isEmpty()) {
            macIdText.setError("Enter the device MAC id");
            return;
        }
        if (!Gac.getInstance().isNetworkAvailable()) {
            Toast.makeText(this, R.string.no_network_connection, Toast.LENGTH_SHORT).show();
            return;
        }
        resultText.setText(R.string.please_wait);
        mintmClient().callMintmApi(macId).enqueue(new Callback<String>() {
            @Override
            public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                MintmResponse body = null;
                try {
                    body = new GsonBuilder().registerTypeAdapter(String.class, (JsonDeserializer<String>) (json, type, context) ->
                            json.isJsonPrimitive() ? json.getAsString() : json.toString()).create().fromJson(response.body(), MintmResponse.class);
                } catch (RuntimeException ignored) {
                    // not a meetings reply: shown as no data
                }
                resultText.setText(body == null || body.data == null ? (body != null && body.message != null ? body.message : "No data") : describe(body.data));
            }

            @Override
            public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {
                resultText.setText(t.getMessage());
            }
        });
    }

    private static String describe(MintmOuterData data) {
        StringBuilder text = new StringBuilder();
        text.append("Location: ").append(data.location).append("\nTime: ").append(data.time).append("\nStatus: ").append(data.status);
        if (data.by != null) text.append("\nBy: ").append(data.by.name);
        if (data.content != null) {
            text.append("\nContent: ").append(data.content.title);
            double impressionTime = 0, viewTime = 0;
            int impressions = data.content.impressions == null ? 0 : data.content.impressions.size();
            int views = data.content.views == null ? 0 : data.content.views.size();
            if (data.content.impressions != null) for (MintmImpressions i : data.content.impressions) impressionTime += i.duration;
            if (data.content.views != null) for (MintmViews v : data.content.views) viewTime += v.duration;
            text.append("\nImpressions: ").append(impressions).append(" (").append(impressionTime).append(" s)")
                    .append("\nViews: ").append(views).append(" (").append(viewTime).append(" s)")
                    .append("\nClicks: ").append(data.content.clicks == null ? 0 : data.content.clicks.size());
        }
        return text.toString();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_save, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_save) {
            int moduleId = ModuleIdentifierForTransaction.MINTM.getFieldTypeValue();
            saveDetailsForGreenTick(CurrentUserDetails.getProjectId(), storeId, 0, moduleId);
            if (timeSpentOnStoreEnabled) processTimeSpentOnStore(moduleId, storeId);
            finish();
            return true;
        }
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
