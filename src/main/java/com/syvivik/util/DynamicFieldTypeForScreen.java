/*
 * Enumerates the screen kinds that dynamic fields belong to, each paired with a fixed integer code
 * that getFieldTypeValue returns; the codes do not follow declaration order, so ITEM gives -1 and
 * PRIMARY_SALE gives 17.
 */
package com.syvivik.util;

public enum DynamicFieldTypeForScreen
{
    ITEM(-1), HEADER(-2), PRIMARY_SALE_HEADER(16), PRIMARY_SALE(17), SUMMARY_SALE(0), EACH_UNIT_SALE_ITEM(1), DEMO_ITEM(3),
    SECONDARY_SALE(4), SECONDARY_SALE_HEADER(5), SUMMARY_SALE_HEADER(6), EACH_UNIT_SALE_HEADER(7), DEMO_HEADER(9),
    SALES_RETURN_HEADER(10), SALES_RETURN(11), STOCK_ITEM(12), STOCK_HEADER(13), FULFILLMENT_ORDER_CUSTOM_FIELD(14),
    FULFILLMENT_ORDER_CUSTOM_FIELD_ITEM(15), EACH_UNIT_STOCK_ITEM(18), EACH_UNIT_STOCK_HEADER(19) ;

    private final int rptType;

    DynamicFieldTypeForScreen(int rptType)
    {
        this.rptType = rptType;
    }

    public final int getFieldTypeValue()
    {
        return rptType;
    }
}
