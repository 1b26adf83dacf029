/*
 * Groups five section responses (back bar, availability, speed rail, permanent visibility and
 * competition activity) into one object, each with its own getter and setter. Nothing links the
 * sections to one another, so any one of them can be null while the others are set.
 */
package com.syvivik.webservice.apimodel.reports;

public class LastVisitDetailModel {

    private BackBarResponse backBarResponse;

    /**
     * The field and its accessors are spelled availabiliy; under default field naming that
     * spelling is also the JSON key, so renaming the field changes what gets read and written.
     */
    private AvailabilityResponse availabiliyResponse;

    private SpeedRailResponse speedRailResponse;

    private PermanentVisibilityResponse permanentVisibilityResponse;

    private CompetitionActivityResponse competitionActivityResponse;

    public BackBarResponse getBackBarResponse() {
        return backBarResponse;
    }

    /**
     * Like every setter here, it stores the given reference directly, so later changes to that
     * object show through this model.
     */
    public void setBackBarResponse(BackBarResponse backBarResponse) {
        this.backBarResponse = backBarResponse;
    }

    public AvailabilityResponse getAvailabiliyResponse() {
        return availabiliyResponse;
    }

    public void setAvailabiliyResponse(AvailabilityResponse availabiliyResponse) {
        this.availabiliyResponse = availabiliyResponse;
    }

    public SpeedRailResponse getSpeedRailResponse() {
        return speedRailResponse;
    }

    public void setSpeedRailResponse(SpeedRailResponse speedRailResponse) {
        this.speedRailResponse = speedRailResponse;
    }

    public PermanentVisibilityResponse getPermanentVisibilityResponse() {
        return permanentVisibilityResponse;
    }

    public void setPermanentVisibilityResponse(PermanentVisibilityResponse permanentVisibilityResponse) {
        this.permanentVisibilityResponse = permanentVisibilityResponse;
    }

    public CompetitionActivityResponse getCompetitionActivityResponse() {
        return competitionActivityResponse;
    }

    public void setCompetitionActivityResponse(CompetitionActivityResponse competitionActivityResponse) {
        this.competitionActivityResponse = competitionActivityResponse;
    }
}
