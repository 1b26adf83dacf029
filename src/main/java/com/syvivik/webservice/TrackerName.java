/*
 * Enum with a single constant, APP_TRACKER.
 */
package com.syvivik.webservice;

public enum TrackerName
{
    APP_TRACKER,
}
