/*
 * Groups a plant, product category, grade and product key with six cost figures, each stored
 * exactly as given and exposed through getters and setters. Nothing here combines the costs or
 * checks their range or sign.
 */
package com.syvivik.model.ProfitabilityCalculatorModel;

public class CostAndGradeDataModel {

    /**
     * Fields are package-private, so code in this package can read or write them without going
     * through the accessors.
     */
    long plantId;
    long productCatId;
    long gradeId;
    String gradeName;
    /**
     * Held as an int although the other ids are long; getProductId widens it to long while
     * setProductId still accepts only an int.
     */
    int productId;

    /**
     * Costs are double values, so sums of them can carry binary rounding error; for example 0.1 +
     * 0.2 gives 0.30000000000000004.
     */
    double pumpCost;
    double rmCost;
    double prodCost;
    double areaOhCost;
    double tmFixedCost;
    double tmVariableCost;

    public double getAreaOhCost() {
        return areaOhCost;
    }

    public void setAreaOhCost(double areaOhCost) {
        this.areaOhCost = areaOhCost;
    }



    public long getGradeId() {
        return gradeId;
    }

    public void setGradeId(long gradeId) {
        this.gradeId = gradeId;
    }

    public String getGradeName() {
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public long getPlantId() {

        return plantId;
    }

    public void setPlantId(long plantId) {
        this.plantId = plantId;
    }

    public double getProdCost() {
        return prodCost;
    }

    public void setProdCost(double prodCost) {
        this.prodCost = prodCost;
    }

    public long getProductCatId() {
        return productCatId;
    }

    public void setProductCatId(long productCatId) {
        this.productCatId = productCatId;
    }

    public long getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public double getPumpCost() {
        return pumpCost;
    }

    public void setPumpCost(double pumpCost) {
        this.pumpCost = pumpCost;
    }

    public double getRmCost() {
        return rmCost;
    }

    public void setRmCost(double rmCost) {
        this.rmCost = rmCost;
    }

    public double getTmFixedCost() {
        return tmFixedCost;
    }

    public void setTmFixedCost(double tmFixedCost) {
        this.tmFixedCost = tmFixedCost;
    }

    public double getTmVariableCost() {
        return tmVariableCost;
    }

    public void setTmVariableCost(double tmVariableCost) {
        this.tmVariableCost = tmVariableCost;
    }
}
