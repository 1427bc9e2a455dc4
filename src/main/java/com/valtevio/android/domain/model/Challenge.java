package com.valtevio.android.domain.model;

/**
 * The challenge of a PK record. No field is read yet.
 */
public class Challenge {

}
