package com.syvivik.model.ProfitabilityCalculatorModel;

public class PlantDataModel {
    private long plantId;
    private String plantName;

    public long getPlantId() { return plantId; }
    public String getPlantName() { return plantName; }
}
