/*
 * Callback that receives the status, request uuid and failure of one finished request.
 */
package com.pollfish.internal;

public interface ResponseHandler {
    void onResult(ResponseStatus status, String requestUuid, Result.Failure failure);
}
