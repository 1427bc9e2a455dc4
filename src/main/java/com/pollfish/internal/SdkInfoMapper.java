/*
 * Adapts an SdkInfoProvider to the Mapper form, ignoring its input and always succeeding with the
 * provider's info.
 */
package com.pollfish.internal;

public final class SdkInfoMapper extends Mapper<Void, SdkInfo> {

    public final SdkInfoProvider sdkInfo;

    public SdkInfoMapper(SdkInfoProvider sdkInfo) {
        this.sdkInfo = sdkInfo;
    }

    @Override
    public Outcome<SdkInfo> map(Void input) {
        return new Outcome.Success<>(sdkInfo.getInfo());
    }

}
