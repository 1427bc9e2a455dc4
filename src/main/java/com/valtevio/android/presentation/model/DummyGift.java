package com.valtevio.android.presentation.model;

/**
 * A placeholder gift. No field is read yet.
 */
public class DummyGift {

}
