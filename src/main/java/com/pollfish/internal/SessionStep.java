/*
 * A pipeline step that ignores its input and returns a Success holding deviceInfo.getInfo(), read
 * again on each execute.
 */
package com.pollfish.internal;

public final class SessionStep extends Step {
    public final DeviceInfo deviceInfo;

    public SessionStep(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    @Override
    public Result execute(Object param) {
        return new Result.Success<>(deviceInfo.getInfo());
    }
}
