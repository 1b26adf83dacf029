/*
 * Holds one place suggestion as four text values, and its display text is the area.
 */
package com.syvivik.adapter;

class PlaceAutocomplete{

    public CharSequence placeId;
    public CharSequence area;
    public CharSequence address;
    public CharSequence distance;

    PlaceAutocomplete(CharSequence placeId, CharSequence area, CharSequence address, CharSequence distance) {
        this.placeId = placeId;
        this.area = area;
        this.address = address;
        this.distance = distance;
    }

    @Override
    public String toString() {
        // Lists that call toString show the area text only.
        return area.toString();
    }
}
