package com.syvivik.webservice.apimodel.nearbyPlaces;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class DistanceMatrixResponse {
    @SerializedName("status")
    private String status;
    @SerializedName("rows")
    private List<Row> rows;

    public String getStatus() {
        return status;
    }

    public List<Row> getRows() {
        return rows;
    }

    public static class Row {
        @SerializedName("elements")
        private List<Element> elements;

        public List<Element> getElements() {
            return elements;
        }
    }

    public static class Element {
        @SerializedName("status")
        private String status;
        @SerializedName("distance")
        private TextValue distance;
        @SerializedName("duration")
        private TextValue duration;

        public TextValue getDistance() {
            return distance;
        }

        public TextValue getDuration() {
            return duration;
        }
    }

    public static class TextValue {
        @SerializedName("text")
        private String text;
        @SerializedName("value")
        private int value;

        public String getText() {
            return text;
        }

        public int getValue() {
            return value;
        }
    }
}
