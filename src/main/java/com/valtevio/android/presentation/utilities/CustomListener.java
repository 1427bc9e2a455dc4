/*
 * Single-method callback that hands a clicked item's id string to its implementer.
 */
package com.valtevio.android.presentation.utilities;

public interface CustomListener {
    void onClick(String id);
}
