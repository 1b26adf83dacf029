package com.syvivik.webservice.apimodel.nearbyPlaces;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class GPlacesTextSearchResponse {
    @SerializedName("status")
    private String status;
    @SerializedName("next_page_token")
    private String nextPageToken;
    @SerializedName("results")
    private List<ResultsItem> results;

    public String getStatus() {
        return status;
    }

    public String getNextPageToken() {
        return nextPageToken;
    }

    public List<ResultsItem> getResults() {
        return results;
    }

    public static class ResultsItem {
        @SerializedName("name")
        private String name;
        @SerializedName("formatted_address")
        private String formattedAddress;
        @SerializedName("place_id")
        private String placeId;
        @SerializedName("geometry")
        private Geometry geometry;

        public String getName() {
            return name;
        }

        public String getFormattedAddress() {
            return formattedAddress;
        }

        public String getPlaceId() {
            return placeId;
        }

        public Geometry getGeometry() {
            return geometry;
        }
    }

    public static class Geometry {
        @SerializedName("location")
        private Location location;

        public Location getLocation() {
            return location;
        }
    }

    public static class Location {
        @SerializedName("lat")
        private double lat;
        @SerializedName("lng")
        private double lng;

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }
    }
}
