package com.valtevio.android.domain.model;

/**
 * A viewer of a broadcast. No field is read yet.
 */
public class ViewerList {

}
