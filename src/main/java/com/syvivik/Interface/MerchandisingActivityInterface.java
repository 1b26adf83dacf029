package com.syvivik.Interface;

import com.syvivik.database.TblCampaign;
import com.syvivik.database.TblPop;

/** Callbacks between the merchandising screens and their lists. */
public interface MerchandisingActivityInterface {
    void addCampaignReason(TblCampaign campaignReason, int groupPosition);

    void removeCampaignReason(TblCampaign campaignReason, int groupPosition);

    void createPopDetailDialogue(TblPop pop);

    void reportPos(int childPosition);

    interface ReasonSelected {
        void selectReason(int position, int reasonType);
    }

    interface PreviewImage {
        void createImagePreview(int position);
    }

    interface DeleteCurrentCard {
        void deleteCurrentCardDetails(int position);
    }
}
