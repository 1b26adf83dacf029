package com.syvivik.model;

import java.util.Objects;

/**
 * One reporting head joined to a joint call. Kept in sets, so equality is jointId and rhName.
 */
public class JointCallMapModel {
    private String jointId;
    private String rhName;

    public String getJointId() { return jointId; }
    public void setJointId(String jointId) { this.jointId = jointId; }
    public String getRhName() { return rhName; }
    public void setRhName(String rhName) { this.rhName = rhName; }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof JointCallMapModel)) return false;
        JointCallMapModel that = (JointCallMapModel) o;
        return Objects.equals(jointId, that.jointId) && Objects.equals(rhName, that.rhName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(jointId, rhName);
    }
}
