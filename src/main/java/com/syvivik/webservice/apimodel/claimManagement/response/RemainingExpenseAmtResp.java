/*
 * Receives remaining-amount data for an expense head from JSON. Every field is a boxed type, so a
 * key absent from the response stays null instead of becoming zero.
 */
package com.syvivik.webservice.apimodel.claimManagement.response;

import com.google.gson.annotations.SerializedName;

public class RemainingExpenseAmtResp {

  @SerializedName("expenseHeadId")
  private Integer expenseHeadId;

  /**
   * Unboxing a null remainingAmount into a float throws NullPointerException, so check it before
   * doing arithmetic.
   */
  @SerializedName("remainingAmount")
  private Float remainingAmount;

  @SerializedName("expenseType")
  private Integer expenseType;

  public Integer getExpenseHeadId() {
    return expenseHeadId;
  }

  public void setExpenseHeadId(Integer expenseHeadId) {
    this.expenseHeadId = expenseHeadId;
  }

  public Float getRemainingAmount() {
    return remainingAmount;
  }

  public void setRemainingAmount(Float remainingAmount) {
    this.remainingAmount = remainingAmount;
  }

  public Integer getExpenseType() {
    return expenseType;
  }

  public void setExpenseType(Integer expenseType) {
    this.expenseType = expenseType;
  }
}
