/*
 * Pairs a user name with a list of JointCall records for one request, set together through the
 * constructor or separately through setters.
 */
package com.syvivik.webservice.apimodel.jointCall;

import com.syvivik.database.jointCall.JointCall;

import java.util.List;

public class JointCallRequest {
    String userName;
    List<JointCall> jointCallDataList;

    public JointCallRequest(String userName, List<JointCall> jointCallDataList) {
        this.userName = userName;
        this.jointCallDataList = jointCallDataList;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public List<JointCall> getJointCallDataList() {
        return jointCallDataList;
    }

    public void setJointCallDataList(List<JointCall> jointCallDataList) {
        this.jointCallDataList = jointCallDataList;
    }

    @Override
    public String toString() {
        // Concatenates the user name and the list's own toString output; a null userName prints as
        // null, but a null list throws NullPointerException here.
        return "JointCallRequest{" +
                "userName='" + userName + '\'' +
                ", jointCallDataList=" + jointCallDataList.toString() +
                '}';
    }
}
