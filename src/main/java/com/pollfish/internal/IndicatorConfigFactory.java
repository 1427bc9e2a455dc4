/*
 * Copies the indicator position and padding from SDK parameters into an IndicatorConfiguration.
 */
package com.pollfish.internal;

public final class IndicatorConfigFactory {
    public static final IndicatorConfiguration toIndicatorConfig(SdkParams com) {
        return new IndicatorConfiguration(com.indicatorPosition, com.indicatorPadding);
    }
}
