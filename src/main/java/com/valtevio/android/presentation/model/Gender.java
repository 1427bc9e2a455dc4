/*
 * Two plain constants with no codes, so only identity and declaration order are available.
 */
package com.valtevio.android.presentation.model;

public enum Gender {
    MALE, FEMALE
}
