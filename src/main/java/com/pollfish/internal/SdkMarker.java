/*
 * Marker interface with no methods; it adds a type but no behaviour.
 */
package com.pollfish.internal;

public interface SdkMarker {}
