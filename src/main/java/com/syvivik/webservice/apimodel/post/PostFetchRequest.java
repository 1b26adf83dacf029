/*
 * Extends BaseRequest with the ids and flag that pick a post, plus a string slot for the fetched
 * post and an app version. All of these are set and read through plain accessors.
 */
package com.syvivik.webservice.apimodel.post;

import com.syvivik.webservice.apimodel.BaseRequest;

public class PostFetchRequest extends BaseRequest {
    private int postId;
    private int swagId;
    /**
     * Kept as an int rather than a boolean, so any int is stored; this class gives no meaning to
     * particular values.
     */
    private int isSwag;

    public int getPostId() {
        return postId;
    }

    public void setPostId(int postId) {
        this.postId = postId;
    }

    public int getSwagId() {
        return swagId;
    }

    public void setSwagId(int swagId) {
        this.swagId = swagId;
    }

    public int getIsSwag() {
        return isSwag;
    }

    public void setIsSwag(int isSwag) {
        this.isSwag = isSwag;
    }

    public String getFetchedPost() {
        return fetchedPost;
    }

    public void setFetchedPost(String fetchedPost) {
        this.fetchedPost = fetchedPost;
    }

    private String fetchedPost;

    public int getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(int appVersion) {
        this.appVersion = appVersion;
    }

    private int appVersion;
}
