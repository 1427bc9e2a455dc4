/*
 * Combines two ConfigSource lookups into one DeviceConfig: the string from getInfo becomes the
 * device id, and the Boolean from getPlatform becomes its flag. The step's param is ignored.
 */
package com.pollfish.internal;

public final class ConfigCheckStep extends Step {
    public final ConfigSource source;

    public ConfigCheckStep(ConfigSource source) {
        this.source = source;
    }

    @Override
    public Result execute(Object param) {
        Result<String> info = source.getInfo();
        Result result;
        if (info instanceof Result.Success) {
            String deviceId = (String) ((Result.Success) info).value;
            // getPlatform is called only after getInfo succeeds, and the first failure is returned
            // as it is.
            Result physicalDevices = source.getPlatform();
            result = physicalDevices instanceof Result.Success
                    ? new Result.Success<>(new DeviceConfig(deviceId,
                            ((Boolean) ((Result.Success) physicalDevices).value).booleanValue()))
                    : (Result.Failure) physicalDevices;
        } else {
            result = (Result.Failure) info;
        }
        return result;
    }
}
