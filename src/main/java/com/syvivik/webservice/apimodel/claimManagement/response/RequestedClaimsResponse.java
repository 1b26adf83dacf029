/*
 * Maps a requested claim's policy id, code, status and date strings from JSON. compareTo gives a
 * natural ordering by claimCode from highest to lowest, which makes Collections.sort put the
 * newest codes first.
 */
package com.syvivik.webservice.apimodel.claimManagement.response;

import com.google.gson.annotations.SerializedName;

public class RequestedClaimsResponse implements Comparable<RequestedClaimsResponse> {

  @SerializedName("claimPolicyId")
  private int claimPolicyId;

  @SerializedName("claimCode")
  private int claimCode;

  @SerializedName("claimStatus")
  private int claimStatus;

  @SerializedName("createdOn")
  private String createdOn;

  @SerializedName("expenseMonth")
  private String expenseMonth;

  public int getClaimPolicyId() {
    return claimPolicyId;
  }

  public void setClaimPolicyId(int claimPolicyId) {
    this.claimPolicyId = claimPolicyId;
  }

  public int getClaimCode() {
    return claimCode;
  }

  public void setClaimCode(int claimCode) {
    this.claimCode = claimCode;
  }

  public int getClaimStatus() {
    return claimStatus;
  }

  public void setClaimStatus(int claimStatus) {
    this.claimStatus = claimStatus;
  }

  public String getCreatedOn() {
    return createdOn;
  }

  public void setCreatedOn(String createdOn) {
    this.createdOn = createdOn;
  }

  public String getExpenseMonth() {
    return expenseMonth;
  }

  public void setExpenseMonth(String expenseMonth) {
    this.expenseMonth = expenseMonth;
  }


  /**
   * The order is descending by claimCode. Comparing codes 5 and 3 returns -1, so 5 sorts ahead of
   * 3. Equal codes return 0, and Collections.sort is stable, so those claims keep their earlier
   * relative order. Using explicit comparisons instead of subtraction means extreme values cannot
   * overflow. A null argument throws NullPointerException.
   */
  @Override
  public int compareTo(RequestedClaimsResponse another) {
    if (this.getClaimCode() > another.getClaimCode()) {
      return -1;
    } else if (this.getClaimCode() < another.getClaimCode()) {
      return 1;
    } else {
      return 0;
    }

  }
}
