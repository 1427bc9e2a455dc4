/*
 * Registry for SdkEvent listeners: add, query and remove them, and dispatch an event to the
 * registered ones.
 */
package com.pollfish.internal;

public interface ListenerRegistry {

    void dispatch(SdkEvent event);

    void addListener(EventEmitter.Listener<SdkEvent> listener);

    boolean hasListener(EventEmitter.Listener<SdkEvent> listener);

    void removeListener(EventEmitter.Listener<SdkEvent> listener);

}
