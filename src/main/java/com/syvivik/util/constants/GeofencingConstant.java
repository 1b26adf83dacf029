/*
 * Defines seven distinct int codes, 1 through 7, one per activity kind; as compile-time constants
 * they are inlined wherever they are used.
 */
package com.syvivik.util.constants;

public class GeofencingConstant {
    public static final int ATTENDANCE = 1;
    public static final int MARKET_VISIT = 2;
    public static final int TL_ACTIVITY = 3;
    public static final int IN_STORE_SALES = 4;
    public static final int IN_STORE_STOCK = 5;
    public static final int PRIMARY_SALE = 6;
    public static final int SELL_FROM_STOCK = 7;
}
