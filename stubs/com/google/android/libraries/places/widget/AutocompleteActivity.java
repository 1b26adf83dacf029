// Stand-in for the Google Places SDK (com.google.android.libraries.places, not served) and replacement for its Places server (PlacesClient answers from the places of places.json): a search screen (a query box and a list of places); a tapped place is the result.
package com.google.android.libraries.places.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.android.gms.tasks.Task;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.libraries.places.api.net.PlacesClient;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AutocompleteActivity extends Activity {
    public static final int RESULT_ERROR = 2;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final List<AutocompletePrediction> predictions = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PlacesClient client = new PlacesClient(this);
        EditText query = new EditText(this);
        query.setHint("Search");
        ListView list = new ListView(this);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        list.setAdapter(adapter);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(query);
        root.addView(list);
        setContentView(root);
        query.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            public void afterTextChanged(Editable s) {
                String text = s.toString();
                executor.execute(() -> {
                    Task<FindAutocompletePredictionsResponse> task = client.findAutocompletePredictions(
                            FindAutocompletePredictionsRequest.builder().setQuery(text).build());
                    List<AutocompletePrediction> found = task.isSuccessful() ? task.getResult().getAutocompletePredictions() : new ArrayList<>();
                    runOnUiThread(() -> {
                        predictions.clear();
                        predictions.addAll(found);
                        adapter.clear();
                        for (AutocompletePrediction p : found) adapter.add(p.getFullText(null).toString());
                    });
                });
            }
        });
        list.setOnItemClickListener((parent, view, position, id) -> client.fetchPlace(
                FetchPlaceRequest.builder(predictions.get(position).getPlaceId(), null).build()).addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                Place place = task.getResult().getPlace();
                setResult(RESULT_OK, new Intent().putExtra(Autocomplete.EXTRA_ID, place.getId()).putExtra(Autocomplete.EXTRA_NAME, place.getName())
                        .putExtra(Autocomplete.EXTRA_ADDRESS, place.getAddress()).putExtra(Autocomplete.EXTRA_LAT_LNG, place.getLatLng()));
            } else {
                setResult(RESULT_ERROR, new Intent().putExtra(Autocomplete.EXTRA_STATUS, String.valueOf(task.getException())));
            }
            finish();
        }));
    }

    @Override
    protected void onDestroy() {
        executor.shutdownNow();
        super.onDestroy();
    }
}
