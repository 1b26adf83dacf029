/*
 * Plain holder for one time slot: its id, a duration, and start and end times kept as unparsed
 * strings.
 */
package com.syvivik.model;

public class SlotData {
    /**
     * Set independently of timeFrm and timeTo; nothing here derives one from the others.
     */
    private int duration;
    private int slotId;
    private String timeFrm;
    private String timeTo;

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getSlotId() {
        return slotId;
    }

    public void setSlotId(int slotId) {
        this.slotId = slotId;
    }

    public String getTimeFrm() {
        return timeFrm;
    }

    public void setTimeFrm(String timeFrm) {
        this.timeFrm = timeFrm;
    }

    public String getTimeTo() {
        return timeTo;
    }

    public void setTimeTo(String timeTo) {
        this.timeTo = timeTo;
    }
}
