package com.syvivik.model;

/**
 * Carries one row of a sales report: a name, four Double amounts and three float ratios, each
 * moved by plain accessors. Nothing here derives growth, achievement or contribution from the
 * amounts, so whoever fills the row must set them.
 */
public class CustomerSalesReportModel {

    private String name;
    /**
     * The amounts are boxed and stay null until set, so unboxing one into a double before it is
     * set throws NullPointerException.
     */
    private Double lyActual;
    private Double plan;
    private Double lyMTD;
    private Double tyMTD;
    /**
     * The ratios are primitive floats and read 0 when never set.
     */
    private float growth;
    private float achievement;
    private float contribution;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Double getLyActual() {
        return lyActual;
    }

    public void setLyActual(Double lyActual) {
        this.lyActual = lyActual;
    }

    public Double getPlan() {
        return plan;
    }

    public void setPlan(Double plan) {
        this.plan = plan;
    }

    public Double getLyMTD() {
        return lyMTD;
    }

    public void setLyMTD(Double lyMTD) {
        this.lyMTD = lyMTD;
    }


    public Double getTyMTD() {
        return tyMTD;
    }

    public void setTyMTD(Double tyMTD) {
        this.tyMTD = tyMTD;
    }

    public float getGrowth() {
        return growth;
    }

    public void setGrowth(float growth) {
        this.growth = growth;
    }

    public float getAchievement() {
        return achievement;
    }

    public void setAchievement(float achievement) {
        this.achievement = achievement;
    }

    public float getContribution() {
        return contribution;
    }

    public void setContribution(float contribution) {
        this.contribution = contribution;
    }
}
