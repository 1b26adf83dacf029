package com.zoho.deskportalsdk.android.localdata;

import com.zoho.deskportalsdk.android.network.DeskCommunityResponse;

import java.util.List;

public interface DeskCommunityCategoryDAO {

    void insertCommunityCategories(List<DeskCommunityResponse> deskCommunityCategories);

    void insertCommunityCategory(DeskCommunityResponse deskCommunityCategory);

    void deleteCommunityCategories();

    List<DeskCommunityResponse> getCommunityCategories(long parentId);

    DeskCommunityResponse getCommunityCategory(long categoryId);


    /**
     * selectQuery is bound as a parameter value, so it is never parsed as SQL text.
     */
    int getCountOfCategory(String selectQuery);
}
