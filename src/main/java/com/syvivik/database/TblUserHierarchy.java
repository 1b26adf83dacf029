package com.syvivik.database;

public class TblUserHierarchy implements Comparable<TblUserHierarchy> {
    private int directReporteesFlag;
    private int downHierarchyUserFalg;
    private String firstName;
    private String lastName = "";
    private String middleName;
    private String mobile;
    private int projectId;
    private int roleId;
    private int upHierarchyUserFlag;
    private int userId;
    private int status;

    public int getDirectReporteesFlag() {
        return directReporteesFlag;
    }

    public void setDirectReporteesFlag(int directReporteesFlag) {
        this.directReporteesFlag = directReporteesFlag;
    }

    public int getDownHierarchyUserFalg() {
        return downHierarchyUserFalg;
    }

    public void setDownHierarchyUserFalg(int downHierarchyUserFalg) {
        this.downHierarchyUserFalg = downHierarchyUserFalg;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getMiddleName() {
        return middleName;
    }

    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getProjectId() {
        return projectId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public int getRoleId() {
        return roleId;
    }

    public void setRoleId(int roleId) {
        this.roleId = roleId;
    }

    public int getUpHierarchyUserFlag() {
        return upHierarchyUserFlag;
    }

    public void setUpHierarchyUserFlag(int upHierarchyUserFlag) {
        this.upHierarchyUserFlag = upHierarchyUserFlag;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getStatus() {
        return status;
    }

    /** By first name, as TblUserHierarchyDao orders its rows. */
    @Override
    public int compareTo(TblUserHierarchy o) {
        return String.valueOf(firstName).compareToIgnoreCase(String.valueOf(o.firstName));
    }
}
