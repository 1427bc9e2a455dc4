package com.valtevio.android.domain.model;

/**
 * The punishment of a PK record. No field is read yet.
 */
public class Punishment {

}
