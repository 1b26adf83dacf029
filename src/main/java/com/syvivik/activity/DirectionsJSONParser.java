package com.syvivik.activity;

import com.google.maps.internal.PolylineEncoding;
import com.google.maps.model.LatLng;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Turns a Google Directions answer into one list of points per route: each point holds "lat" and
 * "lng" (from the decoded polylines of every step of every leg) and "distance", the whole route's
 * length in km.
 */
public class DirectionsJSONParser {

    public List<List<HashMap<String, String>>> parse(JSONObject jObject) throws JSONException {
        List<List<HashMap<String, String>>> routes = new ArrayList<>();
        JSONArray jRoutes = jObject.getJSONArray("routes");
        for (int i = 0; i < jRoutes.length(); i++) {
            JSONArray jLegs = jRoutes.getJSONObject(i).getJSONArray("legs");
            long meters = 0;
            List<LatLng> points = new ArrayList<>();
            for (int j = 0; j < jLegs.length(); j++) {
                JSONObject leg = jLegs.getJSONObject(j);
                meters += leg.getJSONObject("distance").getLong("value");
                JSONArray jSteps = leg.getJSONArray("steps");
                for (int k = 0; k < jSteps.length(); k++) {
                    points.addAll(PolylineEncoding.decode(jSteps.getJSONObject(k).getJSONObject("polyline").getString("points")));
                }
            }
            String distance = String.format(Locale.ENGLISH, "%.1f km", meters / 1000.0);
            List<HashMap<String, String>> path = new ArrayList<>();
            for (LatLng point : points) {
                HashMap<String, String> hm = new HashMap<>();
                hm.put("lat", Double.toString(point.lat));
                hm.put("lng", Double.toString(point.lng));
                hm.put("distance", distance);
                path.add(hm);
            }
            routes.add(path);
        }
        return routes;
    }
}
