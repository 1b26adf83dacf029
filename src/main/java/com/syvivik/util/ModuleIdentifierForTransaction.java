/*
 * Maps each transaction module to a fixed integer code read through getFieldTypeValue. All codes
 * are distinct, but they do not follow declaration order, so the ordinal is never the code.
 */
package com.syvivik.util;

public enum ModuleIdentifierForTransaction {

    //Transaction Identifiers
    STOCK(4),
    DEMO_ACTIVITY(5),
    MERCHANDISING(6),
    SECONDARY_SALE(10),
    CAMPAIGN_CONSUMPTION(30),
    NEW_ORDER_FULFILLMENT(31),
    SALES_RETURN(33),
    NEW_COLLECTION(35),
    PRODUCT_EXPIRY(37),
    MINTM(40),
    CHECK_IN(55),
    CHECK_OUT(56),

    ASSET_MGMT(69),
    SUMMARY_SALE(81),
    DSTAR_RECOMMENDATION(85),
    DOCS_MARKET_VISIT( 53),
    DOCS_NON_MARKET_VISIT_FOS(100),
    STOCK_TL(90),
    PRODUCT_EXPIRY_TL(91),
    NEW_ORDER_FULFILLMENT_TL(92),
    SECONDARY_SALE_TL(93),
    OUTLET_KPI_ACTION(94),
    TL_REMARKS(95),
    PULSE_SURVEY(120),
    SECONDARY_SALE_BY_TELEPHONE(36),
    ACTIVATION(121);

    private final int moduleId;

    ModuleIdentifierForTransaction(int moduleId) {
        this.moduleId = moduleId;
    }

    /**
     * Returns the code, not the ordinal: DOCS_MARKET_VISIT gives 53 though it is declared after
     * DSTAR_RECOMMENDATION at 85.
     */
    public final int getFieldTypeValue() {
        return moduleId;
    }



}
