package com.syvivik.database.model;

import java.util.List;

public class InboundMasterRevision
{
    private int masterId;
    private String projectIds;
    private long revisionId;
    private int userSpecific;
    private int revision;

    /**
     * Booleans are stored as 1 or 0, and the project id list is flattened once here into a
     * comma-separated string, so later changes to the list are not seen.
     */
    public InboundMasterRevision(int masterId, List<Integer> projectIds, long revisionId, boolean userSpecific, boolean revision)
    {
        this.masterId=masterId;
        this.projectIds=getProjectString(projectIds);
        this.revisionId=revisionId;
        this.userSpecific=userSpecific?1:0;
        this.revision=revision?1:0;
    }

    private String getProjectString(List<Integer> list)
    {
        StringBuilder builder=new StringBuilder();
        for (Integer item:list)
        {
          builder.append(String.valueOf(item.intValue()));
          builder.append(",");
        }
        // Cuts off the trailing comma, so [3, 7] becomes "3,7". An empty list makes lastIndexOf
        // return -1, and substring then throws StringIndexOutOfBoundsException.
        return builder.toString().substring(0,builder.lastIndexOf(","));
    }

    public int getMasterId()
    {
        return masterId;
    }

    public void setMasterId(int masterId)
    {
        this.masterId = masterId;
    }

    public String getProjectIds()
    {
        return projectIds;
    }

    public void setProjectIds(String projectIds)
    {
        this.projectIds = projectIds;
    }

    public long getRevisionId()
    {
        return revisionId;
    }

    public void setRevisionId(long revisionId)
    {
        this.revisionId = revisionId;
    }

    public int getUserSpecific()
    {
        return userSpecific;
    }

    public void setUserSpecific(int userSpecific)
    {
        this.userSpecific = userSpecific;
    }

    public int getRevision()
    {
        return revision;
    }

    public void setRevision(int revision)
    {
        this.revision = revision;
    }
}
