package com.syvivik.database.model;

public class RandomAttendanceList {
    private String endTime;
    private int primarySlotId;
    private int projectId;
    private int randomAttendanceCount;
    private int randomAttendanceWindow;
    private String startTime;
    private int randomAttendanceFlag;
    private int isActive;

    public RandomAttendanceList() {
    }

    public RandomAttendanceList(int projectId, int primarySlotId) {
        this.projectId = projectId;
        this.primarySlotId = primarySlotId;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getPrimarySlotId() {
        return primarySlotId;
    }

    public void setPrimarySlotId(int primarySlotId) {
        this.primarySlotId = primarySlotId;
    }

    public int getProjectId() {
        return projectId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public int getRandomAttendanceCount() {
        return randomAttendanceCount;
    }

    public void setRandomAttendanceCount(int randomAttendanceCount) {
        this.randomAttendanceCount = randomAttendanceCount;
    }

    public int getRandomAttendanceWindow() {
        return randomAttendanceWindow;
    }

    public void setRandomAttendanceWindow(int randomAttendanceWindow) {
        this.randomAttendanceWindow = randomAttendanceWindow;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public int getRandomAttendanceFlag() {
        return randomAttendanceFlag;
    }

    public int isActive() {
        return isActive;
    }

    /** Same project and slot, as in ScheduledRandomAttendanceModel. */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RandomAttendanceList)) return false;
        RandomAttendanceList that = (RandomAttendanceList) o;
        return projectId == that.projectId && primarySlotId == that.primarySlotId;
    }

    @Override
    public int hashCode() {
        return 31 * projectId + primarySlotId;
    }
}
