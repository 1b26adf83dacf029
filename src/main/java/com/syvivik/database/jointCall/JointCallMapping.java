/*
 * Holds one joint call mapping: a joint id and rh name tied to a user and a project, plus a status
 * that JointCallMappingDao reads when it syncs mappings.
 */
package com.syvivik.database.jointCall;

public class JointCallMapping {

    /**
     * status is not set by the constructor, so it stays 0 until setStatus is called;
     * JointCallMappingDao.insertUpdateDelete re-inserts only mappings whose status is 1.
     */
    private int userId, jointId, projectId,status;
    private String rhName;

    public JointCallMapping(int userId, int jointId, int projectId, String rhName) {
        this.userId = userId;
        this.jointId = jointId;
        this.projectId = projectId;
        this.rhName = rhName;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getProjectId() {
        return projectId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public int getJointId() {
        return jointId;
    }

    public void setJointId(int jointId) {
        this.jointId = jointId;
    }

    public String getRhName() {
        return rhName;
    }

    public void setRhName(String rhName) {
        this.rhName = rhName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
