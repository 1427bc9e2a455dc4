/*
 * Supplies fixed SDK identification values.
 */
package com.pollfish.internal;

public final class DefaultSdkInfo implements SdkInfoProvider {

    @Override
    public SdkInfo getInfo() {
        // The platform string is repeated here rather than taken from getPlatform, so both must
        // change together.
        return new SdkInfo("pollfish-android", this.getVersionCode(), "6.2.0", "universal");
    }

    @Override
    public String getPlatform() {
        return "universal";
    }

    @Override
    public int getVersionCode() {
        return 112;
    }

}
