/*
 * One view record, a duration with a face_id, listed under MintmUserContent views.
 */
package com.syvivik.webservice.apimodel.mintm;

public class MintmViews {
    public double duration;
    public int face_id;
}
