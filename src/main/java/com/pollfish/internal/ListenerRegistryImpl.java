/*
 * Backs the registry with one EventEmitter, editing its subscriber collection directly and
 * delegating dispatch to its emit method.
 */
package com.pollfish.internal;

public final class ListenerRegistryImpl implements ListenerRegistry {

    public final EventEmitter<SdkEvent> listeners = new EventEmitter<>();

    @Override
    public void dispatch(SdkEvent event) {
        // EventEmitter.emit decides which listeners receive the event and in what order.
        listeners.emit(event);
    }

    @Override
    public void addListener(EventEmitter.Listener<SdkEvent> listener) {
        listeners.subscribers.add(listener);
    }

    @Override
    public boolean hasListener(EventEmitter.Listener<SdkEvent> listener) {
        return listeners.subscribers.contains(listener);
    }

    @Override
    public void removeListener(EventEmitter.Listener<SdkEvent> listener) {
        listeners.subscribers.remove(listener);
    }

}
