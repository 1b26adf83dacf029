package com.syvivik.model;

import java.util.List;

/**
 * Groups one LBUser with a list of LBUser entries, and both stay null until set. The field LBUser
 * shares its type's name.
 */
public class LBRankResponse {

    private LBUser LBUser;
    private List<LBUser> LBUserList;

    public LBUser getLBUser() {
        return LBUser;
    }

    public void setLBUser(LBUser LBUser) {
        this.LBUser = LBUser;
    }

    public List<LBUser> getLBUserList() {
        return LBUserList;
    }

    public void setLBUserList(List<LBUser> LBUserList) {
        this.LBUserList = LBUserList;
    }
}
