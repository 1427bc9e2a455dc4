package com.valtevio.android.domain.model;

/**
 * A clan user. No field is read yet.
 */
public class ClanUser {

}
