package com.syvivik.webservice.apimodel.post;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

public class Post {
    @SerializedName("postId")
    private int postId;
    @SerializedName("userId")
    private int userId;
    @SerializedName("userName")
    private String userName;
    @SerializedName("userImage")
    private String userImage;
    @SerializedName("userCity")
    private String userCity;
    @SerializedName("postDate")
    private String postDate;
    @SerializedName("postDesc")
    private String postDesc;
    @SerializedName("postImage")
    private String postImage;
    @SerializedName("postImageThumb")
    private String postImageThumb;
    @SerializedName("postCity")
    private String postCity;
    @SerializedName("swagId")
    private int swagId;
    @SerializedName("likeDetails")
    private ArrayList<Like> likeDetails;

    public int getPostId() {
        return postId;
    }

    public void setPostId(int postId) {
        this.postId = postId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserImage() {
        return userImage;
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }

    public String getUserCity() {
        return userCity;
    }

    public void setUserCity(String userCity) {
        this.userCity = userCity;
    }

    public String getPostDate() {
        return postDate;
    }

    public void setPostDate(String postDate) {
        this.postDate = postDate;
    }

    public String getPostDesc() {
        return postDesc;
    }

    public void setPostDesc(String postDesc) {
        this.postDesc = postDesc;
    }

    public String getPostImage() {
        return postImage;
    }

    public void setPostImage(String postImage) {
        this.postImage = postImage;
    }

    public String getPostImageThumb() {
        return postImageThumb;
    }

    public String getPostCity() {
        return postCity;
    }

    public void setPostCity(String postCity) {
        this.postCity = postCity;
    }

    public int getSwagId() {
        return swagId;
    }

    public void setSwagId(int swagId) {
        this.swagId = swagId;
    }

    public ArrayList<Like> getLikeDetails() {
        return likeDetails;
    }

    public void setLikeDetails(ArrayList<Like> likeDetails) {
        this.likeDetails = likeDetails;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Post && ((Post) o).postId == postId;
    }

    @Override
    public int hashCode() {
        return postId;
    }
}
