/*
 * Declares an empty public class with no fields or methods.
 */
package com.valtevio.android.presentation.utilities;

public class TwitterManager {
}
