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
     * selectQuery is the WHERE condition, as SQL text (for example "parentId = 5 AND lock = 0").
     */
    int getCountOfCategory(String selectQuery);
}
