/*
 * Holds one POSM condition entry tied to a project, with mutable fields and no checks.
 */
package com.syvivik.model;

import com.google.gson.annotations.SerializedName;

public class PernoPosmConditionModel {

    /**
     * Gson reads and writes this field under the JSON key id rather than conditionId. projectId
     * and posmCondition use their own field names.
     */
    @SerializedName("id")
    private int conditionId;
    private int projectId;
    private String posmCondition;

    public int getConditionId() {
        return conditionId;
    }

    public void setConditionId(int conditionId) {
        this.conditionId = conditionId;
    }

    public int getProjectId() {
        return projectId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public String getPosmCondition() {
        return posmCondition;
    }

    public void setPosmCondition(String posmCondition) {
        this.posmCondition = posmCondition;
    }
}
