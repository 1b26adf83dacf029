package com.syvivik.model;

/**
 * An entry of the inbound sync's customTerritoryList: the same fields as a row of
 * tbl_custom_territory_data.
 */
public class CustomTerritory extends CustomTerritoryData {
}
