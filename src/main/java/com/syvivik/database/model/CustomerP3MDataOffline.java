/*
 * Carries per-store sales, target and overdue amounts for one project, kept as an offline record.
 * Amounts are boxed Double, so any of them can be null. Unboxing a null one into a double throws a
 * NullPointerException. The name field is set only through its setter.
 */
package com.syvivik.database.model;

public class CustomerP3MDataOffline {

    private int id;
    private int projectId;
    /**
     * The overdue buckets overlap by their names (0to15 alongside 0to2, 3to5 and 6to15), and the
     * class treats each as an independent value with no link between them.
     */
    private Double p3mSalesValue;
    private Double overdue31above;
    private Double overdue0to15;
    private Double overdue16to30;
    private int storeId;
    private Double p3mTargetValue;
    private Double overdue6to15;
    private Double overdue3to5;
    private Double overdue0to2;
    private String custName;

    /**
     * Argument order is easy to get wrong: sales, 31above, 0to15, 16to30, then 0to2, 3to5, 6to15,
     * then storeId, projectId and target last. This does not match field order. id and custName
     * are left at 0 and null.
     */
    public CustomerP3MDataOffline(Double p3mSalesValue, Double overdue31above, Double overdue0to15, Double overdue16to30, Double overdue0to2, Double overdue3to5, Double overdue6to15, int storeId, int projectId, Double p3mTargetValue) {
        this.p3mSalesValue = p3mSalesValue;
        this.overdue31above = overdue31above;
        this.overdue0to15 = overdue0to15;
        this.overdue16to30 = overdue16to30;
        this.overdue0to2 = overdue0to2;
        this.overdue3to5 = overdue3to5;
        this.overdue6to15 = overdue6to15;
        this.storeId = storeId;
        this.projectId = projectId;
        this.p3mTargetValue = p3mTargetValue;
    }

    public CustomerP3MDataOffline() {

    }

    public Double getOverdue0to2() {
        return overdue0to2;
    }

    public void setOverdue0to2(Double overdue0to2) {
        this.overdue0to2 = overdue0to2;
    }

    public Double getOverdue3to5() {
        return overdue3to5;
    }

    public void setOverdue3to5(Double overdue3to5) {
        this.overdue3to5 = overdue3to5;
    }

    public Double getOverdue6to15() {
        return overdue6to15;
    }

    public void setOverdue6to15(Double overdue6to15) {
        this.overdue6to15 = overdue6to15;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getProjectId() {
        return projectId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public Double getP3mSalesValue() {
        return p3mSalesValue;
    }

    public void setP3mSalesValue(Double p3mSalesValue) {
        this.p3mSalesValue = p3mSalesValue;
    }

    public Double getOverdue31above() {
        return overdue31above;
    }

    public void setOverdue31above(Double overdue31above) {
        this.overdue31above = overdue31above;
    }

    public Double getOverdue0to15() {
        return overdue0to15;
    }

    public void setOverdue0to15(Double overdue0to15) {
        this.overdue0to15 = overdue0to15;
    }

    public Double getOverdue16to30() {
        return overdue16to30;
    }

    public void setOverdue16to30(Double overdue16to30) {
        this.overdue16to30 = overdue16to30;
    }

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public Double getP3mTargetValue() {
        return p3mTargetValue;
    }

    public void setP3mTargetValue(Double p3mTargetValue) {
        this.p3mTargetValue = p3mTargetValue;
    }

    public String getCustName() {
        return custName;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }
}
