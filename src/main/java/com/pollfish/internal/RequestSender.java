/*
 * Contract for sending one RequestData and reporting the outcome as a Result.
 */
package com.pollfish.internal;

import kotlin.Unit;

public interface RequestSender {
    Result<Unit> send(RequestData request);
}
