/*
 * Static holder for the HttpClient. createSender wraps whichever client is set at that moment, so
 * setProvider must run first or the sender receives null.
 */
package com.pollfish.internal;

public final class RequestSenderProvider {
    public static HttpClient provider;
    public static final RequestSenderProvider INSTANCE = new RequestSenderProvider();

    public final void setProvider(HttpClient provider) {
        RequestSenderProvider.provider = provider;
    }

    public final RequestSender createSender() {
        return new RequestSenderImpl(provider);
    }
}
