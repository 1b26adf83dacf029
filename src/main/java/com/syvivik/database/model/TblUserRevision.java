/*
 * Records a revision id for a user and a revision type, where the type comes either from the
 * RevisionType enum or as a raw id.
 */
package com.syvivik.database.model;

public class TblUserRevision {
    private long userId;
    private RevisionType revisionType;
    private long revisionId;

    private long revisionTypeId;
    public TblUserRevision(long userId, RevisionType revisionType, long revisionId) {
        this.userId = userId;
        this.revisionType = revisionType;
        this.revisionId = revisionId;
    }

    public TblUserRevision(long userId, long revisionTypeId, long revisionId) {
        this.userId = userId;
        this.revisionId = revisionId;
        this.revisionTypeId = revisionTypeId;
    }

    public long getRevisionTypeId() {
        // A stored id of 0 falls back to the enum, so USER_SPECIFIC reports 2. If the raw-id
        // constructor was given 0, revisionType is null and this call throws NullPointerException.
        if(revisionTypeId == 0){
            return revisionType.getId();
        } else {
            return revisionTypeId;
        }
    }

    public long getUserId() {
        return userId;
    }

    public long getRevisionId() {
        return revisionId;
    }

    public enum RevisionType{
        PROJECT_SPECIFIC(1), USER_SPECIFIC(2), MARKET_ACTIVITY_SPECIFIC(3);

        private int id;
        RevisionType(int id){
            this.id = id;
        }

        public int getId() {
            return id;
        }

    }
}
