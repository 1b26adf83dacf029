package com.syvivik.model;

import java.io.Serializable;

public class LBUser implements Serializable {
    private int rank;
    private String userName;
    private String userImage;
    private long score;

    public int getRank() { return rank; }
    public void setRank(int rank) { this.rank = rank; }
    public String getUserName() { return userName; }
    public void setUserName(String userName) { this.userName = userName; }
    public String getUserImage() { return userImage; }
    public void setUserImage(String userImage) { this.userImage = userImage; }
    public long getScore() { return score; }
    public void setScore(long score) { this.score = score; }
}
