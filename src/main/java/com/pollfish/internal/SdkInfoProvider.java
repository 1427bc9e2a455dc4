package com.pollfish.internal;

public interface SdkInfoProvider {

    /**
     * Get SDK information.
     * @return the SDK information.
     */
    SdkInfo getInfo();

    /**
     * Platform string copied into each SurveyRequestData.
     */
    String getPlatform();

    int getVersionCode();

}
