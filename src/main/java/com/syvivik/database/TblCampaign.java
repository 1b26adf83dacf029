/*
 * Plain data holder for one campaign in a project: an id, a name, start and end times as longs,
 * ordering and flag values, a last transaction date string and an optional linked
 * MerchandisingVisitCampaign. equals and hashCode treat two campaigns as the same when project,
 * campaign id, name and both dates match. toString renders all fields as JSON-like text.
 */
package com.syvivik.database;

import com.syvivik.database.model.MerchandisingVisitCampaign;

public class TblCampaign {
    private long id;
    private int projectId;
    private int campaineId;
    private String campaineName;
    /**
     * Start and end are kept as long values, and equals, hashCode and toString use them as raw
     * numbers with no date formatting.
     */
    private long sDate;
    private long eDate;
    private int sequenceNo;
    private int colorRequired;
    private boolean isMenuCard;
    private boolean isFacingPosm;
    private String lastTransactionDate;
    private int status;
    /**
     * Linked visit data that is left out of equals and hashCode, so setting it does not change how
     * the campaign compares.
     */
    private MerchandisingVisitCampaign visitCampaign;

    public MerchandisingVisitCampaign getVisitCampaign() {
        return visitCampaign;
    }

    public void setVisitCampaign(MerchandisingVisitCampaign visitCampaign) {
        this.visitCampaign = visitCampaign;
    }

    public String getLastTransactionDate() {
        return lastTransactionDate;
    }

    public void setLastTransactionDate(String lastTransactionDate) {
        this.lastTransactionDate = lastTransactionDate;
    }

    public boolean isMenuCard() {
        return isMenuCard;
    }

    public void setMenuCard(boolean menuCard) {
        isMenuCard = menuCard;
    }

    public boolean isFacingPosm() {
        return isFacingPosm;
    }

    public void setFacingPosm(boolean facingPosm) {
        isFacingPosm = facingPosm;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getProjectId() {
        return projectId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public int getCampaineId() {
        return campaineId;
    }

    public void setCampaineId(int campaineId) {
        this.campaineId = campaineId;
    }

    public String getCampaineName() {
        return campaineName;
    }

    public void setCampaineName(String campaineName) {
        this.campaineName = campaineName;
    }

    public long getsDate() {
        return sDate;
    }

    public void setsDate(long sDate) {
        this.sDate = sDate;
    }

    public long geteDate() {
        return eDate;
    }

    public void seteDate(long eDate) {
        this.eDate = eDate;
    }

    public int getSequenceNo() {
        return sequenceNo;
    }

    public void setSequenceNo(int sequenceNo) {
        this.sequenceNo = sequenceNo;
    }

    public int getColorRequired() {
        return colorRequired;
    }

    public void setColorRequired(int colorRequired) {
        this.colorRequired = colorRequired;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Only projectId, campaineId, campaineName, sDate and eDate count. id, sequenceNo,
     * colorRequired, both flags, lastTransactionDate, status and visitCampaign are ignored, so two
     * campaigns that differ only in id or status are equal and collapse into one entry in a
     * HashSet.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TblCampaign that = (TblCampaign) o;

        if (projectId != that.projectId) return false;
        if (campaineId != that.campaineId) return false;
        if (sDate != that.sDate) return false;
        if (eDate != that.eDate) return false;
        // Two null names count as equal, but a null name never equals a non-null one.
        return campaineName != null ? campaineName.equals(that.campaineName) : that.campaineName == null;
    }

    /**
     * Mixes the same five fields as equals through the usual multiply-by-31 chain, so equal
     * objects always get equal hashes.
     */
    @Override
    public int hashCode() {
        int result = projectId;
        result = 31 * result + campaineId;
        result = 31 * result + (campaineName != null ? campaineName.hashCode() : 0);
        // Folds the 64-bit long into an int by XOR of its high and low halves, the same value
        // Long.hashCode gives. For example, sDate 2^32 + 5 folds to 1 XOR 5 = 4.
        result = 31 * result + (int) (sDate ^ (sDate >>> 32));
        result = 31 * result + (int) (eDate ^ (eDate >>> 32));
        return result;
    }

    /**
     * campaineName and lastTransactionDate are wrapped in quotes as they stand, so a null name
     * shows as null inside quotes rather than as a bare JSON null.
     */
    @Override
    public String toString() {
        // Builds JSON-like text by concatenation, with the two dates written as quoted strings.
        // A null visitCampaign is written as null.
        return "{" +
                "\"id\":" + id +
                ", \"projectId\":" + projectId +
                ", \"campaineId\":" + campaineId +
                ", \"campaineName\":" + "\"" + campaineName + "\"" +
                ", \"sDate\":" + "\"" + sDate + "\"" +
                ", \"eDate\":" + "\"" + eDate + "\"" +
                ", \"sequenceNo\":" + sequenceNo +
                ", \"colorRequired\":" + colorRequired +
                ", \"isMenuCard\":" + isMenuCard +
                ", \"isFacingPosm\":" + isFacingPosm +
                ", \"lastTransactionDate\":" + "\"" + lastTransactionDate + "\"" +
                ", \"status\":" + status +
                ", \"visitCampaign\":" + visitCampaign +
                '}';
    }
}
