package com.syvivik.webservice.apimodel;

import com.google.gson.annotations.SerializedName;

public class InboundRevision {
    @SerializedName("masterId")
    private int masterId;
    @SerializedName("projectIds")
    private String projectIds;
    @SerializedName("revisionId")
    private int revisionId;
    @SerializedName("userSpecific")
    private int userSpecific;
    @SerializedName("revision")
    private int revision;

    public InboundRevision(int masterId, String projectIds, int revisionId, int userSpecific, int revision) {
        this.masterId = masterId;
        this.projectIds = projectIds;
        this.revisionId = revisionId;
        this.userSpecific = userSpecific;
        this.revision = revision;
    }
}
