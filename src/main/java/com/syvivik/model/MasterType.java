package com.syvivik.model;

/**
 * Two constants, USER_SPECIFIC and PROJECT_SPECIFIC, compared by identity like any enum.
 */
public enum MasterType{
    USER_SPECIFIC,
    PROJECT_SPECIFIC
}
