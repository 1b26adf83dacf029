/*
 * Content item with an id and title, plus its impression, click and view lists.
 */
package com.syvivik.webservice.apimodel.mintm;

import java.util.List;

public class MintmUserContent {
    public int id;
    public String title;
    public List<MintmImpressions> impressions;
    public List<MintmClicks> clicks;
    public List<MintmViews> views;
}
