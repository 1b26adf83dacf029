package com.syvivik.Interface;

import com.syvivik.webservice.apimodel.claimManagement.request.SubClaimDocsModel;
import com.syvivik.webservice.apimodel.claimManagement.request.SubClaimRequestModel;

/** Actions on a sub-claim row. */
public interface ISubClaimInterface {
    void onEditListener(SubClaimRequestModel subClaimRequestModel);

    void onDeleteListener(SubClaimRequestModel subClaimRequestModel);

    void onViewAttachmentsListener(SubClaimDocsModel subClaimDocsModel);
}
