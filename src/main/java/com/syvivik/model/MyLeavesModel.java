/*
 * Holds one leave-balance row as text values for type, total, remaining, approved and applied,
 * plus an int id. Instances come from the six-argument constructor or from the empty constructor
 * followed by setters. compareTo orders rows by leave type alone, so sorting a list of these
 * arranges it by type name.
 */
package com.syvivik.model;

public class MyLeavesModel implements Comparable<MyLeavesModel> {
    private String leaveType;
    /**
     * The count-like values are stored as strings, and this class never parses them or does
     * arithmetic on them.
     */
    private String leaveTotal;
    private String leaveRemaining;
    private String leaveApproved;
    private String leaveApplied;
    private int leaveId;

    public MyLeavesModel(String leaveType, String leaveTotal, String leaveRemaining, String leaveApproved, String leaveApplied, int leaveId) {
        this.leaveType = leaveType;
        this.leaveTotal = leaveTotal;
        this.leaveRemaining = leaveRemaining;
        this.leaveApproved = leaveApproved;
        this.leaveApplied = leaveApplied;
        this.leaveId = leaveId;
    }

    /**
     * Leaves every string null and leaveId at 0, so leaveType must be set before compareTo is used
     * on the instance.
     */
    public MyLeavesModel() {
    }

    public String getLeaveType() {
        return leaveType;
    }

    public void setLeaveType(String leaveType) {
        this.leaveType = leaveType;
    }

    public String getLeaveTotal() {
        return leaveTotal;
    }

    public void setLeaveTotal(String leaveTotal) {
        this.leaveTotal = leaveTotal;
    }

    public String getLeaveRemaining() {
        return leaveRemaining;
    }

    public void setLeaveRemaining(String leaveRemaining) {
        this.leaveRemaining = leaveRemaining;
    }

    public String getLeaveApproved() {
        return leaveApproved;
    }

    public void setLeaveApproved(String leaveApproved) {
        this.leaveApproved = leaveApproved;
    }

    public String getLeaveApplied() {
        return leaveApplied;
    }

    public void setLeaveApplied(String leaveApplied) {
        this.leaveApplied = leaveApplied;
    }

    /**
     * Prints all six fields, with the string values quoted and leaveId unquoted.
     */
    @Override
    public String toString() {
        return "MyLeavesModel{" +
                "leaveType='" + leaveType + '\'' +
                ", leaveTotal='" + leaveTotal + '\'' +
                ", leaveRemaining='" + leaveRemaining + '\'' +
                ", leaveApproved='" + leaveApproved + '\'' +
                ", leaveApplied='" + leaveApplied + '\'' +
                ", leaveId=" + leaveId +
                '}';
    }

    public int getLeaveId() {
        return leaveId;
    }

    public void setLeaveId(int leaveId) {
        this.leaveId = leaveId;
    }

    /**
     * Uses case-sensitive String.compareTo, so capitals sort first: "Sick" comes before "casual"
     * because 'S' (83) is less than 'c' (99). A null leaveType on either side throws
     * NullPointerException.
     */
    @Override
    public int compareTo(MyLeavesModel myLeavesModel) {
        return this.leaveType.compareTo(myLeavesModel.leaveType);
    }
}
