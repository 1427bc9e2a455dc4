package com.valtevio.android.presentation.model;

/**
 * Tells apart the two item kinds, LIVE and AD.
 */
public enum ObjectType {
    LIVE, AD
}
