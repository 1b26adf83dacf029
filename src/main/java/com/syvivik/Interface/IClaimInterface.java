package com.syvivik.Interface;

import com.syvivik.webservice.apimodel.claimManagement.response.RequestedClaimsResponse;

/** Actions on a requested claim, called from its list row. */
public interface IClaimInterface {
    void viewClaim(RequestedClaimsResponse requestedClaim);

    void editClaim(RequestedClaimsResponse requestedClaim);

    void cancelClaim(int claimCode);
}
