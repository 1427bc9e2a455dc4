package com.valtevio.android.domain.model;

/**
 * One side's broadcast in an ended PK. No field is read yet.
 */
public class BroadcastPkParticipant {

}
